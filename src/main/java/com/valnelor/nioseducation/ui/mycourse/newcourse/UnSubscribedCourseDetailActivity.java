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

import org.jetbrains.anko.internals.AnkoInternals;

import kotlin.Pair;

import app.coupon.ProfilePreferences;
import app.course.data.CourseDetailResponse;
import app.course.data.CourseViewModel;
import app.course.data.SubscribeCourseRequest;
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
        getViewModel().courseSubscription.observe(this, this::showSubscription);
        int courseId = getIntent().getIntExtra("id", 0);
        getViewModel().loadCourseDetails(courseId, ProfilePreferences.getStudentId(this));
        // No payment is made here: the server subscribes a free course and refuses a paid one.
        findViewById(R.id.btnSubscribe).setOnClickListener(v -> getViewModel().subscribeCourse(new SubscribeCourseRequest("0",
                "course", ProfilePreferences.getStudentId(this), courseId, 0, 0, ProfilePreferences.getInstitutionId(this), "", "", "")));
    }

    // A subscribed course opens as one; otherwise the server's answer (or the failure) is shown.
    private void showSubscription(SubscribeCourseRequest.SubscribeResponse response) {
        if (response == null || response.attributes == null) {
            showMessage(R.string.err_server_host);
        } else if ("success".equalsIgnoreCase(response.attributes.status)) {
            AnkoInternals.internalStartActivity(this, CourseDetailsV2Activity.class, new Pair[]{new Pair<>("id", getIntent().getIntExtra("id", 0))});
            finish();
        } else {
            Toast.makeText(this, response.attributes.statusDesc, Toast.LENGTH_SHORT).show();
        }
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
