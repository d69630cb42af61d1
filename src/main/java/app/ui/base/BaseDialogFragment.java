/*
 * Base dialog fragment that ties a ProgressViewModel's LiveData to abstract hooks and sizes the
 * dialog window. A subclass supplies the layout id and bindView for the inflated view, and must
 * call setViewModel before onActivityCreated. onActivityCreated subscribes messageObserver to
 * statusCode and loadingObserver to isLoading, and these forward each value to onMessageChanged
 * and onLoadingChanged. onResume makes the window background transparent and sizes the window from
 * the screen's pixel dimensions.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.startup.model.ProgressViewModel;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogFragment<V extends ProgressViewModel> extends DialogFragment {
    /**
     * Passes each isLoading value on unboxed; a null value fails the check and throws before it
     * reaches onLoadingChanged.
     */
    public final Observer<Boolean> loadingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean loading) {
            Intrinsics.checkNotNullExpressionValue(loading, "it");
            onLoadingChanged(loading);
        }
    };
    /**
     * Passes each statusCode value on as an int; a null value throws the same way.
     */
    public final Observer<Integer> messageObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer message) {
            Intrinsics.checkNotNullExpressionValue(message, "it");
            onMessageChanged(message);
        }
    };
    /**
     * Stays null until setViewModel is called; getViewModel and onActivityCreated throw
     * UninitializedPropertyAccessException while it is unset.
     */
    public V viewModel;

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void onLoadingChanged(boolean loading);

    public abstract void onMessageChanged(int message);

    public abstract void bindView(View view);

    public final V getViewModel() {
        V v = this.viewModel;
        if (v != null) {
            return v;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    public final void setViewModel(V v) {
        Intrinsics.checkNotNullParameter(v, "<set-?>");
        this.viewModel = v;
    }

    public void onViewDestroyed() {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ProgressViewModel progressViewModel = this.viewModel;
        if (progressViewModel != null) {
            LiveData statusCode = progressViewModel.statusCode;
            Observer<Integer> observer = this.messageObserver;
            // Removing the observer first keeps it registered only once if onActivityCreated runs
            // again; the fragment is the lifecycle owner, so delivery stops when the fragment is
            // destroyed.
            statusCode.removeObserver(observer);
            statusCode.observe(this, observer);
            ProgressViewModel currentViewModel = this.viewModel;
            if (currentViewModel != null) {
                LiveData loading = currentViewModel.isLoading;
                Observer<Boolean> observer2 = this.loadingObserver;
                loading.removeObserver(observer2);
                loading.observe(this, observer2);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated with the fragment's own getLayoutInflater, not the inflater
        // argument, which is only null-checked; attachToRoot false leaves attaching to the
        // framework, while the container supplies layout parameters.
        View inflate = getLayoutInflater().inflate(getLayoutResId(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        bindView(inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has destroyed the view; the default does nothing.
        onViewDestroyed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Size the dialog to 90% of the screen width and 82% of the screen height.
        Context context = getContext();
        // Each dimension stays null when the fragment has no context, and checkNotNull then throws
        // a NullPointerException instead of sizing the dialog.
        Integer screenHeight = null;
        Resources resources;
        DisplayMetrics displayMetrics;
        Integer screenWidth;
        if (context != null && (resources = context.getResources()) != null
                && (displayMetrics = resources.getDisplayMetrics()) != null) {
            screenWidth = displayMetrics.widthPixels;
        } else {
            screenWidth = null;
        }
        Intrinsics.checkNotNull(screenWidth);
        // The cast truncates: a 1080-pixel-wide screen gives (int)(1080 * 0.9) = 972.
        int width = (int) (screenWidth.intValue() * 0.9);
        Context heightContext = getContext();
        if (heightContext != null) {
            Resources heightResources = heightContext.getResources();
            if (heightResources != null) {
                DisplayMetrics heightMetrics = heightResources.getDisplayMetrics();
                if (heightMetrics != null) {
                    screenHeight = heightMetrics.heightPixels;
                }
            }
        }
        Intrinsics.checkNotNull(screenHeight);
        // For a 1920-pixel-high screen, (int)(1920 * 0.82) = (int)1574.4 = 1574.
        int height = (int) (screenHeight.intValue() * 0.82);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A ColorDrawable of color 0 is fully transparent, so only the inflated layout's
                // own background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        Dialog layoutDialog = getDialog();
        if (layoutDialog != null) {
            Window window = layoutDialog.getWindow();
            if (window != null) {
                // Explicit pixel sizes override whatever size the window would otherwise take from
                // its content.
                window.setLayout(width, height);
            }
        }
    }
}
