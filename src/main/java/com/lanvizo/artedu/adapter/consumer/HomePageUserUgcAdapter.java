/*
 * Binds a home feed of user posts to four row layouts (text, image, voice, video), chosen by each
 * item's view type. convert copies the item's author, circle, follow and comment fields into
 * adapter fields, then hands off to one init method. Each init method fills its layout, points the
 * shared view fields at that row's views, and wires click handlers. Those handlers open detail,
 * circle, profile, video or login screens, open a share dialog, or post praise, report and follow
 * requests through OkHttpUtil. A successful request updates the bean and redraws the whole list.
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
import com.lanvizo.artedu.bean.consumer.HomeUgcBean;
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
 * Multi-type adapter: each item's view type selects both its layout and the init method that binds
 * it.
 */
public class HomePageUserUgcAdapter extends BaseMultiItemQuickAdapter<HomeUgcBean.InfoBeanX.InfoBean, BaseViewHolder> {

    private Context context;
    protected BaseViewHolder helper;
    /**
     * Copied from the current item by convert before any init method runs, so they always describe
     * the row being bound. Click handlers read the captured item, not these fields.
     */
    private String gang_id;
    private String gang_name;
    private String nick_name;
    private int praise_status;
    private String avatar_url;
    /**
     * Views of the row currently being bound. Each init method reassigns all five before calling
     * setZanNum, setCommentsCount and setGuanZhu, which write to whichever row these fields point
     * at.
     */
    private ImageView zan;
    private TextView zaNum;
    private TextView guanZhu;
    private TextView yiGuan;
    private TextView talkNum;
    /**
     * Read by initZero to choose the follow button's visibility.
     */
    private int user_follow_status;
    /**
     * Filled by convert and read by setCommentsCount, which uses this field and not the item
     * passed to it.
     */
    private int commentsCount;
    private int gang_follow_status;
    /**
     * Reused for each activity launch. It holds only the most recent Intent.
     */
    private Intent intent;
    /**
     * Kept as a field so cancelDynamic can dismiss it after a successful follow change made from
     * it.
     */
    private DynamicMoreOperationDialog dynamicMoreOperationDialog;

    /**
     * Layout ids mix names and types: type 2 uses the "one" layout, 3 uses "two", 1 uses "three"
     * and 0 uses "zero". The ids used by initMp3, initMp4 and initPic follow that pairing.
     */
    public HomePageUserUgcAdapter(List<HomeUgcBean.InfoBeanX.InfoBean> data, Context context) {
        super(data);
        this.context = context;
        addItemType(2, R.layout.item_home_page_user_one);
        addItemType(3, R.layout.item_home_page_user_two);
        addItemType(1, R.layout.item_home_page_user_three);
        addItemType(0, R.layout.item_home_page_user_zero);
    }

