/*
 * Confirms and performs removal of one student from the institution when a row's delete control is
 * clicked. onClick builds a confirmation dialog that cannot be cancelled; its Confirm button runs
 * DeleteConfirmHandler, and the other button uses the shared DismissDialogHandler. On confirm, the
 * handler closes the dialog and checks connectivity. With a network it marks the view model as
 * loading and subscribes to the repository's removal call, with SuccessConsumer and ErrorConsumer
 * receiving the outcome; without one it only shows a toast.
 */
package app.student.list;

import android.view.View;
import android.widget.Toast;

import app.group.student.ErrorConsumer;
import app.group.student.StudentGroupViewModel;
import app.group.student.SuccessConsumer;
import app.coupon.ProfilePreferences;
import app.student.model.StudentDetails;
import app.util.ViewUtils;
import com.afollestad.materialdialogs.MaterialDialog;

import com.valnelor.nioseducation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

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
        // The context is taken from the row's own item view rather than stored separately.
        MaterialDialog dialog = new MaterialDialog(ViewUtils.contextOf(holder.itemView));
        // title and message of the confirmation dialog
        dialog.title(null, "Warning!!!");
        dialog.message(null, "Do you want delete this student from your institution?", false, 1.0F);
        // Touching outside, the back key and the library's own cancel flag are all turned off, so
        // only a button closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // the button handlers dismiss the dialog themselves
        dialog.cancelable(false);
        dialog.positiveButton(null, "Confirm", new DeleteStudentClickListener.DeleteConfirmHandler());
        dialog.negativeButton(null, null, DismissDialogHandler.INSTANCE);
        dialog.show();
    }

    private final class DeleteConfirmHandler extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {

        DeleteConfirmHandler() {
            super(1);
        }

        @Override
        public Unit invoke(MaterialDialog dialog) {
            // The dialog is dismissed before the network check, so it closes on both branches.
            dialog.dismiss();
            if (ViewUtils.isNetworkAvailable(ViewUtils.contextOf(holder.itemView))) {
                StudentGroupViewModel viewModel = presenter;
                String instituteId = String.valueOf(ProfilePreferences.getInstitutionId(ViewUtils.contextOf(holder.itemView)));
                String studentId = student.studentId;
                // Loading is set before the request starts, and both consumers are given the same
                // view model.
                viewModel.setLoading(true);
                io.reactivex.disposables.Disposable disposable = ViewUtils.applySchedulers(viewModel.groupRepository.removeStudentFromInstitution(instituteId, studentId), viewModel.schedulers)
                        .subscribe(new SuccessConsumer(viewModel), new ErrorConsumer(viewModel));
                // The subscription is added to the view model's disposables rather than kept here.
                ViewUtils.addTo(disposable, viewModel.disposables);
            } else {
                Toast toast = Toast.makeText(ViewUtils.contextOf(holder.itemView), R.string.err_no_internet, Toast.LENGTH_SHORT);
                toast.show();
            }
            // Function1 needs a return value, and Kotlin's Unit.INSTANCE is the no-result value.
            return Unit.INSTANCE;
        }

    }

}
