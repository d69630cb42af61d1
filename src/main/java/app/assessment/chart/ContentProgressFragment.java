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
import com.valnelor.nioseducation.R;

import app.curriculum.repository.CurriculumViewModel;
import app.curriculum.repository.remote.response.ActivityScore;
import app.resource.Resource;
import app.retrofit.util.ActivityColorGenerator;
import app.ui.base3.ViewModelFragment;
import app.ui.viewmodel.BaseViewModel;

import j.a.a.b.g.i_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

import o.h;
import o.x.c.j_2;

/**
 * Shows one activity's assessment scores as a bar chart. The data comes from the
 * progressDetailsState of the CurriculumViewModel shared with the host activity.
 */
public final class ContentProgressFragment extends ViewModelFragment<CurriculumViewModel> {

    public HashMap viewCache;
    public final Observer<Resource<h<String, List<ActivityScore>>>> activityObserver;

    /**
     * An empty list does nothing and leaves the chart as it was. Otherwise each ActivityScore
     * becomes one bar whose x value is its list position.
     */
    public static final void showAssessmentChart(ContentProgressFragment fragment, List activities) {
        if (!activities.isEmpty()) {
            ((BarChart) fragment.findViewCached(R.id.assessmentBarChart)).setMaxVisibleValueCount(activities.size());
            v.a.a.d.c(String.valueOf(activities.size()), new Object[0]);
            BarChart assessmentBarChart = (BarChart) fragment.findViewCached(R.id.assessmentBarChart);
            i_2.f(assessmentBarChart);
            //xAxis config
            ActivityLabelAxisFormatter labelFormatter = new ActivityLabelAxisFormatter(activities);
            e.l.c.a.c.b assessmentBarChart2 = (BarChart) fragment.findViewCached(R.id.assessmentBarChart);
            e.l.c.a.d.h xAxis = assessmentBarChart2.getXAxis();
            xAxis.P = e.l.c.a.d.h.a.BOTTOM;
            xAxis.t = false;
            xAxis.c(1.0f);
            xAxis.b(activities.size());
            // Labels are looked up by x position. That works only because bars are added at x = 0
            // to size - 1 below.
            xAxis.g = labelFormatter;
            xAxis.f = -1;

            //left axis
            e.l.c.a.c.a assessmentBarChart3 = (BarChart) fragment.findViewCached(R.id.assessmentBarChart);
            e.l.c.a.d.i_2 leftAxis = assessmentBarChart3.getAxisLeft();
            leftAxis.b(10);
            leftAxis.s = false;
            leftAxis.R = e.l.c.a.d.i_2.b.OUTSIDE_CHART;
            leftAxis.a(100.0f);
            leftAxis.P = 10.0f;
            leftAxis.b(0.0f);
            leftAxis.f = -1;
            leftAxis.c(10.0f);
            //disable right axis
            e.l.c.a.c.a assessmentBarChart5 = (BarChart) fragment.findViewCached(R.id.assessmentBarChart);
            e.l.c.a.d.b rightAxis = assessmentBarChart5.getAxisRight();
            rightAxis.a_4 = false;
            ArrayList<e.l.c.a.e.c> values = new ArrayList<>();
            ArrayList colors = new ArrayList();
            int index = 0;
            for (Object item : activities) {
                int nextIndex = index + 1;
                // The index can go negative only after int overflow, past Integer.MAX_VALUE items.
                if (index < 0) {
                    m.a.v.d.a();
                    throw null;
                }
                ActivityScore it = (ActivityScore) item;
                // an empty score is drawn as zero
                values.add(new e.l.c.a.e.c(index, (it.score.length() == 0 ? 1 : 0) != 0 ? 0.0f : Float.parseFloat(it.score)));
                index = nextIndex;
            }

            e.l.c.a.e.e_2 barDataSet = new e.l.c.a.e.b(values, "Assessment profile");
            barDataSet.n = false;
            barDataSet.a_4 = colors;
            ArrayList dataSets = new ArrayList();
            dataSets.add(barDataSet);
            e.l.c.a.e.a barData = new e.l.c.a.e.a(dataSets);
            barData.a(10.0f);
            // The pattern "00" gives at least two digits and no fraction, with half-even rounding.
            // For example, 7.6 shows as 08 and 72.5 as 72.
            barData.a(new e.l.c.a.f.e_2(new DecimalFormat("00")));
            barData.b(-1);
            barData.j = 1.0f;
            ((BarChart) fragment.findViewCached(R.id.assessmentBarChart)).b(1500);
            e.l.c.a.c.b barChart1 = (BarChart) fragment.findViewCached(R.id.assessmentBarChart);
            barChart1.setData(barData);
        }
    }

