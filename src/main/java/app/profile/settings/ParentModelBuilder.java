package app.profile.settings;


import com.valnelor.nioseducation.R;
import com.google.android.material.textfield.TextInputEditText;
import app.login.api.Institute;
import app.registration.UserProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ParentModelBuilder extends Lambda implements Function1<UserProfile, Unit> {
    public final AddParentFragment fragment;

    @Override
    public Unit invoke(UserProfile profile) {
        profile.institutionUserRole = Institute.InstituteRole.PARENT.getId();
        TextInputEditText firstName = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentFirstName);
        profile.setFirstName(j.a.a.b.g.i_2.a(firstName));
        TextInputEditText lastName = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentLastName);
        profile.setLastName(j.a.a.b.g.i_2.a(lastName));
        TextInputEditText email = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentEmail);
        profile.emailId = j.a.a.b.g.i_2.a(email);
        TextInputEditText mobile = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentMobile);
        profile.primaryContactNumber = j.a.a.b.g.i_2.a(mobile);
        TextInputEditText streetAddress = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentStreetAddress);
        profile.streetAddress = j.a.a.b.g.i_2.a(streetAddress);
        TextInputEditText state = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentState);
        profile.state = j.a.a.b.g.i_2.a(state);
        TextInputEditText city = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentCity);
        profile.city = j.a.a.b.g.i_2.a(city);
        TextInputEditText pinCode = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentPinCode);
        profile.pincode = j.a.a.b.g.i_2.a(pinCode);
        Function1<UserProfile.GuardianDetail, Unit> guardianBlock = new ParentBuilderBlock(this);
        UserProfile.GuardianDetail guardianDetail = new UserProfile.GuardianDetail(0, null, null, 7);
        guardianBlock.invoke(guardianDetail);
        profile.guardianDetail = guardianDetail;
        // the mobile number doubles as user name and password
        TextInputEditText userName = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentMobile);
        profile.setInstitutionUserName(j.a.a.b.g.i_2.a(userName));
        TextInputEditText password = (TextInputEditText) fragment.findCachedViewById(R.id.txtParentMobile);
        profile.institutionUserPassword = j.a.a.b.g.i_2.a(password);
        Date date = new Date();
        profile.lastUpdateTimestamp = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date) + "T"
                + new SimpleDateFormat("HH:mm:ss", Locale.US).format(date) + ".000+0000";
        return Unit.INSTANCE;
    }

    public ParentModelBuilder(AddParentFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
