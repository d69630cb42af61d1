/*
 * Marks calendar days that have events with a small dot, as a MaterialCalendarView day decorator.
 */
package app.meeting.model;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class EventDayDecorator implements DayViewDecorator {
    /**
     * Held by reference, so membership is checked with CalendarDay.equals against the set the
     * caller passed.
     */
    public final Set<CalendarDay> dates;
    public final int color;

    public EventDayDecorator(Set<CalendarDay> set) {
        Intrinsics.checkNotNullParameter(set, "dates");
        this.dates = set;
        // -256 is 0xFFFFFF00 as an ARGB int, which is opaque yellow.
        this.color = -256;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        Intrinsics.checkNotNullParameter(day, "day");
        return this.dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The dot is drawn with a radius of 3 in the given color.
        view.addSpan(new DotSpan(3.0f, this.color));
    }
}
