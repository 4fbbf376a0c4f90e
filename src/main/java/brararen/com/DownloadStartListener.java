/*
 * Passes WebView download requests to the system DownloadManager. For each download it builds a
 * request whose title and file name in the public Downloads folder are both guessed from the URL,
 * content disposition and MIME type, enqueues it and shows a toast. It then registers the
 * listener's completion receiver on the hosting GamerstlActivity.
 */
package brararen.com;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import unnamed.StringDecoder;

class DownloadStartListener implements DownloadListener {
  BroadcastReceiver completeReceiver;
  final ResponseHandler handler;

  DownloadStartListener(ResponseHandler handler) {
    this.handler = handler;
    // One receiver is created per listener, so every download registers this same instance.
    this.completeReceiver = new DownloadCompleteReceiver(this);
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    Uri source = Uri.parse(url);
    DownloadManager.Request req = new DownloadManager.Request(source);
    req.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
    req.setDescription(StringDecoder.decrypt(""));
    // The system notification stays visible while downloading and after the download completes.
    req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
    DownloadManager downloadManager = (DownloadManager) this.handler.activity.getSystemService(StringDecoder.decrypt(""));
    downloadManager.enqueue(req);
    Toast.makeText(this.handler.activity.getApplicationContext(), StringDecoder.decrypt(""), Toast.LENGTH_SHORT).show();
    // Registration follows enqueue and happens on each download, with a filter built from a
    // decoded action string.
    this.handler.activity.registerReceiver(this.completeReceiver, new IntentFilter(StringDecoder.decrypt("")));
  }
}
