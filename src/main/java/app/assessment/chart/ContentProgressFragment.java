/*
 * Displays one activity's per-item assessment scores as a bar chart, or a text-and-icon message in
 * its place when there is nothing to show. onStart requests the report through the view model's
 * repository when the network is up; the fragment reacts to results only in activityObserver,
 * which onActivityCreated attaches to the state LiveData. The observer turns progress into a
 * toast, failures into a toast chosen by exception type, and success into either the empty state
 * or a chart built by showAssessmentChart. Views are looked up through findViewCached, whose map
 * is emptied when the fragment's view is destroyed.
 */
package app.assessment.chart;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.valnelor.nioseducation.R;

import app.curriculum.repository.ProgressViewModel;
import app.curriculum.repository.Activity2.ActivityContentApi.ActivityContentProgress;
import app.resource.Resource;
import app.common.android.ui.color.ActivityColorGenerator;
import app.ui.base3.ViewModelFragment;
import app.util.ViewUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Shows one activity's assessment scores as a bar chart. The data comes from the
 * progressDetailsState of the ProgressViewModel shared with the host activity.
 */
public final class ContentProgressFragment extends ViewModelFragment<ProgressViewModel> {

    /**
     * Maps layout ids to views already found; it is created on first lookup and emptied in
     * onDestroyView, so views from an old hierarchy are not handed out after the view is
     * recreated.
     */
    public HashMap viewCache;
    /**
     * Built once in the constructor so the very same instance can be removed and re-added, which
     * keeps a single registration across repeated onActivityCreated calls.
     */
    public final Observer<Resource<Pair<String, List<ActivityContentProgress>>>> activityObserver;

    /**
     * Configures and fills the chart from a list whose elements must be ActivityContentProgress.
     * An empty list does nothing at all: the chart, the empty message and any earlier data stay as
     * they were.
     */
    public static final void showAssessmentChart(ContentProgressFragment fragment, List activities) {
        if (!activities.isEmpty()) {
            ((BarChart) fragment.findViewCached(R.id.assessmentBarChart)).setMaxVisibleValueCount(activities.size());
            Timber.i(String.valueOf(activities.size()), new Object[0]);
            BarChart assessmentBarChart = (BarChart) fragment.findViewCached(R.id.assessmentBarChart);
            ViewUtils.show(assessmentBarChart);
            ViewUtils.hide(fragment.findViewCached(R.id.progressEmptyMessage));
            //xAxis config
            ActivityLabelAxisFormatter labelFormatter = new ActivityLabelAxisFormatter(activities);
            BarChart assessmentBarChart2 = (BarChart) fragment.findViewCached(R.id.assessmentBarChart);
            XAxis xAxis = assessmentBarChart2.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Granularity 1 with one label per item keeps labels on whole-number positions, one
            // under each bar.
            xAxis.setGranularity(1.0f);
            xAxis.setLabelCount(activities.size());
            xAxis.setValueFormatter(labelFormatter);
            // -1 is the ARGB int of opaque white.
            xAxis.setTextColor(-1);

            //left axis
            BarChart assessmentBarChart3 = (BarChart) fragment.findViewCached(R.id.assessmentBarChart);
            YAxis leftAxis = assessmentBarChart3.getAxisLeft();
            // Ten labels over a fixed 0 to 100 range in steps of 10 put ticks at 0, 10, ..., 100,
            // so scores read as percentages.
            leftAxis.setLabelCount(10, false);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setAxisMaximum(100.0f);
            leftAxis.setSpaceTop(10.0f);
            leftAxis.setAxisMinimum(0.0f);
            leftAxis.setTextColor(-1);
            leftAxis.setGranularity(10.0f);
            //disable right axis
            BarChart assessmentBarChart5 = (BarChart) fragment.findViewCached(R.id.assessmentBarChart);
            ComponentBase rightAxis = assessmentBarChart5.getAxisRight();
            rightAxis.setEnabled(false);
            ArrayList<BarEntry> values = new ArrayList<>();
            ArrayList colors = new ArrayList();
            int index = 0;
            // Adds one entry per item at x equal to its index, e.g. the third item sits at x = 2.
            for (Object item : activities) {
                int nextIndex = index + 1;
                // index goes negative only if the counter wraps past Integer.MAX_VALUE; the loop
                // then stops by throwing rather than plotting at negative x.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ActivityContentProgress it = (ActivityContentProgress) item;
                // an empty score is drawn as zero
                values.add(new BarEntry(index, (it.score.length() == 0 ? 1 : 0) != 0 ? 0.0f : Float.parseFloat(it.score)));
                index = nextIndex;
            }

            DataSet barDataSet = new BarDataSet(values, "Assessment profile");
            barDataSet.setHighlightEnabled(false);
            if (!colors.isEmpty()) {
                barDataSet.setColors(colors);
            }
            ArrayList dataSets = new ArrayList();
            dataSets.add(barDataSet);
            BarData barData = new BarData(dataSets);
            barData.setValueTextSize(10.0f);
            // Values are rounded to at least two digits and PercentFormatter then appends a
            // percent sign, e.g. 7.4 shows as 07 and 85.6 as 86.
            barData.setValueFormatter(new PercentFormatter(new DecimalFormat("00")));
            barData.setValueTextColor(-1);
            // A width of 1 fills the whole unit between neighbouring x positions, so adjacent bars
            // touch.
            barData.setBarWidth(1.0f);
            ((BarChart) fragment.findViewCached(R.id.assessmentBarChart)).animateY(1500);
            BarChart barChart1 = (BarChart) fragment.findViewCached(R.id.assessmentBarChart);
            barChart1.setData(barData);
        }
    }

