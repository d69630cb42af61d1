/*
 * Holds the Room database for downloaded content: one table at schema version 4, reached from
 * older files through two column-adding migrations. Callers get the single process-wide instance
 * through Companion.getInstance, which builds it once and then returns the cached object. The
 * table's DAO comes from downloadDao on that instance.
 */
package com.valnelor.nioseducation.ui.downloads;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.download.room.DownloadContent;
import app.download.room.DownloadContentDao;

@Database(
        entities = DownloadContent.class,
        version = 4)
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Written only inside getInstance's synchronized block. It is volatile so that an unlocked
     * read sees either null or a fully built database.
     */
    public static volatile AppDatabase _INSTANCE;
    public static final Companion Companion = new Companion();

    // The entity declares these columns NOT NULL, so the added columns need a default value.
    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE download_content_table ADD COLUMN activity_name TEXT NOT NULL DEFAULT ''");
        }
    };

    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE download_content_table ADD COLUMN level TEXT NOT NULL DEFAULT ''");
        }
    };

    public abstract DownloadContentDao downloadDao();

    public static final class Companion {
        /**
         * Uses double-checked locking. The unlocked read serves every call after the first, and
         * the second check under the lock stops two threads that both saw null from each building
         * a database. Only the Application from the first successful call is used.
         */
        public final AppDatabase getInstance(Application context) {
            AppDatabase tempInstance = _INSTANCE;
            if (tempInstance != null) {
                return tempInstance;
            }
            synchronized (this) {
                if (_INSTANCE != null) {
                    return _INSTANCE;
                }
                AppDatabase instance = Room.databaseBuilder(
                        context,
                        AppDatabase.class,
                        "download_media_database")
                        .addMigrations(migration2To3, migration3To4).build();
                _INSTANCE = instance;
                tempInstance = instance;
                return tempInstance;
            }
        }
    }
}
