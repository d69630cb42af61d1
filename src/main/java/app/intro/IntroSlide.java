package app.intro;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.valnelor.nioseducation.R;

/**
 * Five intro slides in declaration order, each holding a title string, a description string and an
 * image resource id. All five point at the same placeholder drawable.
 */
public enum IntroSlide {
    DASHBOARD(R.string.intro_header_dashboard, R.string.intro_dashboard, R.drawable.placeholder),
    PROGRESS(R.string.intro_header_progress, R.string.intro_progress, R.drawable.placeholder),
    SESSION(R.string.intro_header_session, R.string.intro_session, R.drawable.placeholder),
    CONTENT(R.string.intro_header_content_video, R.string.intro_content_video, R.drawable.placeholder),
    ASSESSMENT(R.string.intro_header_assessment, R.string.intro_assessment, R.drawable.placeholder);
    
    public final int description;
    public final int imageResId;
    public final int title;

    /**
     * Arguments arrive as title, description, image, which differs from the field declaration
     * order. Keep the argument order when adding a slide.
     */
    IntroSlide(@StringRes int title, @StringRes int description, @DrawableRes int imageResId) {
        this.title = title;
        this.description = description;
        this.imageResId = imageResId;
    }

    public final int getDescription() {
        return this.description;
    }

    public final int getImageResId() {
        return this.imageResId;
    }

    public final int getTitle() {
        return this.title;
    }
}
