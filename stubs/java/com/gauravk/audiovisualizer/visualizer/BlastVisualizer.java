// Stand-in for the audio visualizer library (com.gauravk.audiovisualizer), not served here: draws the last
// waveform capture as spikes around the centre of the view.
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.gauravk.audiovisualizer.base.BaseVisualizer;

public class BlastVisualizer extends BaseVisualizer {

    public BlastVisualizer(Context context) {
        super(context);
    }

    public BlastVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isVisualizationEnabled || bytes == null || bytes.length == 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) / 2f;
        for (int i = 0; i < bytes.length; i++) {
            double angle = 2 * Math.PI * i / bytes.length;
            float length = radius + radius * ((bytes[i] & 0xFF) - 128) / 128f;
            canvas.drawLine(cx, cy, cx + (float) (length * Math.cos(angle)), cy + (float) (length * Math.sin(angle)), paint);
        }
    }
}
