/*
 * An EditText for picking a date. It takes no focus, so no keyboard appears; a tap opens a
 * DatePickerDialog set to today, and the chosen date replaces the text as yyyy-MM-dd. Only the
 * AttributeSet constructor exists, so it is created when inflated from layout XML.
 */
package com.dorrafen.micropay.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date field: it is not typed into; a tap opens a date picker and the chosen date is written as
 * yyyy-MM-dd.
 */
public class DatetimeEditText extends EditText {

    public DatetimeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without focus the first tap goes straight to the click listener instead of placing a
        // cursor.
        setFocusable(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts at today each time, not at the date already in the field.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months start at 0, hence month + 1: month 0 and day 5 give
                        // "-01-05". A fixed locale keeps the digits ASCII.
                        setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }
}
