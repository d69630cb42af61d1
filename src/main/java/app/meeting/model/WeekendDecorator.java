/*
 * Colours the day numbers of Saturdays and Sundays red in a Material calendar view. The calendar
 * asks shouldDecorate about each day and calls decorate for the days it accepts, which adds one
 * foreground-colour span.
 */
package app.meeting.model;

import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import kotlin.jvm.internal.Intrinsics;

public final class WeekendDecorator implements DayViewDecorator {

    public final int color;

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        Intrinsics.checkNotNullParameter(day, "day");
        org.threeten.bp.LocalDate date = day.getDate();
        Intrinsics.checkNotNullExpressionValue(date, "day.date");
        // Any other day of the week returns false, so those days keep the calendar's default text
        // colour.
        return date.getDayOfWeek() == org.threeten.bp.DayOfWeek.SATURDAY || date.getDayOfWeek() == org.threeten.bp.DayOfWeek.SUNDAY;
    }

    public WeekendDecorator() {
        // opaque red (0xFFFF0000)
        this.color = -65536;
    }

    @Override 
    public void decorate(DayViewFacade view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.addSpan(new ForegroundColorSpan(this.color));
    }
}
