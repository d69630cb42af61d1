/*
 * Shows one course content item in a viewer pane, above a timeline list of the items passed in the
 * launching intent. Three lazy delegates read the extras: the item list, the item shown first and
 * the course id. initScreen shows the first item and builds a ContentAdapter whose row clicks call
 * back into showContent. showContent releases any current video player, then replaces the pane
 * with a VideoPlayerFragment for type "video" or a ContentViewerFragment otherwise. It hides the
 * pane when the item's path or type is empty. The view model is only created and attached, and the
 * loading and message callbacks drive a progress view and toasts.
 */
package com.valnelor.nioseducation.ui.mycourse.newcourse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;
import com.valnelor.nioseducation.R;

import app.ui.base2.ViewModelActivity;
import app.ui.base3.BaseFragment;
import app.course.moduledetails.ContentViewerFragment;
import app.course.moduledetails.VideoPlayerFragment;
import app.course.data.ActionListener;
import app.course.data.CourseViewModel;
import app.course.data.ModuleResponseV2.ResponseList.SectionList.ContentList;
import app.course.data.SectionListResponse.Section.SectionContent;
import app.attachments.MimeTypeKt;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class CourseContentViewV2Activity extends ViewModelActivity<CourseViewModel>
    implements ActionListener {
  /**
   * Each delegate reads its intent extra on the first getValue. That defers the read until the
   * activity is running, although the delegates are built in the constructor.
   */
  public final Lazy courseId$delegate;
  public final Lazy contentList$delegate;
  public final Lazy content$delegate;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_course_content_view_v2;
  }

  @Override
  public int getMenuResId() {
    return 0;
  }

  @Override
  public void initScreen(Bundle savedInstanceState) {

    // ViewModelProvider scoped to this activity returns the same CourseViewModel across
    // configuration changes; setViewModel hands it to the base class.
    CourseViewModel viewModel = new ViewModelProvider(this).get(CourseViewModel.class);
    setViewModel(viewModel);

    ContentList content = (ContentList) this.content$delegate.getValue();
    showContent(content);

    RecyclerView rvContentList = (RecyclerView) findViewCached(R.id.allContentList);
    rvContentList.setHasFixedSize(true);
    rvContentList.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(this)));
    ArrayList contentlist = (ArrayList) this.contentList$delegate.getValue();
    // A missing "selectedPos" extra defaults to 0, so the first row gets the active marker.
    ContentAdapter adapter = new ContentAdapter(contentlist, getIntent().getIntExtra(
        "selectedPos", 0),
        (Function1) (new Function1() {
          // The erased Function1 entry point casts the item and forwards it to the typed overload,
          // returning Unit as Kotlin callers expect.
          public Object invoke(Object item) {
            this.invoke((ContentList) item);
            return Unit.INSTANCE;
          }

          public final void invoke(ContentList it) {
            showContent(it);
          }
        })
    );
    rvContentList.setAdapter((RecyclerView.Adapter) adapter);
  }

  public final void showContent(ContentList it) {
    Fragment currentFragment =
        getSupportFragmentManager().findFragmentById(R.id.contentViewerFragment);
    // The outgoing video fragment releases its player before the pane is replaced, so playback
    // does not continue from a fragment that is going away.
    if (currentFragment instanceof VideoPlayerFragment) {
      ((VideoPlayerFragment) currentFragment).releasePlayer();
    }

    // A null path throws NullPointerException here. An empty path hides the pane but leaves the
    // previous fragment and title in place.
    boolean isPathEmpty = it.contentPath.length() == 0;
    if (isPathEmpty) {
      ViewUtils.hide(findViewCached(R.id.contentViewerFragment));
    } else {
      TextView tvContentTitle = (TextView) findViewCached(R.id.contentTitle);
      tvContentTitle.setText(it.contentName);
      ViewUtils.show(findViewCached(R.id.contentViewerFragment));
      BaseFragment contentFragment;
      // Videos get the player, an empty type is rejected, everything else goes to the viewer
      switch (it.contentType.hashCode()) {
        // The hash only narrows the choice, and equals confirms it because different strings can
        // share a hash. The empty string hashes to 0, and 112202875 is "video".hashCode().
        case 0:
          if (it.contentType.equals("")) {
            ViewUtils.hide(findViewCached(R.id.contentViewerFragment));
            Toast.makeText((Context) this, "Unknown content", Toast.LENGTH_SHORT).show();
            return;
          }
          // Reached only by a non-empty type that happens to hash to 0; it is shown in the general
          // viewer.
          contentFragment =
              (BaseFragment) ContentViewerFragment.newInstance(
                  new SectionContent(it.contentId, it.contentName,
                      ((Number) this.courseId$delegate.getValue()).intValue(), 0, "",
                      it.contentPath, it.contentType, it.completed)
              );
          break;
        case 112202875:
          // A different type with the same hash skips this block and falls through to the default
          // branch, because the break sits inside the if.
          if (it.contentType.equals("video")) {
            contentFragment =
                (BaseFragment) VideoPlayerFragment.newInstance(it.contentPath, it.contentId,
                    ((Number) this.courseId$delegate.getValue()).intValue());
            break;
          }
        // Example: type "pdf" matches neither case and lands here, getting a
        // ContentViewerFragment.
        default:
          contentFragment =
              (BaseFragment) ContentViewerFragment.newInstance(
                  new SectionContent(it.contentId, it.contentName,
                      ((Number) this.courseId$delegate.getValue()).intValue(), 0, "",
                      it.contentPath, it.contentType, it.completed)
              );
      }

      BaseFragment newFragment = contentFragment;
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      // Replacing without addToBackStack means back leaves the activity instead of stepping
      // through earlier items.
      ft.replace(R.id.contentViewerFragment, newFragment);

      ft.commit();
    }
  }

  // Caches looked-up views by id
  public View findViewCached(int id) {
    // The activity keeps its own cache, separate from other screens; ids whose lookup failed are
    // re-searched on every call.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View res = (View) this.viewCache.get(Integer.valueOf(id));
    if (res == null) {
      res = this.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), res);
    }

    return res;
  }

  @Override
  public void showLoading(boolean show) {

    // Called by the base class while the view model is loading; it toggles the progress view.
    if (show) {
      ViewUtils.show(findViewCached(R.id.progress));
    } else {
      ViewUtils.hide(findViewCached(R.id.progress));
    }

  }

  @Override
  public void onAction() {
  }

  @Override
  public void showMessage(int message) {
    Toast.makeText((Context) this, message, Toast.LENGTH_SHORT)
        .show();
  }

  public HashMap viewCache;

  public CourseContentViewV2Activity() {
    this.contentList$delegate = (Lazy) LazyKt.lazy((Function0) (new Function0() {


      public Object invoke() {

        // Throws NullPointerException on first access if the launching intent has no "contentList"
        // extra; that access happens in initScreen.
        return Objects.requireNonNull(getIntent().getParcelableArrayListExtra("contentList"));
      }
    }));



    this.content$delegate = LazyKt.lazy(new Function0() {

      public Object invoke() {
        // The same rule holds for the "content" extra, which showContent receives first.
        return Objects.requireNonNull(getIntent().getParcelableExtra("content"));
      }


    });
    this.courseId$delegate = LazyKt.lazy(new Function0() {

      public Object invoke() {
        return getIntent().getIntExtra("courseId", 0);
      }

    });
  }

  /**
   * Binds each ContentList item to a timeline row showing its type, name and type icon. Clicks
   * hand the bound item to the itemClick callback.
   */
  public static final class ContentAdapter extends RecyclerView.Adapter {


    public ContentAdapter(ArrayList<ContentList> data, int selectedPosition,
        Function1<? super ContentList, Unit> itemClick) {
      this.data = data;
      this.selectedPosition = selectedPosition;
      this.itemClick = (Function1<ContentList, Unit>) itemClick;
    }

    @Override
    public int getItemViewType(int position) {
      // The row's timeline line type depends on where its position sits among getItemCount() rows.
      // It is passed to ContentViewHolder as the view type so the line is set up when the holder
      // is created.
      return TimelineView.getTimeLineViewType(position, this.getItemCount());
    }

    @Override
    public int getItemCount() {
      return this.data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ContentList item = (ContentList) this.data.get(position);
      TextView textView = (TextView) holder.itemView.findViewById(R.id.fileType);
      textView.setText(item.contentType);
      textView = (TextView) holder.itemView.findViewById(R.id.contentName);
      textView.setText(item.contentName);
      ((ImageView) holder.itemView.findViewById(R.id.fileTypeIcon))
          .setImageResource(MimeTypeKt.iconForMimeType(item.contentType));

      holder.itemView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {

        public final void onClick(View it) {
          // The click reads the item at the position captured when the row was bound.
          ContentAdapter.this.itemClick.invoke( data.get(position));
        }

      }));
      TimelineView timeline;
      Context context;
      int markerRes;
      // Marker priority is selected, then completed, then plain. Example: with selectedPosition 2,
      // row 2 gets marker_active even when its completed value is "y".
      if (position == this.selectedPosition) {
        timeline = (TimelineView) holder.itemView.findViewById(R.id.timeline);
        context = holder.itemView.getContext();
        markerRes = R.drawable.marker_active;
        timeline.setMarker(ContextCompat.getDrawable(context, markerRes));
      } else if (Objects.equals(((ContentList) this.data.get(position)).completed, "y")) {
        timeline = (TimelineView) holder.itemView.findViewById(R.id.timeline);
        context = holder.itemView.getContext();
        markerRes = R.drawable.complete;
        timeline.setMarker(ContextCompat.getDrawable(context, markerRes));
      } else {
        timeline = (TimelineView) holder.itemView.findViewById(R.id.timeline);
        context = holder.itemView.getContext();
        markerRes = R.drawable.marker_only;
        timeline.setMarker(ContextCompat.getDrawable(context, markerRes));
      }

    }

    public static final class ContentViewHolder extends RecyclerView.ViewHolder {
      public ContentViewHolder(View v, int viewType) {
        super(v);
        ((TimelineView) this.itemView.findViewById(R.id.timeline)).initLine(viewType);
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The inflater is created from the first parent's context and reused for every later row.
      if (this.layoutInflater == null) {
        LayoutInflater newInflater = LayoutInflater.from(parent.getContext());
        this.layoutInflater = newInflater;
      }

      LayoutInflater inflater = this.layoutInflater;

      View view = inflater.inflate(R.layout.item_content_v2, parent, false);
      return (RecyclerView.ViewHolder) (new ContentViewHolder(view, viewType));
    }


    public LayoutInflater layoutInflater;
    public final ArrayList<ContentList> data;
    public final Function1<ContentList, Unit> itemClick;
    /**
     * Set only by the constructor, so the active marker stays on the initially selected row.
     */
    public int selectedPosition;

  }
}
