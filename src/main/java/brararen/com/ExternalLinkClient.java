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
    Uri uri;
    if (StringDecoder.decrypt("").equals(Uri.parse(urlInput).getHost())) {
      return false;
    } else {
      uri = Uri.parse(urlInput);
      Intent intent = new Intent(StringDecoder.decrypt(""), uri);
      this.handler.activity.startActivity(intent);
      return true;
    }
  }
}
