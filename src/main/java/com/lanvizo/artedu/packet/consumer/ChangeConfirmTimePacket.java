/*
 * Confirms a changed time for a missed lesson by posting class code, lesson arrangement code,
 * repeat class code, student id and student name to the CHANGEMISSLESSON_CONFIRMTIME endpoint. The
 * caller builds the packet, then the network layer calls sendPacket for the body and resultPacket
 * with the reply. Afterwards, getResultList reports whether the server accepted the change.
 */
package com.lanvizo.artedu.packet.consumer;

import android.util.Log;

import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ToastUtils;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class ChangeConfirmTimePacket extends BodyPacket {
	public static final String INTERFACE = APIConfig.CHANGEMISSLESSON_CONFIRMTIME;
	String TAG = "ChangeConfirmTimePacket";
	public boolean issucc=false;
	private String clazzCode;
	private String lessonArrangeCode;
	private int studentId;
	private String repeatClazzCode;
	private String studentName;

	/**
	 * The argument order differs from the field order: repeatClazzCode is the third argument and
	 * studentId the fourth, and both neighbouring String arguments accept each other's values.
	 */
	public ChangeConfirmTimePacket(String clazzCode, String lessonArrangeCode,String repeatClazzCode, int studentId, String studentName){
		this.clazzCode = clazzCode;
		this.lessonArrangeCode = lessonArrangeCode;
		this.studentId = studentId;
		this.studentName = studentName;
		this.repeatClazzCode = repeatClazzCode;
	}

	@Override
	public String sendPacket() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("clazzCode", clazzCode);
			jsonObject.put("lessonArrangeCode", lessonArrangeCode);
			jsonObject.put("repeatClazzCode", repeatClazzCode);
			jsonObject.put("studentId", studentId);
			jsonObject.put("studentName", studentName);
			// The full body, including the student name, is also written to the Android error log
			// under the tag aaa.
			Log.e("aaa","ChangeConfirmTimePacket============"+jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public void resultPacket(byte[] result) {
		if(result!=null){
			try {
				String resultMsg = new String(result, "UTF-8");
				Lite.logger.d(TAG, "resultPacket==" + resultMsg);
				ParseUtils utils =ParseUtils.ParseString(resultMsg);
				if (utils.isSuccess()) {
					Lite.logger.d(TAG, "resultPacket==" + resultMsg);
					issucc=true;
					ToastUtils.showShort(utils.getMessage());
				}else {
					// On failure, issucc is left as it was and only the server message is shown.
					ToastUtils.showShort(utils.getMessage());

				}
			} catch (Exception el) {
				el.printStackTrace();
			}
		}
	}

	/**
	 * Returns issucc, which becomes true only after a reply whose success flag was set. It stays
	 * false before any reply, on a null reply, or when decoding throws before the flag is checked.
	 */
	public boolean getResultList() {

		return issucc;
	}
}
