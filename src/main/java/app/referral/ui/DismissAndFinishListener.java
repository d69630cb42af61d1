/*
 * Click handler for a dialog button that dismisses the dialog and then finishes the activity;
 * dismissing first keeps the dialog from staying attached to an activity that is finishing.
 */
package app.referral.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissAndFinishListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public DismissAndFinishListener(Dialog dialog, Activity activity) {
        super();
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
