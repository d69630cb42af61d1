/*
 * Shows a student's curriculum progress as a list of per-activity progress rows and a bar chart of
 * assessment percentiles. On start and on pull-to-refresh it asks the shared ProgressViewModel's
 * repository to load data for the student id that newInstance stored in the arguments. When the
 * device is offline it shows a no-internet empty state instead. Results arrive through
 * progressObserver, which hands each Resource to applyState; that state drives the refresh
 * spinner, an error toast, the empty state, or the list and chart. Views are found through a
 * per-fragment cache keyed by id, which is emptied when the view is destroyed.
 */
package app.assessment.chart;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.material.button.MaterialButton;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.progress.ContentProgressActivity;

import app.curriculum.repository.ProgressViewModel;
import app.curriculum.repository.Activity2.ActivityProgress;
import app.ui.base3.ViewModelFragment;
import app.model.Progress;

import app.resource.Resource;
import app.retrofit.ProgressBarAnimation;
import app.common.android.ui.color.ActivityColorGenerator;

import app.util.ViewUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeoutException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.anko.internals.AnkoInternals;

import timber.log.Timber;

/**
 * The view model comes from the host activity's provider, so it is shared with other fragments of
 * that activity and outlives this one.
 */
public final class CurriculumProgressFragment extends ViewModelFragment<ProgressViewModel> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Key under which newInstance stores the student id. onStart and onRefresh read it back and
     * throw a NullPointerException if it is absent.
     */
    private static final String BUNDLE_STUDENT_ID = "com.example.education:BUNDLE_STUDENT_ID";

    /**
     * Id-to-view map used by _$_findCachedViewById. It is created on the first lookup and emptied
     * in onViewCleared.
     */
    public HashMap _$_findViewCache;
    /**
     * Generator for the colours of assessment bars whose names match no fixed colour. Each such
     * bar advances it.
     */
    public final ActivityColorGenerator chartColors = ActivityColorGenerator.INSTANCE;
    /**
     * Kept in a field so that onActivityCreated can remove this same instance before registering
     * it again.
     */
    public final Observer<Resource<Pair<List<ActivityProgress>, List<Progress>>>> progressObserver = new Observer() {
        @Override
        public void onChanged(Object it) {
            CurriculumProgressFragment.applyState(CurriculumProgressFragment.this, (Resource<Pair<List<ActivityProgress>, List<Progress>>>) it);
        }
    };

    /**
     * Applies one loading, failure or success state to the views. Success carries a pair: the
     * first list holds activity rows and the second holds assessment entries for the chart. Each
     * half is handled on its own, and the empty-state message replaces both only when both lists
     * are empty.
     */
    public static final void applyState(CurriculumProgressFragment fragment, Resource state) {
        // A null fragment is rejected with a NullPointerException before any view is touched.
        if (fragment == null) {
            throw null;
        }
        // A Progress state only toggles the swipe spinner and leaves all content as it is.
        if (state instanceof Resource.Progress) {
            boolean loading = ((Resource.Progress) state).loading;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) fragment._$_findCachedViewById(R.id.progressSwipeRefresh);
            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "progressSwipeRefresh");
            swipeRefreshLayout.setRefreshing(loading);
        } else if (state instanceof Resource.Failure) {
            Throwable exception = ((Resource.Failure) state).e;
            // Default message for any failure that is neither a network failure nor a host
            // failure.
            int messageRes = R.string.err_empty_data;
            // Connection refusals and both kinds of timeout are reported as no internet. An
            // unresolvable host gets its own message.
            if (exception instanceof ConnectException || exception instanceof SocketTimeoutException
                    || exception instanceof TimeoutException) {
                messageRes = R.string.msg_no_internet;
            } else if (exception instanceof UnknownHostException) {
                messageRes = R.string.err_server_host;
            }
            ViewUtils.toast(fragment, messageRes);
        } else if (state instanceof Resource.Success) {
            Resource.Success success = (Resource.Success) state;
            if (((List) ((Pair) success.data).getFirst()).isEmpty() && ((List) ((Pair) success.data).getSecond()).isEmpty()) {
                fragment.showEmptyState(R.string.err_empty_data, R.drawable.ic_progress_white_24dp);
            } else {
                // Clears any message left by an earlier empty or offline state before content is
                // shown.
                ViewUtils.hide(fragment._$_findCachedViewById(R.id.progressEmptyMessage));
                List activities = (List) ((Pair) success.data).getFirst();
                if (!activities.isEmpty()) {
                    // A new adapter is built on every success, so the list always shows the latest
                    // first list, and the fade-in layout animation plays over the new rows.
                    RecyclerView activityProgressList = (RecyclerView) fragment._$_findCachedViewById(R.id.activityProgressList);
                    Intrinsics.checkNotNullExpressionValue(activityProgressList, "activityProgressList");
                    ViewUtils.show(activityProgressList);
                    ((RecyclerView) fragment._$_findCachedViewById(R.id.activityProgressList)).setHasFixedSize(true);
                    ((RecyclerView) fragment._$_findCachedViewById(R.id.activityProgressList)).setLayoutAnimation(AnimationUtils.loadLayoutAnimation(fragment.getContext(), R.anim.anim_layout_fade_in));
                    RecyclerView activityProgressList2 = (RecyclerView) fragment._$_findCachedViewById(R.id.activityProgressList);
                    Intrinsics.checkNotNullExpressionValue(activityProgressList2, "activityProgressList");
                    activityProgressList2.setAdapter(new ProgressAdapter(activities, new ProgressItemClick(fragment)));
                } else {
                    // With no activity rows the list is hidden, so rows from an earlier load do
                    // not stay on screen.
                    RecyclerView activityProgressList3 = (RecyclerView) fragment._$_findCachedViewById(R.id.activityProgressList);
                    Intrinsics.checkNotNullExpressionValue(activityProgressList3, "activityProgressList");
                    ViewUtils.hide(activityProgressList3);
                }
                List progress = (List) ((Pair) success.data).getSecond();
                if (!progress.isEmpty()) {
                    // Logs only the number of assessment entries, at info level.
                    Timber.i(String.valueOf(progress.size()), new Object[0]);
                    MaterialButton assessmentProfileHeader = (MaterialButton) fragment._$_findCachedViewById(R.id.assessmentProfileHeader);
                    Intrinsics.checkNotNullExpressionValue(assessmentProfileHeader, "assessmentProfileHeader");
                    ViewUtils.show(assessmentProfileHeader);
                    BarChart assessmentBarChart = (BarChart) fragment._$_findCachedViewById(R.id.assessmentBarChart);
                    Intrinsics.checkNotNullExpressionValue(assessmentBarChart, "assessmentBarChart");
                    ViewUtils.show(assessmentBarChart);
                    // Axis labels are built from the same list as the bars, so label i and bar i
                    // refer to the same entry.
                    ActivityNameAxisFormatter formatter = new ActivityNameAxisFormatter(progress);
                    BarChart assessmentBarChart2 = (BarChart) fragment._$_findCachedViewById(R.id.assessmentBarChart);
                    Intrinsics.checkNotNullExpressionValue(assessmentBarChart2, "assessmentBarChart");
                    XAxis xAxis = assessmentBarChart2.getXAxis();
                    Intrinsics.checkNotNullExpressionValue(xAxis, "xAxis");
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawGridLines(false);
                    // Granularity 1, with one label requested per entry, puts one label under each
                    // bar: 3 entries give labels at x = 0, 1 and 2.
                    xAxis.setGranularity(1.0f);
                    xAxis.setLabelCount(progress.size());
                    xAxis.setValueFormatter(formatter);
                    // -1 is the ARGB int with every bit set, which is opaque white; the chart text
                    // uses it throughout.
                    xAxis.setTextColor(-1);
                    BarChart assessmentBarChart3 = (BarChart) fragment._$_findCachedViewById(R.id.assessmentBarChart);
                    Intrinsics.checkNotNullExpressionValue(assessmentBarChart3, "assessmentBarChart");
                    YAxis leftAxis = assessmentBarChart3.getAxisLeft();
                    // Ten labels are requested but not forced. With granularity 10 on a fixed 0 to
                    // 100 range, labels are never closer than 10 apart.
                    leftAxis.setLabelCount(10, false);
                    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                    Intrinsics.checkNotNullExpressionValue(leftAxis, "leftAxis");
                    // A fixed range keeps the scale the same from one load to the next instead of
                    // fitting it to the data.
                    leftAxis.setAxisMaximum(100.0f);
                    leftAxis.setSpaceTop(10.0f);
                    leftAxis.setAxisMinimum(0.0f);
                    leftAxis.setTextColor(-1);
                    leftAxis.setGranularity(10.0f);
                    BarChart assessmentBarChart4 = (BarChart) fragment._$_findCachedViewById(R.id.assessmentBarChart);
                    Intrinsics.checkNotNullExpressionValue(assessmentBarChart4, "assessmentBarChart");
                    ComponentBase rightAxis = assessmentBarChart4.getAxisRight();
                    Intrinsics.checkNotNullExpressionValue(rightAxis, "assessmentBarChart.axisRight");
                    // Only the left axis shows values.
                    rightAxis.setEnabled(false);
                    ArrayList<BarEntry> barEntries = new ArrayList<>();
                    ArrayList<Integer> colorList = new ArrayList<>();
                    // Walks the entries with a running index that becomes each bar's x position.
                    // The bar list and the colour list grow in step, so colour i belongs to bar i.
                    Iterator iterator = progress.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object datum = iterator.next();
                        int nextIndex = index + 1;
                        // Guards against the index wrapping negative after Integer.MAX_VALUE
                        // entries; throwIndexOverflow raises the error.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Progress item = (Progress) datum;
                        // percentile is a string parsed here. For example, "72.5" makes a bar of
                        // height 72.5 at x = index. A non-numeric string throws
                        // NumberFormatException and abandons the whole chart update.
                        barEntries.add(new BarEntry(index, Float.parseFloat(item.percentile)));
                        ActivityColorGenerator mColors = fragment.chartColors;
                        Intrinsics.checkNotNullExpressionValue(mColors, "mColors");
                        Intrinsics.checkNotNullParameter(item, "$this$color");
                        Intrinsics.checkNotNullParameter(mColors, "colors");
                        // Known activity names get a fixed bar colour, anything else a generated one
                        int color;
                        // Matching is a case-insensitive substring test and the first match wins.
                        // So "Prose and Poetry" takes the Prose colour, and "Question Bank" falls
                        // through to the question colour.
                        if (StringsKt.contains(item.activityName, "Prose", true)) {
                            color = Color.parseColor("#E12548");
                        } else if (StringsKt.contains(item.activityName, "Poetry", true)) {
                            color = Color.parseColor("#5F6BE7");
                        } else if (StringsKt.contains(item.activityName, "Grammar", true)) {
                            color = Color.parseColor("#00B897");
                        } else if (StringsKt.contains(item.activityName, "Drama", true)) {
                            color = Color.parseColor("#FFA400");
                        } else if (StringsKt.contains(item.activityName, "Writing", true)) {
                            color = Color.parseColor("#7030A0");
                        } else if (StringsKt.contains(item.activityName, "question", true)) {
                            color = Color.parseColor("#FBB611");
                        } else {
                            // Unmatched names take the generator's next colour, so their colour
                            // depends on how many colours were drawn before.
                            color = mColors.nextColor();
                        }
                        colorList.add(Integer.valueOf(color));
                        index = nextIndex;
                    }
                    BarDataSet barDataSet = new BarDataSet(barEntries, "Assessment profile");
                    // Tapping a bar does not highlight it.
                    barDataSet.setHighlightEnabled(false);
                    barDataSet.setColors(colorList);
                    ArrayList dataSets = new ArrayList<>();
                    dataSets.add(barDataSet);
                    BarData data = new BarData(dataSets);
                    data.setValueTextSize(10.0f);
                    // DecimalFormat "00" pads to at least two digits and drops fractions using
                    // half-even rounding: 7.4 shows as 07, 72.5 as 72 and 100 as 100.
                    data.setValueFormatter(new PercentFormatter(new DecimalFormat("00")));
                    data.setValueTextColor(-1);
                    // Each bar spans 0.8 of the one-unit x spacing, which leaves a 0.2 gap between
                    // neighbouring bars.
                    data.setBarWidth(0.8f);
                    ((BarChart) fragment._$_findCachedViewById(R.id.assessmentBarChart)).animateY(1500);
                    // Setting the data replaces whatever an earlier success drew on the chart.
                    BarChart assessmentBarChart8 = (BarChart) fragment._$_findCachedViewById(R.id.assessmentBarChart);
                    Intrinsics.checkNotNullExpressionValue(assessmentBarChart8, "assessmentBarChart");
                    assessmentBarChart8.setData(data);
                }
            }
        }
    }

    /**
     * Builds a fragment whose arguments carry the student id. The bare constructor leaves that
     * argument out, and onStart and onRefresh then fail.
     */
    public static final CurriculumProgressFragment newInstance(String studentId) {
        Intrinsics.checkNotNullParameter(studentId, "studentId");
        CurriculumProgressFragment fragment = new CurriculumProgressFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair<>(BUNDLE_STUDENT_ID, studentId)));
        return fragment;
    }

    /**
     * Opens the content progress screen for a tapped row, passing the activity id as a string and
     * the activity name as the label. It does nothing once the fragment is detached from its
     * activity.
     */
    public static final void openActivity(CurriculumProgressFragment fragment, ActivityProgress item) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Class<ContentProgressActivity> destination = ContentProgressActivity.class;
            Pair[] arguments = new Pair[2];
            arguments[0] = new Pair<>("activityId", String.valueOf(item.id));
            arguments[1] = new Pair<>("label", item.name);
            AnkoInternals.internalStartActivity(activity, destination, arguments);
        }
    }

    /**
     * Pull-to-refresh handler that repeats the onStart load and does nothing while the fragment is
     * detached. Data comes back through progressObserver, not as a return value.
     */
    @Override
    public void onRefresh() {
        if (getActivity() != null) {
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            if (ViewUtils.isNetworkAvailable(context)) {
                ProgressViewModel viewModel = getMViewModel();
                Bundle arguments = getArguments();
                String userId = arguments != null ? arguments.getString(BUNDLE_STUDENT_ID) : null;
                Intrinsics.checkNotNull((Object) userId);
                Intrinsics.checkNotNullExpressionValue(userId, "arguments?.getString(BUNDLE_STUDENT_ID)!!");
                if (viewModel == null) {
                    throw null;
                }
                Intrinsics.checkNotNullParameter(userId, "userId");
                // The repository load receives the view model's disposables along with the user
                // id.
                viewModel.repository.loadOverallProgress(userId, viewModel.disposables);
                return;
            }
            // When offline it shows the no-internet state instead of loading, which also hides the
            // list, the header and the chart.
            showEmptyState(R.string.msg_no_internet, R.drawable.ic_no_internet_100);
        }
    }

    /**
     * Replaces all content with a single message: the list, header and chart are hidden, and the
     * empty text shows messageRes with iconRes as its drawable.
     */
    public final void showEmptyState(int messageRes, int iconRes) {
        TextView progressEmptyMessage = (TextView) _$_findCachedViewById(R.id.progressEmptyMessage);
        Intrinsics.checkNotNullExpressionValue(progressEmptyMessage, "progressEmptyMessage");
        ViewUtils.show(progressEmptyMessage);
        MaterialButton assessmentProfileHeader = (MaterialButton) _$_findCachedViewById(R.id.assessmentProfileHeader);
        Intrinsics.checkNotNullExpressionValue(assessmentProfileHeader, "assessmentProfileHeader");
        ViewUtils.hide(assessmentProfileHeader);
        BarChart assessmentBarChart = (BarChart) _$_findCachedViewById(R.id.assessmentBarChart);
        Intrinsics.checkNotNullExpressionValue(assessmentBarChart, "assessmentBarChart");
        ViewUtils.hide(assessmentBarChart);
        RecyclerView activityProgressList = (RecyclerView) _$_findCachedViewById(R.id.activityProgressList);
        Intrinsics.checkNotNullExpressionValue(activityProgressList, "activityProgressList");
        ViewUtils.hide(activityProgressList);
        TextView progressEmptyMessage2 = (TextView) _$_findCachedViewById(R.id.progressEmptyMessage);
        Intrinsics.checkNotNullExpressionValue(progressEmptyMessage2, "progressEmptyMessage");
        progressEmptyMessage2.setText(ViewUtils.getString(this, messageRes));
        TextView progressEmptyMessage3 = (TextView) _$_findCachedViewById(R.id.progressEmptyMessage);
        Intrinsics.checkNotNullExpressionValue(progressEmptyMessage3, "progressEmptyMessage");
        ViewUtils.setDrawable(progressEmptyMessage3, iconRes);
    }

    /**
     * Toggles the spinner in the same way as the Progress state does in applyState.
     */
    @Override
    public void showLoading(boolean loading) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.progressSwipeRefresh);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "progressSwipeRefresh");
        swipeRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void showMessage(int messageRes) {
        ViewUtils.toast(this, messageRes);
    }

    /**
     * If no activity is attached here, no view model is set, and the later loads throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ViewModel viewModel = ViewModelProviders.of(activity).get(ProgressViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th…lumViewModel::class.java)");
            setMViewModel((ProgressViewModel) viewModel);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_progress;
    }

    @Override
    public int getMenuResId() {
        // Zero means the fragment has no options menu.
        return 0;
    }

    /**
     * Subscribes once the activity exists, tied to this fragment's lifecycle. Removing the
     * observer first keeps a single registration if this method runs again for the same fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LiveData it = (LiveData) getMViewModel().progressWithActivities.getValue();
        Observer<Resource<Pair<List<ActivityProgress>, List<Progress>>>> observer = this.progressObserver;
        it.removeObserver(observer);
        it.observe(this, observer);
    }

    /**
     * Loads on every start, so returning to the screen reloads the data. A null context throws
     * here.
     */
    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        if (ViewUtils.isNetworkAvailable(context)) {
            ProgressViewModel viewModel = getMViewModel();
            Bundle arguments = getArguments();
            String userId = arguments != null ? arguments.getString(BUNDLE_STUDENT_ID) : null;
            Intrinsics.checkNotNull((Object) userId);
            Intrinsics.checkNotNullExpressionValue(userId, "arguments?.getString(BUNDLE_STUDENT_ID)!!");
            if (viewModel == null) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(userId, "userId");
            viewModel.repository.loadOverallProgress(userId, viewModel.disposables);
            return;
        }
        showEmptyState(R.string.msg_no_internet, R.drawable.ic_no_internet_100);
    }

    /**
     * Chart styling set once per view that applyState does not repeat: values are drawn above the
     * bars, and the description, legend, pinch zoom, bar shadows and grid background are all off.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.progressSwipeRefresh)).setOnRefreshListener(this);
        ((BarChart) _$_findCachedViewById(R.id.assessmentBarChart)).setDrawBarShadow(false);
        ((BarChart) _$_findCachedViewById(R.id.assessmentBarChart)).setDrawValueAboveBar(true);
        BarChart assessmentBarChart = (BarChart) _$_findCachedViewById(R.id.assessmentBarChart);
        Intrinsics.checkNotNullExpressionValue(assessmentBarChart, "assessmentBarChart");
        ComponentBase description = assessmentBarChart.getDescription();
        Intrinsics.checkNotNullExpressionValue(description, "assessmentBarChart.description");
        description.setEnabled(false);
        ((BarChart) _$_findCachedViewById(R.id.assessmentBarChart)).setMaxVisibleValueCount(20);
        ((BarChart) _$_findCachedViewById(R.id.assessmentBarChart)).setPinchZoom(false);
        ((BarChart) _$_findCachedViewById(R.id.assessmentBarChart)).setDrawGridBackground(false);
        BarChart assessmentBarChart2 = (BarChart) _$_findCachedViewById(R.id.assessmentBarChart);
        Intrinsics.checkNotNullExpressionValue(assessmentBarChart2, "assessmentBarChart");
        ComponentBase legend = assessmentBarChart2.getLegend();
        Intrinsics.checkNotNullExpressionValue(legend, "assessmentBarChart.legend");
        legend.setEnabled(false);
    }

    /**
     * Clears the view cache so that a later view never receives references to views of the
     * destroyed one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewCleared();
    }

    @Override
    public void onViewCleared() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks views up once and caches them by id
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // Before the view exists, or after it is gone, the lookup returns null and stores
            // nothing, and the callers' null checks then throw.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // A null result from findViewById is stored too, but get returns null for it, so the
            // lookup simply runs again next time.
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }


    /**
     * Binds each activity row: its name, an icon chosen by name, an animated progress bar and a
     * percent label. The click function is handed to every view holder it creates.
     */
    public static final class ProgressAdapter extends RecyclerView.Adapter {
        public final Function1<ActivityProgress, Unit> itemClick;
        public final List<ActivityProgress> progress;

        public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
            public final Function1<ActivityProgress, Unit> itemClick;

            public ProgressViewHolder(View v, Function1<? super ActivityProgress, Unit> itemClick) {
                super(v);
                Intrinsics.checkNotNullParameter(v, "v");
                Intrinsics.checkNotNullParameter(itemClick, "itemClick");
                this.itemClick = (Function1<ActivityProgress, Unit>) itemClick;
            }
        }

        public ProgressAdapter(List<ActivityProgress> progress, Function1<? super ActivityProgress, Unit> itemClick) {
            super();
            Intrinsics.checkNotNullParameter(progress, "progress");
            Intrinsics.checkNotNullParameter(itemClick, "itemClick");
            this.progress = progress;
            this.itemClick = (Function1<ActivityProgress, Unit>) itemClick;
        }

        @Override
        public int getItemCount() {
            return this.progress.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Every row inflates the same item layout, whatever the viewType.
            return new ProgressViewHolder(ViewUtils.inflate(parent, R.layout.item_activity_progress), this.itemClick);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ProgressViewHolder holder = (ProgressViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(holder, "holder");
            ActivityProgress item = this.progress.get(position);
            Intrinsics.checkNotNullParameter(item, "progress");
            TextView textView = (TextView) holder.itemView.findViewById(R.id.activityName);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.activityName");
            textView.setText(item.name);
            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.activityIcon);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.activityIcon");
            Intrinsics.checkNotNullParameter(item, "$this$icon");
            // Uses the same first-match, case-insensitive rule as the chart colours. Names that
            // match none of the four get the vocabulary icon.
            ViewUtils.setImageResource(imageView, StringsKt.contains(item.name, "Prose", true) ? R.drawable.img_prose : StringsKt.contains(item.name, "Poetry", true) ? R.drawable.img_poetry : StringsKt.contains(item.name, "Grammar", true) ? R.drawable.img_grammar : StringsKt.contains(item.name, "Drama", true) ? R.drawable.img_drama : R.drawable.ic_vocabulary_white_24dp);
            ProgressBar progressBar = (ProgressBar) holder.itemView.findViewById(R.id.activityProgressBar);
            Intrinsics.checkNotNullExpressionValue(progressBar, "itemView.activityProgressBar");
            float activityProgress = item.getProgress();
            Intrinsics.checkNotNullParameter(progressBar, "$this$animateProgress");
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0.0f, activityProgress);
            anim.setDuration(1000);
            progressBar.startAnimation(anim);
            TextView progressText = (TextView) holder.itemView.findViewById(R.id.activityProgress);
            Intrinsics.checkNotNullExpressionValue(progressText, "itemView.activityProgress");
            // The label is the progress value followed by a percent sign.
            progressText.setText(new StringBuilder().append(item.getProgress()).append('%').toString());
            // The listener is replaced on every bind, so a recycled holder acts on its current
            // item.
            holder.itemView.setOnClickListener(new ActivityClickListener(holder, item));
        }
    }
}
