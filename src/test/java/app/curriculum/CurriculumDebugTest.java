package app.curriculum;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnelor.nioseducation.ui.curriculum.ui.CurriculumDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.start.ServedTest;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1400dp")
public class CurriculumDebugTest extends ServedTest {
    @Test
    public void dump() {
        ShadowLog.stream = System.out;
        Activity login = logIn("asha", "asha@123");
        nextScreen(login);
        Intent intent = new Intent(login, CurriculumDashboardActivity.class).putExtra("com.valnelor.nioseducation:EXTRA_ACTIVITY", (Parcelable) null);
        Activity a = Robolectric.buildActivity(CurriculumDashboardActivity.class, intent).setup().get();
        long[] n = {0};
        await("time", () -> ++n[0] > 40);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) a.findViewById(com.valnelor.nioseducation.R.id.categoryBottomNav)).setSelectedItemId(com.valnelor.nioseducation.R.id.category_bottom_nav_progress);
        await("time", () -> ++n[0] > 80);
        dump(a.getWindow().getDecorView(), "");
    }

    static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
