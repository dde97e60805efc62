/*
 * A paged music list with a single shared MediaPlayer. onCreate requests page 1, and each
 * load-more request appends the next page to musicList until the server's last page turns
 * load-more off. Item taps and the play, previous and next buttons all go through playMusic.
 * playMusic prepares the URL asynchronously, reports a play, and moves the play and pause flags
 * the adapter shows from the previous track to the new one. A Handler runnable polls the player to
 * drive the seek bar and elapsed time, and advances to the next track at the end. onDestroy
 * releases the player and stops the polling.
 */
package com.lanvizo.artedu.activity.consumer;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.YsbBaseActivity;
import com.lanvizo.artedu.adapter.consumer.ListenAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.ListenBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.TitleCommonLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

import tools.Lite;

public class MusicListActivity extends YsbBaseActivity implements View.OnClickListener{

    private ImageView mIvActiListenBg;
    private TitleCommonLayout mTitComActiListen;
    private TextView mTvActiListenNum;
    private TextView mSubtitle;
    private RecyclerView mRlActiListen;
    private TextView mTvActiListenStarTime;
    private SeekBar mSeekbarActiListen;
    private TextView mTvActiListenEndTime;
    private ImageView mIvActiListenTop;
    private ImageView mIvActiListenPlay;
    private ImageView mIvActiListenNext;

    private SmartRefreshLayout mRefresh;

    private ListenAdapter listenAdapter;

    private MediaPlayer mediaPlayer;

    private ArrayList<ListenBean> musicList = new ArrayList<>();
    /**
     * Holds the next page to request: each call site passes the current value and then increments
     * it. Example: onCreate sends 1 and leaves 2, and the first load-more sends 2 and leaves 3.
     */
    private int page = 1; //当前页
    /**
     * Index in musicList of the current track, which the previous and next buttons step from.
     */
    private int musicPosition = 0;

