package app.course.adapter;

import app.course.data.ModuleResponseV2;

import com.valnelor.nioseducation.ui.mycourse.newcourse.SectionLiveClassActivity;

/**
 * Opens the live classes of one section, or shows a registration toast when the course is only
 * previewed.
 */
public final class LiveClassClickListener extends SectionClickListener {

    public LiveClassClickListener(ModuleAdapter.SectionViewHolder holder, ModuleResponseV2.ResponseList.SectionList section) {
        super(holder, section, SectionLiveClassActivity.class, "live classes");
    }
}
