/*
 * Runs a swipeable intro in which a ViewPager shows one IntroFragment per IntroSlide value, with a
 * tab strip tracking the current page. Each page gets the colour at the same position in
 * pageColors, which is passed in the fragment's arguments and also repaints the layout and system
 * bars when that page is selected. NEXT advances one page and turns into GOT IT on the last one;
 * there, it and the skip link both clear the task and open login. Back steps to the previous page
 * until the first page is reached.
 */
package com.valnelor.nioseducation.ui.intro

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.login.LoginActivity
import app.intro.IntroFragment
import app.intro.IntroSlide
import app.ui.base2.BaseActivity
import app.util.hide
import app.util.show
import org.jetbrains.anko.startActivity

class IntroActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    /**
     * getItem and onPageSelected index colors and pageColors by the slide position, so there must
     * be at least as many colour strings as slides or either call throws.
     */
    class IntroAdapter(
        manager: FragmentManager,
        private val colors: Array<String> = pageColors,
        private val introScreens: List<IntroSlide> = IntroSlide.values().toList()
    ) : FragmentPagerAdapter(manager) {
        override fun getItem(position: Int): Fragment {
            val introScreen = introScreens.get(position)
            val color = colors.get(position)
            return IntroFragment().apply {
                // The fragment receives the slide by its enum name and the colour as the raw hex
                // string.
                arguments = bundleOf(
                    "bundle_key_intro" to introScreen.name,
                    "bundle_key_color" to color
                )
            }
        }

        override fun getCount() = introScreens.size
    }

    companion object {
        val pageColors = arrayOf("#E57373","#4DB6AC","#9C27B0","#7CB342", "#039BE5")


        /**
         * Lets the companion reach the private getIntroAdapter through the activity instance.
         */
        private fun getIntroAdapterFrom(activity: IntroActivity): IntroAdapter {
            return with(activity) {
                getIntroAdapter()
            }
        }

        private fun finishAndGoToLogin(activity: IntroActivity) {
            // finishAffinity runs first, so pressing back from login cannot return to the intro.
            activity.finishAffinity()
            activity.startActivity<LoginActivity>()
        }
    }

    private fun applyBarColor(colorCode: String) {
        //color the layout background and the status and navigation bars.
        findViewById<LinearLayout>(R.id.introMainLayout).setBackgroundColor(Color.parseColor(colorCode))
        // first clearing the flags if already set
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // now setting the flag that lets the window draw the status and navigation bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // now set the color for both status and navigation bar
        window.setStatusBarColor(Color.parseColor(colorCode));
        window.setNavigationBarColor(Color.parseColor(colorCode));
    }

    private fun getIntroAdapter() =
        (findViewById<ViewPager>(R.id.startUpPager).adapter) as IntroAdapter

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun getLayoutResId() = R.layout.activity_startupscreen

    override fun getMenuResId() = 0

    override fun initScreen(savedInstanceState: Bundle?) {


        findViewById<TextView>(R.id.skipIntro).setOnClickListener {
            finishAndGoToLogin(this@IntroActivity)
        }


        findViewById<TextView>(R.id.nextIntro).setOnClickListener {
            //on the last page go to login
            if (getIntroAdapterFrom(this@IntroActivity)!!.count == findViewById<ViewPager>(R.id.startUpPager).currentItem + 1) {
                finishAndGoToLogin(this@IntroActivity)
            } else {
                //Will increment to next fragment
                findViewById<ViewPager>(R.id.startUpPager).setCurrentItem(findViewById<ViewPager>(R.id.startUpPager).currentItem + 1)
            }
        }

        findViewById<ViewPager>(R.id.startUpPager).adapter = IntroAdapter(supportFragmentManager)

        // Keeps up to five pages on each side alive, so swiping back and forth does not recreate
        // the slide fragments.
        findViewById<ViewPager>(R.id.startUpPager).offscreenPageLimit = 5

        findViewById<TabLayout>(R.id.startUpTab).setupWithViewPager(findViewById<ViewPager>(R.id.startUpPager))

        findViewById<ViewPager>(R.id.startUpPager).addOnPageChangeListener(this)

        // onPageSelected is not called for the initial page, so the first colour is applied here.
        applyBarColor(pageColors.first())


    }

    override fun onBackPressed() {
        if (findViewById<ViewPager>(R.id.startUpPager).currentItem == 0) {
            // On the first page, back leaves the activity as usual; on any other page it
            // smooth-scrolls one page back.
            super.onBackPressed()
        } else {
            //Will decrease to previous fragment
            findViewById<ViewPager>(R.id.startUpPager).setCurrentItem(
                findViewById<ViewPager>(
                    R.id.startUpPager
                ).currentItem - 1, true
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {

        applyBarColor(pageColors.get(position))

        // The last page hides skip, since GOT IT already goes to login; any other page restores
        // the NEXT label and shows skip again.
        if (position == getIntroAdapter()!!.count - 1) {
            findViewById<TextView>(R.id.nextIntro).text = "GOT IT"
            findViewById<TextView>(R.id.skipIntro).hide()
        } else {
            findViewById<TextView>(R.id.nextIntro).text = "NEXT"
            findViewById<TextView>(R.id.skipIntro).show()
        }

    }
}
