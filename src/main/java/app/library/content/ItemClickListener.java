package app.library.content;

import android.view.View;

import app.mylibrary.data.LibraryContent;

public final class ItemClickListener implements View.OnClickListener {
    public final LibraryContent item;
    public final LibContentAdapter.ViewHolder.Callbacks callbacks;

    public ItemClickListener(LibraryContent libraryContent, LibContentAdapter.ViewHolder.Callbacks callbacks) {
        this.item = libraryContent;
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View view) {
        this.callbacks.itemClick.invoke(this.item);
    }
}
