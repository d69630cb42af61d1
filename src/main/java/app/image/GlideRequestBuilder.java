/*
 * Glide request builder in which each method calls the matching RequestBuilder method and casts
 * the result back to GlideRequestBuilder, so a fluent chain keeps this type and can reach the
 * extra methods at the bottom. The casts hold because the superclass returns either this builder
 * or a copy made through clone, and Object.clone keeps the runtime class. Methods without
 * @Override, loadString and the apply* family, are second names for existing options.
 * GlideRequests creates the instances through as(), asBitmap() and asDrawable().
 */
package app.image;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import android.graphics.Bitmap;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * transcodeClass is the type the finished request delivers, such as Bitmap or Drawable; all
     * four arguments go straight to RequestBuilder.
     */
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder) super.addListener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int errorId) {
        // Drawable resource shown when the load fails.
        return (GlideRequestBuilder) super.error(errorId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean isCacheable) {
        // With true the request is served only from memory or disk cache and fails instead of
        // fetching from the source.
        return (GlideRequestBuilder) super.onlyRetrieveFromCache(isCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Restricts decoding to resources of the given class before transcoding.
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy transformation) {
        // Decides whether source data, decoded results, both or neither are written to the disk
        // cache.
        return (GlideRequestBuilder) super.diskCacheStrategy(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int errorId) {
        // Sets the drawable shown while the load runs, taken from the errorId argument.
        return (GlideRequestBuilder) super.placeholder(errorId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object drawable) {
        // Accepts any model object; Glide picks the loader by its runtime class.
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> loadString(@Nullable String drawable) {
        // Same call as load(String) under a second name.
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Target size in pixels, used instead of the size measured from the view.
        return (GlideRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Sets one typed option; the value must match the Option's type parameter.
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key transformation) {
        // Key mixed into the cache key, so changing it makes earlier cached results miss.
        return (GlideRequestBuilder) super.signature(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean ignoreCache) {
        // With true the in-memory cache is neither read nor written for this request.
        return (GlideRequestBuilder) super.skipMemoryCache(ignoreCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Applies a Bitmap transformation, such as a crop, after decoding.
        return (GlideRequestBuilder) super.transform(transformation);
    }


    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyDrawableRes(@DrawableRes int errorId) {
        // Alias for placeholder.
        return (GlideRequestBuilder) super.placeholder(errorId);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applySize(int overrideWidth, int overrideHeight) {
        // Alias for override.
        return (GlideRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyRequestOption(@NonNull Key transformation) {
        // Alias for signature.
        return (GlideRequestBuilder) super.signature(transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyTransform(@NonNull DiskCacheStrategy transformation) {
        // Alias for diskCacheStrategy.
        return (GlideRequestBuilder) super.diskCacheStrategy(transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyOptions(@NonNull BaseRequestOptions<?> requestOptions) {
        // Alias for apply.
        return (GlideRequestBuilder) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyFlag(boolean ignoreCache) {
        // Alias for skipMemoryCache.
        return (GlideRequestBuilder) super.skipMemoryCache(ignoreCache);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyErrorRes(@DrawableRes int errorId) {
        // Alias for error.
        return (GlideRequestBuilder) super.error(errorId);
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // Copy that can be changed and loaded on its own without affecting this builder, for
        // reusing a configured request.
        return (GlideRequestBuilder) super.clone();
    }
}
