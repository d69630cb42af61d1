/*
 * Records the second spinner's choice as the activity's boardFilter, looking the string up by
 * position in the item list that CategorySelectedListener fills.
 */
package app.assignment.brasaren.presenter;

import android.view.View;
import android.widget.AdapterView;


import com.valnelor.nioseducation.ui.assignment.creamsoncontent.BrasarenContentActivity;

import java.util.ArrayList;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.Nullable;

public final class ContentItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final BrasarenContentActivity activity;
    public final ArrayList items;

    @Override
    public void onItemSelected(@Nullable AdapterView<?> adapterView, @Nullable View view, int i, long l) {
        // The list is the instance CategorySelectedListener refills in place, so position i
        // indexes the current items; an index past its end throws.
        this.activity.boardFilter = (String) this.items.get(i);
    }

    @Override
    public void onNothingSelected(@Nullable AdapterView<?> adapterView) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    public ContentItemSelectedListener(BrasarenContentActivity brasarenContentActivity, ArrayList arrayList) {
        this.activity = brasarenContentActivity;
        this.items = arrayList;
    }
}
