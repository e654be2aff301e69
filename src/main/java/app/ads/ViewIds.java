package app.ads;

/**
 * Hard-coded view ids; each must match the packaged resources.
 */
public abstract class ViewIds {

  public static int viewA = 2131296332;
  public static int viewB = 2131296333;
  public static int viewC = 2131296334;
  public static int viewD = 2131296335;
  public static int viewE = 2131296572;
  public static int viewF = 2131296883;
  public static int viewG = 2131296894;

  // The navigation drawer's header (app.navdrawer.NavDrawerController); the four consecutive ids
  // go to the four names in their alphabetical order, as aapt2 numbers them.
  public static int navHeader = viewA;
  public static int navHeaderContent = viewB;
  public static int navHeaderIcon = viewC;
  public static int navHeaderTitle = viewD;
}
