package app.teacher.assignment;

import android.view.View;

import app.model.session.Session;

/**
 * Passes the chat session captured at construction to the binder's onItemClick handler on each
 * click.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final ChatItemAdapter.ViewHolder.ItemBinder action;
    public final Session chat;

    @Override
    public final void onClick(View view) {
        action.onItemClick.invoke(chat);
    }

    public ChatClickListener(ChatItemAdapter.ViewHolder.ItemBinder action, Session item) {
        this.action = action;
        this.chat = item;
    }
}