    /**
     * The fields are filled first because every init method reads them. A view type outside 0 to 3
     * matches no case, so the row keeps whatever its recycled views last showed.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void convert(final BaseViewHolder helper, final HomeUgcBean.InfoBeanX.InfoBean item) {
        HomeUgcBean.InfoBeanX.InfoBean.MoreBean more = item.getMore();
        gang_id = more.getGang_id();
        nick_name = more.getNick_name();
        gang_name = more.getGang_name();
        avatar_url = more.getAvatar_url();
        commentsCount = item.getCommentsCount();
        gang_follow_status = more.getGang_follow_status();
        praise_status = more.getPraise_status();
        user_follow_status = item.getMore().getUser_follow_status();

        ////0:纯文本，1：图片，2：语音，3：视频
        switch (helper.getItemViewType()) {
            case 0:
                //纯文本
                initZero(helper, item, more);
                break;
            case 1:
                //图片
                initPic(helper, item, more);
                break;
            case 2:
                //音频
                initMp3(helper, item, more);
                break;
            case 3:
                //视频
                initMp4(helper, item, more);
                break;
        }
    }

    /**
     * 设置点赞
     *
     * @param item
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setZanNum(final HomeUgcBean.InfoBeanX.InfoBean item) {
        // Praise status 0 shows the grey icon and text, and the label "点赞" stands in for a zero
        // count. Any other status shows the count in red with the red icon. For example, status 1
        // with 3 praises shows "3" in red.
        if (item.getMore().getPraise_status() == 0) {
            if (item.getPraise() == 0) {
                zaNum.setText("点赞");
            } else {
                zaNum.setText(item.getPraise() + "");
            }
            zaNum.setTextColor(context.getResources().getColor(R.color.color_94A7AF));
            zan.setImageResource(R.mipmap.priseimg);
        } else {
            zaNum.setText(item.getPraise() + "");
            zaNum.setTextColor(context.getResources().getColor(R.color.color_EE3A31));
            zan.setImageResource(R.mipmap.prise_red);
        }
    }

    /**
     * 设置评论
     *
     * @param item
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setCommentsCount(final HomeUgcBean.InfoBeanX.InfoBean item) {
        // Zero comments shows the label "评论" in place of a number; any other value shows the
        // count, e.g. 7 gives "7".
        if (commentsCount == 0) {
            talkNum.setText("评论");
        } else {
            talkNum.setText(commentsCount + "");
        }
    }

    /**
     * 设置关注
     *
     * @param item
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setGuanZhu(final HomeUgcBean.InfoBeanX.InfoBean item) {
        // Follow status 0 shows the follow button, styled with the gradient and white text, and
        // hides the followed label. Any other status hides the button and shows the label.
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
     * 纯文本
     *
     * @param helper
     * @param item
     * @param more
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initZero(final BaseViewHolder helper, final HomeUgcBean.InfoBeanX.InfoBean item,
                          HomeUgcBean.InfoBeanX.InfoBean.MoreBean more) {

        // Text row: fills name, "#"-prefixed circle name and content, then wires avatar, circle,
        // praise, comment, share, follow and more actions.
        helper.setText(R.id.tv_itpu_user_zero_name, nick_name);
        helper.setText(R.id.tv_itpu_user_zero_circle_name, "#" + gang_name);
        helper.setText(R.id.tv_itpu_user_zero_title, item.getContent());
        helper.addOnClickListener(R.id.iv_itpu_user_zero_photo);
        zan = helper.getView(R.id.iv_itpu_user_zero_zan);
        zaNum = helper.getView(R.id.tv_itpu_user_zero_zanNum);
        guanZhu = helper.getView(R.id.tv_itpu_user_zero_attention);
        talkNum = helper.getView(R.id.tv_itpu_user_zero_pingNum);
        yiGuan = helper.getView(R.id.tv_itpu_user_zero_yiguan);

        // The view fields above must be assigned first, because these setters write to them.
        setGuanZhu(item);
        setZanNum(item);
        setCommentsCount(item);
        // Runs after setGuanZhu and sets the follow button's visibility again from
        // user_follow_status, so this result is what the row shows.
        if (user_follow_status == 0) {
            helper.setGone(R.id.tv_itpu_user_zero_attention, true);
        } else {
            helper.setGone(R.id.tv_itpu_user_zero_attention, false);
        }

        // Avatar is loaded as a circle from the url copied in convert.
        ImageView iv_photo = helper.getView(R.id.iv_itpu_user_zero_photo);
        GlideUtils.setCircleImage(context, avatar_url, iv_photo);
        //用户头像
        helper.setOnClickListener(R.id.iv_itpu_user_zero_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToHomeDetail(item);
            }
        });
        // Opens the circle screen for the item's gang id. The item is read at click time, not from
        // the shared field.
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
                cancelDynamic(item, helper);
            }
        });
        //更多
        helper.setOnClickListener(R.id.delete_circle_rel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(item, helper);
            }
        });
    }

    /**
     * 视频
     *
     * @param helper
     * @param item
     * @param more
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initMp4(final BaseViewHolder helper, final HomeUgcBean.InfoBeanX.InfoBean item,
                         HomeUgcBean.InfoBeanX.InfoBean.MoreBean more) {

        // Video row: same header and action wiring as the other rows, plus the embedded player and
        // a play overlay that opens the full-screen player.
        helper.setText(R.id.tv_itpu_user_two_name, nick_name);
        helper.setText(R.id.tv_itpu_user_two_circle_name, "#" + gang_name);
        helper.addOnClickListener(R.id.iv_itpu_user_two_photo);

        ImageView iv_photo = helper.getView(R.id.iv_itpu_user_two_photo);
        GlideUtils.setCircleImage(context, avatar_url, iv_photo);

        MyJzvdStd video = helper.getView(R.id.video);
        // The player is set up only when there is at least one URL. Only the first entry is used;
        // with none, the player and thumbnail are cleared.
        if (item.getContent_url() != null && item.getContent_url().size() != 0) {
            video.setUp(item.getContent_url().get(0), "", 1);
            GlideUtils.setImage(context, item.getVideo_image_url(), video.thumbImageView);
        } else {
            video.setUp("", "", 1);
            GlideUtils.setImage(context, null, video.thumbImageView);
        }

        // Chooses the follow button's visibility from the circle follow status. setGuanZhu, called
        // further down, sets this same view's visibility again from the user follow status.
        if (gang_follow_status == 0) {
            helper.setGone(R.id.tv_itpu_user_two_attention, false);
        } else {
            helper.setGone(R.id.tv_itpu_user_two_attention, true);
        }
        // Must be assigned before the three setter calls below, which write to these fields.
        zan = helper.getView(R.id.iv_itpu_user_two_zan);
        zaNum = helper.getView(R.id.tv_itpu_user_two_zanNum);
        guanZhu = helper.getView(R.id.tv_itpu_user_two_attention);
        yiGuan = helper.getView(R.id.tv_itpu_user_two_yiguan);
        talkNum = helper.getView(R.id.tv_itpu_user_two_pingNum);

        setCommentsCount(item);
        setGuanZhu(item);
        setZanNum(item);

        //视频
        helper.setOnClickListener(R.id.fl_itpu_user_two_play, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same single-URL rule as the inline player: only the first URL is passed as
                // "videourl", and an empty or null list shows a message and starts nothing.
                Intent intent = new Intent(context, PlayVideoActivity.class);
                if (item.getContent_url() != null && item.getContent_url().size() != 0) {
                    intent.putExtra("videourl", item.getContent_url().get(0) + "");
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
        //用户头像
        helper.setOnClickListener(R.id.iv_itpu_user_two_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToHomeDetail(item);
            }
        });
        //关注
        helper.setOnClickListener(R.id.tv_itpu_user_two_attention, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDynamic(item, helper);
            }
        });
        //点赞
        helper.setOnClickListener(R.id.lin_itpu_user_two_zan, new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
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
        //更多
        helper.setOnClickListener(R.id.delete_circle_rel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(item, helper);
            }
        });
    }


    /**
     * 图片
     *
     * @param helper
     * @param item
     * @param more
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initPic(BaseViewHolder helper, final HomeUgcBean.InfoBeanX.InfoBean item,
                         HomeUgcBean.InfoBeanX.InfoBean.MoreBean more) {
        // Image row: builds the picture grid first, then the header, counts and the same action
        // handlers as the other rows.
        initRecyc(helper, item);

        helper.setText(R.id.tv_itpu_user_three_name, nick_name);
        helper.setText(R.id.tv_itpu_user_three_circle_name, "#" + gang_name);
        helper.setText(R.id.tv_itpu_user_three_title, item.getContent());
        // setCommentsCount further down writes to this same view, so a zero count ends up shown as
        // "评论" rather than "0".
        helper.setText(R.id.tv_itpu_user_three_pingNum, "" + commentsCount);
        helper.addOnClickListener(R.id.iv_itpu_user_three_photo);

        zan = helper.getView(R.id.iv_itpu_user_three_zan);
        zaNum = helper.getView(R.id.tv_itpu_user_three_zanNum);
        guanZhu = helper.getView(R.id.tv_itpu_user_three_attention);
        yiGuan = helper.getView(R.id.tv_itpu_user_three_yiguan);
        talkNum = helper.getView(R.id.tv_itpu_user_three_pingNum);

        setCommentsCount(item);
        setGuanZhu(item);
        setZanNum(item);

        ImageView iv_photo = helper.getView(R.id.iv_itpu_user_three_photo);
        GlideUtils.setCircleImage(context, avatar_url, iv_photo);

        //用户头像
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
        //更多
        helper.setOnClickListener(R.id.delete_circle_rel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(item, helper);
            }
        });
    }

    /**
     * 音频
     *
     * @param helper
     * @param item
     * @param more
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initMp3(final BaseViewHolder helper, final HomeUgcBean.InfoBeanX.InfoBean item,
                         HomeUgcBean.InfoBeanX.InfoBean.MoreBean more) {

        // Voice row: shows the voice title and formatted duration along with the shared header,
        // counts and action handlers.
        helper.setText(R.id.tv_itpu_user_one_name, nick_name);
        helper.setText(R.id.tv_itpu_user_one_circle_name, "#" + gang_name);
        helper.setText(R.id.tv_itpu_user_one_title, item.getContent());
        helper.setText(R.id.tv_itpu_user_one_pingNum, "" + commentsCount);

        helper.addOnClickListener(R.id.iv_itpu_user_one_photo);

        // Makes the audio title view's visibility explicit before its text is set, because
        // recycled views may carry an earlier state.
        helper.setGone(R.id.audio_name_tv, true);
        helper.setText(R.id.audio_name_tv, item.getVoice_title());
        // The formatted minute and second parts are read from StringCompat's static fields on the
        // next line, so this call must run first.
        StringCompat.FormatLongToTimeStr(new Long(item.getDuration()));
        helper.setText(R.id.mMusicAllTime, StringCompat.minuteStr + ":" + StringCompat.secondStr);

        zan = helper.getView(R.id.iv_itpu_user_one_zan);
        zaNum = helper.getView(R.id.tv_itpu_user_one_zanNum);
        guanZhu = helper.getView(R.id.tv_itpu_user_one_attention);
        yiGuan = helper.getView(R.id.tv_itpu_user_one_yiguan);
        talkNum = helper.getView(R.id.tv_itpu_user_one_pingNum);

        setCommentsCount(item);
        setGuanZhu(item);
        setZanNum(item);

        ImageView iv_photo = helper.getView(R.id.iv_itpu_user_one_photo);
        GlideUtils.setCircleImage(context, avatar_url, iv_photo);
        //用户头像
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
        //更多
        helper.setOnClickListener(R.id.delete_circle_rel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(item, helper);
            }
        });
    }

    /**
     * 设置图片排列
     */
    private void initRecyc(BaseViewHolder mHelper, HomeUgcBean.InfoBeanX.InfoBean listBean) {
        //rl_itpu_user_three 初始化九宫格图片
        CricleGridView gridView = mHelper.getView(R.id.rl_itpu_user_three);
        // Hands the item's URL list to a new grid adapter; a fresh adapter is made on every bind,
        // so recycled rows never show stale pictures.
        ArrayList<String> datas = (ArrayList<String>) listBean.getContent_url();
        NineGridViewAdapter adapter = new NineGridViewAdapter(context, datas);
        gridView.setAdapter(adapter);
    }

