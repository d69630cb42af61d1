/*
 * Shows a course's modules as tabs over a ViewPager, with one ModuleDetailsFragment per module
 * built from the "module" extra. The screen opens on the tab whose id matches selectedModuleId.
 * When onItemSelected receives a section item, the shared playerFragment container is swapped to a
 * video player or a content viewer, or is hidden. onAction asks the page on screen to reload its
 * sections and content.
 */
package com.valnelor.nioseducation.ui.mycourse.newcourse

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valnelor.nioseducation.R
import app.ui.base2.BaseActivity
import app.course.data.ActionListener
import app.course.data.ModuleListResponse
import app.course.data.SectionListResponse
import app.util.hide
import app.util.show
import app.course.moduledetails.ModuleDetailsFragment
import app.course.moduledetails.VideoPlayerFragment
import app.course.moduledetails.ContentViewerFragment

class SubscribedCourseDetailActivity : BaseActivity(),
    ModuleDetailsFragment.SectionSelectListener, ActionListener {

    /**
     * Extras are read lazily on first use; module must be present, since initScreen dereferences
     * it with !!.
     */
    private val isPreview by lazy { intent.getBooleanExtra("preview", false) }
    private val module by lazy { intent.getParcelableExtra<ModuleListResponse>(
        "module"
    ) }
    private val selectedModuleId by lazy { intent.getIntExtra("selectedModuleId", 0) }

    override fun getLayoutResId(): Int = R.layout.activity_subscribed_course

    override fun getMenuResId(): Int = 0

    override fun initScreen(savedInstanceState: Bundle?) {
        // Stays 0 when no module id matches, so the first tab opens; if ids repeat, the last match
        // wins.
        var selectedTabPosition = 0

        val data = mutableListOf<Pair<String, Fragment>>()

        module!!.responseList.forEachIndexed { index, m ->
            if (selectedModuleId == m.moduleId)
                selectedTabPosition = index
            data += m.moduleName to ModuleDetailsFragment().apply {
                arguments = bundleOf("module" to m, "isPreview" to isPreview)
            }
        }

        findViewById<ViewPager>(R.id.moduleViewPager).apply {
            adapter = ModulePagerAdapter(data, this@SubscribedCourseDetailActivity.supportFragmentManager)
        }

        // Tabs are built from the adapter's page titles, so this must follow setting the adapter,
        // and the tab selection below must follow this.
        findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(findViewById<ViewPager>(R.id.moduleViewPager))

        // getTabAt returns null when the position has no tab, for example with an empty module
        // list, and the safe call then skips the selection.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(selectedTabPosition)?.select()
    }

    override fun onItemSelected(content: SectionListResponse.Section.SectionContent) {
        // The old player is released before the container is either hidden or refilled; an empty
        // path only hides the container and leaves its fragment in place.
        val playerFragment = supportFragmentManager.findFragmentById(R.id.playerFragment)
        if (playerFragment is VideoPlayerFragment) playerFragment.releasePlayer()

        if (content.contentPath.isEmpty()) {
            findViewById<FrameLayout>(R.id.playerFragment).hide()
        } else {
            findViewById<TextView>(R.id.contentTitle).text = content.contentName
            findViewById<FrameLayout>(R.id.playerFragment).show()

            // A "video" type opens VideoPlayerFragment with the path, content id and course id. An
            // empty type hides the container, shows a toast and returns before any transaction,
            // after the title was already set. Any other type opens ContentViewerFragment.
            val fragment = when {
                content.contentType == "video" -> VideoPlayerFragment.newInstance(
                    content.contentPath,
                    content.contentId,
                    content.courseId
                )
                content.contentType == "" -> {
                    findViewById<FrameLayout>(R.id.playerFragment).hide()
                    Toast.makeText(this, "Unknown content", Toast.LENGTH_SHORT).show()
                    return
                }
                else -> ContentViewerFragment.newInstance(content)
            }

            supportFragmentManager.beginTransaction()
                .replace(R.id.playerFragment, fragment)
                .commit()
        }
    }

    override fun onAction() {
        val adapter =
            findViewById<ViewPager>(R.id.moduleViewPager).adapter as ModulePagerAdapter
        val pager = findViewById<ViewPager>(R.id.moduleViewPager)
        // instantiateItem yields the current page's fragment: either the one already attached or,
        // through getItem, the same prebuilt instance. The cast holds because initScreen fills
        // every page with a ModuleDetailsFragment.
        val currentFragment = adapter.instantiateItem(pager, pager.currentItem)
        (currentFragment as ModuleDetailsFragment).loadSectionAndContent()
    }

    /**
     * Hands out the prebuilt fragments by position, so getItem returns the same instance each
     * time; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
     */
    class ModulePagerAdapter(
        val data: List<Pair<String, Fragment>>,
        manager: FragmentManager
    ) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment = data[position].second
        override fun getPageTitle(position: Int): CharSequence = data[position].first
        override fun getCount(): Int = data.size
    }

}
