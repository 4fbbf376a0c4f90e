/*
 * Looks up the app's launcher activity through the package manager and builds it through its full
 * lifecycle. It then lets the main looper run for five seconds of simulated time. Finally it
 * prints the view tree, the toast count and every activity the app asked to start. It asserts
 * nothing; its output is meant to be read.
 */
package brararen.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Starts the app under Robolectric as a phone would and prints its screen; run with -Dtest=AppStart. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Class.forName needs the launcher class on the test classpath, and asSubclass fails at once
    // if the manifest names something that is not an Activity.
    Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
    // Advances the paused main looper so that messages posted during setup and due within five
    // seconds run before anything is printed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    System.out.println("Screen of " + activity.getClass().getName() + ":");
    print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    System.out.println("Toasts shown: " + ShadowToast.shownToastCount()
        + (ShadowToast.getLatestToast() == null ? "" : ", the last: \"" + ShadowToast.getTextOfLatestToast() + "\""));
    Intent started;
    // Drains the recorded start requests oldest first; each call removes one, and the loop ends at
    // null.
    while ((started = shadowOf(app).getNextStartedActivity()) != null) {
      System.out.println("Started: " + started);
    }
  }

  /**
   * Prints one line per view, depth first, indented two more spaces per level. For example, a
   * LinearLayout with no id holding a TextView showing Hi prints "  LinearLayout" and then "
   * TextView text="Hi"".
   */
  private static void print(View view, String indent) {
    String id = view.getId() == View.NO_ID ? "" : " id=0x" + Integer.toHexString(view.getId());
    String text = view instanceof TextView ? " text=\"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + id + text);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }
}
