/*
 * Robolectric tests for PremiumActivity, the screen that GamerstlActivity's refusal dialog leads
 * to. They check its styled backgrounds and how the buy button normalizes the typed email and
 * code. They check that PremiumResponseHandler either saves a session and opens GamerstlActivity
 * or only shows the refusal text. The last test shows that an already saved session skips the
 * screen at once.
 */
package brararen.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import unnamed.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Builds a fully set-up activity. A test that needs a stored session must save it before calling
   * this, because the session check runs while the activity opens.
   */
  private PremiumActivity open() {
    return Robolectric.buildActivity(PremiumActivity.class).setup().get();
  }

  private static void assertStartedGameScreen(Intent started) {
    assertEquals(GamerstlActivity.class.getName(), started.getComponent().getClassName());
  }

  @Test
  public void opensWithItsFieldsAndStyledBackgrounds() {
    PremiumActivity activity = open();
    // Each styled part gets its own drawable class as its background.
    assertTrue(activity.emailField.getBackground() instanceof PremiumCardDrawable);
    assertTrue(activity.findViewById(0x7f0800fe).getBackground() instanceof PremiumButtonDrawable);
    assertTrue(activity.findViewById(0x7f080004).getBackground() instanceof PremiumBadgeDrawable);
    assertTrue(activity.findViewById(0x7f080006).getBackground() instanceof PremiumPanelDrawable);
    assertTrue(activity.findViewById(0x7f08015f) instanceof EditText);
    assertFalse(activity.isFinishing());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void buyButtonSendsTheLowercasedTrimmedEmail() {
    PremiumActivity activity = open();
    activity.emailField.setText(" Some@Mail.Org ");
    activity.codeField.setText(" 1234 ");
    activity.findViewById(0x7f080004).performClick();
    assertEquals("some@mail.org", activity.pendingEmail);
    assertEquals("1234", activity.pendingCode);
    // Pressing the button only records the pending values; Robolectric gives each test a fresh
    // application, so no session carries over, and none is saved until an accepting answer
    // arrives.
    assertFalse(new SessionStore(app).isValid());
  }

  @Test
  public void acceptingAnswerSavesTheSessionAndOpensTheGameScreen() {
    PremiumActivity activity = open();
    // Set by hand because the handler saves the pending email, and no click has filled it in this
    // test.
    activity.pendingEmail = "some@mail.org";
    new PremiumResponseHandler(activity).onSuccess("", "{\"\":\"\"}", new HashMap());
    assertTrue(new SessionStore(app).isValid());
    assertStartedGameScreen(shadowOf(activity).getNextStartedActivity());
    // Exactly one toast is shown alongside the start.
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test
  public void refusingAnswerOnlyShowsItsMessage() {
    PremiumActivity activity = open();
    activity.pendingEmail = "some@mail.org";
    new PremiumResponseHandler(activity).onSuccess("", "{\"\":\"some message\"}", new HashMap());
    // On this screen a refusal's text is shown as a toast, unlike the dialogs used by the other
    // two screens.
    assertEquals("some message", ShadowToast.getTextOfLatestToast());
    assertFalse(new SessionStore(app).isValid());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void savedSessionOpensTheGameScreenAtOnce() {
    new SessionStore(app).saveCredentials("some@mail.org", "name");
    PremiumActivity activity = open();
    assertStartedGameScreen(shadowOf(activity).getNextStartedActivity());
    // The activity finishes itself after starting the game screen, so going back does not return
    // to it.
    assertTrue(activity.isFinishing());
  }
}
