package tables;

/**
 * Tick shapes of the dial on the 1600-unit base, repeating every four ticks: the long tick on
 * each labelled value, then short, medium, short. The outer end of every tick is at 730.
 */
public final class TickTables {

    private TickTables() {
    }

    public static float[] innerRadii = {698.0f, 716.0f, 708.0f, 716.0f};
    public static float[] tickWidths = {8.0f, 4.0f, 6.0f, 4.0f};
}
