package crash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

/**
 * Catches an uncaught exception on the main thread and opens the error activity, which shows the
 * stack trace and can restart the app from its launcher activity or close it. Exceptions on other
 * threads, and any before install or without an error activity, go to the handler that was there
 * before.
 */
public class CustomActivityOnCrash {
    private static final String TAG = "CustomActivityOnCrash";
    private static final String EXTRA_STACK_TRACE = "crash.EXTRA_STACK_TRACE";
    private static final String EXTRA_RESTART_ACTIVITY_CLASS = "crash.EXTRA_RESTART_ACTIVITY_CLASS";
    private static final String EXTRA_EVENT_LISTENER = "crash.EXTRA_EVENT_LISTENER";
    // An Intent travels through a binder transaction of limited size.
    private static final int MAX_STACK_TRACE_SIZE = 128 * 1024;
    // A crash this soon after the last one is taken as a crash of the error screen itself.
    private static final long MIN_TIME_BETWEEN_CRASHES = 2000;

    private static final String PREFS = "crash.CustomActivityOnCrash";
    private static final String PREF_LAST_CRASH = "last_crash_time";

    private static Application application;
    private static Class<? extends Activity> errorActivityClass;
    private static boolean installed;

    /**
     * Marks a listener that the error activity hands back on restart or close.
     */
    public interface EventListener extends Serializable {
    }

    public static void install(Context context) {
        application = (Application) context.getApplicationContext();
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (thread != Looper.getMainLooper().getThread() || errorActivityClass == null || crashedJustBefore()) {
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                    return;
                }
                Log.e(TAG, "App has crashed, opening the error activity", throwable);
                StringWriter stackTrace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stackTrace));
                String text = stackTrace.toString();
                if (text.length() > MAX_STACK_TRACE_SIZE) {
                    text = text.substring(0, MAX_STACK_TRACE_SIZE - 13) + " [truncated]";
                }
                Intent intent = new Intent(application, errorActivityClass);
                intent.putExtra(EXTRA_STACK_TRACE, text);
                intent.putExtra(EXTRA_RESTART_ACTIVITY_CLASS, getLauncherActivity());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                application.startActivity(intent);
                killCurrentProcess();
            }
        });
    }

    public static void setErrorActivityClass(Class<? extends Activity> activityClass) {
        errorActivityClass = activityClass;
    }

    public static String getStackTraceFromIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    public static Class getRestartActivityClassFromIntent(Intent intent) {
        return (Class) intent.getSerializableExtra(EXTRA_RESTART_ACTIVITY_CLASS);
    }

    public static EventListener getEventListenerFromIntent(Intent intent) {
        return (EventListener) intent.getSerializableExtra(EXTRA_EVENT_LISTENER);
    }

    /**
     * Starts intent as a fresh task and ends this process.
     */
    public static void restartApplicationWithIntent(Activity activity, Intent intent, EventListener eventListener) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.finish();
        activity.startActivity(intent);
        killCurrentProcess();
    }

    public static void closeApplication(Activity activity, EventListener eventListener) {
        activity.finish();
        killCurrentProcess();
    }

    /**
     * Notes the time of this crash and tells whether the last one, possibly in an earlier process,
     * was too recent.
     */
    private static boolean crashedJustBefore() {
        SharedPreferences prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long last = prefs.getLong(PREF_LAST_CRASH, 0);
        prefs.edit().putLong(PREF_LAST_CRASH, now).commit();
        return now - last < MIN_TIME_BETWEEN_CRASHES;
    }

    /**
     * The activity the package manager starts from the home screen, or null.
     */
    private static Class<? extends Activity> getLauncherActivity() {
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return null;
        }
        try {
            return Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "No launcher activity class", e);
            return null;
        }
    }

    // killProcess alone: System.exit would also end a host that runs the platform in-process.
    private static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }
}
