/*
 * Shows a horizontal strip of the student's subscribed courses and, beneath it, the modules of the
 * selected course. The course list and preview flag come lazily from the launching intent, the
 * selected course from the "id" extra, and the student id from ProfilePreferences. onStart asks
 * the view model to load modules for the selected course when the network is available, and
 * tapping a course stores its id and loads its modules. Each non-null moduleSection emission
 * rebuilds a flat node list and installs a new ModuleAdapter.
 */
package com.valnelor.nioseducation.ui.mycourse.newcourse;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.R;

import app.course.adapter.ModuleAdapter;
import app.course.adapter.SubscribedCourseAdapter2;
import app.course.data.CourseViewModel;
import app.course.data.ModuleNode;
import app.course.data.ModuleResponseV2;
import app.course.data.SubscribedCourseList;
import app.course.moduledetails.CourseContentLauncher;
import app.course.moduledetails.ResetSelectionFunction;
import app.coupon.ProfilePreferences;
import app.ui.base2.ViewModelActivity;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final public class CourseDetailsV2Activity extends ViewModelActivity<CourseViewModel> {

    /**
     * Read from the "courses" intent extra on first access; a missing extra gives an empty list,
     * so the scroll search and the course adapter never receive null.
     */
    public final Lazy<ArrayList<SubscribedCourseList.SubscribedCourse>> courses = LazyKt.lazy(new CoursesProvider());
    public final Lazy<Boolean> preview = LazyKt.lazy(new PreviewFlagProvider());
    public final Lazy<Integer> userId = LazyKt.lazy(new UserIdProvider());

    /**
     * selectedCourseId starts from the "id" extra (0 when absent) and changes on each course tap;
     * currentModuleIndex chooses which module has its sections listed under it, the first module
     * at its default of 0.
     */
    public int selectedCourseId, currentModuleIndex;

    /**
     * Raw map from view id to the View found for it, filled lazily by findCachedView.
     */
    public HashMap viewCache;

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_course_details_v2;
    }

    @Override
    public void initScreen(Bundle savedInstanceState) {
        // Set before registering the observer below, which reaches the view model through
        // getViewModel.
        setViewModel(new ViewModelProvider(this).get(CourseViewModel.class));
        selectedCourseId = getIntent().getIntExtra("id", 0);

        // Watch Variations of Module List
        getViewModel().moduleSection.observe(this, new Observer<ModuleResponseV2>() {
            @Override
            public void onChanged(ModuleResponseV2 moduleResponseV2) {
                // A null emission leaves the currently shown adapter untouched.
                if (moduleResponseV2 != null) {
                    // Flattens modules into one list: a level-1 node per module, and for the
                    // module at currentModuleIndex that node gets its first flag true and is
                    // followed by a level-2 node per section. Example: three modules, the first
                    // with two sections, give [M0, S0a, S0b, M1, M2].
                    int index = 0;
                    ArrayList<ModuleNode> nodes = new ArrayList();
                    for (ModuleResponseV2.ResponseList module : moduleResponseV2.responseList) {
                        if (index == currentModuleIndex) {
                            nodes.add(new ModuleNode(
                                            1, module,
                                            true,
                                            false
                                    )
                            );

                            for (ModuleResponseV2.ResponseList.SectionList leaf : module.sectionList) {
                                nodes.add(
                                        new ModuleNode(
                                                2,
                                                leaf,
                                                false,
                                                false
                                        )
                                );
                            }
                        } else {
                            nodes.add(
                                    new ModuleNode(
                                            1,
                                            module,
                                            false,
                                            false
                                    )
                            );
                        }
                        index++;
                    }

                    RecyclerView moduleList = (RecyclerView) findCachedView(R.id.moduleList);
                    moduleList.setHasFixedSize(false);
                    moduleList.setLayoutManager(new LinearLayoutManager(CourseDetailsV2Activity.this));
                    // The launcher and reset function get the same nodes list the adapter
                    // displays, and the preview value comes from the "preview" extra.
                    moduleList.setAdapter(new ModuleAdapter(nodes, new CourseContentLauncher(CourseDetailsV2Activity.this, nodes), (Boolean) preview.getValue(),new ResetSelectionFunction(CourseDetailsV2Activity.this, nodes)));

                }
            }
        });


        RecyclerView courseList = (RecyclerView) findCachedView(R.id.courseList);

        // Finds the position of the course whose id equals selectedCourseId; if none matches,
        // scrollIndex stays 0. Example: ids [5, 9, 12] with id 9 give 1.
        int scrollIndex = 0, index = 0;
        for (SubscribedCourseList.SubscribedCourse course : courses.getValue())
            if (course.courseId == selectedCourseId) {
                scrollIndex = index;
                break;
            } else index++;


        courseList.setHasFixedSize(true);

        // CourseLayoutManager forces each course card to 85% of the list width, so part of the
        // next card stays visible.
        courseList.setLayoutManager(new CourseLayoutManager(this, LinearLayoutManager.HORIZONTAL, false, this));

        // A tap records the course id, so later onStart calls reload that course, and requests its
        // modules at once; the result arrives through the moduleSection observer.
        courseList.setAdapter(new SubscribedCourseAdapter2(courses.getValue(), scrollIndex, new Function1<SubscribedCourseList.SubscribedCourse, Unit>() {
            @Override
            public Unit invoke(SubscribedCourseList.SubscribedCourse subscribedCourse) {
                selectedCourseId = subscribedCourse.courseId;
                getViewModel().loadModuleSection(subscribedCourse.courseId, userId.getValue());
                return Unit.INSTANCE;
            }
        }));

        courseList.smoothScrollToPosition(scrollIndex);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to the screen reloads the last selected course; when
        // offline only a short toast appears and nothing is requested.
        if (ViewUtils.isNetworkAvailable(this))
            getViewModel().loadModuleSection(selectedCourseId, userId.getValue());
        else
            Toast.makeText(this, R.string.err_no_internet, Toast.LENGTH_SHORT).show();
    }

    private final class CoursesProvider extends Lambda<ArrayList<SubscribedCourseList.SubscribedCourse>> implements Function0<ArrayList<SubscribedCourseList.SubscribedCourse>> {
        CoursesProvider() {
            super(0);
        }

        @Override
        public ArrayList<SubscribedCourseList.SubscribedCourse> invoke() {
            ArrayList<SubscribedCourseList.SubscribedCourse> extra = getIntent().getParcelableArrayListExtra("courses");
            return extra == null ? new ArrayList<SubscribedCourseList.SubscribedCourse>() : extra;
        }
    }


    private final class PreviewFlagProvider extends Lambda<Boolean> implements Function0<Boolean> {
        PreviewFlagProvider() {
            super(0);
        }

        @Override
        public Boolean invoke() {
            return getIntent().getBooleanExtra("preview", false);
        }
    }

    private final class UserIdProvider extends Lambda<Integer> implements Function0<Integer> {
        UserIdProvider() {
            super(0);
        }

        @Override
        public Integer invoke() {
            return ProfilePreferences.getStudentId(CourseDetailsV2Activity.this);
        }
    }


    /**
     * Each id is looked up with findViewById once and the View is kept in viewCache. A null result
     * is stored too, but because get then returns null it is searched again on the next call.
     */
    public View findCachedView(int resId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }

    @Override
    public void showMessage(int value) {

    }

    @Override
    public void showLoading(boolean value) {
        // Shows or hides the progress view according to value, using the cached lookup.
        if (value) ViewUtils.show(findCachedView(R.id.progress));
        else ViewUtils.hide(findCachedView(R.id.progress));
    }
}
