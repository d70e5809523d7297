/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): the road name component's contract (a type the app names) */
package com.mapbox.navigation.dropin.roadname;

public class RoadNameComponentContractImpl {}
