/*
 * Builds the request body for the class-selection endpoint named by APIConfig.SELECTCLASS and
 * reads the reply into a list of StudentClassBean. The caller constructs it with a class code and
 * a list of student ids. sendPacket then produces the JSON body, and resultPacket later receives
 * the raw reply bytes. issucc and getResultList expose the outcome afterwards.
 */
package com.lanvizo.artedu.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.StudentClassBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.packet.BodyPacket;

import org.json.JSONArray;
import org.json.JSONObject;

import tools.Lite;

public class TeacherStudentClazzPacket extends BodyPacket {

	public static final String INTERFACE = APIConfig.SELECTCLASS;
	String TAG = "TeacherStudentClazzPacket";
	public boolean issucc = false;
	private String clazzCode;                 //班级id
	private List<String> studentIdList;
	private int userTeacherId;
	private String id;
	/**
	 * Starts as an empty list, so getResultList returns an empty list rather than null until a
	 * successful reply replaces it.
	 */
	private List<StudentClassBean> selectClazzPacketList = new ArrayList<>();

	public TeacherStudentClazzPacket() {
	}

	public TeacherStudentClazzPacket(String clazzCode, List<String> studentIdList) {
		this.userTeacherId = userTeacherId;
		this.clazzCode = clazzCode;
		this.studentIdList = studentIdList;
	}

	@Override
	public String sendPacket() {
		JSONObject json = new JSONObject();
		try {

			json.put("clazzCode", clazzCode);
			// Any exception while building the body is only printed, so the body is still returned
			// with whatever keys were put before the failure.
			json.put("studentIdList", new JSONArray(studentIdList));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public void resultPacket(byte[] result) {
		if (result != null) {
			try {
				String resultMsg = new String(result, "UTF-8");
				Lite.logger.d(TAG, "resultPacket==" + resultMsg);
				ParseUtils utils = ParseUtils.ParseString(resultMsg);
				// issucc is set before the data is parsed, so if parsing throws, issucc stays true
				// while the list keeps its previous value.
				if (utils.isSuccess()) {
					issucc = true;
					// The anonymous TypeReference subclass carries the element type, so fastjson
					// builds StudentClassBean objects from the data array instead of generic maps.
					selectClazzPacketList = JSON.parseObject(utils.getData(), new TypeReference<List<StudentClassBean>>() {
					});
				} else {
					issucc = false;
					ToastUtils.showShort(utils.getMessage());
				}
			} catch (Exception el) {
				el.printStackTrace();
			}
		}
	}

	public List<StudentClassBean> getResultList() {
		return selectClazzPacketList;
	}
}
