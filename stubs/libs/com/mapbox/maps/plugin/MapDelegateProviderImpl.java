/* Stand-in for the Mapbox Maps SDK (a renderer, not served): a renamed helper of the release build that the app's listeners name; it does nothing here */
package com.mapbox.maps.plugin;

import com.mapbox.maps.Style;
import kotlin.jvm.functions.Function1;

public class MapDelegateProviderImpl {

    public static void a(Function1 function, Style style) {}
}
