/*
 * Turns a billing response code into "code:text": code 6 gives "6:Error", and a code outside 0 to
 * 8, such as 42 or -1, gives "42:Unknown response".
 */
package ya.visualis.util;

/**
 * In-app billing helper. Only the text of a billing response code, which IabResult shows, is
 * here; no billing service is reached.
 */
public class IabHelper {

    /**
     * The index of each text is its response code, so the order of the entries carries meaning.
     */
    private static final String[] RESPONSE_DESCRIPTIONS = {"OK", "User canceled",
            "Service unavailable", "Billing unavailable", "Item unavailable", "Developer error",
            "Error", "Item already owned", "Item not owned"};

    public static String getResponseDesc(int code) {
        if (code < 0 || code >= RESPONSE_DESCRIPTIONS.length) {
            return code + ":Unknown response";
        }
        return code + ":" + RESPONSE_DESCRIPTIONS[code];
    }
}
