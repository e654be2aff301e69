package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.a_2;

import r6.b_2;

public class ElevationOverlayProvider {
  /**
   * Evaluates to 5.
   */
  private static final int ROUNDED_OVERLAY_ALPHA = (int) Math.round(5.1000000000000005d);
  private final int backgroundColor;
  private final float displayDensity;
  private final boolean enabled;
  private final int overlayColor;
  private final int surfaceColor;

  public ElevationOverlayProvider(Context context) {
    this(
      b_2.b(context, c6.a_2.q, false),
      k6.a_2.b(context, c6.a_2.p, 0),
      k6.a_2.b(context, c6.a_2.o, 0),
      k6.a_2.b(context, c6.a_2.m, 0),
      context.getResources().getDisplayMetrics().density);
  }

  private boolean isOpaqueBackgroundColor(int color) {
    return a_2.k(color, 255) == this.backgroundColor;
  }

  // Grows logarithmically with elevation relative to density, capped at 1.
  public float calculateOverlayAlpha(float elevation) {
    float density = this.displayDensity;
    // Zero or negative density or elevation gives 0. Example: elevation 2 at density 2 gives (ln 2
    // × 4.5 + 2) / 100 ≈ 0.051.
    return ((density <= 0.0f) || (elevation <= 0.0f)) ? 0.0f : Math.min((((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f) / 100.0f), 1.0f);
  }

  public int blendOverlay(int color, float elevation) {
    float overlayAlpha = calculateOverlayAlpha(elevation);
    // The input's alpha is read before blending and passed to the final call.
    int alpha = Color.alpha(color);
    int blended = k6.a_2.k(a_2.k(color, 255), this.surfaceColor, overlayAlpha);
    // The second step runs only when some elevation alpha applies and overlayColor is non-zero.
    if ((overlayAlpha > 0.0f) && (this.overlayColor != 0)) {
      blended = k6.a_2.j(blended, a_2.k(this.overlayColor, ROUNDED_OVERLAY_ALPHA));
    }
    return a_2.k(blended, alpha);
  }

  public int overlayIfNeeded(int color, float elevation) {
    // Colors are returned unchanged when disabled or when isOpaqueBackgroundColor is false.
    return (this.enabled && isOpaqueBackgroundColor(color)) ? blendOverlay(color, elevation) : color;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  /**
   * The context constructor passes values in this order; swapping the three int colors still
   * compiles.
   */
  public ElevationOverlayProvider(boolean enabled, int surfaceColor, int overlayColor, int backgroundColor, float displayDensity) {
    this.enabled = enabled;
    this.surfaceColor = surfaceColor;
    this.overlayColor = overlayColor;
    this.backgroundColor = backgroundColor;
    this.displayDensity = displayDensity;
  }
}
