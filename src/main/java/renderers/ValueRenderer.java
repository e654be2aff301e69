/*
 * Holds the three value displays drawn on the dial: trip distance, total distance with its unit
 * caption, and the GPS indicator. Each setter goes to the display it concerns, while colour and
 * size reach all three. draw paints them in a fixed order (trip, total, then GPS), so a later one
 * lies over an earlier one where they overlap.
 */
package renderers;

import android.content.Context;
import android.graphics.Canvas;

import app.gauge.GpsSignalIndicator;
import app.gauge.TotalDistanceDisplay;
import app.gauge.TripDistanceDisplay;

/**
 * The values on the dial: trip distance, total distance with the distance unit, GPS quality.
 */
public class ValueRenderer {

    private final TripDistanceDisplay trip;
    private final TotalDistanceDisplay total;
    private final GpsSignalIndicator gps = new GpsSignalIndicator();

    public ValueRenderer(final Context context) {
        trip = new TripDistanceDisplay(context);
        total = new TotalDistanceDisplay(context);
    }

    public void setColors(final int textColorPrimaryOverPrimary,
            final int textColorPrimaryOverPrimaryDark, final boolean swapColors) {
        // Swapped colours take the text colour meant for the dark primary, the same pair
        // BackgroundRenderer picks for its disc when swapped, so the values stay readable over it.
        int color = swapColors ? textColorPrimaryOverPrimaryDark : textColorPrimaryOverPrimary;
        trip.setColor(color);
        total.setColor(color);
        gps.setColor(color);
    }

    public void setTripDistance(final double tripDistance) {
        trip.setTrip(tripDistance);
    }

    public void setTotalDistance(final long totalDistance) {
        total.setTotal(totalDistance);
    }

    public void setDistanceUnit(final String distanceUnit) {
        total.setCaption(distanceUnit);
    }

    public void setGpsQuality(final int gpsQuality) {
        gps.setActiveCount(gpsQuality);
    }

    public void setSize(final int size) {
        trip.setScale(size);
        total.setScale(size);
        gps.setScale(size);
    }

    public void draw(final Canvas canvas) {
        trip.drawTrip(canvas);
        total.drawTotal(canvas);
        gps.drawIndicator(canvas);
    }
}
