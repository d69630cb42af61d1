/*
 * Supplies one shared year-change callback that does nothing, for month pickers that need a
 * listener set.
 */
package com.valnelor.nioseducation.ui.fees;

import com.whiteelephant.monthpicker.MonthPickerDialog;

// Picker listener that ignores value changes.
public final class EmptyMonthListener implements MonthPickerDialog.OnYearChangedListener {

    public static final EmptyMonthListener INSTANCE = new EmptyMonthListener();

    @Override
    public final void onYearChanged(int number) {
    }
}
