/*
 * Deletes the file or directory whose path arrives in the "directory_path" extra, as background
 * work queued through JobIntentService.
 */
package com.valnelor.nioseducation.services;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.io.File;

import kotlin.io.FilesKt;

public final class ClearFileService extends JobIntentService {

    @Override
    public void onHandleWork(Intent intent) {
        final String directoryPath = intent.getStringExtra("directory_path");
        // A missing or empty path, or a path that does not exist, ends the work without deleting
        // anything.
        if (!(directoryPath == null || directoryPath.length() == 0)) {
            File file = new File(directoryPath);
            if (file.exists()) {
                // Directories are deleted with their contents; anything else is deleted directly.
                if (file.isDirectory()) {
                    FilesKt.deleteRecursively(file);
                } else {
                    file.delete();
                }
            }
        }
    }

}
