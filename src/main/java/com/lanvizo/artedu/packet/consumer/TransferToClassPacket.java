/*
 * Looks up the classes available for transfer from an old class. It sends institution id, item id,
 * subject id and the old class code to the GETJUMPCLAIST endpoint. resultPacket turns the reply
 * data into a list of TransferToClassBean, which getResultList returns, with issucc marking a
 * successful reply.
 */
package com.lanvizo.artedu.packet.consumer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lanvizo.artedu.bean.ParseUtils;
import com.lanvizo.artedu.bean.consumer.TransferToClassBean;
import com.lanvizo.artedu.utils.APIConfig;
import com.lanvizo.artedu.utils.ToastUtils;

import java.util.List;

import net.packet.BodyPacket;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class TransferToClassPacket extends BodyPacket {
	public static final String INTERFACE = APIConfig.GETJUMPCLAIST;
	String TAG = "TransferToClassPacket";
	public boolean issucc = false;
	private int institutionId;
	private int itemId;
	private int subject;
	private String oldClazzCode;
	/**
	 * Null until a successful reply is parsed, so callers should check issucc or null before
	 * iterating.
	 */
	private List<TransferToClassBean> transferToClassBeanList;

	/**
	 * @param institutionId 机构id
	 * @param itemId        项目id
	 * @param subject       科目id
	 * @param oldClazzCode  班级代码
	 */
	public TransferToClassPacket(int institutionId, int itemId, int subject, String oldClazzCode) {
		this.institutionId = institutionId;
		this.itemId = itemId;
		this.subject = subject;
		this.oldClazzCode = oldClazzCode;
	}

	@Override
	public String sendPacket() {
		JSONObject json = new JSONObject();
		try {
			json.put("institutionId", institutionId);
			json.put("itemId", itemId);
			json.put("subject", subject);
			json.put("oldClazzCode", oldClazzCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public void resultPacket(byte[] result) {
		// A null reply changes nothing, and an exception while decoding or parsing is only
		// printed.
		if (result != null) {
			try {
				String resultMsg = new String(result, "UTF-8");
				Lite.logger.d(TAG, "resultPacket==" + resultMsg);
				ParseUtils utils = ParseUtils.ParseString(resultMsg);
				if (utils.isSuccess()) {
					issucc = true;
					// The data string is parsed as a JSON array; the anonymous TypeReference
					// subclass keeps the element type, so fastjson builds TransferToClassBean
					// objects rather than generic maps.
					transferToClassBeanList = JSON.parseObject(utils.getData(), new TypeReference<List<TransferToClassBean>>() {
					});
				} else {
					// A failed reply only toasts the server message and leaves issucc and the list
					// as they were.
					ToastUtils.showShort(utils.getMessage());
				}
			} catch (Exception el) {
				el.printStackTrace();
			}
		}
	}

	public List<TransferToClassBean> getResultList() {
		return transferToClassBeanList;
	}
}
