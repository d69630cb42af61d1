/*
 * Shows a course's sections as one flat RecyclerView list in which tapping a section row inserts
 * its content rows directly beneath it, and tapping it again removes them. The shared items list
 * holds SectionNode entries whose section id doubles as the row type: 1 for a section and 2 for a
 * content entry. getItemViewType hands that id straight to onCreateViewHolder, which picks the
 * layout from it. onBindViewHolder fills each row and installs its click handlers. Those handlers
 * edit items in place and then call notifyDataSetChanged, so the list order is the only record of
 * which contents belong to which section. Taps go to the caller's two callbacks, to the assignment
 * and live-class listener classes, or to a registration toast when notRegistered is set.
 */
package app.course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.attachments.MimeTypeKt;
import app.course.data.SectionListResponse;
import app.course.data.SectionNode;

import com.bumptech.glide.RequestBuilder;
import com.valnelor.nioseducation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import support.StringHelper;
import app.util.ViewUtils;

import java.util.ArrayList;

/**
 * Adapter that lists the course sections and, when a section is expanded, its contents
 */
public final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's own ArrayList by reference, not a copy. Expanding and collapsing insert
     * and remove entries here directly, so every position below an opened section shifts.
     */
    public final ArrayList<SectionNode> items;
    /**
     * Receives the content object of a tapped content row, but only when notRegistered is false.
     */
    public final Function1<SectionListResponse.Section.SectionContent, Unit> itemClick;
    /**
     * Receives the section id when an exam button is tapped. Unlike the other section buttons,
     * this callback is invoked even when notRegistered is set.
     */
    public final Function1<Integer, Unit> examClick;
    /**
     * When true, content taps and the assignment and live-class buttons show a registration toast
     * instead of navigating.
     */
    public final boolean notRegistered;

    /**
     * The casts only narrow the callbacks' wildcard types. data is stored as given, so later
     * changes by either side are seen by both.
     */
    public SectionAdapter(ArrayList<SectionNode> data, Function1<? super SectionListResponse.Section.SectionContent, Unit> itemClick, Function1<? super Integer, Unit> examClick, boolean notRegistered) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        Intrinsics.checkNotNullParameter(examClick, "examClick");
        items = data;
        this.itemClick = (Function1<SectionListResponse.Section.SectionContent, Unit>) itemClick;
        this.examClick = (Function1<Integer, Unit>) examClick;
        this.notRegistered = notRegistered;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;
        // Type 1 is a section row, and its holder carries the registration flag for the button
        // listeners to read. Every other type value, not just 2, gets the content layout.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(pare…tem_section,parent,false)");
            boolean notRegistered = this.notRegistered;
            holder = new SectionAdapter.SectionViewHolder(itemView, notRegistered);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_content, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(pare…pic_content,parent,false)");
            holder = new SectionAdapter.ContentViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The node's id is used as the row type rather than a layout id, so only the values 1 and
        // 2 reach onCreateViewHolder.
        return items.get(position).getSectionId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "data[position]");
        SectionNode data = (SectionNode) item;
        if (holder instanceof SectionAdapter.SectionViewHolder) {
            // A section row's node keeps its Section in the parent slot, while a content row's
            // node uses the child slot.
            SectionListResponse.Section itemData = (SectionListResponse.Section) data.getSectionParent();
            Intrinsics.checkNotNullParameter(itemData, "data");
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            TextView sectionName = (TextView) itemView.findViewById(R.id.sectionName);
            Intrinsics.checkNotNullExpressionValue(sectionName, "itemView.sectionName");
            sectionName.setText(itemData.getSectionName());
            // The tick shows whenever completedContent equals totalContent. For example, a section
            // with 5 of 5 done shows it, and so does one with 0 of 0.
            if (itemData.getCompletedContent() == itemData.getTotalContent()) {
                View itemView0 = holder.itemView;
                ImageView completedImage = (ImageView) itemView0.findViewById(R.id.completedSection);
                Intrinsics.checkNotNullExpressionValue(completedImage, "itemView.completedSection");
                ViewUtils.show(completedImage);
            } else {
                View itemView1 = holder.itemView;
                ImageView completedImage = (ImageView) itemView1.findViewById(R.id.completedSection);
                Intrinsics.checkNotNullExpressionValue(completedImage, "itemView.completedSection");
                ViewUtils.invisible(completedImage);
            }

            // Each counter button is shown only for a non-zero count. For a count of 3, the
            // builder StringHelper supplies for the view gets "3 Assignment" appended.
            if (itemData.getTotalAssignment() == 0) {
                View itemView2 = holder.itemView;
                TextView btnAssignment = (TextView) itemView2.findViewById(R.id.btnAssignment);
                Intrinsics.checkNotNullExpressionValue(btnAssignment, "itemView.btnAssignment");
                ViewUtils.hide(btnAssignment);
            } else {
                View itemView3 = holder.itemView;
                TextView btnAssignment0 = (TextView) itemView3.findViewById(R.id.btnAssignment);
                Intrinsics.checkNotNullExpressionValue(btnAssignment0, "itemView.btnAssignment");
                ViewUtils.show(btnAssignment0);
                btnAssignment0.setText(StringHelper.textBuilder(btnAssignment0, "itemView.btnAssignment")
                        .append(itemData.getTotalAssignment()).append(" Assignment").toString());

            }

            if (itemData.getTotalLiveClass() == 0) {
                View itemView4 = holder.itemView;
                TextView btnLiveClass = (TextView) itemView4.findViewById(R.id.btnLiveClass);
                Intrinsics.checkNotNullExpressionValue(btnLiveClass, "itemView.btnLiveClass");
                ViewUtils.hide(btnLiveClass);
            } else {
                View itemView5 = holder.itemView;
                TextView btnLiveClass0 = (TextView) itemView5.findViewById(R.id.btnLiveClass);
                Intrinsics.checkNotNullExpressionValue(btnLiveClass0, "itemView.btnLiveClass");
                ViewUtils.show(btnLiveClass0);
                btnLiveClass0.setText(StringHelper.textBuilder(btnLiveClass0, "itemView.btnLiveClass")
                        .append(itemData.getTotalLiveClass()).append(" Live Class").toString());

            }

            if (itemData.getTotalExam() == 0) {
                View itemView6 = holder.itemView;
                TextView btnExam = (TextView) itemView6.findViewById(R.id.btnExam);
                Intrinsics.checkNotNullExpressionValue(btnExam, "itemView.btnExam");
                ViewUtils.hide(btnExam);
            } else {
                View itemView7 = holder.itemView;
                TextView btnExam0 = (TextView) itemView7.findViewById(R.id.btnExam);
                Intrinsics.checkNotNullExpressionValue(btnExam0, "itemView.btnExam");
                ViewUtils.show(btnExam0);
                btnExam0.setText(StringHelper.textBuilder(btnExam0, "itemView.btnExam").append(itemData.getTotalExam()).append(" Exam").toString());

            }

            // The listeners are replaced on every bind because the holder may have been recycled
            // from another section. Each one captures this bind's itemData.
            View itemView8 = holder.itemView;
            TextView btnAssignment1 = (TextView) itemView8.findViewById(R.id.btnAssignment);
            btnAssignment1.setOnClickListener(new SectionAssignmentClickListener((SectionAdapter.SectionViewHolder) holder, itemData));
            View itemView9 = holder.itemView;
            TextView btnLiveClass1 = (TextView) itemView9.findViewById(R.id.btnLiveClass);
            btnLiveClass1.setOnClickListener(new SectionLiveClassClickListener((SectionAdapter.SectionViewHolder) holder, itemData));

            View itemView11 = holder.itemView;
            TextView btnExam1 = (TextView) itemView11.findViewById(R.id.btnExam);
            // An exam tap hands the section id to the caller's exam callback.
            btnExam1.setOnClickListener(it -> examClick.invoke(itemData.getSectionId()));

            // The row tap flips the node's open flag and edits items around the position captured
            // in this bind call, not the holder's current position.
            holder.itemView.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if (data.isOpen()) {
                        data.setOpen(false);

                        Object item = SectionAdapter.this.items.get(position);
                        Intrinsics.checkNotNullExpressionValue(item, "data[position]");
                        SectionNode node = (SectionNode) item;
                        // Removal starts at the row just after the section.
                        int indx = position + 1;
                        // Only a section node collapses. For any other node the flag is still
                        // cleared and the arrow reset, but no rows are removed.
                        if (node.getSectionId() == 1) {
                            // Collapse: drop the rows after this section up to the next section
                            for (int counter = indx; counter != SectionAdapter.this.items.size() && SectionAdapter.this.items.get(counter).getSectionId() != 1; SectionAdapter.this.items.remove(counter)) {
                                ;
                            }

                            // A full refresh is used because the number of rows removed is not
                            // tracked.
                            SectionAdapter.this.notifyDataSetChanged();
                        }

                        View itemview = holder.itemView;
                        Intrinsics.checkNotNullExpressionValue(itemview, "holder.itemView");
                        TextView sectionName = itemview.findViewById(R.id.sectionName);
                        sectionName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_black_24dp, 0);
                    } else {
                        data.setOpen(true);
                        View itemView2 = holder.itemView;
                        Intrinsics.checkNotNullExpressionValue(itemView2, "holder.itemView");
                        ((TextView) itemView2.findViewById(R.id.sectionName))
                                .setCompoundDrawablesWithIntrinsicBounds(
                                        0,
                                        0,
                                        R.drawable.ic_baseline_arrow_drop_up_24,
                                        0
                                );
                        Object item = SectionAdapter.this.items.get(position);
                        Intrinsics.checkNotNullExpressionValue(item, "data[position]");
                        SectionNode node = (SectionNode) item;
                        // Only a section node inserts rows. Case 1 has no break, so after
                        // inserting it falls through to case 2's refresh, and a type 2 node only
                        // refreshes.
                        switch (node.getSectionId()) {
                            case 1:
                                // Expand: insert the section's contents right after it, in order
                                SectionListResponse.Section sectionParent = (SectionListResponse.Section) node.getSectionParent();
                                // The rows keep the content list's order. For example, a section
                                // at position 4 with three contents puts them at 5, 6 and 7, each
                                // as a closed type 2 node.
                                int insertAt = position;
                                for (SectionListResponse.Section.SectionContent content : sectionParent.getContentList()) {
                                    insertAt++;
                                    SectionAdapter.this.items.add(insertAt, new SectionNode(2, content, false, false, 12));
                                }
                            case 2:
                                SectionAdapter.this.notifyDataSetChanged();
                        }
                    }

                }
            }));
            // The arrow is set again from the node's stored open flag on every bind, since a
            // recycled row view still shows the previous row's drawable.
            if (data.isOpen()) {
                View itemView12 = holder.itemView;
                TextView sectionName0 = (TextView) itemView12.findViewById(R.id.sectionName);
                sectionName0.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_arrow_drop_up_24, 0);
            } else {
                View itemView13 = holder.itemView;
                TextView sectionName0 = (TextView) itemView13.findViewById(R.id.sectionName);
                sectionName0.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_black_24dp, 0);
            }


        } else if (holder instanceof SectionAdapter.ContentViewHolder) {
            // A content row reads its SectionContent from the node's child slot.
            SectionListResponse.Section.SectionContent itemData = (SectionListResponse.Section.SectionContent) data.getSectionChild();
            Intrinsics.checkNotNullParameter(itemData, "data");
            // Glide loads the icon resource that the MIME-type helper picks for this content type
            // into contentImage.
            RequestBuilder<Drawable> view = StringHelper.requestManagerFor(holder.itemView, "itemView").load(Integer.valueOf(MimeTypeKt.iconForMimeType(itemData.getContentType())));
            View itemView14 = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView14, "itemView");
            ImageView contentImage = (ImageView) itemView14.findViewById(R.id.contentImage);
            view.into(contentImage);
            View itemView15 = holder.itemView;
            TextView contentTitle = (TextView) itemView15.findViewById(R.id.contentTitle);
            Intrinsics.checkNotNullExpressionValue(contentTitle, "itemView.contentTitle");
            contentTitle.setText(itemData.getContentName());
            View itemView16 = holder.itemView;
            TextView contentType = (TextView) itemView16.findViewById(R.id.contentType);
            StringHelper.setTextFrom(StringHelper.textBuilder(contentType, "itemView.contentType", "Type: "), itemData.getContentType(), contentType);
            String length = itemData.getContentLength();
            String unit = "";
            // The length line is hidden when the value is empty or exactly "NA". Otherwise the
            // length is appended, then a space, then a unit chosen from the type.
            if (!Intrinsics.areEqual(length, "") && !Intrinsics.areEqual(itemData.getContentLength(), "NA")) {

                View itemView17 = holder.itemView;
                TextView txtContentLength = (TextView) itemView17.findViewById(R.id.contentLength);
                StringBuilder builder = StringHelper.textBuilder(txtContentLength, "itemView.contentLength").append(itemData.getContentLength()).append(' ');

                String type = itemData.getContentType();
                Intrinsics.checkNotNullParameter(type, "type");
                // These are case-insensitive substring tests, and pdf or word is checked before
                // video or audio. For example, type "application/PDF" with length "12" gives "12
                // Pages", and "video/mp4" with "8" gives "8 Min".
                if (StringsKt.contains(type, "pdf", true) || StringsKt.contains(type, "word", true)) {
                    unit = "Pages";
                } else if (StringsKt.contains(type, "video", true) || StringsKt.contains(type, "audio", true)) {
                    unit = "Min";
                }
                // An unmatched type leaves unit empty, so the text ends at the length and its
                // trailing space.
                StringHelper.setTextFrom(builder, unit, txtContentLength);
                Intrinsics.checkNotNullExpressionValue(txtContentLength, "itemView.contentLength");
                ViewUtils.show(txtContentLength);
            } else {
                View itemView18 = holder.itemView;
                TextView txtContentLength = (TextView) itemView18.findViewById(R.id.contentLength);
                Intrinsics.checkNotNullExpressionValue(txtContentLength, "itemView.contentLength");
                ViewUtils.hide(txtContentLength);
            }

            // Only the exact string "y" counts as done; "Y" or any other value hides the tick.
            if (Intrinsics.areEqual(itemData.getCompleted(), "y")) {
                View itemView19 = holder.itemView;
                ImageView imgCompleted = (ImageView) itemView19.findViewById(R.id.completedContent);
                Intrinsics.checkNotNullExpressionValue(imgCompleted, "itemView.completedContent");
                ViewUtils.show(imgCompleted);
            } else {
                View itemView20 = holder.itemView;
                ImageView imgCompleted = (ImageView) itemView20.findViewById(R.id.completedContent);
                Intrinsics.checkNotNullExpressionValue(imgCompleted, "itemView.completedContent");
                ViewUtils.hide(imgCompleted);
            }


            holder.itemView.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Unregistered users only get a short toast, and no callback runs.
                    if (SectionAdapter.this.notRegistered) {
                        View itemView = holder.itemView;
                        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                        Context context = itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                        String text = "Please register this course to view this content";
                        Toast toast = Toast.makeText(context, (CharSequence) text, Toast.LENGTH_SHORT);
                        toast.show();
                        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                    } else {
                        Function1 click = SectionAdapter.this.itemClick;
                        // The node is read from items at tap time using the position captured at
                        // bind time.
                        click.invoke(((SectionNode) SectionAdapter.this.items.get(position)).getSectionChild());
                    }

                }
            }));
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A click listener that ignores every tap. It is shared through the single INSTANCE built in
     * the static initializer.
     */
    public static final class NoOpClickListener implements View.OnClickListener {
        public static final SectionAdapter.NoOpClickListener INSTANCE;

        @Override
        public final void onClick(View it) {

        }

        static {
            SectionAdapter.NoOpClickListener instance = new SectionAdapter.NoOpClickListener();
            INSTANCE = instance;
        }
    }

    /**
     * A plain holder; content rows look up their views from itemView on each bind.
     */
    public static final class ContentViewHolder extends RecyclerView.ViewHolder {
        public ContentViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
        }
    }

    /**
     * Carries the adapter's registration flag so the assignment and live-class listeners can check
     * it without holding the adapter.
     */
    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final boolean notRegistered;

        public SectionViewHolder(View v, boolean notRegistered) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            this.notRegistered = notRegistered;
        }
    }
}
