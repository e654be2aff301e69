package geometry;

/**
 * A point at a radius and an angle in degrees, measured as on the dial: 0 straight up, growing
 * clockwise (screen y grows downwards).
 */
public class PolarPoint {

    public final CartesianPoint cartesian;

    public PolarPoint(final float radius, final float angle) {
        double radians = Math.toRadians(angle);
        cartesian = new CartesianPoint(
                (float) (radius * Math.sin(radians)),
                (float) (-radius * Math.cos(radians)));
    }
}
