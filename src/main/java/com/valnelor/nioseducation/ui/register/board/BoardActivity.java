/*
 * Runs registration screens in one container and sends the results through BoardViewModel. Without
 * an "institute" extra, it goes from board selection to class selection and then sends a profile
 * update. With the extra, it shows institution-code entry and sends the code. Answers come back as
 * LiveData: a user leads to submitDetail, a role leads to saveRole, and a response body leads to a
 * toast and, in the institute flow, finishing. Back presses show a lazily built exit dialog,
 * except on the class and code screens.
 */
package com.valnelor.nioseducation.ui.register.board;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.valnelor.nioseducation.R;

import app.registration.UpdateInstituteRequest;
import app.board.dialog.AskInstitutionFragment;
import app.feature.board.dialog.BoardViewModel;
import app.board.dialog.DialogDismissLambda;
import app.board.dialog.ErrorResponseConsumer;
import app.board.dialog.FinishActivityLambda;
import app.board.dialog.ResponseConsumer;
import app.board.dialog.SelectBoardFragment;
import app.board.dialog.SelectClassFragment;
import app.coupon.ProfilePreferences;
import app.coupon.User;
import app.login.api.Institute.InstituteRole;
import app.ui.base2.ViewModelActivity;

import io.reactivex.disposables.Disposable;

import com.afollestad.materialdialogs.MaterialDialog;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import java.util.HashMap;

/**
 * The three fragment callback interfaces are implemented here, so each fragment hands its input to
 * this activity, which does the transactions and network calls.
 */
