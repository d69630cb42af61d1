/*
 * Runs when the search dialog's action fires: it reads the dialog's search-all checkbox and
 * searches either with empty filters or with the board and class filters set by the spinner
 * listeners. Nothing happens when the dialog has no custom view.
 */
package app.assignment.brasaren.presenter;

import android.view.View;
import android.widget.CheckBox;

import app.util.ViewUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.assignment.creamsoncontent.BrasarenContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class SearchDialogHandler extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final BrasarenContentActivity activity;

    public SearchDialogHandler(BrasarenContentActivity brasarenContentActivity) {
        super(1);
        this.activity = brasarenContentActivity;
    }

    @NotNull
    @Override
    public final Unit invoke(@NotNull MaterialDialog materialDialog) {
        String board;
        Intrinsics.checkNotNullParameter(materialDialog, "dialog");
        View customView = ViewUtils.getCustomView(materialDialog);
        if (customView != null) {
            View view = customView.findViewById(R.id.chkSearchAll);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
            CheckBox checkBox = (CheckBox) view;
            if (checkBox.isChecked()) {
                // When searching all, a new presenter loads content with class and board both "0",
                // and search gets empty strings for both filters.
                new ContentPresenterImpl(this.activity).loadContent("0", "0");
                BrasarenContentActivity.search(this.activity, "", "");
            } else {
                BrasarenContentActivity brasarenContentActivity = this.activity;
                board = brasarenContentActivity.boardFilter;
                // Throws NullPointerException if boardFilter is still null, for example before the
                // second spinner has reported a choice; classFilter is checked the same way below.
                Intrinsics.checkNotNull(board);
                String classFilter = this.activity.classFilter;
                Intrinsics.checkNotNull(classFilter);
                BrasarenContentActivity.search(brasarenContentActivity, board, classFilter);
            }
        }
        return Unit.INSTANCE;
    }
}
