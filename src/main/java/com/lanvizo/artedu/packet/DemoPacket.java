/*
 * Builds a request body with page 1, a page size of 1 and a signature computed from the map field,
 * and on a reply only records whether the server reported success. sendPacket produces the body
 * and resultPacket handles the reply, both overriding BodyPacket.
 */
package com.lanvizo.artedu.packet;

import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;

import java.util.Map;

import net.packet.BodyPacket;
import net.packet.PacketClientUtil;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class DemoPacket extends BodyPacket {
    public static final String INTERFACE = APIConfig.SELECTCLASS;
    String TAG = "DemoPacket";
    private String id;
    private boolean issucc = false;
    Map<String, Object> map;

    public DemoPacket(String id) {
        this.id = id;
    }

    @Override
    public String sendPacket() {

        JSONObject object = new JSONObject();
        try {
            object.put("page", 1);
            object.put("page_size", 1);
            object.put("singnature", PacketClientUtil.encryptParamsObject(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void resultPacket(byte[] bytes) {
        // A null reply is ignored; any decoding or parse exception is printed and leaves issucc at
        // false.
        if (bytes != null) {
            try {
                String data = new String(bytes, "UTF-8");
                Lite.logger.d(TAG, "resultPacket==" + data);
                ParseUtils parseUtils = ParseUtils.ParseString(data);
                if (parseUtils.isSuccess()) {
                    Lite.logger.d(TAG, "resultPacket==" + data);
                    issucc = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void senMap(Map<String, Object> map) {

    }
}
