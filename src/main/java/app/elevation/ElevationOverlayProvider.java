/*
 * Tints a surface color toward an overlay color by an amount that grows with elevation, may add a
 * faint accent layer, and keeps the input's alpha. The context constructor reads the enabled flag
 * and the three colors from theme attributes, falling back to false and 0, and takes the display
 * density. overlayIfNeeded blends only when the provider is enabled and the color matches the
 * surface color.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayProvider {
  /**
   * Math.round of 5.1 gives 5, about 2% opacity, used for the accent layer.
   */
  private static final int ROUNDED_OVERLAY_ALPHA = (int) Math.round(5.1000000000000005d);
  private final int colorSurface;
  private final float displayDensity;
  private final boolean enabled;
  private final int elevationOverlayAccentColor;
  private final int elevationOverlayColor;

  public ElevationOverlayProvider(Context context) {
    this(
      MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
      MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
      MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
      MaterialColors.getColor(context, R.attr.colorSurface, 0),
      context.getResources().getDisplayMetrics().density);
  }

  private boolean isOpaqueBackgroundColor(int color) {
    // Only the input's alpha is forced to 255, so a colorSurface whose own alpha is below 255
    // never matches.
    return ColorUtils.setAlphaComponent(color, 255) == this.colorSurface;
  }

  // Grows logarithmically with elevation relative to density, capped at 1.
  public float calculateOverlayAlpha(float elevation) {
    float density = this.displayDensity;
    // Example: density 2 and elevation 8 give log1p(4) ≈ 1.609, times 4.5 plus 2 ≈ 9.24, divided
    // by 100 ≈ 0.092; a density or elevation of zero or less gives 0.
    return ((density <= 0.0f) || (elevation <= 0.0f)) ? 0.0f : Math.min((((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f) / 100.0f), 1.0f);
  }

  public int blendOverlay(int color, float elevation) {
    float overlayAlpha = calculateOverlayAlpha(elevation);
    int alpha = Color.alpha(color);
    int blended = MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.elevationOverlayColor, overlayAlpha);
    // The second step runs only when some elevation alpha applies and elevationOverlayAccentColor is non-zero.
    if ((overlayAlpha > 0.0f) && (this.elevationOverlayAccentColor != 0)) {
      blended = MaterialColors.layer(blended, ColorUtils.setAlphaComponent(this.elevationOverlayAccentColor, ROUNDED_OVERLAY_ALPHA));
    }
    // Puts back the input's original alpha, because both blends worked on a fully opaque copy.
    return ColorUtils.setAlphaComponent(blended, alpha);
  }

  public int overlayIfNeeded(int color, float elevation) {
    return (this.enabled && isOpaqueBackgroundColor(color)) ? blendOverlay(color, elevation) : color;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public ElevationOverlayProvider(boolean enabled, int elevationOverlayColor, int elevationOverlayAccentColor, int colorSurface, float displayDensity) {
    this.enabled = enabled;
    this.elevationOverlayColor = elevationOverlayColor;
    this.elevationOverlayAccentColor = elevationOverlayAccentColor;
    this.colorSurface = colorSurface;
    this.displayDensity = displayDensity;
  }
}
