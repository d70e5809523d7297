/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a part of the navigation's UI */
package com.mapbox.navigation.ui.base.lifecycle;

public class UIComponent {
}
