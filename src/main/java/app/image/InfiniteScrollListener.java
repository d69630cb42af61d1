/*
 * RecyclerView scroll listener that, once the list cannot scroll further down, reads paging values
 * from the dashboard fragment's next-page URL and asks the fragment to load that page, using its
 * isLoadingMore flag to avoid overlapping loads.
 */
package app.image;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.ui.dashboard.NewDashboardFragment;
import kotlin.text.StringsKt;

public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Direction 1 is downward; false means the list is at its bottom edge.
        if (!recyclerView.canScrollVertically(1)) {
            NewDashboardFragment.PaginationScrollListener listener = (NewDashboardFragment.PaginationScrollListener) this;
            NewDashboardFragment fragment = listener.fragment;
            // at the bottom: read start, limit and page from the next-page URL and load it
            if (!fragment.isLoadingMore && fragment.coursePage.nextPageUrl.length() > 0) {
                try {
                    String url = listener.fragment.coursePage.nextPageUrl;
                    String afterStart = StringsKt.substringAfter(url, "?start=", url);
                    String afterLimit = StringsKt.substringAfter(url, "&limit=", url);
                    // For a URL ending in ?start=20&limit=10&page=3 this gives start 20, limit 10
                    // and page 3; a missing marker leaves the whole URL, which fails to parse.
                    int start = Integer.parseInt(StringsKt.substringBefore(afterStart, "&limit", afterStart));
                    int limit = Integer.parseInt(StringsKt.substringBefore(afterLimit, "&page", afterLimit));
                    int page = Integer.parseInt(StringsKt.substringAfter(url, "&page=", url));
                    // Set only after all three numbers parse, so a bad URL leaves loading allowed
                    // on the next scroll.
                    listener.fragment.isLoadingMore = true;
                    listener.fragment.loadAllCourses(start, page, limit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public InfiniteScrollListener(LinearLayoutManager layoutManager) {
        super();
    }
}
