/*
 * Stand-in for Android-PickerView TimePickerView on Android's own pickers: show() opens a
 * DatePickerDialog when the type asks for year, month or day, then a TimePickerDialog when it asks
 * for hours or minutes, both starting from the set date (now when none is set). Confirming the
 * last one calls onTimeSelect with the chosen date, clamped to the range when one is set; parts
 * the type does not ask for keep the set date's values. Cancelling either selects nothing.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private final PickerOptions mPickerOptions;
    private Calendar mSelected;

    public TimePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
    }

    public void show() {
        boolean[] type = mPickerOptions.type;
        mSelected = Calendar.getInstance();
        if (mPickerOptions.date != null) {
            mSelected.setTimeInMillis(mPickerOptions.date.getTimeInMillis());
        }
        mSelected.set(Calendar.MILLISECOND, 0);
        if (type[0] || type[1] || type[2]) {
            showDatePicker();
        } else if (type[3] || type[4]) {
            showTimePicker();
        } else {
            select();
        }
    }

    private void showDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(mPickerOptions.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                boolean[] type = mPickerOptions.type;
                int y = type[0] ? year : mSelected.get(Calendar.YEAR);
                int m = type[1] ? month : mSelected.get(Calendar.MONTH);
                int d = type[2] ? dayOfMonth : mSelected.get(Calendar.DAY_OF_MONTH);
                // A kept day that the chosen month does not have becomes its last day.
                mSelected.set(y, m, 1);
                mSelected.set(Calendar.DAY_OF_MONTH, Math.min(d, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                if (type[3] || type[4]) {
                    showTimePicker();
                } else {
                    select();
                }
            }
        }, mSelected.get(Calendar.YEAR), mSelected.get(Calendar.MONTH), mSelected.get(Calendar.DAY_OF_MONTH));
        if (mPickerOptions.startDate != null) {
            dialog.getDatePicker().setMinDate(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null) {
            dialog.getDatePicker().setMaxDate(mPickerOptions.endDate.getTimeInMillis());
        }
        showDialog(dialog, dialog);
    }

    private void showTimePicker() {
        TimePickerDialog dialog = new TimePickerDialog(mPickerOptions.context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (mPickerOptions.type[3]) {
                    mSelected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                }
                if (mPickerOptions.type[4]) {
                    mSelected.set(Calendar.MINUTE, minute);
                }
                select();
            }
        }, mSelected.get(Calendar.HOUR_OF_DAY), mSelected.get(Calendar.MINUTE), true);
        showDialog(dialog, dialog);
    }

    /**
     * Applies the title and the confirm and cancel texts and colours; both dialogs handle their
     * own buttons.
     */
    private void showDialog(AlertDialog dialog, DialogInterface.OnClickListener buttons) {
        if (mPickerOptions.textContentTitle != null) {
            dialog.setTitle(mPickerOptions.textContentTitle);
        }
        if (mPickerOptions.textContentConfirm != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPickerOptions.textContentConfirm, buttons);
        }
        if (mPickerOptions.textContentCancel != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mPickerOptions.textContentCancel, buttons);
        }
        dialog.show();
        if (mPickerOptions.textColorConfirm != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mPickerOptions.textColorConfirm);
        }
        if (mPickerOptions.textColorCancel != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mPickerOptions.textColorCancel);
        }
    }

    private void select() {
        if (mPickerOptions.startDate != null && mSelected.before(mPickerOptions.startDate)) {
            mSelected.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && mSelected.after(mPickerOptions.endDate)) {
            mSelected.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
        mPickerOptions.timeSelectListener.onTimeSelect(mSelected.getTime(), null);
    }
}
