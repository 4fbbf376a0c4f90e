/*
 * Robolectric tests for MainActivity's splash screen and its handling of the status answer. They
 * check the layout and fading logo after create, and the toast shown when the network-interface
 * check matches. They check the refusal dialog's two buttons, using a subclass whose check always
 * fails, and that PostToUiTask opens GamerstlActivity.
 */
package brararen.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private MainActivity activity;

  @Before
  public void setUp() {
    // created: once the screen is drawn the view no longer holds its fade-in
    activity = Robolectric.buildActivity(MainActivity.class).create().get();
  }

  @Test
  public void splashOpensWithFadingLogoAndSurvivesTheFailedStatusRequest() {
    // Each of these ids must resolve to a LinearLayout in the inflated layout.
    for (int id : new int[] {0x7f080060, 0x7f08005e, 0x7f0801d9, 0x7f080107, 0x7f080061}) {
      assertTrue(activity.findViewById(id) instanceof LinearLayout);
    }
    // The two text fields exist on the splash even though nothing in these tests types into them.
    assertTrue(activity.findViewById(0x7f0800b4) instanceof EditText);
    assertTrue(activity.findViewById(0x7f0800b5) instanceof EditText);
    ImageView logo = activity.findViewById(0x7f080106);
    assertTrue(logo.getAnimation() instanceof AlphaAnimation);
    assertEquals(1500L, logo.getAnimation().getDuration());
    // the status request went out with its fields and failed on the hidden address: nothing follows
    assertTrue(activity.requestParams.containsKey(""));
    assertFalse(activity.isFinishing());
    assertNull(activity.launchTask);
    assertNull(shadowOf(activity).getNextStartedActivity());
    // No toast either: a failed request goes to onFailure, which StatusResponseHandler leaves
    // empty.
    assertEquals(0, ShadowToast.shownToastCount());
  }

  @Test
  public void statusAnswerStopsOnTheVpnCheckWithAToast() {
    // The activity's own check returns true here, so onSuccess shows one toast and returns before
    // parsing, and no launch task is created.
    new StatusResponseHandler(activity).onSuccess("", "{\"\":\"\"}", new HashMap());
    assertEquals(1, ShadowToast.shownToastCount());
    assertNull(activity.launchTask);
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  /**
   * Overrides only the check, so the handler goes past it and parses the answer to choose between
   * scheduling the launch and showing the dialog.
   */
  public static class NoVpnMainActivity extends MainActivity {
    @Override
    public boolean checkNetworkInterface() {
      return false;
    }
  }

  @Test
  public void refusingStatusShowsADialogWhoseTwoButtonsDismissOrOpenTheLink() {
    // the VPN check matches every interface while its names are hidden: a device without a VPN is stood in for
    MainActivity screen = Robolectric.buildActivity(NoVpnMainActivity.class).create().get();
    new StatusResponseHandler(screen).onSuccess("", "{\"\":\"some message\"}", new HashMap());
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("some message", shadowOf(dialog).getMessage().toString());
    // The negative button only closes the dialog; nothing is started.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(screen).getNextStartedActivity());
    // The positive button must start the very Intent the activity keeps in launchIntent, which is
    // checked by identity rather than by equality.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(screen.launchIntent, shadowOf(screen).getNextStartedActivity());
  }

  @Test
  public void scheduledTaskOpensTheGameScreen() {
    // Runs the task directly on the test thread instead of waiting 3 seconds for the timer that
    // StatusResponseHandler uses.
    new PostToUiTask(new StatusResponseHandler(activity)).run();
    assertEquals(GamerstlActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
