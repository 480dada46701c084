/*
 * Gives workers their sync manager, download and upload notifiers and network client by reading
 * them from a Hilt entry point once, at construction. The four values sit in final fields, so each
 * getter returns the same object for the life of this holder.
 */
package app.work2;

import android.content.Context;

import dagger.hilt.EntryPoints;
import app.network.NetworkClient;
import app.sync.SyncManager;

import com.welleno.android.core.data.work.jobs.download.DownloadNotifier;
import com.welleno.android.core.data.work.jobs.upload.UploadNotifier;

/**
 * Container giving workers access to their dependencies.
 */
public final class WorkerDependencies {

    public interface WorkerEntryPoint {
        SyncManager getDatabase();

        NetworkClient getNetworkClient();

        DownloadNotifier getDownloadJobs();

        UploadNotifier getUploadJobs();
    }

    private final SyncManager database;
    private final DownloadNotifier downloadJobs;
    private final UploadNotifier uploadJobs;
    private final NetworkClient networkClient;

    public WorkerDependencies(Context appContext) {
        // EntryPoints.get returns the component for appContext as a WorkerEntryPoint, and each
        // dependency is read from it only here.
        WorkerEntryPoint entryPoint = (WorkerEntryPoint) EntryPoints.get(appContext, WorkerEntryPoint.class);
        database = entryPoint.getDatabase();
        downloadJobs = entryPoint.getDownloadJobs();
        uploadJobs = entryPoint.getUploadJobs();
        networkClient = entryPoint.getNetworkClient();
    }

    public final SyncManager getDatabase() {
        return database;
    }

    public final DownloadNotifier getDownloadJobs() {
        return downloadJobs;
    }

    public final UploadNotifier getUploadJobs() {
        return uploadJobs;
    }
}
