/*
 * Queries the ContentResolver for the "_data" column of a Uri and returns the first row's value as
 * a string, or null when the Uri is null, no row comes back or the query throws.
 */
package app.files.query;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

@TargetApi(19)
public final class UriPathResolver {
    public final  String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        if (uri == null) {
            return null;
        }
        String[] projection = {"_data"};
        try {
             cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
             if (cursor != null) {
                 if (cursor.moveToFirst()) {
                     // The value is read before returning, and the finally block then closes the
                     // cursor; getColumnIndexOrThrow throws when the column is absent, which the
                     // catch turns into null.
                     return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                 }
             }
        } catch (Exception e)
        {
        e.printStackTrace();
        }
        finally {

        if (cursor != null) {
        cursor.close();
        }
        }
        return null;
    }
}
