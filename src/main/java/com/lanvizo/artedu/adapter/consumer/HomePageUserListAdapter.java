/*
 * Binds a user's home-page feed of posts to a RecyclerView with one layout per post type, and
 * turns taps on each row into screen launches or server calls. convert copies the item's display
 * values into shared fields, then hands off by view type to initZero, initPic, initMp3 or initMp4.
 * Each of those points the shared view fields at its row's widgets and calls setGuanZhu, setZanNum
 * and setCommentsCount to draw follow, praise and comment state. Praise, report and follow taps go
 * to the server through operationCircle or cancelDynamic; on success they change the bean in
 * memory and call notifyDataSetChanged so rows are drawn again from the data. Opening a user or
 * institution page first checks for a cached login token and opens the login screen when there is
 * none.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.YsbApplication;
import com.lanvizo.artedu.activity.CanBinActivity;
import com.lanvizo.artedu.activity.DetailsCircleActivity;
import com.lanvizo.artedu.activity.DetailsDynamicActivity;
import com.lanvizo.artedu.activity.DetailsInstitutionActivity;
import com.lanvizo.artedu.activity.PlayVideoActivity;
import com.lanvizo.artedu.activity.YsbLoginActivity;
import com.lanvizo.artedu.adapter.NineGridViewAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.ShareDialog;
import com.lanvizo.artedu.utils.ToastUtils;
import com.lanvizo.artedu.view.CricleGridView;
import com.lanvizo.artedu.view.DynamicMoreOperationDialog;
import com.lanvizo.imageselector.utils.StringUtils;
import com.lanvizo.zjvideoplayer.videoview.MyJzvdStd;

import compat.StringCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.Lite;

/**
 * Rows are drawn only from the beans, so every state change is made on the bean itself and then
 * shown by a full redraw rather than by editing row views directly.
 */
public class HomePageUserListAdapter extends BaseMultiItemQuickAdapter<UserHomePageBean.InfoBean.ListBean, BaseViewHolder> {

