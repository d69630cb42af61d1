/*
 * Dialog button callback used during registration: it clears the mobile field when the captured
 * fragment is the registration fragment, then closes the dialog and starts LoginActivity with no
 * extras. The activity and fragment are captured at construction and read each time the button
 * fires.
 */
package app.registration;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.valnelor.nioseducation.ui.login.LoginActivity;
import com.valnelor.nioseducation.ui.register.RegisterActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.internals.AnkoInternals;

public final class OnOtpDialogOkLambda extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final Fragment $fragment;
    public final RegisterActivity $activity;

    public OnOtpDialogOkLambda(RegisterActivity activity, Fragment fragment) {
        super(1);
        this.$activity = activity;
        this.$fragment = fragment;
    }

    @Override
    public final Unit invoke(MaterialDialog materialDialog) {
        Intrinsics.checkNotNullParameter(materialDialog, "dialog");
        Fragment fragment = this.$fragment;
        // Any other fragment type, or null, skips the field reset but still dismisses and
        // navigates.
        if (fragment instanceof RegisterFragment) {
            EditText editText = ((RegisterFragment) fragment).txtUserMobile;
            if (editText != null) {
                editText.setText("");
            } else {
                // The helper always throws UninitializedPropertyAccessException, so the throw
                // below is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("txtUserMobile");
                throw null;
            }
        }
        materialDialog.dismiss();
        AnkoInternals.internalStartActivity(this.$activity, LoginActivity.class, new Pair[0]);
        return Unit.INSTANCE;
    }
}
