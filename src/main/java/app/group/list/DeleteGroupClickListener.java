/*
 * Asks the user to confirm deleting one group row and, once confirmed, sends the delete request
 * through the view model. The click builds a dialog in the row's context. Its Confirm callback
 * dismisses the dialog, checks the network, raises the loading flag and subscribes
 * DeleteSuccessConsumer and DeleteErrorConsumer, which lower the flag again and post to
 * deleteResult. Without a network, only a toast is shown and nothing is sent.
 */
package app.group.list;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import api.student.group.model.GroupSummary;
import app.util.ViewUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnelor.nioseducation.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteGroupClickListener implements View.OnClickListener {
    public final GroupViewModel viewModel;
    public final GroupListFragment.GroupAdapter.GroupViewHolder holder;
    public final GroupSummary group;

    public DeleteGroupClickListener(GroupListFragment.GroupAdapter.GroupViewHolder holder, GroupViewModel viewModel, GroupSummary group) {
        this.holder = holder;
        this.viewModel = viewModel;
        this.group = group;
    }

    public final void onClick(View v) {
        Context context = ViewUtils.contextOf(holder.itemView);
        final MaterialDialog dialog = new MaterialDialog(context);

        dialog.title((Integer) null, "Warning!!!");
        dialog.message((Integer) null, "Do you want delete this group?", false, 1.0f);


        // Neither an outside touch nor the back key closes this dialog, so it ends only through
        // one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.cancelable(false);

        dialog.positiveButton((Integer) null, "Confirm", new Function1() {

            public Object invoke(Object value) {
                this.invoke((MaterialDialog) value);
                return Unit.INSTANCE;
            }

            public final void invoke(MaterialDialog it) {
                it.dismiss();

                if (ViewUtils.isNetworkAvailable(ViewUtils.contextOf(holder.itemView))) {

                    GroupViewModel vm = viewModel;

                    if (vm != null) {
                        String groupId = String.valueOf(group.groupId);
                        // Loading is raised before subscribing, and both consumers lower it again,
                        // so either outcome leaves the flag false.
                        vm.setLoading(true);
                        io.reactivex.disposables.Disposable disposable = ViewUtils.applySchedulers(vm.groupApi.deleteGroup(groupId), vm.schedulerProvider).subscribe(new DeleteSuccessConsumer(vm), new DeleteErrorConsumer(vm));
                        ViewUtils.addTo(disposable, vm.disposables);
                    }
                } else {
                    Toast toast = Toast.makeText(ViewUtils.contextOf(holder.itemView), R.string.err_no_internet, Toast.LENGTH_SHORT);
                    toast.show();
                }

            }
        });

        // DismissAction only closes the dialog, so declining sends no request.
        dialog.negativeButton((Integer) null, (String) null, app.group.list.DismissAction.INSTANCE);

        dialog.show();
    }
}
