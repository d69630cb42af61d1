/*
 * Lets a user pick items from a library and attach them to a live class. onStart asks the
 * LibraryViewModel to load the student or teacher library according to the stored role, and
 * contentObserver turns the reply into unchecked LibraryItem rows shown through a ContentAdapter.
 * The save menu action collects the rows checked in ContentAdapter and posts them through the view
 * model's content API. mapObserver then toasts the outcome and goes back on success. Views are
 * looked up once and cached in viewCache until the view is destroyed.
 */
package app.liveclass.library;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.ProfilePreferences;

import app.library.content.adapter.ContentAdapter;
import app.library.content.model.LibraryContentList;
import app.library.content.model.LibraryItem;
import app.library.content.model.LiveClassInfo;

import app.mylibrary.data.AssessmentType;
import app.mylibrary.data.LibraryContent;

import app.startup.model.ProgressViewModel;

import app.ui.base3.LegacyViewModelFragment;

import com.valnelor.nioseducation.R;

import app.util.ViewUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LibraryContentFragment extends LegacyViewModelFragment<LibraryViewModel> {
    /**
     * Maps view ids to looked-up views; created lazily and emptied in onViewCleared.
     */
    public HashMap viewCache;

    public final Observer<ResponseBody> mapObserver = new Observer<ResponseBody>() {
        @Override
        public void onChanged(ResponseBody responseBody) {
            // A null body is what the save error path posts, so it means the mapping request
            // failed.
            if (responseBody == null) {
                ViewUtils.showToast(LibraryContentFragment.this, R.string.err_empty_data);
                return;
            }
            ViewUtils.showToast(LibraryContentFragment.this, "Content Added");
            // After content is added the screen is closed through goBack.
            LibraryContentFragment.refresh(LibraryContentFragment.this);
        }
    };

    public final Observer<LibraryContent.ContentListResponse> contentObserver = new Observer<LibraryContent.ContentListResponse>() {
        @Override
        public void onChanged(LibraryContent.ContentListResponse contentListResponse) {
            LibraryContentFragment liveClassContentFragment = LibraryContentFragment.this;
            List<LibraryContent> list;
            // A null response, which the view model posts on load errors, leaves the list as it
            // was and shows no message.
            if (contentListResponse != null) {
                list = contentListResponse.getContents();
            } else {
                list = null;
            }
            if (list == null) {
                return;
            }
            LibraryContentFragment.showContent(liveClassContentFragment, list);
        }
    };

    /**
     * Static helper used by mapObserver; it only leaves this screen.
     */
    public static final void refresh(LibraryContentFragment fragment) {
        fragment.goBack();
    }

    /**
     * Builds a fresh row list and a fresh adapter each time, so earlier check marks are lost when
     * new content arrives.
     */
    public static final void showContent(LibraryContentFragment fragment, List list) {
        if (fragment == null) {
            throw null;
        }
        ArrayList<LibraryItem> list1 = new ArrayList<>();
        for (LibraryContent content : (List<LibraryContent>) list) {
            LibraryItem item = new LibraryItem();
            // contentId is taken as an int first and widened back to long.
            Integer valueOf = content != null ? Integer.valueOf(content.contentId) : null;
            item.contentId = (long) valueOf.intValue();
            item.subjectName = content != null ? content.subjectName : null;
            item.title = content != null ? content.title : null;
            item.topicName = content != null ? content.topicName : null;
            // Every row starts unchecked; save later reads the checked flag from
            // ContentAdapter.libraryItems.
            item.checked = false;
            item.fileType = content != null ? content.fileType : null;
            list1.add(item);
        }
        RecyclerView layoutView = (RecyclerView) fragment.findCachedView(R.id.commonHorizontalList);
        Intrinsics.checkNotNullExpressionValue(layoutView, "commonHorizontalList");
        Context context = fragment.getContext();
        Intrinsics.checkNotNull(context);
        layoutView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView adapterView = (RecyclerView) fragment.findCachedView(R.id.commonHorizontalList);
        Intrinsics.checkNotNullExpressionValue(adapterView, "commonHorizontalList");
        Context context1 = fragment.getContext();
        Intrinsics.checkNotNull(context1);
        Bundle arguments = fragment.getArguments();
        Intrinsics.checkNotNull(arguments);
        // The live class id comes from the fragment arguments under this key; arguments must be
        // set or checkNotNull throws, and with the key absent getLong yields 0.
        Long liveClassId = Long.valueOf(arguments.getLong("com.valnelor.nioseducation.ui.garrilor.librarycontent.AddFromLibraryFragment:LIVE_CLASS_ID"));
        adapterView.setAdapter(new ContentAdapter(context1, list1, liveClassId));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Removing first keeps a single registration of this observer if onActivityCreated runs
        // again; it is tied to the fragment's lifecycle, while mapObserver is tied to the view's
        // lifecycle.
        LiveData contentLiveData = getViewModel().contentLiveData;
        Observer<LibraryContent.ContentListResponse> contentObserver = this.contentObserver;
        contentLiveData.removeObserver(contentObserver);
        contentLiveData.observe(this, contentObserver);
        getViewModel().mapResult.observe(getViewLifecycleOwner(), mapObserver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Other menu items go straight to the superclass call.
        if (item.getItemId() == R.id.action_save) {
            LibraryContentList data = new LibraryContentList();
            ArrayList<LiveClassInfo> infoList = new ArrayList<>();
            // Check state and the live class id are read from ContentAdapter's static fields
            // rather than from this fragment.
            for (LibraryItem item2 : ContentAdapter.libraryItems) {
                if (item2.checked) {
                    LiveClassInfo liveClassInfo = new LiveClassInfo();
                    liveClassInfo.contentId = item2.contentId;
                    liveClassInfo.liveClassId = ContentAdapter.liveClassId;
                    // Each selected item is tagged with the PRE_LIVE_CONTENT feature flag.
                    liveClassInfo.featureFlag = AssessmentType.PRE_LIVE_CONTENT.getTag();
                    infoList.add(liveClassInfo);
                }
            }
            // An empty selection still sends a request, with an empty contents list.
            data.contents = infoList;
            LibraryViewModel viewModel = getViewModel();
            Intrinsics.checkNotNullExpressionValue(data, "data");
            if (viewModel == null) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(data, "request");
            // The loading flag is raised before the call and cleared in both callbacks below.
            viewModel.setLoading(true);
            Disposable disposable = ViewUtils.applySchedulers(viewModel.contentApi.mapContentWithLiveClass(data), viewModel.schedulerProvider).subscribe(new Consumer<ResponseBody>() {
                @Override
                public void accept(ResponseBody it) {
                    ResponseBody responseBody = it;
                    LibraryViewModel.setLoadingState(viewModel, false);
                    // Posting the reply to mapResult is what drives mapObserver.
                    viewModel.mapResult.setValue(responseBody);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable it) {
                    Throwable th2 = it;
                    LibraryViewModel.setLoadingState(viewModel, false);
                    timber.log.Timber.d(th2);
                    // Null tells mapObserver that the request failed.
                    viewModel.mapResult.setValue(null);
                }
            });
            Intrinsics.checkNotNullExpressionValue(disposable, "libraryMappingAPI.mapWit\u2026lue = null\n            })");
            ViewUtils.addTo(disposable, viewModel.disposables);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading(boolean show) {
        // Shows or hides the shared progress view; the view must exist, as a null lookup fails the
        // check.
        if (show) {
            View view = findCachedView(R.id.commonHorizontalProgress);
            Intrinsics.checkNotNullExpressionValue(view, "commonHorizontalProgress");
            ViewUtils.show(view);
            return;
        }
        View view2 = findCachedView(R.id.commonHorizontalProgress);
        Intrinsics.checkNotNullExpressionValue(view2, "commonHorizontalProgress");
        ViewUtils.hide(view2);
    }

    @Override
    public void showMessage(int message) {
        ViewUtils.showToast(this, message);
    }

    @Override
    public void onViewCleared() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_list_horizontal_progress;
    }

    // Looks a view up once and caches it by id until the view is destroyed.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // Before the view exists or after it is gone, returns null without caching
                // anything.
                return null;
            }
            view = view2.findViewById(i);
            // An id not found caches null, so the next call looks it up again.
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_done;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model instance is kept for it across
        // configuration changes.
        ViewModel model = ViewModelProviders.of(this).get(LibraryViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProviders.of(th\u2026ingViewModel::class.java)");
        setViewModel((LibraryViewModel) model);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared once the view is gone so cached views from the old layout are not reused with a
        // new one.
        onViewCleared();
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        // The stored student id is sent for both roles.
        String studentId = String.valueOf(ProfilePreferences.getStudentId(context));
        Context context2 = getContext();
        Intrinsics.checkNotNull(context2);
        Intrinsics.checkNotNullExpressionValue(context2, "context!!");
        // Role "S1" loads the student library; any other role, including null, loads the teacher
        // one.
        if (Intrinsics.areEqual((Object) ProfilePreferences.getRole(context2), (Object) "S1")) {
            getViewModel().loadContent("s", studentId);
        } else {
            getViewModel().loadContent("t", studentId);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.commonHorizontalList);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "commonHorizontalList");
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        // Sets a layout manager as soon as the view exists; showContent sets a new one each time
        // data arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
}
