/*
 * Shows one comment on a post as a full-width dialog anchored to the bottom of the screen, with
 * the comment's replies below it, and lets the user like the comment, follow its author and post a
 * reply. The constructor builds and shows the dialog at once, but the views stay empty until
 * setDialogData stores the comment bean. Every request method reads that bean, so setDialogData
 * must run before any click. Replies are loaded by getDynamicCommtData into a
 * ReCommetCircleAdapter, and they are reloaded whenever a reply is posted here or the adapter
 * reports a reply or like from one of its rows.
 */
package com.lanvizo.artedu.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsDynamicActivity;
import com.lanvizo.artedu.activity.DetailsPGCActivity;
import com.lanvizo.artedu.adapter.ReCommetCircleAdapter;
import com.lanvizo.artedu.bean.DetailsDynamicBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.LoadingUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;

import java.util.List;
import java.util.TreeMap;

import tools.Lite;

/**
 * Implements both adapter callbacks so that actions taken inside reply rows come back here and
 * trigger a reload of this comment's replies.
 */
public class CommetDetailsDialog implements ReCommetCircleAdapter.ReTouercomment, ReCommetCircleAdapter.PriseCucess {
    /**
     * Comment currently shown, set by setDialogData; its id and user id feed the like, follow,
     * reply and reload requests.
     */
    public DetailsDynamicBean.CommetsBean commetsBean;
    ImageView close_dialog;
    private RecyclerView comment_details_recy;
    Dialog mDialog;
    TextView user_name, comment_content, create_time, comment_tv, prise_num;
    ImageView teacher_head;
    /**
     * Last reply list parsed from the server; it is replaced on each reload, not merged.
     */
    List<DetailsDynamicBean.CommetsBean> commetsBeanList;
    ReCommetCircleAdapter reCommetCircleAdapter;
    TextView all_recy_tv;
    TextView focus_state;//关注

    LinearLayout write_commet;
    LinearLayout close_dialog_lin;

    /**
     * Input dialog from the most recent tap on write_commet; releaseComment dismisses this
     * instance after a reply succeeds.
     */
    InPutCommentDialog inPutCommentDialog;
    /**
     * Listener told after a like succeeds so the opening screen can refresh its own data; it stays
     * null until setOnRefreshData is called.
     */
    RefreshData refreshData;
    Activity context;

