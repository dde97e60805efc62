/*
 * Sends a break-in request whose body is built entirely from fixed literal values, and records in
 * issucc whether the server's response parsed as a success.
 */
package com.lanvizo.artedu.packet;

import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class StudentApplyBreakInPacket extends BodyPacket {

    public static final String INTERFACE = APIConfig.BREAKIN;

    String TAG = "StudentApplyBreakInPacket";

    public boolean issucc = false;
    private String id;

    @Override
    public String sendPacket() {
        JSONObject jb = new JSONObject();
        try {
            jb.put("orderId", "1");
            jb.put("userTeacherId", 1);
            jb.put("userTeacherName", "1");
            jb.put("clazzCode", "1");
            jb.put("progress","12/80");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jb.toString();
    }

    @Override
    public void resultPacket(byte[] bytes) {
        // Unlike most packets here, a failed response explicitly resets issucc to false, so the
        // flag follows the latest parsed response. Null bytes or an exception leave it unchanged.
        if (bytes != null) {
            String result = null;
            try {
                result = new String(bytes, "UTF-8");
                Lite.logger.d(TAG, "resultPacket==" + result);

                ParseUtils parseUtils = ParseUtils.ParseString(result);
                if (parseUtils.isSuccess()) {
                    issucc = true;
                } else {
                    issucc = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
