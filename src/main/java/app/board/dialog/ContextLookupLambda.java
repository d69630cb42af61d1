/*
 * No-argument function that returns ProfilePreferences.getInstitutionId for the fragment's
 * context. requireContext throws IllegalStateException when the fragment is not attached, so
 * invoke it only while attached.
 */
package app.board.dialog;

import android.content.Context;

import app.coupon.ProfilePreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextLookupLambda extends Lambda implements Function0 {

	public final AskInstitutionFragment fragment;

	@Override
	public Object invoke() {
		Context context = this.fragment.requireContext();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
		return ProfilePreferences.getInstitutionId(context);
	}

	public ContextLookupLambda(AskInstitutionFragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}
