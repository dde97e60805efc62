/*
 * Shows a share panel whose buttons send a ShareInfoBean to WeChat through WXUtils, with a second
 * row and a report button that change with flagView. initDialog inflates the layout, sizes the
 * window, sets visibility by flagView and wires the buttons. It runs from the two longer
 * constructors and again from setShareViewType, and each call replaces the content view. The
 * setters only change fields that the click handlers read when a button is pressed, so they work
 * whether called before or after initDialog. A WeChat button click picks a bean, sends it by its
 * share type and dismisses the dialog.
 */
package com.lanvizo.artedu.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.UserManagementActivity;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.lanvizo.artedu.view.DeleateCircleDialog;
import com.lanvizo.artedu.view.ReportDialog;
import com.lanvizo.artedu.wxapi.WXUtils;

public class ShareDialog extends Dialog {

    private Context context;
    private int width;
    /**
     * Passed to WXUtils.setWx_appId before each WeChat share, so both share buttons register the
     * same id.
     */
    private String wxKey = "YOUR_WX_APP_ID";//微信key
    /**
     * Picks the layout variant in initDialog: 0, 1 or 2; any other value leaves the visibility as
     * set in the layout file.
     */
    private int flagView = 0;
    /**
     * Default bean read by both WeChat buttons; setShareInfo replaces it, and the WX or friend
     * bean replaces it when that button's flag is set.
     */
    private ShareInfoBean shareInfoBean = new ShareInfoBean();
    private ShareInfoBean shareInfoBeanWX = new ShareInfoBean();
    private ShareInfoBean shareInfoBeanWXFriend = new ShareInfoBean();
    /**
     * Set to true by setWXShare and setWXFriendShare and never reset, so every later click of that
     * button swaps in its own bean.
     */
    private boolean onlyShareWX = false;
    private boolean onlyShareWXFriend = false;
    /**
     * Read only when flagView is 2: "1" turns the report button into a delete action and "0" into
     * a report action. It must be non-null then, and only the six-argument constructor sets it.
     */
    private String is_shield;
    private String art_id;
    private DeleateCircleDialog deleateCircleDialog;

