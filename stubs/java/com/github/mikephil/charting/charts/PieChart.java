// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart), which no registry here serves: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

/** Draws one slice per entry, sized by its share of the total, with an optional hole and centre text. */
public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private boolean mDrawEntryLabels = true;
    private CharSequence mCenterText = "";
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** Radius of the hole in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        RectF content = getViewPortHandler().getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f;
        float cx = content.centerX();
        float cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0f;
        if (set != null) {
            for (PieEntry entry : set.getValues()) {
                total += Math.abs(entry.getValue());
            }
        }
        float textSize = Utils.convertDpToPixel(mData.getValueTextSize());
        mValuePaint.setTextSize(textSize);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        if (set != null && total > 0f) {
            float start = 270f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry entry = set.getEntryForIndex(i);
                float sweep = 360f * Math.abs(entry.getValue()) / total;
                mSlicePaint.setColor(set.getColor(i));
                // The slice space is taken off each sweep as degrees, whereas MPAndroidChart
                // treats it as a gap in dp between slices; the selection shift is never read here,
                // so selected slices are not pushed outward.
                canvas.drawArc(oval, start, Math.max(sweep - set.getSliceSpace(), 0f), true, mSlicePaint);
                if (set.isDrawValuesEnabled()) {
                    double middle = Math.toRadians(start + sweep / 2f);
                    float textRadius = radius * (mDrawHole ? (1f + mHoleRadiusPercent / 100f) / 2f : 0.6f);
                    float value = mUsePercentValues ? 100f * Math.abs(entry.getValue()) / total : entry.getValue();
                    String text = mData.getValueFormatter() != null
                            ? mData.getValueFormatter().getFormattedValue(value, entry, 0, getViewPortHandler())
                            : String.valueOf(value);
                    // Entry labels are drawn only while values are drawn, and are put before the
                    // value on one line; MPAndroidChart draws labels even with values off, and
                    // puts the label on the line under the value.
                    if (mDrawEntryLabels && entry.getLabel() != null) {
                        text = entry.getLabel() + " " + text;
                    }
                    mValuePaint.setColor(mData.getValueTextColor());
                    canvas.drawText(text, cx + (float) Math.cos(middle) * textRadius,
                            cy + (float) Math.sin(middle) * textRadius + textSize / 3f, mValuePaint);
                }
                start += sweep;
            }
        }
        if (mDrawHole) {
            mSlicePaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mSlicePaint);
        }
        if (mCenterText.length() > 0) {
            mValuePaint.setColor(Color.BLACK);
            canvas.drawText(mCenterText.toString(), cx, cy + textSize / 3f, mValuePaint);
        }
    }
}
