/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): an action on the drop-in UI's state */
package com.mapbox.navigation.ui.app.internal.extension;

import com.mapbox.navigation.ui.app.internal.Store;

public interface ThunkAction {
    void invoke(Store store);
}
