/*
 * Shows GrammarWritingFragment for the dashboard activity passed in the intent's
 * "dashboardActivity" extra. Topic taps come back through IDashboardView.onItemClick, which
 * fetches the topic's contents through CurriculumApi and opens the first one in
 * MediaViewerActivity. The request's subscription is added to the ProgressViewModel's disposables,
 * so its lifetime is tied to that model's.
 */
package com.valnelor.nioseducation.ui.curriculum.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelProviders;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.viewer.MediaViewerActivity;

import app.dashboard.data.Activity2;
import app.dashboard.curriculum.GrammarWritingFragment;
import app.curriculum.CurriculumApi;
import app.curriculum.repository.Activity2.ActivityContentApi;
import app.curriculum.repository.Activity2.ActivityLevel.CurriculumTopic;
import app.curriculum.repository.MediaItem;
import app.curriculum.repository.ProgressViewModel;
import app.dashboard.curriculum.IDashboardView;
import app.scheduler.AppSchedulerProvider;
import app.ui.base2.BaseActivity;
import app.util.ViewUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class GrammarWritingActivity extends BaseActivity implements IDashboardView {

    @Override
    public int getLayoutResId() {
        return R.layout.common_container_with_app_bar;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void initScreen(final Bundle savedInstanceState) {

        // First creation only; the restored fragment keeps its arguments after recreation.
        if (savedInstanceState == null) {
            Parcelable p = getIntent().getParcelableExtra("dashboardActivity");
            // The extra is required; without it this check throws and the screen never starts.
            Intrinsics.checkNotNull(p);
            Intrinsics.checkNotNullExpressionValue(p, "intent.getParcelableExtr\u2026y>(\"dashboardActivity\")!!");
            Activity2 activity =(Activity2) p;
            Intrinsics.checkNotNullParameter(activity, "activity");
            GrammarWritingFragment fragment = new GrammarWritingFragment();
            // The activity reaches the fragment as its arguments under this key.
            Bundle bundle = BundleKt.bundleOf(new Pair<>("com.valnelor.nioseducation:BUNDLE_ACTIVITY", activity));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.common_container, fragment).commit();
        }
    }

    /**
     * Opens a topic tapped in GrammarWritingFragment: the topic's contents are fetched as the curriculum's are (the
     * dashboard activity's id, with the topic's id), and the first is shown in the curriculum's media viewer. A topic
     * without contents, or a failed fetch, shows the empty-data message.
     */
    @Override
    public void onItemClick(CurriculumTopic item) {
        // Read from the intent again on each tap rather than kept in a field.
        Activity2 activity = getIntent().getParcelableExtra("dashboardActivity");
        // ViewModelProviders.of(this) is scoped to this activity, so every tap and recreation
        // share one model and its disposables.
        ProgressViewModel model = ViewModelProviders.of(this).get(ProgressViewModel.class);
        // The request passes the activity's id, the tapped topic's id and the model's student id,
        // with "0" in the other two positions.
        ViewUtils.addTo(ViewUtils.applySchedulers(CurriculumApi.Companion.getInstance().getActivityContent(
                activity.activityId, "0", item.topicId, "0", model.getStudentId()), new AppSchedulerProvider())
                .subscribe(response -> {
                    if (response.contents == null || response.contents.isEmpty()) {
                        Toast.makeText(this, R.string.err_empty_data, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the first item is shown; any further contents are ignored.
                    ActivityContentApi content = response.contents.get(0);
                    MediaItem media = new MediaItem(content.fileType, content.name, content.contentId, "",
                            content.filePath, content.fileType, content.extension, content.fileName);
                    startActivity(new Intent(this, MediaViewerActivity.class)
                            .putExtra("com.valnelor.nioseducation:EXTRA_SELECTED_SUGGESTION", media));
                }, error -> {
                    // The failure is logged before the user sees the message.
                    Timber.e(error);
                    Toast.makeText(this, R.string.err_empty_data, Toast.LENGTH_SHORT).show();
                }), model.disposables);
    }
}
