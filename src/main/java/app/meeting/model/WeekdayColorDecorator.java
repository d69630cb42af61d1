/*
 * Colors the day labels from Monday to Friday in a MaterialCalendarView and leaves weekends
 * untouched.
 */
package app.meeting.model;

import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

public final class WeekdayColorDecorator implements DayViewDecorator {
    public final int color;

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        Intrinsics.checkNotNullParameter(day, "day");
        LocalDate date = day.getDate();
        Intrinsics.checkNotNullExpressionValue(date, "day.date");
        DayOfWeek dayOfWeek = date.getDayOfWeek();
        boolean weekend = true;
        if (dayOfWeek != DayOfWeek.SATURDAY && date.getDayOfWeek() != DayOfWeek.SUNDAY) {
            weekend = false;
        }
        // XOR with true negates the flag, so weekdays return true; a Saturday sets weekend to true
        // and returns false, while a Wednesday returns true.
        return weekend ^ true;
    }

    public WeekdayColorDecorator() {
        // -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
        this.color = -1;
    }

    @Override
    public void decorate(DayViewFacade view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.addSpan(new ForegroundColorSpan(this.color));
    }
}
