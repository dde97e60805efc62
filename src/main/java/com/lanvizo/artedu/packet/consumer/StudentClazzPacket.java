/*
 * Requests one page of students for a class from the same SELECTCLASS endpoint as
 * TeacherStudentClazzPacket, but reads the reply as a single StudentClassBean whose info list
 * holds the rows. sendPacket posts the class code, student ids and page number. resultPacket
 * stores both the parsed bean and its info list, which getResultStuClsBean and getResultList
 * return.
 */
package com.lanvizo.artedu.packet.consumer;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.StudentClassBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.List;

import net.packet.BodyPacket;

import org.json.JSONArray;
import org.json.JSONObject;

import tools.Lite;

public class StudentClazzPacket extends BodyPacket {

	public static final String INTERFACE = APIConfig.SELECTCLASS;
	String TAG="TeacherStudentClazzPacket";
	public boolean issucc=false;
	private String clazzCode;
	private List<Integer> studentIdList;
	private int page ;
	private int page_size ;
	private int userTeacherId;
	private String id;
	/**
	 * Both result fields stay null until a successful reply is parsed, so callers must check
	 * issucc or null before using them.
	 */
	private List<StudentClassBean.InfoBean> selectClazzPacketList;
	private StudentClassBean studentClassBean;

	public StudentClazzPacket(){}

	public StudentClazzPacket(String clazzCode, List<Integer> studentIdList, int page){
		this.userTeacherId=userTeacherId;
		this.clazzCode = clazzCode;
		this.studentIdList = studentIdList;
		this.page_size = page_size;
		this.page = page;
	}

	@Override
	public String sendPacket() {
		JSONObject json=new JSONObject();
		try {
			JSONArray jsonArray = new JSONArray(studentIdList);
			json.put("clazzCode", clazzCode);
			json.put("studentIdList", jsonArray);
			json.put("page", page);
			// The page size sent is the literal 10, independent of the page_size field.
			json.put("page_size", 10);
			Log.e("aaaa",json.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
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
					// issucc is set before parsing, so a parse exception can leave it true while
					// both result fields keep their earlier values.
					issucc = true;
					studentClassBean=JSON.parseObject(utils.getData(),StudentClassBean.class);
					// The list is taken from the freshly parsed bean, so the two getters always
					// refer to the same reply.
					selectClazzPacketList=studentClassBean.getInfo();
				}else {
					issucc=false;
					ToastUtils.showShort(utils.getMessage());
				}
			} catch (Exception el) {
				el.printStackTrace();
			}
		}
	}
	public List<StudentClassBean.InfoBean> getResultList() {
		return selectClazzPacketList;
	}

	public StudentClassBean getResultStuClsBean(){
		return studentClassBean;
	}
}
