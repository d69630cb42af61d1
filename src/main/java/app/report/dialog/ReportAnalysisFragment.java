/*
 * Shows a report as a horizontal bar chart of percentage scores, one bar per entry, picked by the
 * "type" argument. onCreate binds the view model, and onActivityCreated attaches six observers to
 * its LiveData. onViewCreated starts at most one service request for the matching type when the
 * network is available. Observers turn each response into NumericEntry rows in the shared
 * progressItems list and call configureChart, then drawChart, which maps list position to bar
 * position and name to label. A yearly Attendance report is filled from twelve fixed monthly
 * values instead of a request, and findView caches view lookups until onDestroyView.
 */
package app.report.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.valnelor.nioseducation.R;

import app.report.dialog.viewmodel.ReportAnalysisViewModel;
import app.report.dialog.viewmodel.StudentAcademicSuccess;
import app.report.dialog.viewmodel.StudentAcademicError;
import app.report.dialog.viewmodel.StudentAttendanceSuccess;
import app.report.dialog.viewmodel.StudentAttendanceError;
import app.report.dialog.viewmodel.StudentAssignmentSuccess;
import app.report.dialog.viewmodel.StudentAssignmentError;
import app.report.dialog.viewmodel.AssignmentSuccess;
import app.report.dialog.viewmodel.AssignmentError;
import app.report.dialog.viewmodel.ClassTestSuccess;
import app.report.dialog.viewmodel.ClassTestError;
import app.report.dialog.viewmodel.AttendanceSuccess;
import app.report.dialog.viewmodel.AttendanceError;
import app.report.dialog.viewmodel.model.ReportResponse;
import app.report.dialog.viewmodel.model.subject.SubjectResponse;
import app.report.dialog.viewmodel.model.subject.SubjectStatus;
import app.report.dialog.viewmodel.model.subject.SubjectEntry;
import app.assignment.model.AssignmentDetail;
import app.assignment.model.AssignmentResponse;
import app.assignment.model.StatusResult;
import app.assignment.model.StudentAssignments;
import app.assignment.model.result.ResponseWrapper;
import app.assignment.model.result.StatusInfo;
import app.assignment.model.result.StudentScore;
import app.common.android.ui.color.ActivityColorGenerator;
import app.startup.model.ProgressViewModel;
import app.ui.base3.LegacyViewModelFragment;

