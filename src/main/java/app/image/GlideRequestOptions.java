package app.image;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import e.d.a.i_2;
import e.d.a.q.f;
import e.d.a.q.m.k_2;
import e.d.a.u.g;

public final class GlideRequestOptions extends g implements Cloneable {

    @Override
    @NonNull
    public e.d.a.u.a a() {
        return (GlideRequestOptions) super.a();
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a b(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    @CheckResult
    public e.d.a.u.a clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @NonNull
    public e.d.a.u.a d() {
        H = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a f() {
        return (GlideRequestOptions) super.f();
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull Class resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a b(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull k_2 strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull e.d.a.q.o.b.k_2 downsampleStrategy) {
        return (GlideRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull i_2 priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull e.d.a.q.g option, @NonNull Object value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull f key) {
        return (GlideRequestOptions) super.a(key);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull e.d.a.q.k_2 transformation) {
        return (GlideRequestOptions) a(transformation, true);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull e.d.a.u.a<?> options) {
        return (GlideRequestOptions) super.a(options);
    }
}
