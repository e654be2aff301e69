/*
 * Holds one public, non-final int that any code can read or reassign.
 */
package app.res;

public abstract class DimenRes {
    public static int sizeRes = 2131165303;
}
