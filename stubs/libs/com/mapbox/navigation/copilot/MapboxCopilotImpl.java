/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.copilot;

import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult;

public class MapboxCopilotImpl {

    public static void c(MapboxCopilotImpl copilot, RoutesUpdatedResult result) {}
}
