/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the trip progress component's contract (a type the app names) */
package com.mapbox.navigation.ui.tripprogress.internal.ui;

public class MapboxTripProgressComponentContract {}
