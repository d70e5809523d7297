/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the drop-in UI's info panel (a type the app names) */
package com.mapbox.navigation.dropin.infopanel;

public class InfoPanelCoordinator {}
