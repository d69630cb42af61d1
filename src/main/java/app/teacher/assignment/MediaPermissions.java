/*
 * Holds the Android permission name arrays for recording audio and for the camera, one entry each.
 */
package app.teacher.assignment;

public final class MediaPermissions {
    public static final String[] audioPermissions = new String[]{"android.permission.RECORD_AUDIO"};
    public static final String[] cameraPermissions = new String[]{"android.permission.CAMERA"};
}
