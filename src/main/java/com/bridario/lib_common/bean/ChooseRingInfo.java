/*
 * Pairs an Android Ringtone with a boolean selected flag; setters store values as given, with no
 * validation.
 */
package com.bridario.lib_common.bean;

import android.media.Ringtone;

public class ChooseRingInfo {


    private Ringtone ringtone;
    /**
     * Starts false until setSelected(true) is called.
     */
    private boolean selected;

    public Ringtone getRingtone() {
        return ringtone;
    }

    public void setRingtone(Ringtone ringtone) {
        this.ringtone = ringtone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
