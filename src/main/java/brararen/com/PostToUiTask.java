package brararen.com;

import java.util.TimerTask;

class PostToUiTask extends TimerTask {
  final ResponseHandler2 owner;

  PostToUiTask(ResponseHandler2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    this.owner.activity.runOnUiThread((Runnable)(new OpenGamerstlRunnable(this)));
  }
}
