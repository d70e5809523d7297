/* Stand-in for the Mapbox Maps SDK (a renderer, not served): a loaded map style */
package com.mapbox.maps;

public class Style {

    public static final String MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v11";

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final String styleUri;

    public Style(String styleUri) {
        this.styleUri = styleUri;
    }

    public String getStyleURI() {
        return styleUri;
    }
}
