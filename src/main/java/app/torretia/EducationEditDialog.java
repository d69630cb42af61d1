/*
 * Fills the dialog_teachereducation form for an education entry from the "status" and "response"
 * arguments. For "Add", in any case, the button reads "Save" and the fields keep whatever the
 * layout gives them. Otherwise the six text fields are copied from the parcelled Education and the
 * button reads "Update". In both modes, tapping the button finishes the host activity. Views come
 * from an id cache that is built on first lookup and emptied when the view is destroyed or
 * cleared.
 */
package app.torretia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valnelor.nioseducation.R;

import java.util.HashMap;

import app.profile.model.Education;
import app.ui.base3.BaseFragment;

public final class EducationEditDialog extends BaseFragment {
    /**
     * Maps boxed view ids to views. It is created lazily and emptied in both onDestroyView and
     * onViewCleared.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_teachereducation;
    }

    @Override
    public void onViewCleared() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks a view up once and keeps it in the cache by id.
    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        // Before the view exists, or after it is gone, this returns null and caches nothing. The
        // callers below cast the result and use it directly.
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i2);
        this._$_findViewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Education education;
        String school;
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // The arguments may be absent, so the status and the entry both fall back to null.
        String status = arguments != null ? arguments.getString("status") : null;
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            education = (Education) arguments2.getParcelable("response");
        } else {
            education = null;
        }
        // A null status fails this match, so a dialog opened without arguments takes the edit
        // branch.
        if (kotlin.text.StringsKt.equals(status, "Add", true)) {
            MaterialButton saveButton = (MaterialButton) _$_findCachedViewById(R.id.btnSave);
            saveButton.setText("Save");
        } else {
            // When no entry was parcelled, each setText below receives null, which leaves that
            // field empty.
            TextInputEditText schoolText = (TextInputEditText) _$_findCachedViewById(R.id.txtInstitute);
            if (education != null) {
                school = education.school;
            } else {
                school = null;
            }
            schoolText.setText(school);
            TextInputEditText degreeText = (TextInputEditText) _$_findCachedViewById(R.id.txtDegree);
            degreeText.setText(education != null ? education.degree : null);
            TextInputEditText fieldOfStudyText = (TextInputEditText) _$_findCachedViewById(R.id.txtFieldOfStudy);
            fieldOfStudyText.setText(education != null ? education.fieldOfStudy : null);
            TextInputEditText startDateText = (TextInputEditText) _$_findCachedViewById(R.id.txtStartdate);
            startDateText.setText(education != null ? education.startDate : null);
            TextInputEditText endDateText = (TextInputEditText) _$_findCachedViewById(R.id.txtEndDate);
            endDateText.setText(education != null ? education.endDate : null);
            TextInputEditText gradeText = (TextInputEditText) _$_findCachedViewById(R.id.txtGrade);
            gradeText.setText(education != null ? education.grade : null);
            MaterialButton saveButton = (MaterialButton) _$_findCachedViewById(R.id.btnSave);
            saveButton.setText("Update");
        }
        ((MaterialButton) _$_findCachedViewById(R.id.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Activity activity = EducationEditDialog.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }
}
