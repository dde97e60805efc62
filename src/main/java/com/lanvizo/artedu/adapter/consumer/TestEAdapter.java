/*
 * Binds test entries to item_acti_test rows with the name, the test count and a cover image. It
 * also wires each row's share button to a ShareDialog shown at the bottom of the screen. The
 * dialog is built again on every tap and sized with the screen width from YsbApplication. It is
 * given a ShareInfoBean whose link carries the test's id, with the test name as the title and a
 * fixed invitation text as the content.
 */
package com.lanvizo.artedu.adapter.consumer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.YsbApplication;
import com.lanvizo.artedu.bean.ShareInfoBean;
import com.lanvizo.artedu.bean.TestEBean;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.ShareDialog;

import java.util.List;

public class TestEAdapter extends BaseQuickAdapter<TestEBean.InfoBean,BaseViewHolder> {

    private Context context;
    public TestEAdapter(@Nullable List<TestEBean.InfoBean> data, Context context) {
        super(R.layout.item_acti_test, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TestEBean.InfoBean item) {

        // The count is placed inside the label, so 12 shows as "已有12测试过".
        helper.setText(R.id.iv_item_acti_test_see,"已有"+item.getTest_count()+"测试过");
        helper.setText(R.id.iv_item_acti_test_title,item.getName());
        ImageView iv_item_acti_test = helper.getView(R.id.iv_item_acti_test);
        GlideUtils.setArteImage(context,item.getImage_url(),iv_item_acti_test,20);
        // item is final, so the listener shares the entry bound in this call. When the row is
        // recycled, convert runs again and replaces the listener with one for the new entry.
        helper.setOnClickListener(R.id.iv_item_acti_test_zhuan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int phoneWidth = YsbApplication.getPhoneWidth();
                // A new dialog is made on each tap, using the share_dialog style and the current
                // phone width.
                ShareDialog shareDialog = new ShareDialog(context, R.style.share_dialog, phoneWidth, 0);
                shareDialog.setCanceledOnTouchOutside(true);
                Window dialogWindow = shareDialog.getWindow();
                // Bottom gravity on the dialog's window pins the dialog to the bottom edge of the
                // screen.
                dialogWindow.setGravity(Gravity.BOTTOM);
                //设置分享内容
                ShareInfoBean shareInfoBean = new ShareInfoBean();
                //设置分享的url
                shareInfoBean.setShareUrl("http://www.share-host.example/app-h5/#/testquestion?shareType=2&testId="+item.getId());
                //分享标题
                shareInfoBean.setShareName(item.getName());
                //分享内容
                shareInfoBean.setShareContent("艺乐园邀请您来看");
                // The share content is handed over before show, and the link's testId comes from
                // this row's item id.
                shareDialog.setShareInfo(shareInfoBean);
                shareDialog.show();
            }
        });


    }
}
