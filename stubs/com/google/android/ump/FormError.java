// Stand-in for the consent SDK (not served here): only the members this app calls.
package com.google.android.ump;

public class FormError {
    static final int INTERNET_ERROR = 2;
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
