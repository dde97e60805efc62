/*
 * Checks the image picker end to end with real PNG files behind media rows. A content provider
 * registered under the media store authority keeps inserted rows and answers the picker's queries.
 * The feedback screen launches the selector for a result, two images are ticked, and the chosen
 * paths are handed back to the screen by hand. A second test starts the selector in camera mode
 * and recreates it while the capture intent is out. It then checks that the result still names a
 * JPG. Both rely on Robolectric shadows to catch started intents and replay results.
 */
package com.lanvizo.artedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.lanvizo.artedu.activity.FeedBackActivity;
import com.lanvizo.artedu.messages.WebPagesTest;
import com.lanvizo.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageSelectorTest extends AppTest {

    /** The device's media store: keeps the rows inserted into it and answers queries from them. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Rows are kept in insert order. Every query returns all of them, ignoring the selection,
         * its arguments and the sort order.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Returns the table URI itself rather than one for the new row; nothing here reads it.
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            // The columns are whatever the caller projects. ContentValues.get gives null for a
            // column a row lacks, so that cell comes out null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : projection) {
                    builder.add(row.get(column));
                }
            }
            return cursor;
        }
    }

    @Test
    public void twoOfThreeImagesPickedReachTheFeedbackScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registering under MediaStore.AUTHORITY makes the application's content resolver route
        // media URIs to this provider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        String[] paths = new String[3];
        for (int i = 0; i < 3; i++) {
            // Each file is a real 4x4 PNG, so the selector finds an image it can decode behind
            // every DATA path.
            File file = new File(app.getExternalFilesDir("DCIM"), "IMG_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths[i] = file.getPath();
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, paths[i]);
            // DATE_ADDED is 1000, 1001 and 1002, so IMG_2 is newest. That is why the first two
            // rows ticked later are paths[2] and then paths[1].
            row.put(MediaStore.MediaColumns.DATE_ADDED, 1000 + i);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        // Granted before either screen is set up, so any storage permission check they make
        // succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        GridView grid = feedback.findViewById(R.id.feed_gv_images);
        // After two picks the adapter counts three cells, so the single cell here is not a
        // picture. Clicking it sends the request read on the next line.
        waitFor(() -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult request = shadowOf(feedback).getNextStartedActivityForResult();

        // The selector is built from the very intent the feedback screen sent, so whatever extras
        // that screen put on it apply.
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, request.intent).setup().get();
        RecyclerView list = selector.findViewById(R.id.is_list);
        waitFor(() -> list.getChildCount() == 3);
        // Newest first: tick the two newest.
        list.getChildAt(0).findViewById(R.id.is_check).performClick();
        list.getChildAt(1).findViewById(R.id.is_check).performClick();
        selector.findViewById(R.id.is_confirm).performClick();

        // Robolectric does not pass results between activities on its own. The selector's result
        // code and intent are delivered by hand, matched by the original request intent.
        shadowOf(feedback).receiveResult(request.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // The private selectImage list holds the two ticked paths, newest first.
        assertEquals(Arrays.asList(paths[2], paths[1]), ReflectionHelpers.getField(feedback, "selectImage"));
        assertEquals(3, grid.getAdapter().getCount());
    }

    /** The camera app covers the selector long enough for it to be recreated: the photo still comes back picked. */
    @Test
    public void photoTakenWhileTheSelectorWasRecreatedIsPicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // CAMERA is granted as well as storage, because use_camera mode offers a capture entry.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Gives ACTION_IMAGE_CAPTURE an activity to resolve to, so the selector finds a camera to
        // start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), WebPagesTest.camera());
        ActivityController<ImageSelectorActivity> controller = Robolectric.buildActivity(ImageSelectorActivity.class,
                new Intent(app, ImageSelectorActivity.class).putExtra("use_camera", true)).setup();
        RecyclerView list = controller.get().findViewById(R.id.is_list);
        waitFor(() -> list.getChildCount() == 1);
        // The single cell is the camera entry. Clicking it starts the capture for a result, read
        // on the next line.
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(controller.get()).getNextStartedActivityForResult();
        // recreate destroys the activity and builds a new one from its saved state, as when the
        // system reclaims it behind the camera app. The result below can only name the photo if
        // the new instance still knows the capture file.
        ImageSelectorActivity selector = controller.recreate().get();
        // RESULT_OK with a null intent, as a camera returns when it writes to an output location
        // it was given.
        shadowOf(selector).receiveResult(shot.intent, Activity.RESULT_OK, null);
        ArrayList<String> picked = shadowOf(selector).getResultIntent().getStringArrayListExtra("select_result");
        // Only the extension is checked, because the selector chooses the file name.
        assertTrue(picked.get(0).endsWith(".jpg"));
    }
}
