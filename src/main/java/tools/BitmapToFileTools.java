package tools;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BitmapToFileTools {

    /**
     * A new empty .jpg in the shared Pictures folder, for the camera to write into. The folders lie
     * in external storage, which file_paths.xml lets FileProvider hand out.
     */
    public static File createImageFile() throws IOException {
        return createFile(Environment.DIRECTORY_PICTURES, "JPEG_", ".jpg");
    }

    /**
     * A new empty .mp4 in the shared Movies folder, for the recorder to write into.
     */
    public static File createVideoFile() throws IOException {
        return createFile(Environment.DIRECTORY_MOVIES, "VID_", ".mp4");
    }

    private static File createFile(String type, String prefix, String suffix) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), type);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return File.createTempFile(prefix + timeStamp + "_", suffix, dir);
    }

    /**
     * Writes the bitmap as a PNG to path, replacing what was there.
     */
    public static void savePNG_After(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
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
