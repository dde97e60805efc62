/*
 * Saves crash text as a timestamped UTF-8 file in a crash folder, in the app's external storage or
 * else its internal storage. I/O errors are printed, not thrown.
 */
package compat;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileCompat {

    /**
     * Writes the crash text to crash/crash_yyyyMMdd_HHmmss.txt in the app's external files
     * folder, or in its internal files folder when there is no external one.
     */
    public static void saveErrorLog(Context context, String errorMessage) {
        File dir = context.getExternalFilesDir("crash");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "crash");
        }
        // The method returns without writing when the folder is missing and cannot be made.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The name changes only once a second, so two crashes in the same second write to the same
        // file and the second replaces the first.
        String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".txt";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, name));
            // String.valueOf writes a null message as the text "null" instead of failing.
            out.write(String.valueOf(errorMessage).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
