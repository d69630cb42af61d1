package app.image;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import e.d.a.e_2;
import e.d.a.i_2;
import e.d.a.l_2;
import e.d.a.m_2;
import e.d.a.q.g;
import e.d.a.q.m.k_2;
import e.d.a.u.f;

import java.util.ArrayList;

public class GlideRequestBuilder<TranscodeType> extends l_2<TranscodeType> implements Cloneable {

    public GlideRequestBuilder(@NonNull e_2 glide, @NonNull m_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public l_2 a(@Nullable f requestListener) {
        if (requestListener != null) {
            if (U == null) {
                U = new ArrayList<>();
            }
            U.add(requestListener);
        }

        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a b(@DrawableRes int errorId) {
        return (GlideRequestBuilder) super.b(errorId);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a f() {
        return (GlideRequestBuilder) super.f();
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a g() {
        return (GlideRequestBuilder) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a h() {
        return (GlideRequestBuilder) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public l_2 a_5(@NonNull e.d.a.u.a requestOptions) {
        return (GlideRequestBuilder) super.a_5(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a b(boolean isCacheable) {
        return (GlideRequestBuilder) super.b(isCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull e.d.a.u.a requestOptions) {
        return (GlideRequestBuilder) super.a_5(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull Class resourceClass) {
        return (GlideRequestBuilder) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull k_2 transformation) {
        return (GlideRequestBuilder) super.a(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull e.d.a.q.o.b.k_2 downsampleStrategy) {
        return (GlideRequestBuilder) super.a(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@DrawableRes int errorId) {
        return (GlideRequestBuilder) super.a(errorId);
    }

    @Override
    @CheckResult
    @NonNull
    public l_2 a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public l_2 a(@Nullable Object drawable) {
        this.T = drawable;
        this.W = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public l_2 a(@Nullable String drawable) {
        this.T = drawable;
        this.W = true;
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> loadString(@Nullable String drawable) {
        this.T = drawable;
        this.W = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder) super.a(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull i_2 priority) {
        return (GlideRequestBuilder) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull g option, @NonNull Object value) {
        return (GlideRequestBuilder) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull e.d.a.q.f transformation) {
        return (GlideRequestBuilder) super.a(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(boolean ignoreCache) {
        return (GlideRequestBuilder) super.a(ignoreCache);
    }

    @Override
    @CheckResult
    @NonNull
    public e.d.a.u.a a(@NonNull e.d.a.q.k_2 transformation) {
        return (GlideRequestBuilder) this.a(transformation, true);
    }


    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyDrawableRes(@DrawableRes int errorId) {
        return (GlideRequestBuilder) super.a(errorId);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applySize(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder) super.a(overrideWidth, overrideHeight);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyRequestOption(@NonNull e.d.a.q.f transformation) {
        return (GlideRequestBuilder) super.a(transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyTransform(@NonNull k_2 transformation) {
        return (GlideRequestBuilder) super.a(transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyOptions(@NonNull e.d.a.u.a<?> requestOptions) {
        return (GlideRequestBuilder) super.a_5(requestOptions);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyFlag(boolean ignoreCache) {
        return (GlideRequestBuilder) super.a(ignoreCache);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyErrorRes(@DrawableRes int errorId) {
        return (GlideRequestBuilder) super.b(errorId);
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }
}
