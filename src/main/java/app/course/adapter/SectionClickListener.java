/*
 * Click handler for a section row. Subclasses fix the target screen and a label; each click either
 * starts that screen with the section's id or, when the holder reports expandable, only shows a
 * toast.
 */
package app.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.course.data.ModuleResponseV2;

/**
 * Opens one of a section's screens, or shows a registration toast when the course is only previewed.
 */
public class SectionClickListener implements View.OnClickListener {
    public final ModuleAdapter.SectionViewHolder holder;
    public final ModuleResponseV2.ResponseList.SectionList section;
    private final Class<? extends Activity> screen;
    private final String what;

    SectionClickListener(ModuleAdapter.SectionViewHolder holder, ModuleResponseV2.ResponseList.SectionList section,
                         Class<? extends Activity> screen, String what) {
        this.holder = holder;
        this.section = section;
        this.screen = screen;
        this.what = what;
    }

    @Override
    public final void onClick(View it) {
        Context context = holder.itemView.getContext();
        if (holder.getExpandable()) {
            // The label completes the message: "assignments" gives "Please register this course to
            // check assignments".
            Toast.makeText(context, "Please register this course to check " + what, Toast.LENGTH_SHORT).show();
        } else {
            // The section id goes under the extra key "id".
            context.startActivity(new Intent(context, screen).putExtra("id", section.sectionId));
        }
    }
}
