/*
 * Paywall screen that GamerstlActivity's retry intent opens. onCreate inflates the layout, binds
 * the views, wires the buy button to SearchClickListener and creates PremiumResponseHandler.
 * startFlow then calls checkLicense, which applies styles and, when SessionStore reports a valid
 * session, opens GamerstlActivity and finishes this screen. sendRequest posts the current
 * pendingEmail and pendingCode through ApiRequest to PremiumResponseHandler.
 */
package brararen.com;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import unnamed.ApiRequest;
import unnamed.ResponseListener;
import unnamed.SessionStore;
import unnamed.StringDecoder;

public class PremiumActivity extends AppCompatActivity {
  Intent launchIntent = new Intent(); private LinearLayout headerLayout;
  private TextView titleView; private TextView subtitleView; private LinearLayout planLayout;
  private LinearLayout monthlyLayout; private LinearLayout yearlyLayout; private LinearLayout lifetimeLayout; private LinearLayout restoreLayout;
  private LinearLayout closeLayout; private TextView buyButton; private LinearLayout termsLayout; private LinearLayout privacyLayout;
  /**
   * emailField, codeField and the pending strings are package-visible, so same-package classes
   * such as the click listener and response handler can reach them.
   */
  EditText emailField; EditText codeField; private TextView messageView; String pendingEmail = ""; String pendingCode = ""; String pendingName = "";
  private ApiRequest requestHelper; private ResponseListener responseHandler; private HashMap requestParams = new HashMap(); HashMap paramsMap = new HashMap(); SessionStore licenseChecker;

  private void initViews(Bundle savedInstanceState) {
    headerLayout = (LinearLayout)findViewById(2131230972);
    titleView = (TextView) findViewById(2131231189);
    subtitleView = (TextView) findViewById(2131231007);
    planLayout = (LinearLayout) findViewById(2131230975);
    monthlyLayout = (LinearLayout) findViewById(2131230974);
    yearlyLayout = (LinearLayout) findViewById(2131230976);
    lifetimeLayout = (LinearLayout) findViewById(2131230726);
    restoreLayout = (LinearLayout) findViewById(2131230977);
    closeLayout = (LinearLayout) findViewById(2131230978);
    buyButton = (TextView) findViewById(2131230724);
    termsLayout = (LinearLayout) findViewById(2131230979);
    privacyLayout = (LinearLayout) findViewById(2131230973);
    emailField = (EditText) findViewById(2131231209);
    codeField = (EditText) findViewById(2131231071);
    messageView = (TextView) findViewById(2131231187);
    requestHelper = new ApiRequest(this);
    // launchIntent is aimed at GamerstlActivity once here, and checkLicense reuses it.
    launchIntent.setClass(getApplicationContext(), GamerstlActivity.class);
    buyButton.setOnClickListener(new SearchClickListener(this));
    // responseHandler must be set before any sendRequest call passes it to ApiRequest.
    responseHandler = new PremiumResponseHandler(this);
  }

  private void startFlow() {
    checkLicense();
  }

  /**
   * Sets a light status bar, then gives four views their own drawable from a styled call. All four
   * calls share the first three arguments (20, 0, -1) and differ only in the last.
   */
  public void applyStyles() {
    View decorView = getWindow().getDecorView();
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    getWindow().setStatusBarColor(Color.WHITE);
    GradientDrawable gradientCard = (new PremiumCardDrawable(this)).styled(20, 0, -1, -657931);
    emailField.setBackground(gradientCard);
    GradientDrawable gradientButton = (new PremiumButtonDrawable(this)).styled(20, 0, -1, -657931);
    monthlyLayout.setBackground(gradientButton);
    GradientDrawable gradientBadge = (new PremiumBadgeDrawable(this)).styled(20, 0, -1, -10149889);
    buyButton.setBackground(gradientBadge);
    GradientDrawable gradientPanel = (new PremiumPanelDrawable(this)).styled(20, 0, -1, -657931);
    lifetimeLayout.setBackground(gradientPanel);
  }

  public void sendRequest() {
    try {
      requestParams.put(StringDecoder.decrypt(""), pendingEmail);
      requestParams.put(StringDecoder.decrypt(""), pendingCode);
    } catch (Exception e) {
    }
    // setParams follows both puts, so the request carries the current pendingEmail and
    // pendingCode.
    requestHelper.setParams(requestParams, 1);
    requestHelper.send(StringDecoder.decrypt(""), StringDecoder.decrypt(""), StringDecoder.decrypt(""), responseHandler);
  }

  public void checkLicense() {
    // Styling comes first, so the paywall is already styled when no valid session exists and the
    // screen stays open.
    applyStyles();
    licenseChecker = new SessionStore(this.getApplicationContext());
    // With a valid session the user goes straight to GamerstlActivity, and finish() removes this
    // screen from the back stack; otherwise nothing more happens here.
    if (licenseChecker.isValid()) {
      startActivity(launchIntent);
      finish();
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131427428);
    initViews(savedInstanceState);
    startFlow();
  }

}
