/*
 * Dialog click listener that sets the action and data URI of the activity's shared launchIntent
 * from decoded constants, then starts that intent.
 */
package brararen.com;

import android.content.DialogInterface;
import android.net.Uri;

class OpenLinkClickListener implements DialogInterface.OnClickListener {
    final StatusResponseHandler handler;

    OpenLinkClickListener(StatusResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The shared intent is changed in place, so any later use of launchIntent sees this action
        // and data instead of what it held before.
        handler.activity.launchIntent.setAction(unnamed.StringDecoder.decrypt(""));
        handler.activity.launchIntent.setData(Uri.parse(unnamed.StringDecoder.decrypt("")));
        handler.activity.startActivity(handler.activity.launchIntent);
    }
}
