/*
 * Lets the user pick gifts and quantities in a popup and returns the picks through a callback.
 * Three fixed gifts fill a three-column grid at the bottom. Each tap raises that gift's count and
 * adds the gift once to a shared selection list, which a two-column grid at the top displays.
 * Deleting from the top resets the gift's count and removes it, and the gift button passes the
 * selection list to the listener and closes the popup.
 */
package com.lanvizo.artedu.dialog;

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
import com.lanvizo.artedu.bean.StudentClassBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 礼品
 */
public class GiftImagePop extends BasePopupWindow {


    private final RecyclerView recycTop;
    private final RecyclerView recycBottom;
    private final Button butGift;
    private Context context;
    private final GiftBiaoQianAdapter biaoQianAdapter;
    /**
     * Set through setOnPriceClickListener; the gift button calls it without a null check, so it
     * must be set before the popup's button can be tapped.
     */
    private OnZengListener listener;
    List<StudentClassBean.LessonListBean.GiftBean> imageList;
    int num = 1;
    int num1 = 1;
    int num2 = 1;

    /**
     * 回调
     */
    public interface OnZengListener{
        void getListData(List<StudentClassBean.LessonListBean.GiftBean> GiftList);
    }

    public GiftImagePop(Context context) {
        super(context);
        this.context = context;
        recycTop = findViewById(R.id.recyc_pop_eva_top);
        recycBottom = findViewById(R.id.recyc_pop_eva_bottom);
        butGift = findViewById(R.id.but_pop_eva_gift);

        // One selection list is shared by both click handlers and the top adapter. The adapter is
        // built on this same list object, so changing this list and then calling
        // notifyDataSetChanged is what updates the top grid.
        List<StudentClassBean.LessonListBean.GiftBean> topList = new ArrayList<>();


        // The gift ids 2, 3 and 4 and the image names are fixed here. The same GiftBean objects
        // back the bottom grid and, once tapped, the top list, so a count set on one object is
        // seen in both places.
        imageList = new ArrayList<>();
        StudentClassBean.LessonListBean.GiftBean giftBean1 = new StudentClassBean.LessonListBean.GiftBean();
        StudentClassBean.LessonListBean.GiftBean giftBean2 = new StudentClassBean.LessonListBean.GiftBean();
        StudentClassBean.LessonListBean.GiftBean giftBean3 = new StudentClassBean.LessonListBean.GiftBean();
        giftBean1.setName("点赞");
        giftBean1.setImg("dianzan");
        giftBean1.setId(2);
        giftBean2.setName("小红花");
        giftBean2.setImg("xiaohonghua");
        giftBean2.setId(3);
        giftBean3.setName("吻");
        giftBean3.setImg("weng");
        giftBean3.setId(4);
        imageList.add(giftBean1);
        imageList.add(giftBean2);
        imageList.add(giftBean3);

        recycBottom.setLayoutManager(new GridLayoutManager(context, 3));
        final GiftAdapter giftAdapter = new GiftAdapter(imageList, context, false);
        recycBottom.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Counts live on the GiftBean itself. Example: tapping the second gift twice
                // raises its count by one on each tap, but adds it to topList only on the first
                // tap, because contains finds it the second time; the top grid shows one entry
                // with the higher count.
                StudentClassBean.LessonListBean.GiftBean itemBean = (StudentClassBean.LessonListBean.GiftBean) adapter.getItem(position);
                int cnt = itemBean.getCnt();
                itemBean.setCnt(++cnt);
                if (!topList.contains(itemBean)) {
                    topList.add(itemBean);
                }
                // biaoQianAdapter is assigned further down in the constructor, after this listener
                // is registered; the check guards any call made while it is still null.
                if (biaoQianAdapter != null) {
                    biaoQianAdapter.notifyDataSetChanged();
                }
            }
        });


        recycTop.setLayoutManager(new GridLayoutManager(context, 2));
        biaoQianAdapter = new GiftBiaoQianAdapter(topList);
        biaoQianAdapter.bindToRecyclerView(recycTop);
        recycTop.setAdapter(biaoQianAdapter);

        biaoQianAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_item_pgi_top_delete:
                        // The count is reset before removal so that picking the gift again from
                        // the bottom grid counts up from zero rather than from the old total.
                        topList.get(position).setCnt(0);
                        topList.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        butGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The live topList is passed, not a copy, and the popup is dismissed right after.
                listener.getListData(topList);
                dismiss();
            }
        });
    }




    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_evaluation_gift_image);
    }


    /**
     * 添加点击事件
     */
    public void setOnPriceClickListener(OnZengListener listener) {
        this.listener = listener;
    }

    @Override
    public View initAnimaView() {
        return null;
    }

}
