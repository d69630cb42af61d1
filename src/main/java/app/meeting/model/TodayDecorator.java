/*
 * Highlights the current day in a MaterialCalendarView by making its label bold and larger.
 */
package app.meeting.model;

import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import kotlin.jvm.internal.Intrinsics;

public final class TodayDecorator implements DayViewDecorator {
    public CalendarDay today;

    public TodayDecorator() {
        CalendarDay day = CalendarDay.today();
        Intrinsics.checkNotNullExpressionValue(day, "CalendarDay.today()");
        // Captured once at construction, so a decorator kept past midnight goes on marking the
        // earlier day until it is rebuilt or today is reassigned.
        this.today = day;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return Intrinsics.areEqual(this.today, day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Style 1 is Typeface.BOLD, and the size span then scales the text to 120 percent.
        view.addSpan(new StyleSpan(1));
        view.addSpan(new RelativeSizeSpan(1.2f));
    }
}
