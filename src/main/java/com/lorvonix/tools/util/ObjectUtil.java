package com.lorvonix.tools.util;

public final class ObjectUtil {

    private ObjectUtil() {
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a value are not.
     */
    public static boolean equals(final Object a, final Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
