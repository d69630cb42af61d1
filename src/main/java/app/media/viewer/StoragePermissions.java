/*
 * Shares, through static fields, the pending request to run after a grant and the storage
 * permissions to request.
 */
package app.media.viewer;

import permissions.dispatcher.GrantableRequest;

public final class StoragePermissions {
  public static GrantableRequest permissionCallback;
  public static final String[] STORAGE_PERMISSIONS = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
}
