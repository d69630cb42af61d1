/*
 * Queries the ContentResolver for the _data column of a content Uri, with an optional selection
 * and arguments, and returns the first row's value. It returns null when there is no cursor, the
 * cursor has no rows, or anything throws. That includes getColumnIndexOrThrow when the column is
 * absent. The finally block closes the cursor on every path.
 */
package app.course.service;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class FilePathResolver {
    public static final String getFilePath(Context context, Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        String[] projection = {"_data"};

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null
            );
            if (cursor != null && cursor.moveToFirst()) {
                String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                cursor.close();
                return string;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
