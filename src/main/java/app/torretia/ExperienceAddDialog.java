/*
 * Labels the save button of the experience form by the "status" argument: "Save" when it equals
 * "Add" ignoring case, and "Update" otherwise. Views are found through an id cache that is built
 * on first lookup. The cache is emptied when the view is destroyed or cleared, so lookups after a
 * rebuild go to the new view.
 */
package app.torretia;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.valnelor.nioseducation.R;

import java.util.HashMap;

import app.profile.model.TeacherBackground;
import app.ui.base3.BaseFragment;

/**
 * Screen for adding an experience entry. ExperienceEditDialog uses the same
 * dialog_torretia layout, so the ids used here must exist in that layout.
 */
public final class ExperienceAddDialog extends BaseFragment {
    /**
     * Maps boxed view ids to views. It stays null until the first lookup.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            // Dropping the entries keeps views from the torn-down hierarchy from being returned
            // later.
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
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        // The result is stored even when null. Such an entry reads as a miss above, so an absent
        // id is searched again each time.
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
        TeacherBackground teacherBackground;
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // If there are no arguments, the status is null.
        String string = arguments != null ? arguments.getString("status") : null;
        Bundle arguments2 = getArguments();
        // The parcelled response is read but not used by this dialog.
        if (arguments2 != null) {
            teacherBackground = (TeacherBackground) arguments2.getParcelable("response");
        } else {
            teacherBackground = null;
        }
        // For example, "ADD" gives "Save", while a null or "Edit" status gives "Update".
        if (kotlin.text.StringsKt.equals(string, "Add", true)) {
            MaterialButton materialButton = (MaterialButton) _$_findCachedViewById(R.id.btnSave);
            materialButton.setText("Save");
            return;
        }
        // The result is used without a null check, so btnSave must be present in the inflated
        // view.
        MaterialButton materialButton2 = (MaterialButton) _$_findCachedViewById(R.id.btnSave);
        materialButton2.setText("Update");
    }
}
