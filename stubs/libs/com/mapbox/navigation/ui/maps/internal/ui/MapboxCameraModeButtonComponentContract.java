/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a UI component's contract (a type the app names) */
package com.mapbox.navigation.ui.maps.internal.ui;

public class MapboxCameraModeButtonComponentContract {}
