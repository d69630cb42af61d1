/*
 * Toggles a section row's content list on each click. The list is looked up in the holder's item
 * view at click time, hidden when it is VISIBLE and shown otherwise.
 */
package app.course.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.course.data.ModuleResponseV2;
import app.util.ViewUtils;

/**
 * The "Study Materials" button of a section row: each tap shows or hides the row's content list.
 */
public final class ContentToggleClickListener implements View.OnClickListener {
    public final ModuleAdapter.SectionViewHolder holder;
    public final ModuleResponseV2.ResponseList.SectionList section;

    public ContentToggleClickListener(ModuleAdapter.SectionViewHolder holder, ModuleResponseV2.ResponseList.SectionList section) {
        this.holder = holder;
        this.section = section;
    }

    @Override
    public final void onClick(View it) {
        RecyclerView contentList = holder.itemView.findViewById(com.valnelor.nioseducation.R.id.contentList);
        // INVISIBLE and GONE both count as not visible, so either state is shown on the next tap.
        if (contentList.getVisibility() == View.VISIBLE) ViewUtils.hide(contentList);
        else ViewUtils.show(contentList);
    }
}
