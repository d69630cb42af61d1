/*
 * A one-argument function object that closes the MaterialDialog it receives and returns Unit. It
 * is shared through one static instance for dialog buttons that only need to dismiss.
 */
package com.valnelor.nioseducation.ui.profile.ui;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {

    public static final DismissDialogAction DISMISS_ACTION = new DismissDialogAction();

    @Override
    public Object invoke(Object value) {
        MaterialDialog it = (MaterialDialog) value;
        it.dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction() {
        super(1);
    }
}
