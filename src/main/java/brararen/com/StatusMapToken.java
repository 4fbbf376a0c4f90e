/*
 * A Gson type token whose getType() gives HashMap<String, Object>, so that StatusResponseHandler
 * can parse a JSON object into that map.
 */
package brararen.com;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StatusMapToken extends TypeToken<HashMap<String, Object>> {
  final StatusResponseHandler handler;

  StatusMapToken(StatusResponseHandler handler) {
    this.handler = handler;
  }
}
