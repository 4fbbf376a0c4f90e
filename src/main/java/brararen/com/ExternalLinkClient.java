/*
 * WebView client that keeps a URL inside the WebView only when its host equals one decoded string.
 * Any other URL, including one whose host is null, is handed to an external activity through an
 * intent and blocked in the WebView.
 */
package brararen.com;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.StringDecoder;

class ExternalLinkClient extends WebViewClient {
  final ResponseHandler handler;

  ExternalLinkClient(ResponseHandler handler) {
    this.handler = handler;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String urlInput) {
    if (StringDecoder.decrypt("").equals(Uri.parse(urlInput).getHost())) {
      return false;
    } else {
      Intent intent = new Intent(StringDecoder.decrypt(""), Uri.parse(urlInput));
      this.handler.activity.startActivity(intent);
      return true;
    }
  }
}
