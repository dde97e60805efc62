/*
 * Renders a home feed where each UserHomePageBean.InfoBean row picks a layout by its item type,
 * and convert dispatches on that type to an init method that fills the row. Most init methods
 * build a fresh nested RecyclerView adapter over the row's list and wire clicks that either show a
 * toast or start an activity, passing ids taken from the row's detail or list entries. Two fields
 * are shared by all rows: intent is rebuilt in each click handler, and mechanismAdapter is set
 * when a type 16 row binds. applyforJonIn is only called from that row's child clicks, and its
 * reply updates mechanismAdapter.
 */
package com.lanvizo.artedu.adapter.institution;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.AllcircleActivity;
import com.lanvizo.artedu.activity.DetailsCircleActivity;
import com.lanvizo.artedu.activity.DetailsDemandActivity;
import com.lanvizo.artedu.activity.DetailsInstitutionActivity;
import com.lanvizo.artedu.activity.PgcNewsActivity;
import com.lanvizo.artedu.activity.consumer.BrandInstitutionActivity;
import com.lanvizo.artedu.activity.institution.InstitutionJoinActivity;
import com.lanvizo.artedu.activity.institution.TodayHotCakesActivity;
import com.lanvizo.artedu.activity.teacher.DemandSquareActivity;
import com.lanvizo.artedu.adapter.consumer.BannerHotAdapter;
import com.lanvizo.artedu.adapter.consumer.HomePageUserListAdapter;
import com.lanvizo.artedu.adapter.consumer.UserHomeAdapter;
import com.lanvizo.artedu.adapter.teacher.HomeDemandSquareAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.UserHomePageBean;
import com.lanvizo.artedu.fragment.teacher.RecommendFragment;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GlideUtils;
import com.lanvizo.artedu.utils.LiteCacheUserApi;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.lanvizo.artedu.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tools.Lite;

public class InstitutionHomeAdapter extends BaseMultiItemQuickAdapter <UserHomePageBean.InfoBean,BaseViewHolder>{
    /**
     * Kept as a field rather than a local because applyforJonIn reads it again when the join reply
     * arrives, after initInsDemandSquare has returned.
     */
    private HomeDemandSquareAdapter mechanismAdapter;

    /**
     * Shared by every click handler; each handler assigns a new Intent before starting it, so no
     * extras carry over from an earlier click.
     */
    private Intent intent;

    private Context context;


