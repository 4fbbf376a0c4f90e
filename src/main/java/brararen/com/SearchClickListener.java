/*
 * On click, reads the email and code fields, normalises them, stores them on the activity and
 * calls sendRequest.
 */
package brararen.com;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final PremiumActivity activity;

    SearchClickListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pendingEmail = this.activity.emailField.getText().toString().toLowerCase().trim();
        this.activity.pendingCode = this.activity.codeField.getText().toString().trim();
        this.activity.sendRequest();
    }
}
