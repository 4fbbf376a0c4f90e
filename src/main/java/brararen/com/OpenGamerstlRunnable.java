/*
 * Runs on the UI thread for PostToUiTask. It points the activity's shared launchIntent at
 * GamerstlActivity, starts it and plays the zoom transition, reaching the activity through the
 * task's StatusResponseHandler owner.
 */
package brararen.com;

import unnamed.ActivityAnimations;

class OpenGamerstlRunnable implements Runnable {
  final PostToUiTask task;

  OpenGamerstlRunnable(PostToUiTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    this.task.owner.activity.launchIntent.setClass(this.task.owner.activity.getApplicationContext(), GamerstlActivity.class);
    this.task.owner.activity.startActivity(this.task.owner.activity.launchIntent);
    ActivityAnimations.playZoomTransition(this.task.owner.activity);
  }
}
