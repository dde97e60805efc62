/*
 * Asks for a class list and parses a successful reply into a list of InstitutionSelectClassBean.
 * The request body is fixed: sendPacket sends the same three numeric fields on every call,
 * whatever id the constructor received. resultPacket sets issucc from the reply's success flag and
 * replaces the list only on success.
 */
package com.lanvizo.artedu.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.bean.InstitutionSelectClassBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;

import java.util.ArrayList;
import java.util.List;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class InstitutionSelectClassPacket extends BodyPacket {
    String TAG = "InstitutionSelectClassPacket";
    public static final String INTERFACE = APIConfig.SELECTCLAZZ;
    private String id;
    private boolean issucc = false;
    /**
     * Starts empty, so getResultList returns an empty list until a successful reply is parsed.
     */
    private List<InstitutionSelectClassBean> insSelectClassPacketsList = new ArrayList<>();


    public InstitutionSelectClassPacket(String id) {
    }

    @Override
    public String sendPacket() {

        JSONObject object = new JSONObject();
        try {
            object.put("institutionId", 123456);
            object.put("whatDay", 2);
            object.put("itemId", 123456);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void resultPacket(byte[] bytes) {

        if (bytes != null) {
            try {
                String data = new String(bytes, "UTF-8");
                Lite.logger.d(TAG, "resultPacket==" + data);
                ParseUtils parseUtils = ParseUtils.ParseString(data);
                if (parseUtils.isSuccess()) {
                    // issucc is set before parsing, so a parse exception leaves it true with the
                    // list unchanged.
                    issucc = true;

                    insSelectClassPacketsList = JSON.parseObject(parseUtils.getData(), new TypeReference<List<InstitutionSelectClassBean>>() {
                    });
                } else {
                    // Unlike the detail and arrange packets, a non-success reply shows no toast
                    // and only clears issucc.
                    issucc = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<InstitutionSelectClassBean> getResultList() {
        return insSelectClassPacketsList;
    }
}
