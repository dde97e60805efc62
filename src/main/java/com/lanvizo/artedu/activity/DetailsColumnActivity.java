package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.consumer.OnLineGoodsDetailsActivity;
import com.lanvizo.artedu.adapter.GoodsDetailsListviewAdapter;
import com.lanvizo.artedu.bean.GoodsDetailsBean;
import com.lanvizo.artedu.utils.GlideUtils;

/**
 * 类描述（专栏详情）
 * <p>
 * Picture, name, introduction and the column's contents. Loading, collecting, sharing, comments
 * and buying are those of the online goods page. A content row opens that page with goodsType
 * "7", which hides its buy menu: contents are bought with the column.
 */
public class DetailsColumnActivity extends OnLineGoodsDetailsActivity {

    protected GoodsDetailsBean detailsBean; //最近一次加载的详情
    private ImageView mHeadImg;
    private TextView mName, mText, mDetail;
    private GoodsDetailsListviewAdapter contentAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_details_column);
        findViews();
    }

    /**
     * Reads the extras and looks up the views this page shares with the offline detail page.
     * Callers send the id as "goodsId" or "goodsID".
     */
    protected void findViews() {
        goodsID = getIntent().getStringExtra("goodsId");
        if (goodsID == null)
            goodsID = getIntent().getStringExtra("goodsID");
        progress = getIntent().getIntExtra("progress", 0);

        mAlphyLayout = findViewById(R.id.detail_alphy_layout);
        mAlphyback = findViewById(R.id.detail_alphy_back);
        mAlphTitle = findViewById(R.id.detail_alphy_title);
        mScrollLayout = findViewById(R.id.detail_scroll_layout);
        mHeadImg = findViewById(R.id.detail_head_img);
        // The list picture is shown until the details arrive.
        GlideUtils.setImage(this, getIntent().getStringExtra("imgUrl"), mHeadImg);
        mName = findViewById(R.id.detail_name);
        mText = findViewById(R.id.detail_text);
        mDetail = findViewById(R.id.detail_detail);
        mSpecialList = findViewById(R.id.detail_content_list);
        contentAdapter = new GoodsDetailsListviewAdapter(this, null);
        mSpecialList.setAdapter(contentAdapter);
        mCommentCount = findViewById(R.id.detail_comment_count);
        mCollection = findViewById(R.id.detail_collect);
        mShare = findViewById(R.id.detail_share);
        mNowBuy = findViewById(R.id.detail_buy);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSpecialList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(DetailsColumnActivity.this, OnLineGoodsDetailsActivity.class);
                intent.putExtra("goodsID", detailsBean.getSpecialContentList().get(position).getId() + "");
                intent.putExtra("goodsType", "7");
                startActivity(intent);
            }
        });
    }

    @Override
    public void updateView(GoodsDetailsBean bean) {
        detailsBean = bean;
        mCollection.setImageResource(bean.getCollectSign() == 1 ? R.mipmap.collection_default : R.mipmap.collection_true);
        if (bean.getImgUrl() != null && bean.getImgUrl().size() > 0) {
            GlideUtils.setImage(this, bean.getImgUrl().get(0).getUrl(), mHeadImg);
        }
        mName.setText(bean.getName());
        mText.setText(bean.getOtherInfo());
        if (bean.getDetail() != null)
            mDetail.setText(Html.fromHtml(bean.getDetail()));
        contentAdapter.refresh(bean.getSpecialContentList());
        if (bean.getComment_list() != null && bean.getComment_list().getInfo() != null) {
            mCommentCount.setText(bean.getComment_list().getInfo().size() + "条评论");
        }
        updateBuyState(bean);
    }
}
