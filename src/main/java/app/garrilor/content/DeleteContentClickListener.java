package app.garrilor.content;

import android.view.View;
import android.widget.Toast;

import app.garrilor.data.LiveClassViewModel;
import app.garrilor.data.LiveRoomContent;
import app.garrilor.content.ContentListFragment.ContentListAdapter.ContentAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteContentClickListener implements View.OnClickListener {

    public final LiveClassViewModel viewModel;
    public final LiveRoomContent content;
    public final ContentAction holder;
    public final String contentIdText;

    public DeleteContentClickListener(ContentAction contentAction, String str, LiveRoomContent liveRoomContent, LiveClassViewModel liveClassViewModel, String contentIdText) {
        this.holder = contentAction;
        this.content = liveRoomContent;
        this.viewModel = liveClassViewModel;
        this.contentIdText=contentIdText;
    }

    @Override
    public final void onClick(View view) {
        // Deletion runs only from the Yes choice; No just dismisses.
        e.b.a.a dialog = new e.b.a.a(this.holder.itemView.getContext());
        e.b.a.a.a(dialog, null, "Warning!!", 1);
        // With null content the question reads "delete null".
        e.b.a.a.a(dialog, null, "Do you want to delete " + (this.content != null ? this.content.contentName : null) + " from live class?", false, 0.0f, 13);
        // Touching outside does not close it, so the user must pick Yes or No.
        dialog.setCanceledOnTouchOutside(false);
        e.b.a.a.b(dialog, null, "Yes", new DeleteConfirmAction(), 1);
        e.b.a.a.a(dialog, null, "No", DismissDialog.INSTANCE, 1);
        dialog.show();
    }

   final class DeleteConfirmAction extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object obj) {
            // content must be non-null, or unboxing throws; contentIdText, if present, must parse
            // as a long, or NumberFormatException is thrown.
            viewModel.deleteContent(String.valueOf((content != null ? content.contentId : null).longValue()),contentIdText!= null ? Long.parseLong(contentIdText) : null);
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(holder.itemView.getContext(), "" + (content != null ? content.contentName : null) + " Deleted", 1).show();
            return Unit.INSTANCE;
        }

       public DeleteConfirmAction() {
            super(1);
        }
    }
}