    /**
     * Static entry point that the observer uses to show the empty state.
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
        i_2.e(this, messageId);
    }

    // hides the chart and the list and shows the message with its icon instead
    public final void showEmptyMessage(int messageId, int iconId) {
        TextView progressEmptyMessage = (TextView) findViewCached(R.id.progressEmptyMessage);
        i_2.f(progressEmptyMessage);
        BarChart assessmentBarChart = (BarChart) findViewCached(R.id.assessmentBarChart);
        i_2.b(assessmentBarChart);
        RecyclerView activityProgressList = (RecyclerView) findViewCached(R.id.activityProgressList);
        i_2.b(activityProgressList);
        TextView progressEmptyMessage2 = (TextView) findViewCached(R.id.progressEmptyMessage);
        progressEmptyMessage2.setText(i_2.d(this, messageId));
        TextView progressEmptyMessage3 = (TextView) findViewCached(R.id.progressEmptyMessage);
        i_2.a(progressEmptyMessage3, iconId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity it = getActivity();
        if (it != null) {
            // The view model is scoped to the activity, so this fragment shares one
            // CurriculumViewModel with the host. With no activity, no view model is set.
            ViewModel curriculumViewModel = ViewModelProviders.of(it).get(CurriculumViewModel.class);
            setViewModel((BaseViewModel) curriculumViewModel);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BarChart) findViewCached(R.id.assessmentBarChart)).setDrawBarShadow(false);
        ((BarChart) findViewCached(R.id.assessmentBarChart)).setDrawValueAboveBar(true);
        e.l.c.a.c.b barChart = (BarChart) findViewCached(R.id.assessmentBarChart);
        e.l.c.a.d.b description = barChart.getDescription();
        description.a_4 = false;
        ((BarChart) findViewCached(R.id.assessmentBarChart)).setDrawGridBackground(false);
        ((BarChart) findViewCached(R.id.assessmentBarChart)).setPinchZoom(false);
        ViewGroup assessmentBarChart = (BarChart) findViewCached(R.id.assessmentBarChart);
        assessmentBarChart.setTouchscreenBlocksFocus(false);
        BarChart chart = (BarChart) findViewCached(R.id.assessmentBarChart);

        // zoom 1.4x around the centre of the content area
        e.l.c.a.l.j_2 viewPortHandler = chart.H;
        e.l.c.a.l.e_2 zoomCenter = e.l.c.a.l.e_2.a(viewPortHandler.b.centerX(), viewPortHandler.b.centerY());
        e.l.c.a.l.j_2 viewPortHandler2 = chart.H;
        float centerX = zoomCenter.b;
        float centerY = -zoomCenter.c;
        Matrix zoomMatrix = chart.y0;
        zoomMatrix.reset();
        zoomMatrix.set(viewPortHandler2.a);
        zoomMatrix.postScale(1.4f, 1.4f, centerX, centerY);
        chart.H.a(chart.y0, chart, false);
        e.l.c.a.l.e_2.d.a(zoomCenter);
        chart.c();
        chart.postInvalidate();

        ((BarChart) findViewCached(R.id.assessmentBarChart)).a(2.98f, 0.0f, 2.98f, 0.0f);
        e.l.c.a.c.b assessmentBarChart2 = (BarChart) findViewCached(R.id.assessmentBarChart);
        e.l.c.a.d.b legend = assessmentBarChart2.getLegend();
        legend.a_4 = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The state's value is itself a LiveData and must be non-null by the time this runs.
        LiveData progressState = (LiveData) ((CurriculumViewModel) getViewModel()).progressDetailsState.getValue();
        Observer observer = this.activityObserver;
        // Removing the observer first keeps it registered only once, even if this method runs
        // again for the same fragment.
        progressState.removeObserver(observer);
        progressState.observe(this, observer);
    }

    /**
     * Caches view lookups by id until onViewCleared runs. With no root view it returns null and
     * caches nothing. An id that is not found is stored as null and looked up again on the next
     * call.
     */
    public View findViewCached(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(resId);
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
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewCleared();
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle arguments = this.getArguments();
        // String.valueOf turns a missing "lebel" argument into the text "null", and that text
        // becomes the title.
        this.setActionBarTitle(String.valueOf(arguments != null ? arguments.getString("lebel") : null));
        Context context = this.getContext();
        j_2.a(context);
        if (i_2.d(context)) {
            CurriculumViewModel viewModel = (CurriculumViewModel) this.getViewModel();
            arguments = this.getArguments();
            // A missing argument is likewise passed on as the string "null".
            String activityId = String.valueOf(arguments != null ? arguments.getString("activityId") : null);
            arguments = this.getArguments();
            String activityName = String.valueOf(arguments != null ? arguments.getString("lebel") : null);
            // This runs on every onStart, so each return to the screen fetches the progress again.
            viewModel.repository.fetchActivityProgress(activityId, activityName, viewModel.progressDetailsData(), viewModel.compositeDisposable);
        } else {
            this.showEmptyMessage(R.string.msg_no_internet, 2131231097);
        }
    }

