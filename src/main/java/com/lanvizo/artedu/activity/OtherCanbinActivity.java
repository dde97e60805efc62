/*
 * Hosts a Cocos2d-x scene in its own activity and passes events from Java to its JavaScript.
 * NotificationCenter sends named events into the script through dispatchGameEvent, and
 * onActivityResult uses it to send "refresh" when request 100 returns. When the activity is
 * destroyed, it writes a HUTTYPE entry to the cache and then ends its process.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.lanvizo.artedu.YsbApplication;
import com.lanvizo.artedu.utils.Cocos2dxAPIConfig;
import com.lanvizo.artedu.utils.LiteCacheUserApi;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import qiu.niorgai.StatusBarCompat;

import tools.Lite;

public class OtherCanbinActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxAPIConfig.getInstance().init(this);
        YsbApplication.addActivityToStack(this);
        StatusBarCompat.translucentStatusBar(this);
    }

    /**
     * The call is posted to the GL thread because the Cocos2d-x JavaScript engine runs there. name
     * and _dataV are placed verbatim inside single quotes: ("refresh", "codeName") gives
     * dispatchGameEvent('refresh','codeName'), so neither value may contain a quote.
     */
    public  void  NotificationCenter(final String name, final String _dataV) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("dispatchGameEvent('" + name + "','" + _dataV + "')");
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity and returns false without passing the key on to the
            // Cocos2d-x base class.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;

        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // The cache write comes before the process is killed, so the stored value is in place for
        // the next launch.
        saveHutType();
        Process.killProcess(Process.myPid());
        super.onDestroy();

    }

    /**
     * Stores a JSON object with _flag "0", the cached user type and a fixed _userID under
     * LiteCacheUserApi.HUTTYPE, replacing any earlier value.
     */
    private void saveHutType() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("_flag", "0");
        jsonObject.put("_clientType", Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE));
        jsonObject.put("_userID", "23");
        Lite.tableCache.saveString(LiteCacheUserApi.HUTTYPE, jsonObject.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            NotificationCenter("refresh", "codeName");
        }
    }
}
