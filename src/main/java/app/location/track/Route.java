package app.location.track;

/**
 * The element type of the routes list that the trip meter (ObservableLocationUpdater.getRoutes)
 * hands to the bound screen.
 */
public class Route {
}
