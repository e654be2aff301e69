package app.error;

import F7.p_2;

/**
 * Extends Throwable directly, so it is a checked exception that callers must declare.
 */
public final class MessageException extends Throwable {
    public MessageException(String s) {
        super(s);
        p_2.e(s, "s");
    }
}
