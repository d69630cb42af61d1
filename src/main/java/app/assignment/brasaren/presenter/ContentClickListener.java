/*
 * Click listener for one content row: on click it passes the Content it was built with to the
 * function returned by the view holder's getItemClick, so the row's behaviour stays with the
 * holder.
 */
package app.assignment.brasaren.presenter;

import android.view.View;

import app.assignment2.Content;

import com.valnelor.nioseducation.ui.assignment.creamsoncontent.BrasarenContentActivity;

public final class ContentClickListener implements View.OnClickListener {
    public final BrasarenContentActivity.ContentAdapter.ContentViewHolder action;
    public final Content assignment;

    @Override
    public final void onClick(View it) {
        this.action.getItemClick().invoke(this.assignment);
    }

    public ContentClickListener(BrasarenContentActivity.ContentAdapter.ContentViewHolder contentViewHolder, Content content) {
        this.action = contentViewHolder;
        this.assignment = content;
    }
}
