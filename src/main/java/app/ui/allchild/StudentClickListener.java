/*
 * Click handler bound to one row of the student list. It keeps that row's child and the report
 * name, and a tap starts StudentProfileActivity with the child's userId as the StudentId extra and
 * the report as the Report extra.
 */
package app.ui.allchild;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.ui.allchild.model.StudentItem;
import com.valnelor.nioseducation.ui.profile.ui.StudentProfileActivity;
import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

/** Opens the profile of the tapped child, passing the report the list was opened for. */
public final class StudentClickListener implements View.OnClickListener {
    public final StudentListFragment.StudentViewHolder holder;
    public final String report;
    public final FragmentActivity activity;
    public final StudentItem student;

    public StudentClickListener(StudentListFragment.StudentViewHolder holder, String report, FragmentActivity activity, StudentItem student) {
        this.holder = holder;
        this.report = report;
        this.activity = activity;
        this.student = student;
    }

    @Override
    public void onClick(View view) {
        // Anko puts each Pair into the intent under its key. The keys are case-sensitive, so
        // whatever reads these extras must use StudentId and Report exactly.
        Pair[] extras = new Pair[]{new Pair<>("StudentId", student.userId), new Pair<>("Report", report)};
        AnkoInternals.internalStartActivity(activity, StudentProfileActivity.class, extras);
    }
}
