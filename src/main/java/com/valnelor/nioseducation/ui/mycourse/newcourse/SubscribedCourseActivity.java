/*
 * Loads and shows the modules of one course. initScreen binds the CourseViewModel, observes its
 * moduleList and, on a fresh start with network, requests the modules for the course id and
 * student id. Each non-empty response replaces the container content with a ModuleListFragment and
 * is kept in module. A later onModuleClick passes that response to SubscribedCourseDetailActivity
 * together with the chosen module id. courseId, preview and subscriptionId are read lazily on
 * first use.
 */
package com.valnelor.nioseducation.ui.mycourse.newcourse;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.valnelor.nioseducation.R;

import app.ui.base2.ViewModelActivity;
import app.course.data.CourseViewModel;
import app.course.data.DetailSuccessConsumer;
import app.course.data.ModuleListErrorConsumer;
import app.course.data.ModuleListResponse;
import app.course.moduledetails.ModuleListFragment;

import app.util.ViewUtils;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Pair;

import kotlin.LazyKt;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Show the modules list
 * for a given course
 */
public final class SubscribedCourseActivity extends ViewModelActivity<CourseViewModel>
        implements ModuleListFragment.ModuleListCallback {
    /**
     * Stays null until the observer gets a non-empty response; onModuleClick forwards whatever it
     * holds.
     */
    public ModuleListResponse module;
    public HashMap viewCache;
    public final Observer<ModuleListResponse> moduleObserver = new Observer<ModuleListResponse>() {
        @Override
        public void onChanged(@Nullable ModuleListResponse response) {
            // handle empty module
            if(response==null||response.responseList==null||response.responseList.isEmpty()) {
                // A null response, a null list and an empty list all give this toast and leave the
                // current fragment in place.
                Toast.makeText(SubscribedCourseActivity.this, "No Modules Found", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // add fragment
                module=response;
                Fragment fragment=new ModuleListFragment();
                // The fragment gets the whole response plus the preview flag, which is false when
                // the intent lacks it.
                fragment.setArguments(BundleKt.bundleOf(
                        new Pair<>("module",module),
                        new Pair<>("preview",preview.getValue())));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.common_container,fragment)
                        .commit();
            }
        }
    };
    public final Lazy<Integer> courseId= LazyKt.lazy(new CourseExtraProvider(0, this));
    public final Lazy<Boolean> preview=LazyKt.lazy(() -> getIntent().getBooleanExtra("preview", false));
    /**
     * This holds the student id from ProfilePreferences, and the module request receives it as its
     * second argument.
     */
    public final Lazy<Integer> subscriptionId = LazyKt.lazy(new CourseExtraProvider(1, this));

    @Override
    public void initScreen(@Nullable Bundle savedInstanceState) {
        // setup view model
        setViewModel(new ViewModelProvider(this)
                .get(CourseViewModel.class));
        // Falls back to the default title when there is no intent or no name extra.
        String title=getIntent()==null?"Course's Modules":
                getIntent().getStringExtra("name");
        if(title==null) title = "Course's Modules";
        setToolbarTitle(title);
        initToolbar();
        getViewModel().moduleList.observe(this,moduleObserver);
        // A recreated screen skips the request and relies on moduleList already observed above for
        // its data.
        if(savedInstanceState==null)
        if(ViewUtils.isNetworkAvailable(this)) {
            CourseViewModel viewModel = getViewModel();
            int id = courseId.getValue();
            int subscription = subscriptionId.getValue();
            viewModel.setLoading(true);
            // Loading is switched on first, and the disposable is added to the view model's
            // disposables so it is tracked with the others.
            io.reactivex.disposables.Disposable disposable = ViewUtils.applySchedulers(viewModel.courseApi.getModuleList(id, subscription), viewModel.scheduler)
                    .subscribe(new DetailSuccessConsumer(viewModel), new ModuleListErrorConsumer(viewModel));
            ViewUtils.addTo(disposable, viewModel.disposables);
        }
        else Toast.makeText(this, R.string.err_no_internet, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onModuleClick(int moduleId) {
        // Module is null here if no non-empty response has arrived yet.
        AnkoInternals.internalStartActivity(this,SubscribedCourseDetailActivity.class,new Pair[]{
                new Pair<>("module",module),
                new Pair<>("selectedModuleId",moduleId),
                new Pair<>("preview",preview.getValue())});
    }

    @Override
    public void onAdClick() {

    }

    // caches views looked up by id
    public View findCachedViewById(int id) {
        // The map is created on first lookup. A missing id caches null, and because null counts as
        // absent, it is searched again on the next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void showLoading(boolean show) {
        // Both branches look up the same progress view and differ only in showing or hiding it.
        if (show) {
            View view = findCachedViewById(R.id.commonProgress);
            ViewUtils.show(view);
        } else {
            View view = findCachedViewById(R.id.commonProgress);
            ViewUtils.hide(view);
        }
    }

    @Override
    public void showMessage(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_container_with_app_bar;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }
}