    /**
     * 详情
     *
     * @param item
     */
    private void intentToHomeDetail(HomeUgcBean.InfoBeanX.InfoBean item) {
        // Client type 1 and 2 go through saveHutType with the matching type string. Type 3 opens
        // the institution screen when a login token is stored, otherwise the login screen. Any
        // other value does nothing.
        switch (item.getClient_type()) {
            case 1:
                //1：用户, 2:无界宝, 3:机构
                saveHutType(item.getUser_id() + "", "1");
                break;
            case 2:
                saveHutType(item.getUser_id() + "", "2");
                break;
            case 3:
                // A non-empty stored user token is treated as being logged in; without one, the
                // login screen opens.
                if (StringUtils.isNotEmptyString(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                    intent = new Intent(context, DetailsInstitutionActivity.class);
                    intent.putExtra("institutionId", item.getUser_id() + "");
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, YsbLoginActivity.class);
                    context.startActivity(intent);
                }
                break;
        }
    }

    /**
     * 帖子详情
     */
    private void intentToDetail(HomeUgcBean.InfoBeanX.InfoBean item) {
        // The post id is passed as a string extra named "dynamicId", e.g. id 15 becomes "15".
        intent = new Intent(context, DetailsDynamicActivity.class);
        intent.putExtra("dynamicId", "" + item.getId());
        context.startActivity(intent);
    }

