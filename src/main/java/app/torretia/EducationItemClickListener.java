package app.torretia;

import android.content.Context;
import android.view.View;

import com.valnelor.nioseducation.ui.profile.ui.teacherprofile.AddEducationActivity;

import app.profile.model.Education;
import educationlist.adapter.EducationItemHolder;

/**
 * Holds the entry and layout name fixed when it is constructed. A click on a reused holder opens
 * whatever entry was bound last, not the one at its current position.
 */
public final class EducationItemClickListener implements View.OnClickListener {
    public final Education $education;
    public final EducationItemHolder $holder;
    public final String $layoutName;

    public EducationItemClickListener(EducationItemHolder educationItemHolder, Education education, String str) {
        this.$holder = educationItemHolder;
        this.$education = education;
        this.$layoutName = str;
    }

    // Opens the education screen in edit mode for this item.
    @Override
    public final void onClick(View view) {
        // The context is taken from the holder's item view at click time.
        Context context = j.a.a.b.g.i_2.a(this.$holder.itemView);
        r.a.a.i.a.b(context, AddEducationActivity.class, new o.h[]{new o.h("Response", this.$education), new o.h("layout", this.$layoutName), new o.h("status", "Edit")});
    }
}
