/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): a trip and its routes. There is no routing service: a route request fails; routes set by hand reach the routes observers */
package com.mapbox.navigation.core;

import android.os.Handler;
import android.os.Looper;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.navigation.base.options.NavigationOptions;
import com.mapbox.navigation.base.route.NavigationRoute;
import com.mapbox.navigation.base.route.NavigationRouterCallback;
import com.mapbox.navigation.base.route.RouterFailure;
import com.mapbox.navigation.core.directions.session.RoutesObserver;
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult;
import com.mapbox.navigation.core.trip.session.RouteProgressObserver;
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapboxNavigation {

    private final NavigationOptions navigationOptions;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<RoutesObserver> routesObservers = new ArrayList<>();
    private final List<RouteProgressObserver> routeProgressObservers = new ArrayList<>();
    private final List<VoiceInstructionsObserver> voiceInstructionsObservers = new ArrayList<>();
    private List<NavigationRoute> routes = new ArrayList<>();
    private boolean tripSessionStarted;
    private long requestCount;

    public MapboxNavigation(NavigationOptions navigationOptions) {
        this.navigationOptions = navigationOptions;
    }

    public NavigationOptions getNavigationOptions() {
        return navigationOptions;
    }

    /** Answers on the main looper that no route can be had. */
    public long requestRoutes(RouteOptions routeOptions, NavigationRouterCallback callback) {
        // Every request fails here on the next main-looper pass, and onRoutesReady is never
        // called, while the SDK's router asks the Directions service for routes.
        handler.post(() -> callback.onFailure(Collections.singletonList(new RouterFailure("No route: routing is not available")), routeOptions));
        return ++requestCount;
    }

    public void setNavigationRoutes(List<NavigationRoute> navigationRoutes) {
        routes = new ArrayList<>(navigationRoutes);
        for (RoutesObserver observer : new ArrayList<>(routesObservers)) {
            observer.onRoutesChanged(new RoutesUpdatedResult(routes));
        }
    }

    public List<NavigationRoute> getNavigationRoutes() {
        return routes;
    }

    /** A new observer hears of the present routes at once, where there are any. */
    public void registerRoutesObserver(RoutesObserver observer) {
        routesObservers.add(observer);
        if (!routes.isEmpty()) {
            observer.onRoutesChanged(new RoutesUpdatedResult(routes));
        }
    }

    public void unregisterRoutesObserver(RoutesObserver observer) {
        routesObservers.remove(observer);
    }

    public void registerRouteProgressObserver(RouteProgressObserver observer) {
        // Progress and voice-instruction observers are only stored in this stub and never called,
        // while the SDK calls them during an active trip session.
        routeProgressObservers.add(observer);
    }

    public void unregisterRouteProgressObserver(RouteProgressObserver observer) {
        routeProgressObservers.remove(observer);
    }

    public void registerVoiceInstructionsObserver(VoiceInstructionsObserver observer) {
        voiceInstructionsObservers.add(observer);
    }

    public void unregisterVoiceInstructionsObserver(VoiceInstructionsObserver observer) {
        voiceInstructionsObservers.remove(observer);
    }

    public void startTripSession() {
        // This stub only sets a flag, while the SDK's trip session also starts location updates.
        tripSessionStarted = true;
    }

    public void stopTripSession() {
        tripSessionStarted = false;
    }

    public boolean isTripSessionStarted() {
        return tripSessionStarted;
    }

    public void onDestroy() {
        stopTripSession();
        routesObservers.clear();
        routeProgressObservers.clear();
        voiceInstructionsObservers.clear();
    }

    public static void d(MapboxNavigation mapboxNavigation, RoutesUpdatedResult result) {
    }
}
