package app.location.track;

/**
 * The element type of the routes list that the trip meter (ObservableLocationUpdater.getRoutes)
 * hands to the bound screen: one per satellite used in the last fix. Its users need only the
 * count.
 */
public class Route {
}
