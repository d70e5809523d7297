/* Stand-in for the Mapbox navigator (native code, not served): the answer of a route request */
package com.mapbox.navigator;

import com.mapbox.bindgen.Expected;

public interface RouterDataRefCallback {
    void run(Expected expected, RouterOrigin origin);
}
