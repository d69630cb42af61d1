/*
 * Binds a student's LiveClassSection.LiveClassItem entries into rows. Each row shows the subject,
 * a fixed inviter line, and the parsed start date reformatted onto separate lines. Its contents
 * link is hidden when contentFlag equals "N". The link opens the content screen through
 * StudentLiveClassClickListener. The join button passes the item at its position to itemClick
 * through StudentLiveClassItemClickListener. Any exception while binding, including the checked
 * ParseException from date parsing, is rethrown unchanged through rethrow.
 */
package app.dashboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.course.data.LiveClassSection;
import app.util.ViewUtils;
import com.valnelor.nioseducation.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class StudentLiveClassAdapter extends RecyclerView.Adapter {

  /**
   * The caller's list is kept as the same object, so later changes to it are seen by getItemCount
   * and by click-time lookups.
   */
  public final ArrayList<LiveClassSection.LiveClassItem> items;
  public final Function1<LiveClassSection.LiveClassItem, Unit> itemClick;

  // Bit 0 of defaults replaces the given data with an empty list.
  public StudentLiveClassAdapter(ArrayList arraylist, Function1 function1, int defaults) {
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
    // The whole bind runs inside this try so the checked ParseException from parse can leave the
    // method without a throws clause.
    try {
      StudentLiveClassViewHolder studentliveclassviewholder = (StudentLiveClassViewHolder) viewHolder;
      Intrinsics.checkParameterIsNotNull(studentliveclassviewholder, "holder");
      Object object = items.get(i);
      Intrinsics.checkExpressionValueIsNotNull(object, "data[position]");
      LiveClassSection.LiveClassItem item = (LiveClassSection.LiveClassItem) object;
      Intrinsics.checkParameterIsNotNull(item, "data");
      View view = studentliveclassviewholder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
      TextView textview1 = (TextView)view.findViewById(R.id.studentLiveClassName);
      Intrinsics.checkExpressionValueIsNotNull(textview1, "itemView.studentLiveClassName");
      textview1.setText(String.valueOf(item.subject));
      view = studentliveclassviewholder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
      textview1 = (TextView)view.findViewById(R.id.studentLiveClassUrl);
      Intrinsics.checkExpressionValueIsNotNull(textview1, "itemView.studentLiveClassUrl");
      StringBuilder stringbuilder = new StringBuilder("Subject: ");
      stringbuilder.append(item.description);
      // The inviter text is fixed and does not depend on the item.
      stringbuilder.append("\nInvited by: Bright Path Academy");
      textview1.setText((CharSequence) stringbuilder.toString());
      view = studentliveclassviewholder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
      textview1 = (TextView)view.findViewById(R.id.studentLiveClassDate);
      Intrinsics.checkExpressionValueIsNotNull(textview1, "itemView.studentLiveClassDate");
      String startDate = item.startDate;
      // The start date must begin with the ISO-like pattern yyyy-MM-dd'T'HH:mm:ss; text that does
      // not match throws ParseException, which escapes this method through rethrow.
      Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(startDate);
      Intrinsics.checkNotNull(date);
      // The date is formatted with pattern dd MMM yyyy, and each space then becomes a line break,
      // so day, month and year sit on separate lines.
      textview1.setText(StringsKt.replace(ViewUtils.formatDate(date, "dd MMM yyyy"), " ", "\n", false));
      view = studentliveclassviewholder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
      textview1 = (TextView)view.findViewById(R.id.contents);
      Object object2 = item.contentFlag;
      if (object2 == null) {
        object2 = "";
      }
      // A null flag counts as "", so only the exact value "N" hides the contents link.
      boolean showContents = !Intrinsics.areEqual(object2, "N");
      Intrinsics.checkExpressionValueIsNotNull(textview1, "this");
      // Both branches are needed because recycled rows keep the visibility set for their previous
      // item.
      if (showContents) {
        ViewUtils.show(textview1);
      } else {
        ViewUtils.hide(textview1);
      }
      textview1.setOnClickListener(new StudentLiveClassClickListener(item, studentliveclassviewholder));
      view = studentliveclassviewholder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
      TextView textview = (TextView)view.findViewById(R.id.joinStudentClass);
      // Only the index i is stored; the item is looked up on click, so a list changed without
      // rebinding can give a different item or throw.
      textview.setOnClickListener(new StudentLiveClassItemClickListener(this, i));
    } catch (Throwable throwable) {
      // rethrow never returns normally; the throw keyword only tells the compiler that control
      // ends here.
      throw rethrow(throwable);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
    Intrinsics.checkParameterIsNotNull(viewgroup, "parent");
    return new StudentLiveClassViewHolder(ViewUtils.inflate(viewgroup, R.layout.item_student_live_class));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // At the call site T is inferred as an unchecked type, so no throws clause is needed, and
    // because the cast is erased the original throwable is thrown as is.
    throw (T) thrown;
  }

  public static final class StudentLiveClassViewHolder extends RecyclerView.ViewHolder {

    public StudentLiveClassViewHolder(View view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "v");
    }
  }

}
