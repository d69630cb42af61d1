package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import e.d.a.e_2;
import e.d.a.l_2;
import e.d.a.m_2;
import e.d.a.r.h;
import e.d.a.u.g;

public class GlideRequests extends m_2 {
    public GlideRequests(@NonNull e_2 glide, @NonNull h requestTracker, @NonNull e.d.a.r.m_2 treeNode, @NonNull Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public l_2 a(@NonNull Class resourceClass) {
        return new GlideRequestBuilder<>(this.o, this, resourceClass, this.p);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public l_2 e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    public void a(@NonNull g options) {
        g target;
        if (options instanceof GlideRequestOptions) {
            target = options;
        } else {
            target = new GlideRequestOptions().a(options);
        }

        super.a(target);
    }

    @Override
    @CheckResult
    @NonNull
    public l_2 a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder) this.e().a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public l_2 a(@Nullable String model) {
        return (GlideRequestBuilder) this.e().a(model);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadResource(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder) this.e().a(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadString(@Nullable String url) {
        return (GlideRequestBuilder) this.e().a(url);
    }
}
