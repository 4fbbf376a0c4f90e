/*
 * Handles the server reply to a premium check. The JSON body is parsed into the activity's
 * paramsMap, and a decoded status field is compared with a decoded expected value. On a match, the
 * decoded name field is saved with pendingEmail through licenseChecker, launchIntent is started
 * and a message from the body is toasted. Otherwise only the message is toasted.
 */
package brararen.com;

import com.google.gson.Gson;

import java.util.HashMap;

import unnamed.ResponseListener;
import unnamed.ToastHelper;

class PremiumResponseHandler implements ResponseListener {
    final PremiumActivity activity;

    PremiumResponseHandler(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String tag, String message) {}

    @Override
    public void onSuccess(String tag, String body, HashMap headers) {
        this.activity.paramsMap = new Gson().fromJson(body, new HashMapTypeToken(this).getType());
        try {
            if (this.activity.paramsMap.get(unnamed.StringDecoder.decrypt("")).toString().equals(unnamed.StringDecoder.decrypt(""))) {
                this.activity.pendingName = this.activity.paramsMap.get(unnamed.StringDecoder.decrypt("")).toString();
                // pendingEmail was set by SearchClickListener before the request was sent.
                this.activity.licenseChecker.saveCredentials(this.activity.pendingEmail, this.activity.pendingName);
                this.activity.startActivity(this.activity.launchIntent);
                ToastHelper.showToast(this.activity.getApplicationContext(), this.activity.paramsMap.get(unnamed.StringDecoder.decrypt("")).toString());
            } else {
                ToastHelper.showToast(this.activity.getApplicationContext(), this.activity.paramsMap.get(unnamed.StringDecoder.decrypt("")).toString());
            }
        } catch (Exception ignored) {}
    }
}
