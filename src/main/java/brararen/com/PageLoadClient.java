/*
 * A WebViewClient that only stores the GamerstlActivity it was given; it overrides nothing, so
 * page loading keeps the WebViewClient defaults.
 */
package brararen.com;

import android.webkit.WebViewClient;

class PageLoadClient extends WebViewClient {
  final GamerstlActivity activity;

  PageLoadClient(GamerstlActivity activity) {
    this.activity = activity;
  }
}
