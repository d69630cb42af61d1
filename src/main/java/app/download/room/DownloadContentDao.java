package app.download.room;

import androidx.room.Dao;

/**
 * Declares no methods; DownloadContentDaoImpl builds the statements for download_content_table.
 */
@Dao
public interface DownloadContentDao {
}
