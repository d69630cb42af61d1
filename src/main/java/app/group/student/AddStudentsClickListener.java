/*
 * Adds the students picked in the add-students dialog to the current group and sends the save
 * request. The click reads the selected Records from the fragment's dialogAdapter and uses each
 * Record's count as an index into availableList. It appends those students to addedStudents and
 * builds one StudentGroupEntry per added student. The request then goes out through the view
 * model's groupRepository, and GroupSaveSuccessConsumer or GroupSaveErrorConsumer report the
 * outcome on groupSaveLiveData.
 */
package app.group.student;

import app.registration.UserProfile;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import api.student.group.model.response.GroupInfo;
import api.student.group.model.GroupSummary;
import api.student.group.model.StudentGroupEntry;
import api.student.group.model.StudentGroupList;
import app.student.model.Record;
import app.coupon.ProfilePreferences;
import app.util.ViewUtils;
import io.reactivex.disposables.Disposable;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public final class AddStudentsClickListener implements View.OnClickListener {
    public final GroupStudentFragment fragment;
    public final Dialog dialog;

    public AddStudentsClickListener(GroupStudentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The selection counts as empty when the adapter or its selected list is null, so the
        // dialog stays open with a toast and no request is made.
        Boolean isSelectionEmpty = fragment.dialogAdapter != null && fragment.dialogAdapter.selectedItems != null ? fragment.dialogAdapter.selectedItems.isEmpty() : true;
        if (isSelectionEmpty) {
            ViewUtils.showToast(fragment, "You have not selected any students");
            return;
        }
        // Loading is shown before any work, and the offline and no-group exits below turn it off
        // again.
        fragment.showLoading(true);
        ArrayList selectedStudentNames = new ArrayList();
        ArrayList<Integer> selectedStudentPositions = new ArrayList<>();
        if (fragment.dialogAdapter != null) {
            ArrayList selectedItems = fragment.dialogAdapter.selectedItems;
            if (selectedItems != null) {
                for (Object next : selectedItems) {
                    Record it = (Record) next;
                    selectedStudentNames.add(it.title);
                    // count is an index into availableList, not into the dialog rows;
                    // ShowStudentsAction remaps it for filtered lists, so count 3 picks
                    // availableList.get(3) below.
                    selectedStudentPositions.add(Integer.valueOf(it.count));
                }
            }
        }
        dialog.dismiss();
        for (int position : CollectionsKt.toIntArray((Collection) selectedStudentPositions)) {
            GroupInfo student = (GroupInfo) fragment.availableList.get(position);
            // addedStudents is never cleared here, so it grows across clicks and the request
            // carries every student added so far, not just this selection.
            fragment.addedStudents.add(student);
        }
        ArrayList entries = new ArrayList();
        GroupSummary group = fragment.group;
        if (group != null) {
            StudentGroupList request = new StudentGroupList();
            // Every entry shares the group's id and description, and its teacherId and
            // lastUpdateId both come from ProfilePreferences.getUserId.
            for (GroupInfo student : fragment.addedStudents) {
                StudentGroupEntry entry = new StudentGroupEntry();
                entry.groupId = group.groupId;
                entry.groupDescription = group.groupDescription;
                Context context = fragment.getContext();
                entry.teacherId = ProfilePreferences.getUserId(context);
                // Each entry is stamped with the time it is built, formatted by
                // UserProfile.formatTimestamp.
                Date date = new Date();
                entry.lastUpdateTimestamp = UserProfile.formatTimestamp(date);
                entry.studentId = student.userIdStudent;
                FragmentActivity activity = fragment.getActivity();
                entry.lastUpdateId = ProfilePreferences.getUserId(activity);
                entries.add(entry);
            }
            request.groups.addAll(entries);
            FragmentActivity activity = fragment.getActivity();
            Boolean isOnline = activity != null ? ViewUtils.isNetworkAvailable(activity) : null;
            if (isOnline) {
                StudentGroupViewModel viewModel = fragment.getViewModel();
                viewModel.setLoading(true);
                // The subscription is added to the view model's disposables; the two consumers
                // clear loading and post the ResponseBody, or null on error.
                Disposable disposable = ViewUtils.applySchedulers(viewModel.groupRepository.addStudentGroup(request), viewModel.schedulers)
                        .subscribe(new GroupSaveSuccessConsumer(viewModel), new GroupSaveErrorConsumer(viewModel));
                ViewUtils.addDisposable(disposable, viewModel.disposables);
            } else {
                ViewUtils.showToast(fragment, "Please check your internet connection");
                fragment.showLoading(false);
            }
        } else {
            // With no group loaded there is nothing to save, so only the loading state is cleared.
            fragment.showLoading(false);
        }
    }
}
