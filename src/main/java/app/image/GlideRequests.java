/*
 * Glide request manager that hands out GlideRequestBuilder instances and keeps its default options
 * as GlideRequestOptions. Typed builders all come from as(), which RequestManager's asBitmap() and
 * asDrawable() call, so their casts to GlideRequestBuilder hold; each load method here starts from
 * asDrawable().
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    /**
     * The Lifecycle starts and stops this manager's requests and the tree node finds managers of
     * child fragments; both go straight to RequestManager.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle requestTracker, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Constructs the builder directly instead of through super, so every typed request from
        // this manager has this class.
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        RequestOptions target;
        // Options already of the subclass are stored as given; others are copied into a new
        // GlideRequestOptions through apply, leaving the caller's object unchanged.
        if (options instanceof GlideRequestOptions) {
            target = options;
        } else {
            target = new GlideRequestOptions().apply(options);
        }

        super.setRequestOptions(target);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder) this.asDrawable().load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable String model) {
        return (GlideRequestBuilder) this.asDrawable().load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadResource(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // Same as load(Integer) under a second name.
        return (GlideRequestBuilder) this.asDrawable().load(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadString(@Nullable String url) {
        // Same as load(String) under a second name.
        return (GlideRequestBuilder) this.asDrawable().load(url);
    }
}
