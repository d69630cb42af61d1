/*
 * Lets the user rename one group row through an input dialog and sends the new name to the server.
 * The click opens a dialog prefilled with the row's label. When the input is accepted,
 * RenameGroupAction builds a GroupRequest, changes the label at once and calls updateGroupName
 * through the view model's groupApi. UpdateSuccessConsumer and UpdateErrorConsumer then clear the
 * loading flag and post to updateResult.
 */
package app.group.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import api.student.group.model.GroupSummary;
import app.coupon.ProfilePreferences;
import app.util.ViewUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.valnelor.nioseducation.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EditGroupNameClickListener implements View.OnClickListener {
    public final GroupViewModel viewModel;

    public EditGroupNameClickListener(GroupListFragment.GroupAdapter.GroupViewHolder holder, GroupSummary group, GroupViewModel viewModel) {
        this.holder = holder;
        this.group = group;
        this.viewModel = viewModel;

    }

    public final GroupListFragment.GroupAdapter.GroupViewHolder holder;
    public final GroupSummary group;

    public final void onClick(View v) {
        Context context = ViewUtils.contextOf(holder.itemView);
        MaterialDialog dialog = new MaterialDialog(context);

        dialog.title((Integer) null, "Update group name");
        // The prefill is read from the row's label rather than from group, so it shows whatever
        // the label holds now, including the text of an earlier rename.
        TextView title = (TextView) holder.itemView.findViewById(R.id.lblGroupName);
        String titleString = title.getText().toString();

        // With the library's input extension and these two boolean flags, the callback runs only
        // when the positive button is pressed, and empty text is not accepted.
        DialogInputExtKt.input(dialog, null, null, titleString, null, 262144, Integer.valueOf(160), true, false, new RenameGroupAction());

        // The positive button gets no callback of its own; RenameGroupAction does all the work.
        dialog.positiveButton(R.string.update, null, null);

        dialog.show();
    }

    private final class RenameGroupAction extends Lambda implements Function2 {

        RenameGroupAction() {
            super(2);
        }

        public Object invoke(Object dialog, Object name) {
            this.invoke((MaterialDialog) dialog, (CharSequence) name);
            return Unit.INSTANCE;
        }

        public final void invoke(MaterialDialog d, CharSequence name) {

            // The label changes only when the update is sent, and returns to the previous name
            // if the update fails.
            final TextView title = (TextView) holder.itemView.findViewById(R.id.lblGroupName);

            if (ViewUtils.isNetworkAvailable(ViewUtils.contextOf(holder.itemView))) {
                GroupRequest user = new GroupRequest();
                // The user id is the stored student id from preferences; only the group id comes
                // from the row.
                user.userId = ProfilePreferences.getStudentId(ViewUtils.contextOf(holder.itemView));
                user.description = name.toString();
                user.groupId = group.groupId;

                GroupViewModel vm = viewModel;
                // With a null view model, nothing is sent and the label keeps its old text.
                if (vm != null) {
                    // The old text is captured before setText so that the error callback can still
                    // reach it. For example, renaming "Math" to "Algebra" shows "Algebra"
                    // immediately and shows "Math" again if the call fails.
                    final String previousName = title.getText().toString();
                    title.setText(name);
                    final UpdateErrorConsumer onError = new UpdateErrorConsumer(vm);
                    vm.setLoading(true);
                    io.reactivex.disposables.Disposable disposable = ViewUtils.applySchedulers(vm.groupApi.updateGroupName(user), vm.schedulerProvider).subscribe(new UpdateSuccessConsumer(vm), new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) throws Exception {
                            // The label is restored first; UpdateErrorConsumer then clears the
                            // loading flag and posts null to updateResult.
                            title.setText(previousName);
                            onError.accept(error);
                        }
                    });
                    ViewUtils.addTo(disposable, vm.disposables);
                }

            } else {
                Toast toast = Toast.makeText(ViewUtils.contextOf(holder.itemView), R.string.err_no_internet, Toast.LENGTH_SHORT);
                toast.show();
            }

            // The dialog is dismissed on every path, including when there is no network or the
            // view model is null.
            d.dismiss();
        }
    }
}
