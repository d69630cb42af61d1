package app.library.content;

/**
 * The permissions the answer form (CreateLibraryContentFragment) asks for before it picks a file or opens the camera.
 */
final class ContentPermissions {
    /** Picking a file: reading and writing the shared storage. */
    static final String[] attachment = Permissions.ReadWriteStoragePermissions;
    /** Taking a picture: the camera and the shared storage the picture is written to. */
    static final String[] camera = Permissions.CameraStoragePermissions;

    private ContentPermissions() {
    }
}
