/*
 * Hosts the Cocos2d-x JavaScript runtime and passes Android events into it. The native library is
 * loaded when the class is first initialised. On creation with a finish extra of 1, it relaunches
 * HomeActivity and ends the process. Otherwise it configures Cocos2dxAPIConfig, adds itself to the
 * application's activity stack and makes the status bar translucent. On destroy it writes a JSON
 * record to the HUTTYPE cache entry and kills the process.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.YsbApplication;
import com.lanvizo.artedu.utils.Cocos2dxAPIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import qiu.niorgai.StatusBarCompat;

import tools.Lite;

public class CanBinActivity extends Cocos2dxActivity {
    static {
        System.loadLibrary("cocos2djs");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int finishType = getIntent().getIntExtra("finish", 0);
        if(finishType == 1){
            Intent intent = new Intent(CanBinActivity.this,HomeActivity.class);
            startActivity(intent);
            finish();
            // Killing the process ends the app, so the setup below does not run in this case.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        Cocos2dxAPIConfig.getInstance().init(this);
        YsbApplication.addActivityToStack(this);
        StatusBarCompat.translucentStatusBar(this);
    }

    /**
     * 将android大厅的通知传到cacos中
     * @param name
     * @param dataValue
     */
    public void NotificationCenter(final String name, final String dataValue) {
        // The script engine is driven on the GL thread, so the call is queued there. name and
        // dataValue are pasted inside single quotes, so they must not contain quote characters.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("dispatchGameEvent('" +name + "','" + dataValue + "')");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Back finishes the activity without reaching the base key handler.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Must run before killProcess, which ends the process right after it.
        saveHutType();
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();

    }

    /**
     * 保存大厅类型信息
     */
    private void saveHutType() {
        JSONObject cocosJsonObj = new JSONObject();
        cocosJsonObj.put("_flag", "0");
        cocosJsonObj.put("_clientType", Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
        // _userID is always the fixed value "23", while _clientType comes from the cached user
        // type.
        cocosJsonObj.put("_userID", "23");
        Lite.tableCache.saveString(LiteCacheUserApi.HUTTYPE, cocosJsonObj.toString());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // The result code and data are ignored; request code 100 alone triggers
            // dispatchGameEvent('refresh','codeName').
            NotificationCenter("refresh", "codeName");
        }

    }
}
