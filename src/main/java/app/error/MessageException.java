/*
 * A Throwable that carries only a message; the constructor rejects a null message.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class MessageException extends Throwable {
    public MessageException(String s) {
        super(s);
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
