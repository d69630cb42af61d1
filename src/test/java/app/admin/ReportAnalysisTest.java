/*
 * Follows the teacher kiran from the report screen's batch card to the kinds of batch report and
 * on to the attendance batch list, checking which screen each tap starts and that the list shows
 * Science Club.
 */
package app.admin;

import android.app.Activity;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.report_analysis.BatchActivity;
import com.valnelor.nioseducation.ui.report_analysis.DifferentTypeReportAnalysisActivity;
import com.valnelor.nioseducation.ui.report_analysis.ReportAnalysisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.start.ServedTest;

import static org.junit.Assert.assertEquals;

/** Report and analysis → batch-wise → attendance lists the institution's batches. */
@RunWith(RobolectricTestRunner.class)
public class ReportAnalysisTest extends ServedTest {

    @Test
    public void teacherChoosesABatchReportAndSeesTheBatches() {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("kiran", "kiran@123")));
        Activity reports = Robolectric.buildActivity(ReportAnalysisActivity.class).setup().get();
        reports.findViewById(R.id.cvBatch).performClick();
        // next() returns the activity the click started, so the class check confirms where the tap
        // led.
        Activity kinds = next(reports);
        assertEquals(DifferentTypeReportAnalysisActivity.class, kinds.getClass());
        awaitText(kinds, "Batch Wise Report");
        kinds.findViewById(R.id.cvAttendance).performClick();
        Activity batches = next(kinds);
        assertEquals(BatchActivity.class, batches.getClass());
        // The batch list is filled with the institution's groups.
        awaitText(batches, "Science Club");
    }
}
