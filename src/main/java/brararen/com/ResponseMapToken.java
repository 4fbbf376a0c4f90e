package brararen.com;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Gson type token that captures HashMap<String, Object>, so ResponseHandler's fromJson builds that
 * map type.
 */
class ResponseMapToken extends TypeToken<HashMap<String, Object>> {
  final ResponseHandler handler;

  ResponseMapToken(ResponseHandler handler) {
    this.handler = handler;
  }
}
