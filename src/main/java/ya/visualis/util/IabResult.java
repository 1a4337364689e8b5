package ya.visualis.util;

/**
 * Represents the result of an in-app billing operation.
 * A result is either success or failure. If success, then the message might
 * contain additional information. If failure, then the message should contain
 * information about the failure.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // A blank or whitespace-only message is replaced by the response description; otherwise
        // the description is appended in parentheses.
        if (message == null || message.trim().length() == 0) {
            mMessage = IabHelper.getResponseDesc(response);
        } else {
            mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
    }
    public int getResponse() { return mResponse; }
    public String getMessage() { return mMessage; }
    /**
     * Only response code 0 counts as success; every other code is a failure.
     */
    public boolean isSuccess() { return mResponse == 0; }
    public boolean isFailure() { return !isSuccess(); }
    public String toString() { return "IabResult: " + getMessage(); }
}