    /**
     * Used by the observer for the empty-data case; it only forwards to showEmptyMessage.
     */
    public static final void showEmptyState(ContentProgressFragment fragment, int messageId, int iconId) {
        fragment.showEmptyMessage(messageId, iconId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_contentprogress;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void showLoading(boolean loading) {
    }

    @Override
    public void showMessage(int messageId) {
        ViewUtils.toast(this, messageId);
    }

    // hides the chart and the list and shows the message with its icon instead
    public final void showEmptyMessage(int messageId, int iconId) {
        TextView progressEmptyMessage = (TextView) findViewCached(R.id.progressEmptyMessage);
        ViewUtils.show(progressEmptyMessage);
        BarChart assessmentBarChart = (BarChart) findViewCached(R.id.assessmentBarChart);
        ViewUtils.hide(assessmentBarChart);
        RecyclerView activityProgressList = (RecyclerView) findViewCached(R.id.activityProgressList);
        ViewUtils.hide(activityProgressList);
        TextView progressEmptyMessage2 = (TextView) findViewCached(R.id.progressEmptyMessage);
        // The text is resolved here from a string resource id, so callers pass ids, not text.
        progressEmptyMessage2.setText(ViewUtils.getString(this, messageId));
        TextView progressEmptyMessage3 = (TextView) findViewCached(R.id.progressEmptyMessage);
        ViewUtils.setDrawable(progressEmptyMessage3, iconId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity it = getActivity();
        if (it != null) {
            // The view model is scoped to the activity, so this fragment shares one
            // ProgressViewModel with the host. With no activity, no view model is set.
            ViewModel curriculumViewModel = ViewModelProviders.of(it).get(ProgressViewModel.class);
            setMViewModel((ProgressViewModel) curriculumViewModel);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The settings from here on do not depend on data and are applied once per view, before
        // any result arrives.
        super.onViewCreated(view, savedInstanceState);
        ((BarChart) findViewCached(R.id.assessmentBarChart)).setDrawBarShadow(false);
        ((BarChart) findViewCached(R.id.assessmentBarChart)).setDrawValueAboveBar(true);
        BarChart barChart = (BarChart) findViewCached(R.id.assessmentBarChart);
        ComponentBase description = barChart.getDescription();
        description.setEnabled(false);
        ((BarChart) findViewCached(R.id.assessmentBarChart)).setDrawGridBackground(false);
        ((BarChart) findViewCached(R.id.assessmentBarChart)).setPinchZoom(false);
        ViewGroup assessmentBarChart = (BarChart) findViewCached(R.id.assessmentBarChart);
        assessmentBarChart.setTouchscreenBlocksFocus(false);
        BarChart chart = (BarChart) findViewCached(R.id.assessmentBarChart);

        // zoom 1.4x around the centre of the content area
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        // The point comes from a shared pool and goes back through recycleInstance once its x and
        // y have been copied out.
        MPPointF zoomCenter = MPPointF.getInstance(viewPortHandler.getContentRect().centerX(), viewPortHandler.getContentRect().centerY());
        ViewPortHandler viewPortHandler2 = chart.getViewPortHandler();
        float centerX = zoomCenter.x;
        float centerY = -zoomCenter.y;
        Matrix zoomMatrix = new Matrix();
        zoomMatrix.reset();
        // Starting from the current touch matrix keeps any existing pan or zoom, and postScale
        // applies the 1.4 factor on top of it.
        zoomMatrix.set(viewPortHandler2.getMatrixTouch());
        zoomMatrix.postScale(1.4f, 1.4f, centerX, centerY);
        // The viewport handler clamps scale and translation to the chart's limits; false skips the
        // invalidate here, which postInvalidate below covers.
        chart.getViewPortHandler().refresh(zoomMatrix, chart, false);
        MPPointF.recycleInstance(zoomCenter);
        // Offsets are recomputed after the zoom so the content area matches the new scale before
        // the redraw.
        chart.calculateOffsets();
        chart.postInvalidate();

        ((BarChart) findViewCached(R.id.assessmentBarChart)).setExtraOffsets(2.98f, 0.0f, 2.98f, 0.0f);
        BarChart assessmentBarChart2 = (BarChart) findViewCached(R.id.assessmentBarChart);
        ComponentBase legend = assessmentBarChart2.getLegend();
        legend.setEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // progressDetailsState holds the LiveData to observe, so its current value is unwrapped
        // here before observing.
        LiveData progressState = (LiveData) getMViewModel().progressDetailsState.getValue();
        Observer observer = this.activityObserver;
        // Removing first means a repeat of this callback leaves one registration; observing with
        // the fragment as owner ends delivery when the fragment is destroyed.
        progressState.removeObserver(observer);
        progressState.observe(this, observer);
    }

    /**
     * Returns null when the fragment has no view yet, and caches nothing in that case.
     */
    public View findViewCached(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // The int key is boxed to an Integer, the same key type that put stores, so lookups match.
        View view = (View) viewCache.get(resId);
        // A view that was not found is cached as null, which the next call treats as a miss and
        // looks up again.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(resId);
            viewCache.put(Integer.valueOf(resId), view);
        }
        return view;
    }

    @Override
    public void onViewCleared() {
        // viewCache is still null if no lookup has ever run.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views after the view is destroyed makes a recreated view get looked
        // up fresh.
        onViewCleared();
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle arguments = this.getArguments();
        // The title comes from the "lebel" argument; with no arguments or no such key,
        // String.valueOf turns the null into the text "null".
        this.setActionBarTitle(String.valueOf(arguments != null ? arguments.getString("lebel") : null));
        Context context = this.getContext();
        // Throws if the fragment is not attached to a context.
        Intrinsics.checkNotNull(context);
        // Without network nothing is requested and the empty message is shown directly.
        if (ViewUtils.isNetworkAvailable(context)) {
            ProgressViewModel viewModel = this.getMViewModel();
            arguments = this.getArguments();
            String activityId = String.valueOf(arguments != null ? arguments.getString("activityId") : null);
            arguments = this.getArguments();
            String activityName = String.valueOf(arguments != null ? arguments.getString("lebel") : null);
            // Nothing is returned here; the fragment reacts to the outcome only in
            // activityObserver, and the subscription joins the view model's disposables.
            viewModel.repository.loadActivityProgressReport(activityId, activityName, viewModel.getStudentId(), viewModel.disposables);
        } else {
            this.showEmptyMessage(R.string.msg_no_internet, 2131231097);
        }
    }

    public ContentProgressFragment() {
        ActivityColorGenerator colorGenerator = ActivityColorGenerator.INSTANCE;
        this.activityObserver = new Observer() {
            @Override
            public void onChanged(Object value) {
                // Resource values other than Progress, Failure and Success are ignored.
                Resource it = (Resource) value;
                if (it instanceof Resource.Progress) {
                    // A progress state whose loading is false shows nothing.
                    if (((Resource.Progress) it).loading) {
                        ViewUtils.toast(ContentProgressFragment.this, "Fetching activity progress report");
                    }
                } else if (it instanceof Resource.Failure) {
                    ContentProgressFragment fragment = ContentProgressFragment.this;
                    Throwable exception = ((Resource.Failure) it).e;
                    int messageId = R.string.err_activity_progress_report;
                    // Connection refusals and timeouts read as no internet, an unresolvable host
                    // as a server problem, and any other error as a generic report failure; e.g. a
                    // SocketTimeoutException picks msg_no_internet.
                    if (exception instanceof ConnectException || exception instanceof SocketTimeoutException
                            || exception instanceof TimeoutException) {
                        messageId = R.string.msg_no_internet;
                    } else if (exception instanceof UnknownHostException) {
                        messageId = R.string.err_server_host;
                    }
                    ViewUtils.toast(fragment, messageId);
                } else if (it instanceof Resource.Success) {
                    Resource.Success success = (Resource.Success) it;
                    // The empty state needs both an empty label and an empty list; a non-empty
                    // label with an empty list goes to showAssessmentChart, which then leaves the
                    // screen unchanged.
                    if (((CharSequence) ((Pair) success.data).getFirst()).length() == 0
                            && ((List) ((Pair) success.data).getSecond()).isEmpty()) {
                        ContentProgressFragment.showEmptyState(ContentProgressFragment.this, R.string.err_empty_data, R.drawable.ic_progress_white_24dp);
                    } else {
                        ContentProgressFragment.showAssessmentChart(ContentProgressFragment.this, (List) ((Pair) success.data).getSecond());
                    }
                }
            }
        };
    }
}
