package tracking;

import android.content.Context;

import java.util.ArrayList;

import strings.StringIds;

/**
 * The text of a trip's routes: how many there are.
 */
public final class PathFormatter {
    private PathFormatter() {}

    public static String format(Context context, ArrayList<?> routes) {
        return context.getString(StringIds.pathFormat, routes.size());
    }
}
