/*
 * Holds seven non-final int constants; the four navHeader fields are consecutive, while viewE,
 * viewF and viewG are not adjacent.
 */
package app.ads;

public abstract class ViewIds {

  public static int navHeader = 2131296332;
  public static int navHeaderContent = 2131296333;
  public static int navHeaderIcon = 2131296334;
  public static int navHeaderTitle = 2131296335;
  public static int viewE = 2131296572;
  public static int viewF = 2131296883;
  public static int viewG = 2131296894;
}
