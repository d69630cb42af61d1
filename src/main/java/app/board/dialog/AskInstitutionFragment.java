/*
 * Shows the fragment_ask_institution layout, where the user types an institution code and taps a
 * verify button that passes the text to the host Activity through InstitutionCodeCallback.
 * onAttach stores the host as listener, onDetach drops it, and onViewCreated wires the button.
 * Views are found through _$_findCachedViewById, whose map is emptied when the view is destroyed
 * or cleared, so views of an old layout are not handed back.
 */
package app.board.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valnelor.nioseducation.R;

import java.util.HashMap;

import app.ui.base3.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

public final class AskInstitutionFragment extends BaseFragment {

	public HashMap _$_findViewCache;
	public InstitutionCodeCallback listener;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		HashMap cache = this._$_findViewCache;
		if (cache != null) {
			cache.clear();
		}

	}

	@Override
	public void onViewCleared() {
		HashMap cache = this._$_findViewCache;
		if (cache != null) {
			cache.clear();
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_ask_institution;
	}

	/**
	 * Checks the id map first, then calls findViewById on the root view; with no view yet it
	 * returns null without caching. A stored null reads back as a miss, so the next call searches
	 * again.
	 */
	public View _$_findCachedViewById(int id) {
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap();
		}

		View view = (View) this._$_findViewCache.get(id);
		if (view == null) {
			View root = this.getView();
			if (root == null) {
				return null;
			}

			view = root.findViewById(id);
			this._$_findViewCache.put(id, view);
		}

		return view;
	}

	@Override
	public int getMenuResId() {
		return 0;
	}

	public interface InstitutionCodeCallback {
		void onCodeSubmitted(String code);
	}

	@Override
	public void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);
		// The host must implement InstitutionCodeCallback; any other context makes attachment fail
		// with a RuntimeException.
		if (context instanceof InstitutionCodeCallback) {
			this.listener = (InstitutionCodeCallback) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement ClassCallbacks");
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.listener = null;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		((MaterialButton) this._$_findCachedViewById(R.id.btnVerifyInsCode))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public final void onClick(View v) {
						Button btnVerifyInsCode = (MaterialButton) AskInstitutionFragment.this._$_findCachedViewById(R.id.btnVerifyInsCode);
						Intrinsics.checkNotNullExpressionValue(btnVerifyInsCode, "btnVerifyInsCode");
						// Disabled before submitting so a second tap cannot send the code twice;
						// the button is disabled even when no listener is set and nothing gets
						// sent.
						btnVerifyInsCode.setEnabled(false);
						AskInstitutionFragment fragment = AskInstitutionFragment.this;
						InstitutionCodeCallback callback = fragment.listener;
						if (callback != null) {
							AppCompatEditText code_view = (TextInputEditText) fragment._$_findCachedViewById(R.id.code_view);
							Intrinsics.checkNotNullExpressionValue(code_view, "code_view");
							// String.valueOf gives the text "null" for a null Editable instead of
							// throwing.
							callback.onCodeSubmitted(String.valueOf(code_view.getText()));
						}

					}
				});
	}
}
