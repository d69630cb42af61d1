package app.admin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;
import com.valnelor.nioseducation.ui.report_analysis.DemoReportAnalysisActivity;
import com.valnelor.nioseducation.ui.report_analysis.ReportAnalysisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.start.ServedTest;

import static org.junit.Assert.assertEquals;

/**
 * The academic, assignment and class-test charts, computed by the server from the exam results, the marked
 * assignments and the class-test marks of the group "Quiz Team" (Ria and Om) in October 2026.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportKindsTest extends ServedTest {

    /** As the user: report and analysis → batch or student wise → the report's card; returns the list it opens. */
    static Activity reportList(String user, int wise, int card) {
        assertEquals(DashboardActivity.class.getName(), nextScreen(logIn(user, user + "@123")));
        Activity reports = Robolectric.buildActivity(ReportAnalysisActivity.class).setup().get();
        reports.findViewById(wise).performClick();
        Activity kinds = next(reports);
        kinds.findViewById(card).performClick();
        return next(kinds);
    }

    /** As the teacher: report and analysis → batch wise → the card → the group → monthly → the month (0-11) of the year. */
    static Activity batchChart(int card, String group, int year, int month) {
        Activity batches = reportList("rohan", R.id.cvBatch, card);
        RecyclerView list = batches.findViewById(R.id.commonList);
        // the batches below the screen's fold are laid out as the user scrolls to them
        View row = await("the batch " + group, () -> {
            app.start.Screens.layoutAll(list);
            return app.start.Screens.withText(list, group);
        });
        while (row.findViewById(R.id.rl_schedule) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.rl_schedule).performClick();
        View monthly = await("the report dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d.findViewById(R.id.viewMonthly) : null;
        });
        monthly.performClick();
        Dialog picker = await("the month picker", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.viewMonthly) == null ? d : null;
        });
        List<NumberPicker> wheels = new ArrayList<>();
        ReportChartTest.collect(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(month);
        wheels.get(1).setValue(year);
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity chart = next(batches);
        assertEquals(DemoReportAnalysisActivity.class, chart.getClass());
        return chart;
    }

    /** As rohan: the class-test chart of the student on the day. */
    static Activity classTestChart(String student, int year, int month, int day) {
        return dailyChart("rohan", R.id.cvClassTest, student, year, month, day);
    }

    /**
     * As the teacher: report and analysis → student wise → the card → the student (the row's click opens the
     * card's report dialog), then its day picker with the day.
     */
    static Activity dailyChart(String teacher, int card, String student, int year, int month, int day) {
        Activity students = reportList(teacher, R.id.cvStudent, card);
        awaitText(students, student);
        StudentListTest.row(students, student).findViewById(R.id.cv_studentList).performClick();
        View daily = await("the report dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d.findViewById(R.id.viewDaily) : null;
        });
        // a class test is reported by the day only
        assertEquals(card == R.id.cvClassTest ? View.GONE : View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.viewMonthly).getVisibility());
        daily.performClick();
        DatePickerDialog picker = await("the day picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                ? (DatePickerDialog) ShadowDialog.getLatestDialog() : null);
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity chart = next(students);
        assertEquals(DemoReportAnalysisActivity.class, chart.getClass());
        return chart;
    }

    /** The label of each bar, as the chart's axis writes it. */
    static List<String> labels(Activity chart, BarDataSet set) {
        HorizontalBarChart view = chart.findViewById(R.id.assessmentBarChart);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(view.getXAxis().getValueFormatter().getFormattedValue(i, view.getXAxis()));
        }
        return labels;
    }

    @Test
    public void theBatchsAcademicChartHasTheShareOfMarksPerSubject() {
        Activity chart = batchChart(R.id.cvAcademic, "Quiz Team", 2026, 9);
        BarDataSet set = ReportChartTest.bars(chart);
        assertEquals(List.of("Science", "Mathematics"), labels(chart, set));
        // Science: 16 + 12 of 2 × 20; Mathematics: 9 + 3 of 2 × 10
        assertEquals(70f, set.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(60f, set.getEntryForIndex(1).getY(), 0.01f);
    }

    @Test
    public void theBatchsAssignmentChartHasEachMarkedAssignment() {
        Activity chart = batchChart(R.id.cvAssignment, "Quiz Team", 2026, 9);
        BarDataSet set = ReportChartTest.bars(chart);
        // the leaf collection, not yet marked, is left out
        assertEquals(List.of("Fractions worksheet", "Essay on rivers"), labels(chart, set));
        assertEquals(70f, set.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(75f, set.getEntryForIndex(1).getY(), 0.01f);
    }

    @Test
    public void aStudentsClassTestChartHasEachTestOfTheDay() {
        Activity chart = classTestChart("Ria Kapoor", 2026, 9, 20);
        assertEquals("2026-10-20", chart.getIntent().getStringExtra("date"));
        BarDataSet set = ReportChartTest.bars(chart);
        assertEquals(List.of("Algebra quiz", "Cell quiz"), labels(chart, set));
        assertEquals(75f, set.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(80f, set.getEntryForIndex(1).getY(), 0.01f);
    }

    @Test
    public void aStudentsDailyAttendanceChartHasTheStudentMarkedThatDay() {
        AttendanceTest.takeAttendance();
        java.time.LocalDate today = java.time.LocalDate.now();
        Activity chart = dailyChart("kiran", R.id.cvAttendance, "Asha Rao", today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        BarDataSet set = ReportChartTest.bars(chart);
        assertEquals(List.of("Asha Rao"), labels(chart, set));
        assertEquals(100f, set.getEntryForIndex(0).getY(), 0.01f);
    }

    @Test
    public void aPeriodWithoutRecordsShowsTheEmptyMessage() {
        Activity assignments = batchChart(R.id.cvAssignment, "Quiz Team", 2026, 10);
        awaitText(assignments, RuntimeEnvironment.getApplication().getString(R.string.err_message));
        assertEquals(View.VISIBLE, ((TextView) assignments.findViewById(R.id.progressEmptyMessage)).getVisibility());

        Activity classTests = classTestChart("Ria Kapoor", 2026, 9, 21);
        awaitText(classTests, RuntimeEnvironment.getApplication().getString(R.string.err_message));
    }
}
