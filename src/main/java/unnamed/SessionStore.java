/*
 * Keeps the signed-in email and name in a private preferences file named session. A session counts
 * as valid whenever a non-empty email is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {
    private final SharedPreferences preferences;

    public SessionStore(Context context) {
        this.preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public boolean isValid() {
        return !this.preferences.getString("email", "").isEmpty();
    }

    public void saveCredentials(String email, String name) {
        // apply() writes to disk in the background, but the in-memory values change at once, so
        // isValid sees them right away.
        this.preferences.edit().putString("email", email).putString("name", name).apply();
    }
}
