package brararen.com;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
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
    this.completeReceiver = (BroadcastReceiver)(new DownloadCompleteReceiver(this));
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    Uri source = Uri.parse(url);
    DownloadManager.Request req = new DownloadManager.Request(source);
    req.setTitle((CharSequence)URLUtil.guessFileName(url, contentDisposition, mimeType));
    req.setDescription((CharSequence)StringDecoder.decrypt(""));
    req.setNotificationVisibility(1);
    req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
    Object downloadManager = this.handler.activity.getSystemService(StringDecoder.decrypt(""));
    ((DownloadManager)downloadManager).enqueue(req);
    Toast.makeText((Context)this.handler.activity.getApplicationContext(), (CharSequence)StringDecoder.decrypt(""), Toast.LENGTH_SHORT).show();
    BroadcastReceiver receiver = this.completeReceiver;
    IntentFilter filter = new IntentFilter(StringDecoder.decrypt(""));
    this.handler.activity.registerReceiver(receiver, filter);
  }
}
