/*
 * Queries teachers for one fixed time slot and keeps the parsed SelectTeacherBean list. sendPacket
 * sends the same body every time: timeSlice as a one-element array holding 09:00-09:45, whatDay 1
 * and institutionId 1. resultPacket parses the reply data into the list on success and sets issucc
 * false otherwise.
 */
package com.lanvizo.artedu.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.SelectTeacherBean;
import com.lanvizo.artedu.utils.APIConfig;

import java.util.List;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class SelectTeacherPacket extends BodyPacket {
    public static final String INTERFACE = APIConfig.SELECTEACHER;
    String TAG = "SelectTeacherPacket";
    public boolean issucc = false;
    /**
     * Null until a successful reply is parsed; callers must check for null.
     */
    private List<SelectTeacherBean> selectTeacherPacketsList;
    private String id;

    @Override
    public String sendPacket() {
        JSONObject json = new JSONObject();
        // timeslice is a fastjson JSONArray, per the import, placed inside an org.json JSONObject.
        JSONArray timeslice = new JSONArray();
        timeslice.add("09:00-09:45");
        try {
            json.put("timeSlice", timeslice);
            json.put("whatDay", 1);
            json.put("institutionId", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public void resultPacket(byte[] result) {
        if (result != null) {
            try {
                String resultJson = new String(result, "UTF-8");
                Lite.logger.d(TAG, "resultPacket==" + resultJson);
                ParseUtils parse = ParseUtils.ParseString(resultJson);
                if (parse.isSuccess()) {
                    issucc = true;
                    // The TypeReference keeps the element type, so each entry becomes a
                    // SelectTeacherBean.
                    selectTeacherPacketsList = JSON.parseObject(parse.getData(), new TypeReference<List<SelectTeacherBean>>() {
                    });
                } else {
                    // Failure clears issucc but keeps any list parsed by an earlier success.
                    issucc = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the stored list itself, or null if no reply has succeeded yet.
     */
    public List<SelectTeacherBean> getResultList() {
        return selectTeacherPacketsList;
    }

}
