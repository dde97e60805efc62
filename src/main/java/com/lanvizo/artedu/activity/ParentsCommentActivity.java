/*
 * Lists parents' comments for a goods item that another screen put into the Lite table cache under
 * "commentlist". onCreate reads that GoodsDetailsBean before initview runs. initview builds the
 * list only when the bean holds at least one comment; otherwise the RecyclerView has no adapter
 * and shows nothing.
 */
package com.lanvizo.artedu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.CommentListAdapter;
import com.lanvizo.artedu.bean.GoodsDetailsBean;
import com.lanvizo.artedu.utils.TitleCommonLayout;

import tools.Lite;

public class ParentsCommentActivity extends YsbBaseActivity {
    private TitleCommonLayout titleCommonLayout;
    private RecyclerView mListContent;
    private GoodsDetailsBean goodsDetailsBean;
    CommentListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.parentcomment_layout);
        goodsDetailsBean = (GoodsDetailsBean) Lite.tableCache.readObject("commentlist");
        initview();
    }

    private void initview() {
        titleCommonLayout = findViewById(R.id.titleCommonLayout);
        titleCommonLayout.setCenterText(true, "家长评论");
        mListContent = findViewById(R.id.online_details_comments_list);
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView itself does
        // not scroll vertically.
        LinearLayoutManager commentsLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mListContent.setLayoutManager(commentsLayoutManager);
        // Each link of the chain is checked for null before the next call, so a missing bean,
        // comment list or info list, or an empty info list, skips the adapter without throwing.
        if (goodsDetailsBean != null && goodsDetailsBean.getComment_list() != null &&
                goodsDetailsBean.getComment_list().getInfo() != null && goodsDetailsBean.getComment_list().getInfo().size() > 0) {
            adapter = new CommentListAdapter(this, goodsDetailsBean.getComment_list().getInfo());
            mListContent.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cached entry is removed when the screen closes, so the caller must store it again
        // before each launch; a screen recreated after rotation still reads it.
        if (isFinishing()) {
            Lite.tableCache.deleteValue("commentlist");
        }
    }
}
