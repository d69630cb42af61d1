/*
 * Declares the Room operations on download_content_table: an insert that replaces any row with the
 * same primary key, a delete of every row, and a read of all rows as an RxJava Observable.
 */
package app.download.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Observable;

/**
 * DownloadContentDaoImpl builds the statements for download_content_table.
 */
@Dao
public interface DownloadContentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItem(DownloadContent media);

    @Query("DELETE FROM download_content_table")
    void deleteAll();

    @Query("SELECT * FROM download_content_table")
    Observable<List<DownloadContent>> getAll();
}
