/*
 * Click handler bound to one experience list row. It opens AddExperienceActivity with that row's
 * TorreTia entry in edit mode.
 */
package app.torretia;

import android.content.Context;
import android.view.View;

import com.valnelor.nioseducation.ui.profile.ui.teacherprofile.AddExperienceActivity;

import app.profile.model.TorreTia;
import app.util.ViewUtils;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class ExperienceItemClickListener implements View.OnClickListener {
    public final TorreTia $experience;
    public final TorreTiaProfileListingFragment.EducationAdapter.EducationViewHolder $holder;
    /**
     * Passed on unchanged as the "layout" extra.
     */
    public final String $layoutName;

    public ExperienceItemClickListener(TorreTiaProfileListingFragment.EducationAdapter.EducationViewHolder experienceItemHolder, TorreTia torreTia, String str) {
        this.$holder = experienceItemHolder;
        this.$experience = torreTia;
        this.$layoutName = str;
    }

    // Opens the experience screen in edit mode for this item.
    @Override
    public final void onClick(View view) {
        // The row's item view supplies the context used to start the activity.
        Context context = ViewUtils.contextOf(this.$holder.itemView);
        // The extras are the entry under "Response", the layout name under "layout", and the
        // status fixed to "Edit".
        AnkoInternals.internalStartActivity(context, AddExperienceActivity.class, new Pair[]{new Pair("Response", this.$experience), new Pair("layout", this.$layoutName), new Pair("status", "Edit")});
    }
}
