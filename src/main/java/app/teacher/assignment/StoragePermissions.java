/*
 * Holds the write and read external storage permission names, plus a shared static slot for a
 * pending request that is null until set.
 */
package app.teacher.assignment;

public final class StoragePermissions {
    public static permissions.dispatcher.GrantableRequest permissionCallback = null;
    public static final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
}
