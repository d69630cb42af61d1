package app.assessment.chart;

import java.util.List;

import app.curriculum.repository.remote.response.ActivityScore;

public final class ActivityLabelAxisFormatter implements e.l.c.a.f.c {
    public final List<ActivityScore> activities;

    public ActivityLabelAxisFormatter(List<ActivityScore> activities) {
        this.activities = activities;
    }

    @Override
    public String a(float v, e.l.c.a.d.a axis) {
        // The axis value is truncated to a list index, so 2.7 gives activities.get(2). The value
        // must be between 0 and size - 1.
        return this.activities.get((int) v).label;
    }
}
