/*
 * Shows one course content item passed in the fragment arguments, opens it in a viewer activity
 * and tracks it in the background. When the view is created it sets the item's name. Then
 * startContentViewer enqueues a ContentTrackingWorker request for the item's content and course
 * ids, saves the request id in preferences, observes that work through ContentTrackingObserver and
 * starts a PDF or attachment viewer. The host must implement ActionListener and is called when the
 * work succeeds. Tapping View Content runs the same sequence again.
 */
package app.course.moduledetails;


import com.valnelor.nioseducation.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.course.data.ActionListener;
import app.course.data.SectionListResponse;
import app.ui.base3.BaseFragment;

import com.valnelor.nioseducation.ui.garrilor.support.AttachmentViewerActivity;
import com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity;
import com.valnelor.nioseducation.ui.mycourse.service.ContentTrackingWorker;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.UUID;

public final class ContentViewerFragment extends BaseFragment {
    /**
     * Caches views by resource id for findCachedView; it is emptied in onDestroyView and
     * onViewCleared so that views from an old view hierarchy are not handed out.
     */
    public HashMap _$_findViewCache;

    /**
     * Filled on the first getContent call, which needs the arguments set by newInstance; a missing
     * "data" entry throws at that point.
     */
    public final Lazy contentArgs$delegate;
    /**
     * Null outside the span from onAttach to onDetach; ContentTrackingObserver checks it before
     * calling onAction.
     */
    public ActionListener callback;

    public ContentViewerFragment() {
        // Reads the content passed in the "data" argument on first access.
        final class ContentArgsInitializer extends Lambda implements Function0 {
            public ContentArgsInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                Bundle arguments = ContentViewerFragment.this.requireArguments();
                Parcelable p = arguments.getParcelable("data");
                Intrinsics.checkNotNull(p);
                return (SectionListResponse.Section.SectionContent)p;
            }
        }
        this.contentArgs$delegate = LazyKt.lazy(new ContentArgsInitializer());
    }

    //View.

    public View findCachedView(int resId) {
        HashMap cache = this._$_findViewCache;
        if(cache == null) {
            cache = new HashMap();
            this._$_findViewCache=cache;
        }

        // A miss, or an id whose earlier lookup found nothing, goes back to the view hierarchy; a
        // null found there is stored and looked up again next time.
        View v = (View)cache.get(resId);
        if(v == null) {
            v = this.getView();
            // Before onCreateView or after the view is destroyed there is nothing to search, so
            // null is returned and nothing is cached.
            if(v==null)
                return null;

            v = v.findViewById(resId);
            cache.put(resId,v);
        }

        return v;
    }

    //Other.

    public final SectionListResponse.Section.SectionContent getContent() {
        return (SectionListResponse.Section.SectionContent)this.contentArgs$delegate.getValue();
    }

    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Attaching to a host that is not an ActionListener fails at once rather than when the
        // tracking work completes.
        if(!(context instanceof ActionListener))
            throw new RuntimeException(context + " must have to implement ContentTrackCallback");
        this.callback=(ActionListener)context;
    }

    public void onDetach() {
        super.onDetach();
        // Cleared so that a work result arriving after detach does not reach the old host.
        this.callback=null;
    }

    public static final ContentViewerFragment newInstance(SectionListResponse.Section.SectionContent content) {
        Intrinsics.checkNotNullParameter(content, "content");
        ContentViewerFragment fragment=new ContentViewerFragment();
        // Stores the content under "data", the key the lazy initializer reads back.
        fragment.setArguments(BundleKt.bundleOf(new Pair[]{new Pair("data", content)}));
        return fragment;
    }

    public static final /* synthetic */ void access$restartContentViewer(ContentViewerFragment $this) {
        $this.startContentViewer();
    }

    public final void startContentViewer() {
        WorkRequest workRequest = ContentTrackingWorker.createWorkRequest(this.getContent().contentId, this.getContent().courseId);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "this");
        String workerId = workRequest.getId().toString();
        Intrinsics.checkNotNullExpressionValue(workerId, "workRequest.id.toString()");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerId, "id");
        // The id is written to preferences before the request is enqueued, and the block below
        // reads it back from there to choose the work to observe.
        ViewUtils.putPreference(context, "preference::profile", "prefKeyContentTrackingWorker", workerId);
        ViewUtils.getWorkManager(context).enqueue(workRequest);

        try {
            Context managerContext = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(managerContext, "requireContext()");
            WorkManager workManager = ViewUtils.getWorkManager(managerContext);
            Context prefContext = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(prefContext, "requireContext()");
            Intrinsics.checkNotNullParameter(prefContext, "context");
            // Any exception here, for example from UUID.fromString on a stored value that is not a
            // UUID, is printed and skipped, so the viewer still opens even when the work is not
            // observed.
            LiveData<WorkInfo> workInfoById = workManager.getWorkInfoByIdLiveData(UUID.fromString(ViewUtils.getPreference(prefContext,
                    "preference::profile", "prefKeyContentTrackingWorker", "")));
            Intrinsics.checkNotNullExpressionValue(workInfoById, "requireContext().workMan\u2026          )\n            )");
            LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
            // The observer is bound to the view's lifecycle and is removed when the view is
            // destroyed; each run adds one more observer for its own new request.
            workInfoById.observe(lifecycleOwner, new ContentTrackingObserver<>(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Case-insensitive match on the content type: "application/pdf" or "PDF" opens
        // PdfViewerActivity, while anything else, such as "video/mp4", opens
        // AttachmentViewerActivity with the type passed along.
        if(StringsKt.contains((CharSequence) this.getContent().contentType, (CharSequence) "pdf", true))
            this.requireContext().startActivity(PdfViewerActivity.Companion.createIntent(
                    this.requireContext(),
                    this.getContent().contentPath,
                    ""
            ));
        else
            this.requireContext().startActivity(AttachmentViewerActivity.Companion.createIntent(
                    this.requireContext(),
                    this.getContent().contentPath,
                    this.getContent().contentType,
                    ""
            ));
    }

    public void onDestroyView() {
        super.onDestroyView();
        HashMap __findViewCache = this._$_findViewCache;
        if(__findViewCache != null)
            __findViewCache.clear();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextView contentName = (TextView)this.findCachedView(R.id.contentName);
        Intrinsics.checkNotNullExpressionValue(contentName, "contentName");
        contentName.setText(this.getContent().contentName);
        // Tracking starts and the viewer opens as soon as the view is created, without waiting for
        // a tap.
        this.startContentViewer();
        TextView viewContent = (TextView)this.findCachedView(R.id.viewContent);
        viewContent.setText("View Content");
        // Each tap enqueues a fresh work request, adds another observer and opens the viewer
        // again.
        viewContent.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                ContentViewerFragment.access$restartContentViewer(ContentViewerFragment.this);
            }
        });
    }

    public void onViewCleared() {
        HashMap __findViewCache = this._$_findViewCache;
        if(__findViewCache != null)
            __findViewCache.clear();
    }

    public int getLayoutResId() {
        return com.valnelor.nioseducation.R.layout.fragment_course_content_viewer;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }
}
