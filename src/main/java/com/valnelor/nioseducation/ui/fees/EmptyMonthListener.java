package com.valnelor.nioseducation.ui.fees;

import e.w.a.d;

// Picker listener that ignores value changes.
public final class EmptyMonthListener implements d.e_2 {

    /**
     * One shared instance is enough because it holds no state.
     */
    public static final EmptyMonthListener INSTANCE = new EmptyMonthListener();

    @Override
    public final void a(int number) {
    }
}
