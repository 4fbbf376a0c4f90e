/*
 * Launch screen. onCreate inflates the layout, initViews binds the views and creates ApiRequest
 * and StatusResponseHandler, then startSetup fades the logo in and sends a request whose reply
 * goes to that handler. PostToUiTask, built around a StatusResponseHandler, later opens
 * GamerstlActivity on the UI thread through the shared launchIntent. showStyledDialog and
 * checkNetworkInterface are public helpers for styling dialogs and inspecting active network
 * interface names.
 */
package brararen.com;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ApiRequest;
import unnamed.ResponseListener;
import unnamed.StringDecoder;

public class MainActivity extends AppCompatActivity {
  /**
   * OpenGamerstlRunnable sets this intent's class to GamerstlActivity just before starting it.
   */
  Intent launchIntent = new Intent(); private LinearLayout topLayout;
  private LinearLayout middleLayout; private LinearLayout bottomLayout;
  private LinearLayout buttonLayout; private LinearLayout footerLayout;
  private EditText usernameField; private EditText passwordField; private ImageView logoView;
  /**
   * Timer tasks run on the timer's own thread, which is why PostToUiTask posts its work through
   * runOnUiThread.
   */
  Timer timer = new Timer(); TimerTask launchTask;
  private ApiRequest requestHelper; private ResponseListener responseHandler; HashMap requestParams = new HashMap();
  private String pendingName = ""; private String pendingKey = ""; private String pendingValue = ""; private HashMap paramsMap = new HashMap(); AlertDialog.Builder dialogBuilder; private ObjectAnimator fadeAnimator = new ObjectAnimator();

  private void initViews(Bundle savedInstanceState) {
    topLayout = (LinearLayout) findViewById(2131230816);
    middleLayout = (LinearLayout) findViewById(2131230814);
    bottomLayout = (LinearLayout) findViewById(2131231193);
    buttonLayout = (LinearLayout) findViewById(2131230983);
    footerLayout = (LinearLayout) findViewById(2131230817);
    usernameField = (EditText) findViewById(2131230900);
    passwordField = (EditText) findViewById(2131230901);
    logoView = (ImageView) findViewById(2131230982);
    requestHelper = new ApiRequest(this);
    dialogBuilder = (new AlertDialog.Builder(this));
    logoView.setOnClickListener(new EmptyClickListener(this));
    // responseHandler must be set before startSetup sends the request that uses it.
    responseHandler = new StatusResponseHandler(this);
  }

  private void startSetup() {
    fadeInAndLoad();
  }

  /**
   * Shows the builder's dialog, then restyles its window: a rounded solid background built with
   * radius 50 from a decoded colour, 8 px padding on each side, decoded text colours for all three
   * buttons, and a centred position lifted 20 px.
   */
  public void showStyledDialog(AlertDialog.Builder builder, boolean cancellable) {
    setTheme(android.R.style.Theme_Material);
    builder.setCancelable(cancellable);
    AlertDialog dialog = builder.show();
    dialog.getWindow().getDecorView().setBackground(new RoundedSolidDrawable(this).solid(50, Color.parseColor(StringDecoder.decrypt(""))));
    dialog.getWindow().getDecorView().setPadding(8, 8, 8, 8);
    dialog.show();
    // getButton returns the dialog's buttons only after it is shown, so button colours come after
    // show().
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(StringDecoder.decrypt("")));
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(StringDecoder.decrypt("")));
    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.parseColor(StringDecoder.decrypt("")));
    dialog.getWindow().setGravity(Gravity.CENTER);
    dialog.getWindow().getDecorView().setTranslationY(-20);
  }

  public void sendRequest() {
    try {
      requestParams.put(StringDecoder.decrypt(""), pendingKey);
      requestParams.put(StringDecoder.decrypt(""), pendingValue);
    } catch (Exception e) {
    }
    // setParams follows both puts, so the request carries the current pendingKey and pendingValue.
    requestHelper.setParams(requestParams, 1);
    requestHelper.send(StringDecoder.decrypt(""), StringDecoder.decrypt(""), StringDecoder.decrypt(""), responseHandler);
  }

  public void fadeInAndLoad() {
    // A 1500 ms fade from fully transparent (0.0) to opaque (1.0) on the logo.
    Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
    fadeIn.setDuration(1500L);
    logoView.setAnimation(fadeIn);
    pendingKey = StringDecoder.decrypt("").toLowerCase().trim();
    pendingValue = StringDecoder.decrypt("").trim();
    sendRequest();
  }

  /**
   * Walks every network interface and returns true as soon as a tracked name contains any of three
   * decoded substrings; returns false when none match or when enumeration throws.
   */
  public boolean checkNetworkInterface() {
    try {
      Enumeration enumNetworks = NetworkInterface.getNetworkInterfaces();
      List networks = Collections.list(enumNetworks);
      String name = "";
      for (Iterator iterator = networks.iterator(); iterator.hasNext(); ) {
        NetworkInterface interFace = (NetworkInterface) iterator.next();
        // name changes only for interfaces that are up, so a down interface is tested under the
        // last up name: with "a" up then "b" down, the second pass still checks "a".
        if (interFace.isUp()) {
          name = interFace.getName();
        }
        Log.d(StringDecoder.decrypt(""), StringDecoder.decrypt("") + name);

        if (name.contains(StringDecoder.decrypt("")) || name.contains(StringDecoder.decrypt("")) || name.contains(StringDecoder.decrypt(""))) {
          return true;
        }
      }
    } catch (Exception e) {
      // The failure is only logged, and the method then falls through to false.
      e.printStackTrace();

    }
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131427377);
    initViews(savedInstanceState);
    startSetup();
  }

  @Override
  public void onStart() {
    super.onStart();
    View decorView = getWindow().getDecorView();
    // Dark status bar icons paired with the white bar colour set next.
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    getWindow().setStatusBarColor(Color.WHITE);
  }
}
