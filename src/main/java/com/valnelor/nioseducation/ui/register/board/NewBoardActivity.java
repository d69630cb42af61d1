/*
 * Lets a student choose a board and class and enter a school name, then sends them to the server
 * through ProfileViewModel and moves to the dashboard when the result comes back. initScreen wires
 * everything: it binds the view model, observes stateLiveData, pre-fills the form when the "flag"
 * extra is "update", and sets click listeners. The board and class dialogs report back through the
 * two onResult overloads, which write selectedBoard, selectedBoardId and selectedClass. The
 * continue button reads those fields in submitDetails. A non-null result on stateLiveData saves
 * the profile, closes the task's activities and opens the dashboard.
 */
package com.valnelor.nioseducation.ui.register.board;


import com.valnelor.nioseducation.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.coupon.ProfilePreferences;
import app.board.dialog.BoardListDialogFragment;
import app.board.dialog.ClassListDialogFragment;
import app.board.dialog.NewBoardFinishLambda;
import app.board.dialog.ProfileViewModel;
import app.board.dialog.SelectionCallback;
import app.board.dialog.SelectionListener;
import app.board.dialog.StudentType;
import app.board.dialog.UpdateBoardErrorConsumer;
import app.board.dialog.UpdateBoardSuccessConsumer;
import app.board.dialog.UpdateStudentBoard;
import app.registration.BoardResponse.BoardEntry;
import app.registration.ClassResponse.ClassEntry;
import app.ui.base2.ViewModelActivity;
import app.util.ViewUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class NewBoardActivity extends ViewModelActivity<ProfileViewModel> implements SelectionListener, SelectionCallback {
    /**
     * Board id of the board picked in a dialog during this session, 0 until one is picked; only
     * onResult(BoardEntry) sets it, and the class dialog is loaded with it.
     */
    public int selectedBoardId;
    /**
     * Maps view ids to views found by _$_findCachedViewById; created on first lookup.
     */
    public HashMap _$_findViewCache;
    /**
     * Built in the constructor so that ProfilePreferences is created only when getPrefHelper is
     * first called, after the activity exists as a Context.
     */
    public final Lazy prefHelper$delegate;
    /**
     * An empty string means "not chosen"; submitDetails tests only the length, so any non-empty
     * value passes.
     */
    public String selectedClass = "";
    public String selectedBoard = "";

    /**
     * Clears stored preferences; called from the background task started by the
     * loginWithOtherNumber click.
     */
    public static final void resetSession(NewBoardActivity activity) {
        ViewUtils.clearPreferences((Context) activity);
    }

    // Validates the form and sends the selected board, class and school to the server.
    public static final void submitDetails(NewBoardActivity activity) {
        TextInputEditText schoolNameText = (TextInputEditText) activity._$_findCachedViewById(R.id.txtSchoolName);
        // The rest runs only when showErrorIfEmpty returns false; when it returns true this method
        // ends without a toast.
        if (!ViewUtils.showErrorIfEmpty(schoolNameText, "Please enter your school name")) {
            String message;
            // Board is checked before class, so with both missing only "Please select board" is
            // shown.
            if (activity.selectedBoard.length() == 0) {
                message = "Please select board";
            } else {
                if (activity.selectedClass.length() != 0) {
                    ProfileViewModel viewModel = activity.getViewModel();
                    String board = activity.selectedBoard;
                    String className = activity.selectedClass;
                    int institutionId = activity.getPrefHelper().getInstitutionId();
                    int studentId = activity.getPrefHelper().getStudentId();
                    String type = StudentType.ACADEMIC.getType();
                    TextInputEditText schoolNameText2 = (TextInputEditText) activity._$_findCachedViewById(R.id.txtSchoolName);
                    String schoolName = ViewUtils.textOf(schoolNameText2);
                    // Arguments go in this order: board, class, institution id, student id,
                    // student type and school name; the type is always ACADEMIC here.
                    UpdateStudentBoard updateStudentBoard = new UpdateStudentBoard(board, className, institutionId, studentId, type, schoolName);
                    // The loading flag is set before subscribing; the consumers get the view model
                    // so they can report back through it.
                    viewModel.setLoading(true);
                    Disposable subscribe = ViewUtils.applySchedulers(viewModel.profileService.updateSignUpProfile(updateStudentBoard), viewModel.schedulers)
                            .subscribe(new UpdateBoardSuccessConsumer(viewModel, updateStudentBoard), new UpdateBoardErrorConsumer(viewModel));
                    // The subscription is kept in the view model's disposables rather than by the
                    // activity.
                    ViewUtils.addTo(subscribe, viewModel.disposables);
                    return;
                }
                message = "Please select class";
            }
            // Reached only when the board or class is missing, with the message chosen above.
            Toast makeText = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            makeText.show();
        }
    }

    /**
     * Looks up the cache first and calls findViewById only on a miss, storing the result. For
     * example, the first call for R.id.progress finds and stores the ProgressBar, and later calls
     * return it from the map.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void showLoading(boolean visible) {
        // Toggles the ProgressBar with R.id.progress; both branches look it up through the same
        // cache.
        if (visible) {
            ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.progress);
            ViewUtils.show(progressBar);
        } else {
            ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.progress);
            ViewUtils.hide(progressBar);
        }
    }

    @Override
    public void initScreen(Bundle bundle) {
        // The provider is scoped to this activity, so the same ProfileViewModel instance is
        // returned after a configuration change.
        ViewModel viewModelProviders = new ViewModelProvider(this).get(ProfileViewModel.class);
        setViewModel((ProfileViewModel) viewModelProviders);
        ((ProfileViewModel) getViewModel()).stateLiveData.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object obj) {
                // A null value is treated as a failed save, and any non-null value as success.
                UpdateStudentBoard updateStudentBoard = (UpdateStudentBoard) obj;
                if (updateStudentBoard != null) {
                    Toast makeText = Toast.makeText(NewBoardActivity.this, "Your details have been saved successfully", Toast.LENGTH_SHORT);
                    makeText.show();
                    // Saves the submitted board, institution name, class and student type from the
                    // object that came back, not from the form fields.
                    NewBoardActivity.prefHelperOf(NewBoardActivity.this).saveProfile(updateStudentBoard.board, updateStudentBoard.institutionName, updateStudentBoard.className, updateStudentBoard.studentType);
                    // finishAffinity closes this activity and the ones below it in the task before
                    // the dashboard is opened.
                    NewBoardActivity.this.finishAffinity();
                    NewBoardActivity.this.openDashboard();
                    return;
                }
                Toast makeText2 = Toast.makeText(NewBoardActivity.this, "Failed to save details, try again please.", Toast.LENGTH_SHORT);
                makeText2.show();
            }
        });
        Intent intent = getIntent();
        // areEqual is null-safe, so a missing intent or missing extra goes to the else branch.
        if (Intrinsics.areEqual(intent != null ? intent.getStringExtra("flag") : null, "update")) {
            // In update mode a back button is shown and the form is filled from the saved profile.
            ImageButton imageButton = (ImageButton) _$_findCachedViewById(R.id.back);
            ViewUtils.show(imageButton);
            ProfilePreferences prefHelper2 = getPrefHelper();
            ((TextInputEditText) _$_findCachedViewById(R.id.txtSchoolName)).setText(prefHelper2.getSchool());
            TextView textView = (TextView) _$_findCachedViewById(R.id.selectBoard);
            StringBuilder appendLabel = new StringBuilder("Board: ");
            appendLabel.append(prefHelper2.getBoard());
            textView.setText(appendLabel.toString());
            TextView selectClass = (TextView) _$_findCachedViewById(R.id.selectClass);
            StringBuilder appendLabel2 = new StringBuilder("Class: ");
            appendLabel2.append(prefHelper2.getClassName());
            selectClass.setText(appendLabel2.toString());
            // Seeding these fields lets submit pass without reopening the dialogs. selectedBoardId
            // stays 0, so the class picker still asks for a board first.
            this.selectedBoard = prefHelper2.getBoard();
            this.selectedClass = prefHelper2.getClassName();
        } else {
            // Outside update mode the option to use another number is shown instead of the back
            // button.
            TextView loginWithOtherNumber = (TextView) _$_findCachedViewById(R.id.loginWithOtherNumber);
            ViewUtils.show(loginWithOtherNumber);
        }
        ((TextView) _$_findCachedViewById(R.id.selectBoard)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BoardListDialogFragment.Companion companion = BoardListDialogFragment.Companion;
                NewBoardActivity activity = NewBoardActivity.this;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                BoardListDialogFragment boardListDialog = new BoardListDialogFragment();
                boardListDialog.setListener(activity);
                // The board dialog lists the boards of the user's institution, read from "id".
                boardListDialog.setArguments(BundleKt.bundleOf(new Pair[]{new Pair("id", Integer.valueOf(activity.getPrefHelper().getInstitutionId()))}));
                boardListDialog.show(supportFragmentManager, "");
            }
        });
        ((TextView) _$_findCachedViewById(R.id.selectClass)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A board must have been picked through the dialog first, because the class list
                // is keyed by its id.
                int i = NewBoardActivity.this.selectedBoardId;
                if (i == 0) {
                    Toast makeText = Toast.makeText(NewBoardActivity.this, "Please select your board first", Toast.LENGTH_SHORT);
                    makeText.show();
                    return;
                }
                ClassListDialogFragment.Companion companion = ClassListDialogFragment.Companion;
                NewBoardActivity activity = NewBoardActivity.this;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                ClassListDialogFragment classListDialogFragment = new ClassListDialogFragment();
                classListDialogFragment.setListener(activity);
                // The class dialog gets the board id under "id", the same key the board dialog
                // uses for the institution id.
                Pair[] pairArr = {new Pair("id", Integer.valueOf(i))};
                classListDialogFragment.setArguments(BundleKt.bundleOf(pairArr));
                classListDialogFragment.show(supportFragmentManager, "");
            }
        });
        ((MaterialButton) _$_findCachedViewById(R.id.btnContinue)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewBoardActivity.submitDetails(NewBoardActivity.this);
            }
        });
        ((ImageButton) _$_findCachedViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The back button behaves like the system back action.
                NewBoardActivity.this.onBackPressed();
            }
        });
        ((TextView) _$_findCachedViewById(R.id.loginWithOtherNumber)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clears the session in the background, then finishes on the UI thread.
                final class ConfirmDialogInit extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object receiver) {
                        AnkoAsyncContext asyncContext = (AnkoAsyncContext) receiver;
                        // Runs on the background thread that doAsync provides.
                        NewBoardActivity.resetSession(NewBoardActivity.this);
                        AsyncKt.uiThread(asyncContext, new NewBoardFinishLambda(NewBoardActivity.this));
                        return Unit.INSTANCE;
                    }

                    public ConfirmDialogInit() {
                        super(1);
                    }
                }
                // No exception handler is passed, so doAsync uses its default handling.
                AsyncKt.doAsync(NewBoardActivity.this, null, new ConfirmDialogInit());
            }
        });
    }

    @Override
    public void onResult(BoardEntry boardEntry) {
        // Changing to a different board clears the class. For example, with board "A" and a class
        // chosen, picking "B" empties selectedClass and resets the label; picking "A" again keeps
        // the class.
        if (!Intrinsics.areEqual(this.selectedBoard, boardEntry.boardName)) {
            this.selectedClass = "";
            ((TextView) _$_findCachedViewById(R.id.selectClass)).setText("Class: ");
        }
        this.selectedBoard = boardEntry.boardName;
        this.selectedBoardId = boardEntry.boardId;
        TextView textView = (TextView) _$_findCachedViewById(R.id.selectBoard);
        textView.setText("Board: " + this.selectedBoard);
    }

    @Override
    public void onResult(ClassEntry classEntry) {
        // Only the name is stored; the class entry's id is not kept.
        this.selectedClass = classEntry.className;
        TextView textView = (TextView) _$_findCachedViewById(R.id.selectClass);
        textView.setText("Class: " + this.selectedClass);
    }

    /**
     * Sets up the lazy preferences delegate; the lambda captures this activity as its Context.
     */
    public NewBoardActivity() {
        final class ProfileFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ProfilePreferences(NewBoardActivity.this);
            }

            public ProfileFactory() {
                super(0);
            }
        }
        prefHelper$delegate = LazyKt.lazy(new ProfileFactory());
    }

    /**
     * Static accessor used by the anonymous observer in initScreen.
     */
    public static final ProfilePreferences prefHelperOf(NewBoardActivity newBoardActivity) {
        return newBoardActivity.getPrefHelper();
    }

    public final ProfilePreferences getPrefHelper() {
        return (ProfilePreferences) this.prefHelper$delegate.getValue();
    }

    /**
     * Intentionally does nothing for this screen.
     */
    @Override
    public void showMessage(int i) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_new_board;
    }

    @Override
    public int getMenuResId() {
        // 0 means this screen has no options menu resource.
        return 0;
    }
}
