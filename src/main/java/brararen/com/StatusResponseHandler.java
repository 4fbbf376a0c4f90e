/*
 * Handles the answer to MainActivity's status request and ignores failures. On success it first
 * runs the activity's network-interface check; if the check returns true, it shows a toast and
 * stops. Otherwise it parses the JSON body into the activity's requestParams. When one field
 * equals the expected text, it schedules a PostToUiTask on the activity's timer to run 3 seconds
 * later. Any other value shows a dialog built from the activity's shared dialogBuilder, with the
 * answer's message and two buttons.
 */
package brararen.com;

import com.google.gson.Gson;

import java.util.HashMap;

import unnamed.ResponseListener;
import unnamed.ToastHelper;

class StatusResponseHandler implements ResponseListener {
    final MainActivity activity;

    StatusResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String tag, String message) {}

    @Override
    public void onSuccess(String tag, String body, HashMap headers) {
        if (this.activity.checkNetworkInterface()) {
            ToastHelper.showToast(this.activity.getApplicationContext(), unnamed.StringDecoder.decrypt(""));
            return;
        }
        // Parsing sits outside the try, so only the field lookups below are covered by the catch.
        this.activity.requestParams = new Gson().fromJson(body, new StatusMapToken(this).getType());
        try {
            // A missing field gives null from the map, and its toString() throws; the catch below
            // absorbs this, and the screen stays as it is.
            if (this.activity.requestParams.get(unnamed.StringDecoder.decrypt("")).toString().equals(unnamed.StringDecoder.decrypt(""))) {
                this.activity.launchTask = new PostToUiTask(this);
                this.activity.timer.schedule(this.activity.launchTask, 3000L);
            } else {
                this.activity.dialogBuilder.setTitle(unnamed.StringDecoder.decrypt(""));
                this.activity.dialogBuilder.setMessage(this.activity.requestParams.get(unnamed.StringDecoder.decrypt("")).toString());
                this.activity.dialogBuilder.setNegativeButton(unnamed.StringDecoder.decrypt(""), new DismissClickListener(this));
                this.activity.dialogBuilder.setPositiveButton(unnamed.StringDecoder.decrypt(""), new OpenLinkClickListener(this));
                this.activity.showStyledDialog(this.activity.dialogBuilder, false);
            }
        } catch (Exception ignored) {}
    }
}
