package com.lanvizo.artedu.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * A year-and-month picker: the platform date picker with its day column hidden where the picker
 * shows spinners. The listener still receives a day, which callers ignore.
 */
public class DatePickerDialog extends android.app.DatePickerDialog {

    public DatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, themeResId, listener, year, month, dayOfMonth);
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        View day = dayId == 0 ? null : getDatePicker().findViewById(dayId);
        if (day != null) {
            day.setVisibility(View.GONE);
        }
    }
}
