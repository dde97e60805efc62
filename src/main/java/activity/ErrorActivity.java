/*
 * Extends the crash screen: once the parent has read the stack trace from the intent, a background
 * thread writes it to an error log file, logs it and reports it through the analytics agent.
 */
package activity;

import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import compat.FileCompat;

public class ErrorActivity extends ErrorCrashActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so getErrorMessage already holds the trace, and the file
        // and network work stays off the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                FileCompat.saveErrorLog(ErrorActivity.this, getErrorMessage());
                Log.i("ErrorActivity", "senderrotoum----" + getErrorMessage());
                MobclickAgent.reportError(ErrorActivity.this, getErrorMessage());
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
