package com.bridario.lib_common.util;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

public class BatteryUtil {

    /**
     * Returns the charge percentage from 0 to 100.
     */
    public static int getCurCapacity(Context context){
        // Below Lollipop the property cannot be read, so this returns 0.
        int capacity = 0;
        try {
            BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                capacity = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }
            L.v("BATTERY_PROPERTY_CAPACITY",""+capacity);
            return capacity;
        }catch (Exception e){
            // If the battery service lookup or the read throws, the method reports 80 rather than
            // failing.
            return 80;
        }
    }

}
