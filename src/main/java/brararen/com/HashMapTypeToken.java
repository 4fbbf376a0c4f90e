/*
 * Gson type token for HashMap<String, Object>, so a JSON body can be parsed into a generic map
 * with string keys.
 */
package brararen.com;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    final PremiumResponseHandler owner;

    HashMapTypeToken(PremiumResponseHandler owner) {
        this.owner = owner;
    }
}
