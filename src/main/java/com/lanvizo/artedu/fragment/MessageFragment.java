/*
 * Shows the user's messages as a paged list loaded from the server, lets each row be deleted, and
 * opens a detail screen for a tapped row based on its message_type or jump_type. The network
 * callbacks and the listeners share three fields: num, pageCount and dateList. initData requests
 * page num. On success it clears dateList when page 1 arrives, appends the returned rows and moves
 * num forward. Pull-to-refresh sets num back to 1 before loading, while load-more and each
 * visibility change fetch the page after the last one that returned rows. Deleting a row removes
 * it from the list only after the server reports success.
 */
package com.lanvizo.artedu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.DetailsDynamicActivity;
import com.lanvizo.artedu.activity.GoodsDetailsH5Activity;
import com.lanvizo.artedu.activity.HomeActivity;
import com.lanvizo.artedu.activity.InTheTeacherActivity;
import com.lanvizo.artedu.activity.MakeUpLessonsActivity;
import com.lanvizo.artedu.activity.teacher.TeacherCourseDetailActivity;
import com.lanvizo.artedu.adapter.MessageAdapter;
import com.lanvizo.artedu.bean.InstitutionSelectArrangeBean;
import com.lanvizo.artedu.bean.institution.InstitutionAndTeacherScheduleBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.ProduceBean;
import com.lanvizo.artedu.bean.UserMessageBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ButtonFastpoint;
import com.lanvizo.artedu.utils.OkHttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends FastBaseFragment, which supplies the page lifecycle this fragment overrides for loading
 * on creation and on visibility.
 */
