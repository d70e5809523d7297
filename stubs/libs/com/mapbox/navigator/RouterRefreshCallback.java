/* Stand-in for the Mapbox navigator (native code, not served): the answer of a route refresh */
package com.mapbox.navigator;

import com.mapbox.bindgen.Expected;
import java.util.HashMap;

public interface RouterRefreshCallback {
    void run(Expected expected, RouterOrigin origin, HashMap headers);
}
