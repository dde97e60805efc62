/*
 * Requests arrangements between two dates for a given type and parses a successful reply into an
 * InstitutionSelectArrangeBean. sendPacket cuts both dates to their first ten characters before
 * sending them. resultPacket either fills the bean and sets issucc, or shows the server's message
 * as a toast. Callers check issucc and then read getResultData once the reply has been handled.
 */
package com.lanvizo.artedu.packet;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.bean.InstitutionSelectArrangeBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ToastUtils;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class InstitutionSelectArrangePacket extends BodyPacket {
    String TAG = "InstitutionSelectArrangePacket";
    public static final String INTERFACE = APIConfig.INSTITUTION_SELECTARRANGE;
    private String fromDate;
    private String toDate;
    /**
     * Public so callers can check it after resultPacket runs; it stays false until a reply both
     * succeeds and parses.
     */
    public boolean issucc = false;
    int page;
    int page_size;
    /**
     * Starts as an empty bean, so getResultData returns a bean rather than null even before any
     * reply.
     */
    private InstitutionSelectArrangeBean institutionBean = new InstitutionSelectArrangeBean();
    private int type;

    public InstitutionSelectArrangePacket(String fromDate, String toDate, int type, int page) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.type = type;
        this.page = page;
    }

    @Override
    public String sendPacket() {

        JSONObject object = new JSONObject();
        try {
            // substring(0, 10) keeps a leading yyyy-MM-dd part of a longer date-time string. A
            // shorter value, including a null that String.valueOf turns into "null", throws
            // StringIndexOutOfBoundsException, which the JSONException catch does not handle.
            String start_time = String.valueOf(fromDate).substring(0, 10);
            String stop_time = String.valueOf(toDate).substring(0, 10);
            object.put("fromDate", start_time);
            object.put("toDate", stop_time);
            object.put("type", type);
            Log.i("eee", "" + object);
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
                    Lite.logger.d(TAG, "resultPacket==" + data);
                    // issucc is set only after parsing succeeds, so a parse exception leaves it
                    // false while institutionBean keeps its empty default.
                    issucc = false;
                    institutionBean = JSON.parseObject(parseUtils.getData(), InstitutionSelectArrangeBean.class);
                    issucc = true;
                } else {
                    // A non-success reply shows its message and leaves issucc and the bean
                    // unchanged.
                    ToastUtils.showShort(parseUtils.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public InstitutionSelectArrangeBean getResultData() {
        return institutionBean;
    }
}