    /**
     * Index whose play and pause flags were last set, so they can be cleared when another track is
     * chosen. It stays -1 until the first playMusic call.
     */
    private int lastPlayPosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen);

        initView();
        initListener();
        initData(page++);
    }

    private void initView() {
        StatusBarCompat.translucentStatusBar(this);

        mIvActiListenBg = (ImageView) findViewById( R.id.iv_acti_listen_bg );
        mTitComActiListen = (TitleCommonLayout) findViewById( R.id.titCom_acti_listen );
        mTitComActiListen.getTitleBarLayout().setBackgroundColor(Color.TRANSPARENT);
        mTitComActiListen.hasMargin();
        mTitComActiListen.setCenterText( true,"听一听" );
        mTitComActiListen.getTitleBarLeftIv().setImageResource( R.mipmap.back_white );
        mTvActiListenNum = (TextView) findViewById( R.id.tv_acti_listen_num );
        mSubtitle = (TextView) findViewById( R.id.tv_acti_subtitle);
        mRlActiListen = (RecyclerView) findViewById( R.id.rl_acti_listen );
        mTvActiListenStarTime = (TextView) findViewById( R.id.tv_acti_listen_starTime );
        mSeekbarActiListen = (SeekBar) findViewById( R.id.seekbar_acti_listen );
        // Stays disabled until playMusic runs with the network available.
        mSeekbarActiListen.setEnabled(false);
        mTvActiListenEndTime = (TextView) findViewById( R.id.tv_acti_listen_endTime );
        mIvActiListenTop = (ImageView) findViewById( R.id.iv_acti_listen_top );
        mIvActiListenPlay = (ImageView) findViewById( R.id.iv_acti_listen_play );
        mIvActiListenNext = (ImageView) findViewById( R.id.iv_acti_listen_next );

        mRefresh = (SmartRefreshLayout) findViewById(R.id.music_refresh_layout);
        // Only the footer (load more) is active; a pull-down gesture does nothing here.
        mRefresh.setEnableLoadMore(true);
        mRefresh.setEnableRefresh(false);

        // The adapter is given musicList, and the page callback only appends to that list.
        listenAdapter = new ListenAdapter( musicList,this );
        mRlActiListen.setLayoutManager( new LinearLayoutManager( this,LinearLayoutManager.VERTICAL,false ) );
        mRlActiListen.setNestedScrollingEnabled(false);
        mRlActiListen.setAdapter( listenAdapter );
    }

    private void initListener() {
        mIvActiListenPlay.setOnClickListener( this );
        mIvActiListenTop.setOnClickListener( this );
        mIvActiListenNext.setOnClickListener( this );

        listenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ListenBean listenBean = (ListenBean) adapter.getItem( position );
                if (listenBean != null){
                    // Set before playMusic, which also sets it again once loading starts.
                    musicPosition = position;
                    playMusic(listenBean.getMusic_url(),position );
                }
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData(page++);
            }
        });
    }

    /**
     * The page parameter hides the field, so the callbacks below see the page this request was
     * for, not the already incremented field.
     */
    private void initData(int page) {
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("page",page);

        OkHttpUtil.getInstance().init(this).url(APIConfig.getHostUrl(APIConfig.MUSIC_LIST)).paramsObject(paramsMap).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()){
                    try {
                        // getString and getInt throw JSONException when a key is absent. The catch
                        // below then only prints the stack trace.
                        JSONObject jsonObject = new JSONObject(parseUtils.getData());
                        String id = jsonObject.getString("id");
                        String title = jsonObject.getString("title");
                        String subtitle = jsonObject.getString("subtitle");
                        String image_url = jsonObject.getString("image_url");
                        String totalCount = jsonObject.getString("totalCount");
                        int totalPageCount = jsonObject.getInt("totalPageCount");
                        String info = jsonObject.getString("info");
                        ArrayList<ListenBean> listenBeanList = JSON.parseObject(info, new TypeReference<ArrayList<ListenBean>>() {
                        });
                        // Appends rather than replaces, so the loaded pages build up into one
                        // list.
                        musicList.addAll( listenBeanList );
                        listenAdapter.notifyDataSetChanged();
                        mSubtitle.setText(title);
                        mTvActiListenNum.setText("共"+totalCount+"首");
                        GlideUtils.setImage(MusicListActivity.this,image_url,mIvActiListenBg);
                        mRefresh.closeHeaderOrFooter();
                        // Load-more is turned off once the page just received is the last one.
                        // Example: with totalPageCount 3, the request for page 3 disables it.
                        if (page == totalPageCount){
                            mRefresh.setEnableLoadMore(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                // Puts the field back to the page that failed, so the next load-more asks for that
                // page again instead of skipping it.
                MusicListActivity.this.page = page;
                mRefresh.closeHeaderOrFooter();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_acti_listen_next:
                // Next and previous work only after something has played. They stop at the ends of
                // the list.
                if (mediaPlayer != null){
                    if (musicPosition < musicList.size()-1){
                        ListenBean listenBean = musicList.get(musicPosition+1);
                        playMusic( listenBean.getMusic_url(),musicPosition+1 );
                    }
                }
                break;
            case R.id.iv_acti_listen_play:
                // With no player yet, musicPosition is still 0, because any earlier playMusic call
                // would have created the player. So this plays the first track.
                if (mediaPlayer == null && musicList.size() > 0){
                    playMusic( musicList.get( 0 ).getMusic_url(),musicPosition );
                    return;
                }
                if (mediaPlayer != null && mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                    musicList.get(musicPosition).setPause(true);
                    mIvActiListenPlay.setImageResource( R.mipmap.music_stop);
                }else if (mediaPlayer != null){
                    mediaPlayer.start();
                    musicList.get(musicPosition).setPause(false);
                    mIvActiListenPlay.setImageResource(R.mipmap.music_start);
                }
                // Redraws the list so the current item shows its updated pause flag.
                listenAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_acti_listen_top:
                if (mediaPlayer != null){
                    if (musicPosition > 0){
                        ListenBean listenBean = musicList.get(musicPosition-1);
                        playMusic( listenBean.getMusic_url(),musicPosition-1 );
                    }
                }
                break;
            default:
        }
    }

    /**
     *
     * @param path 音乐路径
     * @param position 音乐下标
     */
    private void playMusic(String path,int position) {
        // One player is created lazily and reused for every track.
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        }
        // Offline: the controls are disabled and the chosen item is marked as current but paused.
        // Any playback is stopped, and nothing new is loaded.
        if (!Lite.netWork.isNetworkAvailable()){
            mIvActiListenPlay.setImageResource(R.mipmap.music_stop);
            mIvActiListenPlay.setEnabled(false);
            mIvActiListenTop.setEnabled(false);
            mIvActiListenNext.setEnabled(false);
            if (lastPlayPosition != -1){
                musicList.get(lastPlayPosition).setPlay(false);
                musicList.get(lastPlayPosition).setPause(false);
            }

            lastPlayPosition = position;
            musicList.get(lastPlayPosition).setPlay(true);
            musicList.get(lastPlayPosition).setPause(true);
            listenAdapter.notifyDataSetChanged();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mSeekbarActiListen.setProgress(0);
                mSeekbarActiListen.setEnabled(false);
            }
            return;
        }else {
            mIvActiListenPlay.setEnabled(true);
            mIvActiListenTop.setEnabled(true);
            mIvActiListenNext.setEnabled(true);
            mSeekbarActiListen.setEnabled(true);
        }
        if (musicList == null) {
            return;
        }
        try {
            // reset returns the player to its idle state. MediaPlayer accepts setDataSource only
            // in that state, so switching tracks would fail without it.
            mediaPlayer.reset();
            mediaPlayer.setLooping(false);
            mediaPlayer.setDataSource(path);
            // Preparation runs in the background; playback starts in the listener below once it
            // completes.
            mediaPlayer.prepareAsync();
            mIvActiListenPlay.setImageResource(R.mipmap.music_start);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener( new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The duration is in milliseconds, so the seek bar's progress units are
                // milliseconds too. Polling restarts 1 s after playback begins.
                mp.start();
                int duration = mp.getDuration();
                mSeekbarActiListen.setMax(duration);
                mTvActiListenEndTime.setText(timeParse(duration)+"");
                if (handler != null){
                    handler.removeCallbacks(run);
                    handler.postDelayed( run,1000 );
                }
            }
        } );
        // Reported every time a track starts loading, whether or not preparation later succeeds.
        updatePlayCount(musicList.get(position).getId());
        // Clears the old item's flags and then sets the new one, so at most one item shows as
        // playing.
        if (lastPlayPosition != -1){
            musicList.get(lastPlayPosition).setPlay(false);
            musicList.get(lastPlayPosition).setPause(false);
        }
        lastPlayPosition = position;
        musicList.get(lastPlayPosition).setPlay(true);
        musicList.get(lastPlayPosition).setPause(false);
        listenAdapter.notifyDataSetChanged();
        musicPosition = position;

        // Replaced on every playMusic call. A drag seeks only while audio is playing, and polling
        // restarts afterwards.
        mSeekbarActiListen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer.isPlaying()){
                    mediaPlayer.seekTo(seekBar.getProgress());
                    if (handler != null){
                        handler.removeCallbacks(run);
                        handler.postDelayed( run,1000 );
                    }
                }
            }
        });
    }


    /**
     * Reports one play of the track with this id; both the response and any failure are ignored.
     */
    private void updatePlayCount(String id) {
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("id", id);
        OkHttpUtil.getInstance().url(APIConfig.getHostUrl(APIConfig.MUSIC_ADD)).paramsObject(paramsMap).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFaile(Exception e) {
            }
        });
    }

    Handler handler = new Handler();
    /**
     * Polls the player: the first tick comes 1 s after prepare or seek, then it reposts itself
     * every 100 ms.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            mSeekbarActiListen.setProgress(mediaPlayer.getCurrentPosition());

            // The elapsed text is updated only while the position is within the duration; past it,
            // only the icon changes.
            if (mediaPlayer.getCurrentPosition() <= mediaPlayer.getDuration()){
                mTvActiListenStarTime.setText(timeParse(mediaPlayer.getCurrentPosition())+"");
            }else {
                mIvActiListenPlay.setImageResource( R.mipmap.music_stop);
            }
            handler.postDelayed( run,100 );

            // the current track has reached its end: move on to the next one
            if (!mTvActiListenStarTime.getText().toString().equals("00:00") && mTvActiListenStarTime.getText().toString().equals(mTvActiListenEndTime.getText().toString())){
                if (musicPosition < musicList.size()-1){
                    ListenBean listenBean = musicList.get(musicPosition+1);
                    playMusic( listenBean.getMusic_url(),musicPosition+1 );
                }
            }
        }
    };

    /**
     * Rounds milliseconds to the nearest second and formats the result as zero-padded mm:ss.
     * Minutes are not wrapped into hours. Example: 65,499 ms gives 65 s, "01:05"; 3,725,000 ms
     * gives 3725 s, "62:05".
     */
    public static String timeParse(long duration) {
        String time = "" ;
        long totalSeconds = Math.round((double) duration / 1000) ;
        long minute = totalSeconds / 60 ;
        long seconds = totalSeconds % 60 ;
        if( minute < 10 ){
            time += "0" ;
        }
        time += minute + ":" ;
        if( seconds < 10 ){
            time += "0" ;
        }
        time += seconds ;
        return time ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a created player needs releasing; the runnable is posted only after playback has
        // started.
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            // Removing the callbacks stops polling a released player. A null handler is skipped by
            // the checks in onPrepared and in the seek listener.
            handler.removeCallbacks(run);
            handler = null;
        }

    }
}
