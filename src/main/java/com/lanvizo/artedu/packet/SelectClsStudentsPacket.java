/*
 * Asks for the students of one class session, identified by class code, lesson arrangement code,
 * start date and period, and holds the parsed student list. The constructor fixes all four query
 * values and sendPacket writes them under keys of the same names. resultPacket replaces the list
 * on success or toasts the reply's message on failure, and getResultData returns whichever list is
 * current.
 */
package com.lanvizo.artedu.packet;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.SelectClsStudentsBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class SelectClsStudentsPacket extends BodyPacket {
    public static final String INTERFACE = APIConfig.TCACHER_SELECT_CLAZZSTUDENTS;
    String TAG = "SelectClsStudentsPacket";
    public boolean issucc = false;
    /**
     * Starts as an empty ArrayList, so getResultData gives an empty list, not null, until a
     * successful reply replaces it.
     */
    private List<SelectClsStudentsBean> beanList = new ArrayList<>();
    private String clazzCode;//班级code
    private String lessonArrangeCode;//排课code
    private int startDate;//上课日期
    private String lessonPeriod;//上课时间段
    /**
     * All four values come only from here; there are no setters, so a different session needs a
     * new instance.
     */
    public SelectClsStudentsPacket(String clazzCode, String lessonArrangeCode, int startDate, String lessonPeriod) {
        this.clazzCode = clazzCode;
        this.lessonArrangeCode = lessonArrangeCode;
        this.startDate = startDate;
        this.lessonPeriod = lessonPeriod;
    }
    @Override
    public String sendPacket() {
        JSONObject json = new JSONObject();
        try {
            json.put("clazzCode", this.clazzCode);
            json.put("lessonArrangeCode", this.lessonArrangeCode);
            json.put("startDate", this.startDate);
            json.put("lessonPeriod", this.lessonPeriod);
            // Logs the body at info level under the tag aaa; it runs only if all four puts
            // succeeded.
            Log.i("aaa","-----------"+ json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public void resultPacket(byte[] result) {
        // A null reply does nothing, leaving the list and issucc as they were.
        if (result != null) {
            try {
                String resultJson = new String(result, "UTF-8");
                Lite.logger.d(TAG, "resultPacketstr==" + resultJson);
                ParseUtils parse = ParseUtils.ParseString(resultJson);
                if (parse.isSuccess()) {
                    Lite.logger.d(TAG, "resultPacket==" + resultJson);
                    issucc = true;
                    // Replaces the list rather than appending to it, so students from an earlier
                    // reply are discarded.
                    beanList = JSON.parseObject(parse.getData(), new TypeReference<List<SelectClsStudentsBean>>() {
                    });
                    // If the parsed list is null, this toString throws and the catch below prints
                    // it; issucc is already true by then.
                    Lite.logger.d(TAG, "beanList==" + beanList.toString());
                } else {
                    // On failure only the message is toasted; issucc and the existing list are
                    // untouched.
                    ToastUtils.showShort(parse.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible to later calls.
     */
    public List<SelectClsStudentsBean> getResultData() {
        return beanList;
    }
}