public final class BoardActivity extends ViewModelActivity<BoardViewModel> implements
    SelectBoardFragment.BoardSelectionCallbacks, SelectClassFragment.ClassCallbacks, AskInstitutionFragment.InstitutionCodeCallback {

    /**
     * ProfilePreferences is built on the first getPresenter call and reused afterwards. Reading it
     * is safe once the activity exists, because the Context is this activity.
     */
    public final Lazy presenterLazy$delegate = kotlin.LazyKt.lazy(
        (Function0) (new Function0() {
            @Override
            public Object invoke() {
                return new ProfilePreferences((Context)BoardActivity.this);
            }
        })
    );
    
    /**
     * Built once, on the first back press that needs it. Yes finishes through
     * FinishActivityLambda, and No only dismisses.
     */
    public final Lazy exitDialogLazy$delegate
        = kotlin.LazyKt.lazy((Function0)(new Function0() {
        @Override
        public Object invoke() {
            MaterialDialog dialog = new MaterialDialog((Context)BoardActivity.this);
            dialog.title(Integer.valueOf(R.string.warning), null);
            dialog.message(Integer.valueOf(R.string.msg_exit_app), null, false, 1.0F);
            dialog.positiveButton(R.string.yes, null, new FinishActivityLambda(BoardActivity.this));
            dialog.negativeButton(Integer.valueOf(R.string.no), null, DialogDismissLambda.INSTANCE);
            return dialog;
        }
    }));

    public final ProfilePreferences getPresenter() {
        return (ProfilePreferences)this.presenterLazy$delegate.getValue();
    }

    @Override
    public void initScreen(Bundle savedInstanceState) {
        // Getting the model from ViewModelProviders for this activity gives back the same
        // BoardViewModel after a configuration change, so requests still running stay attached to
        // it.
        ViewModel viewModel = ViewModelProviders.of(this).get(BoardViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…ardViewModel::class.java)");
        this.setViewModel((BoardViewModel)viewModel);
        // The response observer is registered in both flows. The user and role observers are
        // registered only in the board flow.
        this.getViewModel().responseLiveData.observe(this, addedObserver);

        String institute=this.getIntent().getStringExtra("institute");
        // A null or empty institute extra both mean the board flow.
        boolean isInstituteEmpty = institute == null || institute.length() == 0;
        if (isInstituteEmpty) {
            this.getViewModel().userLiveData.observe(this, detailObserver);
            this.getViewModel().messageLiveData.observe(this, saveRole);
            // On recreation the fragment manager restores the earlier fragment itself, so adding
            // one only when there is no saved state avoids a duplicate.
            if (savedInstanceState == null) {
                SelectBoardFragment fragment = new SelectBoardFragment();
                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                Intrinsics.checkExpressionValueIsNotNull(transaction, "supportFragmentManager.beginTransaction()");
                transaction.replace(R.id.container, (Fragment)fragment);
                transaction.commit();
            }
        } else if (savedInstanceState == null) {
            // This uses add, because the container is empty on first creation, and no back stack
            // entry, so back from this screen leaves the activity.
            AskInstitutionFragment fragment = new AskInstitutionFragment();
            this.getSupportFragmentManager().beginTransaction().add(R.id.container, (Fragment)fragment).commit();
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_container;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    public HashMap _$_findViewCache;

    /**
     * Same lazy id-to-view cache as in the other activity, with ids autoboxed as map keys. Ids not
     * found are looked up again on each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            View progressBar = this._$_findCachedViewById(R.id.progressBar);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
            ViewUtils.show(progressBar);
        } else {
            View progressBar = this._$_findCachedViewById(R.id.progressBar);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
            ViewUtils.hide(progressBar);
        }

    }

    @Override
    public void showMessage(int messageRes) {
        Toast toast = Toast.makeText((Context)this, messageRes, Toast.LENGTH_SHORT);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText…         show()\n        }");
    }

    @Override
    public void onBoardSelected(String board, TextView labelView) {
        Intrinsics.checkParameterIsNotNull(board, "board");
        Intrinsics.checkParameterIsNotNull(labelView, "labelView");
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction().addSharedElement((View)labelView, ViewUtils.getString((Context)this, R.string.transition_board_title));
        Intrinsics.checkParameterIsNotNull(board, "board");
        SelectClassFragment fragment = new SelectClassFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair[]{new Pair("bundle_key_board", board)}));
        transaction.replace(R.id.container, (Fragment)fragment)
            .addToBackStack(null).commit();
    }

    @Override
    public void onClassSelected(String board, String schoolName, String whichClass) {
        Intrinsics.checkParameterIsNotNull(board, "board");
        Intrinsics.checkParameterIsNotNull(schoolName, "schoolName");
        Intrinsics.checkParameterIsNotNull(whichClass, "whichClass");
        // When the network check is false, nothing is sent and err_no_internet is shown against the
        // progress bar view.
        if (ViewUtils.isNetworkAvailable((Context)this)) {
            User user = new User(null, null, null, null, null, 31);
            // The user is first filled from stored preferences, then board, class and school name
            // from this screen overwrite those fields.
            ViewUtils.fillUser(user, (ProfilePreferences)this.getPresenter());
            user.school.setBoard(board);
            user.school.setWhichClass(whichClass);
            User.Institution institution = user.institution;

            Intrinsics.checkParameterIsNotNull(schoolName, "<set-?>");
            institution.name = schoolName;
            this.getViewModel().updateProfile(user, R.string.err_school_detail);
        } else {
            View progressBar = this._$_findCachedViewById(R.id.progressBar);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
            ViewUtils.showMessage(progressBar, R.string.err_no_internet);
        }

    }

    public final Observer<User> detailObserver = new Observer<User>() {
        @Override
        public void onChanged(User user) {
            BoardActivity.submitDetail(BoardActivity.this, user);
        }

    };
    public final Observer<String> saveRole = new Observer<String>() {
        @Override
        public void onChanged(String it) {
            BoardActivity.saveRole(BoardActivity.this, it);
        }

    };
    /**
     * A toast is shown for every response. The activity finishes only in the institute flow, so in
     * the board flow it stays open.
     */
    public final Observer<ResponseBody> addedObserver = new Observer<ResponseBody>() {
        @Override
        public void onChanged(ResponseBody responseBody) {
            Toast toast = Toast.makeText((Context) BoardActivity.this, "Added to Institution", Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");

            String institute=BoardActivity.this.getIntent().getStringExtra("institute");
            boolean isInstituteEmpty = institute == null || institute.length() == 0;
            if (!isInstituteEmpty) {
                BoardActivity.this.finish();
            }

        }

    };

    @Override
    public void onCodeSubmitted(String instituteCode) {

        Intrinsics.checkParameterIsNotNull(instituteCode, "instituteCode");

        UpdateInstituteRequest request = new UpdateInstituteRequest(ProfilePreferences.getStudentId(this),instituteCode);
        BoardViewModel viewModel = this.getViewModel();
        viewModel.setLoading(true);
        Disposable disposable = ViewUtils.applySchedulers(viewModel.courseApi.updateInstitution(request), viewModel.schedulers)
            .subscribe(new ResponseConsumer(viewModel), new ErrorResponseConsumer(viewModel));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "boardService.updateInsti\u2026lue = null\n            })");
        ViewUtils.addTo(disposable, viewModel.disposables);

    }

    @Override
    public void onBackPressed() {
        // On the class screen, super pops back to the board list. On the code screen, which was
        // added without a back stack entry, super finishes the activity. Every other fragment,
        // including a board screen pushed by saveRole, gets the exit dialog instead.
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.container);
        if (!(fragment instanceof SelectClassFragment) && !(fragment instanceof AskInstitutionFragment)) {
            ((MaterialDialog)this.exitDialogLazy$delegate.getValue()).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A null role shows err_role_selection and stores nothing. Otherwise the role is saved under
     * the "preference::profile" store with key "prefKeyUserRole". A student role pushes board
     * selection onto the back stack, and any other role goes straight to the dashboard.
     */
    public static final void saveRole(BoardActivity activity, String role){
        if (role != null) {
            ProfilePreferences preferences = activity.getPresenter();
            ViewUtils.putPreference(preferences, "preference::profile", "prefKeyUserRole", role);
            activity.showMessage(R.string.msg_role_updated);
            boolean isStudent = Intrinsics.areEqual(role, InstituteRole.STUDENT.getId());
            if (isStudent) {
                SelectBoardFragment fragment = new SelectBoardFragment();
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                Intrinsics.checkExpressionValueIsNotNull(transaction, "supportFragmentManager.beginTransaction()");
                transaction.replace(R.id.container, (Fragment)fragment);
                transaction.addToBackStack((String)null);
                transaction.commit();
            } else {
                // finishAffinity runs before openDashboard, so the activities of this task are
                // closed and the dashboard is not left on top of the registration screens.
                activity.finishAffinity();
                activity.openDashboard();
            }

        } else {
            activity.showMessage(R.string.err_role_selection);
        }
    }

    /**
     * A null user does nothing, with no message. Otherwise the board, institution name and class
     * from the update are saved, and the dashboard opens with the earlier activities closed.
     */
    public static final void submitDetail(BoardActivity activity , User it){
        if (it != null) {
            User.School school = it.school;
            // mask 8 leaves the last argument at its default
            ProfilePreferences.saveProfileDefaults(activity.getPresenter(), school.board, it.institution.name, school.whichClass, null, 8);
            activity.finishAffinity();
            activity.openDashboard();

        }

    }


}
