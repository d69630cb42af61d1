/*
 * Fragment base bound to a ProgressViewModel: in onActivityCreated it observes the view model's
 * statusCode and isLoading LiveData and forwards their values to the abstract showMessage and
 * showLoading. mViewModel must be assigned, through either setter pair, before onActivityCreated
 * runs. onDestroyView then calls the onViewCleared hook, empty here.
 */
package app.ui.base3;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.startup.model.ProgressViewModel;

public abstract class LegacyViewModelFragment<V extends ProgressViewModel> extends BaseFragment {

    public V mViewModel;

    public final Observer<Boolean> loadingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean it) {
            // The posted value must be non-null, since it is unboxed into showLoading's boolean.
            showLoading(it);
        }
    };

    public final Observer<Integer> messageObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer it) {
            showMessage(it);
        }
    };

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        LiveData messages = mViewModel.statusCode;
        // Removing first lets the same observer object be registered again with this fragment as
        // owner.
        messages.removeObserver(messageObserver);
        // The fragment, not its view, is the owner, so updates keep arriving until the fragment is
        // destroyed.
        messages.observe(this, messageObserver);
        LiveData loading = mViewModel.isLoading;
        loading.removeObserver(loadingObserver);
        loading.observe(this, loadingObserver);
    }

    public final void setMViewModel(V mViewModel) {
        this.mViewModel = mViewModel;
    }

    public abstract void showLoading(boolean loading);

    public abstract void showMessage(int message);

    @Override
    public void onViewCleared() {
    }

    public final V getMViewModel() {
        return mViewModel;
    }

    public final V getViewModel() {
        return mViewModel;
    }

    public final void setViewModel(V viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewCleared();
    }
}
