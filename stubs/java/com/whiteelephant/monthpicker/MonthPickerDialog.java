// Stand-in for MonthPickerDialog (com.whiteelephant:monthpicker), which no registry here serves: only the members the app calls.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/** A dialog with a month and a year wheel; OK reports the chosen month (0-11) and year. */
public class MonthPickerDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    private final AlertDialog dialog;

    private MonthPickerDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private int month;
        private int year;
        private int minMonth = 0;
        private int maxMonth = 11;
        private int minYear = 1900;
        private int maxYear = 2100;
        private boolean monthOnly;
        private boolean yearOnly;
        private OnMonthChangedListener monthChangedListener;
        private OnYearChangedListener yearChangedListener;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
        }

        public Builder setActivatedMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setActivatedYear(int year) {
            this.year = year;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setMonthRange(int minMonth, int maxMonth) {
            this.minMonth = minMonth;
            this.maxMonth = maxMonth;
            return this;
        }

        public Builder showYearOnly() {
            monthOnly = false;
            yearOnly = true;
            return this;
        }

        public Builder setOnMonthChangedListener(OnMonthChangedListener listener) {
            this.monthChangedListener = listener;
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener listener) {
            this.yearChangedListener = listener;
            return this;
        }

        public MonthPickerDialog build() {
            // Month and year are two NumberPicker wheels in a plain AlertDialog, not the library's
            // own layout of a month grid and a year list under a header that shows the choice.
            LinearLayout wheels = new LinearLayout(context);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            final NumberPicker monthWheel = new NumberPicker(context);
            monthWheel.setMinValue(minMonth);
            monthWheel.setMaxValue(maxMonth);
            String[] names = new String[maxMonth - minMonth + 1];
            System.arraycopy(MONTHS, minMonth, names, 0, names.length);
            monthWheel.setDisplayedValues(names);
            monthWheel.setValue(Math.max(minMonth, Math.min(maxMonth, month)));
            final NumberPicker yearWheel = new NumberPicker(context);
            yearWheel.setMinValue(minYear);
            yearWheel.setMaxValue(maxYear);
            yearWheel.setValue(Math.max(minYear, Math.min(maxYear, year)));
            if (!yearOnly) {
                wheels.addView(monthWheel);
            }
            if (!monthOnly) {
                wheels.addView(yearWheel);
            }
            monthWheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
                if (monthChangedListener != null) {
                    monthChangedListener.onMonthChanged(newValue);
                }
            });
            yearWheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
                if (yearChangedListener != null) {
                    yearChangedListener.onYearChanged(newValue);
                }
            });
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(wheels)
                    .setPositiveButton(android.R.string.ok, (d, which) ->
                            listener.onDateSet(monthWheel.getValue(), yearWheel.getValue()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            return new MonthPickerDialog(dialog);
        }
    }
}
