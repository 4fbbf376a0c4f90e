package brararen.com;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PremiumMapToken extends TypeToken<HashMap<String, Object>> {
  final ResponseHandler2 handler;

  PremiumMapToken(ResponseHandler2 handler) {
    this.handler = handler;
  }
}
