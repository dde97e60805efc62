package tools;

import android.app.Application;

import cache.DiskLruFileCache;

/**
 * Sets up the fields of Lite; call once from Application.onCreate before anything reads them.
 */
public class AndroidLiteFactory {

    public static void newLiteFactory(Application application) {
        // The logger comes first: DiskLruFileCache logs while it opens.
        Lite.logger = new Lite.Logger();
        Lite.tasks = new Lite.Tasks();
        Lite.netWork = new Lite.NetWork(application);
        Lite.http = new Lite.Http();
        Lite.tableCache = new Lite.TableCache(new DiskLruFileCache(application));
    }
}
