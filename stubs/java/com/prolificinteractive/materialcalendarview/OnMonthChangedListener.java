// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive:material-calendarview), not served here.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
