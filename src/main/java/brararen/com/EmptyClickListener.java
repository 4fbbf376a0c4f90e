/*
 * No-op click handler; MainActivity attaches it to its logo image, so taps there have no effect.
 */
package brararen.com;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
  final MainActivity activity;

  EmptyClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
  }
}
