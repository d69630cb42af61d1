/*
 * Gives screens a shared setup. onCreate inflates the layout each subclass names and, if the
 * layout has a toolbar, sets it as the action bar with an up arrow. It then hands off to
 * initScreen, so subclass setup runs after the views exist. The options menu is inflated only when
 * the subclass gives a non-zero menu id, and the up arrow is routed to the back action. Helpers
 * set the title, cache view lookups by id and jump back to the dashboard.
 */
package app.ui.base2;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.dashboard.DashboardActivity;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ViewUtils;
import kotlin.Pair;

public abstract class BaseActivity extends AppCompatActivity {

    public Toolbar toolbar;

    private final SparseArray<View> viewCache = new SparseArray<>();

    @LayoutRes
    public abstract int getLayoutResId();
    /**
     * Called last in onCreate, after the layout and toolbar are in place.
     */
    public abstract void initScreen(@Nullable final Bundle savedInstanceState);

    /**
     * Returning 0 means no menu, and onCreateOptionsMenu then falls back to the default behaviour.
     */
    @MenuRes
    public abstract int getMenuResId();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        initScreen(savedInstanceState);
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (getMenuResId() != 0) {
            final MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(getMenuResId(), menu);
            return true;
        }
        else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    public final void openDashboard() {
        // Passes the extra "show" with the value 1 to the dashboard.
        final Intent intent = AnkoInternals.createIntent(this, DashboardActivity.class, new Pair[] { new Pair<String, Object>("show", 1) });
        // CLEAR_TOP with SINGLE_TOP finishes the screens above an existing dashboard and hands
        // this intent to that instance through onNewIntent instead of building a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow behaves exactly like the back button.
                onBackPressed();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final void setToolbarTitle(@NotNull final String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /** Looks a view up once; later calls for the same id return the kept view. */
    @Nullable
    public View findCachedView(final int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            // A null result is stored too, but get cannot tell it apart from a miss, so ids that
            // are not found are looked up again on every call. The cache is never cleared.
            viewCache.put(id, view);
        }
        return view;
    }

    /** Shows the up arrow on the toolbar that onCreate set as the action bar, if there is one. */
    public final void initToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void configureAppIcon() {
        final View view = this.findViewById(R.id.toolbar_app_icon);
        ViewUtils.applyIconStyle(view);
    }
}
