/*
 * Shows one attachment, choosing a video player, an image viewer or a PDF viewer from what the
 * starting intent carries. A URL extra always plays as video; otherwise a MediaItem extra is
 * dispatched on its file type. PDFs open in a separate activity, after a storage permission
 * request if one is needed. The pending open waits in the static
 * StoragePermissions.permissionCallback until onRequestPermissionsResult runs it. Back leaves
 * landscape video before closing the screen.
 */
package com.valnelor.nioseducation.ui.viewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity;

import app.curriculum.repository.MediaItem;
import app.media.viewer.ImageViewerFragment;
import app.media.viewer.PdfOpenAction;
import app.media.viewer.StoragePermissions;
import app.media.viewer.VideoPlayerFragment;
import app.ui.base2.BaseActivity;
import kotlin.Pair;
import kotlin.text.StringsKt;
import org.jetbrains.anko.internals.AnkoInternals;
import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.util.Arrays;

public final class MediaViewerActivity extends BaseActivity {

    /**
     * Builds an intent carrying the URL and content id extras. initScreen sees a non-null URL, so
     * anything started this way goes straight to the video player; the content id is not read
     * here.
     */
    public static Intent newIntent(Context context, String url, String contentId) {
        return AnkoInternals.createIntent(
                context,
                MediaViewerActivity.class,
                new Pair[]{new Pair<>("com.valnelor.nioseducation:attachment_url", url),
                new Pair<>("com.valnelor.nioseducation:content_Id", contentId)}
        );
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_container;
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void initScreen(Bundle bundle) {
        Fragment fragment;
        String videoUrl = getIntent().getStringExtra("com.valnelor.nioseducation:attachment_url");
        if (videoUrl == null) {
            MediaItem media = getIntent().getParcelableExtra("com.valnelor.nioseducation:EXTRA_SELECTED_SUGGESTION");
            assert media != null;
            // File type matching ignores case, so VIDEO and Video both pick the video player.
            if (StringsKt.equals(media.fileType,"video",true)){
                videoUrl = media.getFilePath();
                fragment = VideoPlayerFragment.newInstance(videoUrl,"");
            }else if(StringsKt.equals(media.fileType,"image",true)){
                fragment = ImageViewerFragment.newInstance(media.getFilePath());
            }else if(StringsKt.equals(media.fileType,"pdf",true)){
                // Open the PDF right away when storage permissions are granted, otherwise ask for them first
                String[] permissions = StoragePermissions.STORAGE_PERMISSIONS;
                if (PermissionUtils.hasSelfPermissions(this, Arrays.copyOf(permissions, permissions.length))) {
                    startActivity(PdfViewerActivity.Companion.createIntent(this, media.getFilePath(), ""));
                    return;
                }
                // The PDF branches return without adding a fragment, so this screen's container
                // stays empty. Request code 14 ties the permission reply back to this callback.
                StoragePermissions.permissionCallback = new PdfOpenAction(this, media);
                ActivityCompat.requestPermissions(this, StoragePermissions.STORAGE_PERMISSIONS, 14);
                return;
            }else {
                // Any other file type only shows a toast and leaves the screen open with no
                // viewer.
                Toast.makeText(this, "Cannot view this content", Toast.LENGTH_SHORT).show();
                return;
            }

        }else{
            fragment = VideoPlayerFragment.newInstance(videoUrl,"");
        }
        // On recreation the fragment manager restores the viewer; adding again would stack a copy.
        if (bundle == null) getSupportFragmentManager().beginTransaction().add(R.id.container,fragment).commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if((fragment instanceof VideoPlayerFragment)) {
            // When the player is not in portrait, back exits full screen and consumes the press.
            // Only when isPortrait() is true does back reach super and close the activity.
            if (!((VideoPlayerFragment) fragment).isPortrait()) {
                ((VideoPlayerFragment) fragment).exitFullScreen();
                return ;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 14) {
            if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                GrantableRequest pendingRequest = StoragePermissions.permissionCallback;
                if (pendingRequest != null) {
                    pendingRequest.grant();
                }
            }
            // The stored callback is cleared whether or not permission was granted, so a denied
            // request leaves no pending open for a later grant to fire.
            StoragePermissions.permissionCallback = null;
        }
    }

}
