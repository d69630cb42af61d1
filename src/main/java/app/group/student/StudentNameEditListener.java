/*
 * Lets a student's name be edited from its row. A click opens a MaterialDialog prefilled with the
 * row's current label. On submit, it shows the new text on the row, builds a User filled from
 * ProfilePreferences, splits the name into first and last parts and sets the student's userId. It
 * then sends updateUserProfile through the view model's userRepository, with SuccessValueConsumer
 * and ConnectionErrorConsumer handling the result.
 */
package app.group.student;

import android.view.View;
import android.widget.CheckBox;

import com.valnelor.nioseducation.R;

import app.coupon.ProfilePreferences;
import app.coupon.User;
import api.student.group.model.response.GroupInfo;
import app.util.ViewUtils;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.text.StringsKt;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
public final class StudentNameEditListener implements View.OnClickListener {
    public final GroupStudentFragment.StudentAdapter.StudentViewHolder holder;
    public final ProfilePreferences userUtils;
    public final GroupInfo student;
    public final StudentGroupViewModel viewModel;

    public StudentNameEditListener(GroupStudentFragment.StudentAdapter.StudentViewHolder holder, ProfilePreferences userUtils, GroupInfo student, StudentGroupViewModel viewModel) {
        this.holder = holder;
        this.userUtils = userUtils;
        this.student = student;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        MaterialDialog dialogBuilder2 = new MaterialDialog(ViewUtils.contextOf(holder.itemView));
        dialogBuilder2.title(Integer.valueOf(R.string.hint_student_name), null);
        // The prefill is the label text at click time, and the lambda runs when the entered name
        // is submitted.
        DialogInputExtKt.input(dialogBuilder2, null, null, ((CheckBox) holder.itemView.findViewById(R.id.lblStudentName)).getText().toString(), null, 262144, 160, true, false, (MaterialDialog d, CharSequence name) -> {
            ((CheckBox) holder.itemView.findViewById(R.id.lblStudentName)).setText(name);
            User user = new User(null, null, null, null, null, 31);
            // The User starts from the stored profile in userUtils, and only the name and userId
            // are changed below.
            ViewUtils.fillUser(user, userUtils);
            // The name is trimmed and split at its first space. "Asha Rani Devi" gives first name
            // "Asha" and last name "Rani Devi". " Asha" gives first name "Asha" and last name "".
            String fullName = name.toString().trim();
            int firstSpace = fullName.indexOf(' ');
            user.profile.setFirstName(firstSpace < 0 ? fullName : fullName.substring(0, firstSpace));
            // a single-word name has no last part
            user.profile.setLastName(firstSpace < 0 ? "" : fullName.substring(firstSpace + 1).trim());
            User.Profile profile = user.profile;
            GroupInfo info = student;
            // The update targets the edited student's id, not the signed-in user's; a null student
            // gives a null id.
            profile.userId = info != null ? info.userIdStudent : null;
            StudentGroupViewModel model = viewModel;
            model.setLoading(true);
            Disposable disposable = ViewUtils.applySchedulers(model.userRepository.updateUserProfile(ProfilePreferences.toProfileModel(user)), model.schedulers)
                    .subscribe(new SuccessValueConsumer(model, user), new ConnectionErrorConsumer(model, R.string.err_school_detail));
            ViewUtils.addTo(disposable, model.disposables);
            // The dialog closes right after the request starts, not when it completes.
            d.dismiss();
            return Unit.INSTANCE;
        });
        dialogBuilder2.positiveButton(R.string.update, null, null);
        dialogBuilder2.show();
    }
}
