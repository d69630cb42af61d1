package app.meeting.model;

import e.r.a.CalendarDay;
import e.r.a.DayViewDecorator;
import e.r.a.DayViewFacade;
import e.r.a.c0.DotSpan;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class EventDayDecorator implements DayViewDecorator {
    public final Set<CalendarDay> dates;
    public final int color;

    public EventDayDecorator(Set<CalendarDay> set) {
        Intrinsics.c(set, "dates");
        this.dates = set;
        this.color = -256;
    }

    @Override
    public boolean a(CalendarDay day) {
        Intrinsics.c(day, "day");
        return this.dates.contains(day);
    }

    @Override
    public void a(DayViewFacade view) {
        Intrinsics.c(view, "view");
        view.a(new DotSpan(3.0f, this.color));
    }
}
