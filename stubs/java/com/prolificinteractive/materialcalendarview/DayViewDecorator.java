// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive:material-calendarview), not served here.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
