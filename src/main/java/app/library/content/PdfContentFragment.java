/*
 * Shows one library PDF with a title bar, a submit button, and a test button that lists
 * assessments. newInstance stores the content as a parcelable argument, and onCreate reads it back
 * and records the start time. onViewCreated loads the file into the PDF view and wires the
 * buttons. An observer registered in onActivityCreated fills the assessments and assessmentTitles
 * lists from LibraryViewModel, and the test dialog and AssessmentSelectListener read those lists.
 * Every start and stop enqueues a background status report, and views are found through a per-view
 * cache that is cleared when the view goes away.
 */
package app.library.content;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.mylibrary.service.LibraryContentStatusWorker;
import com.pdfview.PDFView;

import app.mylibrary.data.Assessment;
import app.mylibrary.data.LibraryContent;
import app.mylibrary.data.LibraryViewModel;
import app.network.api.tracking.ContentTrackingRequest;
import app.coupon.ProfilePreferences;
import app.ui.base3.BaseFragment;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import kotlin.collections.CollectionsKt;
import app.resource.Resource;
import app.util.ViewUtils;
import timber.log.Timber;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class PdfContentFragment  extends BaseFragment  {
  /**
   * Wall-clock millis taken in onCreate; the report sends it as the start timestamp and subtracts
   * it from the current time to get the duration.
   */
  public long startTime;

  /**
   * ViewModelLazyInit creates the view model on first use; the NONE mode takes no lock, so read it
   * only from the main thread.
   */
  public final Lazy viewModel = LazyKt.lazy(
      LazyThreadSafetyMode.NONE,
      new ViewModelLazyInit(this, null, null)
  );

  /**
   * Maps view ids to views for findCachedView; it stays null until the first lookup.
   */
  public HashMap viewCache;

  /**
   * Set in onCreate from the arguments; every later method reads it, so none of them may run
   * before onCreate.
   */
  public LibraryContent content;

  /**
   * Set in onAttach and cleared in onDetach, so the submit button does nothing while detached.
   */
  public ContentViewerCallback callback;

  /**
   * Kept index-aligned with assessmentTitles; the observer rebuilds both together, and the dialog
   * uses the picked row as an index into this list.
   */
  public final ArrayList<Assessment> assessments = new ArrayList<>();
  public final ArrayList<String> assessmentTitles = new ArrayList<>();

  /**
   * Stores the content under the same key onCreate reads back with getParcelable.
   */
  public static final PdfContentFragment newInstance(
      LibraryContent content) {
    Intrinsics.checkNotNullParameter(content, "content");
    PdfContentFragment viewer = new PdfContentFragment();
    viewer.setArguments(BundleKt.bundleOf(new Pair<>("com.valnelor.nioseducation:BUNDLE_EXTRA_CONTENT", content)));
    return viewer;
  }

  /**
   * Builds a tracking request from the content, student id and timestamps, then enqueues it as a
   * WorkManager job; it needs an attached activity, because the checks on getActivity throw
   * otherwise.
   */
  public final void reportContentStatus() {
    WorkManager workManager = WorkManager.getInstance();
    Calendar cal = Calendar.getInstance();
    ContentTrackingRequest request = new ContentTrackingRequest();
    request.contentId = content.contentId;
    FragmentActivity activity = this.getActivity();
    Intrinsics.checkNotNull(activity);
    Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
    request.studentId = ProfilePreferences.getStudentId(activity);
    request.contentStartTs = String.valueOf(this.startTime);
    Intrinsics.checkNotNullExpressionValue(cal, "cal");
    request.contentEndTs = String.valueOf(cal.getTimeInMillis());
    // Elapsed millis since onCreate; for example, a start of 1000 and a current time of 61000 give
    // 60000.
    request.duration = (int) (cal.getTimeInMillis() - this.startTime);
    request.fileTypeId = content.fileTypeId;
    request.status = "C";
    request.contentFileName = content.title;
    request.contentPath = content.filePath;
    FragmentActivity activity2 = this.getActivity();
    Intrinsics.checkNotNull(activity2);
    Intrinsics.checkNotNullExpressionValue(activity2, "activity!!");
    request.lastUpdateId = ProfilePreferences.getStudentId(activity2);
    WorkRequest work = LibraryContentStatusWorker.createWorkRequest(request);
    workManager.enqueue(work);
  }

    @Override
    public int getMenuResId() {
        return 0;
    }


    @Override
    public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      // The host must implement ContentViewerCallback; any other context fails attachment with a
      // RuntimeException.
      if (context instanceof ContentViewerCallback) {
        callback = (ContentViewerCallback) context;
      } else {
        throw new RuntimeException(context + " must implement IContentViewerCallback");
      }
    }

  /**
   * Observes with the view's lifecycle owner, so updates stop when the view is destroyed and a new
   * view registers again.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    ((LibraryViewModel) this.viewModel.getValue()).getContentAssessments().observe(
        getViewLifecycleOwner(),
        this.assessmentObserver
    );
  }

  public final Observer<Resource<List<Assessment>>> assessmentObserver = new Observer() {
    @Override
    public final void onChanged(Object value) {
      Resource resource = (Resource) value;
      // Only Success replaces the lists; any other state keeps the previous assessments, so the
      // test button still offers them.
      if (resource instanceof Resource.Success) {
        assessments.clear();
        assessments.addAll((Collection) ((Resource.Success) resource).data);
        assessmentTitles.clear();
        ArrayList titles = assessmentTitles;
        Iterable items = assessments;
        // Pre-sized to the current list size, because assessments is a Collection and the default
        // of 10 is not used.
        ArrayList mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Assessment assessment : (Iterable<Assessment>) items) {
          String desc = assessment.desc;
          // A null description becomes an empty row instead of being skipped, so titles stay
          // aligned one-to-one with assessments.
          if (desc == null) {
            desc = "";
          }
          mapped.add(desc);
        }
        titles.addAll(mapped);
      }

    }
  };



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Calendar cal = Calendar.getInstance();
    Intrinsics.checkNotNullExpressionValue(cal, "Calendar.getInstance()");

    this.startTime = cal.getTimeInMillis();
    Bundle arguments = this.getArguments();
    // Throws if the fragment was built without newInstance, because the arguments or the content
    // entry would be null.
    Intrinsics.checkNotNull(arguments);
    Parcelable parcelable = arguments.getParcelable("com.valnelor" +
            ".nioseducation:BUNDLE_EXTRA_CONTENT");
    Intrinsics.checkNotNull(parcelable);
    this.content = (LibraryContent) parcelable;
  }

  /**
   * Deletes the local PDF on every stop but a rotation's (whose new view shows it again), then
   * reports status. If the file is already gone, only the report runs.
   */
  @Override
  public void onStop() {
    super.onStop();
    String filePath = content.filePath;
    File pdfFile = new File(filePath);
    if (pdfFile.exists() && !requireActivity().isChangingConfigurations()) {
        boolean deleteFlag = pdfFile.delete();
      if (deleteFlag) {
        Timber.d("Deleted " + filePath);
      } else {
        Timber.d("Deletion Failed " + filePath);
      }
    }
    // Runs whether the deletion succeeded, failed, or was skipped.
    reportContentStatus();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    TextView titleView;
    SpannableStringBuilder builder;
    Intrinsics.checkNotNullParameter(view, "view");
    // Lookups work here because getView already returns the new view; before that, findCachedView
    // returns null.
    PDFView pdfView = (PDFView) this.findCachedView(R.id.remotePdfContainer);
    String path = this.content.filePath;
    // A null filePath throws here, before the PDF view is touched.
    Intrinsics.checkNotNull(path);
    File pdfFile = new File(path);
    pdfView.fromFile(pdfFile)
        .show();

    ((LinearLayout) this.findCachedView(R.id.pdfContentTitleBar)).requestLayout();
    ((MaterialCardView) this.findCachedView(R.id.cardPdfReply))
        .requestLayout();
    ProgressBar pdfContentProgressBar = (ProgressBar) this.findCachedView(R.id.pdfContentProgressBar);
    Intrinsics.checkNotNullExpressionValue(pdfContentProgressBar, "pdfContentProgressBar");
    ViewUtils.show(pdfContentProgressBar);
    LinearLayout titleBar = (LinearLayout) this.findCachedView(R.id.pdfContentTitleBar);
    Intrinsics.checkNotNullExpressionValue(titleBar, "pdfContentTitleBar");
    ViewUtils.show(titleBar);
    MaterialButton submitButton = (MaterialButton) this.findCachedView(R.id.pdfSubmitAnswer);
    View.OnClickListener submitListener = new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        ContentViewerCallback viewerCallback = callback;
        if (viewerCallback != null) {
          LibraryContent libraryContent = content;
          // Throws instead of passing a null content to the callback.
          if (libraryContent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("libraryContent");
          }
          viewerCallback.submitAnswer(libraryContent);
        }
      }
    };
    submitButton.setOnClickListener(submitListener);
    titleView = (TextView) this.findCachedView(R.id.pdfContentTitle);
    builder = new SpannableStringBuilder();
    Intrinsics.checkNotNullExpressionValue(titleView
        , "pdfContentTitle");
    String title = this.content.title;
    builder.append(title);
    builder.append("\n");
    RelativeSizeSpan span = new RelativeSizeSpan(0.7F);
    // The span starts after the newline; for a title of "Algebra" (7 characters plus the newline),
    // start is 8, so only the category line is shrunk to 70%.
    int start = builder.length();
    StringBuilder subtitle = new StringBuilder();
    String part = this.content.category;
    subtitle = subtitle.append(part).append(" | ");
    part = this.content.subCategory;
    builder.append(subtitle.append(part).toString());
    builder.setSpan(span, start, builder.length(), 17);
    // Copies the builder into an immutable spanned text before setting it.
    SpannedString spanned = new SpannedString(builder);
    titleView.setText(spanned);
    ((ImageButton) this.findCachedView(R.id.imgBtnPdfContentClose)).setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
          // Closing goes through the activity's back handling, so it behaves like pressing back.
          activity.onBackPressed();
        }
      }
    });
    ((MaterialButton) this.findCachedView(R.id.imgBtnPdfContentHistory)).setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        ViewUtils.showToast(PdfContentFragment.this, "No history found");
      }
    });
    ((MaterialButton) this.findCachedView(R.id.pdfContentTest)).setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        // The list is empty both when there are no assessments and before any Success arrives, and
        // both cases show the same toast.
        if (!assessments.isEmpty()) {
          Context context = getContext();
          Intrinsics.checkNotNull(context);
          Intrinsics.checkNotNullExpressionValue(context, "context!!");
          MaterialDialog dialog =
              new MaterialDialog(
                  context);
          final Integer dialogTitle = R.string.dialog_title_select_assessment;
          final String titleText = null;
          final int titleMask = 2;
          // With no title text given, the string resource supplies the title.
          dialog.title(dialogTitle, titleText);
          // The rows come from assessmentTitles, and the selection callback maps the picked index
          // back into assessments.
          DialogListExtKt.listItems(dialog, null, assessmentTitles,
              null, false, new AssessmentSelectListener(PdfContentFragment.this));
          dialog.negativeButton(R.string.cancel, null, null);
          dialog.show();
        } else {
          ViewUtils.showToast(PdfContentFragment.this, "No assessment found");
        }

      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops cached views so a recreated view never gets views from the old one.
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    callback = null;
  }

  @Override
  public void onViewCleared() {
    // Clears the cache here too, with the same effect as in onDestroyView.
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public void onStart() {
    super.onStart();
    // Each start enqueues its own report, and each stop enqueues another.
    reportContentStatus();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_pdf_viewer;
  }

  /**
   * Returns the view for an id, searching the root once and caching the result. With no root it
   * returns null and caches nothing. A failed findViewById caches null, which counts as a miss, so
   * the next call searches again.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      View found = root.findViewById(id);

      viewCache.put(id, found);
      view = found;
    }

    return view;
  }
}
