/*
 * Fills the add-students dialog with the students who can still be added. With chkSearchAll
 * checked it takes all of availableList. Otherwise it first collects the students matching both
 * classFilter and boardFilter into filteredAvailableList. Each chosen student becomes a Record in
 * dialogContacts, and a new ContactsAdapter bound to recycler shows them. AddStudentsClickListener
 * later reads that adapter's selectedItems and treats each Record's count as an index into
 * availableList.
 */
package app.group.student;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelor.nioseducation.R;

import ui.contacts.select.ContactsAdapter;
import app.student.model.Record;
import api.student.group.model.response.GroupInfo;
import com.afollestad.materialdialogs.MaterialDialog;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

public final class ShowStudentsAction extends Lambda implements Function1 {
    public final GroupStudentFragment fragment;
    public final RecyclerView recycler;

    public ShowStudentsAction(GroupStudentFragment fragment, RecyclerView view) {
        super(1);
        this.fragment = fragment;
        this.recycler = view;
    }

    @Override
    public Object invoke(Object obj) {
        MaterialDialog dialog = (MaterialDialog) obj;
        // Without a root view the dialog contents are left as they are.
        View root = ViewUtils.getRootView(dialog);
        if (root != null) {
            View findViewById = root.findViewById(R.id.chkSearchAll);
            if (((CheckBox) findViewById).isChecked()) {
                Collection v = fragment.availableList;
                // An empty source hides the list and shows a toast instead of building an adapter.
                if (v == null || v.isEmpty()) {
                    ViewUtils.hideView(recycler);
                    ViewUtils.showToast(fragment, "No Students available");
                } else {
                    // If dialogContacts is null, no Records are collected and the adapter is built
                    // with null.
                    if (fragment.dialogContacts != null)
                        fragment.dialogContacts.clear();
                    for (Object next : fragment.availableList){
                        GroupInfo it = (GroupInfo) next;
                        Record contact = new Record();
                        contact.title = it.name;
                        // For example, board "A" and class "10" give the subtitle "Board: A,
                        // Class: 10".
                        contact.subtitle = "Board: " + it.board + ", Class: " + it.className;
                        if (fragment.dialogContacts != null)
                            fragment.dialogContacts.add(contact);
                    }
                    ViewUtils.showView(recycler);
                    // Rows here follow availableList order, so the row numbers already index
                    // availableList; the new adapter also replaces any earlier one, dropping its
                    // selection.
                    fragment.dialogAdapter = new ContactsAdapter(fragment.getActivity(), fragment.dialogContacts);
                    recycler.setAdapter(fragment.dialogAdapter);
                }
            } else {
                // The filtered list is rebuilt on each run, so results of an earlier filter never
                // mix in.
                fragment.filteredAvailableList.clear();
                for (Object next : fragment.availableList) {
                    GroupInfo it = (GroupInfo) next;
                    // The comparison allows nulls; a null entry matches only when both filters are
                    // null.
                    boolean classFilter = Intrinsics.areEqual((it != null? it.className : null), fragment.classFilter);
                    boolean boardFilter = Intrinsics.areEqual((it != null? it.board : null), fragment.boardFilter);
                    if (classFilter && boardFilter)
                        fragment.filteredAvailableList.add(it);
                }
                Collection w = fragment.filteredAvailableList;
                if (w == null || w.isEmpty()) {
                    ViewUtils.hideView(recycler);
                    ViewUtils.showToast(fragment, "No Students available");
                } else {
                    if (fragment.dialogContacts != null)
                        fragment.dialogContacts.clear();

                    for (Object next : fragment.filteredAvailableList) {
                        GroupInfo it = (GroupInfo) next;
                        Record contact = new Record();
                        contact.title = it.name;
                        contact.subtitle = "Board: " + it.board + ", Class: " + it.className;
                        if (fragment.dialogContacts != null)
                            fragment.dialogContacts.add(contact);
                    }
                    ViewUtils.showView(recycler);
                    fragment.dialogAdapter = new ContactsAdapter(fragment.getActivity(), fragment.dialogContacts);
                    // The adapter numbers the rows of the filtered list, but AddStudentsClickListener reads
                    // count as an index into availableList.
                    for (Record contact : fragment.dialogContacts)
                        contact.count = fragment.availableList.indexOf(fragment.filteredAvailableList.get(contact.count));
                    // With availableList [P, Q, R] and filtered [Q, R], counts 0 and 1 become 1
                    // and 2; indexOf returns the first match, so a duplicate student maps to its
                    // first position.
                    recycler.setAdapter(fragment.dialogAdapter);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
