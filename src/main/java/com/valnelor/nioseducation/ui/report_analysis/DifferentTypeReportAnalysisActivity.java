/*
 * Shows a menu of report cards whose texts and targets depend on the intent's "Type" extra. With
 * "Batch", three cards are passed to ViewUtils.hide, and the assignment, academic and attendance
 * cards open BatchActivity. With any other value, or none, six cards open AllStudentActivity. Each
 * card passes its report kind to the next screen in a "Report" extra. Every view is reached
 * through the id-keyed cache in _$_findCachedViewById.
 */
package com.valnelor.nioseducation.ui.report_analysis;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.manage.addstudent.student.AllStudentActivity;

import app.util.ViewUtils;

import app.ui.base2.BaseActivity;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

public final class DifferentTypeReportAnalysisActivity extends BaseActivity {
  /**
   * Maps view ids to the views found for them; it stays null until the first lookup creates it.
   */
  public HashMap _$_findViewCache;

  @Override public int getLayoutResId() {
    return R.layout.activity_differentreportanalysis;
  }

  /**
   * The extra is read once. Both branches wire cvAssignment, cvAcademic and cvAttendance and
   * differ only in the target screen and the report name.
   */
  @Override
  public void initScreen(@Nullable Bundle savedInstanceState) {
    // ReportAnalysisActivity sends "Batch" or "Individual". Intrinsics.areEqual compares
    // null-safely, so a missing extra takes the student branch instead of throwing.
    String type = getIntent().getStringExtra("Type");
    if (Intrinsics.areEqual(type, "Batch")) {
      // Communication, fees and class test get no click listener in the batch branch, and their
      // cards go to ViewUtils.hide.
      CardView cvCommunication = (CardView) _$_findCachedViewById(R.id.cvCommunication);
      ViewUtils.hide(cvCommunication);

      CardView cvFees = (CardView) _$_findCachedViewById(R.id.cvFees);
      ViewUtils.hide(cvFees);

      CardView cvClassTest = (CardView) _$_findCachedViewById(R.id.cvClassTest);
      ViewUtils.hide(cvClassTest);

      // The same heading text goes to three title labels, and then the three remaining cards get
      // batch-specific descriptions.
      TextView lblCommGroupTitle = (TextView) _$_findCachedViewById(R.id.lblCommGroupTitle);
      lblCommGroupTitle.setText("Batch Wise Report");

      TextView lblCommActivityTitle = (TextView) _$_findCachedViewById(R.id.lblCommActivityTitle);
      lblCommActivityTitle.setText("Batch Wise Report");

      TextView lblCommActivityParentTitle = (TextView) _$_findCachedViewById(R.id.lblCommActivityParentTitle);
      lblCommActivityParentTitle.setText("Batch Wise Report");

      TextView lblGroupAcademicDetail = (TextView) _$_findCachedViewById(R.id.lblGroupAcademicDetail);
      lblGroupAcademicDetail.setText("Check out the academic reports of separate batches through detailed analysis.");

      TextView lblAttendanceDetail = (TextView) _$_findCachedViewById(R.id.lblAttendanceDetail);
      lblAttendanceDetail.setText("View the details of attendance of students for each individual batch.");

      TextView lblAssignmentDetail = (TextView) _$_findCachedViewById(R.id.lblAssignmentDetail);
      lblAssignmentDetail.setText("Verify the assignment submission statuses of students for every individual batch.");

      ((CardView) _$_findCachedViewById(R.id.cvAssignment)).setOnClickListener(v -> {
        // Report kinds in this branch carry a "Batch " prefix, such as "Batch Assignment";
        // BatchActivity forwards this value to its list fragment as the "type" argument.
        AnkoInternals.internalStartActivity(DifferentTypeReportAnalysisActivity.this, BatchActivity.class, new Pair[]{new Pair<>("Report", "Batch Assignment")});
      });

      ((CardView) _$_findCachedViewById(R.id.cvAcademic)).setOnClickListener(v -> {
        AnkoInternals.internalStartActivity(DifferentTypeReportAnalysisActivity.this, BatchActivity.class, new Pair[]{new Pair<>("Report", "Batch Academic")});
      });

      ((CardView) _$_findCachedViewById(R.id.cvAttendance)).setOnClickListener(v -> {
        AnkoInternals.internalStartActivity(DifferentTypeReportAnalysisActivity.this, BatchActivity.class, new Pair[]{new Pair<>("Report", "Batch Attendance")});
      });
    } else {
      // Besides the shared titles, this branch also titles and describes the communication, fees
      // and class test cards, which stay in use here.
      TextView lblCommGroupTitle = (TextView) _$_findCachedViewById(R.id.lblCommGroupTitle);
      lblCommGroupTitle.setText("Student's Report");

      TextView lblCommActivityTitle = (TextView) _$_findCachedViewById(R.id.lblCommActivityTitle);
      lblCommActivityTitle.setText("Student's Report");

      TextView lblCommActivityParentTitle = (TextView) _$_findCachedViewById(R.id.lblCommActivityParentTitle);
      lblCommActivityParentTitle.setText("Student's Report");

      TextView lblCommunicationActivityParentTitle = (TextView) _$_findCachedViewById(R.id.lblCommunicationActivityParentTitle);
      lblCommunicationActivityParentTitle.setText("Student's Report");

      TextView lblFeesActivityParentTitle = (TextView) _$_findCachedViewById(R.id.lblFeesActivityParentTitle);
      lblFeesActivityParentTitle.setText("Student's Report");

      TextView lblClassTestActivityParentTitle = (TextView) _$_findCachedViewById(R.id.lblClassTestActivityParentTitle);
      lblClassTestActivityParentTitle.setText("Student's Report");

      TextView lblGroupAcademicDetail = (TextView) _$_findCachedViewById(R.id.lblGroupAcademicDetail);
      lblGroupAcademicDetail.setText("Check out the academic report of each student through detailed analysis.");

      TextView lblAttendanceDetail = (TextView) _$_findCachedViewById(R.id.lblAttendanceDetail);
      lblAttendanceDetail.setText("View the details of attendance for each student.");

      TextView lblAssignmentDetail = (TextView) _$_findCachedViewById(R.id.lblAssignmentDetail);
      lblAssignmentDetail.setText("Verify the assignment submission status for every student.");

      TextView lblClassTestDetail = (TextView) _$_findCachedViewById(R.id.lblClassTestDetail);
      lblClassTestDetail.setText("View the details of class test for each student.");

      TextView lblFeesDetail = (TextView) _$_findCachedViewById(R.id.lblFeesDetail);
      lblFeesDetail.setText("View the details of fees for each student.");

      TextView lblCommunicationDetail = (TextView) _$_findCachedViewById(R.id.lblCommunicationDetail);
      lblCommunicationDetail.setText("Check out the  myCommunication report of each student through detailed analysis.");

      ((CardView) _$_findCachedViewById(R.id.cvAssignment)).setOnClickListener(v -> {
        // Student report kinds are plain names: "Assignment", "Academic", "Attendance",
        // "myCommunication", "ClassTest" and "Fees". Each is sent to AllStudentActivity under
        // "Report".
        AnkoInternals.internalStartActivity(DifferentTypeReportAnalysisActivity.this, AllStudentActivity.class, new Pair[]{new Pair<>("Report", "Assignment")});
      });

      ((CardView) _$_findCachedViewById(R.id.cvAcademic)).setOnClickListener(v -> {
        AnkoInternals.internalStartActivity(DifferentTypeReportAnalysisActivity.this, AllStudentActivity.class, new Pair[]{new Pair<>("Report", "Academic")});
      });

      ((CardView) _$_findCachedViewById(R.id.cvAttendance)).setOnClickListener(v -> {
        AnkoInternals.internalStartActivity(DifferentTypeReportAnalysisActivity.this, AllStudentActivity.class, new Pair[]{new Pair<>("Report", "Attendance")});
      });

      ((CardView) _$_findCachedViewById(R.id.cvCommunication)).setOnClickListener(v -> {
        AnkoInternals.internalStartActivity(DifferentTypeReportAnalysisActivity.this, AllStudentActivity.class, new Pair[]{new Pair<>("Report", "myCommunication")});
      });

      ((CardView) _$_findCachedViewById(R.id.cvClassTest)).setOnClickListener(v -> {
        AnkoInternals.internalStartActivity(DifferentTypeReportAnalysisActivity.this, AllStudentActivity.class, new Pair[]{new Pair<>("Report", "ClassTest")});
      });

      ((CardView) _$_findCachedViewById(R.id.cvFees)).setOnClickListener(v -> {
        AnkoInternals.internalStartActivity(DifferentTypeReportAnalysisActivity.this, AllStudentActivity.class, new Pair[]{new Pair<>("Report", "Fees")});
      });
    }
  }

  @Override public int getMenuResId() {
    return 0;
  }

  // Looks up views by id once and caches them for later calls.
  public View _$_findCachedViewById(int i) {
    // Created on first use, so the field is null only until the first view is looked up.
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    // Keys are the int ids boxed to Integer, and a cache hit skips findViewById entirely.
    View view = (View) _$_findViewCache.get(i);
    // A miss stores whatever findViewById returns. If that result is null, the stored null also
    // reads as a miss, so the lookup runs again on the next call instead of sticking.
    if (view == null) {
      view = findViewById(i);
      _$_findViewCache.put(i, view);
    }
    // Returns the cached view or the fresh lookup, which may be null for an id that is absent from
    // the layout.
    return view;
  }
}
