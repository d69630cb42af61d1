package app.torretia;

import android.content.Context;
import android.view.View;

import com.valnelor.nioseducation.ui.profile.ui.teacherprofile.AddExperienceActivity;

import app.profile.model.TorreTia;
import experiencelist.adapter.ExperienceItemHolder;

/**
 * Holds the entry and layout name fixed when it is constructed. A click on a reused holder opens
 * whatever entry was bound last, not the one at its current position.
 */
public final class ExperienceItemClickListener implements View.OnClickListener {
    public final TorreTia $experience;
    public final ExperienceItemHolder $holder;
    public final String $layoutName;

    public ExperienceItemClickListener(ExperienceItemHolder experienceItemHolder, TorreTia torreTia, String str) {
        this.$holder = experienceItemHolder;
        this.$experience = torreTia;
        this.$layoutName = str;
    }

    // Opens the experience screen in edit mode for this item.
    @Override
    public final void onClick(View view) {
        // The context is taken from the holder's item view at click time, and the entry goes under
        // the key "Response".
        Context context = j.a.a.b.g.i_2.a(this.$holder.itemView);
        r.a.a.i.a.b(context, AddExperienceActivity.class, new o.h[]{new o.h("Response", this.$experience), new o.h("layout", this.$layoutName), new o.h("status", "Edit")});
    }
}
