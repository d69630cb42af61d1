/*
 * Handles clicks on the view-attachment button that AttachmentBinder sets up. It reads the state
 * of the detail fragment reached through binder.holder.mode, then either passes that fragment's
 * content to its listener or shows an "Unsupported format" toast.
 */
package app.library.content;

import android.view.View;

import app.util.ViewUtils;

/**
 * @see AttachmentBinder#invoke
 */
public final class FormatClickListener implements View.OnClickListener {
    public final AttachmentBinder binder;

    public FormatClickListener(AttachmentBinder outer) {
        this.binder = outer;
    }

    @Override
    public final void onClick(View view) {
        // states with ordinals 0 to 11 can be opened; any other state is unsupported
        switch (this.binder.holder.mode.state.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                AssignmentDetailFragment fragment = this.binder.holder.mode;
                AssignmentDetailFragment.Callback2 callback = fragment.listener;
                // With no listener attached the click is dropped: break skips the toast, so
                // nothing at all is shown.
                if (callback != null) {
                    callback.onContentSelected(fragment.content);
                    return;
                }
                break;
            default:
                ViewUtils.toast(this.binder.holder.mode, "Unsupported format");
                break;
        }
    }
}
