/*
 * Password change screen backed by ProfileViewModel. initScreen binds the view model, observes its
 * passwordUpdate LiveData and wires two buttons. btnReset runs submitPasswordReset, which
 * validates both password fields and asks the view model to update the stored student's password,
 * while fabContinue closes the screen. When passwordUpdate emits, showPasswordResult shows a toast
 * and finishes the activity. Views are looked up through findCachedViewById, which memoizes
 * findViewById results in a map created on first use.
 */
package com.valnelor.nioseducation.ui.profile.reset;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.valnelor.nioseducation.R;

import app.login.api.PasswordRequest;
import app.coupon.ProfilePreferences;
import app.profile.viewmodel.ProfileViewModel;
import app.ui.base2.ViewModelActivity;
import app.util.ViewUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class ResetPasswordActivity extends ViewModelActivity<ProfileViewModel> {

    public HashMap<Integer, View> viewCache;

    public final Observer<ResponseBody> passwordObserver = body -> showPasswordResult(this, body);

    @Override
    public void initScreen(Bundle savedInstanceState) {
        ProfileViewModel model = ViewModelProviders.of(this).get(ProfileViewModel.class);
        setViewModel(model);
        LiveData<ResponseBody> passwordUpdate = getViewModel().passwordUpdate;
        // Removing first leaves at most one registration of this observer, tied to this activity's
        // lifecycle.
        passwordUpdate.removeObserver(passwordObserver);
        passwordUpdate.observe(ResetPasswordActivity.this, passwordObserver);
        findCachedViewById(R.id.fabContinue).setOnClickListener(view -> {
            finish();
        });
        findCachedViewById(R.id.btnReset).setOnClickListener(view -> {
            submitPasswordReset(ResetPasswordActivity.this);
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set_password;
    }

    /**
     * A null lookup is stored too but reads back as a miss, so an absent view is searched again on
     * each call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            ViewUtils.show(findCachedViewById(R.id.resetPasswordLoading));
        } else {
            ViewUtils.hide(findCachedViewById(R.id.resetPasswordLoading));
        }
    }

    /**
     * Any emitted value, whatever its content, is shown as success and closes the screen. The body
     * is only logged.
     */
    public static final void showPasswordResult(ResetPasswordActivity activity, ResponseBody body) {
        Log.e("PasswordResponse", "" + body);
        Toast toast = Toast.makeText(
                activity,
                "Password Updated Successfully",
                Toast.LENGTH_SHORT);
        toast.show();
        activity.finish();
    }

    @Override
    public void showMessage(int messageId) {
        Toast toast = Toast.makeText(
                ResetPasswordActivity.this,
                messageId,
                Toast.LENGTH_SHORT);
        toast.show();
    }

    public static final void submitPasswordReset(ResetPasswordActivity activity) {
        TextInputEditText txtNewPassword = (TextInputEditText) activity.findCachedViewById(R.id.txtNewPassword);
        TextInputEditText txtConfirmPassword = (TextInputEditText) activity.findCachedViewById(R.id.txtConfirmPassword);
        // The new-password text is read before validation. The confirm field is used only for the
        // empty and match checks.
        String password = ViewUtils.textOf(txtNewPassword);
        PasswordRequest body = new PasswordRequest(password);
        // validateNotEmpty returns true when the field is empty and an error was shown
        if (ViewUtils.validateNotEmpty(txtNewPassword, R.string.err_confirm_password_empty)
                || ViewUtils.validateNotEmpty(txtConfirmPassword, R.string.err_confirm_password_empty)) {
            return;
        } else if (!Intrinsics.areEqual(ViewUtils.textOf(txtNewPassword), ViewUtils.textOf(txtConfirmPassword))) {
            ViewUtils.showError(txtNewPassword, R.string.err_password_mismatch);
            return;
        }
        // The student id from preferences is sent as a string along with the request body. The
        // result arrives through the passwordUpdate observer.
        activity.getViewModel().updateStudentPassword(String.valueOf(ProfilePreferences.getStudentId(activity)), body);
    }

    @Override
    public int getMenuResId() {
        return 0;
    }
}
