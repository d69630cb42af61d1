package app.assessment.chart;

import java.util.List;

import app.model.Progress;

public final class ActivityNameAxisFormatter implements e.l.c.a.f.c {
    public final List<Progress> activities;

    public ActivityNameAxisFormatter(List<Progress> activities) {
        this.activities = activities;
    }

    @Override
    public String a(float v, e.l.c.a.d.a axis) {
        // The axis value is truncated to an index, so 2.7 reads activities.get(2). The value must
        // stay below the list size.
        return this.activities.get((int) v).activityName;
    }
}
