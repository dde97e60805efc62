/*
 * Asks the CLASS_CONTRAST endpoint to compare an old class with a new one for a given lesson
 * arrangement, and keeps the returned ClassContrastBean. sendPacket sends the two class codes and
 * the arrangement code. resultPacket fills the bean and issucc, which getResult and the public
 * field expose.
 */
package com.lanvizo.artedu.packet.consumer;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.ClassContrastBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ToastUtils;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class ClassContrastPacket  extends BodyPacket{
	public static final String INTERFACE = APIConfig.CLASS_CONTRAST;
	String TAG="ClassAddPacket";
	public boolean issucc=false;
	private String clazzCode;
	private String oldClazzCode;
	private String lessonArrangeCode;
	/**
	 * Starts as an empty bean, so getResult returns that empty bean until a successful reply
	 * replaces it.
	 */
	private ClassContrastBean classContrastBean=new ClassContrastBean();

	/**
	 * The old class code comes first; both codes are Strings, so swapping the two arguments still
	 * compiles.
	 */
	public ClassContrastPacket(String oldClazzCode,String clazzCode,String lessonArrangeCode){
		this.clazzCode=clazzCode;
		this.lessonArrangeCode=lessonArrangeCode;
		this.oldClazzCode=oldClazzCode;
	}

	@Override
	public String sendPacket() {
		JSONObject json = new JSONObject();
		try {
			json.put("lessonArrangeCode", lessonArrangeCode);
			json.put("clazzCode", clazzCode);
			json.put("oldClazzCode", oldClazzCode);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("aaa",""+json.toString());
		return json.toString();
	}

	@Override
	public void resultPacket(byte[] result) {
		if(result!=null){
			try {
				String resultMsg = new String(result, "UTF-8");
				Lite.logger.d(TAG, "resultPacket==" + resultMsg);
				ParseUtils utils =ParseUtils.ParseString(resultMsg);
				if (utils.isSuccess()) {
					// issucc is set before parsing, so a parse exception leaves it true while the
					// bean keeps its previous value.
					issucc=true;

					classContrastBean= JSON.parseObject(utils.getData(),ClassContrastBean.class);
				}else {
					// On failure, the bean keeps its previous value and the server's message is
					// toasted.
					issucc=false;
					ToastUtils.showShort(utils.getMessage());

				}
			} catch (Exception el) {
				el.printStackTrace();
			}
		}
	}

	public ClassContrastBean getResult() {
		return classContrastBean;
	}
}
