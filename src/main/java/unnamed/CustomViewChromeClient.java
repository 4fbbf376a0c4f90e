/*
 * WebChromeClient for the GamerstlActivity WebView. It handles full-screen video, web permission
 * prompts and file choosers. onShowCustomView lays the page's view over the whole decor view and
 * saves the system UI flags first. onHideCustomView removes that view and restores the saved flags
 * and the orientation. File chooser requests store the page's callback in the activity's
 * fileUploadCallback and start the chooser with request code 100.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import brararen.com.GamerstlActivity;

public class CustomViewChromeClient extends WebChromeClient {
    final GamerstlActivity activity;
    /**
     * Non-null only while a full-screen view is shown; onShowCustomView uses it to detect a second
     * show.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Orientation handed to the activity on hide. It is set to 1 on show and reset to 0 after
     * hide.
     */
    private int requestedOrientation = 0;
    /**
     * System UI flags from before the custom view appeared, restored on hide.
     */
    private int savedUiVisibility;

    public CustomViewChromeClient(GamerstlActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        Context context = this.activity;
        if (context == null) {
            return null;
        }
        return BitmapFactory.decodeResource(context.getApplicationContext().getResources(), 2130837573);
    }

    @Override
    public void onHideCustomView() {
        ((FrameLayout) this.activity.getWindow().getDecorView()).removeView(this.customView);
        this.customView = null;
        this.activity.getWindow().getDecorView().setSystemUiVisibility(this.savedUiVisibility);
        this.activity.setRequestedOrientation(this.requestedOrientation);
        // Reset so that a later hide without a new show passes 0.
        this.requestedOrientation = 0;
        this.customViewCallback.onCustomViewHidden();
        // Cleared so that the next onShowCustomView stores a new callback.
        this.customViewCallback = null;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        final String[] resources = request.getResources();
        new AlertDialog.Builder(this.activity)
                .setTitle(String.valueOf(request.getOrigin()))
                .setMessage(TextUtils.join("\n", resources))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Grants the whole requested array, not a subset.
                        request.grant(resources);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        request.deny();
                    }
                })
                .show();
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (this.customView != null) {
            onHideCustomView();
            return;
        }
        this.customView = view;
        // Saved before the flags change so that hide can put them back exactly.
        this.savedUiVisibility = this.activity.getWindow().getDecorView().getSystemUiVisibility();
        this.requestedOrientation = 1;
        this.customViewCallback = callback;
        ((FrameLayout) this.activity.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Sets the full-screen flag set; hide restores savedUiVisibility.
        this.activity.getWindow().getDecorView().setSystemUiVisibility(3846);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback callback, WebChromeClient.FileChooserParams params) {
        if (this.activity.fileUploadCallback != null) {
            this.activity.fileUploadCallback.onReceiveValue(null);
            this.activity.fileUploadCallback = null;
        }
        this.activity.fileUploadCallback = callback;
        Intent intent = params.createIntent();
        try {
            // Returning true tells the WebView the callback will be called later. If no chooser
            // app exists, the callback is dropped, a toast is shown and false is returned.
            this.activity.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            this.activity.fileUploadCallback = null;
            Toast.makeText(this.activity.getApplicationContext(), StringDecoder.decrypt(""), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
