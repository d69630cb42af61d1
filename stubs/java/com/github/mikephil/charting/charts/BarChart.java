// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), which no registry here serves: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

/** Draws one plain bar per entry, left to right by x, with the value above and the x label below. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The setting is only stored: this stub never draws a bar shadow, while MPAndroidChart draws a
     * shadow behind each bar when this is on.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = getViewPortHandler().getContentRect();
        float textSize = Utils.convertDpToPixel(mData.getValueTextSize());
        float labelSpace = textSize * 1.5f;
        float top = content.top + labelSpace;
        float bottom = content.bottom - labelSpace;
        float min = mAxisLeft.hasCustomMinimum() ? mAxisLeft.getAxisMinimum() : 0f;
        float max = mAxisLeft.hasCustomMaximum() ? mAxisLeft.getAxisMaximum() : mData.getYMax();
        if (max <= min) {
            max = min + 1f;
        }
        int count = 0;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getValues()) {
                count = Math.max(count, (int) entry.getX() + 1);
            }
        }
        if (count == 0) {
            return;
        }
        float step = content.width() / count;
        float barWidth = step * mData.getBarWidth();
        mValuePaint.setTextSize(textSize);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        IAxisValueFormatter labels = mXAxis.getValueFormatter();
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float centre = content.left + step * (entry.getX() + 0.5f);
                float share = (Math.min(entry.getY(), max) - min) / (max - min);
                float barTop = bottom - (bottom - top) * Math.max(share, 0f);
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(centre - barWidth / 2f, barTop, centre + barWidth / 2f, bottom, mBarPaint);
                if (set.isDrawValuesEnabled() && set.getEntryCount() <= mMaxVisibleCount) {
                    String text = mData.getValueFormatter() != null
                            ? mData.getValueFormatter().getFormattedValue(entry.getY(), entry, 0, getViewPortHandler())
                            : String.valueOf(entry.getY());
                    mValuePaint.setColor(mData.getValueTextColor());
                    canvas.drawText(text, centre, mDrawValueAboveBar ? barTop - textSize / 3f : barTop + textSize, mValuePaint);
                }
                if (mXAxis.isEnabled() && labels != null) {
                    mValuePaint.setColor(mXAxis.getTextColor());
                    canvas.drawText(labels.getFormattedValue(entry.getX(), mXAxis), centre, bottom + textSize, mValuePaint);
                }
            }
        }
    }
}
