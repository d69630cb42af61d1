/*
 * Turns a chart x-axis value into the label of the ActivityContentProgress at that list position,
 * so bars placed at x = index show their item's label.
 */
package app.assessment.chart;

import java.util.List;

import app.curriculum.repository.Activity2.ActivityContentApi.ActivityContentProgress;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public final class ActivityLabelAxisFormatter implements IAxisValueFormatter {
    public final List<ActivityContentProgress> activities;

    public ActivityLabelAxisFormatter(List<ActivityContentProgress> activities) {
        this.activities = activities;
    }

    @Override
    public String getFormattedValue(float v, AxisBase axis) {
        // The float is truncated to an index, e.g. 2.7 reads item 2; a value outside 0 to size-1
        // makes List.get throw.
        return this.activities.get((int) v).label;
    }
}
