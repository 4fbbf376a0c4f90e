/*
 * Dialog button handler for DebugActivity that finishes the activity, closing the crash report
 * screen.
 */
package brararen.com;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
  final DebugActivity activity;

  FinishOnClickListener(DebugActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.activity.finish();
  }
}