    /**
     * The window is set to match the parent's width and wrap its content's height, and it slides
     * in from the bottom. The dialog is shown before any comment data exists, so the caller fills
     * it afterwards.
     */
    public CommetDetailsDialog(Activity context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.Jonincircle);
        View view = LayoutInflater.from(context).inflate(R.layout.comment_details_layout, null);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        // Clears the decor view's padding so the MATCH_PARENT width really reaches both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        initview(view);
        mDialog.setContentView(view);
        mDialog.show();
    }

    /**
     * Checks isShowing so that calling dismiss more than once does nothing extra.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void initview(View view) {
        close_dialog = view.findViewById(R.id.close_dialog);
        comment_details_recy = view.findViewById(R.id.comment_details_recy);
        teacher_head = view.findViewById(R.id.teacher_head);
        close_dialog_lin = view.findViewById(R.id.close_dialog_lin);
        focus_state = view.findViewById(R.id.focus_state);
        close_dialog_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        user_name = view.findViewById(R.id.user_name);
        comment_content = view.findViewById(R.id.comment_content);
        create_time = view.findViewById(R.id.create_time);
        comment_tv = view.findViewById(R.id.comment_tv);
        prise_num = view.findViewById(R.id.prise_num);
        comment_details_recy.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets both callback listeners here, so reply and like events from rows reach
        // recommentsucess and priseCucess.
        if (reCommetCircleAdapter == null) {
            reCommetCircleAdapter = new ReCommetCircleAdapter(context);
            reCommetCircleAdapter.setOnRecomuser(CommetDetailsDialog.this);
            reCommetCircleAdapter.setOnPrisecucess(CommetDetailsDialog.this);
        }
        comment_details_recy.setAdapter(reCommetCircleAdapter);
        all_recy_tv = view.findViewById(R.id.all_recy_tv);
        write_commet = view.findViewById(R.id.write_commet);
        write_commet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens a new input dialog and replaces the stored reference; its send
                // button passes the typed text straight to releaseComment.
                inPutCommentDialog = new InPutCommentDialog(context);
                inPutCommentDialog.release_comm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        releaseComment(inPutCommentDialog.comment_edit.getText().toString());
                    }
                });
            }
        });
    }

    @SuppressLint("NewApi")
    public void setDialogData(DetailsDynamicBean.CommetsBean commetsBean) {
        this.commetsBean = commetsBean;
        GlideUtils.setCircleImage(context, commetsBean.getUser()
                .getAvatar_url(), teacher_head);
        user_name.setText(commetsBean.getUser().getNick_name());
        comment_content.setText(commetsBean.getContent());
        create_time.setText(commetsBean.getCreate_time());

        // A count of "0" shows only the reply label, while any other value is put in front of it,
        // for example "3" gives "3回复".
        if (commetsBean.getReply_comment_count() != null && commetsBean.getReply_comment_count().equals("0")) {
            comment_tv.setText("回复");
        } else {
            comment_tv.setText(commetsBean.getReply_comment_count() + "回复");
        }
        comment_tv.setVisibility(View.GONE);
        prise_num.setText(commetsBean.getPraise_count());
        // Tapping the like count sends this comment's id to prise, which flips the like state
        // after the server succeeds.
        prise_num.setOnClickListener(view -> prise(commetsBean.getId()));
        // praise_status 0 means the user has not liked the comment, shown with the grey icon and
        // text; any other value shows the red icon.
        if (commetsBean.getPraise_status() == 0) {
            prise_num.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.priseimg), null, null, null);
            prise_num.setTextColor(context.getResources().getColor(R.color.text_bcolor));
        } else {
            prise_num.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.prise_red), null, null, null);
            prise_num.setTextColor(context.getResources().getColor(R.color.text_release));
        }
        prise_num.setText(commetsBean.getPraise_count());
        // Gives the adapter this comment's id so replies written from its rows attach to the same
        // parent comment.
        reCommetCircleAdapter.parent_comment_id = commetsBean.getId();
        all_recy_tv.setText("全部回复(" + commetsBean.getReply_comment_count() + ")");
        //关注设置
        if (commetsBean.getIs_author() == 1) {
            focus_state.setVisibility(View.GONE);
        } else {
            focus_state.setVisibility(View.VISIBLE);
            if (commetsBean.getUser_follow_status() == 1) {
                focus_state.setText("已关注");
                focus_state.setBackgroundResource(R.drawable.circle_dynamic_bg);
                focus_state.setTextColor(context.getResources().getColor(R.color.text_bcolor));
                focus_state.setTag(1);
            } else {
                focus_state.setText("关注");
                focus_state.setBackgroundResource(R.drawable.goods_buy_gradient);
                focus_state.setTextColor(context.getResources().getColor(R.color.white));
                focus_state.setTag(0);
            }
        }
        focus_state.setOnClickListener(view -> {
            cancelDynamic();
        });
    }

    /**
     * Sends the author's id and client type to the follow endpoint. The request is the same
     * whether the user is following or not; only the button, driven by its tag, changes after
     * success.
     */
    public void cancelDynamic() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("source_id", commetsBean.getUser_id());
        map.put("source_user_type", commetsBean.getClient_type());
        OkHttpUtil.getInstance().init(context).paramsObject(map).url(APIConfig.getHostUrl(APIConfig.DYNAMICFOUC)).build().execute(new OkHttpUtil.StringCallback() {

            @SuppressLint({"WrongConstant", "ShowToast", "ResourceAsColor"})
            @Override
            public void onSuccess(String s) {
                ParseUtils parseUtils = ParseUtils.ParseString(s);
                if (parseUtils.isSuccess()) {
                    Toast.makeText(context, "成功", 2).show();
                    // The tag is flipped locally instead of being read from the response. For
                    // example, tag 0 becomes 已关注 with the grey style and tag 1, and the next
                    // success turns it back to 关注 with tag 0.
                    if ((int) focus_state.getTag() == 0) {
                        focus_state.setText("已关注");
                        focus_state.setBackgroundResource(R.drawable.circle_dynamic_bg);
                        focus_state.setTextColor(context.getResources().getColor(R.color.text_bcolor));
                        focus_state.setTag(1);
                    } else {
                        focus_state.setText("关注");
                        focus_state.setBackgroundResource(R.drawable.goods_buy_gradient);
                        focus_state.setTextColor(context.getResources().getColor(R.color.white));
                        focus_state.setTag(0);
                    }
                } else {
                    // The server message is shown only when a user token is cached, so a user who
                    // is not logged in gets no error toast here.
                    if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                        Toast.makeText(context, parseUtils.getMessage(), 2).show();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "网络异常，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the replies of the comment with the given id. The response data is expected to hold
     * an "info" array, which is parsed into comment beans and pushed into the adapter. The shared
     * loading dialog is closed only on success.
     */
    public void getDynamicCommtData(String id) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);
        OkHttpUtil.getInstance().init(context).params(map).url(APIConfig.getHostUrl(APIConfig.DYNAMICCOMMETDETAILS)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils parseUtils = ParseUtils.ParseString(s);
                if (parseUtils.isSuccess()) {
                    LoadingUtils.getInstance().dismsiDialog();
                    // parseUtils.getData() is parsed again as a JSON object, because the reply
                    // list sits under its "info" key rather than at the top level.
                    JSONObject jsonObject = JSON.parseObject(parseUtils.getData());
                    JSONArray infoArray = jsonObject.getJSONArray("info");
                    commetsBeanList = JSON.parseObject(infoArray.toJSONString(), new TypeReference<List<DetailsDynamicBean.CommetsBean>>() {
                    });
                    reCommetCircleAdapter.refresh(commetsBeanList);
                } else {
                    Toast.makeText(context, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends type "2" with the comment id to the like endpoint. Whether this counts as a like or an
     * unlike is decided locally from praise_status, not from the response.
     */
    private void prise(String id) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("type", "2");
        map.put("id", id);
        OkHttpUtil.getInstance().init(context).params(map).url(APIConfig.getHostUrl(APIConfig.DYNAMICREPRISE)).build().execute(new OkHttpUtil.StringCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(String s) {
                ParseUtils parseUtils = ParseUtils.ParseString(s);
                if (parseUtils.isSuccess()) {
                    // Notifies the opening screen before the dialog updates its own like display.
                    refreshData.commentRefesh();
                    // Example: status 0 and count "5" turn the icon red and set status 1, then the
                    // text "6" and the stored count "6". The text is set before the stored count,
                    // and both add 1 to the old value; if the order were swapped, the text would
                    // read the updated count and show 7.
                    if (commetsBean.getPraise_status() == 0) {
                        prise_num.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.prise_red), null, null, null);
                        prise_num.setTextColor(context.getResources().getColor(R.color.text_release));
                        commetsBean.setPraise_status(1);
                        prise_num.setText("" + (Integer.parseInt(commetsBean.getPraise_count()) + 1));
                        commetsBean.setPraise_count("" + (Integer.parseInt(commetsBean.getPraise_count()) + 1));
                    } else {
                        prise_num.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.priseimg), null, null, null);
                        prise_num.setTextColor(context.getResources().getColor(R.color.text_bcolor));
                        commetsBean.setPraise_status(0);
                        prise_num.setText("" + (Integer.parseInt(commetsBean.getPraise_count()) - 1));
                        commetsBean.setPraise_count("" + (Integer.parseInt(commetsBean.getPraise_count()) - 1));
                    }
                } else {
                    Toast.makeText(context, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFaile(Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void releaseComment(String content) {
        TreeMap<String, String> map = new TreeMap<>();
        // The reply is attached to the post or PGC article id held statically by the screen
        // that opened this dialog. parent_comment_id and to_user_id tie the reply to
        // this comment and to its author.
        map.put("source_id", context instanceof DetailsPGCActivity ? DetailsPGCActivity.dynamicId : DetailsDynamicActivity.dynamicId);
        // The type follows the same screen check as source_id: "3" when opened from the PGC
        // screen, "2" otherwise.
        map.put("type", context instanceof DetailsPGCActivity ? "3" : "2");
        map.put("content", content);
        map.put("resource_type", "0");
        // Image and order fields are sent empty, because a reply here carries only text.
        map.put("thumb_img_url", "");
        map.put("reply_parent_id", "");
        map.put("parent_comment_id", commetsBean.getId());
        map.put("to_user_id", commetsBean.getUser_id());
        map.put("order_id", "");
        OkHttpUtil.getInstance().init(context).params(map).url(APIConfig.getHostUrl(APIConfig.DYNAMICCOMMENT)).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String s) {
                ParseUtils parseUtils = ParseUtils.ParseString(s);
                if (parseUtils.isSuccess()) {
                    LoadingUtils.getInstance().dismsiDialog();
                    Toast.makeText(context, "回复成功", Toast.LENGTH_LONG).show();
                    // After a reply succeeds, the reply list is reloaded from the server and the
                    // input dialog that sent the text is closed.
                    getDynamicCommtData(commetsBean.getId());
                    inPutCommentDialog.dismiss();
                } else {
                    if (!TextUtils.isEmpty(Lite.tableCache.readString(LiteCacheUserApi.USER_TOKEN))) {
                        Toast.makeText(context, parseUtils.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Called by the adapter after a reply is posted from a row, and reloads this comment's replies
     * so the new one appears.
     */
    @Override
    public void recommentsucess() {
        getDynamicCommtData(commetsBean.getId());
    }

    @Override
    public void priseCucess() {
        // Called by the adapter after a like in a row succeeds, and reloads the list so row counts
        // come from the server.
        getDynamicCommtData(commetsBean.getId());
    }

    /**
     * Callback the opening screen implements to refresh after a like on this comment succeeds.
     */
    public interface RefreshData {
        void commentRefesh();
    }

    /**
     * Must be called before the user can like the comment, because prise calls this listener on
     * success.
     */
    public void setOnRefreshData(RefreshData refreshData) {
        this.refreshData = refreshData;
    }
}
