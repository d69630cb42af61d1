// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive:material-calendarview), not served here: a month
// grid of day labels under an optional top bar (previous, month title, next). Decorators style the day labels;
// tapping a day selects it, and the arrows, or a horizontal swipe as on the real view's pager (to the left: the next
// month), move to the previous or next month.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {
    private final LinearLayout topbar;
    private final TextView title;
    private final GridLayout days;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;
    private CalendarDay currentMonth = CalendarDay.from(LocalDate.now().withDayOfMonth(1));
    private CalendarDay selectedDate;
    private float downX;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topbar = new LinearLayout(context);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(v -> changeMonth(-1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> changeMonth(1));
        topbar.addView(previous);
        topbar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        topbar.addView(next);
        addView(topbar);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
        showMonth();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void addDecorators(DayViewDecorator... newDecorators) {
        decorators.addAll(Arrays.asList(newDecorators));
        showMonth();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    /** The day last tapped, or null before any. */
    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public CalendarDay getCurrentDate() {
        return currentMonth;
    }

    /** Takes the touch from the day under it once it moves sideways past the touch slop: a swipe. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return swiped(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && swiped(event)) {
            changeMonth(event.getX() < downX ? 1 : -1);
        }
        return true;
    }

    private boolean swiped(MotionEvent event) {
        return Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void changeMonth(int months) {
        currentMonth = CalendarDay.from(currentMonth.getDate().plusMonths(months));
        showMonth();
        if (monthListener != null) {
            monthListener.onMonthChanged(this, currentMonth);
        }
    }

    private void showMonth() {
        LocalDate first = currentMonth.getDate();
        // Month.toString gives the upper-case constant, so the title reads like "MARCH 2024",
        // where the library's default title format gives "March 2024".
        title.setText(first.getMonth() + " " + first.getYear());
        // Only the month's days are laid out here, with no row of weekday names as the library's
        // view shows, and the first weekday stays Monday, where the library's default follows the
        // locale.
        days.removeAllViews();
        // Monday first: a month starting on a Wednesday leaves two empty cells.
        for (int i = 1; i < first.getDayOfWeek().getValue(); i++) {
            days.addView(new TextView(getContext()));
        }
        for (int d = 1; d <= first.lengthOfMonth(); d++) {
            final CalendarDay day = CalendarDay.from(first.withDayOfMonth(d));
            SpannableString label = new SpannableString(String.valueOf(d));
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    DayViewFacade facade = new DayViewFacade();
                    decorator.decorate(facade);
                    for (Object span : facade.spans) {
                        label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(label);
            // Selection only sets the cell's selected state, with no drawable behind it, unlike
            // the library, which draws a selection circle on the chosen day.
            cell.setSelected(day.equals(selectedDate));
            cell.setOnClickListener(v -> {
                selectedDate = day;
                showMonth();
                if (dateListener != null) {
                    dateListener.onDateSelected(this, day, true);
                }
            });
            days.addView(cell);
        }
    }
}
