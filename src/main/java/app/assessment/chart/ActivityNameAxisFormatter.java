/*
 * Turns a chart x-axis value into the activityName of the Progress entry at that position,
 * truncating the value to an int index, e.g. 1.9 reads entry 1.
 */
package app.assessment.chart;

import java.util.List;

import app.model.Progress;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public final class ActivityNameAxisFormatter implements IAxisValueFormatter {
    public final List<Progress> activities;

    public ActivityNameAxisFormatter(List<Progress> activities) {
        this.activities = activities;
    }

    @Override
    public String getFormattedValue(float v, AxisBase axis) {
        return this.activities.get((int) v).activityName;
    }
}
