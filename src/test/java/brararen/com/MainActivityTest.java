package brararen.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
    for (int id : new int[] {0x7f080060, 0x7f08005e, 0x7f0801d9, 0x7f080107, 0x7f080061}) {
      assertTrue(activity.findViewById(id) instanceof LinearLayout);
    }
    assertTrue(activity.findViewById(0x7f0800b4) instanceof EditText);
    assertTrue(activity.findViewById(0x7f0800b5) instanceof EditText);
    ImageView logo = activity.findViewById(0x7f080106);
    assertTrue(logo.getAnimation() instanceof AlphaAnimation);
    assertEquals(1500L, logo.getAnimation().getDuration());
    // the status request went out with its fields and failed on the hidden address: nothing follows
    assertTrue(activity.requestParams.containsKey(""));
    assertFalse(activity.isFinishing());
    assertNull(activity.retryTask);
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(0, ShadowToast.shownToastCount());
  }

  @Test
  public void statusAnswerStopsOnTheVpnCheckWithAToast() {
    new ResponseHandler2(activity).onSuccess("", "{\"\":\"\"}", new HashMap());
    assertEquals(1, ShadowToast.shownToastCount());
    assertNull(activity.retryTask);
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void scheduledTaskOpensTheGameScreen() {
    new PostToUiTask(new ResponseHandler2(activity)).run();
    assertEquals(GamerstlActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