    public ContentProgressFragment() {
        ActivityColorGenerator colorGenerator = ActivityColorGenerator.DEFAULT;
        this.activityObserver = new Observer() {
            @Override
            public void onChanged(Object value) {
                Resource it = (Resource) value;
                // A Progress with loading set to false does nothing here. showLoading is empty as
                // well.
                if (it instanceof Resource.Progress) {
                    if (((Resource.Progress) it).loading) {
                        i_2.a(ContentProgressFragment.this, "Fetching activity progress report");
                    }
                } else if (it instanceof Resource.Failure) {
                    ContentProgressFragment fragment = ContentProgressFragment.this;
                    Throwable exception = ((Resource.Failure) it).exception;
                    int messageId = R.string.err_activity_progress_report;
                    // Connection and timeout failures map to the no-internet message. An unknown
                    // host maps to the server-host message. Anything else gets the generic report
                    // error.
                    if (exception instanceof ConnectException || exception instanceof SocketTimeoutException
                            || exception instanceof TimeoutException) {
                        messageId = R.string.msg_no_internet;
                    } else if (exception instanceof UnknownHostException) {
                        messageId = R.string.err_server_host;
                    }
                    i_2.e(fragment, messageId);
                } else if (it instanceof Resource.Success) {
                    Resource.Success success = (Resource.Success) it;
                    // The empty state shows only when both the string and the list are empty. An
                    // empty list with a non-empty string goes to showAssessmentChart, which then
                    // draws nothing.
                    if (((CharSequence) ((h) success.data).o_3).length() == 0
                            && ((List) ((h) success.data).p).isEmpty()) {
                        ContentProgressFragment.showEmptyState(ContentProgressFragment.this, R.string.err_empty_data, R.drawable.ic_progress_white_24dp);
                    } else {
                        ContentProgressFragment.showAssessmentChart(ContentProgressFragment.this, (List) ((h) success.data).p);
                    }
                }
            }
        };
    }
}
