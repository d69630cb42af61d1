// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive:material-calendarview), not served here: collects the
// spans a decorator adds to one day's label.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public final class DayViewFacade {
    final List<Object> spans = new ArrayList<>();

    public void addSpan(Object span) {
        spans.add(span);
    }
}
