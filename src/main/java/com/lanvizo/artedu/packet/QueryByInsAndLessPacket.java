/*
 * Requests a list of QueryByInsAndLessBean records and keeps the parsed list. sendPacket sends the
 * same body every time, institutionId 1 and lessonPeriod 1, whatever the instance holds.
 * resultPacket fills the list only when the reply reports success, and getResultList returns it.
 */
package com.lanvizo.artedu.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.QueryByInsAndLessBean;
import com.lanvizo.artedu.utils.APIConfig;

import java.util.List;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class QueryByInsAndLessPacket extends BodyPacket {
    public static final String INTERFACE = APIConfig.INSANDLESS;
    String TAG = "QueryByInsAndLessPacket";
    public boolean issucc = false;
    /**
     * Null until a successful reply is parsed, so callers must check for null before using it.
     */
    List<QueryByInsAndLessBean> queryByInsAndLessBeanList;
    private String id;

    @Override
    public String sendPacket() {
        JSONObject json = new JSONObject();
        try {
            // Both values are fixed ints, so every instance sends
            // {"institutionId":1,"lessonPeriod":1}.
            json.put("institutionId", 1);
            json.put("lessonPeriod", 1);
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
                    Lite.logger.d(TAG, "resultPacket==" + resultJson);
                    issucc = true;
                    // TypeReference carries the generic List type to fastjson, so each element is
                    // built as a QueryByInsAndLessBean rather than a raw map.
                    queryByInsAndLessBeanList = JSON.parseObject(parse.getData(), new TypeReference<List<QueryByInsAndLessBean>>() {
                    });
                } else {
                    // A failure clears issucc but leaves any list parsed by an earlier success in
                    // place.
                    issucc = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<QueryByInsAndLessBean> getResultList() {
        return queryByInsAndLessBeanList;
    }


}
