package com.mapbox.navigation.dropin.infopanel;

import android.view.ViewTreeObserver;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * Fires on every global layout pass of the observed tree, so the forwarded call can run many
 * times, not just once per view.
 */
public final class InfoPanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InfoPanelCoordinator coordinator;
    public final ProducerScope producerScope;

    @Override
    public final void onGlobalLayout() {
        ProducerScope producerScope = this.producerScope;
        InfoPanelCoordinator infoPanelCoordinator = this.coordinator;
        InfoPanelCoordinator$infoPanelTop$1.a(producerScope, infoPanelCoordinator);
    }

    public InfoPanelLayoutListener(ProducerScope producerScope, InfoPanelCoordinator infoPanelCoordinator) {
        this.producerScope = producerScope;
        this.coordinator = infoPanelCoordinator;
    }
}
