/*
 * On click, hands the LibraryContent captured at construction to the view holder's itemClick
 * function.
 */
package app.library.content;

import android.view.View;

import app.mylibrary.data.LibraryContent;

public final class ItemClickListener implements View.OnClickListener {
    public final LibraryContent item;
    public final LibraryContentFragment.ContentAdapter.ContentViewHolder callbacks;

    public ItemClickListener(LibraryContent libraryContent, LibraryContentFragment.ContentAdapter.ContentViewHolder callbacks) {
        this.item = libraryContent;
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View view) {
        this.callbacks.getItemClick().invoke(this.item);
    }
}
