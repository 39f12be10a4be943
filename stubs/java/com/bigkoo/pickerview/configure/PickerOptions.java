/*
 * Stand-in for Android-PickerView PickerOptions: the values a TimePickerBuilder collects for its
 * TimePickerView. Labels, sizes and wheel colours are only kept, as Android's pickers draw
 * themselves.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;

    /** Shown parts: year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public String textContentTitle;
    public String textContentConfirm;
    public String textContentCancel;
    public int textColorConfirm;
    public int textColorCancel;
    public int textColorTitle;
    public int textColorCenter;
    public int dividerColor;
    public int textSizeTitle;
    public int textSizeContent;
    public float lineSpacingMultiplier;
    public boolean isCenterLabel;
    public String labelYear, labelMonth, labelDay, labelHours, labelMinutes, labelSeconds;
}
