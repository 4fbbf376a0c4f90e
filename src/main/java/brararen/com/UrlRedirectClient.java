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
    Uri uri;
    if (!TextUtils.isEmpty(Uri.parse(urlInput).getHost()) && !Uri.parse(urlInput).getHost().contains(StringDecoder.decrypt(""))) {
      uri = Uri.parse(urlInput);
      Intent intent = new Intent(StringDecoder.decrypt(""), uri);
      this.activity.startActivity(intent);
      return true;
    } else {
      return false;
    }
  }
}
