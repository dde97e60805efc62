/*
 * Turns a JSON reply string into a result holder with code, message, data and a success flag.
 * ParseString reads code and message first. A code of "602" takes the branch under the existing
 * comment and leaves the result at its defaults. A code equal to succ sets the flag and copies
 * data. Any other code keeps code and message, with the flag left false. Callers read the outcome
 * through isSuccess, getCode, getMessage and getData.
 */
package com.lanvizo.artedu.bean;

import android.content.Intent;

import com.lanvizo.artedu.YsbApplication;
import com.lanvizo.artedu.activity.FinishGameActivity;
import com.lanvizo.artedu.utils.LiteCacheUserApi;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Lite;

public class ParseUtils implements Serializable {
    /**
     * Fields start as empty strings and false, so a reply that fails to parse still yields
     * non-null values.
     */
    private String code= "";
    private String message= "";
    private String data= "";
    private boolean isSuccess=false;

    @Override
    public String toString() {
        return "ParseUtils{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data='" + data + '\'' +
                ", isSuccess=" + isSuccess +
                '}';
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Compared with the reply's code to decide success; it is static but not final, so any code in
     * this class can reassign it.
     */
    private static String succ = "600";

    /**
     * Never returns null. If the text is not valid JSON, or if code or message is missing, the
     * JSONException is caught and printed, and the defaults come back. JSONObject.getString
     * converts non-string values to text, so a numeric code 600 becomes "600", and a nested data
     * object arrives as its JSON text, ready to be parsed again.
     */
    public static ParseUtils ParseString(String msg) {
        ParseUtils parseUtils = new ParseUtils();
        try {
            JSONObject object = new JSONObject(msg);
            String code = object.getString("code");
            String message = object.getString("message");
            if (code.equals("602")) {
                // token invalid: clear it and show the re-login screen
                Lite.tableCache.saveString(LiteCacheUserApi.USER_TOKEN, "");
                Intent intent = new Intent(YsbApplication.base_context, FinishGameActivity.class);
                intent.putExtra("viewType", 1);
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // Context that is not an Activity. This flag lets the start work through
                // base_context in that case.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                YsbApplication.base_context.startActivity(intent);
            } else {
                parseUtils.setCode(code);
                parseUtils.setMessage(message);
                if (succ.equals(code)) {
                    // The flag is set before data is read. If data is missing, getString throws,
                    // and the result keeps isSuccess true with data left as the empty string.
                    parseUtils.setSuccess(true);
                    String data = object.getString("data");
                    parseUtils.setData(data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parseUtils;
    }
}
