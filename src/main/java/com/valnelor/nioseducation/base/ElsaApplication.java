/*
 * Application class that, once created, observes the whole process lifecycle and hands out the
 * progress repository and the database through getters. releaseResources clears the static
 * references behind those getters and the profile updater, closing the database first if it is
 * open.
 */
package com.valnelor.nioseducation.base;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.RoomDatabase;

import app.curriculum.repository.CurriculumRepository;
import app.curriculum.repository.ProgressRepository;
import app.dashboard.data.ProfileUpdaterImpl;
import app.startup.App;

import com.valnelor.nioseducation.ui.downloads.AppDatabase;

public final class ElsaApplication extends App implements LifecycleObserver {

    /** Set when a new profile image is uploaded; the dashboard reloads the avatar once and clears it. */
    public boolean profileImageUpdated;


    // Drops the cached singletons and closes the open database.
    public final void releaseResources() {
        CurriculumRepository.instance = null;
        AppDatabase.Companion companion = AppDatabase.Companion;
        RoomDatabase roomDatabase = AppDatabase._INSTANCE;
        // The database is closed only while it is still open, and its static reference is cleared
        // either way.
        if (roomDatabase != null && roomDatabase.isOpen()) {
            roomDatabase.close();
        }
        AppDatabase._INSTANCE = null;
        ProfileUpdaterImpl.instance = null;
    }

    public final ProgressRepository getAppComponent() {
        ProgressRepository repository = CurriculumRepository.getInstance(this);
        return repository;
    }

    public final AppDatabase getDatabase() {
        return AppDatabase.Companion.getInstance(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
        // ProcessLifecycleOwner covers the whole process rather than one activity, so this
        // registration lasts for the app's lifetime.
        lifecycleOwner.getLifecycle().addObserver(this);

    }
}
