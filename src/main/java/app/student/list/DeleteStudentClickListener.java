package app.student.list;

import android.view.View;
import android.widget.Toast;

import app.group.student.ErrorConsumer;
import app.group.student.StudentGroupViewModel;
import app.group.student.SuccessConsumer;
import app.coupon.ProfilePreferences;
import app.student.model.StudentDetails;
import app.util.ViewUtils;

import com.valnelor.nioseducation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Asks for confirmation, then deletes this student from the institution stored in profile
 * preferences.
 */
public final class DeleteStudentClickListener implements View.OnClickListener {

    public final StudentListFragment.StudentAdapter.StudentViewHolder holder;
    public final StudentGroupViewModel presenter;
    public final StudentDetails student;

    public DeleteStudentClickListener(StudentListFragment.StudentAdapter.StudentViewHolder viewHolder, StudentGroupViewModel presenter, StudentDetails student) {
        this.holder = viewHolder;
        this.presenter = presenter;
        this.student = student;
    }

    @Override
    public final void onClick(View v) {
        e.b.a.a dialog = new e.b.a.a(ViewUtils.getContext(holder.itemView));
        // title and message of the confirmation dialog
        e.b.a.a.a(dialog, null, "Warning!!!", 1);
        e.b.a.a.a(dialog, null, "Do you want delete this student from your institution?", false, 0.0F, 13);
        // Neither an outside touch nor back closes the dialog, so it ends only through its
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // the button handlers dismiss the dialog themselves
        dialog.p = false;
        e.b.a.a.b(dialog, null, "Confirm", new DeleteStudentClickListener.DeleteConfirmHandler(), 1);
        // This button's handler does nothing but dismiss the dialog.
        e.b.a.a.a(dialog, null, null, DismissDialogHandler.INSTANCE, 3);
        dialog.show();
    }

    private final class DeleteConfirmHandler extends Lambda<Unit> implements Function1<e.b.a.a, Unit> {

        DeleteConfirmHandler() {
            super(1);
        }

        @Override
        public Unit invoke(e.b.a.a dialog) {
            // The dialog is dismissed before the network check, so it closes even when no request
            // is sent.
            dialog.dismiss();
            if (ViewUtils.isNetworkAvailable(ViewUtils.getContext(holder.itemView))) {
                StudentGroupViewModel viewModel = presenter;
                // The institution id comes from saved preferences, not from the student record,
                // and is sent as a string.
                String instituteId = String.valueOf(ProfilePreferences.getInstitutionId(ViewUtils.getContext(holder.itemView)));
                String studentId = student.studentId;
                // Loading is switched on only when a request is actually made.
                viewModel.setLoading(true);
                m.a.v.c disposable = ViewUtils.applySchedulers(viewModel.deleteService.deleteStudent(instituteId, studentId), viewModel.schedulerProvider)
                        .a(new SuccessConsumer(viewModel), new ErrorConsumer(viewModel));
                // Keeping the subscription in compositeDisposable ties its lifetime to the view
                // model's other subscriptions.
                ViewUtils.addTo(disposable, viewModel.compositeDisposable);
            } else {
                // With no network, no request is sent and the loading state is left untouched.
                Toast toast = Toast.makeText(ViewUtils.getContext(holder.itemView), R.string.err_no_internet, Toast.LENGTH_SHORT);
                toast.show();
            }
            return Unit.INSTANCE;
        }

    }

}
