/*
 * Holds the write and read external storage permission names and one shared slot for a pending
 * request.
 */
package app.course.moduledetails;

public final class StoragePermissions {
    public static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public static permissions.dispatcher.GrantableRequest activityRef;

}
