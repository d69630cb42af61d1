package app.ui.base3;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses supply the layout and menu, as app.ui.base2.BaseActivity's do; the views that
 * findCachedView looks up are kept until the view is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    private final SparseArray<View> viewCache = new SparseArray<>();

    @LayoutRes
    public abstract int getLayoutResId();

    @MenuRes
    public abstract int getMenuResId();

    public abstract void onViewCleared();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(getMenuResId() != 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onCreateOptionsMenu(@NotNull final Menu menu, @NotNull final MenuInflater inflater) {
        if (getMenuResId() != 0) {
            inflater.inflate(getMenuResId(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /** Sets the host activity's action bar title; does nothing without an AppCompat host or action bar. */
    public final void setActionBarTitle(final String title) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    /** Sets the host activity's action bar up icon; does nothing without an AppCompat host or action bar. */
    public final void setNavigationIcon(final int icon) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(icon);
            }
        }
    }

    @Nullable
    public View findCachedView(final int id) {
        View view = viewCache.get(id);
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Nullable
    public View getCachedView(final int id) {
        return findCachedView(id);
    }

    /** Leaves this screen as the back key would. */
    public void goBack() {
        requireActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }
}
