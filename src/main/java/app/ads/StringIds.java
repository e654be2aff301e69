/*
 * Holds forty-six public, static, non-final int constants, where stringA stands apart and stringB
 * through stringUpperT form one run rising by one.
 */
package app.ads;

public abstract class StringIds {

  /**
   * stringA sits well below the others, outside the run that starts at stringB.
   */
  public static int stringA = 2131886230;
  /**
   * From here each field is one more than the one before, so stringUpperT is forty-four above
   * stringB.
   */
  public static int stringB = 2131886519;
  public static int stringC = 2131886520;
  public static int stringD = 2131886521;
  public static int stringE = 2131886522;
  public static int stringF = 2131886523;
  public static int stringG = 2131886524;
  public static int stringH = 2131886525;
  public static int stringI = 2131886526;
  public static int stringJ = 2131886527;
  public static int stringK = 2131886528;
  public static int stringL = 2131886529;
  public static int stringM = 2131886530;
  public static int stringN = 2131886531;
  public static int stringO = 2131886532;
  public static int stringP = 2131886533;
  public static int stringQ = 2131886534;
  public static int stringR = 2131886535;
  public static int stringS = 2131886536;
  public static int stringT = 2131886537;
  public static int stringU = 2131886538;
  public static int stringV = 2131886539;
  public static int stringW = 2131886540;
  public static int stringX = 2131886541;
  public static int stringY = 2131886542;
  public static int stringZ = 2131886543;
  /**
   * The run goes on without a gap across the change to uppercase suffixes: stringUpperA is stringZ
   * plus one.
   */
  public static int stringUpperA = 2131886544;
  public static int stringUpperB = 2131886545;
  public static int stringUpperC = 2131886546;
  public static int stringUpperD = 2131886547;
  public static int stringUpperE = 2131886548;
  public static int stringUpperF = 2131886549;
  public static int stringUpperG = 2131886550;
  public static int stringUpperH = 2131886551;
  public static int stringUpperI = 2131886552;
  public static int stringUpperJ = 2131886553;
  public static int stringUpperK = 2131886554;
  public static int stringUpperL = 2131886555;
  public static int stringUpperM = 2131886556;
  public static int stringUpperN = 2131886557;
  public static int stringUpperO = 2131886558;
  public static int stringUpperP = 2131886559;
  public static int stringUpperQ = 2131886560;
  public static int stringUpperR = 2131886561;
  public static int stringUpperS = 2131886562;
  public static int stringUpperT = 2131886563;
}
