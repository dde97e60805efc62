/*
 * Lets the user pick a city and returns it to the caller. The current location's city is shown
 * from GetLocaTionUtils, and the full list is fetched from the CITY_LIST endpoint and handed to
 * SelectCityAdapter. Tapping a row returns its name and id as "name" and "code" with RESULT_OK,
 * while tapping the current city returns the name "refresh" with no code. The search box only
 * echoes the typed text in a toast, and the cancel text closes the screen without setting a
 * result.
 */
package com.lanvizo.artedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.R;
import com.lanvizo.artedu.adapter.SelectCityAdapter;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.SelectCityBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.GetLocaTionUtils;
import com.lanvizo.artedu.utils.OkHttpUtil;

import java.util.ArrayList;

public class CityListActivity extends YsbBaseActivity {

    private TextView cancelSearch;
    private EditText mInputCity;
    private TextView currentCity;
    private TextView loactionCity;
    private ListView listView;
    /**
     * Starts empty and is replaced by the parsed response. The item click reads this field, so it
     * must stay the same list the adapter shows.
     */
    private ArrayList<SelectCityBean> cityList = new ArrayList<>();
    private SelectCityAdapter adapter;
    private int LOCATION_PERMISS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);

        initView();
        initListener();

        initData();
    }

    private void initView() {

        mInputCity = (EditText) findViewById(R.id.city_search_city);
        cancelSearch = (TextView) findViewById(R.id.city_list_cancel);
        currentCity = (TextView) findViewById(R.id.city_current_city);
        // Shows whatever city the GetLocaTionUtils instance currently holds.
        currentCity.setText(GetLocaTionUtils.getInstance(this).city);
        loactionCity = (TextView) findViewById(R.id.city_location_city);
        listView = (ListView) findViewById(R.id.city_list_content);
        adapter = new SelectCityAdapter(this, cityList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cityList directly; this matches the rows because the same list
                // was passed to updateAdapter.
                SelectCityBean selectCityBean = cityList.get(position);
                String name = selectCityBean.getName();
                String code = selectCityBean.getId();
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("code", code);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        currentCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller receives the marker string "refresh" in place of a city name and no
                // "code" extra, so it must check for this marker before reading a code.
                intent.putExtra("name", "refresh");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    private void initData() {

        // No parameters are sent; the request runs once per screen creation.
        OkHttpUtil.getInstance().init(this).url(APIConfig.getJavaHostUrl(APIConfig.CITY_LIST)).params(null).build().execute(new OkHttpUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {

                ParseUtils parseUtils = ParseUtils.ParseString(response);
                if (parseUtils.isSuccess()) {
                    cityList = JSON.parseObject(parseUtils.getData(), new TypeReference<ArrayList<SelectCityBean>>() {
                    });
                    // An empty or missing list leaves the adapter on its previous data, which
                    // starts out empty, even though the field is still replaced.
                    if (null != cityList && cityList.size() > 0) {
                        adapter.updateAdapter(cityList);
                    }
                }

            }

            @Override
            public void onFaile(Exception exc) {

            }
        });
    }

    private void initListener() {
        mInputCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Matches send, done, or an Enter key-down from a hardware keyboard. keyEvent can
                // be null for IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    Toast.makeText(CityListActivity.this, "" + mInputCity.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                // Returning false leaves the event unconsumed, so the editor's default action
                // still runs.
                return false;
            }
        });

        cancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loactionCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the city from GetLocaTionUtils into the current-city text; the list is
                // not touched.
                currentCity.setText(GetLocaTionUtils.getInstance(CityListActivity.this).city);
            }
        });
    }

}
