/*
 * A vertical LinearLayout built in code that holds two text entries. Each entry passes its fixed
 * type to the listener set through setMenuListener. Taps before a listener is set, or after it is
 * set to null, do nothing.
 */
package com.bridario.lib_common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Floating menu with two entries, "一键求救" (type 1) and "模拟来电" (type 2); a tap on one is handed
 * to the MenuListener.
 */
public class Myfab extends LinearLayout {

    public interface MenuListener {
        void click(int type);
    }

    private MenuListener mMenuListener;

    public Myfab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addEntry("一键求救", 1);
        addEntry("模拟来电", 2);
    }

    /**
     * type is captured for each entry, so the first and second entries added report 1 and 2.
     */
    private void addEntry(String text, final int type) {
        TextView entry = new TextView(getContext());
        entry.setText(text);
        entry.setTextColor(Color.WHITE);
        entry.setBackgroundColor(Color.parseColor("#2397FF"));
        entry.setGravity(Gravity.CENTER);
        // These padding values are pixels, not dp.
        entry.setPadding(24, 16, 24, 16);
        entry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuListener != null) {
                    mMenuListener.click(type);
                }
            }
        });
        addView(entry);
    }

    public void setMenuListener(MenuListener menuListener) {
        mMenuListener = menuListener;
    }
}
