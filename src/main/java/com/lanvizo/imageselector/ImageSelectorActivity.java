/*
 * Shows the device's images and, when asked, its videos in a three-column grid, with an optional
 * camera cell first. Media are read from MediaStore on a background thread, merged newest first
 * and published on the UI thread. The selected list is shared by the grid's check marks, toggle,
 * the confirm button and the camera result, and it is returned as the result. Reading media waits
 * for the storage permission and capture waits for the camera permission. The photo path is saved
 * across recreation so the camera result can still be matched to its file.
 */
package com.lanvizo.imageselector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanvizo.artedu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 相册：列出本机图片（和视频），多选/单选后以 resultCode 3 + "select_result" 返回；
 * 选中视频以 resultCode 2 + "videopath" 返回；拍照的图片并入所选以 resultCode 3 返回（"is_camera_image" 为 true）。
 */
public class ImageSelectorActivity extends AppCompatActivity {

    private static final String SELECT_RESULT = "select_result";
    private static final int RESULT_IMAGES = 3;
    private static final int RESULT_VIDEO = 2;
    /**
     * Request code for the camera capture; the two values after it tag the permission requests.
     */
    private static final int REQUEST_CAMERA = 0x10;
    private static final int PERMISSION_STORAGE = 0x11;
    private static final int PERMISSION_CAMERA = 0x12;

    private boolean isSingle, isViewImage, useCamera, showVideo, showImg;
    private int maxCount;
    /**
     * Paths of the chosen images in the order they were picked, returned as they are.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * Replaced only on the UI thread, after loading finishes.
     */
    private final ArrayList<Media> medias = new ArrayList<>();
    /**
     * File the camera writes to, saved in onSaveInstanceState and restored in onCreate so
     * onActivityResult can find it after recreation.
     */
    private String photoPath;
    private TextView confirm, empty;
    private MediaAdapter adapter;

