/*
 * Binds LiveClassDetail items into dashboard rows. Each row shows the subject, a purpose and
 * inviter line, and the header with spaces turned into line breaks. Its contents link is hidden
 * when contentFlag equals "N". Tapping the link opens the content screen through
 * LiveClassClickListener. Tapping join passes the row's item to itemClick through
 * LiveClassItemClickListener, which looks the item up by position when clicked.
 */
package app.dashboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.garrilor.data.LiveClassDetail;
import app.util.ViewUtils;
import com.valnelor.nioseducation.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class LiveClassAdapter extends RecyclerView.Adapter {

  /**
   * The caller's list is kept as the same object, not copied, so getItemCount and the click
   * listeners see later changes made to it.
   */
  public final ArrayList<LiveClassDetail> items;
  public final Function1<LiveClassDetail, Unit> itemClick;

  public LiveClassAdapter(ArrayList<LiveClassDetail> arraylist, Function1 function1) {
    // Passing 0 leaves bit 0 clear, so the given list is kept.
    this(arraylist, function1, 0);
  }

  // Bit 0 of defaults replaces the given data with an empty list.
  public LiveClassAdapter(ArrayList arraylist, Function1 function1, int defaults) {
    // For example, defaults of 1 or 3 discard arraylist, so a null list passes the check below
    // only in that case.
    if ((defaults & 1) != 0) {
      arraylist = new ArrayList();
    }
    Intrinsics.checkParameterIsNotNull(arraylist, "data");
    Intrinsics.checkParameterIsNotNull(function1, "itemClick");
    items = arraylist;
    itemClick = function1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    LiveClassViewHolder viewholder = (LiveClassViewHolder) viewHolder;
    Intrinsics.checkParameterIsNotNull(viewholder, "holder");
    Object object = items.get(i);
    Intrinsics.checkExpressionValueIsNotNull(object, "data[position]");
    LiveClassDetail liveclassdetail = (LiveClassDetail) object;
    Intrinsics.checkParameterIsNotNull(liveclassdetail, "data");
    View view = viewholder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
    TextView textview = (TextView)view.findViewById(R.id.title);
    Intrinsics.checkExpressionValueIsNotNull(textview, "itemView.title");
    textview.setText(String.valueOf(liveclassdetail.subject));
    view = viewholder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
    textview = (TextView)view.findViewById(R.id.topic);
    Intrinsics.checkExpressionValueIsNotNull(textview, "itemView.topic");
    StringBuilder stringbuilder = new StringBuilder("Purpose: ");
    stringbuilder.append(liveclassdetail.label);
    stringbuilder.append("\nInvited by: ");
    stringbuilder.append(liveclassdetail.teacherName);
    textview.setText((CharSequence) stringbuilder.toString());
    view = viewholder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
    TextView textview1 = (TextView) view.findViewById(R.id.time);
    Intrinsics.checkExpressionValueIsNotNull(textview1, "itemView.time");
    // With ignoreCase false, every space becomes a newline, so a header such as "10:00 AM" shows
    // as "10:00" above "AM".
    textview1.setText(StringsKt.replace(liveclassdetail.header, " ", "\n", false));
    view = viewholder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
    TextView textview2 = (TextView) view.findViewById(R.id.contents_view);
    Object obj = liveclassdetail.contentFlag;
    if (obj == null) {
      obj = "";
    }
    // A null flag is treated as "", so only the exact string "N" hides the link; null, "" or any
    // other value shows it.
    boolean showContents = !Intrinsics.areEqual(obj, "N");
    Intrinsics.checkExpressionValueIsNotNull(textview2, "this");
    if (showContents) {
      // Both branches are needed because recycled rows keep the visibility set for their previous
      // item.
      ViewUtils.show((View)textview2);
    } else {
      ViewUtils.hide((View)textview2);
    }
    // The listener holds this row's detail, so a tap opens the class bound here even if the list
    // changes later.
    textview2.setOnClickListener(new LiveClassClickListener(liveclassdetail, viewholder));
    // The join listener keeps only the index i and reads items.get(i) on click, so a list changed
    // without rebinding can hand over a different item or throw IndexOutOfBoundsException.
    view = viewholder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
    ((TextView)view.findViewById(R.id.join)).setOnClickListener(new LiveClassItemClickListener(this, i));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
    Intrinsics.checkParameterIsNotNull(viewgroup, "parent");
    return new LiveClassViewHolder(ViewUtils.inflate(viewgroup, R.layout.item_class_for_dashboard));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static final class LiveClassViewHolder extends RecyclerView.ViewHolder {

    public LiveClassViewHolder(View view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "v");
    }
  }

}
