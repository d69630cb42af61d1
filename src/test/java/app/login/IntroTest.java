/*
 * Pages through the intro with its Next label only. On the last slide the label must read GOT IT
 * and SKIP must be hidden. One more tap then opens log-in and finishes the intro.
 */
package app.login;

import android.app.Activity;
import android.widget.TextView;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.intro.IntroActivity;
import com.valnelor.nioseducation.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.start.Screens;
import app.start.ServedTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The intro slides, paged with Next, end on "GOT IT", which leads to the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest extends ServedTest {

    @Test
    public void nextStepsThroughTheSlidesToLogin() {
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        awaitText(intro, intro.getString(R.string.intro_header_dashboard));
        TextView next = intro.findViewById(R.id.nextIntro);
        // Four taps move from the first slide to the fifth, the assessment one.
        for (int page = 1; page < 5; page++) {
            next.performClick();
        }
        awaitText(intro, intro.getString(R.string.intro_header_assessment));
        assertEquals("GOT IT", next.getText().toString());
        assertTrue(!Screens.visibleTexts(intro).contains("SKIP"));

        // On the last slide, the same view ends the intro instead of paging.
        next.performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(intro));
        assertTrue(intro.isFinishing());
    }
}
