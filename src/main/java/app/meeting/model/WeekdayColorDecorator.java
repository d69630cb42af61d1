package app.meeting.model;

import android.text.style.ForegroundColorSpan;

import e.r.a.CalendarDay;
import e.r.a.DayViewDecorator;
import e.r.a.DayViewFacade;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

public final class WeekdayColorDecorator implements DayViewDecorator {
    public final int color;

    @Override
    public boolean a(CalendarDay day) {
        Intrinsics.c(day, "day");
        LocalDate date = day.o;
        Intrinsics.b(date, "day.date");
        DayOfWeek dayOfWeek = date.d();
        boolean weekend = true;
        if (dayOfWeek != DayOfWeek.SATURDAY && date.d() != DayOfWeek.SUNDAY) {
            weekend = false;
        }
        return weekend ^ true;
    }

    public WeekdayColorDecorator() {
        this.color = -1;
    }

    @Override
    public void a(DayViewFacade view) {
        Intrinsics.c(view, "view");
        view.a(new ForegroundColorSpan(this.color));
    }
}
