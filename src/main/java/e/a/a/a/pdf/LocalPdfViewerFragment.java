/*
 * Shows a PDF from a local file path given in the fragment arguments, and deletes that file when
 * the viewer is left. The close button deletes the file and goes back. onDestroy deletes it again
 * when the activity is not changing configuration, which covers leaving by other means.
 */
package e.a.a.a.pdf;

import timber.log.Timber;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.valnelor.nioseducation.R;
import com.pdfview.PDFView;

import app.ui.base3.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashMap;

public final class LocalPdfViewerFragment extends BaseFragment {
    /**
     * Views cached by resource id for findCachedView; emptied in onDestroyView and onViewCleared.
     */
    public HashMap _$_findViewCache;

    /**
     * Lets the close button's listener call deleteFile.
     */
    public static final /* synthetic */ void access$deleteFile(LocalPdfViewerFragment fragment, String str) {
        fragment.deleteFile(str);
    }

    //View.

    public View findCachedView(int resId) {
        if(_$_findViewCache == null)
            _$_findViewCache = new HashMap();

        // A miss or a stored null triggers a fresh lookup; with no view yet, null is returned and
        // nothing is cached.
        View v = (View) _$_findViewCache.get(resId);
        if (v == null) {
            View view = getView();
            if (view == null)
                return null;

            v = view.findViewById(resId);
            _$_findViewCache.put(resId, v);
        }
        return v;
    }

    //Other.

    public final void deleteFile(String path) {
        File file = new File(path);
        // A missing file is skipped silently, and a failed delete is only logged and never throws,
        // so calling this twice for the same path is harmless.
        if (file.exists()) {
            if (file.delete()) {
                String msg = "Deleted " + path;
                Object[] args = new Object[0];
                Timber.d(msg, args);
            } else {
                String msg = "Deletion Failed " + path;
                Object[] args = new Object[0];
                Timber.d(msg, args);
            }
        }
    }

    // BaseFragment.

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_local_pdf_viewer;
    }

    @Override  // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        HashMap __findViewCache = this._$_findViewCache;
        if(__findViewCache != null)
            __findViewCache.clear();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PDFView pdfView = (PDFView)this.findCachedView(R.id.pdfView);
        // Missing arguments or a missing path throw here, before anything is shown.
        Bundle arguments = this.getArguments();
        Intrinsics.checkNotNull(arguments);
        String filePath = arguments.getString("com.valnelor.nioseducation.ui.mycourse.LocalPDFViewer:FILE_PATH");
        Intrinsics.checkNotNull(filePath);
        Intrinsics.checkNotNullExpressionValue(filePath, "arguments!!.getString(FILE_PATH)!!");
        // A layout without pdfView ends in a NullPointerException here.
        if (pdfView == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        // Loads straight from the path, so the file must still exist at this point; the delete
        // paths run only on close or destroy.
        pdfView.fromFile(new File(filePath));
        pdfView.show();
        ((ImageButton)this.findCachedView(R.id.imgBtnClosePdf)).setOnClickListener(new View.OnClickListener() {
            @Override  // android.view.View$OnClickListener
            public final void onClick(View it) {
                // Reads the path from the arguments again at click time instead of capturing the
                // earlier value.
                Bundle arguments = LocalPdfViewerFragment.this.getArguments();
                Intrinsics.checkNotNull(arguments);
                String filePath = arguments.getString("com.valnelor.nioseducation.ui.mycourse.LocalPDFViewer:FILE_PATH");
                Intrinsics.checkNotNull(filePath);
                Intrinsics.checkNotNullExpressionValue(filePath, "arguments!!.getString(FILE_PATH)!!");
                // Deletion runs before goBack(); the onDestroy that follows tries again and finds
                // nothing to delete.
                LocalPdfViewerFragment.access$deleteFile(LocalPdfViewerFragment.this, filePath);
                LocalPdfViewerFragment.this.goBack();
            }
        });
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void onViewCleared() {
        HashMap __findViewCache = this._$_findViewCache;
        if(__findViewCache != null) {
            __findViewCache.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // The path is read and checked before the configuration test, so missing arguments throw
        // even during a rotation.
        Bundle arguments = this.getArguments();
        Intrinsics.checkNotNull(arguments);
        String filePath = arguments.getString("com.valnelor.nioseducation.ui.mycourse.LocalPDFViewer:FILE_PATH");
        Intrinsics.checkNotNull(filePath);
        Intrinsics.checkNotNullExpressionValue(filePath, "arguments!!.getString(FILE_PATH)!!");
        // Runs when the viewer goes for good, not only on close, so the file does not outlive a
        // visit to this screen; a rotation's new viewer still shows it.
        if (!requireActivity().isChangingConfigurations()) {
            deleteFile(filePath);
        }
    }
}
