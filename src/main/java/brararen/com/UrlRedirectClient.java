/*
 * WebView client installed by prepareAndSend. A URL whose host is non-empty and does not contain a
 * decoded substring is opened outside through an intent and blocked in the WebView. A URL with no
 * host, or with a host containing that substring, loads in place.
 */
package brararen.com;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.StringDecoder;

class UrlRedirectClient extends WebViewClient {
  final GamerstlActivity activity;

  UrlRedirectClient(GamerstlActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String urlInput) {
    if (!TextUtils.isEmpty(Uri.parse(urlInput).getHost()) && !Uri.parse(urlInput).getHost().contains(StringDecoder.decrypt(""))) {
      Intent intent = new Intent(StringDecoder.decrypt(""), Uri.parse(urlInput));
      this.activity.startActivity(intent);
      return true;
    } else {
      return false;
    }
  }
}