public class MessageFragment extends FastBaseFragment {
    private View view;
    private TextView mNodataToast;
    private SmartRefreshLayout mFrefresh;
    private MessageAdapter adapter;
    /**
     * Rows shown by the adapter; it is passed to the adapter in initView and changed in place by
     * the load and delete callbacks, each followed by updateAdapter.
     */
    private ArrayList<UserMessageBean> dateList = new ArrayList<>();
    private ListView mList;
    //跳转机构页面的bean
    private InstitutionSelectArrangeBean.InfoBean classData;
    private ProduceBean produceBean;
    /**
     * Next page to request, starting at 1; it moves forward only after a page returns at least one
     * row, so an empty or failed page is asked for again next time.
     */
    private int num = 1;
    /**
     * Read from the response's "count" field and compared with the requested page number to decide
     * whether load-more stays enabled.
     */
    private int pageCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, container, false);
        initView();
        // Loads at once only if the page is already marked visible; otherwise the first load waits
        // for setUserVisibleHint.
        if (getUserVisibleHint()) {
            initData();
        }
        // Must run after initView, because it uses the adapter and refresh layout that initView
        // creates.
        initListener();
        return view;
    }

    private void initListener() {
        // Each row's delete action hands its bean to deleteMessage, which removes the row only if
        // the server reports success.
        adapter.setOnclickDeleteListener(new MessageAdapter.OnclickDelete() {
            @Override
            public void delete(UserMessageBean data) {
                deleteMessage(data);
            }
        });
        adapter.setOnLayoutclickListener(new MessageAdapter.OnLayoutclick() {
            @Override
            public void clickLayout(UserMessageBean data, int position) {
                // The row's status is set to "1" and redrawn before the double-click check, so a
                // fast second tap still updates the row even though it does not open anything.
                dateList.get(position).setStatus("1");
                adapter.notifyDataSetChanged();
                final UserMessageBean messgeBean = dateList.get(position);
                // A tap too soon after the previous one stops here without navigating.
                if (ButtonFastpoint.isFastDoubleClick()) {
                    return;
                }
                judgeIntentDetails(messgeBean);
            }
        });
        mFrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests num, which already points one past the last page that
                // returned rows.
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset the page; the list is cleared when page 1 arrives, so page 1 replaces the
                // old items instead of being appended to them.
                num = 1;
                initData();
            }

        });

    }

    /**
     * 判断动态详情
     * (message_type 为 1-4 时打开动态详情，否则按 jump_type 跳转)
     */
    private void judgeIntentDetails(final UserMessageBean messgeBean) {
        // Stays -1 when message_type is not "1" to "4", which sends the tap to the default branch.
        int type = -1;

        // Example: message_type "2" gives type 1 and opens DetailsDynamicActivity; "7" leaves type
        // -1 and falls through to judgeIntentLesson.
        switch (messgeBean.getMessage_type()) {
            case "1":
                type = 0;
                break;
            case "2":
                type = 1;
                break;
            case "3":
                type = 2;
                break;
            case "4":
                type = 3;
                break;
        }
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
                Intent mIntent = new Intent(getActivity(), DetailsDynamicActivity.class);
                // Concatenating with "" turns the id values into String extras.
                mIntent.putExtra("dynamicId", messgeBean.getSkip_id() + "");
                mIntent.putExtra("commentid", messgeBean.getSkip_son_id() + "");
                mIntent.putExtra("source_type", "1");
                mIntent.putExtra("message_type", messgeBean.getMessage_type() + "");
                mIntent.putExtra("name", messgeBean.getContent() + "");
                startActivity(mIntent);
                break;
            default:
                judgeIntentLesson(messgeBean);

        }
    }

    /**
     * 判断跳转 jump_type
     * (1：回到首页，2-5：打开对应的课程或商品页面)
     */
    private void judgeIntentLesson(UserMessageBean messgeBean) {
        Intent intent = new Intent();
        // A message without jump_type does nothing when tapped.
        if (messgeBean.getJump_type() == null) {
            return;
        }
        switch (messgeBean.getJump_type()) {
            case "1":
                // Jump type 1 sets HOME_SHOW_SCHEDULE as the result of the hosting activity and
                // finishes it, leaving the follow-up to whichever activity receives that result.
                getActivity().setResult(HomeActivity.HOME_SHOW_SCHEDULE);
                getActivity().finish();
                break;
            case "2":
                // Types 2 to 5 send the same extras: skip_id as the class code and product id, and
                // skip_son_id as the lesson arrange code. Only the target activity differs, and
                // type 2 also adds a schedule bean.
                intent.setClass(getActivity(), TeacherCourseDetailActivity.class);
                classData = new InstitutionSelectArrangeBean.InfoBean();
                produceBean = new ProduceBean();
                produceBean.setId(messgeBean.getSkip_id());
                classData.setClazzCode(messgeBean.getSkip_id());
                classData.setLessonArrangeCode(messgeBean.getSkip_son_id());
                intent.putExtra("InstitutionSelectArrangeBean", classData);
                intent.putExtra("produceBean", produceBean);
                // The class detail reads the class and lesson under this key and bean type.
                InstitutionAndTeacherScheduleBean schedule = new InstitutionAndTeacherScheduleBean();
                schedule.setClazzCode(messgeBean.getSkip_id());
                schedule.setLessonArrangeCode(messgeBean.getSkip_son_id());
                intent.putExtra("InstitutionAndTeacherScheduleBean", schedule);
                startActivity(intent);
                break;
            case "3":
                intent.setClass(getActivity(), MakeUpLessonsActivity.class);
                classData = new InstitutionSelectArrangeBean.InfoBean();
                produceBean = new ProduceBean();
                produceBean.setId(messgeBean.getSkip_id());
                classData.setClazzCode(messgeBean.getSkip_id());
                classData.setLessonArrangeCode(messgeBean.getSkip_son_id());
                intent.putExtra("InstitutionSelectArrangeBean", classData);
                intent.putExtra("produceBean", produceBean);
                startActivity(intent);
                break;
            case "4":
                intent.setClass(getActivity(), InTheTeacherActivity.class);
                classData = new InstitutionSelectArrangeBean.InfoBean();
                produceBean = new ProduceBean();
                produceBean.setId(messgeBean.getSkip_id());
                classData.setClazzCode(messgeBean.getSkip_id());
                classData.setLessonArrangeCode(messgeBean.getSkip_son_id());
                intent.putExtra("InstitutionSelectArrangeBean", classData);
                intent.putExtra("produceBean", produceBean);
                startActivity(intent);
                break;
            case "5":
                intent.setClass(getActivity(), GoodsDetailsH5Activity.class);
                classData = new InstitutionSelectArrangeBean.InfoBean();
                produceBean = new ProduceBean();
                produceBean.setId(messgeBean.getSkip_id());
                classData.setClazzCode(messgeBean.getSkip_id());
                classData.setLessonArrangeCode(messgeBean.getSkip_son_id());
                intent.putExtra("InstitutionSelectArrangeBean", classData);
                intent.putExtra("produceBean", produceBean);
                startActivity(intent);
                break;

        }

    }

    @SuppressWarnings("AlibabaSwitchStatement")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every time the page becomes visible, the next page is requested and appended. The list
        // is cleared only when page 1 arrives.
        if (isVisibleToUser && isVisible()) {
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        mNodataToast = findViewId(R.id.no_data_toast);
        mFrefresh = findViewId(R.id.msg_refresh);
        // Load-more starts enabled, and initData turns it off once the last page, or a page with
        // no rows, arrives.
        mFrefresh.setEnableLoadMore(true);
        mList =  findViewId(R.id.msg_list_content);
        // The adapter gets two layouts, one for the message row and one for its delete action,
        // plus the shared dateList.
        adapter = new MessageAdapter(getActivity(), R.layout.item_msg_layout, R.layout.item_delete, dateList);
        mList.setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewId(int id) {
        // The caller's target type decides T through an unchecked cast, so a wrong type fails with
        // ClassCastException where the result is assigned; view must already be inflated.
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("AlibabaPreferToPreciseThrows")
    private void initData() {
        final TreeMap<String, Object> map = new TreeMap<>();
        // The requested page is kept in page; num moves to the following page only after that
        // page's items have been added.
        final int page = num;
        // The page number is sent as "p"; page is captured as a final local so the callback
        // compares against the page actually requested, not a later value of num.
        map.put("p", page);
        OkHttpUtil.getInstance().init(getActivity()).paramsObject(map).url(APIConfig.getHostUrl(APIConfig.MESSAGE_LSIT)).
                build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                // Only a response that parses as successful changes the list, but
                // closeHeaderOrFooter below runs in every case, which stops the refresh or
                // load-more indicator.
                ParseUtils utils = ParseUtils.ParseString(response);
                if (utils.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(utils.getData());
                        String list = jsonObject.getString("list");
                        pageCount = jsonObject.getInt("count");
                        // The TypeReference keeps the generic element type, so fastjson builds
                        // UserMessageBean objects rather than plain maps.
                        ArrayList<UserMessageBean> resultsBean  =   JSON.parseObject(list,new TypeReference<ArrayList<UserMessageBean>>(){});
                        if (page == 1) {
                            // Clearing here rather than in onRefresh keeps the old rows on screen
                            // until the new first page has arrived.
                            dateList.clear();
                            adapter.updateAdapter(dateList);
                        }
                        // A null or empty list disables load-more; the no-data text is shown and
                        // the list hidden only when no messages remain.
                        if (resultsBean != null && resultsBean.size() > 0) {
                            mNodataToast.setVisibility(View.GONE);
                            mFrefresh.setVisibility(View.VISIBLE);
                            dateList.addAll(resultsBean);
                            adapter.updateAdapter(dateList);
                            num = page + 1;
                            // Example: with count 3, page 3 returning rows sets num to 4 and
                            // disables load-more, while page 2 sets num to 3 and leaves load-more
                            // enabled.
                            if (page >= pageCount) {
                                mFrefresh.setEnableLoadMore(false);
                            } else {
                                mFrefresh.setEnableLoadMore(true);
                            }
                        } else {
                            mFrefresh.setEnableLoadMore(false);
                            if (dateList.isEmpty()) {
                                mNodataToast.setVisibility(View.VISIBLE);
                                mFrefresh.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                mFrefresh.closeHeaderOrFooter();
            }

            @Override
            public void onFaile(Exception eors) {
                // A network failure only closes the indicator; num is unchanged, so the next load
                // asks for the same page.
                mFrefresh.closeHeaderOrFooter();
            }
        });
    }

    /**
     * 删除消息
     */
    public void deleteMessage(final UserMessageBean data) {
        final TreeMap<String, String> map = new TreeMap<>();
        // The message id is sent through params as a string map, unlike the object map initData
        // uses.
        map.put("id", data.getId());
        OkHttpUtil.getInstance().init(getActivity()).url(APIConfig.getHostUrl(APIConfig.DELETE_MESSAGE_LSIT)).
                params(map).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                ParseUtils utils = ParseUtils.ParseString(response);
                if (utils.isSuccess()) {
                    // ArrayList.remove(Object) drops the first element equal to the tapped bean
                    // according to its equals method.
                    dateList.remove(data);
                    adapter.updateAdapter(dateList);
                    // The server's message is shown whether or not the delete succeeded; only on
                    // success is the row removed.
                    Toast.makeText(getActivity(), utils.getMessage() + "", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), utils.getMessage() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaile(Exception eors) {

            }
        });
    }
}
