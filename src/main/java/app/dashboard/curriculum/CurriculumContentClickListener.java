/*
 * Handles a tap on a curriculum topic for a GrammarWritingFragment. On each click it reads the
 * owner's dashboard Activity2 and builds a repository Activity2 from its id and description. It
 * also builds an ActivityContentApi from the topic's id and name, with the remaining fields set to
 * null.
 */
package app.dashboard.curriculum;

import android.view.View;

import app.dashboard.data.Activity2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for a curriculum topic.
 */
public final class CurriculumContentClickListener implements View.OnClickListener {

    public final GrammarWritingFragment owner;
    public final app.curriculum.repository.Activity2.ActivityLevel.CurriculumTopic item;

    public CurriculumContentClickListener(GrammarWritingFragment owner, app.curriculum.repository.Activity2.ActivityLevel.CurriculumTopic item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // If the owner returns null, throwUninitializedPropertyAccessException always throws,
        // naming "mDashboardActivity"; the throw null after it cannot be reached.
        Activity2 dashboardactivity = owner.getAttachments();
        if (dashboardactivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDashboardActivity");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(dashboardactivity, "$this$toCurriculumActivity");
        // Only the dashboard activity's id and description carry over, and the third constructor
        // argument is null.
        app.curriculum.repository.Activity2 curriculumactivity = new app.curriculum.repository.Activity2(dashboardactivity.activityId, dashboardactivity.activityDescription, null);

        app.curriculum.repository.Activity2.ActivityLevel.CurriculumTopic curriculumtopic = item;
        Intrinsics.checkParameterIsNotNull(curriculumtopic, "$this$toCurriculumContent");
        // Only the topic's id and name carry over, and the other four constructor arguments are
        // null.
        app.curriculum.repository.Activity2.ActivityContentApi activitycontentapi = new app.curriculum.repository.Activity2.ActivityContentApi(curriculumtopic.topicId, curriculumtopic.topicName, null, null, null, null);

    }
}
