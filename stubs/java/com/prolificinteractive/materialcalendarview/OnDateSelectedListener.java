// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive:material-calendarview), not served here.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
