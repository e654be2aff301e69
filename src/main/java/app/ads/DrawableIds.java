/*
 * Holds fifteen int constants, drawableA through drawableO, whose values rise by one from each
 * field to the next.
 */
package app.ads;

public abstract class DrawableIds {

  /**
   * The fields are public, static and not final, so any code can reassign them and every reader
   * then sees the new value.
   */
  public static int drawableA = 2131232097;
  public static int drawableB = 2131232098;
  public static int drawableC = 2131232099;
  public static int drawableD = 2131232100;
  public static int drawableE = 2131232101;
  public static int drawableF = 2131232102;
  public static int drawableG = 2131232103;
  public static int drawableH = 2131232104;
  public static int drawableI = 2131232105;
  public static int drawableJ = 2131232106;
  public static int drawableK = 2131232107;
  public static int drawableL = 2131232108;
  public static int drawableM = 2131232109;
  public static int drawableN = 2131232110;
  public static int drawableO = 2131232111;
}