    /**
     * When logged in, caches a JSON record of flag "1", the client type and the user id under
     * HUTTYPE, then starts CanBinActivity. Without a token it opens login and caches nothing.
     */
    private void saveHutType(String _ID, String type) {
        if (StringUtils.isNotEmptyString(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("_flag", "1");
            jsonObject.put("_clientType", type);
            jsonObject.put("_userID", _ID);
            Lite.tableCache.saveString(LiteCacheUserApi.HUTTYPE, jsonObject.toString());
            intent = new Intent(context, CanBinActivity.class);
            context.startActivity(intent);
        } else {
            intent = new Intent(context, YsbLoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 举报 关注
     */
    private void goMore(final HomeUgcBean.InfoBeanX.InfoBean listBean, final BaseViewHolder mHelper) {
        // Builds a new dialog for each press and sets its follow state from the item. Report sends
        // operation type 1, and the follow entry calls cancelDynamic, which can dismiss this
        // dialog.
        dynamicMoreOperationDialog = new DynamicMoreOperationDialog(context);
        dynamicMoreOperationDialog.setfoucStat(listBean.getMore().getUser_follow_status());
        //举报
        dynamicMoreOperationDialog.dynamic_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operationCircle(listBean, 1, mHelper);
            }
        });
        //取消关注
        dynamicMoreOperationDialog.cancel_fouce_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDynamic(listBean, mHelper);
            }
        });
    }

    /**
     * type 1：举报 2：点赞 取消点赞
     *
     * @param dynamicItemBean
     * @param type
     */
    public void operationCircle(final HomeUgcBean.InfoBeanX.InfoBean dynamicItemBean,
                                final int type, final BaseViewHolder holder) {
        // TreeMap keeps the parameters sorted by key, so "id" comes before "type".
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("id", dynamicItemBean.getId());
        params.put("type", type);
        // Posts the id and operation type to the dynamic-option endpoint. The reply is handled on
        // the callback, and only a parsed success changes local state.
        OkHttpUtil.getInstance().init(context)
                .paramsObject(params)
                .url(APIConfig.getHostUrl(APIConfig.DYNAMICOPTION))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @SuppressLint({"WrongConstant", "ShowToast"})
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccess(String response) {
                        // Both operation types show the success toast and redraw every row. Only
                        // type 2 changes the bean.
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        if (parseUtils.isSuccess()) {
                            // For a praise request this updates the bean locally instead of
                            // reloading it. Status 0 becomes 1 and adds one praise, and any other
                            // status becomes 0 and removes one. For example, 5 praises with status
                            // 0 becomes 6 with status 1.
                            if (type == 2 && dynamicItemBean.getMore().getPraise_status() == 0) {
                                dynamicItemBean.setPraise(dynamicItemBean.getPraise() + 1);
                                dynamicItemBean.getMore().setPraise_status(1);
                            } else if (type == 2) {
                                dynamicItemBean.setPraise(dynamicItemBean.getPraise() - 1);
                                dynamicItemBean.getMore().setPraise_status(0);
                            }
                            notifyDataSetChanged();
                            Toast.makeText(context, "成功", 2).show();
                        }
                    }

                    // A failed request changes nothing. The bean and the row keep their previous
                    // praise state, and a network message is shown.
                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort("网络异常");
                    }
                });
    }

    /**
     * 关注 / 取消关注
     */
    public void cancelDynamic(final HomeUgcBean.InfoBeanX.InfoBean dynamicItemBean, final BaseViewHolder holder) {
        // Sends the author's id and client type; the same request is used to both follow and
        // unfollow.
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("source_id", dynamicItemBean.getUser_id());
        params.put("source_user_type", dynamicItemBean.getClient_type());
        // Like operationCircle, local state changes only after the server reports success, so a
        // failed call leaves the follow state as it was.
        OkHttpUtil.getInstance().init(context)
                .paramsObject(params)
                .url(APIConfig.getHostUrl(APIConfig.DYNAMICFOUC))
                .build()
                .execute(new OkHttpUtil.StringCallback() {
                    @SuppressLint({"WrongConstant", "ShowToast"})
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccess(String response) {
                        ParseUtils parseUtils = ParseUtils.ParseString(response);
                        if (parseUtils.isSuccess()) {
                            // Toggles the local follow status: 0 becomes 1 and any other value
                            // becomes 0. notifyDataSetChanged then rebinds every row, so
                            // setGuanZhu shows the new state on all of this author's posts in the
                            // list.
                            if (dynamicItemBean.getMore().getUser_follow_status() == 0) {
                                //点击关注
                                dynamicItemBean.getMore().setUser_follow_status(1);
                            } else {
                                //点击不再关注
                                dynamicItemBean.getMore().setUser_follow_status(0);
                            }
                            notifyDataSetChanged();
                            Toast.makeText(context, "成功", 2).show();
                            // Closes the more-operations dialog only if one was created and is
                            // still on screen.
                            if (dynamicMoreOperationDialog != null && dynamicMoreOperationDialog.isShowing()) {
                                dynamicMoreOperationDialog.dismiss();
                            }
                        } else {
                            // The server's message is shown only when a token is stored; without
                            // one the failure is silent.
                            if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                                Toast.makeText(context, parseUtils.getMessage(), 2).show();
                            }
                        }

                    }

                    @Override
                    public void onFaile(Exception e) {
                        ToastUtils.showShort("网络异常");
                    }
                });
    }

    /**
     * Listener that receives a row position; it is stored by setOnItemClickListener.
     */
    protected OnItemShuaClickListener mItemClickListener;

    /**
     * Single-method callback that takes the clicked row position.
     */
    public interface OnItemShuaClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces any previously set listener; null clears it.
     */
    public void setOnItemClickListener(OnItemShuaClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 分享
     */
    private void share(final HomeUgcBean.InfoBeanX.InfoBean bean) {
        // Share data: the post's share URL with its id, a fixed title and the post text as
        // content.
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        // The id is added as a query parameter, e.g. base ".../ugc" and id 42 give
        // ".../ugc?id=42".
        shareInfoBean.setShareUrl(bean.getMore().getUgc_share_url() + "?id=" + bean.getId());
        shareInfoBean.setShareName("壹哆哆");
        shareInfoBean.setShareContent(bean.getContent());

        // A preview image is added only for source type 1 with at least one content URL, and then
        // only the first URL is used.
        if (bean.getSource_type() == 1 && bean.getContent_url() != null && bean.getContent_url().size() > 0) {
            shareInfoBean.setImageUrl(bean.getContent_url().get(0));
        }
        // The dialog is sized to the phone width from YsbApplication, anchored to the bottom and
        // closes on an outside tap.
        int phoneWidth = YsbApplication.getPhoneWidth();
        ShareDialog shareDialog = new ShareDialog(context, R.style.share_dialog, phoneWidth, 0);
        shareDialog.setCanceledOnTouchOutside(true);
        android.view.Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //需要分享
        shareDialog.setShareInfo(shareInfoBean);
        shareDialog.show();
    }

    private void goCirle(String group_id) {
        // The gang id from the item is sent as the "group_id" extra.
        intent = new Intent(context, DetailsCircleActivity.class);
        intent.putExtra("group_id", group_id);
        context.startActivity(intent);
    }

}
