/*
 * Receives a Mapbox navigation result for a map style and hands it to one of three render methods
 * on Map_Detail_Fragment, chosen by the action code, along with the fragment and the Style
 * captured at construction.
 */
package com.vellaZa.Fragment.MapModule;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.Style;
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer;

public final class MapDetailStyleConsumer implements MapboxNavigationConsumer {
    public final int action;   // This integer is added to differentiate between the lambdas
    public final Map_Detail_Fragment fragment;
    public final Style style;

    public MapDetailStyleConsumer(Map_Detail_Fragment fragment, Style style,int action) {
        this.action = action;
        this.fragment = fragment;
        this.style = style;
    }

    @Override
    public final void accept(Object result) {
        Map_Detail_Fragment fragment = this.fragment;
        Style style = this.style;
        switch (this.action) {
            case 0:
                Map_Detail_Fragment.renderFirstStyleResult(fragment,style,(Expected) result);
                return;
            case 1:
                Map_Detail_Fragment.renderSecondStyleResult(fragment,style,(Expected) result);
                return;
            default:
                Map_Detail_Fragment.renderThirdStyleResult(fragment,style,(Expected) result);
                return;


        }


    }
}
