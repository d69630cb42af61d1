package app.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.course.data.ModuleResponseV2;

import com.valnelor.nioseducation.ui.mycourse.newcourse.SectionLiveClassActivity;

/**
 * Opens the live classes of one section, or shows a registration toast when the course is only
 * previewed.
 */
public final class LiveClassClickListener implements View.OnClickListener {
    public final ModuleAdapter.SectionViewHolder holder;
    public final ModuleResponseV2.ResponseList.SectionList section;

    public LiveClassClickListener(ModuleAdapter.SectionViewHolder holder, ModuleResponseV2.ResponseList.SectionList section) {
        this.holder = holder;
        this.section = section;
    }

    @Override
    public final void onClick(View it) {
        Context context = holder.itemView.getContext();
        if (holder.getExpandable()) {
            Toast.makeText(context, "Please register this course to check live classes", Toast.LENGTH_SHORT).show();
        } else {
            // The started activity receives the section id as an extra under the key "id".
            context.startActivity(new Intent(context, SectionLiveClassActivity.class)
                    .putExtra("id", section.sectionId));
        }
    }
}
