/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the drop-in UI's state (a type the app names) */
package com.mapbox.navigation.ui.app.internal;

public class Store {}
