/*
 * Fills a UserProfile for a new parent from the add-parent form. It sets the parent role id,
 * copies the contact and address inputs, and lets ParentBuilderBlock add the student id and
 * relationship. The mobile number becomes the login credentials, and a timestamp records when the
 * profile was built. Every value is read through the fragment's view cache, so it must run while
 * the fragment's view exists.
 */
package app.profile.settings;


import com.valnelor.nioseducation.R;
import com.google.android.material.textfield.TextInputEditText;
import app.login.api.Institute;
import app.registration.UserProfile;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

public final class ParentModelBuilder extends Lambda<Unit> implements Function1<UserProfile, Unit> {
    /**
     * Source of every value; its cached views supply the text for each profile field.
     */
    public final AddParentFragment fragment;

    @Override
    public Unit invoke(UserProfile profile) {
        // Stores the numeric id of the parent role, not the enum itself.
        profile.institutionUserRole = Institute.InstituteRole.PARENT.getId();
        TextInputEditText firstName = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentFirstName);
        profile.setFirstName(ViewUtils.textOf(firstName));
        TextInputEditText lastName = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentLastName);
        profile.setLastName(ViewUtils.textOf(lastName));
        TextInputEditText email = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentEmail);
        profile.emailId = ViewUtils.textOf(email);
        TextInputEditText mobile = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentMobile);
        profile.primaryContactNumber = ViewUtils.textOf(mobile);
        TextInputEditText streetAddress = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentStreetAddress);
        profile.streetAddress = ViewUtils.textOf(streetAddress);
        TextInputEditText state = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentState);
        profile.state = ViewUtils.textOf(state);
        TextInputEditText city = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentCity);
        profile.city = ViewUtils.textOf(city);
        TextInputEditText pinCode = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentPinCode);
        profile.pincode = ViewUtils.textOf(pinCode);
        // The detail is filled before it is assigned, so the profile only receives it complete.
        Function1<UserProfile.GuardianDetail, Unit> guardianBlock = new ParentBuilderBlock(this);
        UserProfile.GuardianDetail guardianDetail = new UserProfile.GuardianDetail();
        guardianBlock.invoke(guardianDetail);
        profile.guardianDetail = guardianDetail;
        // the mobile number doubles as user name and password
        TextInputEditText userName = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentMobile);
        profile.setInstitutionUserName(ViewUtils.textOf(userName));
        TextInputEditText password = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentMobile);
        profile.institutionUserPassword = ViewUtils.textOf(password);
        Date date = new Date();
        // Stamped with the current time, as formatted by UserProfile.formatTimestamp.
        profile.lastUpdateTimestamp = UserProfile.formatTimestamp(date);
        return Unit.INSTANCE;
    }

    public ParentModelBuilder(AddParentFragment fragment) {
        // Arity 1 matches the single UserProfile argument of invoke.
        super(1);
        this.fragment = fragment;
    }
}
