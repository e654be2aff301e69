/*
 * Draws radial tick lines around a 240 degree arc, all ending at one outer radius. Each tick's
 * inner radius and stroke width come from tables indexed cyclically by tick number, so the table
 * pattern repeats around the dial. setScale keeps scaled copies of the tables and setRange sets
 * the tick count.
 */
package app.gauge;

import android.graphics.Canvas;
import android.graphics.Paint;
import tables.TickTables;

public class RadialTickDial extends ColoredShape
{
    private float DIAL_RADIUS = 730.0f;

    private float outerRadius = DIAL_RADIUS;
    private float[] innerRadii = TickTables.innerRadii;
    private float[] tickWidths = TickTables.tickWidths;

    private int tickCount = 57;
    private int ticksPerStep = 4;

    public RadialTickDial()
    {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSkewX(-0.125f);
    }

    @Override
    public ScaleBase setScale(int scale)
    {
        super.setScale(scale);
        outerRadius = DIAL_RADIUS * this.scale;

        float[] baseRadii = TickTables.innerRadii;
        float[] baseWidths = TickTables.tickWidths;

        // New arrays leave the shared tables unscaled; until setScale runs, the fields point at
        // the tables themselves.
        this.innerRadii = new float[baseRadii.length];
        this.tickWidths = new float[baseRadii.length];

        for (int i = 0; i < baseRadii.length; i++) {
            this.innerRadii[i] = baseRadii[i] * this.scale;
            this.tickWidths[i] = baseWidths[i] * this.scale;
        }

        return this;
    }

    public void drawTicks(Canvas canvas)
    {
        // Ticks span a 240 degree arc starting at -120 degrees
        canvas.save();
        canvas.rotate(-120.0f);

        // With the default 57 ticks each step is 240 / 56 ≈ 4.29 degrees.
        float angleStep = 240.0f / (tickCount - 1);
        int toothModulo = innerRadii.length;

        for (int i = 0; i < tickCount; i++) {
            int ti = i % toothModulo;
            paint.setStrokeWidth(tickWidths[ti]);
            // Each line runs along negative y of the rotated canvas, from the tick's inner radius
            // out to outerRadius.
            canvas.drawLine(0, -innerRadii[ti], 0, -outerRadius, paint);
            canvas.rotate(angleStep);
        }

        // Undoes the starting rotation and every per-tick rotation.
        canvas.restore();
    }

    public RadialTickDial setRange(int maxValue)
    {
        // Small ranges get one step per unit, larger ones are split into 10 to 14 steps
        if (maxValue <= 20) {
            // For example, 280 divides by 14 and gives 57 ticks; 100 divides by none of 14 to 11
            // and gives 41; 168 divides by 14 and 12 but takes 14 because that test runs first.
            tickCount = maxValue * ticksPerStep + 1;
        } else if (maxValue % 14 == 0) {
            tickCount = 14 * ticksPerStep + 1;
        } else if (maxValue % 13 == 0) {
            tickCount = 13 * ticksPerStep + 1;
        } else if (maxValue % 12 == 0) {
            tickCount = 12 * ticksPerStep + 1;
        } else if (maxValue % 11 == 0) {
            tickCount = 11 * ticksPerStep + 1;
        } else {
            tickCount = 10 * ticksPerStep + 1;
        }

        return this;
    }
}