import app.util.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class ReportAnalysisFragment extends LegacyViewModelFragment<ReportAnalysisViewModel> {
    /**
     * Observers append to this list. It is cleared in the yearly Attendance branch of onViewCreated
     * and before each subject response is added. A bar's position is its index in this list, and ActivityLabelFormatter looks
     * labels up by that same index.
     */
    public ArrayList<NumericEntry> progressItems;
    /**
     * Each observer is built once in the constructor and attached in onActivityCreated.
     * subjectObserver rebuilds progressItems from a subject list, while the detail and assignment
     * observers add to it.
     */
    public final Observer<SubjectResponse> subjectObserver;
    public final Observer<ResponseWrapper> detailObserver;
    public final Observer<AssignmentResponse> assignmentObserver;
    /**
     * attendanceObserver, classTestObserver and assessmentObserver all take a ReportResponse and,
     * being ReportObserver instances, convert it in the same way.
     */
    public final Observer<ReportResponse> attendanceObserver;
    public final Observer<ReportResponse> classTestObserver;
    public final Observer<ReportResponse> assessmentObserver;
    /**
     * Raw map from layout id to View, created on first use by findView and emptied by
     * onViewCleared, so views from a destroyed layout are not handed out.
     */
    public HashMap viewCache;

    /**
     * Draws the given list as one bar per entry. An empty list returns at once and leaves the
     * chart untouched. Every call rebuilds the axes, data set and formatter from scratch, so
     * calling it again after more entries are appended redraws the whole list. Example: entries
     * Jan 80 and Feb 90 give bars at x 0 and 1, labelled Jan and Feb, with values 80 and 90.
     */
    public final void drawChart(ArrayList<NumericEntry> progressItems) {
        if (!progressItems.isEmpty()) {
            ((HorizontalBarChart) findView(R.id.assessmentBarChart)).setMaxVisibleValueCount(progressItems.size());
            String countText = String.valueOf(progressItems.size());
            Object[] args = new Object[0];
            // The count string itself is the log message, with no format arguments.
            timber.log.Timber.i(countText, args);
            HorizontalBarChart assessmentBarChart = (HorizontalBarChart) findView(R.id.assessmentBarChart);
            // The chart is made visible only once there is data to draw.
            ViewUtils.show(assessmentBarChart);
            ActivityLabelFormatter xAxisValueFormatter = new ActivityLabelFormatter(progressItems);
            HorizontalBarChart assessmentBarChart2 = (HorizontalBarChart) findView(R.id.assessmentBarChart);
            XAxis xAxis = assessmentBarChart2.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Granularity 1, with one label per entry, keeps every label on a whole index, which
            // is the only kind of value ActivityLabelFormatter can map to a name.
            xAxis.setGranularity(1.0f);
            xAxis.setLabelCount(progressItems.size());
            xAxis.setValueFormatter(xAxisValueFormatter);
            xAxis.setTextColor(-1);
            HorizontalBarChart assessmentBarChart3 = (HorizontalBarChart) findView(R.id.assessmentBarChart);
            YAxis leftAxis = assessmentBarChart3.getAxisLeft();
            // The value axis is fixed at 0 to 100 with a step of 10, so bars read as percentages
            // and axis labels fall on multiples of 10.
            leftAxis.setLabelCount(10);
            leftAxis.setDrawGridLines(false);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setAxisMaximum(100.0f);
            leftAxis.setSpaceTop(10.0f);
            leftAxis.setAxisMinimum(0.0f);
            leftAxis.setTextColor(-1);
            leftAxis.setGranularity(10.0f);
            HorizontalBarChart assessmentBarChart4 = (HorizontalBarChart) findView(R.id.assessmentBarChart);
            ComponentBase rightAxis = assessmentBarChart4.getAxisRight();
            // Only the left axis shows the value scale; the right one is switched off so the scale
            // is not drawn twice.
            rightAxis.setEnabled(false);
            ArrayList entries2 = new ArrayList();
            ArrayList list2 = new ArrayList();
            Iterator<NumericEntry> it = progressItems.iterator();
            // A bar's x position is its index in the list: the first entry is at 0, the fifth at
            // 4.
            int index = 0;
            while (it.hasNext()) {
                NumericEntry numericEntry = it.next();
                int i2 = index + 1;
                // Every entry has a score: the observers leave out items whose score is null.
                BarEntry barEntry = new BarEntry((float) index, numericEntry.score.floatValue());
                entries2.add(barEntry);
                index = i2;
            }
            // One data set holds all bars, and with highlighting off, tapping a bar marks nothing.
            BarDataSet set = new BarDataSet(entries2, "Attendance Report");
            set.setHighlightEnabled(false);
            if (!list2.isEmpty()) {
                set.setColors(list2);
            }
            ArrayList list3 = new ArrayList();
            list3.add(set);
            BarData barData = new BarData(list3);
            barData.setValueTextSize(10.0f);
            // Value labels use a two-digit whole-number pattern: 5 prints as 05 and 87.6 rounds to
            // 88, with the percent sign added by PercentFormatter.
            DecimalFormat format = new DecimalFormat("00");
            barData.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter(format));
            barData.setValueTextColor(-1);
            // Bars sit one x unit apart, so a width of 0.8 leaves a gap of 0.2 between neighbours.
            barData.setBarWidth(0.8f);
            ((HorizontalBarChart) findView(R.id.assessmentBarChart)).animateY(1500);
            HorizontalBarChart assessmentBarChart5 = (HorizontalBarChart) findView(R.id.assessmentBarChart);
            assessmentBarChart5.setData(barData);
        }
    }

    /**
     * Sets chart-wide options that do not depend on the data: value labels past the end of each
     * bar, and no shadow, grid background, description, legend or pinch zoom. onViewCreated and
     * every observer call it just before drawChart, so it can be changed without touching the data
     * code.
     */
    public final void configureChart() {
        ((HorizontalBarChart) findView(R.id.assessmentBarChart)).setDrawBarShadow(false);
        ((HorizontalBarChart) findView(R.id.assessmentBarChart)).setDrawValueAboveBar(true);
        HorizontalBarChart assessmentBarChart = (HorizontalBarChart) findView(R.id.assessmentBarChart);
        ComponentBase description = assessmentBarChart.getDescription();
        description.setEnabled(false);
        ((HorizontalBarChart) findView(R.id.assessmentBarChart)).setDrawGridBackground(false);
        ((HorizontalBarChart) findView(R.id.assessmentBarChart)).setPinchZoom(false);
        HorizontalBarChart assessmentBarChart2 = (HorizontalBarChart) findView(R.id.assessmentBarChart);
        assessmentBarChart2.setTouchscreenBlocksFocus(false);
        HorizontalBarChart assessmentBarChart3 = (HorizontalBarChart) findView(R.id.assessmentBarChart);
        ComponentBase legend = assessmentBarChart3.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Each LiveData has its observer removed before it is added again, so a repeated call never
     * leaves two registrations of the same observer. The fragment is the lifecycle owner, so
     * delivery pauses while it is not started and registrations end when it is destroyed. LiveData
     * also hands its latest value to a newly active observer, so a response the view model already
     * holds is processed again.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getViewModel().attendanceData.removeObserver(this.attendanceObserver);
        getViewModel().attendanceData.observe(this, this.attendanceObserver);
        getViewModel().classTestData.removeObserver(this.classTestObserver);
        getViewModel().classTestData.observe(this, this.classTestObserver);
        getViewModel().assessmentData.removeObserver(this.assessmentObserver);
        getViewModel().assessmentData.observe(this, this.assessmentObserver);
        getViewModel().assignmentData.removeObserver(this.assignmentObserver);
        getViewModel().assignmentData.observe(this, this.assignmentObserver);
        getViewModel().detailData.removeObserver(this.detailObserver);
        getViewModel().detailData.observe(this, this.detailObserver);
        getViewModel().subjectData.removeObserver(this.subjectObserver);
        getViewModel().subjectData.observe(this, this.subjectObserver);
    }

    /**
     * Looks a view up by id in the current layout and caches the result. Returns null when the
     * fragment has no view, either before it is created or after it is destroyed. A null from
     * findViewById is stored too, but since get then returns null, the lookup simply runs again
     * next time.
     */
    public View findView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_contentprogress;
    }

    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
     * configuration changes. It is set here because onViewCreated and onActivityCreated both read
     * it through getViewModel.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ReportAnalysisViewModel of = ViewModelProviders.of(this).get(ReportAnalysisViewModel.class);
        setViewModel(of);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views are dropped along with the layout, so a recreated view is searched afresh
        // instead of returning views from the old one.
        onViewCleared();
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    /**
     * Titles the action bar from the "type" argument: "Class Test" gives "Class Test Report". With
     * no arguments or no type, String.valueOf turns null into the text null.
     */
    @Override
    public void onStart() {
        super.onStart();
        StringBuilder sb = new StringBuilder();
        Bundle arguments = getArguments();
        sb.append(String.valueOf(arguments != null ? arguments.getString("type") : null));
        sb.append(" Report");
        setActionBarTitle(sb.toString());
    }

    /**
     * Picks what to show from the arguments "type", "groupId", "date", "month" and "year". A
     * yearly Attendance report (type Attendance, month "0", year anything but "0") uses fixed data
     * and is drawn at once. Each other known type starts one request through the view model when
     * the network is available, and the observers draw the chart when a response arrives. An
     * unrecognised type starts nothing.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // tv_moveTo is hidden on every open; showEmptyMessage hides it as well.
        TextView textView = (TextView) findView(R.id.tv_moveTo);
        ViewUtils.hide(textView);
        Bundle arguments = getArguments();
        // This first check of the yearly Attendance case only fills progressItems; the later
        // branch on the same condition draws it. The list is filled before the network check, so
        // these values are drawn even when offline.
        if (Objects.equals(arguments != null ? arguments.get("type") : null, (Object) "Attendance")) {
            Bundle arguments2 = getArguments();
            if (Objects.equals(arguments2 != null ? arguments2.getString("month") : null, (Object) "0")) {
                Bundle arguments3 = getArguments();
                if (!Objects.equals(arguments3 != null ? arguments3.getString("year") : null, (Object) "0")) {
                    // Clearing first makes the twelve months replace anything already in the list,
                    // so they sit at bars 0 (Jan) to 11 (Dec).
                    progressItems.clear();
                    NumericEntry numericEntry = new NumericEntry();
                    numericEntry.name = "Jan";
                    Float valueOf = Float.valueOf(80.0f);
                    numericEntry.score = valueOf;
                    progressItems.add(numericEntry);
                    NumericEntry numericEntry2 = new NumericEntry();
                    numericEntry2.name = "Feb";
                    Float valueOf2 = Float.valueOf(90.0f);
                    numericEntry2.score = valueOf2;
                    progressItems.add(numericEntry2);
                    NumericEntry numericEntry3 = new NumericEntry();
                    numericEntry3.name = "Mar";
                    Float valueOf3 = Float.valueOf(60.0f);
                    numericEntry3.score = valueOf3;
                    progressItems.add(numericEntry3);
                    NumericEntry numericEntry4 = new NumericEntry();
                    numericEntry4.name = "Apr";
                    Float valueOf4 = Float.valueOf(50.0f);
                    numericEntry4.score = valueOf4;
                    progressItems.add(numericEntry4);
                    NumericEntry numericEntry5 = new NumericEntry();
                    numericEntry5.name = "May";
                    Float valueOf5 = Float.valueOf(50.0f);
                    numericEntry5.score = valueOf5;
                    progressItems.add(numericEntry5);
                    NumericEntry numericEntry6 = new NumericEntry();
                    numericEntry6.name = "Jun";
                    Float valueOf6 = Float.valueOf(100.0f);
                    numericEntry6.score = valueOf6;
                    progressItems.add(numericEntry6);
                    NumericEntry numericEntry7 = new NumericEntry();
                    numericEntry7.name = "Jul";
                    Float valueOf7 = Float.valueOf(65.0f);
                    numericEntry7.score = valueOf7;
                    progressItems.add(numericEntry7);
                    NumericEntry numericEntry8 = new NumericEntry();
                    numericEntry8.name = "Aug";
                    Float valueOf8 = Float.valueOf(40.0f);
                    numericEntry8.score = valueOf8;
                    progressItems.add(numericEntry8);
                    NumericEntry numericEntry9 = new NumericEntry();
                    numericEntry9.name = "Sep";
                    Float valueOf9 = Float.valueOf(0.0f);
                    numericEntry9.score = valueOf9;
                    progressItems.add(numericEntry9);
                    NumericEntry numericEntry10 = new NumericEntry();
                    numericEntry10.name = "Oct";
                    Float valueOf10 = Float.valueOf(0.0f);
                    numericEntry10.score = valueOf10;
                    progressItems.add(numericEntry10);
                    NumericEntry numericEntry11 = new NumericEntry();
                    numericEntry11.name = "Nov";
                    Float valueOf11 = Float.valueOf(0.0f);
                    numericEntry11.score = valueOf11;
                    progressItems.add(numericEntry11);
                    NumericEntry numericEntry12 = new NumericEntry();
                    numericEntry12.name = "Dec";
                    Float valueOf12 = Float.valueOf(0.0f);
                    numericEntry12.score = valueOf12;
                    progressItems.add(numericEntry12);
                }
            }
        }
        Bundle arguments4;
        Bundle arguments5;
        String string;
        Bundle arguments6;
        String string2;
        Bundle arguments7;
        String string3;
        Boolean bool;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            bool = ViewUtils.isNetworkAvailable(activity);
        } else {
            bool = null;
        }
        boolean booleanValue = bool.booleanValue();
        String str;
        // The type checks below are exclusive and run in order, so the first match wins and at
        // most one request is started.
        if (booleanValue) {
            Bundle arguments8 = getArguments();
            // This check is a case-insensitive substring match, so any type containing "Student's
            // Academic" lands here. The checks after it need an exact, case-sensitive match.
            if (kotlin.text.StringsKt.contains(String.valueOf(arguments8 != null ? arguments8.getString("type") : null), (CharSequence) "Student's Academic", true)) {
                ReportAnalysisViewModel reportAnalysisViewModel = getViewModel();
                arguments4 = getArguments();
                if (arguments4 != null) {
                    string3 = arguments4.getString("groupId");
                } else {
                    string3 = null;
                }
                // groupId must be a decimal integer string. Integer.parseInt throws
                // NumberFormatException for null or any other text, and it does so before loading
                // is switched on.
                int parseInt = Integer.parseInt(string3);
                arguments5 = getArguments();
                if (arguments5 != null) {
                    string = arguments5.getString("month");
                } else {
                    string = null;
                }
                // A missing month or year is sent as the text null, since String.valueOf yields
                // that for a null reference.
                String valueOf2 = String.valueOf(string);
                arguments6 = getArguments();
                if (arguments6 != null) {
                    string2 = arguments6.getString("year");
                } else {
                    string2 = null;
                }
                String valueOf3 = String.valueOf(string2);
                // setLoading(true) runs before the subscription starts, so the loading state is
                // already set if the request finishes straight away.
                reportAnalysisViewModel.setLoading(true);
                // applySchedulers is given the view model's scheduler, and the returned Disposable
                // goes into the view model's disposables rather than being held by the fragment.
                io.reactivex.disposables.Disposable disposable = ViewUtils.applySchedulers(reportAnalysisViewModel.reportService.getStudentAcademicReport(parseInt, valueOf2, valueOf3), reportAnalysisViewModel.scheduler).subscribe(new StudentAcademicSuccess(reportAnalysisViewModel), new StudentAcademicError(reportAnalysisViewModel));
                ViewUtils.addTo(disposable, reportAnalysisViewModel.disposables);
            } else {
                Bundle arguments9 = getArguments();
                // Unlike the academic check above, this type must match exactly, case included.
                if (Objects.equals(arguments9 != null ? arguments9.getString("type") : null, (Object) "Student's Attendance")) {
                    ReportAnalysisViewModel reportAnalysisViewModel2 = getViewModel();
                    arguments4 = getArguments();
                    if (arguments4 != null) {
                        string3 = arguments4.getString("groupId");
                    } else {
                        string3 = null;
                    }
                    int parseInt2 = Integer.parseInt(string3);
                    arguments5 = getArguments();
                    if (arguments5 != null) {
                        string = arguments5.getString("month");
                    } else {
                        string = null;
                    }
                    String valueOf4 = String.valueOf(string);
                    arguments6 = getArguments();
                    if (arguments6 != null) {
                        string2 = arguments6.getString("year");
                    } else {
                        string2 = null;
                    }
                    String valueOf5 = String.valueOf(string2);
                    reportAnalysisViewModel2.setLoading(true);
                    io.reactivex.disposables.Disposable disposable2 = ViewUtils.applySchedulers(reportAnalysisViewModel2.reportService.getStudentAttendanceReport(parseInt2, valueOf4, valueOf5), reportAnalysisViewModel2.scheduler).subscribe(new StudentAttendanceSuccess(reportAnalysisViewModel2), new StudentAttendanceError(reportAnalysisViewModel2));
                    ViewUtils.addTo(disposable2, reportAnalysisViewModel2.disposables);
                } else {
                    Bundle arguments10 = getArguments();
                    if (Objects.equals(arguments10 != null ? arguments10.getString("type") : null, (Object) "Student's Assignment")) {
                        ReportAnalysisViewModel reportAnalysisViewModel3 = getViewModel();
                        arguments4 = getArguments();
                        if (arguments4 != null) {
                            string3 = arguments4.getString("groupId");
                        } else {
                            string3 = null;
                        }
                        int parseInt3 = Integer.parseInt(string3);
                        arguments5 = getArguments();
                        if (arguments5 != null) {
                            string = arguments5.getString("month");
                        } else {
                            string = null;
                        }
                        String valueOf6 = String.valueOf(string);
                        arguments6 = getArguments();
                        if (arguments6 != null) {
                            string2 = arguments6.getString("year");
                        } else {
                            string2 = null;
                        }
                        String valueOf7 = String.valueOf(string2);
                        reportAnalysisViewModel3.setLoading(true);
                        io.reactivex.disposables.Disposable disposable3 = ViewUtils.applySchedulers(reportAnalysisViewModel3.reportService.getStudentAssignmentReport(parseInt3, valueOf6, valueOf7), reportAnalysisViewModel3.scheduler).subscribe(new StudentAssignmentSuccess(reportAnalysisViewModel3), new StudentAssignmentError(reportAnalysisViewModel3));
                        ViewUtils.addTo(disposable3, reportAnalysisViewModel3.disposables);
                    } else {
                        Bundle arguments11 = getArguments();
                        if (Objects.equals(arguments11 != null ? arguments11.getString("type") : null, (Object) "Assignment")) {
                            ReportAnalysisViewModel reportAnalysisViewModel4 = getViewModel();
                            arguments4 = getArguments();
                            if (arguments4 != null) {
                                string3 = arguments4.getString("groupId");
                            } else {
                                string3 = null;
                            }
                            int parseInt4 = Integer.parseInt(string3);
                            arguments5 = getArguments();
                            if (arguments5 != null) {
                                string = arguments5.getString("date");
                            } else {
                                string = null;
                            }
                            String valueOf8 = String.valueOf(string);
                            arguments6 = getArguments();
                            if (arguments6 != null) {
                                string2 = arguments6.getString("month");
                            } else {
                                string2 = null;
                            }
                            String valueOf9 = String.valueOf(string2);
                            arguments7 = getArguments();
                            if (arguments7 != null) {
                                str = arguments7.getString("year");
                            } else {
                                str = null;
                            }
                            String valueOf10 = String.valueOf(str);
                            reportAnalysisViewModel4.setLoading(true);
                            // The service takes month before date, the reverse of the order the
                            // arguments are read. Example: groupId "12", date "5", month "3" gives
                            // getAssignmentReport(12, "3", "5", year).
                            io.reactivex.disposables.Disposable disposable4 = ViewUtils.applySchedulers(reportAnalysisViewModel4.reportService.getAssignmentReport(parseInt4, valueOf9, valueOf8, valueOf10), reportAnalysisViewModel4.scheduler).subscribe(new AssignmentSuccess(reportAnalysisViewModel4), new AssignmentError(reportAnalysisViewModel4));
                            ViewUtils.addTo(disposable4, reportAnalysisViewModel4.disposables);
                        } else {
                            Bundle arguments12 = getArguments();
                            if (Objects.equals(arguments12 != null ? arguments12.getString("type") : null, (Object) "Class Test")) {
                                ReportAnalysisViewModel reportAnalysisViewModel5 = getViewModel();
                                arguments4 = getArguments();
                                if (arguments4 != null) {
                                    string3 = arguments4.getString("groupId");
                                } else {
                                    string3 = null;
                                }
                                arguments5 = getArguments();
                                if (arguments5 != null) {
                                    string = arguments5.getString("date");
                                } else {
                                    string = null;
                                }
                                String valueOf11 = String.valueOf(string);
                                reportAnalysisViewModel5.setLoading(true);
                                // Class Test sends groupId as the raw string, without parsing,
                                // plus only the date. A missing groupId is passed as null, while a
                                // missing date becomes the text null.
                                io.reactivex.disposables.Disposable disposable5 = ViewUtils.applySchedulers(reportAnalysisViewModel5.reportService.getClassTestReport(string3, valueOf11), reportAnalysisViewModel5.scheduler).subscribe(new ClassTestSuccess(reportAnalysisViewModel5), new ClassTestError(reportAnalysisViewModel5));
                                ViewUtils.addTo(disposable5, reportAnalysisViewModel5.disposables);
                            } else {
                                Bundle arguments13 = getArguments();
                                if (Objects.equals(arguments13 != null ? arguments13.getString("type") : null, (Object) "Attendance")) {
                                    arguments4 = getArguments();
                                    // The yearly case was filled earlier in this method. Here it
                                    // is configured and drawn and the method returns, so no
                                    // attendance request is made and the final draw is skipped.
                                    if (Objects.equals(arguments4 != null ? arguments4.getString("month") : null, (Object) "0")) {
                                        arguments5 = getArguments();
                                        if (!Objects.equals(arguments5 != null ? arguments5.getString("year") : null, (Object) "0")) {
                                            configureChart();
                                            drawChart(progressItems);
                                            return;
                                        }
                                    }
                                    ReportAnalysisViewModel reportAnalysisViewModel6 = getViewModel();
                                    arguments = getArguments();
                                    if (arguments != null) {
                                        string3 = arguments.getString("groupId");
                                    } else {
                                        string3 = null;
                                    }
                                    int parseInt5 = Integer.parseInt(string3);
                                    arguments4 = getArguments();
                                    if (arguments4 != null) {
                                        string = arguments4.getString("date");
                                    } else {
                                        string = null;
                                    }
                                    String valueOf12 = String.valueOf(string);
                                    arguments5 = getArguments();
                                    if (arguments5 != null) {
                                        string2 = arguments5.getString("month");
                                    } else {
                                        string2 = null;
                                    }
                                    String valueOf13 = String.valueOf(string2);
                                    arguments7 = getArguments();
                                    if (arguments7 != null) {
                                        str = arguments7.getString("year");
                                    } else {
                                        str = null;
                                    }
                                    String valueOf14 = String.valueOf(str);
                                    reportAnalysisViewModel6.setLoading(true);
                                    // Month again comes before date, as in the Assignment request.
                                    io.reactivex.disposables.Disposable disposable6 = ViewUtils.applySchedulers(reportAnalysisViewModel6.reportService.getAttendanceReport(parseInt5, valueOf13, valueOf12, valueOf14), reportAnalysisViewModel6.scheduler).subscribe(new AttendanceSuccess(reportAnalysisViewModel6), new AttendanceError(reportAnalysisViewModel6));
                                    ViewUtils.addTo(disposable6, reportAnalysisViewModel6.disposables);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Offline, no request is made. The toast appears and the draw below still runs,
            // showing whatever progressItems already holds, such as the yearly months.
            ViewUtils.showToast(this, R.string.err_no_internet);
        }
        // drawChart draws nothing while the list is empty; the observers draw again once they add
        // entries.
        configureChart();
        drawChart(progressItems);
    }

    /**
     * Empties the lookup cache but keeps the map allocated. A null map, meaning findView was never
     * called, needs no work.
     */
    @Override
    public void onViewCleared() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Static so that ReportObserver, in a separate class, and the anonymous observers can call it
     * with the fragment. It sets progressEmptyMessage to err_message, shows it and hides
     * tv_moveTo, and does not touch the chart.
     */
    public static final void showEmptyMessage(ReportAnalysisFragment fragment) {
        TextView textView = (TextView) fragment.findView(R.id.progressEmptyMessage);
        ViewUtils.show(textView);
        TextView moveTo = (TextView) fragment.findView(R.id.tv_moveTo);
        ViewUtils.hide(moveTo);
        ((TextView) fragment.findView(R.id.progressEmptyMessage)).setText(R.string.err_message);
    }

    @Override
    public void showLoading(boolean z) {
        if (z) {
            ProgressBar progressBar = (ProgressBar) findView(R.id.progress);
            ViewUtils.show(progressBar);
            return;
        }
        ProgressBar progressBar2 = (ProgressBar) findView(R.id.progress);
        ViewUtils.hide(progressBar2);
    }

    @Override
    public void showMessage(int i) {
        ViewUtils.showToast(this, i);
    }

    /* Uses each entry's name as the label of its bar. */
    public static final class ActivityLabelFormatter implements IAxisValueFormatter {
        /**
         * This is the same list object drawChart received, not a copy, so labels always match the
         * current entries by index.
         */
        public final ArrayList<NumericEntry> activities;

        public ActivityLabelFormatter(ArrayList<NumericEntry> arrayList) {
            this.activities = arrayList;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The axis value is cast to an int index, so 2.0 gives activities.get(2). The name can
            // be null when the source item had none.
            String name = this.activities.get((int) value).name;
            return name;
        }
    }

    /**
     * All three ReportAnalysisFragment observers append to progressItems and redraw; the subject
     * observer clears it first. A status
     * other than "success", including a null response, leaves the screen unchanged.
     */
    public ReportAnalysisFragment() {
        ActivityColorGenerator colorGenerator = ActivityColorGenerator.INSTANCE;
        // Created once per fragment instance, so its contents survive view recreation.
        progressItems = new ArrayList<>();
        // On success with a list, this rebuilds progressItems as one bar per subject whose item is
        // present, then redraws. Example: items Maths 72 and Science 88 give bars 0 and 1 with
        // those values.
        subjectObserver = new Observer<SubjectResponse>() {
            @Override
            public void onChanged(SubjectResponse response) {
                SubjectStatus status;
                String statusText;
                // Status is read through two nullable levels, and a missing level at either one
                // counts as not success.
                if (response != null && (status = response.status) != null) {
                    statusText = status.status;
                } else {
                    statusText = null;
                }
                if (Objects.equals(statusText, "success") && (response != null ? response.responseList : null) != null) {
                    progressItems.clear();
                    for (SubjectEntry item : (Iterable<SubjectEntry>) response.responseList) {
                        NumericEntry entry = new NumericEntry();
                        entry.name = item != null ? item.name : null;
                        // A null item gives a null score, which drawChart cannot handle, so it is
                        // not added.
                        entry.score = item != null ? Float.valueOf(item.percentage) : null;
                        if (entry.score != null) {
                            progressItems.add(entry);
                        }
                    }
                    configureChartFor(ReportAnalysisFragment.this);
                    drawChart(progressItems);
                }
            }
        };
        detailObserver = new Observer<ResponseWrapper>() {
            @Override
            public void onChanged(ResponseWrapper response) {
                StatusInfo status;
                String statusText;
                if (response != null && (status = response.attributes) != null) {
                    statusText = status.status;
                } else {
                    statusText = null;
                }
                if (Objects.equals(statusText, "success")) {
                    if ((response != null ? response.responseList : null) != null) {
                        Bundle arguments = getArguments();
                        // With month "0", this observer only switches between the two attendance
                        // layouts and draws no bar. With any other month, it hides both layouts
                        // and charts the percentage.
                        if (Objects.equals(arguments != null ? arguments.getString("month") : null, "0")) {
                            StudentScore score = response.responseList;
                            LinearLayout layout;
                            // Above 0 shows attendancelayout; 0 or below, or no attendance, shows
                            // attendanceunpresent.
                            if (score.percentage != null && score.percentage.intValue() > 0) {
                                LinearLayout shownLayout = (LinearLayout) findView(R.id.attendancelayout);
                                ViewUtils.show(shownLayout);
                                layout = (LinearLayout) findView(R.id.attendanceunpresent);
                            } else {
                                LinearLayout shownLayout = (LinearLayout) findView(R.id.attendanceunpresent);
                                ViewUtils.show(shownLayout);
                                layout = (LinearLayout) findView(R.id.attendancelayout);
                            }
                            ViewUtils.hide(layout);
                        } else {
                            LinearLayout layout = (LinearLayout) findView(R.id.attendanceunpresent);
                            ViewUtils.hide(layout);
                            LinearLayout layout2 = (LinearLayout) findView(R.id.attendancelayout);
                            ViewUtils.hide(layout2);
                            // Example: attendance 85 appends one bar with value 85, shown as 85 %,
                            // at the next free index, because the list is not cleared first.
                            NumericEntry entry = new NumericEntry();
                            // A single bar with a blank label. A null attendance adds no bar.
                            entry.name = "";
                            Integer attendance = response.responseList.percentage;
                            entry.score = attendance != null ? Float.valueOf(attendance.intValue()) : null;
                            if (attendance != null) {
                                progressItems.add(entry);
                            }
                            configureChart();
                            drawChart(progressItems);
                        }
                    } else {
                        // A success with no responseList counts as an empty report.
                        showEmptyMessage(ReportAnalysisFragment.this);
                    }
                }
            }
        };
        // Appends one bar per assignment detail that has a percentage, using its title as the
        // label, then redraws. A success whose detail list is null or empty shows the empty
        // message instead.
        assignmentObserver = new Observer<AssignmentResponse>() {
            @Override
            public void onChanged(AssignmentResponse response) {
                StatusResult status;
                String statusText;
                if (response != null && (status = response.attributes) != null) {
                    statusText = status.status;
                } else {
                    statusText = null;
                }
                if (Objects.equals(statusText, "success")) {
                    StudentAssignments assignments = response != null ? response.responseList : null;
                    Collection details = assignments.assignmentDtls;
                    if (details != null && !details.isEmpty()) {
                        for (AssignmentDetail detail : (Iterable<AssignmentDetail>) assignments.assignmentDtls) {
                            NumericEntry entry = new NumericEntry();
                            entry.name = detail != null ? detail.title : null;
                            Integer marks;
                            Float value;
                            // Example: details Essay 70 and Quiz with no percentage add a single
                            // bar, Essay at 70; Quiz is skipped.
                            if (detail != null && (marks = detail.percentage) != null) {
                                value = (float) marks.intValue();
                            } else {
                                value = null;
                            }
                            entry.score = value;
                            if (value != null) {
                                progressItems.add(entry);
                            }
                        }
                        configureChartFor(ReportAnalysisFragment.this);
                        drawChart(progressItems);
                    } else {
                        showEmptyMessage(ReportAnalysisFragment.this);
                    }
                }
            }
        };
        // Kinds 0, 2 and 1 go to attendance, class test and assessment. Each observer gets this
        // fragment, which ReportObserver casts back to add bars.
        attendanceObserver = new ReportObserver<>(0, this);
        classTestObserver = new ReportObserver<>(2, this);
        assessmentObserver = new ReportObserver<>(1, this);
    }

    /**
     * Static entry point to configureChart for ReportObserver and the anonymous observers; it does
     * nothing else.
     */
    public static final void configureChartFor(ReportAnalysisFragment reportAnalysisFragment) {
        reportAnalysisFragment.configureChart();
    }
}
