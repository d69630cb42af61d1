/*
 * Sorts LiveClassDetail objects by the day-of-year field of their calendar only, so the year never
 * affects the order.
 */
package app.garrilor.data;

import java.util.Calendar;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

// Orders live class details by the day of the year of their calendar
public final class DayOfYearComparator<T> implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        Calendar lhsCalendar = ((LiveClassDetail) lhs).calendar;
        // Both calendars must be set, since checkNotNull throws on null, and the cast throws for
        // any argument that is not a LiveClassDetail.
        Intrinsics.checkNotNull(lhsCalendar);
        Integer lhsDayOfYear = lhsCalendar.get(Calendar.DAY_OF_YEAR);
        Calendar rhsCalendar = ((LiveClassDetail) rhs).calendar;
        Intrinsics.checkNotNull(rhsCalendar);
        // A class on 5 January (day 5) sorts before one on 30 December (day 364), even when the
        // January date is in a later year.
        return ComparisonsKt.compareValues(lhsDayOfYear, Integer.valueOf(rhsCalendar.get(Calendar.DAY_OF_YEAR)));
    }
}
