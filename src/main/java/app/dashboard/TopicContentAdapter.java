/*
 * Binds ContinueStudyingItem entries into topic content rows. Each row shows an icon chosen from
 * the content's mime type, the content name, a "Type:" line, and a length line with a unit. The
 * completed marker is always hidden. A tap anywhere on the row passes the item at its position to
 * itemClick through TopicContentClickListener. The length line is shown or hidden on every bind,
 * so recycled rows never keep a previous item's length.
 */
package app.dashboard;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.course.data.ContinueStudyingResponse;
import app.attachments.MimeTypeKt;
import app.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valnelor.nioseducation.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class TopicContentAdapter extends RecyclerView.Adapter {

  /**
   * The caller's list is kept as the same object, not copied, so later changes to it show up in
   * getItemCount and in click-time lookups.
   */
  public final ArrayList<ContinueStudyingResponse.ContinueStudyingItem> items;
  public final Function1<ContinueStudyingResponse.ContinueStudyingItem, Unit> itemClick;

  public TopicContentAdapter(ArrayList<ContinueStudyingResponse.ContinueStudyingItem> arraylist,
      Function1<ContinueStudyingResponse.ContinueStudyingItem, Unit> function1) {
    // Passing 0 leaves bit 0 clear, so the given list is kept.
    this(arraylist, function1, 0);
  }

  // Bit 0 of defaults replaces the given data with an empty list.
  public TopicContentAdapter(ArrayList arraylist, Function1 function1, int defaults) {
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
    TopicContentViewHolder viewholder = (TopicContentViewHolder) viewHolder;
    Intrinsics.checkParameterIsNotNull(viewholder, "holder");
    Object object = items.get(i);
    Intrinsics.checkExpressionValueIsNotNull(object, "data[position]");
    ContinueStudyingResponse.ContinueStudyingItem item = (ContinueStudyingResponse.ContinueStudyingItem) object;
    Intrinsics.checkParameterIsNotNull(item, "data");
    View view = viewholder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
    // MimeTypeKt.iconForMimeType maps the content type to a drawable resource id, and Glide loads
    // that resource into the image view below.
    RequestBuilder<Drawable> requestBuilder = Glide.with(view).load(Integer.valueOf(MimeTypeKt.iconForMimeType(item.contentType)));
    view = viewholder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
    requestBuilder.into((ImageView) view.findViewById(R.id.contentImage));
    view = viewholder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
    TextView textview = (TextView) view.findViewById(R.id.contentTitle);
    Intrinsics.checkExpressionValueIsNotNull(textview, "itemView.contentTitle");
    textview.setText(item.contentName);
    view = viewholder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
    TextView textview1 = (TextView) view.findViewById(R.id.contentType);
    Intrinsics.checkExpressionValueIsNotNull(textview1, "itemView.contentType");
    StringBuilder stringbuilder = new StringBuilder("Type: ");
    stringbuilder.append(item.contentType);
    textview1.setText((CharSequence) stringbuilder.toString());
    // The length line is built only when the length is neither empty nor the literal "NA";
    // otherwise the else branch hides it.
    if (!Intrinsics.areEqual(item.contentLength, "") && !Intrinsics.areEqual(item.contentLength, "NA")) {
      view = viewholder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
      textview1 = (TextView) view.findViewById(R.id.contentLength);
      Intrinsics.checkExpressionValueIsNotNull(textview1, "itemView.contentLength");
      stringbuilder = new StringBuilder();
      stringbuilder.append(item.contentLength);
      stringbuilder.append(' ');
      String s = item.contentType;
      Intrinsics.checkParameterIsNotNull(s, "type");
      // The unit is chosen by case-insensitive substring checks, with pdf and word tested first.
      // For example, type "application/pdf" with length "12" gives "12 Pages", "video/mp4" with
      // "5" gives "5 Min", and any other type leaves just "12 " with a trailing space.
      if (StringsKt.contains(s, "pdf", true) || StringsKt.contains(s, "word", true)) {
        s = "Pages";
      } else if (StringsKt.contains(s, "video", true) || StringsKt.contains(s, "audio", true)) {
        s = "Min";
      } else {
        s = "";
      }
      stringbuilder.append((CharSequence) s);
      textview1.setText((CharSequence) stringbuilder.toString());
      view = viewholder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
      textview1 = (TextView) view.findViewById(R.id.contentLength);
      Intrinsics.checkExpressionValueIsNotNull(textview1, "itemView.contentLength");
      // The view is shown explicitly because a recycled row may have had it hidden by an earlier
      // item without a length.
      ViewUtils.show(textview1);
    } else {
      view = viewholder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
      textview1 = (TextView) view.findViewById(R.id.contentLength);
      Intrinsics.checkExpressionValueIsNotNull(textview1, "itemView.contentLength");
      // Hiding is needed here for the same reason, since a reused row may still show an earlier
      // item's length.
      ViewUtils.hide(textview1);
    }
    view = viewholder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
    ImageView imageview = (ImageView) view.findViewById(R.id.completedContent);
    Intrinsics.checkExpressionValueIsNotNull(imageview, "itemView.completedContent");
    // The completed marker is hidden for every item, so no row in this list ever shows it.
    ViewUtils.hide(imageview);
    // Only the index i is stored, and the item is read from the list when the row is tapped.
    viewholder.itemView.setOnClickListener(new TopicContentClickListener(this, i));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
    Intrinsics.checkParameterIsNotNull(viewgroup, "parent");
    return new TopicContentViewHolder(ViewUtils.inflate(viewgroup, R.layout.item_topic_content));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static final class TopicContentViewHolder extends RecyclerView.ViewHolder {
    public TopicContentViewHolder(View view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "v");
    }
  }

}
