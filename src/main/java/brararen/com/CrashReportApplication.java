/*
 * Installs a process-wide handler for uncaught exceptions when the application starts. On a crash
 * it opens DebugActivity in a new task, with the stack trace as an extra, and then passes the
 * crash on to the handler that was installed before.
 */
package brararen.com;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import unnamed.StringDecoder;

public class CrashReportApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    // Captured before it is replaced, so the chained call below can still reach the earlier
    // handler and its usual crash handling.
    final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
      @Override
      public void uncaughtException(Thread thread, Throwable e) {
        Intent intent = new Intent(getApplicationContext(), DebugActivity.class);
        // Needed because startActivity is called from the application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decrypt(""), Log.getStackTraceString(e));
        startActivity(intent);
        if (previous != null) {
          previous.uncaughtException(thread, e);
        }
      }
    });
  }
}