    /**
     * The given list becomes the base adapter's data set. Types 3 and 15 share one layout, as do
     * 25 and 16, so their init methods look up the same view ids. Type 2 and every type mapped to
     * the zhanwei layout get no binding in convert and show their layout as inflated.
     */
    public InstitutionHomeAdapter(List<UserHomePageBean.InfoBean>mylist, Context context){
        super(mylist);
        this.context=context;
        addItemType(1,R.layout.layout_banner_user);//头顶广告
        addItemType(5,R.layout.layout_home_page_listen_test);//听戏
        addItemType(3,R.layout.layout_home_page_high_light);//行业动态
        addItemType(15,R.layout.layout_home_page_high_light);
        addItemType(25,R.layout.layout_home_page_brand_mechanism);//品牌机构
        addItemType(11,R.layout.layout_home_page_hot_circle);
        addItemType(16,R.layout.layout_home_page_brand_mechanism);//需求广场
        addItemType(26,R.layout.layout_home_page_user_list);
        addItemType(2,R.layout.layout_home_page_hot_today);
        addItemType(4,R.layout.layout_home_zhanwei);
        addItemType(6,R.layout.layout_home_zhanwei);
        addItemType(7,R.layout.layout_home_zhanwei);
        addItemType(8,R.layout.layout_home_zhanwei);
        addItemType(9,R.layout.layout_home_zhanwei);
        addItemType(10,R.layout.layout_home_zhanwei);
        addItemType(12,R.layout.layout_home_page_ad_bit);//广告位
        addItemType(13,R.layout.layout_home_zhanwei);
        addItemType(14,R.layout.layout_home_zhanwei);
        addItemType(17,R.layout.layout_home_zhanwei);
        addItemType(18,R.layout.layout_home_zhanwei);
        addItemType(19,R.layout.layout_home_zhanwei);
        addItemType(20,R.layout.layout_home_zhanwei);
        addItemType(21,R.layout.layout_home_zhanwei);
        addItemType(22,R.layout.layout_home_zhanwei);
        addItemType(23,R.layout.layout_home_zhanwei);
        addItemType(24,R.layout.layout_home_zhanwei);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        Log.e("aaa", "==============" + helper.getItemViewType());
        // Dispatches on the holder's view type, which is the item's type. A type with no case
        // here, such as 4 or 6, falls through and leaves the row unbound.
        switch (helper.getItemViewType()){
            case 1://banner
                initInsBanner(helper,item);
                break;
            case 5://听戏
                initInsListenTest(helper, item);
                break;
            case 11:
                initInsHotCircle(helper, item);
                break;
            case 26:
                initInsUser(helper, item);
                break;
            case 2:
                initHotToday(helper, item);
                break;
            case 3:
                initIndustryNews(helper, item);
                break;

            case 25://推荐机构
                initInsBrandMem(helper, item);
                break;
            case 12:
                initAdBit(helper, item);
                break;

            case 16:
                initInsDemandSquare(helper,item);
                break;
            case 15:
                initInsTodayHotCake(helper,item);
                break;

        }
    }
    /**
     * 头部轮播
     */
    private void initInsBanner(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        Banner banner = helper.getView(R.id.banner_home_page);
        //放图片地址的集合
        List<Integer> list_path = new ArrayList<>();
        // All three pages are the same bundled drawable. The list holds resource ids, which the
        // loader below passes to Glide as the load source.
        list_path.add(R.mipmap.image_head_teacher);
        list_path.add(R.mipmap.image_head_teacher);
        list_path.add(R.mipmap.image_head_teacher);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        //设置图片网址或地址的集合
        banner.setImages(list_path)
                .setDelayTime(2000)
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .start();
        //设置点击监听事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Every page opens InstitutionJoinActivity; the clicked position is not read.
                intent = new Intent(context, InstitutionJoinActivity.class);
                context.startActivity(intent);
            }
        });
    }
    /**
     * 品牌机构
     */

    private void initInsBrandMem(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        RecyclerView rvBrandMem=helper.getView(R.id.rl_hpb_mechanism);
       final List<UserHomePageBean.InfoBean.ListBean> mListBean = item.getList();
        // A new adapter is built over item.getList() on every bind, so a recycled row always shows
        // the current item's entries.
        HomeInstitutionBrandMemAdapter brandMemAdapter=new HomeInstitutionBrandMemAdapter(mListBean,context);

        rvBrandMem.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // Nested scrolling is turned off so the inner list does not take part in nested scrolling
        // and moves with the outer feed.
        rvBrandMem.setNestedScrollingEnabled(false);
        rvBrandMem.setAdapter(brandMemAdapter);
        brandMemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the first entry opens the detail screen, and it passes no extra naming the
                // entry; every other position opens the join screen.
                if (position==0) {
                    context.startActivity(new Intent(context, DetailsInstitutionActivity.class));
                }else {
                    context.startActivity(new Intent(context, InstitutionJoinActivity.class));
                }
            }
        });
        //更多
        helper.setOnClickListener(R.id.lin_hpb_mechanism_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, BrandInstitutionActivity.class);
                context.startActivity(intent);
            }
        });

    }

    private void initAdBit(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        ImageView ivBit=helper.getView(R.id.iv_hp_boutique_course_bottom);
        // Shows only the first list entry's image, so this row needs a non-empty list; with an
        // empty list get(0) throws IndexOutOfBoundsException.
        GlideUtils.setImage(context, item.getList().get(0).getImage_url(),ivBit);
        helper.setOnClickListener(R.id.iv_hp_boutique_course_bottom, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShort("广告位");
            }
        });
    }

    private void initInsHotCircle(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        RecyclerView rvHotCircle=helper.getView(R.id.rl_hp_hot_circle);
        final List<UserHomePageBean.InfoBean.ListBean> listHpHotCircle = item.getList();
        HomeInstitutionHotCircleAdapter hotCircleAdapter=new HomeInstitutionHotCircleAdapter(listHpHotCircle,context);
        // Hot circles are laid out three per grid row.
        rvHotCircle.setLayoutManager(new GridLayoutManager(context,3));
        rvHotCircle.setNestedScrollingEnabled(false);
        rvHotCircle.setAdapter(hotCircleAdapter);
        hotCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intent = new Intent(context, DetailsCircleActivity.class);
                    // The clicked entry's item_id is sent as group_id. The position indexes
                    // listHpHotCircle, which is the same list the inner adapter shows.
                    intent.putExtra("group_id", listHpHotCircle.get(position).getItem_id());
                context.startActivity(intent);
            }
        });
        //查看更多
        helper.setOnClickListener(R.id.lin_hp_hot_circle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, AllcircleActivity.class);
                context.startActivity(intent);
            }
        });
    }

    private void initInsUser(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        RecyclerView rvUserList=helper.getView(R.id.rl_hp_hot_circle_user);
        final List<UserHomePageBean.InfoBean.ListBean> mListBean = item.getList();
        HomePageUserListAdapter pageUserListAdapter=new HomePageUserListAdapter(mListBean,context);
        rvUserList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        rvUserList.setNestedScrollingEnabled(false);
        rvUserList.setAdapter(pageUserListAdapter);
        pageUserListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The toast shows the 0-based position, so a tap on the first user reads 0.
                ToastUtils.showShort("您点击了第"+position+"条");
            }
        });
    }

    private void initInsListenTest(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        RecyclerView bannerHot=helper.getView(R.id.rl_layout_banner_hot);
        // The two grid cells come from this fixed list, not from item, so the row looks the same
        // for every item it binds.
        List<String> list= new ArrayList<>();
        list.add("图片广告");
        list.add("限时购");
        BannerHotAdapter bannerHotAdapter=new BannerHotAdapter(list,context);
        bannerHot.setLayoutManager(new GridLayoutManager(context,2));
        bannerHot.setNestedScrollingEnabled(false);
        bannerHot.setAdapter(bannerHotAdapter);
        bannerHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the list order above, 0 for the first string and 1 for the
                // second. Any other position does nothing.
                switch (position){
                    case 0:
                        ToastUtils.showShort("图片广告");
                        break;
                    case 1:
                        ToastUtils.showShort("限时购");
                        break;
                }
            }
        });

    }
    /**
     * 机构-行业动态
     */
    private void initIndustryNews(BaseViewHolder helper, UserHomePageBean.InfoBean item){
        RecyclerView rvTodayHot=helper.getView(R.id.rl_hphl);
        TextView tvTitle=helper.getView(R.id.tv_hphl_title);
        // Both the title and the more link read item.getDetail(), so this row needs a detail
        // object.
        tvTitle.setText(item.getDetail().getTitle());
        final List<UserHomePageBean.InfoBean.ListBean> mListBean = item.getList();
        HomeIndustryNewsAdapter todayHotAdapter=new HomeIndustryNewsAdapter(mListBean,context);
        rvTodayHot.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        rvTodayHot.setNestedScrollingEnabled(false);
        rvTodayHot.setAdapter(todayHotAdapter);
        todayHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showShort("您点击了第"+position+"条");
            }
        });
        //查看更多
        helper.setOnClickListener(R.id.lin_hphl_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, PgcNewsActivity.class);
                // The detail id travels under UserHomeAdapter.INDEX_ID, the same key the other
                // more links in this adapter use.
                intent.putExtra(UserHomeAdapter.INDEX_ID,item.getDetail().getId() );
                context.startActivity(intent);


            }
        });
    }

    private void initInsTodayHotCake(BaseViewHolder helper, UserHomePageBean.InfoBean item) {

        List<UserHomePageBean.InfoBean.ListBean> list = item.getList();

        //标题
        TextView tvHotToday=helper.getView(R.id.tv_hphl_title);
        // Type 15 uses the same layout as type 3, so this method fills the same tv_hphl_title,
        // rl_hphl and lin_hphl_more views as initIndustryNews, but with a different inner adapter
        // and target screen.
        tvHotToday.setText(item.getDetail().getTitle());

        RecyclerView rvTodayHot=helper.getView(R.id.rl_hphl);

        // A new inner adapter is built on each bind from this item's list.
        HomeTodayHotCakesAdapter todayHotAdapter=new HomeTodayHotCakesAdapter(list,context);
        rvTodayHot.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        rvTodayHot.setNestedScrollingEnabled(false);
        rvTodayHot.setAdapter(todayHotAdapter);
        todayHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showShort("您点击了第"+position+"条");
            }
        });
        //查看更多
        helper.setOnClickListener(R.id.lin_hphl_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, TodayHotCakesActivity.class);
                intent.putExtra(UserHomeAdapter.INDEX_ID,item.getDetail().getId() );
                context.startActivity(intent);


            }
        });
        
    }

    /**
     * Type 2 rows are dispatched here and nothing is bound, so the hot_today layout stays as
     * inflated.
     */
    private void initHotToday(BaseViewHolder helper, UserHomePageBean.InfoBean item) {
        
    }

    private void initInsDemandSquare(BaseViewHolder helper, UserHomePageBean.InfoBean item) {

        RecyclerView rvDemandSquare=helper.getView(R.id.rl_hpb_mechanism);
        TextView tvTitle=helper.getView(R.id.tv_hpb_mechanism_title);
        tvTitle.setText(item.getDetail().getTitle());
        final List<UserHomePageBean.InfoBean.ListBean> list = item.getList();
        // Replaces the shared field on each bind. The child click handler below calls
        // applyforJonIn, and its reply updates this adapter.
        mechanismAdapter=new HomeDemandSquareAdapter(list,context);
            rvDemandSquare.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
            rvDemandSquare.setNestedScrollingEnabled(false);
            mechanismAdapter.bindToRecyclerView(rvDemandSquare);
            rvDemandSquare.setAdapter(mechanismAdapter);

        //点击
        mechanismAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean comes from the clicked adapter; its id and type become the extras under
                // the keys defined in RecommendFragment.
                UserHomePageBean.InfoBean.ListBean bean = (UserHomePageBean.InfoBean.ListBean) adapter.getItem(position);
                intent = new Intent(context, DetailsDemandActivity.class);
                intent.putExtra(RecommendFragment.DEMAND_ID,bean.getId());
                intent.putExtra(RecommendFragment.DEMAND_TYPE,bean.getType());
                context.startActivity(intent);

            }
        });
        //子项点击
        mechanismAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks index the captured list directly. This is the same list handed to
                // mechanismAdapter, so position picks the same bean.
                UserHomePageBean.InfoBean.ListBean bean=list.get(position);
                int appStatus=bean.getApplyStatus();
                switch (view.getId()){
                    case R.id.tv_itdehall_cancle:
                        //申请-取消
                        if (appStatus==6) {
                            ToastUtils.showShort("班级管理");
                        }else if (appStatus==1){
                            applyforJonIn(2,bean.getId(),position);
                        }else {
                            applyforJonIn(1,bean.getId(),position);
                        }
                        break;
                    case R.id.tv_itdehall_delete:
                        //删除
                        int delect = appStatus==3?1:0;
                        delect |=appStatus==4?1:0;
                        // For statuses 3 and 4 only a toast is shown; no request is sent.
                        if (delect != 0) {
                            ToastUtils.showShort("删除申请");
                        }
                    break;
                }

            }
        });
        //查看更多
        helper.setOnClickListener(R.id.lin_hpb_mechanism_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context,DemandSquareActivity.class);
                intent.putExtra(UserHomeAdapter.INDEX_ID,item.getDetail().getId() );
                context.startActivity(intent);

            }
        });


    }

    /**
     * 加入机构
     */
    private void applyforJonIn( int applyType, int id, int position){
        // A TreeMap keeps the request parameters sorted by key.
        TreeMap<String, Object> params = new TreeMap<>();
        String user_type = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        // Teachers send type 1 and organisations send type 2; any other user type sends no type
        // parameter. A null user type would throw NullPointerException at equals.
        if (user_type.equals(LiteCacheUserApi.USER_TYPE_TEACHER)) {
            params.put("type","1");
        }else if (user_type.equals(LiteCacheUserApi.USER_TYPE_ORGANIZATION)){
            params.put("type","2");
        }

        // applyType is 1 or 2 as chosen by the child click, and id is the clicked bean's id.
        params.put("applyType",applyType);
        params.put("id",id);
        // The row is refreshed only when the parsed response reports success. A failed call shows
        // a message; an unsuccessful response changes nothing and shows no message.
        OkHttpUtil.getInstance().init(context)
                .url(APIConfig.getJavaHostUrl(APIConfig.APPLYFORJONIN))
                .paramsObject(params)
                .build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils parseUtils = ParseUtils.ParseString(response);
                Log.i("response","parseUtils:"+response);
                if (parseUtils.isSuccess()) {
                    ToastUtils.showShort("申请成功");
                    // The position comes from the child click. The row's bean in the adapter held
                    // at the time the response arrives becomes applied (1) or cancelled (4), and
                    // the row is redrawn.
                    mechanismAdapter.getItem(position).setApplyStatus(applyType == 1 ? 1 : 4);
                    mechanismAdapter.notifyItemChanged(position);
                }
            }
            @Override
            public void onFaile(Exception e) {
                // The failure toast shows the exception's message text.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}
