package com.google.android.ump;

/**
 * Stand-in for UMP's form error (user-messaging-platform), which is not served here. Codes: 1
 * internal error, 2 internet error, 3 invalid operation, 4 time out.
 */
public final class FormError {
    private final int errorCode;

    public FormError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
