/*
 * A gift picker. The bottom grid holds three fixed gifts and the top grid holds the gifts chosen
 * so far. Tapping a bottom gift raises its count and adds it to the selection once. The delete
 * control on a top item sets its count to zero and drops it. The send button hands the selection
 * to the registered listener and closes the popup. Both grids share the same gift objects, so a
 * count changed through one list shows through the other. setOnPriceClickListener must be called
 * before the send button is tapped, because the tap calls the listener directly.
 */
package com.lanvizo.artedu.dialog.consumer;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.GiftAdapter;
import com.lanvizo.artedu.adapter.GiftBiaoQianAdapter;
import com.lanvizo.artedu.bean.consumer.StudentClassBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 赠送礼物弹框
 */

public class UserGiftImagePop extends BasePopupWindow {

    private final RecyclerView recycTop;
    private final RecyclerView recycBottom;
    private final Button butGift;
    private Context context;
    private final GiftBiaoQianAdapter biaoQianAdapter;
    int num = 1;
    int num1 = 1;
    int num2 = 1;

    /**
     * Receives the selection when the send button is tapped; each gift's count tells how many
     * times it was tapped.
     */
    public interface OnZengListener {
        void getListData(List<StudentClassBean.InfoBean.LessonListBean.GiftBean> giftBeans);
    }

    private OnZengListener listener;

    List<StudentClassBean.InfoBean.LessonListBean.GiftBean> imageList;

    public UserGiftImagePop(final Context context) {
        super(context);
        this.context = context;
        recycTop = (RecyclerView) findViewById(R.id.recyc_pop_eva_top);
        recycBottom = (RecyclerView) findViewById(R.id.recyc_pop_eva_bottom);
        butGift = (Button) findViewById(R.id.but_pop_eva_gift);

        // The selection list is captured by the three listeners below, and the listener receives
        // this same list object.
        final List<StudentClassBean.InfoBean.LessonListBean.GiftBean> topList = new ArrayList<>();
        imageList= new ArrayList<>();
        StudentClassBean.InfoBean.LessonListBean.GiftBean giftBean = new StudentClassBean.InfoBean.LessonListBean.GiftBean();
        StudentClassBean.InfoBean.LessonListBean.GiftBean giftBean1 = new StudentClassBean.InfoBean.LessonListBean.GiftBean();
        StudentClassBean.InfoBean.LessonListBean.GiftBean giftBean2 = new StudentClassBean.InfoBean.LessonListBean.GiftBean();

        giftBean.setName("666");
        giftBean.setImg("gift_666");
        // The three gifts, with ids 1, 5 and 6, are fixed here and not loaded from anywhere.
        giftBean.setId(1);
        giftBean1.setName("好老师");
        giftBean1.setImg("haolaoshi");
        giftBean1.setId(5);
        giftBean2.setName("鲜花");
        giftBean2.setImg("xianhua");
        giftBean2.setId(6);
        imageList.add(giftBean);
        imageList.add(giftBean1);
        imageList.add(giftBean2);

        recycBottom.setLayoutManager(new GridLayoutManager(context,3));
        GiftAdapter giftAdapter = new GiftAdapter((List) imageList,context,false);
        recycBottom.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For example, tapping the id-6 gift twice raises its count by 2, and the
                // selection still holds it only once.
                StudentClassBean.InfoBean.LessonListBean.GiftBean giftBean = (StudentClassBean.InfoBean.LessonListBean.GiftBean) adapter.getItem(position);
                int cnt = giftBean.getCnt();
                giftBean.setCnt(cnt+1);
                if (!topList.contains(giftBean)){
                    topList.add(giftBean);
                }
                if (biaoQianAdapter!=null){
                    biaoQianAdapter.notifyDataSetChanged();
                }
            }

        });

        recycTop.setLayoutManager(new GridLayoutManager(context,2));
        biaoQianAdapter = new GiftBiaoQianAdapter((List) topList);
        biaoQianAdapter.bindToRecyclerView(recycTop);
        recycTop.setAdapter(biaoQianAdapter);
        biaoQianAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_item_pgi_top_delete:
                        // Setting the count to zero before removal means that picking the same
                        // gift again starts counting from 1.
                        StudentClassBean.InfoBean.LessonListBean.GiftBean giftBean = topList.get(position);
                        giftBean.setCnt(0);
                        topList.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        butGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the live selection list; the gifts keep their counts, so it
                // can read how many of each were chosen.
                listener.getListData(topList);
                dismiss();
            }
        });
    }

    /**
     * Null means no view is set up as a tap-to-dismiss target.
     */
    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_evaluation_gift_image);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    public void setOnPriceClickListener(OnZengListener onPriceClickListener) {
        this.listener = onPriceClickListener;
    }
}
