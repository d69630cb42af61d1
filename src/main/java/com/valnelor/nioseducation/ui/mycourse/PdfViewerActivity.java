/*
 * Downloads a PDF named by the launching intent and then shows it from the local file.
 * createIntent packs a base URL and a file name into extras. initScreen builds a
 * DownloadStatusReceiver with this activity as its DownloadListener, then shows a progress view
 * and enqueues the download with FileDownloadService. The receiver is registered through
 * LocalBroadcastManager only between onStart and onStop. onSuccess swaps in LocalPdfViewerFragment
 * with the file path, and onError hides the progress view and shows a toast.
 */
package com.valnelor.nioseducation.ui.mycourse;

import timber.log.Timber;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.mycourse.service.FileDownloadService;

import app.ui.base2.BaseActivity;
import e.a.a.a.pdf.LocalPdfViewerFragment;
import app.course.service.DownloadStatusReceiver;

import app.util.ViewUtils;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.Objects;

public final class PdfViewerActivity extends BaseActivity implements FileDownloadService.DownloadListener {
  /**
   * These are created in initScreen and used by onStart and onStop, so registration needs
   * initScreen to have run first.
   */
  public DownloadStatusReceiver downloadReceiver;
  public IntentFilter fileIntentFilter;

  @Override
  public void initScreen(Bundle savedInstanceState) {
    downloadReceiver = new DownloadStatusReceiver(this);
    // Only local broadcasts carrying exactly this action string reach the receiver.
    fileIntentFilter = new IntentFilter("com.valnelor.nioseducation:BROADCAST_ACTION_DOWNLOAD");
    String baseUrl = getIntent().getStringExtra(EXTRA_KEY_BASE_URL);
    String fileName = getIntent().getStringExtra(EXTRA_KEY_FILE_NAME);
    // Without a base URL nothing is enqueued, so no viewer is ever shown.
    if (baseUrl != null) {
      ViewUtils.show(findViewCached(R.id.commonProgress));
      FileDownloadService.Companion companion = FileDownloadService.Companion;
      // Throws NullPointerException when a base URL is given but the file name extra is missing.
      Objects.requireNonNull(fileName);
      companion
          .enqueue(this, baseUrl, fileName,
              "pdf", false);
    }

  }

  @Override
  public void onSuccess(String filePath) {
    ViewUtils.hide(findViewCached(R.id.commonProgress));
    Fragment fragment = new LocalPdfViewerFragment();
    // LocalPdfViewerFragment reads the downloaded file's path from its arguments under this key.
    fragment.setArguments(
        BundleKt.bundleOf(new Pair<>("com.valnelor.nioseducation.ui.mycourse.LocalPDFViewer:FILE_PATH",
            filePath)));
    // Replaces the viewer restored on recreation (initScreen downloads the file again) instead of stacking a copy.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.common_container, fragment)
        .commit();
  }

  @Override
  public void onError(String e) {
    // The error text is passed as the format string, with an empty argument array.
    Timber.d(e, new Object[0]);
    ViewUtils.hide(findViewCached(R.id.commonProgress));
    Toast.makeText(this, "Not able to view the pdf", Toast.LENGTH_SHORT).show();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.common_container_with_app_bar;
  }

  @Override
  public int getMenuResId() {
    return 0;
  }

  @Override
  public void onStart() {
    super.onStart();
    LocalBroadcastManager
        .getInstance(this)
        .registerReceiver(downloadReceiver, fileIntentFilter);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Unregisters the receiver registered in onStart, so no result is delivered to a stopped
    // activity.
    LocalBroadcastManager
        .getInstance(this)
        .unregisterReceiver(downloadReceiver);
  }

  /**
   * Static holder for the intent factory; the single shared instance is created in the static
   * initializer.
   */
  public static final class Companion {
    public final Intent createIntent(Context context, String baseUrl, String fileName) {
      // Each pair becomes an intent extra, under the same keys that initScreen reads back.
      Intent intent = AnkoInternals.createIntent(context, PdfViewerActivity.class,
          new Pair[]{new Pair<>(EXTRA_KEY_BASE_URL, baseUrl),
              new Pair<>(EXTRA_KEY_FILE_NAME, fileName)}
      );
      return intent;
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
    }
  }

  public static final PdfViewerActivity.Companion Companion;

  public static Intent createIntent(Context context, String baseUrl, String fileName) {
    return Companion.createIntent(context, baseUrl, fileName);
  }

  private static final String EXTRA_KEY_BASE_URL =
      "com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity:BASE_URL";
  private static final String EXTRA_KEY_FILE_NAME =
      "com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity:FILE_NAME";

  static {
    Companion = new PdfViewerActivity.Companion((DefaultConstructorMarker) null);
  }

  // Caches looked-up views by id
  public View findViewCached(int id) {
    // The map is created on first use, so the cache starts empty.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View res = (View) this.viewCache.get(Integer.valueOf(id));
    // A failed lookup is stored as null, so later calls for that id search the view hierarchy
    // again.
    if (res == null) {
      res = this.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), res);
    }

    return res;
  }

  public HashMap viewCache;
}
