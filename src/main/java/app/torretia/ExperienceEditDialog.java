/*
 * Reads "status" and "response" from the fragment arguments and sets up the experience form. In
 * edit mode it copies the company, title, location, start date and description into their fields.
 * It maps the end date either to the currently-working checkbox or to the end-date field. The save
 * button reads "Save" or "Update" to match the mode, and in both modes tapping it only finishes
 * the host activity. Views come from an id cache that is built on first lookup and emptied when
 * the view is destroyed or cleared.
 */
package app.torretia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valnelor.nioseducation.R;

import java.util.HashMap;

import app.profile.model.TorreTia;
import app.ui.base3.BaseFragment;

/**
 * Experience form that is filled from the parcelled entry when the status is not "Add". It shares
 * dialog_torretia with ExperienceAddDialog.
 */
public final class ExperienceEditDialog extends BaseFragment {
    /**
     * Maps boxed view ids to views and is created lazily. Lookups depend on it being cleared at
     * each view teardown.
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
        return R.layout.dialog_torretia;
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
        // Null before the view is created or after it is destroyed. The callers below cast the
        // result and use it directly, so they run only from onViewCreated onward.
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
        TorreTia experience;
        String company;
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        String status = arguments != null ? arguments.getString("status") : null;
        Bundle arguments2 = getArguments();
        // Starts true and is set false only on the path where the end date is not "Present". It is
        // read only as the checkbox value on that path.
        boolean currentlyWorking = true;
        if (arguments2 != null) {
            experience = (TorreTia) arguments2.getParcelable("response");
        } else {
            experience = null;
        }
        // The match ignores case and treats a null status as not "Add", so missing arguments lead
        // to the edit branch.
        if (kotlin.text.StringsKt.equals(status, "Add", true)) {
            MaterialButton saveButton = (MaterialButton) _$_findCachedViewById(R.id.btnSave);
            saveButton.setText("Save");
        } else {
            // With no arguments or no parcelled entry, experience is null and each field
            // below is set to null text.
            TextInputEditText companyText = (TextInputEditText) _$_findCachedViewById(R.id.txtCompany);
            if (experience != null) {
                company = experience.company;
            } else {
                company = null;
            }
            companyText.setText(company);
            TextInputEditText titleText = (TextInputEditText) _$_findCachedViewById(R.id.txtTitle);
            titleText.setText(experience != null ? experience.title : null);
            TextInputEditText locationText = (TextInputEditText) _$_findCachedViewById(R.id.txtLocation);
            locationText.setText(experience != null ? experience.location : null);
            TextInputEditText startDateText = (TextInputEditText) _$_findCachedViewById(R.id.txtStartdate);
            startDateText.setText(experience != null ? experience.startDate : null);
            // An end date of "Present" marks a current position.
            if (kotlin.text.StringsKt.equals(experience != null ? experience.endDate : null, "Present", true)) {
                AppCompatCheckBox currentlyWorkCheck = (AppCompatCheckBox) _$_findCachedViewById(R.id.chkCurrentlyWork);
                currentlyWorkCheck.setChecked(true);
            } else {
                TextInputEditText endDateText = (TextInputEditText) _$_findCachedViewById(R.id.txtEndDate);
                endDateText.setText(experience != null ? experience.endDate : null);
                AppCompatCheckBox currentlyWorkCheck = (AppCompatCheckBox) _$_findCachedViewById(R.id.chkCurrentlyWork);
                currentlyWorking = false;
                currentlyWorkCheck.setChecked(currentlyWorking);
            }
            TextInputEditText descriptionText = (TextInputEditText) _$_findCachedViewById(R.id.txtDescription);
            descriptionText.setText(experience != null ? experience.description : null);
            MaterialButton saveButton = (MaterialButton) _$_findCachedViewById(R.id.btnSave);
            saveButton.setText("Update");
        }
        ((MaterialButton) _$_findCachedViewById(R.id.btnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Activity activity = ExperienceEditDialog.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }
}
