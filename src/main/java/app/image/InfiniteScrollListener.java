package app.image;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.ui.dashboard.NewDashboardFragment;
import com.valnelor.nioseducation.ui.dashboard.NewDashboardFragment$PaginationScrollListener;

import o.d0.e_2;

public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!recyclerView.canScrollVertically(1)) {
            NewDashboardFragment$PaginationScrollListener listener = (NewDashboardFragment$PaginationScrollListener) this;
            NewDashboardFragment fragment = listener.fragment;
            // at the bottom: read start, limit and page from the next-page URL and load it
            if (!fragment.isLoadingMore && fragment.coursePage.nextPageUrl.length() > 0) {
                try {
                    int start = Integer.parseInt(e_2.c(e_2.a(listener.fragment.coursePage.nextPageUrl, "?start=", null, 2), "&limit", null, 2));
                    int limit = Integer.parseInt(e_2.c(e_2.a(listener.fragment.coursePage.nextPageUrl, "&limit=", null, 2), "&page", null, 2));
                    int page = Integer.parseInt(e_2.a(listener.fragment.coursePage.nextPageUrl, "&page=", null, 2));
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