    /**
     * This constructor and the cancelable one inflate no layout; call setShareViewType to build
     * the panel.
     */
    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, int theme, int width, int flagView) {
        super(context, theme);
        this.width = width;
        this.flagView = flagView;
        initDialog(context);

    }

    /**
     * is_shield and art_id are stored before initDialog because the flagView 2 branch reads them
     * while building the layout.
     */
    public ShareDialog(Context context, int theme, int width, int flagView, String is_shield, String art_id) {
        super(context, theme);
        this.width = width;
        this.flagView = flagView;
        this.is_shield = is_shield;
        this.art_id = art_id;
        this.context = context;
        initDialog(context);

    }


    public ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setShareInfo(ShareInfoBean shareInfoBean) {
        this.shareInfoBean = shareInfoBean;

    }

    /**
     * Re-inflates dialog_share_view and replaces the content view, so visibility and listeners are
     * rebuilt for the new flagView.
     */
    public void setShareViewType(int flagViews, Context contexts) {
        this.flagView = flagViews;
        this.initDialog(contexts);

    }

    public void setWXShare(ShareInfoBean shareInfoBeanWXs) {
        this.onlyShareWX = true;
        this.shareInfoBeanWX = shareInfoBeanWXs;

    }

    public void setWXFriendShare(ShareInfoBean shareInfoBeanWXFriends) {
        this.onlyShareWXFriend = true;
        this.shareInfoBeanWXFriend = shareInfoBeanWXFriends;

    }

    private void initDialog(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_view, null);

        this.setContentView(view);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // A width of 0 keeps the window's current width; the height always wraps the content.
        if (this.width != 0) {
            p.width = this.width;
        }
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        TextView shard_wx = (TextView) view.findViewById(R.id.shard_wx);
        TextView shard_wx_friend = (TextView) view.findViewById(R.id.shard_wx_friend);
        final TextView shard_report = (TextView) view.findViewById(R.id.shard_report);
        TextView shard_create_poster = (TextView) view.findViewById(R.id.share_create_poster);
        TextView shard_or_code = (TextView) view.findViewById(R.id.share_or_code);
        TextView shard_platform_friend = (TextView) view.findViewById(R.id.share_platform_friend);
        TextView shard_stance_view = (TextView) view.findViewById(R.id.share_stance_view);
        LinearLayout shard_second_view = (LinearLayout) view.findViewById(R.id.share_ll_second_view);

        // INVISIBLE hides these first-row buttons but keeps their space, while GONE removes the
        // whole second row.
        if (flagView == 0) {
            shard_platform_friend.setVisibility(View.INVISIBLE);
            shard_or_code.setVisibility(View.INVISIBLE);
            shard_create_poster.setVisibility(View.INVISIBLE);
            shard_second_view.setVisibility(View.GONE);

        } else if (flagView == 1) {
            shard_second_view.setVisibility(View.VISIBLE);
            shard_platform_friend.setVisibility(View.VISIBLE);
            shard_or_code.setVisibility(View.VISIBLE);
            shard_create_poster.setVisibility(View.VISIBLE);
            shard_report.setVisibility(View.GONE);
            shard_stance_view.setVisibility(View.INVISIBLE);

        } else if (flagView == 2) {
            shard_second_view.setVisibility(View.VISIBLE);
            shard_report.setVisibility(View.VISIBLE);

            // Any other value of is_shield leaves the report button with its layout text and no
            // click listener.
            if (is_shield.equals("1")) {
                shard_report.setText("删除");
                shard_report.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.deletecircle_img), null, null);
                shard_report.setTop(R.mipmap.or_code_icon);

                shard_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleateCircleDialog = new DeleateCircleDialog(context);

                        deleateCircleDialog.sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    }
                });

            } else if (is_shield.equals("0")) {
                shard_report.setText("举报");
                shard_report.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.mipmap.share_report_icon), null, null);

                shard_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ReportDialog(context).setdata(art_id);
                    }
                });

            }
        }

        shard_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat tap, as judged by ButtonFastpoint, returns before sharing, so the
                // same content is not sent twice.
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }

                WXUtils.getInstance(context).setWx_appId(wxKey);
                // The swap writes the shared shareInfoBean field, so the WX bean stays there
                // afterwards.
                if (onlyShareWX) {
                    shareInfoBean = shareInfoBeanWX;
                }
                // Share type 0 goes to shardForWx and type 1 to shardForWXImagePath; any other
                // type sends nothing but still dismisses. This button passes "0" as the second
                // argument.
                if (shareInfoBean.getShareType() == 0) {
                    WXUtils.getInstance(context).shardForWx(shareInfoBean, "0");
                } else if (shareInfoBean.getShareType() == 1) {
                    WXUtils.getInstance(context).shardForWXImagePath(shareInfoBean, "0");
                }

                dismiss();
            }
        });
        shard_wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                WXUtils.getInstance(context).setWx_appId(wxKey);
                if (onlyShareWXFriend) {
                    shareInfoBean = shareInfoBeanWXFriend;
                }
                // Same flow as the WeChat button, but it uses the friend bean and passes "1" as
                // the second argument to WXUtils.
                if (shareInfoBean.getShareType() == 0) {
                    WXUtils.getInstance(context).shardForWx(shareInfoBean, "1");
                } else if (shareInfoBean.getShareType() == 1) {
                    WXUtils.getInstance(context).shardForWXImagePath(shareInfoBean, "1");
                }
                dismiss();
            }
        });


        shard_create_poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        shard_or_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        shard_platform_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens UserManagementActivity with checkAllData set to "1", using the context
                // given to initDialog; the dialog stays open.
                Intent intent = new Intent(context, UserManagementActivity.class);
                intent.putExtra("checkAllData", "1");
                context.startActivity(intent);

            }
        });

    }
}
