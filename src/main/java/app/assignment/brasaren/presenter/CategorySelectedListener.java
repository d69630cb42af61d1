/*
 * Reacts to a category spinner choice by refilling a shared item list with the classes returned
 * for that category, storing the category as the activity's classFilter, and rebinding a second
 * spinner to the list. Both lists sit in Kotlin ObjectRef holders, so each selection reads their
 * current element.
 */
package app.assignment.brasaren.presenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.board.dialog.RegistrationView;

import com.valnelor.nioseducation.ui.assignment.creamsoncontent.BrasarenContentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.Nullable;

public final class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
    public final BrasarenContentActivity activity;
    public final Ref.ObjectRef categoriesRef;
    public final Ref.ObjectRef itemsRef;
    public final Spinner spinner;

    @Override
    public void onItemSelected(@Nullable AdapterView<?> adapterView, @Nullable View view, int i, long l) {
        ((ArrayList) this.itemsRef.element).clear();
        ((ArrayList) this.itemsRef.element).addAll(RegistrationView.Companion.getClassesForBoard((String) ((List) this.categoriesRef.element).get(i)));
        this.activity.classFilter = (String) ((List) this.categoriesRef.element).get(i);
        BrasarenContentActivity brasarenContentActivity = this.activity;
        ArrayList items = (ArrayList) this.itemsRef.element;
        Spinner spinner = this.spinner;
        // Rebind the dependent spinner to the refreshed item list
        if (spinner != null) {
            // A fresh adapter and listener are set on each category change, and the listener
            // receives the same list instance.
            spinner.setAdapter(new ArrayAdapter(brasarenContentActivity, android.R.layout.simple_spinner_dropdown_item, items));
            spinner.setOnItemSelectedListener(new ContentItemSelectedListener(brasarenContentActivity, items));
        }
    }

    @Override
    public void onNothingSelected(@Nullable AdapterView<?> adapterView) {
    }

    public CategorySelectedListener(Ref.ObjectRef objectRef, Ref.ObjectRef objectRef2, Spinner spinner, BrasarenContentActivity brasarenContentActivity) {
        this.itemsRef = objectRef;
        this.categoriesRef = objectRef2;
        this.spinner = spinner;
        this.activity = brasarenContentActivity;
    }
}
