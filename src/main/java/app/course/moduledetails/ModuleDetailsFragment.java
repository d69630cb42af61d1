/*
 * Fragment that lists a module's sections. onCreate creates a CourseViewModel scoped to the
 * fragment. onViewCreated subscribes sectionObserver to that model's section list and then calls
 * loadSectionAndContent, which requests the sections for the module and level read lazily from the
 * arguments and preferences. When a non-empty list arrives, the observer turns it into SectionNode
 * rows and installs a SectionAdapter: item taps reach the host through SectionSelectListener, and
 * numeric callbacks open the exam list dialog. Views are looked up by id through a cache that is
 * emptied when the view is destroyed.
 */
package app.course.moduledetails;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.adapter.SectionAdapter;
import app.course.data.CourseViewModel;
import app.course.data.ModuleListResponse;
import app.course.data.ModuleSectionConsumer;
import app.course.data.SectionListResponse;
import app.course.data.SubjectLoadErrorConsumer;
import app.course.data.SectionNode;
import app.coupon.ProfilePreferences;
import app.startup.model.ProgressViewModel;
import app.ui.base3.LegacyViewModelFragment;
import app.util.ViewUtils;

import com.valnelor.nioseducation.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;

public final class ModuleDetailsFragment extends LegacyViewModelFragment<CourseViewModel> {

    /**
     * Read once, on first use, from the "isPreview" argument (false when absent) and passed to the
     * adapter.
     */
    public final Lazy isPreview = kotlin.LazyKt.lazy(new IsPreviewProvider());
    public final Observer<SectionListResponse> sectionObserver = new Observer<SectionListResponse>() {
        @Override
        public void onChanged(SectionListResponse response) {

            Collection<SectionListResponse.Section> collection;
            if (response != null) {
                collection = response.getResponseList();
            } else {
                collection = null;
            }
            // A null response or an empty list leaves the current adapter in place.
            if (collection != null && !collection.isEmpty()) {

                // Example: sections A, B and C, with B holding two contents, give five nodes: A,
                // B, B1, B2, C. Only B is built with the true flag. The first argument is 1 for
                // sections and 2 for contents.
                ArrayList<SectionNode> sectionNodes = new ArrayList<>();
                int index = 0;
                for (SectionListResponse.Section section : response.getResponseList()) {
                    // The second section is shown expanded, followed by its contents
                    if (index == 1) {
                        sectionNodes.add(new SectionNode(1, section, true, false, 8));
                        for (SectionListResponse.Section.SectionContent content : section.getContentList()) {
                            sectionNodes.add(new SectionNode(2, content, false, false, 12));
                        }
                    } else {
                        sectionNodes.add(new SectionNode(1, section, false, false, 12));
                    }
                    index++;
                }

                // Each non-empty emission replaces both the layout manager and the adapter, so the
                // list is rebuilt from scratch.
                RecyclerView recyclerView = (RecyclerView) ModuleDetailsFragment.this.findCachedView(R.id.sectionList);
                recyclerView.setLayoutManager(new LinearLayoutManager(ModuleDetailsFragment.this.requireContext()));
                recyclerView.setAdapter(new SectionAdapter(sectionNodes,
                        new ItemSelectHandler(ModuleDetailsFragment.this, sectionNodes),
                        new SectionDialogHandler(ModuleDetailsFragment.this, sectionNodes),
                        (Boolean) ModuleDetailsFragment.this.isPreview.getValue()));

            }
        }
    };
    /**
     * Set in onAttach only when the host context implements the interface, and cleared in
     * onDetach.
     */
    public SectionSelectListener listener;
    /**
     * Resolved on first use from the "module" parcelable argument; requireNonNull throws if that
     * argument is missing.
     */
    public final Lazy module = kotlin.LazyKt.lazy(new ModuleProvider());
    /**
     * Holds the value from ProfilePreferences.getStudentId, read on first use and sent as the
     * level of the section request.
     */
    public final Lazy userLevel = kotlin.LazyKt.lazy(new UserLevelProvider());
    public HashMap viewCache;

    public interface SectionSelectListener {
        void onItemSelected(SectionListResponse.Section.SectionContent content);
    }

    public final void loadSectionAndContent() {
        Context context = requireContext();
        // When offline, only a toast is shown; no request is made and no loading state is set.
        if (ViewUtils.isNetworkAvailable(context)) {
            CourseViewModel viewModel = (CourseViewModel) getViewModel();
            int moduleId = ((ModuleListResponse.Module) module.getValue()).getModuleId();
            int level = ((Number) userLevel.getValue()).intValue();
            viewModel.setLoading(true);
            Disposable disposable = ViewUtils.applySchedulers(
                    viewModel.getCourseApi().getModuleSectionContent(moduleId, level),
                    viewModel.getSchedulers())
                    .subscribe(new ModuleSectionConsumer(viewModel), new SubjectLoadErrorConsumer(viewModel));
            // The subscription is registered with the view model's composite disposable instead of
            // being kept in this fragment.
            ViewUtils.addTo(disposable, viewModel.getCompositeDisposable());
        } else {
            ViewUtils.showToast(this, "No Internet");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {

        super.onViewCreated(view, bundle);
        ((CourseViewModel) getViewModel()).getSectionList().observe(getViewLifecycleOwner(), sectionObserver);
        loadSectionAndContent();
    }

    private final class IsPreviewProvider extends Lambda implements Function0 {

        IsPreviewProvider() {
            super(0);
        }

        @Override
        public final Boolean invoke() {


            Bundle bundle = requireArguments();
            return bundle.getBoolean("isPreview", false);
        }

    }


    private final class ModuleProvider extends Lambda implements Function0 {

        ModuleProvider() {
            super(0);
        }

        @Override
        public final ModuleListResponse.Module invoke() {

            Parcelable parcelable = requireArguments().getParcelable("module");
            Objects.requireNonNull(parcelable);
            return (ModuleListResponse.Module) parcelable;
        }

    }


    private final class UserLevelProvider extends Lambda implements Function0 {

        UserLevelProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {

            Context context = requireContext();
            return ProfilePreferences.getStudentId(context);
        }

    }


    @Override
    public void showLoading(boolean isLoading) {

        if (isLoading) {
            ProgressBar progressBar = (ProgressBar) findCachedView(R.id.progress_bar);
            ViewUtils.show(progressBar);
        } else {
            ProgressBar progressBar = (ProgressBar) findCachedView(R.id.progress_bar);
            ViewUtils.hide(progressBar);
        }
    }

    @Override
    public void showMessage(int messageResId) {

    }

    @Override
    public void onViewCleared() {


        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_module_details;
    }

    /**
     * Returns null while the fragment has no view. A found view is stored under its id and reused.
     * A null lookup result is stored too, but because it is null it is looked up again on the next
     * call.
     */
    public View findCachedView(int i) {

        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        if (context instanceof SectionSelectListener) {
            this.listener = (SectionSelectListener) context;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ViewModelProvider(this) scopes the view model to this fragment rather than to its
        // activity.
        ViewModel viewModelA = new ViewModelProvider(this).get(CourseViewModel.class);
        setViewModel((CourseViewModel) viewModelA);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps views from the destroyed view from being returned after
        // the view is recreated.
        onViewCleared();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
