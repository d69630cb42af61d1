/*
 * Drives the batch-wise attendance report down to its bar chart. chartOf reaches the batch list
 * through ReportKindsTest.reportList, taps a batch's schedule view, chooses monthly in the report
 * dialog, sets the month and year wheels of the picker dialog and returns the chart screen that
 * opens. collect gathers the picker's NumberPickers in view-tree order, and bars waits until the
 * chart has data and returns its first data set. A third test starts the chart screen directly
 * with the extras of a single day.
 */
package app.admin;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.NumberPicker;
import android.content.DialogInterface;
import android.view.View;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.report_analysis.DemoReportAnalysisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.start.ServedTest;

import static org.junit.Assert.assertEquals;

/** Report and analysis → batch wise → attendance → a batch → a month: the chart of the batch's attendance. */
@RunWith(RobolectricTestRunner.class)
public class ReportChartTest extends ServedTest {

    /** Opens the batch-wise attendance report of the group for the month (0-11) of the year as the teacher. */
    static Activity chartOf(String group, int year, int month) {
        Activity batches = ReportKindsTest.reportList("kiran", R.id.cvBatch, R.id.cvAttendance);
        awaitText(batches, group);
        View row = app.start.Screens.withText(batches.findViewById(R.id.commonList), group);
        // Climbs from the group's text until reaching the row that holds the schedule view.
        while (row.findViewById(R.id.rl_schedule) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rl_schedule).performClick();
        View monthly = await("the report dialog", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            // The report dialog is recognised by its viewMonthly view; null while nothing is
            // showing keeps await waiting.
            return d != null && d.isShowing() ? d.findViewById(R.id.viewMonthly) : null;
        });
        assertEquals(View.VISIBLE, monthly.getVisibility());
        monthly.performClick();
        android.app.Dialog picker = await("the month picker", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            // The month picker is the showing dialog without viewMonthly, which tells it apart
            // from the report dialog.
            return d != null && d.isShowing() && d.findViewById(R.id.viewMonthly) == null ? d : null;
        });
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        // Searches the picker's whole window, since the wheels sit somewhere inside its layout.
        collect(picker.getWindow().getDecorView(), wheels);
        // Depth-first order puts the month wheel first and the year wheel second; months run 0-11,
        // so 10 picks November.
        wheels.get(0).setValue(month);
        wheels.get(1).setValue(year);
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity chart = next(batches);
        assertEquals(DemoReportAnalysisActivity.class, chart.getClass());
        return chart;
    }

    static void collect(View view, java.util.List<NumberPicker> wheels) {
        // NumberPicker is itself a ViewGroup, so it is checked first and its own children are not
        // searched.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    static BarDataSet bars(Activity chart) {
        HorizontalBarChart view = chart.findViewById(R.id.assessmentBarChart);
        // getData() stays null until the screen fills the chart; only the first data set is read.
        return await("the chart's bars", () -> view.getData() == null ? null : view.getData().getDataSets().get(0));
    }

    @Test
    public void teacherSeesTheBatchsAttendanceOfTheMonth() {
        Activity chart = chartOf("Debate Club", 2026, 10);
        // The picked 0-based month 10 reaches the chart screen as the 1-based "11".
        assertEquals("11", chart.getIntent().getStringExtra("month"));
        BarDataSet set = bars(chart);
        assertEquals(1, set.getEntryCount());
        // Tara was present, Dev absent on the one day attendance was taken in November
        assertEquals(50f, set.getEntryForIndex(0).getY(), 0.01f);
    }

    @Test
    public void aMonthWithoutAttendanceGivesZero() {
        // October, month 9, has no attendance taken.
        Activity chart = chartOf("Debate Club", 2026, 9);
        BarDataSet set = bars(chart);
        assertEquals(0f, set.getEntryForIndex(0).getY(), 0.01f);
    }

    @Test
    public void aDaysBatchAttendanceChartHasABarPerStudent() {
        // The daily attendance report (ReportDialogFragment's day picker with type "Attendance"), started with its extras
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn("kiran", "kiran@123")));
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), DemoReportAnalysisActivity.class)
                .putExtra("type", "Attendance").putExtra("groupId", "3").putExtra("date", "2026-11-10").putExtra("month", "0").putExtra("year", "0");
        Activity chart = Robolectric.buildActivity(DemoReportAnalysisActivity.class, intent).setup().get();
        BarDataSet set = bars(chart);
        // Group 3 on that day gives one bar for each of its two students.
        assertEquals(2, set.getEntryCount());
        assertEquals(100f, set.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(0f, set.getEntryForIndex(1).getY(), 0.01f);
    }
}
