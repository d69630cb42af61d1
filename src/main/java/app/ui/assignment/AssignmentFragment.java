/*
 * Shows two assignment lists, incomplete and complete, as tabs over a ViewPager. Each start builds
 * both child fragments, wraps them in the pager adapter on the child fragment manager and links
 * the tab strip to the pager. Views are looked up through findViewCached, and its id-to-view map
 * is emptied when the view is torn down so that views from an old hierarchy are not reused.
 */
package app.ui.assignment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valnelor.nioseducation.R;

import app.ui.base3.BaseFragment;

import java.util.HashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class AssignmentFragment extends BaseFragment {
    /**
     * Created on first use by findViewCached; keys are view ids and values are the views found for
     * them.
     */
    public HashMap viewCache;

    public static final class AssignmentPagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> fragments;

        @Override
        public int getCount() {
            // Fixed at two to match the two titles and the two fragments built in onStart; any
            // extra fragments in the list would never be shown.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is the incomplete list and any other position is the complete list, which
            // matches the fragment order in onStart.
            return position == 0 ? "Incomplete" : "Complete";
        }

        public AssignmentPagerAdapter(List<? extends Fragment> fragments, FragmentManager manager) {
            // Behavior 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode, so only
            // the visible page reaches the resumed state.
            super(manager, 1);
            this.fragments = (List<Fragment>) fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // New fragment instances are made on every start, and their order here decides which title
        // labels each tab.
        List fragments = CollectionsKt.listOf(new Fragment[]{new IncompleteAssignmentFragment(), new CompleteAssignmentFragment()});
        ((ViewPager) findViewCached(R.id.assignmentPager)).setAdapter(new AssignmentPagerAdapter(fragments, getChildFragmentManager()));
        ((TabLayout) findViewCached(R.id.assignmentTabs)).setupWithViewPager((ViewPager) findViewCached(R.id.assignmentPager));
    }

    @Override
    public void onViewCleared() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        // With no fragment view yet, the method returns null and caches nothing.
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(i);
        // A missing id caches null, and a null hit is not returned, so later calls search for that
        // id again.
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_student_assignment;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }
}
