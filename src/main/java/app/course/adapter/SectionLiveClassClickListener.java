/*
 * Handles a tap on a section's live-class button. If the holder says the user is not registered,
 * it shows a short toast. Otherwise it starts SectionLiveClassActivity with the section's id.
 */
package app.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.course.data.SectionListResponse;

import com.valnelor.nioseducation.ui.mycourse.newcourse.SectionLiveClassActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

import app.util.ViewUtils;

public final class SectionLiveClassClickListener implements View.OnClickListener {
    public final SectionAdapter.SectionViewHolder sectionHolder;
    public final SectionListResponse.Section section;

    @Override
    public final void onClick(View it) {
        // The flag is read from the holder, which copies it from the adapter when the holder is
        // created.
        if (this.sectionHolder.notRegistered) {

            View itemView = this.sectionHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            Context context = ViewUtils.contextOf(itemView);
            String text = "Please register this course to check live classes";
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
        } else {
            View itemView = sectionHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            Context context = itemView.getContext();

            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            // Anko's internalStartActivity turns each pair into an intent extra, so the activity
            // receives the section id under the key "id".
            Pair[] args = new Pair[]{(Pair)(new Pair("id", section.getSectionId()))};

            AnkoInternals.internalStartActivity(context, SectionLiveClassActivity.class, args);
        }

    }

    /**
     * Both references are kept as given. The holder supplies the flag and view context at tap
     * time, and the section supplies the id.
     */
    public SectionLiveClassClickListener(SectionAdapter.SectionViewHolder sectionHolder, SectionListResponse.Section section) {
        this.sectionHolder = sectionHolder;
        this.section = section;
    }
}
