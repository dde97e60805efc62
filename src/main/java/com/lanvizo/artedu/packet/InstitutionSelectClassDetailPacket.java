/*
 * Requests the detail of one class by id and class code, and parses a successful reply into a list
 * of InstitutionSelectClassDetailBean. sendPacket sends the two constructor values. resultPacket
 * sets issucc and replaces the list, or shows the server's message as a toast when the reply is
 * not a success.
 */
package com.lanvizo.artedu.packet;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.bean.InstitutionSelectClassDetailBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class InstitutionSelectClassDetailPacket extends BodyPacket {
    String TAG = "InstitutionSelectClassDetailPacket";
    public static final String INTERFACE = APIConfig.INSTITUTION_SELECTCLAZZ_DETAIL;
    private String id;
    public boolean issucc = false;
    /**
     * Empty until a successful reply is parsed, so getResultData returns an empty list rather than
     * null before then.
     */
    private List<InstitutionSelectClassDetailBean> beanList = new ArrayList<>();
    private String clazzCode;

    public InstitutionSelectClassDetailPacket(String id, String clazzCode) {
        this.id = id;
        this.clazzCode = clazzCode;
    }

    @Override
    public String sendPacket() {

        JSONObject object = new JSONObject();
        try {
            object.put("Id", id);
            object.put("clazzCode", clazzCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void resultPacket(byte[] bytes) {
        // A null reply is skipped, and any exception in decoding or parsing is only printed.
        if (bytes != null) {
            try {
                String data = new String(bytes, "UTF-8");
                Lite.logger.d(TAG, "resultPacket==" + data);
                ParseUtils parseUtils = ParseUtils.ParseString(data);
                if (parseUtils.isSuccess()) {
                    Lite.logger.d(TAG, "resultPacket==" + data);
                    Log.e(TAG, "data====" + data);
                    // issucc is set before the list is parsed, so a parse exception leaves it true
                    // while the list keeps its earlier contents.
                    issucc = true;
                    beanList = JSON.parseObject(parseUtils.getData(), new TypeReference<List<InstitutionSelectClassDetailBean>>() {
                    });
                } else {
                    ToastUtils.showShort(parseUtils.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<InstitutionSelectClassDetailBean> getResultData() {
        return beanList;
    }
}
