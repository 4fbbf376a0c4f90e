/*
 * Dialog click listener whose onClick does nothing; it only keeps the StatusResponseHandler it was
 * built with.
 */
package brararen.com;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final StatusResponseHandler handler;

    DismissClickListener(StatusResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no operation
    }
}
