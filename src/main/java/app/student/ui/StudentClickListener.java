/*
 * Opens StudentProfileActivity when a row in TeacherListFragment's student list is tapped, using
 * the view holder and the UserDetails record fixed at construction. The record's
 * institutionUserIdTeacher is sent as the StudentId extra, together with an empty Report extra.
 */
package app.student.ui;

import android.content.Context;
import android.view.View;

import com.valnelor.nioseducation.ui.profile.ui.StudentProfileActivity;

import app.exam.response.UserDetails;

import app.util.ViewUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

public final class StudentClickListener implements View.OnClickListener {
    public final TeacherListFragment.StudentAdapter.StudentViewHolder holder;
    public final UserDetails student;

    @Override
    public final void onClick(View view) {
        View itemView = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        // The context comes from the row's own view, so the activity starts from whatever context
        // hosts the list.
        Context context = ViewUtils.contextOf(itemView);
        String studentId = this.student.institutionUserIdTeacher;
        Pair[] extras = new Pair[]{new Pair("StudentId", studentId), new Pair("Report", "")};
        AnkoInternals.internalStartActivity(context, (Class)StudentProfileActivity.class, extras);
    }

    public StudentClickListener(TeacherListFragment.StudentAdapter.StudentViewHolder holder, UserDetails student) {
        this.holder = holder;
        this.student = student;
    }
}
