/*
 * Hosts the main WebView. onCreate inflates the layout and initWebView sets up the WebView and its
 * helpers. Once two permissions are not denied, or after the permission request returns,
 * prepareAndSend swaps in UrlRedirectClient and sends a request through ApiRequest.
 * ResponseHandler then stores the parsed reply in responseParams and either loads the URL it
 * returns or shows a dialog leading to the retry intent. onActivityResult hands picked files back
 * to pending WebView callbacks, and back presses walk the WebView history first.
 */
package brararen.com;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiRequest;
import unnamed.FileUtils;
import unnamed.ResponseListener;
import unnamed.StringDecoder;

public class GamerstlActivity extends AppCompatActivity {
  WebView webView;
  /**
   * retryIntent targets PremiumActivity once initWebView runs; ContinueClickListener starts it.
   */
  Intent retryIntent = new Intent(); private ApiRequest requestHelper;
  /**
   * responseParams first carries the outgoing request fields, then ResponseHandler replaces it
   * with the parsed JSON reply.
   */
  private ResponseListener responseHandler; HashMap responseParams = new HashMap(); private String userKey = "";
  private String userValue = ""; AlertDialog.Builder dialogBuilder; private ValueCallback filePathCallback; public ValueCallback fileUploadCallback;
  /**
   * requestCode 101 matches the onActivityResult branch that collects the paths of picked files.
   */
  public final int requestCode = 101; private Intent pickIntent = new Intent(StringDecoder.decrypt(""));

  private void initWebView(Bundle savedInstanceState) {
    // ResponseHandler looks up this same view id again to install ExternalLinkClient.
    webView = (WebView) findViewById(2131231218);

    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setSupportZoom(true);
    requestHelper = new ApiRequest(this);
    retryIntent.setClass(getApplicationContext(), PremiumActivity.class);
    dialogBuilder = (new AlertDialog.Builder(this));
    pickIntent.setType(StringDecoder.decrypt(""));
    pickIntent.putExtra(StringDecoder.decrypt(""), true);
    // PageLoadClient is only the first client; prepareAndSend replaces it with UrlRedirectClient
    // before the request goes out.
    webView.setWebViewClient(new PageLoadClient(this));
    // responseHandler must exist before sendRequest, which passes it to ApiRequest.send.
    responseHandler = new ResponseHandler(this);
  }

  private void proceedWithLoad() {
    prepareAndSend();
  }

  public void sendRequest() {
    try {
      responseParams.put(StringDecoder.decrypt(""), userKey);
      responseParams.put(StringDecoder.decrypt(""), userValue);
    } catch (Exception e) {
    }
    // Both fields are put before setParams, so the request carries the current userKey and
    // userValue.
    requestHelper.setParams(responseParams, 1);
    requestHelper.send(StringDecoder.decrypt(""), StringDecoder.decrypt(""), StringDecoder.decrypt(""), responseHandler);
  }

  public void prepareAndSend() {
    webView.setWebViewClient(new UrlRedirectClient(this));
    // The key is lowercased and trimmed, the value only trimmed.
    userKey = StringDecoder.decrypt("").toLowerCase().trim();
    userValue = StringDecoder.decrypt("").trim();
    sendRequest();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Three request codes are handled: 1 returns a single Uri, 100 returns the result of a WebView
    // file chooser, and 101 collects file paths.
    switch (requestCode) {
      case 1: {
        // With no pending callback the result is dropped.
        if (filePathCallback == null) {
          return;
        }

        Uri result = null;
        // A cancelled or empty pick still delivers null, so the WebView callback is always
        // answered.
        if (data != null && resultCode == RESULT_OK) {
          result = data.getData();

        }

        filePathCallback.onReceiveValue(result);
        // Cleared after delivery so each callback receives one value.
        filePathCallback = null;
      }
      break;

      case 100: {
        if (fileUploadCallback == null) {
          return;
        }
        // parseResult turns the result code and intent into the Uri array the chooser callback
        // expects, or null.
        fileUploadCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        fileUploadCallback = null;
      }
      break;

      case 101: {
        // Collect the paths of the picked files
        if (resultCode == RESULT_OK) {
          ArrayList results = new ArrayList<>();
          if (data != null) {
            // Multiple selection arrives as ClipData with one item per file; a single pick arrives
            // through getData.
            if (data.getClipData() != null) {
              for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                ClipData.Item item = data.getClipData().getItemAt(i);
                results.add(FileUtils.getPath(getApplicationContext(), item.getUri()));
              }
            } else {
              results.add(FileUtils.getPath(getApplicationContext(), data.getData()));
            }
          }

        }
      }
      break;
    }
  }

  @Override
  public void onBackPressed() {
    // Back first steps through the WebView history and only leaves the activity when there is none
    // left.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131427372);
    initWebView(savedInstanceState);
    int permission1 = ContextCompat.checkSelfPermission(this, StringDecoder.decrypt(""));
    int permission2 = ContextCompat.checkSelfPermission(this, StringDecoder.decrypt(""));
    // Loading starts at once only when neither permission is denied; otherwise both are requested
    // under code 1000.
    if (permission1 != PackageManager.PERMISSION_DENIED && permission2 != PackageManager.PERMISSION_DENIED) {
      proceedWithLoad();
    } else {
      ActivityCompat.requestPermissions(this, new String[] {StringDecoder.decrypt(""), StringDecoder.decrypt("")}, 1000);
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 1000: {
        // Loading proceeds whatever grantResults holds, so a refused permission does not stop the
        // request.
        proceedWithLoad();
      }
      break;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    View decorView = getWindow().getDecorView();
    // The light status bar flag gives dark icons, which stay readable on the white bar set next.
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    getWindow().setStatusBarColor(Color.WHITE);
  }
}
