/*
 * Broadcast receiver that DownloadStartListener registers; each broadcast it receives shows a
 * short toast built from a decoded string, using the application context of the activity reached
 * through the listener's handler.
 */
package brararen.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import unnamed.StringDecoder;

class DownloadCompleteReceiver extends BroadcastReceiver {
  final DownloadStartListener downloadListener;

  DownloadCompleteReceiver(DownloadStartListener downloadListener) {
    this.downloadListener = downloadListener;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Toast.makeText(this.downloadListener.handler.activity.getApplicationContext(), StringDecoder.decrypt(""), Toast.LENGTH_SHORT).show();
  }
}
