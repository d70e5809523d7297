/* Stand-in for the Mapbox navigator (native code, not served): where a route came from */
package com.mapbox.navigator;

public enum RouterOrigin {
    ONLINE, ONBOARD, CUSTOM
}
