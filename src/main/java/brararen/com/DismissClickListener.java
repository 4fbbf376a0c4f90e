package brararen.com;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ResponseHandler2 handler;

    DismissClickListener(ResponseHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no operation
    }
}
