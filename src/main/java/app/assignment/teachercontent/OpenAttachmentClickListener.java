package app.assignment.teachercontent;

import android.content.Context;
import android.view.View;

import com.valnelor.nioseducation.ui.assignment.teachercontent.TeacherContentActivity;
import com.valnelor.nioseducation.ui.garrilor.support.AttachmentViewerActivity;
import com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity;

import app.assignment.StringPair;
import j.a.a.b.g.i_2;
import kotlin.jvm.internal.Intrinsics;
import o.d0.e_2;

public final class OpenAttachmentClickListener implements View.OnClickListener {
    public final TeacherContentActivity.ImageAdapter.ImageViewHolder holder;
    public final StringPair item;

    public OpenAttachmentClickListener(TeacherContentActivity.ImageAdapter.ImageViewHolder imageViewHolder, StringPair stringPair) {
        this.holder = imageViewHolder;
        this.item = stringPair;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TeacherContentActivity.ImageAdapter.ImageViewHolder holder = this.holder;
        StringPair item = this.item;
        String str = item.type;
        Intrinsics.b(str, "path.type");
        if (e_2.a((CharSequence) str, (CharSequence) "pdf", false, 2)) {
            String str2 = item.path;
            Intrinsics.b(str2, "path.path");
            if (e_2.a((CharSequence) str2, (CharSequence) "http://", false, 2)) {
                View view2 = holder.itemView;
                Intrinsics.b(view2, "itemView");
                Context context = i_2.a(view2);
                Intrinsics.checkNotNull(context);
                PdfViewerActivity.Companion companion = PdfViewerActivity.Companion;
                View view3 = holder.itemView;
                Intrinsics.b(view3, "itemView");
                Context context2 = i_2.a(view3);
                Intrinsics.checkNotNull(context2);
                String str3 = item.path;
                Intrinsics.b(str3, "path.path");
                context.startActivity(companion.createIntent(context2, str3, ""));
                return;
            }
        }
        String str14 = item.path;
        Intrinsics.b(str14, "path.path");
        if (e_2.a((CharSequence) str14, (CharSequence) "http://", false, 2)) {
            View view4 = holder.itemView;
            Intrinsics.b(view4, "itemView");
            Context context3 = i_2.a(view4);
            Intrinsics.checkNotNull(context3);
            AttachmentViewerActivity.Companion companion2 = AttachmentViewerActivity.Companion;
            View view5 = holder.itemView;
            Intrinsics.b(view5, "itemView");
            Context context4 = i_2.a(view5);
            Intrinsics.checkNotNull(context4);
            String str5 = item.path;
            Intrinsics.b(str5, "path.path");
            String str6 = item.type;
            Intrinsics.b(str6, "path.type");
            context3.startActivity(companion2.createIntent(context4, str5, str6, ""));
        }
    }
}
