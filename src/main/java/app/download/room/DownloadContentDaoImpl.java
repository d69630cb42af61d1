/*
 * Implements DownloadContentDao on a RoomDatabase. Inserts bind all ten columns through an
 * EntityInsertionAdapter. deleteAll runs one shared compiled statement. getAll passes an acquired
 * query to ContentQuery, which reads the table when subscribed. Each write runs in its own
 * transaction after Room checks that no suspending transaction is active. The database field is
 * public because ContentQuery opens its cursor on it.
 */
package app.download.room;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import io.reactivex.Observable;

public final class DownloadContentDaoImpl implements DownloadContentDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DownloadContent> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public DownloadContentDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        // The adapter reuses a compiled statement; bind fills its ten placeholders for each entity
        // passed to insert.
        this.insertionAdapter = new EntityInsertionAdapter<DownloadContent>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes a row with the same detail_content_id and writes the new one
                // whole, so fields are never merged with the old row.
                return "INSERT OR REPLACE INTO `download_content_table` (`detail_content_id`,`activity_id`,`activity_name`,`content_id`,`sequence_id`,`name`,`image_path`,`video_path`,`content_type`,`level`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadContent entity) {
                String detailId = entity.detailId;
                if (detailId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, detailId);
                }

                String activityId = entity.activityId;
                if (activityId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, activityId);
                }

                String activityName = entity.activityName;
                if (activityName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, activityName);
                }

                String contentId = entity.contentId;
                if (contentId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, contentId);
                }

                String sequenceId = entity.sequenceId;
                if (sequenceId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, sequenceId);
                }

                String name = entity.name;
                if (name == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, name);
                }

                String imagePath = entity.imagePath;
                if (imagePath == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, imagePath);
                }

                String videoPath = entity.videoPath;
                if (videoPath == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, videoPath);
                }

                String contentType = entity.contentType;
                if (contentType == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, contentType);
                }

                String level = entity.level;
                if (level == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, level);
                }

            }
        };
        // Key-based delete: only detailId is bound, to the single placeholder.
        new EntityDeletionOrUpdateAdapter<DownloadContent>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `download_content_table` WHERE `detail_content_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadContent entity) {
                String detailId = entity.detailId;
                if (detailId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, detailId);
                }

            }
        };
        // Update by key with eleven placeholders: ten new column values, then the key in the WHERE
        // clause.
        new EntityDeletionOrUpdateAdapter<DownloadContent>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `download_content_table` SET `detail_content_id` = ?,`activity_id` = ?,`activity_name` = ?,`content_id` = ?,`sequence_id` = ?,`name` = ?,`image_path` = ?,`video_path` = ?,`content_type` = ?,`level` = ? WHERE `detail_content_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadContent entity) {
                String detailId = entity.detailId;
                if (detailId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, detailId);
                }

                String activityId = entity.activityId;
                if (activityId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, activityId);
                }

                String activityName = entity.activityName;
                if (activityName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, activityName);
                }

                String contentId = entity.contentId;
                if (contentId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, contentId);
                }

                String sequenceId = entity.sequenceId;
                if (sequenceId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, sequenceId);
                }

                String name = entity.name;
                if (name == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, name);
                }

                String imagePath = entity.imagePath;
                if (imagePath == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, imagePath);
                }

                String videoPath = entity.videoPath;
                if (videoPath == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, videoPath);
                }

                String contentType = entity.contentType;
                if (contentType == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, contentType);
                }

                String level = entity.level;
                if (level == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, level);
                }

                // The WHERE key is also read from entity.detailId, the same value bound to
                // placeholder 1. The row updated is the one with the entity's own id, and its id
                // stays the same.
                String whereDetailId = entity.detailId;
                if (whereDetailId == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, whereDetailId);
                }

            }
        };
        // SharedSQLiteStatement compiles this DELETE once and hands it out through acquire and
        // release.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM download_content_table";
            }
        };
    }

    @Override
    public void insertItem(final DownloadContent media) {
        // Room check that throws when this is called from inside a suspending (coroutine)
        // transaction.
        database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(media);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins. It is released in finally so
        // the shared statement returns for reuse even when the delete fails.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    /** Reads the table when subscribed; ContentQuery releases the query once it is collected. */
    @Override
    public Observable<List<DownloadContent>> getAll() {
        // Zero bind arguments, since this SELECT has no placeholders.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_content_table", 0);
        // fromCallable defers the read. Each subscriber triggers a fresh ContentQuery.call and
        // receives one list, then completion, so later table changes are not emitted.
        return Observable.fromCallable(new ContentQuery(this, query));
    }
}
