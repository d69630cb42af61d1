package app.assign;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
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
