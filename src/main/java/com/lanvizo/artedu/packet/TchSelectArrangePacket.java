/*
 * Requests one page of an institution's available classes between two dates and keeps the parsed
 * result. sendPacket trims both dates to their first ten characters and adds the type, the page
 * and a fixed page size of 10. resultPacket decodes the reply and checks it with ParseUtils. On
 * success it maps the reply's data into an InstitutionSelectArrangeBean, which getResultData
 * returns.
 */
package com.lanvizo.artedu.packet;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.bean.InstitutionSelectArrangeBean;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

/**
 *获取机构可报班清单
 */
public class TchSelectArrangePacket extends BodyPacket {

    public static final String INTERFACE = APIConfig.STUDENTSLECTCLASS;

    String TAG = "TchSelectArrangePacket";

    public boolean issucc = false;
    String fromDate;
    String toDate;
    int type;
    /**
     * Starts as an empty bean, so getResultData does not return null before a reply has been
     * handled; the bean is replaced only when parsing succeeds.
     */
    private InstitutionSelectArrangeBean institutionBean = new InstitutionSelectArrangeBean();
    int page;

    public TchSelectArrangePacket(String fromDate, String toDate, int type,int page) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.type = type;
        this.page = page;
    }

    @Override
    public String sendPacket() {
        JSONObject jb = new JSONObject();
        try {
            // Keeps the first ten characters: a value shaped 'yyyy-MM-dd HH:mm:ss' becomes
            // 'yyyy-MM-dd'. A string shorter than ten characters makes substring throw
            // StringIndexOutOfBoundsException, which the JSONException catch does not handle. This
            // includes the text 'null' that String.valueOf produces for a null date.
            String lastFromDate = String.valueOf(fromDate).substring(0, 10);
            String lastToDate = String.valueOf(toDate).substring(0, 10);
            jb.put("fromDate", lastFromDate);
            jb.put("toDate", lastToDate);
            jb.put("type", type);
            jb.put("page", page);
            // The page size is fixed at 10 whatever page is requested.
            jb.put("page_size", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jb.toString();
    }

    @Override
    public void resultPacket(byte[] bytes) {
        if (bytes != null) {
            String result = null;
            try {
                result = new String(bytes, "UTF-8");
                Lite.logger.d(TAG, "resultPacket==" + result);

                Log.e(TAG, "================"+result);

                ParseUtils parseUtils = ParseUtils.ParseString(result);
                if (parseUtils.isSuccess()) {
                    Lite.logger.d(TAG, "resultPacket==" + result);
                    // The flag is set only after parsing succeeds. If parseObject throws, issucc
                    // stays false while the bean keeps its earlier value.
                    issucc = false;
                    institutionBean = JSON.parseObject(parseUtils.getData(), InstitutionSelectArrangeBean.class);
                    issucc = true;
                } else {

                    // A failed reply clears the flag, so after any reply that parses, issucc
                    // reflects that reply.
                    issucc = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public InstitutionSelectArrangeBean getResultData() {
        return institutionBean;
    }

}
