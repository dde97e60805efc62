/*
 * Acts as a relay screen. It closes any open CanBinActivity and starts the home or login screen,
 * depending on the viewType extra. It then finishes itself and kills the app's own process.
 */
package com.lanvizo.artedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanvizo.artedu.R;
import com.lanvizo.artedu.YsbApplication;

public class FinishGameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_game);
        if (YsbApplication.isActivityExist(CanBinActivity.class)) {
            YsbApplication.finishActivities(CanBinActivity.class);//关闭 CanBinActivity 页面
        }
        // A missing viewType extra reads as 0 and leads to HomeActivity. Any other value leads to
        // YsbLoginActivity.
        int viewType = getIntent().getIntExtra("viewType", 0);
        if (viewType == 0) {
            Intent intent = new Intent(FinishGameActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            Intent intent = new Intent(FinishGameActivity.this, YsbLoginActivity.class);
            startActivity(intent);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
