/*
 * Shows the crash screen. onCreate reads three things from the launching intent: the stack trace,
 * a restart activity class and an event listener. It shows the trace and wires the single button
 * to either relaunch that class or close the app when no class was passed. The trace is kept in a
 * field so subclasses can read it through getErrorMessage.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvizo.lib_tools.R;

import crash.CustomActivityOnCrash;

public class ErrorCrashActivity extends Activity {
    /**
     * This is set only in onCreate and stays null until then, so subclasses must read it after
     * calling super.onCreate.
     */
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_error_crash);
        View layou = findViewById(R.id.layoutback);
        TextView titleView = (TextView) findViewById(R.id.title);
        // The back layout and title are optional in the inflated layout, hence the null checks:
        // the back control is hidden and the title is set to the error title.
        if (layou != null) {
            layou.setVisibility(View.GONE);
        }
        if (titleView != null) {
            titleView.setText(R.string.title_error);
        }
        TextView textView = (TextView) findViewById(R.id.error_details);
        errorMessage = CustomActivityOnCrash.getStackTraceFromIntent(getIntent());
        textView.setText(errorMessage);

        Button restartButton = (Button) findViewById(R.id.restart_button);

        final Class restartActivityClass = CustomActivityOnCrash.getRestartActivityClassFromIntent(getIntent());
        final CustomActivityOnCrash.EventListener eventListener = CustomActivityOnCrash.getEventListenerFromIntent(getIntent());

        // With a restart class the button is relabelled and starts that activity. Without one it
        // keeps its layout label and closes the application. Both paths hand the listener from the
        // intent to CustomActivityOnCrash.
        if (restartActivityClass != null) {
            restartButton.setText(R.string.restart_app);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ErrorCrashActivity.this, restartActivityClass);
                    CustomActivityOnCrash.restartApplicationWithIntent(ErrorCrashActivity.this, intent, eventListener);
                }
            });
        } else {
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.closeApplication(ErrorCrashActivity.this, eventListener);
                }
            });
        }
    }


}
