package net.packet;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.utils.OkHttpUtil;

import java.util.Map;

import tools.Lite;

/**
 * Sends packets the way OkHttpUtil sends its requests: a JSON POST carrying the signature,
 * timestamp, device and token headers that OkHttpUtil computes.
 */
public class PacketClientUtil {
    private static final String TAG = "PacketClientUtil";

    /**
     * Blocking, so call it off the main thread. POSTs packet.sendPacket() to the packet's url and
     * hands the response bytes to packet.resultPacket, or null when the request failed.
     */
    public static void sendPacket(BodyPacket packet) {
        byte[] result = null;
        try {
            String body = packet.sendPacket();
            Map<String, String> headers = OkHttpUtil.getInstance().encryptParamsObject(JSON.parseObject(body));
            headers.put("Accept-Language", "UTF-8");
            result = Lite.http.post(packet.getUrl(), body, headers);
        } catch (Exception e) {
            Lite.logger.d(TAG, "sendPacket " + packet.getUrl() + " failed: " + e);
        }
        packet.resultPacket(result);
    }

    /**
     * The signature OkHttpUtil computes over these params (a "timestamp" entry is added to them).
     */
    public static String encryptParamsObject(Map<String, Object> params) {
        return OkHttpUtil.getInstance().encryptParamsObject(params).get("signature");
    }
}