    public static void openActivity(Activity activity, int requestCode, boolean isSingle, boolean isViewImage,
                                    boolean useCamera, int maxSelectCount, ArrayList<String> selected,
                                    boolean isShowVideo, boolean isShowImg) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        // These extra keys must match the ones read in onCreate.
        intent.putExtra("single", isSingle);
        intent.putExtra("view_image", isViewImage);
        intent.putExtra("use_camera", useCamera);
        intent.putExtra("max_count", maxSelectCount);
        intent.putStringArrayListExtra("selected", selected);
        intent.putExtra("show_video", isShowVideo);
        intent.putExtra("show_img", isShowImg);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photo_path");
        }
        setContentView(R.layout.is_activity_image_selector);
        Intent intent = getIntent();
        isSingle = intent.getBooleanExtra("single", false);
        // When extras are missing, images are shown, tapping an image opens the viewer and the cap
        // is 9.
        isViewImage = intent.getBooleanExtra("view_image", true);
        showImg = intent.getBooleanExtra("show_img", true);
        showVideo = intent.getBooleanExtra("show_video", false);
        // The camera cell appears only when images are listed.
        useCamera = intent.getBooleanExtra("use_camera", false) && showImg;
        maxCount = intent.getIntExtra("max_count", 9);
        ArrayList<String> list = intent.getStringArrayListExtra("selected");
        if (list != null && showImg) {
            // 已上传的网络图片不在相册里，由调用方自己保留
            for (String path : list) {
                if (path != null && !path.startsWith("http")) {
                    selected.add(path);
                }
            }
        }
        ((TextView) findViewById(R.id.is_title)).setText(showImg && showVideo ? "图片和视频" : showVideo ? "视频" : "图片");
        empty = (TextView) findViewById(R.id.is_empty);
        confirm = (TextView) findViewById(R.id.is_confirm);
        // In video-only mode there is no confirm button; picking happens by tapping a video.
        confirm.setVisibility(showImg ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnImages(false);
            }
        });
        findViewById(R.id.is_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.is_list);
        // Three columns, matching the width divided by 3 used for the cell height.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MediaAdapter();
        recyclerView.setAdapter(adapter);
        // Sets the initial count label, including any preselected paths, before the first toggle.
        updateConfirm();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_STORAGE);
        }
    }

    private void loadMedia() {
        // Querying runs off the UI thread; medias and the adapter are touched only in the
        // runOnUiThread block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Media> list = new ArrayList<>();
                if (showImg) {
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, list);
                }
                if (showVideo) {
                    query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, list);
                }
                // Each query is already date-ordered, but images and videos must be merged, so the
                // whole list is sorted newest first.
                Collections.sort(list, new Comparator<Media>() {
                    @Override
                    public int compare(Media a, Media b) {
                        return Long.compare(b.date, a.date);
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        medias.clear();
                        medias.addAll(list);
                        empty.setVisibility(medias.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private void query(Uri uri, boolean video, ArrayList<Media> list) {
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // Column indexes follow the projection: 0 is the path, 1 is the date added, 2 is the
            // video duration.
            String path = cursor.getString(0);
            if (path != null) {
                list.add(new Media(path, cursor.getLong(1), video, video ? cursor.getLong(2) : 0));
            }
        }
        cursor.close();
    }

    private void toggle(String path) {
        // Tapping a chosen path unselects it, which is always allowed, even at the cap.
        if (selected.remove(path)) {
            adapter.notifyDataSetChanged();
        } else if (isSingle) {
            selected.clear();
            selected.add(path);
            // Single mode finishes as soon as one image is picked; the return below skips the
            // label update.
            returnImages(false);
            return;
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
            adapter.notifyDataSetChanged();
        }
        updateConfirm();
    }

    private void updateConfirm() {
        confirm.setEnabled(!selected.isEmpty());
        confirm.setText(isSingle ? "确定" : "确定(" + selected.size() + "/" + maxCount + ")");
    }

    private void returnImages(boolean isCameraImage) {
        Intent data = new Intent();
        // Copies the list into the result intent.
        data.putStringArrayListExtra(SELECT_RESULT, new ArrayList<>(selected));
        data.putExtra("is_camera_image", isCameraImage);
        setResult(RESULT_IMAGES, data);
        finish();
    }

    /**
     * Only images go to the viewer, so the start index is counted among images alone, e.g. a
     * tapped image after two videos and one image gets index 1.
     */
    private void zoom(String path) {
        ArrayList<String> urls = new ArrayList<>();
        for (Media media : medias) {
            if (!media.video) {
                urls.add(media.path);
            }
        }
        Intent intent = new Intent(this, ImageZoomActivity.class);
        intent.putStringArrayListExtra("urlList", urls);
        intent.putExtra("postion", urls.indexOf(path));
        startActivity(intent);
    }

    private void openCamera() {
        // In multi mode, a new photo would pass the cap, so capture is refused up front.
        if (!isSingle && selected.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app to handle the capture intent, a toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // Photos go to the app's own pictures folder, named by the current milliseconds.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getAbsolutePath();
        // getUriForFile needs a FileProvider declared with the authority package name plus
        // ".fileprovider".
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        // Lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the selection unchanged and the activity open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // 让媒体库收录新照片
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(photoPath))));
            // Single mode replaces the selection; multi mode appends without a cap check, because
            // openCamera checked it before launching.
            if (isSingle) {
                selected.clear();
            }
            selected.add(photoPath);
            returnImages(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for one permission, so only the first result is checked; any denial
        // shows a toast.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "没有权限，无法继续", Toast.LENGTH_SHORT).show();
        } else if (requestCode == PERMISSION_STORAGE) {
            loadMedia();
        } else if (requestCode == PERMISSION_CAMERA) {
            openCamera();
        }
    }

    /**
     * One grid entry: date is MediaStore's date added and duration is in milliseconds, 0 for
     * images.
     */
    private static class Media {
        final String path;
        final long date;
        final boolean video;
        final long duration;

        Media(String path, long date, boolean video, long duration) {
            this.path = path;
            this.date = date;
            this.video = video;
            this.duration = duration;
        }
    }

    private class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ImageSelectorActivity.this).inflate(R.layout.is_item_image, parent, false);
            // Cell height is a third of the grid width, making cells square.
            view.getLayoutParams().height = parent.getMeasuredWidth() / 3;
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The camera cell takes adapter position 0, so media indexes are shifted down by one.
            int offset = useCamera ? 1 : 0;
            boolean isCamera = position < offset;
            holder.camera.setVisibility(isCamera ? View.VISIBLE : View.GONE);
            if (isCamera) {
                holder.check.setVisibility(View.GONE);
                holder.video.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera();
                    }
                });
                return;
            }
            final Media media = medias.get(position - offset);
            Glide.with(ImageSelectorActivity.this).load(new File(media.path)).into(holder.image);
            holder.check.setVisibility(media.video ? View.GONE : View.VISIBLE);
            holder.check.setSelected(selected.contains(media.path));
            holder.video.setVisibility(media.video ? View.VISIBLE : View.GONE);
            // Turns milliseconds into minutes and seconds, e.g. 125000 becomes 02:05; the text is
            // set for images too but stays hidden.
            holder.video.setText(String.format("视频 %02d:%02d", media.duration / 60000, media.duration / 1000 % 60));
            // The check mark always toggles, even when tapping the image opens the viewer.
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(media.path);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (media.video) {
                        // Tapping a video ends the activity with result code 2 and its path.
                        setResult(RESULT_VIDEO, new Intent().putExtra("videopath", media.path));
                        finish();
                    } else if (isViewImage) {
                        zoom(media.path);
                    } else {
                        toggle(media.path);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra cell for the camera when enabled.
            return medias.size() + (useCamera ? 1 : 0);
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView check, video, camera;

            Holder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.is_image);
                check = (TextView) itemView.findViewById(R.id.is_check);
                video = (TextView) itemView.findViewById(R.id.is_video);
                camera = (TextView) itemView.findViewById(R.id.is_camera);
            }
        }
    }
}
