package com.valnelor.nioseducation.ui.manage.addstudent.student;

import android.os.Bundle;
import androidx.core.os.BundleKt;
import app.student.list.StudentListFragment;
import app.ui.base2.BaseActivity;
import com.valnelor.nioseducation.R;
import kotlin.Pair;

/**
 * The institution's students, for the report chosen on the report analysis screen: the "Report"
 * extra is handed to the student list as its "report" argument.
 */
public final class AllStudentActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.common_container_with_app_bar;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void initScreen(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String report = getIntent().getStringExtra("Report");
            if (report == null) {
                report = "";
            }
            StudentListFragment fragment = new StudentListFragment();
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("report", report)));
            getSupportFragmentManager().beginTransaction().add(R.id.common_container, fragment).commit();
        }
    }
}
