/*
 * Fills the guardian part of a parent profile with the linked student id from saved profile
 * preferences and the relationship typed into the form. ParentModelBuilder creates the
 * GuardianDetail, runs this block on it and then attaches it.
 */
package app.profile.settings;


import com.valnelor.nioseducation.R;
import android.content.Context;

import com.google.android.material.textfield.TextInputEditText;
import app.coupon.ProfilePreferences;
import app.registration.UserProfile;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class ParentBuilderBlock extends Lambda<Unit> implements Function1<UserProfile.GuardianDetail, Unit> {
    public final ParentModelBuilder parentBuilder;

    @Override
    public Unit invoke(UserProfile.GuardianDetail detail) {
        // requireNonNull throws NullPointerException when the fragment has no context, instead of
        // passing null on to the preferences lookup.
        Context context = Objects.requireNonNull(parentBuilder.fragment.getContext());
        detail.studentId = ProfilePreferences.getStudentId(context);
        TextInputEditText relationship = (TextInputEditText) parentBuilder.fragment.findCachedViewById(R.id.txtParentRelationship);
        detail.relationship = ViewUtils.textOf(relationship);
        return Unit.INSTANCE;
    }

    public ParentBuilderBlock(ParentModelBuilder parentBuilder) {
        super(1);
        this.parentBuilder = parentBuilder;
    }
}
