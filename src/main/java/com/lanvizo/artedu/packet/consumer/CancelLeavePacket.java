/*
 * Asks the CANCELLEAVE endpoint to cancel a student's leave for one lesson arrangement of a class.
 * The request is identified by student id, class code, lesson arrangement code and repeat class
 * code. sendPacket builds the JSON body from the constructor values, and resultPacket sets issucc
 * from the server's success flag.
 */
package com.lanvizo.artedu.packet.consumer;

import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ToastUtils;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class CancelLeavePacket  extends BodyPacket{
	public static final String INTERFACE = APIConfig.CANCELLEAVE;
	String TAG="CancelLeavePacket";
	public boolean issucc=false;
	private int studentId;
	private String clazzCode;
	private String lessonArrangeCode;
	private String repeatClazzCode;

	public CancelLeavePacket(int studentId,String clazzCode,String lessonArrangeCode,String repeatClazzCode){
		this.studentId=studentId;
		this.clazzCode=clazzCode;
		this.lessonArrangeCode=lessonArrangeCode;
		this.repeatClazzCode=repeatClazzCode;
	}

	@Override
	public String sendPacket() {
		JSONObject json = new JSONObject();
		try {
			json.put("studentId", studentId);
			json.put("clazzCode", clazzCode);
			json.put("lessonArrangeCode", lessonArrangeCode);
			json.put("repeatClazzCode", repeatClazzCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	@Override
	public void resultPacket(byte[] result) {
		// A null reply leaves issucc false and shows nothing to the user. A decoding or parsing
		// exception is only printed and leaves issucc unchanged.
		if(result!=null){
			try {
				String resultMsg = new String(result, "UTF-8");
				Lite.logger.d(TAG, "resultPacket==" + resultMsg);
				ParseUtils utils =ParseUtils.ParseString(resultMsg);
				// The server's message is toasted on both success and failure, so the user sees
				// the outcome either way; only issucc tells callers which case occurred.
				if (utils.isSuccess()) {
					Lite.logger.d(TAG, "resultPacket==" + resultMsg);
					issucc=true;
					ToastUtils.showShort(utils.getMessage());
				}else {
					ToastUtils.showShort(utils.getMessage());

				}
			} catch (Exception el) {
				el.printStackTrace();
			}
		}
	}
}
