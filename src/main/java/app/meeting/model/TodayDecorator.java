package app.meeting.model;

import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import e.r.a.CalendarDay;
import e.r.a.DayViewDecorator;
import e.r.a.DayViewFacade;
import kotlin.jvm.internal.Intrinsics;

public final class TodayDecorator implements DayViewDecorator {
    public CalendarDay today;

    public TodayDecorator() {
        CalendarDay day = CalendarDay.a();
        Intrinsics.b(day, "CalendarDay.today()");
        this.today = day;
    }

    @Override
    public boolean a(CalendarDay day) {
        return Intrinsics.a(this.today, day);
    }

    @Override
    public void a(DayViewFacade view) {
        Intrinsics.c(view, "view");
        view.a(new StyleSpan(1));
        view.a(new RelativeSizeSpan(1.2f));
    }
}
