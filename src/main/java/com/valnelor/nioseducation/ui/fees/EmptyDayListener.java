/*
 * Supplies one shared month-change callback that does nothing, for month pickers that need a
 * listener set.
 */
package com.valnelor.nioseducation.ui.fees;

import com.whiteelephant.monthpicker.MonthPickerDialog;

// Picker listener that ignores value changes.
public final class EmptyDayListener implements MonthPickerDialog.OnMonthChangedListener {

    public static final EmptyDayListener INSTANCE = new EmptyDayListener();

    @Override
    public final void onMonthChanged(int number) {
    }
}
