/*
 * Receives GamerstlActivity's API reply. onSuccess parses the JSON body into a map stored back on
 * the activity and compares one field with a decoded value. On a match it configures the WebView,
 * loads the URL taken from the reply and installs ExternalLinkClient and DownloadStartListener.
 * Otherwise it shows the reply's message in a dialog whose button follows the retry path through
 * ContinueClickListener.
 */
package brararen.com;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.HashMap;

import unnamed.CustomViewChromeClient;
import unnamed.FileUtils;
import unnamed.ResponseListener;
import unnamed.StringDecoder;

class ResponseHandler implements ResponseListener {
  final GamerstlActivity activity;

  ResponseHandler(GamerstlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String tag, String response, HashMap headers) {
    // With Gson's default Object mapping, numbers become Double, so a JSON value 1 compares
    // through toString as "1.0", not "1".
    this.activity.responseParams = new Gson().fromJson(response, new ResponseMapToken(this).getType());

    try {
      // A missing key yields null, and the toString that follows throws into the empty catch, so
      // neither branch completes.
      if (this.activity.responseParams.get(StringDecoder.decrypt("")).toString().equals(StringDecoder.decrypt(""))) {
        WebSettings webViewSetting = this.activity.webView.getSettings();
        webViewSetting.setJavaScriptEnabled(true);
        webViewSetting.setUseWideViewPort(true);
        webViewSetting.setLoadWithOverviewMode(true);
        webViewSetting.setSupportZoom(true);
        webViewSetting.setBuiltInZoomControls(true);
        webViewSetting.setDisplayZoomControls(false);
        webViewSetting.setDomStorageEnabled(true);
        this.activity.webView.setWebChromeClient(new CustomViewChromeClient(this.activity));
        FileUtils.writeText(StringDecoder.decrypt(""), "");
        this.activity.webView.loadUrl(this.activity.responseParams.get(StringDecoder.decrypt("")).toString());
        ((WebView)this.activity.findViewById(2131231218)).setWebViewClient(new ExternalLinkClient(this));
        // true clears the disk cache as well as the in-memory cache.
        this.activity.webView.clearCache(true);
        this.activity.webView.setDownloadListener(new DownloadStartListener(this));
      } else {
        this.activity.dialogBuilder.setTitle(StringDecoder.decrypt(""));
        this.activity.dialogBuilder.setMessage(this.activity.responseParams.get(StringDecoder.decrypt("")).toString());
        // The dialog's only button is the negative one, which starts the retry intent.
        this.activity.dialogBuilder.setNegativeButton(StringDecoder.decrypt(""), new ContinueClickListener(this));
        this.activity.dialogBuilder.create().show();
      }
    } catch (Exception e) {
    }
  }

  /**
   * Failures are ignored: no dialog, no retry and no page load.
   */
  @Override
  public void onFailure(String tag, String message) {
  }
}
