/*
 * Robolectric tests for GamerstlActivity and its helper classes. They cover the opening permission
 * request and the request sent after it is answered, and how an accepting or refusing answer sets
 * up the WebView or leads to PremiumActivity. They also cover which links the two URL clients keep
 * or hand to other apps, and the CustomViewChromeClient file chooser, full-screen view, page
 * permission dialog and poster. The last two cover back navigation in WebView history and
 * FileUtils.writeText. Each test gets a freshly set-up activity and its shadow WebView from setUp,
 * and received collects what the callbacks hand back.
 */
package brararen.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.CustomViewChromeClient;
import unnamed.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class GamerstlActivityTest {
  /**
   * Gives writeTextCreatesTheMissingFolders a fresh directory, which JUnit deletes after each
   * test.
   */
  @Rule
  public final TemporaryFolder folder = new TemporaryFolder();

  private GamerstlActivity activity;
  private ShadowWebView webView;
  /**
   * Collects callback results in arrival order, so that whole sequences can be compared at once.
   */
  private final List<Object> received = new ArrayList<>();

  @Before
  public void setUp() {
    // setup() runs create, start, resume and visible, so whatever the activity requests while
    // opening is already recorded when a test starts.
    activity = Robolectric.buildActivity(GamerstlActivity.class).setup().get();
    webView = shadowOf(activity.webView);
  }

  @Test
  public void opensAsksItsPermissionsAndOnTheAnswerSendsItsRequest() {
    assertTrue(activity.findViewById(0x7f0801f2) instanceof WebView);
    assertTrue(webView.getWebViewClient() instanceof PageLoadClient);
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    // The activity asks for two permissions at once under request code 1000.
    assertEquals(1000, asked.requestCode);
    assertEquals(2, asked.requestedPermissions.length);
    // Both are answered as denied (-1 is PackageManager.PERMISSION_DENIED). The activity still
    // carries on: it swaps in UrlRedirectClient and fills responseParams for its request.
    activity.onRequestPermissionsResult(1000, asked.requestedPermissions, new int[] {-1, -1});
    assertTrue(webView.getWebViewClient() instanceof UrlRedirectClient);
    assertTrue(activity.responseParams.containsKey(""));
    assertFalse(activity.isFinishing());
  }

  @Test
  public void acceptingAnswerSetsUpTheWebViewAndLoadsThePage() {
    // The handler is called directly with a body whose one field holds the accepting value, so no
    // network is involved.
    new ResponseHandler(activity).onSuccess("", "{\"\":\"\"}", new HashMap());
    WebSettings settings = activity.webView.getSettings();
    assertTrue(settings.getJavaScriptEnabled());
    assertTrue(settings.getDomStorageEnabled());
    assertTrue(settings.getBuiltInZoomControls());
    // Accepting wires up all three WebView callbacks as well as the settings above.
    assertTrue(webView.getWebChromeClient() instanceof CustomViewChromeClient);
    assertTrue(webView.getWebViewClient() instanceof ExternalLinkClient);
    assertTrue(webView.getDownloadListener() instanceof DownloadStartListener);
    assertEquals("", webView.getLastLoadedUrl());
  }

  @Test
  public void refusingAnswerShowsItsMessageAndContinueOpensTheLicenceScreen() {
    // Any other value in that field counts as a refusal, and its text becomes the dialog's
    // message.
    new ResponseHandler(activity).onSuccess("", "{\"\":\"some message\"}", new HashMap());
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("some message", shadowOf(dialog).getMessage().toString());
    // Here the negative button is the one that leads on to PremiumActivity; idling runs what the
    // click queued before the start is read.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(PremiumActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void linkClientsKeepOrHandOutAddresses() {
    // Clears the starts recorded while opening, so each null check below sees only the calls in
    // this test.
    shadowOf(activity).clearNextStartedActivities();
    ExternalLinkClient external = new ExternalLinkClient(new ResponseHandler(activity));
    // An https address with no host returns false and starts nothing. One with a host returns true
    // and is handed on through a started intent carrying it as data.
    assertFalse(external.shouldOverrideUrlLoading(activity.webView, "https:///page"));
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertTrue(external.shouldOverrideUrlLoading(activity.webView, "https://example.org/page"));
    assertEquals(Uri.parse("https://example.org/page"), shadowOf(activity).getNextStartedActivity().getData());
    // the hidden host is empty, and every host contains it: each address stays in the WebView
    UrlRedirectClient redirect = new UrlRedirectClient(activity);
    assertFalse(redirect.shouldOverrideUrlLoading(activity.webView, "https://example.org/page"));
    assertFalse(redirect.shouldOverrideUrlLoading(activity.webView, "https:///page"));
    assertNull(shadowOf(activity).getNextStartedActivity());
    // a link without a host is not the page's own: the WebView's first client keeps it, the page's hands it out
    assertFalse(redirect.shouldOverrideUrlLoading(activity.webView, "mailto:someone@example.org"));
    assertTrue(external.shouldOverrideUrlLoading(activity.webView, "mailto:someone@example.org"));
    assertEquals(Uri.parse("mailto:someone@example.org"), shadowOf(activity).getNextStartedActivity().getData());
  }

  @Test
  public void fileChooserStartsThePickerAndHandsThePickBackToThePage() {
    // Built directly instead of being taken from the WebView, so the test drives its callbacks
    // itself.
    CustomViewChromeClient client = new CustomViewChromeClient(activity);
    // A minimal FileChooserParams whose createIntent asks for any image through
    // ACTION_GET_CONTENT.
    WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
      @Override public int getMode() { return MODE_OPEN; }
      @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
      @Override public boolean isCaptureEnabled() { return false; }
      @Override public CharSequence getTitle() { return null; }
      @Override public String getFilenameHint() { return null; }
      @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
    };
    ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
      @Override
      public void onReceiveValue(Uri[] value) {
        received.add(value);
      }
    };
    // true tells the WebView that the client took the request and will answer the callback itself.
    assertTrue(client.onShowFileChooser(activity.webView, callback, params));
    ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
    // The picker is started for a result under request code 100, and its result comes back to the
    // activity through that code.
    assertEquals(100, picker.requestCode);
    Uri picked = Uri.parse("content://media/external/images/1");
    // the result is parsed by the WebView engine, which Robolectric lacks: a stand-in hands back the picked address
    WebViewFactoryProvider.Statics statics = (WebViewFactoryProvider.Statics) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {WebViewFactoryProvider.Statics.class},
        (proxy, method, args) -> (int) args[0] == Activity.RESULT_OK ? new Uri[] {((Intent) args[1]).getData()} : null);
    // Every method of this provider proxy returns the statics proxy. The statics proxy answers
    // with an array holding the result Intent's data when the code is RESULT_OK, and with null
    // otherwise. FileChooserParams.parseResult reaches it through WebViewFactory.
    WebViewFactoryProvider engine = (WebViewFactoryProvider) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {WebViewFactoryProvider.class}, (proxy, method, args) -> statics);
    // Written into WebViewFactory's private static field so that provider lookups return it; the
    // finally block clears it so that later tests do not inherit it.
    ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", engine);
    try {
      shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
    } finally {
      ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", null);
    }
    // The callback fires exactly once, with just the picked address.
    assertEquals(1, received.size());
    assertTrue(Arrays.equals(new Uri[] {picked}, (Uri[]) received.get(0)));
    // Once the page has its answer, the activity drops the callback.
    assertNull(activity.fileUploadCallback);
  }

  @Test
  public void fullScreenViewIsAddedToAndRemovedFromTheWindow() {
    CustomViewChromeClient client = new CustomViewChromeClient(activity);
    View video = new View(activity);
    // Showing must attach the view to the window's decor view. Hiding must detach it and call the
    // saved callback exactly once.
    client.onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
      @Override
      public void onCustomViewHidden() {
        received.add("hidden");
      }
    });
    assertEquals(activity.getWindow().getDecorView(), video.getParent());
    client.onHideCustomView();
    assertNull(video.getParent());
    assertEquals(Arrays.asList("hidden"), received);
  }

  @Test
  public void pagePermissionRequestIsGrantedOrDeniedFromItsDialog() {
    CustomViewChromeClient client = new CustomViewChromeClient(activity);
    // Asks for a single resource; a grant must pass back exactly these resources.
    final String[] asked = {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
    PermissionRequest request = new PermissionRequest() {
      @Override public Uri getOrigin() { return Uri.parse("https://example.org"); }
      @Override public String[] getResources() { return asked; }
      @Override public void grant(String[] resources) { received.add(Arrays.asList(resources)); }
      @Override public void deny() { received.add("denied"); }
    };
    client.onPermissionRequest(request);
    // The first request is accepted through the positive button and the second refused through the
    // negative one, so received should hold the grant and then the denial, in that order.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    client.onPermissionRequest(request);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Runs whatever the clicks queued on the main looper before the order is compared.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList(Arrays.asList(asked), "denied"), received);
  }

  @Test
  public void defaultVideoPosterIsABitmap() {
    // Non-null because the client returns a bitmap of its own, where WebChromeClient's default
    // returns null.
    assertNotNull(new CustomViewChromeClient(activity).getDefaultVideoPoster());
  }

  @Test
  public void backKeyGoesBackInTheWebView() {
    // With two history entries, going back lands on the first; the activity stays open because the
    // WebView could still go back.
    webView.pushEntryToHistory("https://example.org/first");
    webView.pushEntryToHistory("https://example.org/second");
    activity.onBackPressed();
    assertEquals("https://example.org/first", activity.webView.getUrl());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void writeTextCreatesTheMissingFolders() throws Exception {
    // Neither new nor deeper exists under the temporary root, so writeText must create both before
    // it writes the file.
    File file = new File(folder.getRoot(), "new/deeper/page.txt");
    FileUtils.writeText(file.getPath(), "some text");
    // The file is read back as UTF-8 to check that the text arrived unchanged.
    assertEquals("some text", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
  }
}
