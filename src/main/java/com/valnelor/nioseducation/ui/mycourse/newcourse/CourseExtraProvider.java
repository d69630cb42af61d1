/*
 * Lazily supplies an int for SubscribedCourseActivity. The kind selects whether invoke reads the
 * intent's "id" extra, which defaults to 0, or the student id stored in ProfilePreferences. The
 * value is boxed because Function0 returns Object.
 */
package com.valnelor.nioseducation.ui.mycourse.newcourse;

import app.coupon.ProfilePreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// kind 0 supplies the course id extra, kind 1 the student id
public final class CourseExtraProvider extends Lambda implements Function0 {
    public CourseExtraProvider(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }
    public final int kind;
    public final Object target;
    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return Integer.valueOf(((SubscribedCourseActivity) this.target).getIntent().getIntExtra("id", 0));
        }
        // Any kind other than 0 or 1 ends in an exception, so only those two are usable.
        if (i != 1) {
            throw null;
        }
        return Integer.valueOf(ProfilePreferences.getStudentId((SubscribedCourseActivity) this.target));
    }
}
