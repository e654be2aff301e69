/*
 * An immutable x, y screen point; PolarPoint converts a radius and angle into one.
 */
package geometry;

public class CartesianPoint {

    public final float x;
    public final float y;

    public CartesianPoint(final float x, final float y) {
        this.x = x;
        this.y = y;
    }
}
