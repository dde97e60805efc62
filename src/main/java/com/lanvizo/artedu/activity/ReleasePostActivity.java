/*
 * An Android screen for writing a group post made of text plus at most one kind of attachment:
 * pictures, a recorded audio clip or a video. onCreate reads the target group from the intent,
 * builds the views and replays any cached draft. Attachments arrive through onActivityResult, the
 * recorder callback selectaudio or the draft restore. Each loader sets uploadtype, shows its
 * frame, locks the other pickers through forbidsend and calls checkisrelease to enable or grey out
 * the publish button. Publishing switches on uploadtype, uploads the media on a background task
 * and ends in realeasepost, which sends the post. Leaving with unsent content offers to save it as
 * a draft in Lite.tableCache.
 */
package com.lanvizo.artedu.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.ImageAdapter;
import com.lanvizo.artedu.bean.FocuceOnBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.SaveEditTextBean;
import com.lanvizo.artedu.oss.UploadHelper;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.utils.MusicPlayerUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.SoundPlayerUtils;
import com.lanvizo.artedu.view.ChooseAllcircleView;
import com.lanvizo.artedu.view.SaveEditextDialog;
import com.lanvizo.artedu.view.SelectcircleDialog;
import com.lanvizo.artedu.view.mediarecorder.SoundRecorder;
import com.lanvizo.imageselector.utils.ImageSelector;

import compat.StringCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.BitmapToFileTools;
import tools.Lite;

public class ReleasePostActivity extends YsbBaseActivity implements ChooseAllcircleView.DissCallback, View.OnClickListener, SoundRecorder.SelectbackLinstner, ImageAdapter.Forbidrelease {

