/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.navigation.dropin.infopanel;

import kotlinx.coroutines.channels.ProducerScope;

public class InfoPanelCoordinator$infoPanelTop$1 {

    public static void a(ProducerScope scope, InfoPanelCoordinator coordinator) {}
}
