/*
 * Shows a crash report, passed in the launching intent, in a dialog whose text can be selected.
 * onCreate reads the report from an extra and scans its first line for the first matching entry in
 * keywords. On a match it builds a message from the paired prefix, the text after the keyword and
 * the full report; otherwise it shows the report as is. The positive button finishes the activity
 * through FinishOnClickListener.
 */
package brararen.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import unnamed.StringDecoder;

public class DebugActivity extends Activity {
  /**
   * keywords and messages are paired by index (messages[i] is used when keywords[i] matches), so
   * both arrays must keep the same length and order.
   */
  private String[] keywords = new String[]{
      StringDecoder.decrypt(""),
      StringDecoder.decrypt(""),
      StringDecoder.decrypt(""),
      StringDecoder.decrypt(""),
      StringDecoder.decrypt("")
  };

  private String[] messages = new String[]{
      StringDecoder.decrypt(""),
      StringDecoder.decrypt(""),
      StringDecoder.decrypt(""),
      StringDecoder.decrypt(""),
      StringDecoder.decrypt("")
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    String message = "";

    if (intent != null) {
      String exception = intent.getStringExtra(StringDecoder.decrypt(""));
      String[] exceptionArray = exception.split("\n");
      try {
        for (int i = 0; i < keywords.length; i++) {
          if (exceptionArray[0].contains(keywords[i])) {
            message = messages[i];
            // The text after the keyword runs to the end of the first line: for a first line
            // "abcKEYdef" and keyword "KEY", "def" is appended.
            message += exceptionArray[0].substring(exceptionArray[0].indexOf(keywords[i]) + keywords[i].length(), exceptionArray[0].length());
            message += StringDecoder.decrypt("") + exception;
            break;
          }
        }
        // No keyword matched, so the raw report is shown unchanged.
        if (message.isEmpty()) message = exception;
      } catch (Exception ex) {
        // If the matching loop throws, the stack trace of that failure is appended to whatever
        // message was built before it.
        message += StringDecoder.decrypt("") + Log.getStackTraceString(ex);
      }
    }

    AlertDialog alertDialog = new AlertDialog.Builder(this)
        .setTitle(StringDecoder.decrypt(""))
        .setMessage(message)
        .setPositiveButton(StringDecoder.decrypt(""), new FinishOnClickListener(this))
        .create();

    alertDialog.show();

    // The message view exists only after show(), which is why it is looked up here and not on the
    // builder.
    TextView tv = (TextView) alertDialog.findViewById(android.R.id.message);
    tv.setTextIsSelectable(true);
  }

}