    private RecyclerView release_recycleview;
    /**
     * Request code passed to the image selector when it is opened from onClick.
     */
    public static final int REQUEST_CODE = 0x11;
    public final int PICREQUEST_CODE = 0x12;
    private EditText edit_text_release;
    private RelativeLayout close_soud;
    private RelativeLayout close_video;
    private TextView mMusicAllTime;
    private FrameLayout audio_fram;
    private FrameLayout video_frame;
    private TextView limit_tv;//剩余几个字
    LinearLayout comm_ll_right;
    private TextView comm_tv_right;
    /**
     * Last text reported by onTextChanged. checkisrelease, checksavedata and saveedit need it
     * non-empty, and also need the field's trimmed text non-empty, before they treat the text as
     * content.
     */
    private CharSequence temp;
    /**
     * Local paths of the chosen pictures, shown by mAdapter. A multi-selection result or a draft
     * replaces the list as a whole, while a single-picture result appends to it.
     */
    private ArrayList<String> images = new ArrayList<String>();
    /**
     * Draft read at startup. When it is non-null, publishing deletes the cached draft entry.
     */
    SaveEditTextBean saveEditTextBean;
    boolean nosavegroup = false;
    /**
     * Kind of attachment, using the same codes as source_type in realeasepost: 0 text only, 1
     * pictures, 2 audio, 3 video. The publish handler picks its upload path from it.
     */
    int uploadtype = 0;
    /**
     * Target group. While it is null, checkisrelease keeps the publish button disabled.
     */
    private String group_id;
    List<FocuceOnBean> focuceOnBeanlist = new ArrayList<>();
    private ChooseAllcircleView chooseAllcircleView;
    private ImageView video_firstimg;
    private ImageView recordmidia;
    private SeekBar music_seek;
    private TextView mCurrentTime;
    private ImageView play_button;
    Handler handler = new Handler();
    /**
     * Polls the shared MediaPlayer and moves the seek bar and the elapsed-time label. It reposts
     * itself every 100 ms only while the player is non-null, so onDestroy nulling the player ends
     * the loop.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            if (MusicPlayerUtils.getInstance().mediaPlayer != null) {
                music_seek.setProgress(MusicPlayerUtils.getInstance().mediaPlayer.getCurrentPosition());
                handler.postDelayed(run, 100);
                mCurrentTime.setText("" + timeParse(MusicPlayerUtils.getInstance().mediaPlayer.getCurrentPosition()));
            }
        }
    };
    private ImageAdapter mAdapter;
    private ImageView imageselect_img;
    private EditText audio_name;
    /**
     * Request code matched in onRequestPermissionsResult for the storage plus microphone request.
     */
    private final int GET_AUDIOPERMISSION_REQUEST = 200;
    boolean canAudio = false;
    int duration;
    /**
     * Path of the PNG file holding the chosen video's first frame. It is uploaded as the video
     * cover and deleted when the video is removed.
     */
    String videopic;
    /**
     * A single retriever shared by getVideoPhoto and getVideoDuration, so each setDataSource call
     * replaces the source set before it.
     */
    MediaMetadataRetriever media = new MediaMetadataRetriever();


    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.releasepost_layout);
        // The groupid extra may be absent. The button then stays disabled until a group arrives
        // through _backdata.
        group_id = (getIntent().getStringExtra("groupid"));
        nosavegroup = getIntent().getBooleanExtra("nosave", false);
        initview();
        // The draft is restored only after initview, because showsaveeditview writes into views
        // and the adapter created there.
        saveEditTextBean = readedittextbean();
        if (saveEditTextBean != null) {
            showsaveeditview(saveEditTextBean);
        }
    }

    private void initview() {
        release_recycleview = findViewById(R.id.release_recycleview);
        release_recycleview.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ImageAdapter(this, images);
        // Registers this screen with the adapter so the adapter can reach forbidrelease, which
        // unlocks the pickers again.
        mAdapter.setForbidrelease(this);
        release_recycleview.setAdapter(mAdapter);
        edit_text_release = findViewById(R.id.edit_text_release);
        limit_tv = findViewById(R.id.limit_tv);
        audio_fram = findViewById(R.id.audio_fram);
        mCurrentTime = findViewById(R.id.mCurrentTime);
        mMusicAllTime = findViewById(R.id.mMusicAllTime);
        video_frame = findViewById(R.id.video_frame);
        recordmidia = findViewById(R.id.recordmidia);
        video_firstimg = findViewById(R.id.video_firstimg);
        close_soud = findViewById(R.id.close_soud);
        close_video = findViewById(R.id.close_video);
        play_button = findViewById(R.id.play_button);
        audio_name = findViewById(R.id.audio_name);
        audio_name.setVisibility(View.VISIBLE);
        play_button.setOnClickListener(this);
        // The tag is playAudio's state: 0 not started or finished, 1 playing, 2 paused.
        play_button.setTag(0);
        music_seek = findViewById(R.id.music_seek);
        recordmidia.setOnClickListener(this);
        // The cursor stays hidden until the user taps the field.
        edit_text_release.setCursorVisible(false);
        edit_text_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_text_release.setCursorVisible(true);// 再次点击显示光标
            }
        });

        comm_tv_right = findViewById(R.id.comm_tv_right);


        edit_text_release.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rechecks whether publishing is allowed. The counter shows 500 minus
                // the length, so 120 typed characters leave 380.
                checkisrelease();
                limit_tv.setText("剩余" + (500 - s.length()) + "字");
            }
        });
        comm_ll_right = findViewById(R.id.comm_ll_right);
        // Tag 0 means publishing is disabled. checkisrelease switches it to 1 when the post has a
        // group and some content.
        comm_ll_right.setTag(0);
        comm_ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops rapid repeat taps so a single post is not uploaded twice.
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                // A tap while the tag is still 0 does nothing, so a post without a group or
                // content is never sent.
                if ((int) comm_ll_right.getTag() != 0) {
                    // The draft entry is dropped as soon as publishing starts, and only when a
                    // draft had been loaded.
                    if (saveEditTextBean != null)
                        Lite.
                                tableCache.deleteValue("edittextbean");


                    // The loading dialog stays up until realeasepost succeeds or an upload
                    // callback reports failure.
                    LoadingUtils.getInstance().loading(ReleasePostActivity.this, "正在上传，请稍后");

                    // Each branch hands the upload to Lite.tasks so that the tap handler returns
                    // at once. Every path ends in realeasepost.
                    if (uploadtype == 2) {
                        Lite.tasks.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // The audio sent is the file named by SoundPlayerUtils' mFileName,
                                // not the path loadaudio received.
                                uploadAudio(SoundPlayerUtils.onCreate(ReleasePostActivity.this).mFileName);
                            }
                        });

                    } else if (uploadtype == 3) {
                        Lite.tasks.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                uploadVideo(videopath, videopic);
                            }
                        });

                    } else if (uploadtype == 1) {
                        Lite.tasks.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                uploadImage();
                            }
                        });

                    } else if (uploadtype == 0) {

                        Lite.tasks.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // A text-only post sends type "0" with empty media fields and no
                                // content_url.
                                realeasepost("0", null, "", "", "", "");
                            }
                        });

                    }


                }
            }
        });
        findViewById(R.id.comm_ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing would be lost the screen closes at once. Otherwise a dialog asks
                // whether to keep the draft.
                if (!checksavedata()) {
                    ReleasePostActivity.this.finish();

                } else {
                    SaveEditextDialog saveEditextDialog = new SaveEditextDialog(ReleasePostActivity.this);
                    saveEditextDialog.sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the current content as a draft before closing.
                            saveedit();
                            ReleasePostActivity.this.finish();

                        }
                    });
                    saveEditextDialog.cencel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes without saving. A draft cached earlier stays in place.
                            saveEditextDialog.dismiss();
                            ReleasePostActivity.this.finish();

                        }
                    });
                }
            }
        });
        imageselect_img = findViewById(R.id.imageselect_img);
        imageselect_img.setOnClickListener(this);
    }

    /**
     * Enables publishing (tag 1 plus the release colour) only when there is a group and either a
     * visible attachment frame or non-blank text. Otherwise it sets tag 0 and the grey colour. For
     * example, with a group set and the text "   ", temp has length 3 but the trimmed text is
     * empty, so the button stays disabled.
     */
    @SuppressLint("NewApi")
    public void checkisrelease() {
        if (group_id != null) {
            if (audio_fram.getVisibility() == View.VISIBLE || video_frame.getVisibility() == View.VISIBLE || release_recycleview.getVisibility() == View.VISIBLE) {
                comm_tv_right.setTextColor(getResources().getColor(R.color.text_release));
                comm_ll_right.setTag(1);
                return;
            }

            if (temp != null && temp.length() > 0 && !edit_text_release.getText().toString().trim().isEmpty()) {
                comm_tv_right.setTextColor(getResources().getColor(R.color.text_release));
                comm_ll_right.setTag(1);
                return;
            }


        }
        comm_ll_right.setTag(0);
        comm_tv_right.setTextColor(getResources().getColor(R.color.text_bcolor));
    }

    /**
     * Same content test as checkisrelease without the group check. It decides whether leaving
     * should offer to save a draft.
     */
    public boolean checksavedata() {
        if (audio_fram.getVisibility() == View.VISIBLE || video_frame.getVisibility() == View.VISIBLE || release_recycleview.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (temp != null && temp.length() > 0 && !edit_text_release.getText().toString().trim().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Builds a new draft from what is currently visible. Hidden attachments are stored as null, so
     * showsaveeditview skips them when it restores.
     */
    public void saveedit() {
        saveEditTextBean = new SaveEditTextBean();
        if (audio_fram.getVisibility() == View.VISIBLE) {
            saveEditTextBean.setAudiopath(SoundPlayerUtils.onCreate(this).mFileName);
            // timelong is the length passed to loadaudio, kept so the restored clip shows the same
            // total time.
            saveEditTextBean.setAudiomills(timelong);
        } else {
            saveEditTextBean.setAudiopath(null);
            saveEditTextBean.setAudiomills(0);
        }

        if (temp != null && temp.length() > 0 && !edit_text_release.getText().toString().trim().isEmpty()) {
            saveEditTextBean.setEdittextcontent(edit_text_release.getText().toString());
        } else {
            saveEditTextBean.setEdittextcontent("");
        }

        if (group_id != null) {

            saveEditTextBean.setGroupid(group_id);

        } else {
            saveEditTextBean.setGroupid(null);
        }

        if (video_frame.getVisibility() == View.VISIBLE) {
            saveEditTextBean.setVideofirstimg(videopic);
            saveEditTextBean.setVideopath(videopath);
        } else {
            saveEditTextBean.setVideofirstimg(null);
            saveEditTextBean.setVideopath(null);
        }

        if (release_recycleview.getVisibility() == View.VISIBLE) {
            // The live images list itself is put into the draft.
            saveEditTextBean.setImgs(images);
        } else {
            saveEditTextBean.setImgs(null);
        }
        // The "edittextbean" key is the one readedittextbean reads and the publish handler
        // deletes.
        Lite.tableCache.saveObject("edittextbean", saveEditTextBean);
    }

    public SaveEditTextBean readedittextbean() {
        // The cast relies on saveedit being what writes this key.
        return (SaveEditTextBean) Lite.tableCache.readObject("edittextbean");


    }

    /**
     * Replays each saved part through the same loaders used for a live selection, so uploadtype,
     * the frames and the picker lock match a fresh choice. Each loader sets uploadtype, so the one
     * run later in this order wins.
     */
    public void showsaveeditview(SaveEditTextBean saveEditTextBean) {
        if (saveEditTextBean.getEdittextcontent() != null) {
            edit_text_release.setText(saveEditTextBean.getEdittextcontent());
        }
        if (saveEditTextBean.getAudiopath() != null) {
            loadaudio(saveEditTextBean.getAudiopath(), saveEditTextBean.getAudiomills());
        }

        if (saveEditTextBean.getGroupid() != null) {
            loadgroupdata(saveEditTextBean.getGroupid(), saveEditTextBean.getGroupname());
        }
        if (saveEditTextBean.getVideopath() != null) {
            videopath = saveEditTextBean.getVideopath();
            loadvideodata(saveEditTextBean.getVideopath());

        }
        if (saveEditTextBean.getImgs() != null) {
            // The saved list replaces images, and the adapter is refreshed with that same list.
            images = saveEditTextBean.getImgs();
            uploadtype = 1;
            release_recycleview.setVisibility(View.VISIBLE);
            mAdapter.refresh(images);
            checkisrelease();
            forbidsend(true);

        }

    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 means the picker returned nothing. The codes 1, 2 and 3 below carry one
        // picture path, one video path and a multi-selection list.
        if (resultCode == 0) {
            return;
        }
        // The grid is hidden first, and only the picture branches show it again. After a video
        // result it stays hidden.
        release_recycleview.setVisibility(View.GONE);
        if (resultCode == 1) {
            uploadtype = 1;
            String imgpath = data.getStringExtra("picpath");
            // The count is checked before adding, so the current list size decides whether the new
            // picture is accepted.
            if (images != null && images.size() > 9) {
                Toast.makeText(this, "最多发布9张哦~", Toast.LENGTH_LONG).show();
                return;
            }
            // A single picture is appended to the ones already chosen, and the audio and video
            // frames are hidden.
            images.add(imgpath);
            release_recycleview.setVisibility(View.VISIBLE);
            audio_fram.setVisibility(View.GONE);
            video_frame.setVisibility(View.GONE);

            mAdapter.refresh(images);
            checkisrelease();
            forbidsend(true);


        } else if (resultCode == 2) {


            videopath = data.getStringExtra("videopath");

            // loadvideodata sets uploadtype 3, shows the video frame and rechecks publishing.
            loadvideodata(videopath);

        } else if (resultCode == 3) {

            if (data != null) {
                // The selector returns the whole selection, which replaces the previous list.
                images = data.getStringArrayListExtra("select_result");
                uploadtype = 1;
                boolean isTakePhoto = data.getBooleanExtra("is_camera_image", false);
                release_recycleview.setVisibility(View.VISIBLE);
                mAdapter.refresh(images);
                checkisrelease();
                forbidsend(true);
            }
        }
    }

    String videopath;
    /**
     * Remote address of the uploaded video, set by uploadVideo's first callback.
     */
    String alios_videourl;
    /**
     * Remote address of the uploaded cover frame, set by uploadVideo's second callback.
     */
    String alios_videopic;

    /**
     * Sets type 3 and locks the pickers, then takes the first frame of the local video. The frame
     * is shown as a rounded thumbnail and written to a PNG file whose path becomes videopic. The
     * method also wires a tap on the thumbnail to play the video and the close button to remove
     * it.
     */
    public void loadvideodata(final String videopath) {

        uploadtype = 3;
        forbidsend(true);
        // Returns null for a missing file. Then no thumbnail is shown and videopic keeps whatever
        // value it held before.
        Bitmap videophoto = getVideoPhoto(videopath);
        if (videophoto != null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(videophoto);
            File imagetemp = null;
            try {
                imagetemp = BitmapToFileTools.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imagetemp != null) {
                // The path is set now, but the file is written later on the background task, so
                // its content lands after this method returns.
                videopic = imagetemp.getAbsolutePath();
            }
            Lite.tasks.postRunnable(new Runnable() {
                @Override
                public void run() {
                    BitmapToFileTools.savePNG_After(videophoto, videopic);
                }
            });
            // Corner radius of 20 px. The default image covers errors, null models and loading.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
            options.error(R.mipmap.ic_default_image);
            options.fallback(R.mipmap.ic_default_image);
            options.placeholder(R.mipmap.ic_default_image);

            Glide.with(this).load(bitmapDrawable).apply(options).into(video_firstimg);

        }

        video_frame.setVisibility(View.VISIBLE);

        // Plays the local file in PlayVideoActivity, passed under the "videourl" extra.
        video_firstimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("videourl", videopath);
                intent.setClass(ReleasePostActivity.this, PlayVideoActivity.class);
                startActivity(intent);

            }
        });

        close_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes only the cover PNG, not the video file. The lines after the try reset
                // type 0, unlock the pickers and recheck publishing.
                if (videopath != null) {
                    try {
                        File file = new File(videopic);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (NullPointerException e) {
                        video_frame.setVisibility(View.GONE);
                        uploadtype = 0;
                        forbidsend(false);
                        checkisrelease();
                    }
                }
                video_frame.setVisibility(View.GONE);
                uploadtype = 0;
                forbidsend(false);
                checkisrelease();
            }
        });


        // Rechecks publishing now that the video frame is visible.
        checkisrelease();
    }

    /**
     * Chains two uploads, the video first and then its cover. Only when both succeed does it post
     * type 3 with the two remote URLs. Either failure dismisses the loading dialog and shows a
     * network-error toast.
     */
    private void uploadVideo(final String videoFileName, String firstpic) {
        UploadHelper.getInstance().uploaVideo(this, videoFileName).setOnuploadSuccess(new UploadHelper.OnuploadSuccess() {
            @Override
            public void uploadSuccess(String url) {
                Log.d("release", "yes?--video--" + url);
                alios_videourl = url;
                // the first frame is uploaded only after the video itself
                UploadHelper.getInstance().uploaVideofirstimg(ReleasePostActivity.this, firstpic).setOnuploadSuccess(new UploadHelper.OnuploadSuccess() {
                    @Override
                    public void uploadSuccess(String picurl) {
                        Log.d("release", "yes?---pic-" + picurl);
                        alios_videopic = picurl;
                        realeasepost("3", null, null, alios_videourl, alios_videopic, "");

                    }

                    @Override
                    public void uploadFaile(Exception e) {

                        e.printStackTrace();
                        LoadingUtils.getInstance().dismsiDialog();
                        ToastUtils.showShort("网络异常");
                    }
                });


            }

            @Override
            public void uploadFaile(Exception e) {

                e.printStackTrace();
                LoadingUtils.getInstance().dismsiDialog();
                ToastUtils.showShort("网络异常");
            }
        });
    }


    /**
     * Uploads one audio file, then posts type 2 with its URL and timelong as the duration string;
     * for example, 12000 is sent as "12000".
     */
    private void uploadAudio(final String audioFileName) {
        UploadHelper.getInstance().uploadAudio(this, audioFileName).setOnuploadSuccess(new UploadHelper.OnuploadSuccess() {
            @Override
            public void uploadSuccess(String url) {
                Log.d("release", "yes?----" + url);
                realeasepost("2", null, url, "", "", "" + timelong);
            }

            @Override
            public void uploadFaile(Exception e) {

                e.printStackTrace();
                LoadingUtils.getInstance().dismsiDialog();
                ToastUtils.showShort("网络异常");
            }
        });

    }

    /**
     * Uploads the whole picture list, and the callback receives the remote paths. An empty list
     * skips the upload and posts type 1 with a null list, which realeasepost sends as an empty
     * content_url.
     */
    private void uploadImage() {
        if (images.size() > 0) {
            UploadHelper.getInstance().uploadAliyunList(this, images).setUploadListImage(new UploadHelper.OnUploadMoreListener() {
                @Override
                public void uploadList(List<String> paths) {
                    realeasepost("1", paths, "", "", "", "");
                }

                @Override
                public void onFaile(Exception e) {
                    LoadingUtils.getInstance().dismsiDialog();
                    ToastUtils.showShort("网络异常");
                }
            });
        } else {
            realeasepost("1", null, "", "", "", "");
        }


    }

    /**
     * source_type  0/文本,1/图片,2/音频,3/视频
     * duration
     * content_url
     * video_image_url
     * <p>
     * 发布帖子
     */
    public void realeasepost(final String source_type, List<String> picturelist, String audiourl, String video, String firstimg, String duration) {

        // TreeMap keeps the request parameters sorted by key.
        TreeMap<String, String> tree = new TreeMap<>();

        // gang_id takes group_id, which the publish button's tag check requires to be set when
        // checkisrelease runs.
        tree.put("gang_id", group_id);
        tree.put("content", edit_text_release.getText().toString());

        // Joins the URLs with commas and no trailing comma: [a, b, c] becomes "a,b,c".
        if (source_type.equals("1")) {
            StringBuffer buffer = new StringBuffer();
            if (picturelist != null) {
                for (int i = 0; i < picturelist.size(); i++) {
                    if (i == picturelist.size() - 1) {
                        buffer.append(picturelist.get(i));
                    } else {
                        buffer.append(picturelist.get(i) + ",");
                    }

                }

                tree.put("content_url", buffer.toString());
            } else {
                tree.put("content_url", "");
            }


        } else if (source_type.equals("2")) {
            // Audio and video posts send one URL as content_url. Type "0" sends no content_url at
            // all.
            tree.put("content_url", audiourl);
        } else if (source_type.equals("3")) {
            tree.put("content_url", video);
        }
        // These four fields are sent for every type, so a picture post still carries voice_title
        // from the audio title field.
        tree.put("source_type", source_type);
        tree.put("video_image_url", firstimg);
        tree.put("duration", duration);
        tree.put("voice_title", audio_name.getText().toString());

        OkHttpUtil.getInstance().params(tree).url(APIConfig.getHostUrl(APIConfig.APIADDGROUPARTICLE)).build().execute(new OkHttpUtil.StringCallback() {
            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(String response) {
                // On a successful reply the post is done: a toast, the loading dialog dismissed
                // and the screen closed. A failed reply shows the server's message and leaves the
                // screen open.
                ParseUtils getdata = ParseUtils.ParseString(response);
                if (getdata.isSuccess()) {
                    Toast.makeText(ReleasePostActivity.this, "发布成功", 2).show();
                    LoadingUtils.getInstance().dismsiDialog();
                    ReleasePostActivity.this.finish();
                } else {
                    Toast.makeText(ReleasePostActivity.this, getdata.getMessage(), 2).show();
                }
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onFaile(Exception e) {
                Toast.makeText(ReleasePostActivity.this, e.toString(), 2).show();
            }
        });


    }


    ///checkmy_focucecircle
    public void _checkmy_focucecircledata() {

        TreeMap<String, String> tree = new TreeMap<>();
        OkHttpUtil.getInstance().init(this).params(tree).url(APIConfig.getHostUrl(APIConfig.FOUCE_MYCIRCLE)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils getdata = ParseUtils.ParseString(response);
                if (getdata.isSuccess()) {
                    String data = getdata.getData();
                    // The fastjson TypeReference keeps the element type, so the list holds
                    // FocuceOnBean objects.
                    focuceOnBeanlist = JSON.parseObject(data, new TypeReference<List<FocuceOnBean>>() {
                    });
                    if (focuceOnBeanlist != null && focuceOnBeanlist.size() > 0) {
                        chooseAllcircleView = new ChooseAllcircleView(ReleasePostActivity.this);
                        chooseAllcircleView.setDissCallback(ReleasePostActivity.this);
                        chooseAllcircleView.refresh(focuceOnBeanlist);

                    } else {
                        new SelectcircleDialog(ReleasePostActivity.this);
                    }


                }
            }

            @Override
            public void onFaile(Exception e) {

            }
        });

    }

    @SuppressLint("NewApi")
    @Override
    public void _backdata(String id, String data) {
        loadgroupdata(id, data);


    }

    /**
     * Only the id is stored. Publishing is rechecked because a group is one of its conditions.
     */
    public void loadgroupdata(String id, String data) {

        group_id = id;
        checkisrelease();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_button:
                playAudio();
                break;

            case R.id.recordmidia:
                // The recorder opens only after getaudioPermissions has checked storage and
                // microphone access.
                getaudioPermissions();

                break;
            case R.id.imageselect_img://选择图片


                // Up to nine pictures, with the camera available. The result comes back through
                // onActivityResult.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .setViewImage(true) //是否点击放大图片查看
                        .setMaxSelectCount(9) // 图片的最大选择数量
                        .start(this, REQUEST_CODE); // 打开相册

                break;
            default:
                break;
        }


    }

    /**
     * Builds the SoundRecorder dialog at the full screen width, anchored to the bottom, with this
     * screen as its listener so a finished recording reaches selectaudio. Dismissing it stops any
     * playback inside the recorder.
     */
    public void openrecording() {

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        SoundRecorder soundRecorder = new SoundRecorder(this, R.style.share_dialog, screenWidth);
        soundRecorder.setCanceledOnTouchOutside(true);
        soundRecorder.setSelectbackLinstner(this);
        Window window = soundRecorder.getWindow();
        window.setGravity(Gravity.BOTTOM);
        soundRecorder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                soundRecorder.stopPlaying();

            }
        });
    }


    /**
     * Length of the chosen recording as passed to selectaudio. It is saved with the draft and sent
     * as the post's duration.
     */
    int timelong;

    @Override
    public void selectaudio(String select_audiopath, int timelong) {
        loadaudio(select_audiopath, timelong);

    }


    /**
     * Sets type 2, shows the audio frame and hides the picture grid. It fills the total-time label
     * and locks the pickers. The close button removes the clip and deletes the file at the given
     * path.
     */
    public void loadaudio(final String select_audiopath, int timelong) {
        uploadtype = 2;
        this.timelong = timelong;
        audio_fram.setVisibility(View.VISIBLE);
        release_recycleview.setVisibility(View.GONE);

        Long aLong = new Long(timelong);
        // This call fills the static StringCompat.minuteStr and secondStr fields, so it must run
        // before the next line reads them.
        StringCompat.FormatLongToTimeStr(aLong);
        mMusicAllTime.setText(StringCompat.minuteStr + ":" + StringCompat.secondStr);
        forbidsend(true);
        // Pan mode keeps the audio frame in place when the keyboard opens. forbidsend(false)
        // switches back to resize.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        checkisrelease();
        audio_fram.setTag(0);
        close_soud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audio_fram.setVisibility(View.GONE);
                uploadtype = 0;
                forbidsend(false);
                // Removing the clip also clears its title, so a later post does not carry a stale
                // voice_title.
                audio_name.setText("");
                checkisrelease();
                File file = new File(select_audiopath);
                if (file.exists())
                    file.delete();
            }
        });
    }

    /**
     * Plays the file named by SoundPlayerUtils' mFileName through the shared MusicPlayerUtils
     * player. The button tag drives the steps: 0 starts a new playback and moves to 1, 1 pauses
     * and moves to 2, and 2 resumes and moves back to 1. Completion resets the tag to 0.
     */
    public void playAudio() {
        try {

            File file = new File(SoundPlayerUtils.onCreate(this).mFileName);

            boolean exists = file.exists();

            if (exists) {
                if ((int) play_button.getTag() == 0) {
                    MusicPlayerUtils.getInstance().playerMusic(SoundPlayerUtils.onCreate(this).mFileName);
                    // The listeners are attached after playerMusic creates the player, because
                    // they are set on its mediaPlayer field.
                    MusicPlayerUtils.getInstance().mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            play_button.setTag(0);
                            play_button.setBackgroundResource(R.mipmap.nusic_ctr);
                        }
                    });

                    MusicPlayerUtils.getInstance().mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Playback starts only once the player is prepared. The seek bar range
                            // is then set to the duration in milliseconds, and polling begins
                            // after one second.
                            mp.start();
                            int duration = mp.getDuration();
                            music_seek.setMax(duration);
                            mMusicAllTime.setText("" + timeParse(duration));
                            if (handler != null)
                                handler.postDelayed(run, 1000);

                        }
                    });
                    music_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // A drag is applied only while playing, and polling is posted again
                            // from the new position.
                            if (MusicPlayerUtils.getInstance().mediaPlayer.isPlaying()) {
                                MusicPlayerUtils.getInstance().mediaPlayer.seekTo(seekBar.getProgress());
                                if (handler != null)
                                    handler.postDelayed(run, 1000);

                            }
                        }
                    });


                    play_button.setBackgroundResource(R.mipmap.pauseplay);
                    play_button.setTag(1);

                } else if ((int) play_button.getTag() == 1) {
                    play_button.setTag(2);
                    play_button.setBackgroundResource(R.mipmap.nusic_ctr);
                    MusicPlayerUtils.getInstance().pausePlay();


                } else if ((int) play_button.getTag() == 2) {
                    play_button.setBackgroundResource(R.mipmap.pauseplay);
                    play_button.setTag(1);
                    MusicPlayerUtils.getInstance().startPlay();


                }
            } else {

                Toast.makeText(this, "录音文件为空", Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            Toast.makeText(this, "录音文件为空", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }


    /**
     * Formats milliseconds as mm:ss, padding each part to two digits. For example, 125600 gives
     * minute 2, a remainder of 5600 and second round(5.6)=6, so the result is "02:06".
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = duration % 60000;
        long second = Math.round((float) seconds / 1000);
        // Rounding can reach 60, which is carried into the minutes: 59600 gives 0 and
        // round(59.6)=60, so the result becomes "01:00".
        if (second == 60) {
            minute++;
            second = 0;
        }
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }


    /**
     * Opens the recorder only when both storage and microphone are already granted. Otherwise it
     * asks for both, and the answer arrives in onRequestPermissionsResult. Below Android 6 both
     * are granted at install, so the recorder opens at once.
     */
    private void getaudioPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(ReleasePostActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ReleasePostActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                openrecording();
                canAudio = true;

            } else {
                ActivityCompat.requestPermissions(ReleasePostActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                        GET_AUDIOPERMISSION_REQUEST);
                canAudio = false;
            }
        } else {
            openrecording();
            canAudio = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Counts denied permissions. The grant results follow the request order: storage first,
        // then microphone.
        int countPermissions = 0;
        if (requestCode == GET_AUDIOPERMISSION_REQUEST) {
            if (grantResults.length >= 1) {
                boolean writeExternalPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!writeExternalPermission) {
                    ++countPermissions;
                }
                boolean audiopermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (!audiopermission) {
                    ++countPermissions;
                }


                // When both are granted, only canAudio is set. Any denial opens a dialog that
                // explains the need and points to the settings.
                if (countPermissions == 0) {
                    canAudio = true;
                } else {
                    showExceptionDialog(false);
                }
            }
        }
    }

    /**
     * The dialog cannot be dismissed by touch or back. Cancel closes the whole screen, and confirm
     * opens this app's system settings page.
     */
    private void showExceptionDialog(boolean canceable) {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("该录音需要赋予访问存储和拍照的权限，请到“设置”>“应用”>“权限”中配置权限。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                        finish();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                        startAppSettings();
                    }
                }).show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI makes the settings page open on this app's details.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }


    /**
     * Reads the first frame of a local video through the shared retriever and returns null when
     * the file does not exist. A failure in setDataSource is only logged, and getFrameAtTime is
     * still called.
     */
    private Bitmap getVideoPhoto(String videoPath) {


        File localFile = new File(videoPath);
        Bitmap bitmap = null;
        if (localFile.exists()) {
            try {
                media.setDataSource(videoPath);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            bitmap = media.getFrameAtTime();

        }

        return bitmap;
    }


    /**
     * Reads the duration metadata, in milliseconds, of the file at path and parses it as an int.
     */
    private int getVideoDuration(String path) {
        media.setDataSource(path);
        String extractMetadata = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return Integer.parseInt(extractMetadata);


    }

    /**
     * With true, the picture and record buttons get their disabled icons and stop taking clicks,
     * so only one attachment kind can be added at a time. With false, the normal icons and clicks
     * come back and the keyboard returns to resize mode.
     */
    public void forbidsend(boolean forbid) {
        if (forbid) {
            imageselect_img.setBackgroundResource(R.mipmap.imageforbid_img);
            recordmidia.setBackgroundResource(R.mipmap.recordforbid_img);
            imageselect_img.setClickable(false);
            recordmidia.setClickable(false);

        } else {
            imageselect_img.setBackgroundResource(R.mipmap.takephone);
            recordmidia.setBackgroundResource(R.mipmap.record_img);
            imageselect_img.setClickable(true);
            recordmidia.setClickable(true);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void forbidrelease() {
        forbidsend(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key runs the same save-or-discard flow as the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!checksavedata()) {
                ReleasePostActivity.this.finish();

            } else {
                SaveEditextDialog saveEditextDialog = new SaveEditextDialog(ReleasePostActivity.this);
                saveEditextDialog.sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveedit();
                        ReleasePostActivity.this.finish();

                    }
                });
                saveEditextDialog.cencel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveEditextDialog.dismiss();
                        ReleasePostActivity.this.finish();

                    }
                });
            }

        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MusicPlayerUtils.getInstance().mediaPlayer != null) {
            MusicPlayerUtils.getInstance().mediaPlayer.stop();
            MusicPlayerUtils.getInstance().mediaPlayer.release();
            MusicPlayerUtils.getInstance().mediaPlayer = null;
            handler.removeCallbacks(run);
            // playAudio checks handler for null before posting, so later callbacks skip posting
            // once it is cleared here.
            handler = null;
        }
    }
}
