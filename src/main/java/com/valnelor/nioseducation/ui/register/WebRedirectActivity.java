/*
 * Shows a web page in a screen whose title and URL come either from a LegalLink constant named in
 * the intent or from raw title and URL extras. createIntent stores only the constant's name, and
 * initScreen turns it back into a link, sets up the WebView and its two clients, and then loads
 * the URL. The clients share one progress bar: onPageStarted shows it, and either a progress of
 * 100 or onPageFinished hides it. Every view lookup goes through findViewCached, which keeps found
 * views in a map created on first use.
 */
package com.valnelor.nioseducation.ui.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;

import com.valnelor.nioseducation.R;

import app.attachments.LegalLink;
import app.ui.base2.BaseActivity;

import app.util.ViewUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

/**
 * Activity which shows a legal link, or a URL passed in the intent, in a web view.
 */
public final class WebRedirectActivity extends BaseActivity {

    /**
     * The extra holds the enum name, not the link, so it must match a LegalLink constant when
     * initScreen reads it back, or valueOf throws IllegalArgumentException.
     */
    public static final Intent createIntent(final Context context, final LegalLink link) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(link, "link");

        final Class<WebRedirectActivity> activityClass = WebRedirectActivity.class;
        final Pair[] extras = new Pair[]{new Pair("com.valnelor.nioseducation:EXTRA_LINK", link.name())};
        return AnkoInternals.createIntent(context, activityClass, extras);
    }

    /**
     * The lint suppression covers setJavaScriptEnabled below. The title and URL are chosen first,
     * the settings and both clients come next, and loadUrl runs last so the first page's events
     * already reach the progress bar.
     */
    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void initScreen(Bundle savedInstanceState) {
        String webUrl;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // drawable resource for the up indicator
            actionBar.setHomeAsUpIndicator(2131231021);
        }
        String linkName = this.getIntent().getStringExtra("com.valnelor.nioseducation:EXTRA_LINK");
        // An empty link name counts as missing, so "" falls through to the raw EXTRA_TITLE and
        // EXTRA_URL extras instead of failing in valueOf.
        boolean isLinkEmpty = linkName == null || linkName.length() == 0;

        if (!isLinkEmpty) {
            // Any non-empty name that is not a LegalLink constant throws here, before any title is
            // set.
            LegalLink link = LegalLink.valueOf(linkName);
            this.setTitle(
                    ViewUtils.getString(this, link.getTitleRes())
            );
            webUrl = link.getUrl();
        } else {
            // If EXTRA_TITLE is absent, the title is set to null.
            this.setTitle(this.getIntent().getStringExtra("com.valnelor.nioseducation:EXTRA_TITLE"));
            String extraUrl = this.getIntent().getStringExtra("com.valnelor.nioseducation:EXTRA_URL");
            // A missing URL becomes the empty string, so loadUrl always gets a non-null argument.
            if (extraUrl == null) {
                extraUrl = "";
            }

            Intrinsics.checkExpressionValueIsNotNull(extraUrl, "intent.getStringExtra(EXTRA_URL)?:\"\"");
            webUrl = extraUrl;
        }


        // Only the first lookup of this id calls findViewById. Each later lookup in this method
        // gets the same WebView from the cache.
        WebView webView = (WebView) this.findViewCached(R.id.webView);


        Intrinsics.checkExpressionValueIsNotNull(webView, "webView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "webView.settings");
        settings.setJavaScriptEnabled(true);

        webView = (WebView) this.findViewCached(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView, "webView");
        settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "webView.settings");
        // Together with setLoadWithOverviewMode below, this makes the page size to a wide viewport
        // and open zoomed out to the screen's width.
        settings.setUseWideViewPort(true);

        webView = (WebView) this.findViewCached(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView, "webView");
        webView.setHorizontalScrollBarEnabled(false);

        webView = (WebView) this.findViewCached(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView, "webView");
        settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "webView.settings");
        settings.setBuiltInZoomControls(true);

        webView = (WebView) this.findViewCached(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView, "webView");
        settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "webView.settings");
        // DOM storage lets pages use the localStorage and sessionStorage APIs.
        settings.setDomStorageEnabled(true);

        webView = (WebView) this.findViewCached(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView, "webView");
        settings = webView.getSettings();
        settings.setAppCacheEnabled(true);

        webView = (WebView) this.findViewCached(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(webView, "webView");
        settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "webView.settings");
        settings.setLoadsImagesAutomatically(true);
        WebView view = (WebView) this.findViewCached(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(view, "webView");
        WebSettings viewSettings = view.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(viewSettings, "webView.settings");
        viewSettings.setLoadWithOverviewMode(true);
        view = (WebView) this.findViewCached(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(view, "webView");
        viewSettings = view.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(viewSettings, "webView.settings");
        viewSettings.setMixedContentMode(0);
        view = (WebView) this.findViewCached(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(view, "webView");
        // The bar follows the load percentage. At 100 it gets the same hide call that
        // onPageFinished makes, so either event can come first.
        view.setWebChromeClient((new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ProgressBar progressBar = (ProgressBar) WebRedirectActivity.this.findViewCached(R.id.webProgress);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "webProgress");
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar = (ProgressBar) WebRedirectActivity.this.findViewCached(R.id.webProgress);
                    Intrinsics.checkExpressionValueIsNotNull(progressBar, "webProgress");
                    ViewUtils.hide(progressBar);
                }

                super.onProgressChanged(view, newProgress);
            }
        }));

        view = (WebView) this.findViewCached(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(view, "webView");
        view.setWebViewClient(new WebViewClient() {
            // RequiresApi M marks the overload that takes WebResourceRequest and WebResourceError.
            // It only logs the error code and description, or null for each when no error object
            // is given. The progress bar is left to the other callbacks.
            @Override
            @RequiresApi(
                    api = VERSION_CODES.M
            )
            public void onReceivedError(
                WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d(
                    "TAG",
                        "onReceivedError: " + (error != null ? Integer.valueOf(error.getErrorCode()) : null)
                        + ' ' + (error != null ? error.getDescription() : null)
                );
            }

            // Hides the bar when a page finishes. This is the same call onProgressChanged makes at
            // 100, so hiding twice does no harm.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressBar progressBar = (ProgressBar) WebRedirectActivity.this.findViewCached(R.id.webProgress);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "webProgress");
                ViewUtils.hide(progressBar);
            }

            // Shows the bar again at the start of each page load, including links followed inside
            // the view, so it reappears after an earlier hide.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ProgressBar progressBar = (ProgressBar) WebRedirectActivity.this.findViewCached(R.id.webProgress);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "webProgress");
                ViewUtils.show(progressBar);
            }
        });
        ((WebView) this.findViewCached(R.id.webView)).loadUrl(webUrl);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_redirect;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    /**
     * Maps a view id, boxed as an Integer, to the View found for it. It is null until the first
     * findViewCached call.
     */
    public HashMap viewCache;

    /**
     * Looks the id up in the cache and falls back to findViewById on a miss. A null result is
     * stored too, but get returns null for it, so an id missing from the layout is searched again
     * on every call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
