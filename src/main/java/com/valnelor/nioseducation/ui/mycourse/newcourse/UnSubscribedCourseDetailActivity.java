package com.valnelor.nioseducation.ui.mycourse.newcourse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.valnelor.nioseducation.R;

import app.coupon.ProfilePreferences;
import app.course.data.CourseDetailResponse;
import app.course.data.CourseViewModel;
import app.ui.base2.ViewModelActivity;
import app.util.ViewUtils;

/**
 * Details of a course the student has not subscribed to, for the course id passed as the "id"
 * extra (by the splash screen and by course notifications).
 */
public final class UnSubscribedCourseDetailActivity extends ViewModelActivity<CourseViewModel> {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_unsubscribed_course_detail;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void initScreen(Bundle savedInstanceState) {
        setViewModel(new ViewModelProvider(this).get(CourseViewModel.class));
        getViewModel().courseDetail.observe(this, this::showCourse);
        getViewModel().loadCourseDetails(getIntent().getIntExtra("id", 0), ProfilePreferences.getStudentId(this));
    }

    // A null response (a failed request) or one without a course leaves the screen empty.
    private void showCourse(CourseDetailResponse response) {
        if (response == null || response.responseList == null) {
            return;
        }
        CourseDetailResponse.CourseDetail course = response.responseList;
        setToolbarTitle(course.courseName != null ? course.courseName : "");
        ((TextView) findViewById(R.id.courseName)).setText(course.courseName);
        ((TextView) findViewById(R.id.courseDesc)).setText(course.courseDesc);
        Glide.with(this).load(course.courseImage).placeholder(R.drawable.placeholder)
                .into((ImageView) findViewById(R.id.courseImage));
    }

    /**
     * Shares the course image through the apps that accept an image. The image is first stored
     * in the device's media store, so it needs storage permission.
     */
    public final void shareCourseImage(Bitmap bitmap) {
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "course", null);
        if (path == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        startActivity(Intent.createChooser(share, null));
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            ViewUtils.show(findViewById(R.id.progress));
        } else {
            ViewUtils.hide(findViewById(R.id.progress));
        }
    }

    @Override
    public void showMessage(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
