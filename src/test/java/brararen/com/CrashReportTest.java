/*
 * Checks the crash path end to end. An exception thrown on a fresh thread must reach the
 * application's default handler, which records a start of DebugActivity in a new task carrying the
 * stack trace. DebugActivity must then show that trace in a dialog whose positive button finishes
 * the activity.
 */
package brararen.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void exceptionOnAThreadOfTheAppStartsDebugActivityWithItsTrace() throws Exception {
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        throw new IllegalStateException("broken on purpose");
      }
    });
    thread.start();
    // join ensures the handler has already run before the recorded start is read; Robolectric
    // records startActivity calls instead of launching them.
    thread.join();
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(DebugActivity.class.getName(), started.getComponent().getClassName());
    assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    // Log.getStackTraceString begins with the exception's class name and message, which is what
    // this prefix check relies on.
    assertTrue(started.getStringExtra("").startsWith("java.lang.IllegalStateException: broken on purpose"));
  }

  @Test
  public void debugActivityShowsTheTraceAndItsButtonFinishes() {
    String trace = Log.getStackTraceString(new IndexOutOfBoundsException("Index: 3, Size: 1"));
    DebugActivity activity = Robolectric.buildActivity(DebugActivity.class,
        new Intent(app, DebugActivity.class).putExtra("", trace)).setup().get();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    String shown = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    assertTrue(shown.contains("java.lang.IndexOutOfBoundsException: Index: 3, Size: 1"));
    // The whole trace must appear, not just its first line.
    assertTrue(shown.contains(trace));
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs the work the click queued on the main looper, so that isFinishing reflects it.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }
}
