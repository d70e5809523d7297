/*
 * Each global layout pass of the observed view tree forwards the stored producer scope and
 * coordinator, in that order, to a static helper; the listener keeps no state beyond those two
 * references.
 */
package com.mapbox.navigation.dropin.infopanel;

import android.view.ViewTreeObserver;

import kotlinx.coroutines.channels.ProducerScope;

public final class InfoPanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InfoPanelCoordinator coordinator;
    public final ProducerScope producerScope;

    @Override
    public final void onGlobalLayout() {
        InfoPanelCoordinator$infoPanelTop$1.a(this.producerScope, this.coordinator);
    }

    public InfoPanelLayoutListener(ProducerScope producerScope, InfoPanelCoordinator coordinator) {
        this.producerScope = producerScope;
        this.coordinator = coordinator;
    }
}
