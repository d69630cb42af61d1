/*
 * Click handler bound to one education list row. It opens AddEducationActivity for that row's
 * entry in edit mode.
 */
package app.torretia;

import android.content.Context;
import android.view.View;

import com.valnelor.nioseducation.ui.profile.ui.teacherprofile.AddEducationActivity;

import app.profile.model.Education;
import app.util.ViewUtils;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class EducationItemClickListener implements View.OnClickListener {
    public final Education $education;
    public final TeacherEducationProfileListingFragment.EducationAdapter.EducationViewHolder $holder;
    /**
     * Passed on unchanged as the "layout" extra.
     */
    public final String $layoutName;

    public EducationItemClickListener(TeacherEducationProfileListingFragment.EducationAdapter.EducationViewHolder educationItemHolder, Education education, String str) {
        this.$holder = educationItemHolder;
        this.$education = education;
        this.$layoutName = str;
    }

    // Opens the education screen in edit mode for this item.
    @Override
    public final void onClick(View view) {
        // The row's item view supplies the context used to start the activity.
        Context context = ViewUtils.contextOf(this.$holder.itemView);
        // The extras are the entry under "Response", the layout name under "layout", and the fixed
        // status "Edit".
        AnkoInternals.internalStartActivity(context, AddEducationActivity.class, new Pair[]{new Pair("Response", this.$education), new Pair("layout", this.$layoutName), new Pair("status", "Edit")});
    }
}
