/*
 * Timer task that, when it fires, posts OpenGamerstlRunnable to the UI thread of its owner's
 * activity.
 */
package brararen.com;

import java.util.TimerTask;

class PostToUiTask extends TimerTask {
  final StatusResponseHandler owner;

  PostToUiTask(StatusResponseHandler owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    this.owner.activity.runOnUiThread(new OpenGamerstlRunnable(this));
  }
}
