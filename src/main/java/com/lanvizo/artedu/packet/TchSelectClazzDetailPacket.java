/*
 * Searches classes by code for a teacher, one page of ten at a time, and keeps the matching
 * entries. sendPacket writes the teacher id, class code, page and fixed page size into a JSON
 * body. resultPacket decodes the reply and checks it with ParseUtils. On success it parses the
 * data into a list of TchSelectClazzBean, which getResultList returns.
 */
package com.lanvizo.artedu.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.TchSelectClazzBean;
import com.lanvizo.artedu.utils.APIConfig;

import java.util.ArrayList;
import java.util.List;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

/**
 *选班中搜索班级接口
 */
public class TchSelectClazzDetailPacket extends BodyPacket {

    public static final String INTERFACE = APIConfig.SELECTCLASSDETAIL;

    String TAG = "SelectClazzDetailPacket";

    public boolean issucc = false;

    int userTeacherId;
    String clazzCode;
    /**
     * Defaults to 1, but the only constructor always overwrites it with the caller's page.
     */
    int page = 1;

    /**
     * Starts empty, so getResultList returns an empty list rather than null until a successful
     * reply replaces it.
     */
    private List<TchSelectClazzBean> tchSelectClazzBeans = new ArrayList<>();

    public TchSelectClazzDetailPacket(int userTeacherId, String clazzCode,int page) {
        this.userTeacherId = userTeacherId;
        this.clazzCode = clazzCode;
        this.page = page;
    }

    @Override
    public String sendPacket() {
        JSONObject jb = new JSONObject();
        try {
            jb.put("userTeacherId", userTeacherId);//int
            jb.put("clazzCode", clazzCode);
            jb.put("page",page);
            jb.put("page_size",10);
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
                ParseUtils parseUtils = ParseUtils.ParseString(result);
                // A failed reply changes nothing: there is no toast, and the flag and the list
                // keep their earlier values.
                if (parseUtils.isSuccess()) {
                    Lite.logger.d(TAG, "resultPacket==" + result);
                    // The flag is set before the list is parsed, so if parseObject throws, issucc
                    // is already true while the list keeps its earlier contents.
                    issucc = true;
                    tchSelectClazzBeans = JSON.parseObject(parseUtils.getData(), new TypeReference<List<TchSelectClazzBean>>() {
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getUserTeacherId() {
        return userTeacherId;
    }

    public void setUserTeacherId(int userTeacherId) {
        this.userTeacherId = userTeacherId;
    }

    public String getClazzCode() {
        return clazzCode;
    }

    public void setClazzCode(String clazzCode) {
        this.clazzCode = clazzCode;
    }

    public List<TchSelectClazzBean> getResultList() {

        return tchSelectClazzBeans;
    }

}
