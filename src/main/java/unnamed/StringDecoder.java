/*
 * Every literal key, label and message text in the other classes passes through this helper before
 * it is used.
 */
package unnamed;

// Stand-in: the app's strings are hidden and their encoded text is empty. This decodes nothing
// and returns its argument as it is.
public abstract class StringDecoder {
    public static String decrypt(String text) {
        return text;
    }
}
