/*
 * Splash screen that decides where the app opens. When the launch intent has a "page" extra, it
 * routes straight to notifications or to the dashboard with attachment extras. For "course" and
 * "subject" pages it asks CourseViewModel for data, and a PageRouteObserver starts the target
 * screen once the matching LiveData emits. Without a known page, jumpInside waits two seconds and
 * then opens login, board selection or the dashboard, based on the stored session and profile.
 */
package com.valnelor.nioseducation.ui.splash

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity
import com.valnelor.nioseducation.ui.login.LoginActivity
import com.valnelor.nioseducation.ui.mycourse.newcourse.CourseDetailsV2Activity
import com.valnelor.nioseducation.ui.mycourse.newcourse.SubjectContentActivity
import com.valnelor.nioseducation.ui.mycourse.newcourse.UnSubscribedCourseDetailActivity
import com.valnelor.nioseducation.ui.notification.NotificationActivity
import com.valnelor.nioseducation.ui.register.board.NewBoardActivity
import app.course.CourseViewModel
import app.coupon.ProfilePreferences
import app.coupon.SessionPreferences
import app.login.api.Institute
import app.ui.base2.ViewModelActivity
import app.util.getPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class SplashScreenActivity : ViewModelActivity<CourseViewModel>() {

    /**
     * The delay is in milliseconds, so waitSeconds(2) suspends for 2000 ms without blocking the
     * main thread.
     */
    suspend fun waitSeconds(seconds: Long) {
        delay(seconds * 1000)
    }

    /**
     * Three outcomes: logged-out users go to login, students with an empty stored board go to
     * board selection, and every other logged-in user goes to the dashboard.
     */
    fun jumpInside() {
        if (SessionPreferences.isLoggedIn(this)) {
            if (ProfilePreferences.getRole(this) == Institute.InstituteRole.STUDENT.id) {
                val board = getPreference("preference::profile", "prefKeyUserBoard", "")
                val className = getPreference("preference::profile", "prefKeyClass", "")
                // A student without a chosen board has to pick one first
                if (board.isEmpty()) {
                    // The coroutine runs in lifecycleScope, so if the activity is destroyed before
                    // the two seconds pass, it is cancelled and no navigation happens.
                    lifecycleScope.launch(Dispatchers.Main) {
                        waitSeconds(2)
                        navigateToBoard(this@SplashScreenActivity)
                        finishAffinity()
                    }
                    // Returning here keeps the dashboard coroutine below from also starting.
                    return
                }
            }
            lifecycleScope.launch(Dispatchers.Main) {
                waitSeconds(2)
                navigateToDashboard(this@SplashScreenActivity)
                // finishAffinity closes this task's activities, so Back does not lead back to the
                // splash screen.
                finishAffinity()
            }
        } else {
            // With no dispatcher given, lifecycleScope still runs this on the main thread.
            lifecycleScope.launch {
                waitSeconds(2)
                navigateToLogin(this@SplashScreenActivity)
                finishAffinity()
            }
        }
    }

    override fun initScreen(savedInstance: Bundle?) {
        // The view model is set before the observers are attached, and both happen before the
        // requests below, so a result can always be routed.
        viewModel = ViewModelProvider(this).get(CourseViewModel::class.java)
        val activity = this@SplashScreenActivity

        // Route 0 reacts to the course subscription result and route 1 to the subject name.
        viewModel.responseLive
            .observe(this, PageRouteObserver(0, activity))

        viewModel.subjectNameLive
            .observe(this, PageRouteObserver(1, activity))

        if (intent.hasExtra("page")) {
            val page = intent.getStringExtra("page")
            val pageId = intent.getStringExtra("page_id")
            when (page) {
                "text" -> {
                    navigateToAssignment(this@SplashScreenActivity)
                    finish()
                }
                "course" -> {
                    // A missing page_id becomes course id 0.
                    viewModel.subscriptionDetails(ProfilePreferences.getStudentId(this), pageId?.toInt() ?: 0)
                }
                "subject" -> {
                    viewModel.getSubjectName(pageId?.toInt() ?: 0)
                }
                "assignment" -> {
                    navigateToAssignment(this@SplashScreenActivity)
                    finish()
                }
                "image", "video" -> {
                    // For these pages the page name goes through as attachment_type and page_id as
                    // attachment_url.
                    val dashboardIntent = AnkoInternals.createIntent(this@SplashScreenActivity, DashboardActivity::class.java, arrayOf())
                    dashboardIntent.putExtra("attachment_type", page)
                    dashboardIntent.putExtra("attachment_url", pageId)
                    startActivity(dashboardIntent)
                    finish()
                }
                else -> {
                    // An unrecognised page value falls back to the normal login or dashboard flow.
                    jumpInside()
                }
            }
        } else {
            jumpInside()
        }
    }

    override fun showLoading(isShowLoading: Boolean) {
    }

    override fun showMessage(message: Int) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.splash_screen
    }

    override fun getMenuResId(): Int {
        return 0
    }

    companion object {
        fun navigateToBoard(activity: SplashScreenActivity) {
            AnkoInternals.internalStartActivity(activity, NewBoardActivity::class.java, arrayOf())
        }

        fun navigateToAssignment(activity: SplashScreenActivity) {
            AnkoInternals.internalStartActivity(activity, NotificationActivity::class.java, arrayOf())
        }

        fun navigateToLogin(activity: SplashScreenActivity) {
            AnkoInternals.internalStartActivity(activity, LoginActivity::class.java, arrayOf())
        }

        fun navigateToDashboard(activity: SplashScreenActivity) {
            // Unlike the other helpers, this one also finishes the splash activity itself.
            activity.startActivity(AnkoInternals.createIntent(activity, DashboardActivity::class.java, arrayOf()))
            activity.finish()
        }
    }

    /**
     * what picks the branch: 0 handles the subscription status string, and any other value handles
     * a subject name.
     */
    class PageRouteObserver(val what: Int, val activity: SplashScreenActivity) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            if (what == 0) {
                val type = t as String?
                val id = activity.intent.getStringExtra("page_id") ?: "0"
                // Only the exact string "subscribed" opens the subscribed details screen; any
                // other value, including null, opens the unsubscribed one.
                if (type == "subscribed") {
                    AnkoInternals.internalStartActivity(activity, CourseDetailsV2Activity::class.java, arrayOf("id" to id.toInt()))
                } else {
                    AnkoInternals.internalStartActivity(activity, UnSubscribedCourseDetailActivity::class.java, arrayOf("id" to id.toInt()))
                }
                activity.finish()
            } else {
                val name = t as String?
                val id = activity.intent.getStringExtra("page_id") ?: "0"

                AnkoInternals.internalStartActivity(
                        activity,
                        SubjectContentActivity::class.java,
                        arrayOf(
                                "id" to id.toInt(),
                                "name" to (name ?: "")
                        )
                )
                activity.finish()
            }
        }
    }
}
