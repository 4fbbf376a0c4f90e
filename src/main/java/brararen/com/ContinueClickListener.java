/*
 * Dialog button handler for the retry path: it starts the hosting GamerstlActivity's retry intent,
 * then plays the zoom transition on that same activity.
 */
package brararen.com;

import android.content.DialogInterface;

import unnamed.ActivityAnimations;

class ContinueClickListener implements DialogInterface.OnClickListener {
  final ResponseHandler handler;

  ContinueClickListener(ResponseHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.handler.activity.startActivity(this.handler.activity.retryIntent);
    ActivityAnimations.playZoomTransition(this.handler.activity);
  }
}
