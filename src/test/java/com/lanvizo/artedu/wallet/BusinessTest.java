/*
 * Robolectric tests for the partner dashboard, its income, statistics and user screens, and the
 * dashboard tab shown inside a fragment. Tests sign in as a partner, add server rows where needed,
 * then check totals, card prices and list rows. The chart is a WebView page: the app loads it,
 * then passes its data as a javascript: URL, which series reads back as JSON.
 */
package com.lanvizo.artedu.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.activity.BusinessManageActivity;
import com.lanvizo.artedu.activity.GrowingIncomeActivity;
import com.lanvizo.artedu.activity.KnowledgeActivity;
import com.lanvizo.artedu.activity.UserManagementActivity;
import com.lanvizo.artedu.fragment.BusinessManageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BusinessTest extends WalletScreens {

    @Test
    public void dashboardShowsTotalsAndHandsTheChartItsSeries() throws Exception {
        signIn("13800000003");
        // A contact owned by user 3 dated now, so it counts in the latest day and latest month of
        // the chart.
        server.table("contacts").add(JSON.parseObject("{\"owner_id\":\"3\",\"user_id\":\"2\",\"typeid\":\"1\",\"item_id\":\"101\",\"ctime\":\""
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\"}"));
        Activity dashboard = Robolectric.buildActivity(BusinessManageActivity.class).setup().get();
        WebView chart = dashboard.findViewById(R.id.broken_line_webview);
        // The chart page must be loaded before its data can be handed over.
        waitFor(() -> "file:///android_asset/echart/demo.html".equals(shadowOf(chart).getLastLoadedUrl()));
        assertEquals("84.00", text(dashboard, R.id.balance_tv));
        assertEquals("129.90", text(dashboard, R.id.allthaw));
        assertEquals("36.00", text(dashboard, R.id.nothaw_tv));
        assertEquals("美乐合伙人", text(dashboard, R.id.idtype_tv));
        RecyclerView cards = dashboard.findViewById(R.id.manager_recycleview);
        assertEquals(6, cards.getAdapter().getItemCount());
        // Each card reads its price; the free one is given, not shared.
        StringBuilder read = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // Each card is built and bound directly, not laid out, so all six are read whatever
            // the screen size.
            RecyclerView.ViewHolder card = cards.getAdapter().createViewHolder(cards, 0);
            cards.getAdapter().bindViewHolder(card, i);
            read.append(text(card.itemView, R.id.price_tv)).append(text(card.itemView, R.id.share_friend)).append(' ');
        }
        // Each card adds its price and share label; the free card reads "送好友", a paid one "分享好友",
        // and no card may lack either text.
        assertTrue(read.toString(), read.toString().contains("￥0.00送好友") && read.toString().contains("￥980.00分享好友") && !read.toString().contains("null"));
        JSONObject week = series(chart);
        assertEquals(7, week.getJSONArray("xAxisData").size());
        // Two series of seven days; the contact added above is the 1 in the last (today) slot of
        // the second.
        assertEquals("[[0,0,0,0,0,0,0],[0,0,0,0,0,0,1]]", week.getString("seriesData"));

        // The half-year button reloads the chart page with six months of data.
        dashboard.findViewById(R.id.halfyear_btn).performClick();
        waitFor(() -> shadowOf(chart).getLastLoadedUrl().startsWith("file:"));
        JSONArray months = series(chart).getJSONArray("seriesData");
        // In the second series the new contact lands in the last of the six months.
        assertEquals("[0,0,0,0,0,1]", months.getString(1));
    }

    @Test
    public void growthIncomeByMonthAndInAll() throws Exception {
        signIn("13800000003");
        Activity dashboard = Robolectric.buildActivity(BusinessManageActivity.class).setup().get();
        dashboard.findViewById(R.id.growing_income_lin).performClick();
        Activity income = next(dashboard);
        RecyclerView list = income.findViewById(R.id.growincome_recycleview);
        // Before a month is chosen the income list shows its empty view and a total of 0.
        waitFor(() -> income.findViewById(R.id.nodata_lin).getVisibility() == View.VISIBLE);
        assertEquals("0", text(income, R.id.growincomeall_tv));

        income.findViewById(R.id.data_tv).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here: 6 is July, shown as "2019-7".
        picker.updateDate(2019, 6, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2019-7", text(income, R.id.data_tv));
        assertEquals("45.90", text(income, R.id.growincomeall_tv));
        assertEquals("36.00", text(income, R.id.twoLevelIncome_tv));

        // View all drops the month filter: three rows and a total of 165.90.
        income.findViewById(R.id.toviewall_tv).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("165.90", text(income, R.id.growincomeall_tv));
        // A manual measure and layout create child views, so getChildAt(1) returns the second
        // bound row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("[冻结]二级收益", text(list.getChildAt(1), R.id.income_typetv));
    }

    @Test
    public void statisticsAndUsersFromTheDashboard() throws Exception {
        signIn("13800000003");
        Activity dashboard = Robolectric.buildActivity(BusinessManageActivity.class).setup().get();
        dashboard.findViewById(R.id.dataStatistics_lin).performClick();
        Activity stats = next(dashboard);
        ListView shares = stats.findViewById(R.id.data_sta_content);
        waitFor(() -> shares.getAdapter().getCount() == 2);
        View first = shares.getAdapter().getView(0, null, shares);
        assertEquals("少儿素描基础", text(first, R.id.item_data_sta_title));
        // The first shared course has been scanned twice and led to one sign-up.
        assertEquals("已扫码：2", text(first, R.id.item_data_sta_has_scan));
        assertEquals("已报名：1", text(first, R.id.item_data_sta_apply));

        dashboard.findViewById(R.id.usermanager_lin).performClick();
        Activity users = next(dashboard);
        ListView fresh = users.findViewById(R.id.new_user_content);
        waitFor(() -> fresh.getAdapter().getCount() == 2);
        assertEquals("Zhou Parent", text(fresh.getAdapter().getView(0, null, fresh), R.id.new_user_tv_name));
        ((ViewPager) users.findViewById(R.id.user_manager_vp)).setCurrentItem(1);
        ListView vip = users.findViewById(R.id.vip_user_content);
        waitFor(() -> vip.getAdapter().getCount() == 2);
        View member = vip.getAdapter().getView(0, null, vip);
        assertEquals("Lin Parent", text(member, R.id.item_vip_user_name));
        assertEquals("少儿素描基础", text(member, R.id.item_vip_by_goods));
    }

    @Test
    public void dashboardTabLinksOpenTheirScreens() throws Exception {
        signIn("13800000005");
        // The dashboard tab is hosted in a plain FragmentActivity and marked visible, as a pager
        // would, before its data is awaited.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BusinessManageFragment tab = new BusinessManageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        waitFor(() -> "200.00".equals(text(host, R.id.balance_tv)));
        assertEquals("月度会员", text(host, R.id.idtype_tv));
        // links and screens are paired by index: each click must start the screen at the same
        // position.
        int[] links = {R.id.usermanager_lin, R.id.knowledge_lin, R.id.growing_income_lin};
        Class<?>[] screens = {UserManagementActivity.class, KnowledgeActivity.class, GrowingIncomeActivity.class};
        for (int i = 0; i < links.length; i++) {
            host.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Lets the chart page finish loading, as the WebView would, and reads the series the app hands it. */
    private static JSONObject series(WebView chart) {
        // Robolectric does not run the page, so the test calls the app's onPageFinished itself to
        // make it send the data.
        shadowOf(chart).getWebViewClient().onPageFinished(chart, shadowOf(chart).getLastLoadedUrl());
        String call = shadowOf(chart).getLastLoadedUrl();
        // 19 is the length of "javascript:getFrom("; the JSON argument lies between that prefix
        // and the closing bracket.
        assertEquals("javascript:getFrom(", call.substring(0, 19));
        JSONObject list = JSON.parseObject(call.substring(19, call.length() - 1)).getJSONObject("seriesList");
        // The series are meant for the chart with id product3.
        assertEquals("product3", list.getString("myChartId"));
        return list;
    }
}
