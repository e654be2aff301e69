/*
 * Exposes attribute ids from R.attr as constants, so code can resolve them against the current
 * theme. Apart from darkTheme and darkBackgroundColor, the attributes come in families. Toolbar
 * colour, corner radius, elevation and navigation bar colour each have a base attribute plus three
 * numbered variants. Primary, hint, and primary and secondary text colours have only the three
 * variants.
 */
package res;

import com.lorvonix.speedometer.R;

/**
 * The theme attributes that app.theme reads, by the names the code uses.
 */
public final class ThemeAttr {
    private ThemeAttr() {
    }

    /**
     * Each field is an attribute id, not a value; the flag or colour it names comes only from
     * resolving it against a theme.
     */
    public static final int darkTheme = R.attr.darkTheme;
    public static final int darkBackgroundColor = R.attr.darkBackgroundColor;
    public static final int toolbarColor = R.attr.toolbarColor;
    public static final int toolbarColorVariant1 = R.attr.toolbarColorVariant1;
    public static final int toolbarColorVariant2 = R.attr.toolbarColorVariant2;
    public static final int toolbarColorVariant3 = R.attr.toolbarColorVariant3;
    public static final int cornerRadius = R.attr.cornerRadius;
    public static final int cornerRadiusVariant1 = R.attr.cornerRadiusVariant1;
    public static final int cornerRadiusVariant2 = R.attr.cornerRadiusVariant2;
    public static final int cornerRadiusVariant3 = R.attr.cornerRadiusVariant3;
    public static final int elevation = R.attr.elevation;
    public static final int elevationVariant1 = R.attr.elevationVariant1;
    public static final int elevationVariant2 = R.attr.elevationVariant2;
    public static final int elevationVariant3 = R.attr.elevationVariant3;
    public static final int navBarColor = R.attr.navBarColor;
    public static final int navBarColorVariant1 = R.attr.navBarColorVariant1;
    public static final int navBarColorVariant2 = R.attr.navBarColorVariant2;
    public static final int navBarColorVariant3 = R.attr.navBarColorVariant3;
    /**
     * Unlike toolbar, corner radius, elevation and nav bar above, the primary colour family has no
     * unnumbered member in this class.
     */
    public static final int primaryColorVariant1 = R.attr.primaryColorVariant1;
    public static final int primaryColorVariant2 = R.attr.primaryColorVariant2;
    public static final int primaryColorVariant3 = R.attr.primaryColorVariant3;
    public static final int hintColorVariant1 = R.attr.hintColorVariant1;
    public static final int hintColorVariant2 = R.attr.hintColorVariant2;
    public static final int hintColorVariant3 = R.attr.hintColorVariant3;
    public static final int textColorPrimaryVariant1 = R.attr.textColorPrimaryVariant1;
    public static final int textColorPrimaryVariant2 = R.attr.textColorPrimaryVariant2;
    public static final int textColorPrimaryVariant3 = R.attr.textColorPrimaryVariant3;
    public static final int textColorSecondaryVariant1 = R.attr.textColorSecondaryVariant1;
    public static final int textColorSecondaryVariant2 = R.attr.textColorSecondaryVariant2;
    public static final int textColorSecondaryVariant3 = R.attr.textColorSecondaryVariant3;
}
