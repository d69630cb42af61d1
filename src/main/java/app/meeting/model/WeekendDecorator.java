package app.meeting.model;

import android.text.style.ForegroundColorSpan;

import e.r.a.b;
import e.r.a.i_2;
import e.r.a.j_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Paints only Saturday and Sunday days, using a foreground span in the constructor's colour; every
 * other weekday is left undecorated.
 */
public final class WeekendDecorator implements i_2 {

    public final int color;

    @Override
    public boolean a(b day) {
        Intrinsics.c(day, "day");
        r.d.a.e_2 date = day.o;
        Intrinsics.b(date, "day.date");
        return date.d() == r.d.a.b.SATURDAY || date.d() == r.d.a.b.SUNDAY;
    }

    public WeekendDecorator() {
        // opaque red (0xFFFF0000)
        this.color = -65536;
    }

    @Override 
    public void a(j_2 view) {
        Intrinsics.c(view, "view");
        view.a(new ForegroundColorSpan(this.color));
    }
}
