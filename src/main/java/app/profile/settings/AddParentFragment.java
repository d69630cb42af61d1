/*
 * Collects a parent's details from a form and hands the built profile to the host activity. The
 * host is captured in onAttach and must implement AddParentListener. Tapping the add-parent menu
 * item checks first name, last name, relationship and mobile in that order. Then
 * ParentModelBuilder reads the same fields through findCachedViewById to fill a UserProfile, which
 * goes to onParentReady. The view cache maps view ids to views of the current layout and is
 * emptied whenever the view goes away, so later lookups reach the new hierarchy.
 */
package app.profile.settings;

import android.content.Context;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.valnelor.nioseducation.R;
import app.registration.UserProfile;
import app.shared.user.profile.builder.dsl.UserProfileDslKt;
import app.ui.base3.BaseFragment;
import app.util.ViewUtils;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

public final class AddParentFragment extends BaseFragment {

    /**
     * Host activity, set in onAttach and cleared in onDetach; while it is null a finished profile
     * reaches no one.
     */
    public AddParentListener listener;
    /**
     * Created lazily by findCachedViewById and only valid for the current view hierarchy.
     */
    public HashMap<Integer, View> viewCache;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        // Cached views belong to the destroyed hierarchy; keeping them would hand back stale views
        // once the view is recreated.
        super.onDestroyView();
        HashMap<Integer, View> viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_parent) {
            TextInputEditText firstName = (TextInputEditText) findCachedViewById(R.id.txtParentFirstName);
            if (!ViewUtils.validateNotEmpty(firstName, R.string.err_no_first_name)) {
                TextInputEditText lastName = (TextInputEditText) findCachedViewById(R.id.txtParentLastName);
                if (!ViewUtils.validateNotEmpty(lastName, R.string.err_no_last_name)) {
                    TextInputEditText relationship = (TextInputEditText) findCachedViewById(R.id.txtParentRelationship);
                    if (!ViewUtils.validateNotEmpty(relationship, R.string.err_no_relationship)) {
                        EditText mobile = (TextInputEditText) findCachedViewById(R.id.txtParentMobile);
                        CharSequence number = ViewUtils.textOf(mobile);
                        boolean invalid = false;
                        // the mobile number must be present and look like a phone number
                        if (!(number.length() > 0 && Patterns.PHONE.matcher(number).matches())) {
                            mobile.setError(ViewUtils.getString(ViewUtils.contextOf((View) mobile), R.string.err_invalid_mobile));
                            mobile.requestFocus();
                            invalid = true;
                        }
                        if (!invalid) {
                            // Reached only after every check passed; the builder re-reads the
                            // fields, so the profile carries the values just validated.
                            UserProfile parent = UserProfileDslKt.userProfile(new ParentModelBuilder(this));
                            AddParentListener listener = this.listener;
                            if (listener != null) {
                                listener.onParentReady(parent);
                            }
                        }
                    }
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCleared() {
        HashMap<Integer, View> viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_parent_detail;
    }

    /**
     * Returns null without caching when the fragment has no view. A missing id stores null, which
     * get cannot tell from a miss, so that id is searched again on every call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_add_parent;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host that cannot receive the profile is caught at once
        // instead of being skipped silently.
        if (!(context instanceof AddParentListener)) {
            throw new RuntimeException(context.toString() + " must implement OnAddParentListener");
        }
        listener = (AddParentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps a detached fragment from calling back into its old
        // activity.
        listener = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposes pending subscriptions when the fragment stops; clear, unlike dispose, leaves
        // the container usable after a later start.
        disposables.clear();
    }

    public interface AddParentListener {
        void onParentReady(UserProfile profile);
    }
}
