/*
 * Holds a single public, static, non-final int constant, layoutA.
 */
package app.ads;

public abstract class LayoutIds {
  public static int layoutA = 2131492933;
}
