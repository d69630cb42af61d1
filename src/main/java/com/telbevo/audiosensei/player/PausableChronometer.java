/*
 * Chronometer that keeps its shown time across stop and start by saving the offset of its base
 * from the clock.
 */
package com.telbevo.audiosensei.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class PausableChronometer extends Chronometer {

    /**
     * Signed offset of base minus now, saved by stop, and negative while counting up. Example:
     * stopping at 0:05 means base = now - 5000, so currentTime = -5000; start later sets base to
     * the new now - 5000 and resumes at 0:05. setCurrentTime takes the same signed value.
     */
    public long currentTime = 0;

    public PausableChronometer(Context context) {
        super(context);
    }

    public PausableChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PausableChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
        setBase(SystemClock.elapsedRealtime() + this.currentTime);
    }

    @Override
    public void start() {
        setBase(SystemClock.elapsedRealtime() + currentTime);
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
        currentTime = getBase() - SystemClock.elapsedRealtime();
    }
}