    /**
     * Used to start every Activity, load images, build dialogs and read colors.
     */
    private Context context;
    protected BaseViewHolder helper;
    protected OnItemShuaClickListener mItemClickListener;
    /**
     * These view fields belong to whichever row is being bound. Each init method repoints them at
     * its own layout's views before the set helpers draw into them, so they are only meaningful
     * during that bind.
     */
    private ImageView zan;
    private TextView zaNum, guanZhu, yiGuan, talkNum;
    /**
     * Shared by the navigation helpers; each launch builds a fresh Intent into it first.
     */
    private Intent  intent;
    private  String avatar_url;
    /**
     * Holds the most recent dialog built by goMore, so that a successful cancelDynamic can dismiss
     * it if it is still showing.
     */
    private DynamicMoreOperationDialog dynamicMoreOperationDialog;
    /**
     * These fields are overwritten from the item at the start of every convert call and read by
     * the init methods in that same bind. Click handlers read the item itself instead, so later
     * binds do not change what a tap acts on.
     */
    private int praise_status, gang_id;
    private int user_follow_status;
    private int gang_follow_status;
    private String nick_name;
    private String gang_name;
    private int commentsCount;
    /**
     * The data list is handed to the base adapter; praise and follow changes later modify its
     * beans in place.
     */
    public HomePageUserListAdapter(List<UserHomePageBean.InfoBean.ListBean> data, Context context) {
        super(data);
        this.context = context;
        //创建成功后，给不同版类型绑定不同的布局文件
        addItemType(2, R.layout.item_home_page_user_one);
        addItemType(3, R.layout.item_home_page_user_two);
        addItemType(1, R.layout.item_home_page_user_three);
        addItemType(0, R.layout.item_home_page_user_zero);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean item) {
        UserHomePageBean.InfoBean.ListBean.MoreBean item_More = item.getMore();
        gang_id = item.getGang_id();
        nick_name = item_More.getNick_name();
        gang_name = item_More.getGang_name();
        avatar_url = item.getAvatar_url();
        commentsCount = item.getCommentsCount();
        gang_follow_status = item_More.getGang_follow_status();
        praise_status = item_More.getPraise_status();
        user_follow_status = item.getMore().getUser_follow_status();
        int viewType = helper.getItemViewType();
        //根据不同的类型，处理相应的业务：0 文字，1 图片，2 音频，3 视频
        switch (viewType) {
            case 0:
                initZero(helper, item, item_More);
                break;
            case 1:
                initPic(helper, item, item_More);
                break;
            case 2:
                initMp3(helper, item, item_More);
                break;
            case 3:
                initMp4(helper, item, item_More);
                break;
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initZero(BaseViewHolder helper, final UserHomePageBean.InfoBean.ListBean item, UserHomePageBean.InfoBean.ListBean.MoreBean item_More) {
        // nick_name and gang_name come from the fields convert has just filled for this same item.
        helper.setText(R.id.tv_itpu_user_zero_name, nick_name);
        helper.setText(R.id.tv_itpu_user_zero_circle_name, "#" + gang_name);
        helper.setText(R.id.tv_itpu_user_zero_title, item.getContent());
        helper.addOnClickListener(R.id.iv_itpu_user_zero_photo);
        // These must be fetched before setGuanZhu, setZanNum and setCommentsCount run, since those
        // helpers draw into the shared fields.
        zan = helper.getView(R.id.iv_itpu_user_zero_zan);
        zaNum = helper.getView(R.id.tv_itpu_user_zero_zanNum);
        guanZhu = helper.getView(R.id.tv_itpu_user_zero_attention);
        yiGuan = helper.getView(R.id.tv_itpu_user_one_yiguan);
        talkNum = helper.getView(R.id.tv_itpu_user_zero_pingNum);
        yiGuan = helper.getView(R.id.tv_itpu_user_zero_yiguan);
        setGuanZhu(item);
        setZanNum(item);
        setCommentsCount(item);
        // Shows the follow button when the author is not followed (status 0) and hides it
        // otherwise, matching what setGuanZhu set just above.
        if (user_follow_status == 0) {
            helper.setGone(R.id.tv_itpu_user_zero_attention, true);
        } else {
            helper.setGone(R.id.tv_itpu_user_zero_attention, false);
        }
        ImageView iv_ItmInHomEdu_headPic = helper.getView(R.id.iv_itpu_user_zero_photo);
        GlideUtils.setCircleImage(context, avatar_url, iv_ItmInHomEdu_headPic);
        // The avatar tap goes through intentToHomeDetail, which routes by the author's client
        // type.
        helper.setOnClickListener(R.id.iv_itpu_user_zero_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToHomeDetail(item);
            }
        });
        helper.setOnClickListener(R.id.tv_itpu_user_zero_circle_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goCirle(item.getMore().getGang_id());
            }
        });
        //点赞
        helper.setOnClickListener(R.id.lin_itpu_user_zero_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 is the praise action; on success operationCircle flips the item's praise
                // state and count.
                operationCircle(item, 2, helper);
            }
        });
        //评论
        helper.setOnClickListener(R.id.lin_itpu_user_zero_talk, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToDetail(item);
            }
        });
        //分享
        helper.setOnClickListener(R.id.tv_itpu_user_zero_shareNum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(item);
            }
        });
        //关注
        helper.setOnClickListener(R.id.tv_itpu_user_zero_attention, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancelDynamic toggles the follow state in either direction, so this single
                // handler both follows and unfollows.
                cancelDynamic(item, helper);
            }
        });
        //更多操作
        helper.setOnClickListener(R.id.delete_circle_rel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(item, helper);
            }
        });
    }

    /**
     * Passes the post id as a String extra; for example, id 17 is sent as "17".
     */
    private void intentToDetail(UserHomePageBean.InfoBean.ListBean item) {
        intent = new Intent(context, DetailsDynamicActivity.class);
        intent.putExtra("dynamicId", "" + item.getId());
        context.startActivity(intent);
    }

    /**
     * Praise state comes from MoreBean.praise_status, where 0 means not praised. Not praised with
     * 0 praises shows the label text in grey; not praised with 3 shows "3" in grey; praised with 5
     * shows "5" in red with the red icon. zan and zaNum must already point at this row's views.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setZanNum(UserHomePageBean.InfoBean.ListBean item) {
        if (item.getMore().getPraise_status() == 0) {
            if (item.getPraise() == 0) {
                zaNum.setText("点赞");
            } else {
                zaNum.setText("" + item.getPraise());
            }
            zaNum.setTextColor(context.getResources().getColor(R.color.color_94A7AF));
            zan.setImageResource(R.mipmap.priseimg);
        } else {
            zaNum.setText("" + item.getPraise());
            zaNum.setTextColor(context.getResources().getColor(R.color.color_EE3A31));
            zan.setImageResource(R.mipmap.prise_red);
        }
    }

    /**
     * Status 0 shows the styled follow button and hides the followed label; any other value hides
     * the button and shows the label. guanZhu and yiGuan must already point at this row's views.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setGuanZhu(UserHomePageBean.InfoBean.ListBean item) {
        if (item.getMore().getUser_follow_status() == 0) {
            guanZhu.setVisibility(View.VISIBLE);
            yiGuan.setVisibility(View.GONE);
            guanZhu.setText("关注");
            guanZhu.setBackgroundResource(R.drawable.goods_buy_gradient);
            guanZhu.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            guanZhu.setVisibility(View.GONE);
            yiGuan.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads the commentsCount field set by convert, not the item parameter, so it must run inside
     * the same bind. A count of 0 shows the comment label; any other count shows the number.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setCommentsCount(UserHomePageBean.InfoBean.ListBean item) {
        if (commentsCount == 0) {
            talkNum.setText("评论");
        } else {
            talkNum.setText("" + commentsCount);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initMp4(BaseViewHolder helper, final UserHomePageBean.InfoBean.ListBean item, UserHomePageBean.InfoBean.ListBean.MoreBean item_More) {
        helper.setText(R.id.tv_itpu_user_two_name, nick_name);
        helper.setText(R.id.tv_itpu_user_two_circle_name, "#" + gang_name);
        talkNum = helper.getView(R.id.tv_itpu_user_two_pingNum);
        helper.addOnClickListener(R.id.iv_itpu_user_two_photo);
        ImageView ivItpuUserTwoPhoto = helper.getView(R.id.iv_itpu_user_two_photo);
        GlideUtils.setCircleImage(context, avatar_url, ivItpuUserTwoPhoto);
        MyJzvdStd myJzvdStd = helper.getView(R.id.video);
        // Only the first entry of content_url is used as the video source. With a null or empty
        // list the player and thumbnail are cleared.
        if (item.getContent_url()!=null&& item.getContent_url().size()!=0){
            myJzvdStd.setUp(item.getContent_url().get(0), "", 1);
            GlideUtils.setImage(context, item.getVideo_image_url(), myJzvdStd.thumbImageView);
        } else {
            myJzvdStd.setUp("", "", 1);
            GlideUtils.setImage(context, null, myJzvdStd.thumbImageView);
        }
        // setGuanZhu, called a few lines below, sets this same view's visibility from
        // user_follow_status, so that later call decides what is finally shown.
        if (gang_follow_status == 0) {
            helper.setGone(R.id.tv_itpu_user_two_attention, false);
        } else {
            helper.setGone(R.id.tv_itpu_user_two_attention, true);
        }
        zan = helper.getView(R.id.iv_itpu_user_two_zan);
        zaNum = helper.getView(R.id.tv_itpu_user_two_zanNum);
        guanZhu = helper.getView(R.id.tv_itpu_user_two_attention);
        yiGuan = helper.getView(R.id.tv_itpu_user_two_yiguan);
        setGuanZhu(item);
        setZanNum(item);
        setCommentsCount(item);
        /**
         * 全屏
         */
        helper.setOnClickListener(R.id.fl_itpu_user_two_play, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayVideoActivity.class);
                // A null or empty content_url shows a toast instead of opening the player.
                if (item.getContent_url() != null && item.getContent_url().size() != 0) {
                    // The empty-string prefix makes the extra a String whatever type the list
                    // element has.
                    intent.putExtra("videourl", "" + item.getContent_url().get(0));
                    context.startActivity(intent);
                } else {
                    ToastUtils.showShort("无效的视频地址");
                }
            }
        });
        helper.setOnClickListener(R.id.tv_itpu_user_two_circle_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goCirle(item.getMore().getGang_id());
            }
        });
        //去用户详情
        helper.setOnClickListener(R.id.iv_itpu_user_two_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToHomeDetail(item);
            }
        });
        //取消关注
        helper.setOnClickListener(R.id.tv_itpu_user_two_attention, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDynamic(item, helper);
            }
        });
        //点赞
        helper.setOnClickListener(R.id.lin_itpu_user_two_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationCircle(item, 2, helper);
            }
        });
        //评论
        helper.setOnClickListener(R.id.tv_itpu_user_two_pingNum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToDetail(item);
            }
        });
        //分享
        helper.setOnClickListener(R.id.tv_itpu_user_two_shareNum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(item);
            }
        });
        //更多操作
        helper.setOnClickListener(R.id.delete_circle_rel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(item, helper);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initPic(BaseViewHolder helper, final UserHomePageBean.InfoBean.ListBean item, UserHomePageBean.InfoBean.ListBean.MoreBean item_More) {
        // The image grid is filled first from content_url; see initRecyc.
        initRecyc(helper, item);
        helper.setText(R.id.tv_itpu_user_three_name, nick_name);
        helper.setText(R.id.tv_itpu_user_three_circle_name, "#" + gang_name);
        helper.setText(R.id.tv_itpu_user_three_title, item.getContent());
        helper.addOnClickListener(R.id.iv_itpu_user_three_photo);
        zan = helper.getView(R.id.iv_itpu_user_three_zan);
        zaNum = helper.getView(R.id.tv_itpu_user_three_zanNum);
        yiGuan = helper.getView(R.id.tv_itpu_user_three_yiguan);
        guanZhu = helper.getView(R.id.tv_itpu_user_three_attention);
        talkNum = helper.getView(R.id.tv_itpu_user_three_pingNum);
        setGuanZhu(item);
        setZanNum(item);
        setCommentsCount(item);
        ImageView iv_ItmInHomEdu_headPic = helper.getView(R.id.iv_itpu_user_three_photo);
        GlideUtils.setCircleImage(context, avatar_url, iv_ItmInHomEdu_headPic);
        //去用户详情
        helper.setOnClickListener(R.id.iv_itpu_user_three_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToHomeDetail(item);
            }
        });
        helper.setOnClickListener(R.id.tv_itpu_user_three_circle_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goCirle(item.getMore().getGang_id());
            }
        });
        //点赞
        helper.setOnClickListener(R.id.lin_itpu_user_three_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationCircle(item, 2, helper);
            }
        });
        //关注
        helper.setOnClickListener(R.id.tv_itpu_user_three_attention, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDynamic(item, helper);
            }
        });
        //评论
        helper.setOnClickListener(R.id.tv_itpu_user_three_pingNum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToDetail(item);
            }
        });
        //分享
        helper.setOnClickListener(R.id.tv_itpu_user_three_shareNum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(item);
            }
        });
        //更多操作
        helper.setOnClickListener(R.id.delete_circle_rel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(item, helper);
            }
        });


    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initMp3(final BaseViewHolder helper, final UserHomePageBean.InfoBean.ListBean item, UserHomePageBean.InfoBean.ListBean.MoreBean item_More) {
        helper.setText(R.id.tv_itpu_user_one_name, nick_name);
        helper.setText(R.id.tv_itpu_user_one_circle_name, "#" + gang_name);
        helper.setText(R.id.tv_itpu_user_one_title, item.getContent());
        // Makes the audio title view visible before its text is filled.
        helper.setGone(R.id.audio_name_tv,true);
        helper.setText(R.id.audio_name_tv, item.getVoice_title());
        // The duration is converted to a long and formatted by StringCompat, which leaves the
        // result in its static minuteStr and secondStr fields. The format call therefore has to
        // run before the next line reads and joins them with a colon.
        long duration = new Long(item.getDuration());
        StringCompat.FormatLongToTimeStr(duration);
        helper.setText(R.id.mMusicAllTime, StringCompat.minuteStr + ":" + StringCompat.secondStr);
        helper.addOnClickListener(R.id.iv_itpu_user_one_photo);
        zan = helper.getView(R.id.iv_itpu_user_one_zan);
        zaNum = helper.getView(R.id.tv_itpu_user_one_zanNum);
        guanZhu = helper.getView(R.id.tv_itpu_user_one_attention);
        yiGuan = helper.getView(R.id.tv_itpu_user_one_yiguan);
        talkNum = helper.getView(R.id.tv_itpu_user_one_pingNum);
        setGuanZhu(item);
        setZanNum(item);
        setCommentsCount(item);
        ImageView iv_ItmInHomEdu_headPic = helper.getView(R.id.iv_itpu_user_one_photo);
        GlideUtils.setCircleImage(context, avatar_url, iv_ItmInHomEdu_headPic);
        helper.setOnClickListener(R.id.iv_itpu_user_one_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToHomeDetail(item);
            }
        });
        helper.setOnClickListener(R.id.tv_itpu_user_one_circle_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goCirle(item.getMore().getGang_id());
            }
        });
        // 音频播放区域点击暂不处理
        helper.setOnClickListener(R.id.music_ctr_rel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //关注
        helper.setOnClickListener(R.id.tv_itpu_user_one_attention, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDynamic(item, helper);
            }
        });
        //点赞
        helper.setOnClickListener(R.id.lin_itpu_user_one_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationCircle(item, 2, helper);
            }
        });
        //评论
        helper.setOnClickListener(R.id.tv_itpu_user_one_pingNum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToDetail(item);
            }
        });
        //分享
        helper.setOnClickListener(R.id.tv_itpu_user_one_shareNum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(item);
            }
        });
        //更多操作
        helper.setOnClickListener(R.id.delete_circle_rel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(item, helper);
            }
        });


    }


    /**
     * @param helper /内容布局
     */
    private void initRecyc(BaseViewHolder helper, UserHomePageBean.InfoBean.ListBean item) {
        // Every bind builds a new NineGridViewAdapter over the item's image urls. content_url is
        // cast to ArrayList, so the list must be an ArrayList or null, or the cast throws
        // ClassCastException.
        CricleGridView rlp_ItmInHomEdu = helper.getView(R.id.rl_itpu_user_three);
        ArrayList<String> urllist = (ArrayList<String>) item.getContent_url();
        NineGridViewAdapter nineGridViewAdapter = new NineGridViewAdapter(context, urllist);
        rlp_ItmInHomEdu.setAdapter(nineGridViewAdapter);
        rlp_ItmInHomEdu.setOnTouchInvalidPositionListener(new CricleGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                return false;

            }
        });
    }

    /**
     * 按用户类型跳转：1、2 进入用户主页，3 进入机构详情；未登录时跳转登录
     */
    private void intentToHomeDetail(UserHomePageBean.InfoBean.ListBean item) {
        switch (item.getClient_type()) {
            case 1:
                saveHutType("" +item.getUser_id(), "" + 1);
                break;
            case 2:
                saveHutType("" +item.getUser_id(), "" + 2);
                break;
            case 3:
                // Institution pages need a cached login token; without one the login screen opens
                // instead.
                if (StringUtils.isNotEmptyString(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                    intent = new Intent(context, DetailsInstitutionActivity.class);
                    intent.putExtra("institutionId", "" + item.getUser_id());
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, YsbLoginActivity.class);
                    context.startActivity(intent);
                }
                break;
            // Any other client type ignores the tap.
            default:
                break;
        }
    }

    /**
     * With a cached token, stores a JSON record under HUTTYPE with _flag "1", _clientType and
     * _userID, then opens CanBinActivity. For example, a client type 2 author with id 42 gives
     * _clientType "2" and _userID "42". Without a token nothing is stored and the login screen
     * opens.
     */
    private void saveHutType(String aboutUserId, String type) {
        if (StringUtils.isNotEmptyString(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
            JSONObject hutJson = new JSONObject();
            hutJson.put("_flag", "1");
            hutJson.put("_clientType", type);
            hutJson.put("_userID", aboutUserId);
            Lite.tableCache.saveString(LiteCacheUserApi.HUTTYPE, hutJson.toString());
            intent = new Intent(context, CanBinActivity.class);
            context.startActivity(intent);
        } else {
            intent = new Intent(context, YsbLoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 更多操作
     */
    private void goMore(final UserHomePageBean.InfoBean.ListBean dynamicItemBean, BaseViewHolder helper) {
        // A new dialog is built on each tap and stored in the field, replacing the one
        // cancelDynamic would dismiss. Its follow row state is set from the item's
        // user_follow_status.
        dynamicMoreOperationDialog = new DynamicMoreOperationDialog(context);
        dynamicMoreOperationDialog.setfoucStat(dynamicItemBean.getMore().getUser_follow_status());
        dynamicMoreOperationDialog.dynamic_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 is sent for the report action. operationCircle changes no bean state for
                // it, but on success it still redraws the rows and shows the success toast.
                operationCircle(dynamicItemBean, 1, helper);
            }
        });
        //取消关注
        dynamicMoreOperationDialog.cancel_fouce_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDynamic(dynamicItemBean, helper);
            }
        });
    }

    //点赞
    public void operationCircle(final UserHomePageBean.InfoBean.ListBean dynamicItemBean, int type, final BaseViewHolder holder) {
        // The TreeMap keeps the parameters sorted by key, with id first and then type.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", dynamicItemBean.getId());
        params.put("type", type);
        OkHttpUtil.getInstance().init(context).paramsObject(params).url(APIConfig.getHostUrl(APIConfig.DYNAMICOPTION)).build().execute(new OkHttpUtil.StringCallback() {
            @SuppressLint({"WrongConstant", "ShowToast"})
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    // For type 2, flips praise_status and moves the count by one in the same direction. For
                    // example, 4 unpraised becomes 5 praised, and 5 praised becomes 4 unpraised.
                    if (type == 2) {
                        if (dynamicItemBean.getMore().getPraise_status() == 0) {
                            dynamicItemBean.setPraise(dynamicItemBean.getPraise() + 1);
                            dynamicItemBean.getMore().setPraise_status(1);
                        } else {
                            dynamicItemBean.setPraise(dynamicItemBean.getPraise() - 1);
                            dynamicItemBean.getMore().setPraise_status(0);
                        }
                    }
                    // Redraws every row, so setZanNum picks up the changed count and status.
                    HomePageUserListAdapter.this.notifyDataSetChanged();
                    Toast . makeText ( context , "成功" , 2 ).show ();
                } else {
                    // A failed response shows the server message only when a login token is
                    // cached; a logged-out user sees nothing.
                    if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                        Toast . makeText ( context , parseUtils.getMessage() , 2 ).show ();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                // Network or request errors leave the item unchanged.
                ToastUtils.showShort("网络异常");
            }
        });
    }


    /**
     * Follows or unfollows the post's author, identified by user id and client type. On success
     * user_follow_status flips: 0 becomes 1 and any other value becomes 0. Every row is then
     * redrawn, and the more-operations dialog is closed if it is showing. A failed response is
     * shown as a toast only when a login token is cached.
     */
    public void cancelDynamic(final UserHomePageBean.InfoBean.ListBean dynamicItemBean, final BaseViewHolder holder) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("source_id", dynamicItemBean.getUser_id());
        params.put("source_user_type", dynamicItemBean.getClient_type());
        OkHttpUtil.getInstance().init(context).paramsObject(params).url(APIConfig.getHostUrl(APIConfig.DYNAMICFOUC)).build().execute(new OkHttpUtil.StringCallback() {
            @SuppressLint({"WrongConstant", "ShowToast"})
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    if (dynamicItemBean.getMore().getUser_follow_status() == 0) {
                        dynamicItemBean.getMore().setUser_follow_status(1);
                    } else {
                        dynamicItemBean.getMore().setUser_follow_status(0);
                    }
                    HomePageUserListAdapter.this.notifyDataSetChanged();
                    Toast . makeText ( context , "成功" , 2 ).show ();
                    // The field is null until goMore has run at least once.
                    if (dynamicMoreOperationDialog != null && dynamicMoreOperationDialog.isShowing()) {
                        dynamicMoreOperationDialog.dismiss();
                    }
                } else {
                    if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                        Toast . makeText ( context , parseUtils.getMessage() , 2 ).show ();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                ToastUtils.showShort("网络异常");
            }
        });
    }

    public interface OnItemShuaClickListener {
        void onItemClick(int index);
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setOnItemClickListener(OnItemShuaClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * 分享
     */
    private void share(UserHomePageBean.InfoBean.ListBean dynamicItemBean) {
        // The share link is the item's share base URL with "?id=" and the post id appended, so a
        // base B and id 9 give B?id=9.
        ShareInfoBean bean = new ShareInfoBean();
        bean.setShareUrl(dynamicItemBean.getMore().getUgc_share_url() + "?id=" + dynamicItemBean.getId());
        bean.setShareName("壹哆哆");
        bean.setShareContent(dynamicItemBean.getContent());
        // An image is attached only for source type 1 posts with at least one content url, using
        // the first url; other posts are shared without an image.
        if (dynamicItemBean.getSource_type() == 1 && dynamicItemBean.getContent_url() != null && dynamicItemBean.getContent_url().size() > 0) {
            bean.setImageUrl(dynamicItemBean.getContent_url().get(0));
        }
        int width = YsbApplication.getPhoneWidth();
        // The dialog spans the phone's width and is pinned to the bottom of the screen; tapping
        // outside it closes it.
        ShareDialog dialog = new ShareDialog(context, R.style.share_dialog, width, 0);
        dialog.setCanceledOnTouchOutside(true);//设置触摸外部关闭
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setShareInfo(bean);
        dialog.show();

    }

    /**
     * Callers pass MoreBean.gang_id, not the ListBean gang_id that convert stores, and it is sent
     * under the group_id extra.
     */
    private void goCirle(String groupId) {
        intent = new Intent(context, DetailsCircleActivity.class);
        intent.putExtra("group_id", groupId);
        context.startActivity(intent);
    }
}
