/*
 * Gives AppDatabase the concrete wiring Room needs to create, drop, open and validate the single
 * download_content_table, to track changes to it and to produce its DAO. createOpenHelper hands a
 * RoomOpenHelper delegate to the configured SQLite helper factory. That helper calls
 * createAllTables on a fresh file or runs the registered migrations on an older one.
 * onValidateSchema then checks the result, and onOpen installs the live database. downloadDao and
 * clearAllTables both work on that opened database.
 */
package com.valnelor.nioseducation.ui.downloads;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.download.room.DownloadContentDao;
import app.download.room.DownloadContentDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class AppDatabase_Impl extends AppDatabase {
    // Created lazily by downloadDao and then reused. It is volatile so that the unlocked fast-path
    // read there is sound.
    public volatile DownloadContentDao _downloadDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 4 is the schema this delegate creates and validates, and it matches the version
        // declared on AppDatabase.
        SupportSQLiteOpenHelper.Callback _openCallback =
                new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase _db) {
                        // A fresh install gets the full version 4 shape directly, including
                        // activity_name and level, without running any migration. Every column is
                        // TEXT NOT NULL, and detail_content_id is the primary key.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_content_table` (`detail_content_id` TEXT NOT NULL, `activity_id` TEXT NOT NULL, `activity_name` TEXT NOT NULL, `content_id` TEXT NOT NULL, `sequence_id` TEXT NOT NULL, `name` TEXT NOT NULL, `image_path` TEXT NOT NULL, `video_path` TEXT NOT NULL, `content_type` TEXT NOT NULL, `level` TEXT NOT NULL, PRIMARY KEY(`detail_content_id`))");
                        // Room stores the schema identity hash in this master table and compares
                        // it on later opens with the identity hash passed to RoomOpenHelper. The
                        // literal inserted here and the one after the delegate must therefore stay
                        // identical.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b56706573962dd81f3b4c8787c01495f')");
                    }

                    // Runs only on a destructive migration. It drops the table and then tells each
                    // registered callback, in list order, that data was discarded.
                    @Override
                    public void dropAllTables(SupportSQLiteDatabase _db) {
                        _db.execSQL("DROP TABLE IF EXISTS `download_content_table`");
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size();
                                    _i < _size;
                                    _i++) {
                                mCallbacks.get(_i).onDestructiveMigration(_db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase _db) {
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size();
                                    _i < _size;
                                    _i++) {
                                mCallbacks.get(_i).onCreate(_db);
                            }
                        }
                    }

                    // mDatabase is set and the invalidation tracker initialised before any
                    // callback runs. A callback that queries or observes the database therefore
                    // already has change tracking in place.
                    @Override
                    public void onOpen(SupportSQLiteDatabase _db) {
                        mDatabase = _db;
                        internalInitInvalidationTracker(_db);
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size();
                                    _i < _size;
                                    _i++) {
                                mCallbacks.get(_i).onOpen(_db);
                            }
                        }
                    }

                    // Removes any FTS sync triggers through DBUtil before migrations run.
                    // onPostMigrate adds nothing back afterwards.
                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase _db) {
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase _db) {
                    }

                    // Runs after creation or migration. It builds the expected description of
                    // download_content_table and compares it with what TableInfo.read finds in the
                    // file. A false result carries both descriptions in its message, and Room then
                    // refuses to open the database instead of running DAO queries against the
                    // wrong shape.
                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(
                            SupportSQLiteDatabase _db) {
                        final HashMap<String, TableInfo.Column> _columnsDownloadContentTable =
                                new HashMap<String, TableInfo.Column>(10);
                        // Each column is expected as TEXT and not null. The fourth argument is the
                        // primary-key position: 1 for detail_content_id and 0 for every other
                        // column. A migration that moved the key or made a column nullable would
                        // fail this check.
                        _columnsDownloadContentTable.put("detail_content_id",
                                new TableInfo.Column("detail_content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDownloadContentTable.put("activity_id",
                                new TableInfo.Column("activity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDownloadContentTable.put("activity_name",
                                new TableInfo.Column("activity_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDownloadContentTable.put("content_id",
                                new TableInfo.Column("content_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDownloadContentTable.put("sequence_id",
                                new TableInfo.Column("sequence_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDownloadContentTable.put("name",
                                new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDownloadContentTable.put("image_path",
                                new TableInfo.Column("image_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDownloadContentTable.put("video_path",
                                new TableInfo.Column("video_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDownloadContentTable.put("content_type",
                                new TableInfo.Column("content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDownloadContentTable.put("level",
                                new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        // No foreign keys or indices are expected, so an index added to the table
                        // in the file would also make the comparison fail.
                        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadContentTable =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesDownloadContentTable =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoDownloadContentTable =
                                new TableInfo("download_content_table",
                                        _columnsDownloadContentTable,
                                        _foreignKeysDownloadContentTable,
                                        _indicesDownloadContentTable);
                        final TableInfo _existingDownloadContentTable =
                                TableInfo.read(_db, "download_content_table");
                        if (!_infoDownloadContentTable.equals(_existingDownloadContentTable)) {
                            return new RoomOpenHelper.ValidationResult(false, "download_content_table(com.valnelor.nioseducation.ui.downloads.DownloadMedia).\n"
                                    + " Expected:\n"
                                    + _infoDownloadContentTable
                                    + "\n"
                                    + " Found:\n"
                                    + _existingDownloadContentTable);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "b56706573962dd81f3b4c8787c01495f", "2e0a80835d0aa975e69933eccc360b2f");
        // Passes the database name and the callback above to the configured
        // SupportSQLiteOpenHelper factory. The helper it returns drives the delegate when the file
        // is opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // There are no shadow tables or views, so observers are notified only of changes to
    // download_content_table.
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_content_table");
    }

    // Empties the table but keeps both the schema and the file.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
        // all block on disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction through Room's own begin and end methods, so it
            // commits or rolls back as one step.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `download_content_table`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if the delete throws, and it rolls back when
            // setTransactionSuccessful was not reached.
            super.endTransaction();
            // A full WAL checkpoint copies logged pages into the main file. The cursor is closed
            // at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
            // transaction is still open. Otherwise it rebuilds the file to reclaim the freed
            // space.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Uses double-checked creation. The first caller builds the DAO under the lock, and later
    // callers return the cached one without locking.
    @Override
    public DownloadContentDao downloadDao() {
        if (_downloadDao != null) {
            return _downloadDao;
        } else {
            synchronized(this) {
                if(_downloadDao == null) {
                    _downloadDao = new DownloadContentDaoImpl(this);
                }
                return _downloadDao;
            }
        }
    }
}
