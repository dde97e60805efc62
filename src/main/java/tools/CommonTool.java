package tools;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

public class CommonTool {

    /**
     * The folder uniqueName inside the app's private cache directory, or null when the app has
     * none.
     */
    public static String getDiskCacheDirPath(Context context, String uniqueName) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        return cacheDir.getPath() + File.separator + uniqueName;
    }

    /**
     * The versionCode of the installed app, 1 when it cannot be read.
     */
    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 1;
        }
    }
}
