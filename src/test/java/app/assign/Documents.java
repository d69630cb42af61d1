package app.assign;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** The document picker's side in the tests: a provider that hands out files a test makes, with their path and type. */
public class Documents extends ContentProvider {
    static final String AUTHORITY = "app.assign.documents";
    private static final Map<String, String[]> files = new LinkedHashMap<>();

    /** Makes a file with the text in dir and returns its content:// uri, as a picker would. */
    public static Uri pick(File dir, String name, String type, String text) throws IOException {
        Robolectric.setupContentProvider(Documents.class, AUTHORITY);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        files.put(name, new String[]{file.getAbsolutePath(), type});
        return Uri.parse("content://" + AUTHORITY + "/" + name);
    }

    /**
     * Makes a file with the text in dir and returns the downloads provider's document uri for it, with a
     * non-numeric id ("msf:" and the name) as recent platforms give; the provider has no file path to tell.
     */
    public static Uri download(File dir, String name, String type, String text) throws IOException {
        String downloads = "com.android.providers.downloads.documents";
        Robolectric.setupContentProvider(Downloads.class, downloads);
        ProviderInfo info = new ProviderInfo();
        info.packageName = RuntimeEnvironment.getApplication().getPackageName();
        info.name = Downloads.class.getName();
        info.authority = downloads;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(info);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForProvider(
                new ComponentName(info.packageName, info.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        pick(dir, name, type, text);
        files.put("msf:" + name, new String[]{null, type, name});
        Uri uri = DocumentsContract.buildDocumentUri(downloads, "msf:" + name);
        // its content, as the provider would open it
        File file = new File(dir, name);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    /** The downloads provider: its documents have a name and content, and no path. */
    public static class Downloads extends Documents {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            String[] file = files.get(uri.getLastPathSegment());
            if (file != null && projection != null && OpenableColumns.DISPLAY_NAME.equals(projection[0])) {
                cursor.addRow(new Object[]{file[2]});
            }
            return cursor;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
        String[] file = files.get(uri.getLastPathSegment());
        if (file != null) {
            cursor.addRow(new Object[]{file[0]});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String[] file = files.get(uri.getLastPathSegment());
        return file == null ? null : file[1];
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
