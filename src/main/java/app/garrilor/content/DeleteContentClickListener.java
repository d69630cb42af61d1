/*
 * Asks for confirmation before deleting a content item from a live class. A click shows a
 * MaterialDialog whose Yes button runs DeleteConfirmAction, which posts an id pair to the view
 * model's month query and shows a toast; the No button uses the shared DismissDialog.
 */
package app.garrilor.content;

import android.view.View;
import android.widget.Toast;

import app.garrilor.data.GarriLorViewModel;
import app.garrilor.data.LiveRoomContent;
import app.garrilor.content.ContentListFragment.ContentViewHolder;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteContentClickListener implements View.OnClickListener {

    public final GarriLorViewModel viewModel;
    public final LiveRoomContent content;
    public final ContentViewHolder holder;
    public final String contentIdText;

    public DeleteContentClickListener(ContentViewHolder contentAction, String str, LiveRoomContent liveRoomContent, GarriLorViewModel liveClassViewModel, String contentIdText) {
        this.holder = contentAction;
        this.content = liveRoomContent;
        this.viewModel = liveClassViewModel;
        this.contentIdText=contentIdText;
    }

    @Override
    public final void onClick(View view) {
        MaterialDialog dialog = new MaterialDialog(this.holder.itemView.getContext());
        dialog.title(null, "Warning!!");
        // When content is null, string concatenation prints "null" in place of the name.
        dialog.message(null, "Do you want to delete " + (this.content != null ? this.content.contentName : null) + " from live class?", false, 1.0f);
        // Touches outside the dialog do not close it, so one of the two buttons must be pressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.positiveButton(null, "Yes", new DeleteConfirmAction());
        dialog.negativeButton(null, "No", DismissDialog.INSTANCE);
        dialog.show();
    }

   final class DeleteConfirmAction extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object obj) {
            // Builds a Pair of the content id as a string and contentIdText parsed as a long, e.g.
            // contentId 42 and text "7" give ("42", 7L); non-numeric text throws
            // NumberFormatException.
            viewModel.getMonthQuery().setValue(new Pair<>(String.valueOf((content != null ? content.contentId : null).longValue()),contentIdText!= null ? Long.parseLong(contentIdText) : null));
            Toast.makeText(holder.itemView.getContext(), "" + (content != null ? content.contentName : null) + " Deleted", Toast.LENGTH_LONG).show();
            return Unit.INSTANCE;
        }

       public DeleteConfirmAction() {
            super(1);
        }
    }
}
