package app.group.list;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import api.student.group.model.GroupSummary;
import app.util.ViewUtils;
import com.valnelor.nioseducation.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks for confirmation before deleting one group. The delete request is sent only from the
 * Confirm button.
 */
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
        Context context = ViewUtils.getContext(holder.itemView);
        final e.b.a.a dialog = new e.b.a.a(context);

        e.b.a.a.a(dialog, (Integer) null, "Warning!!!", 1);
        e.b.a.a.a(dialog, (Integer) null, "Do you want delete this group?", false, 0.0f, 13);


        dialog.setCanceledOnTouchOutside(false);
        // Back presses and outside taps cannot close the dialog, so the user must press one of its
        // two buttons.
        dialog.setCancelable(false);

        dialog.p = false;

        e.b.a.a.b(dialog, (Integer) null, "Confirm", new Function1() {

            public Object invoke(Object value) {
                this.invoke((e.b.a.a) value);
                return Unit.INSTANCE;
            }

            public final void invoke(e.b.a.a it) {
                // The dialog closes first, so it is already gone while the request runs or the
                // offline toast shows.
                it.dismiss();

                if (ViewUtils.isNetworkAvailable(ViewUtils.getContext(holder.itemView))) {

                    GroupViewModel vm = viewModel;

                    if (vm != null) {
                        // deleteGroup takes the id as a string, so the numeric groupId is
                        // converted here.
                        String groupId = String.valueOf(group.groupId);
                        // Loading is switched on before subscribing. DeleteSuccessConsumer and
                        // DeleteErrorConsumer both switch it off.
                        vm.setLoading(true);
                        m.a.v.c disposable = ViewUtils.applySchedulers(vm.userStore.deleteGroup(groupId), vm.disposables4).a(new DeleteSuccessConsumer(vm), new DeleteErrorConsumer(vm));
                        ViewUtils.addTo(disposable, vm.disposables);
                    }
                } else {
                    // When offline, nothing is sent and the group stays in the list.
                    Toast toast = Toast.makeText(ViewUtils.getContext(holder.itemView), R.string.err_no_internet, Toast.LENGTH_SHORT);
                    toast.show();
                }

            }
        }, 1);

        // The second button only closes the dialog and deletes nothing.
        e.b.a.a.a(dialog, (Integer) null, (String) null, app.group.list.DismissAction.INSTANCE, 3);

        dialog.show();
    }
}
