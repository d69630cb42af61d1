/*
 * Connects a ProgressViewModel's LiveData to the screen: statusCode values reach showMessage and
 * isLoading values reach showLoading, observed with the activity as lifecycle owner.
 */
package app.ui.base2;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.startup.model.ProgressViewModel;

public abstract class ViewModelActivity<V extends ProgressViewModel> extends BaseActivity {


    /**
     * Must be set by the subclass, through setViewModel or directly, since nothing here creates
     * it.
     */
    @NotNull
    public V viewModel;

    @NotNull
    public final V getViewModel() {
        return this.viewModel;
    }

    public final void setViewModel(@NotNull V viewModel) {
        this.viewModel = viewModel;
    }

    @NotNull
    public final Observer<Boolean> booleanObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean it) {
            ViewModelActivity.this.showLoading(it);
        }
    };

    @NotNull
    public final Observer<Integer> integerObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer it) {
            ViewModelActivity.this.showMessage(it);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is read only after super.onCreate returns, so subclasses must assign it by the
        // end of initScreen. Observing with this lifecycle stops updates once the activity is
        // destroyed.
        viewModel.statusCode.observe(this, integerObserver);
        viewModel.isLoading.observe(this, booleanObserver);
    }

    public abstract void showLoading(boolean loading);

    public abstract void showMessage(int message);
}
