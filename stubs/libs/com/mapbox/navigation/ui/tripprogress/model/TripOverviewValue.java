/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a trip's overview (a type the app names) */
package com.mapbox.navigation.ui.tripprogress.model;

public class TripOverviewValue {}
