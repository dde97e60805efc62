/*
 * Fetches the student's schedule between two times from the STUDENTSELECTARRANGE endpoint and
 * keeps the reply as a LessonSelectBean. The constructor fixes the range, type and paging values.
 * sendPacket turns the range into a JSON body, and resultPacket parses the reply, which
 * getResultList returns.
 */
package com.lanvizo.artedu.packet.consumer;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.LessonSelectBean;
import com.lanvizo.artedu.utils.APIConfig;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class StudentSelectArrangePacket  extends BodyPacket{
	public static final String INTERFACE = APIConfig.STUDENTSELECTARRANGE;
	String TAG="StudentSelectArrangePacket";
	public boolean issucc=false;
	private final long fromDate;
	private final long toDate;
	private final int type;
	private final int page;
	private final int page_size;
	private String id;
	/**
	 * Starts as an empty bean, which is returned until a successful reply replaces it.
	 */
	private LessonSelectBean lessonSelectBean=new LessonSelectBean();

	public StudentSelectArrangePacket(long fromDate, long toDate, int type, int page,int page_size ){
		this.fromDate=fromDate;
		this.toDate=toDate;
		this.type=type;
		this.page=page;
		this.page_size=page_size;
	}

	@Override
	public String sendPacket() {
		JSONObject json = new JSONObject();
		// Only the first ten digits of each value are sent, as a string, so a 13-digit millisecond
		// value such as 1234567890123 becomes the seconds value "1234567890". A value with fewer
		// than ten digits makes substring throw outside the try, so sendPacket itself fails.
		String fromDate1=String.valueOf(fromDate).substring(0,10);
		String toDate1=String.valueOf(toDate).substring(0,10);
		try {
			json.put("fromDate", fromDate1);
			json.put("toDate", toDate1);
			json.put("type", type);
			Log.i("aaa","我的日程===="+json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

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
					Lite.logger.d(TAG, "resultPacket==" + resultMsg);
					// issucc is cleared before parsing and set only after it succeeds, so a parse
					// exception leaves it false.
					issucc=false;

					lessonSelectBean=JSON.parseObject(utils.getData(),LessonSelectBean.class);
					issucc=true;
				}else {
					// A failed reply is not toasted here; callers learn of it only through issucc.
					issucc=false;


				}
			} catch (Exception el) {
				el.printStackTrace();
			}
		}
	}
	public LessonSelectBean getResultList() {

		return lessonSelectBean;
	}
}
