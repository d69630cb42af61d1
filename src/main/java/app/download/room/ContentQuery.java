/*
 * Runs the table read for DownloadContentDaoImpl.getAll. On each call it executes the DAO's
 * acquired Room query against the DAO's database and maps every cursor row into a DownloadContent.
 * It returns the rows as a list. The query object is released only in finalize, not in call, so
 * the same callable can run the query more than once while it is reachable.
 */
package app.download.room;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ContentQuery implements Callable {
    public final DownloadContentDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public Object call() throws Exception {
        // The cursor is opened straight on the query, without copying it and with no cancellation
        // signal.
        Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);

        List contents;
        try {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if any of the ten columns is missing, and the finally block still closes the
            // cursor.
            int _cursorIndexOfDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_content_id");
            int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
            int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_name");
            int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
            int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
            int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "video_path");
            int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            // The list is sized to the row count. An empty table yields an empty list, never null.
            ArrayList _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                String detailId = _cursor.getString(_cursorIndexOfDetailId);
                String activityId = _cursor.getString(_cursorIndexOfActivityId);
                String activityName = _cursor.getString(_cursorIndexOfActivityName);
                String contentId = _cursor.getString(_cursorIndexOfContentId);
                String sequenceId = _cursor.getString(_cursorIndexOfSequenceId);
                String name = _cursor.getString(_cursorIndexOfName);
                String imagePath = _cursor.getString(_cursorIndexOfImagePath);
                String videoPath = _cursor.getString(_cursorIndexOfVideoPath);
                String contentType = _cursor.getString(_cursorIndexOfContentType);
                // Arguments go to the ten-argument constructor by position, so their order must
                // match its parameters. SQL NULL columns come back as null fields.
                DownloadContent content = new DownloadContent(detailId, activityId, activityName, contentId, sequenceId, name, imagePath, videoPath, contentType, _cursor.getString(_cursorIndexOfLevel));
                _result.add(content);
            }

            contents = _result;
        } finally {
            // Closing the cursor in finally frees it even when a column lookup or row mapping
            // throws.
            _cursor.close();
        }

        return contents;
    }

    @Override
    public void finalize() {
        // Release is tied to garbage collection rather than to call, which returns the
        // RoomSQLiteQuery to Room's shared pool only once this object is collected.
        this.query.release();
    }

    public ContentQuery(DownloadContentDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
