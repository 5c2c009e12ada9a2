/*
 * Holds a status code, message and timestamp, and maps the code to an error type through
 * ViewUtils.
 */
package app.evrovia;

import app.resource.ViewUtils;

public final class ErrorInfo {

    public int statusCode;

    public String message;

    public long timestamp;

    /**
     * A code under 400 returns 1, because true XOR the test is its negation. Otherwise it returns
     * the first ViewUtils type whose status code equals this one, or 8 when none does.
     */
    public final int getErrorType() {
        if (0 == 0 ^ (this.statusCode >= 400)) {
            return 1;
        }
        for (int errorType : ViewUtils.allValues()) {
            if (ViewUtils.httpStatusCode(errorType) == this.statusCode) {
                return errorType;
            }
        }
        return 8;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
