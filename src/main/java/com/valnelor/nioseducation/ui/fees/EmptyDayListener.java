package com.valnelor.nioseducation.ui.fees;

import e.w.a.d;

// Picker listener that ignores value changes.
public final class EmptyDayListener implements d.d_2 {

    /**
     * One shared instance is enough because it holds no state.
     */
    public static final EmptyDayListener INSTANCE = new EmptyDayListener();

    @Override
    public final void a(int number) {
    }
}
