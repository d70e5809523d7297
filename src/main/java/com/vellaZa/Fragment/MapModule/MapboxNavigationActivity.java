/*
 * Runs a walking trip between two points passed as extras, using Mapbox Navigation. onCreate
 * builds the route line, maneuver, trip progress and speech objects, then the navigation camera
 * and the four buttons by index. It then registers the routes, progress and voice observers and
 * starts the trip session. Only after the street style loads does it switch the camera to
 * following and request the route. A new route is drawn and the camera moves to overview. Each
 * progress update refreshes the line, the remaining trip and the maneuver text. Each voice
 * instruction is generated, played and then cleaned unless muted. onDestroy unregisters the three
 * observers and shuts the navigation and the player down.
 */
package com.vellaZa.Fragment.MapModule;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.api.directions.v5.models.VoiceInstructions;
import com.mapbox.bindgen.Expected;
import com.mapbox.core.constants.Constants;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;
import com.mapbox.navigation.base.options.NavigationOptions;
import com.mapbox.navigation.base.route.NavigationRoute;
import com.mapbox.navigation.base.route.NavigationRouterCallback;
import com.mapbox.navigation.base.route.RouterFailure;
import com.mapbox.navigation.base.trip.model.RouteProgress;
import com.mapbox.navigation.core.MapboxNavigation;
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult;
import com.mapbox.navigation.ui.maneuver.api.MapboxManeuverApi;
import com.mapbox.navigation.ui.maneuver.model.Maneuver;
import com.mapbox.navigation.ui.maneuver.model.ManeuverError;
import com.mapbox.navigation.ui.maps.camera.NavigationCamera;
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState;
import com.mapbox.navigation.ui.maps.location.NavigationLocationProvider;
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi;
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineView;
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineOptions;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineResources;
import com.mapbox.navigation.ui.tripprogress.api.MapboxTripProgressApi;
import com.mapbox.navigation.ui.tripprogress.view.MapboxTripProgressView;
import com.mapbox.navigation.ui.voice.api.MapboxSpeechApi;
import com.mapbox.navigation.ui.voice.api.MapboxVoiceInstructionsPlayer;
import com.mapbox.navigation.ui.voice.model.SpeechAnnouncement;
import com.mapbox.navigation.ui.voice.model.SpeechError;
import com.mapbox.navigation.ui.voice.model.SpeechValue;
import com.mapbox.navigator.RouterOrigin;
import com.vellaZa.R;

import java.util.Arrays;
import java.util.List;

/**
 * Turn-by-turn navigation from the map's place (extras "origin_latitude", "origin_longitude") to a
 * destination ("latitude", "longitude"): the map with the route line, the maneuver, the remaining
 * trip, voice instructions, and the buttons stop, recenter, route overview and sound.
 */
public class MapboxNavigationActivity extends AppCompatActivity {

    public MapboxMap mapboxMap;
    /**
     * Null until the style loads; the route line callbacks render onto it.
     */
    public Style style;
    /**
     * Both come from the extras, and a missing extra gives 0.
     */
    public Point origin, destination;
    public MapboxNavigation mapboxNavigation;
    public NavigationCamera navigationCamera;
    public NavigationLocationProvider navigationLocationProvider;
    public MapboxRouteLineApi routeLineApi;
    public MapboxRouteLineView routeLineView;
    public MapboxManeuverApi maneuverApi;
    public MapboxTripProgressApi tripProgressApi;
    public MapboxSpeechApi speechApi;
    public MapboxVoiceInstructionsPlayer voiceInstructionsPlayer;
    /**
     * Starts false; the sound button toggles it, and onNewVoiceInstructions checks it before
     * generating speech.
     */
    public boolean isVoiceInstructionsMuted;

    public MapboxTripProgressView tripProgressView;
    public TextView maneuverText;
    public Button recenterButton, soundButton;

    private RoutesChangedObserver routesObserver;
    private RouteProgressListener routeProgressObserver;
    private VoiceInstructionsListener voiceInstructionsObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapbox_navigation);
        // fromLngLat takes longitude first, so each extra pair is read in that order.
        origin = Point.fromLngLat(getIntent().getDoubleExtra("origin_longitude", 0), getIntent().getDoubleExtra("origin_latitude", 0));
        destination = Point.fromLngLat(getIntent().getDoubleExtra("longitude", 0), getIntent().getDoubleExtra("latitude", 0));
        mapboxMap = ((MapView) findViewById(R.id.navMapView)).getMapboxMap();
        tripProgressView = findViewById(R.id.tripProgressView);
        maneuverText = findViewById(R.id.maneuverText);
        recenterButton = findViewById(R.id.recenterButton);
        soundButton = findViewById(R.id.soundButton);

        navigationLocationProvider = new NavigationLocationProviderFactory().invoke();
        MapboxRouteLineOptions routeLineOptions = new MapboxRouteLineOptions.Builder(this)
                .withRouteLineResources(new RouteLineResources.Builder().routeLineColorResources(new RouteLineColorResourcesFactory().invoke()).build())
                .build();
        routeLineApi = new MapboxRouteLineApi(routeLineOptions);
        routeLineView = new MapboxRouteLineView(routeLineOptions);
        maneuverApi = new MapboxManeuverApi();
        tripProgressApi = new MapboxTripProgressApi();
        // Speech generation and playback use the language of the first configured locale.
        speechApi = new MapboxSpeechApi(this, getResources().getConfiguration().getLocales().get(0).getLanguage());
        voiceInstructionsPlayer = new MapboxVoiceInstructionsPlayer(this, getResources().getConfiguration().getLocales().get(0).getLanguage());

        navigationCamera = new NavigationCamera(mapboxMap);
        navigationCamera.registerNavigationCameraStateChangeObserver(new CameraStateListener(this, 0));

        // Each button gets its own index in NavigationClickListener: stop 0, recenter 1, overview
        // 2, sound 3.
        findViewById(R.id.stopButton).setOnClickListener(new NavigationClickListener(this, 0));
        recenterButton.setOnClickListener(new NavigationClickListener(this, 1));
        findViewById(R.id.routeOverviewButton).setOnClickListener(new NavigationClickListener(this, 2));
        soundButton.setOnClickListener(new NavigationClickListener(this, 3));

        mapboxNavigation = new MapboxNavigation(new NavigationOptions.Builder(this).build());
        routesObserver = new RoutesChangedObserver(this, 1);
        routeProgressObserver = new RouteProgressListener(this, 0);
        voiceInstructionsObserver = new VoiceInstructionsListener(this, 0);
        mapboxNavigation.registerRoutesObserver(routesObserver);
        mapboxNavigation.registerRouteProgressObserver(routeProgressObserver);
        mapboxNavigation.registerVoiceInstructionsObserver(voiceInstructionsObserver);
        mapboxNavigation.startTripSession();

        // The route is requested only after the style loads, so style is set before
        // onRoutesUpdated renders the line onto it.
        mapboxMap.loadStyleUri(Style.MAPBOX_STREETS, loaded -> {
            style = loaded;
            navigationCamera.requestNavigationCameraToFollowing();
            requestRoute();
        });
    }

    private void requestRoute() {
        RouteOptions routeOptions = RouteOptions.builder().baseUrl(Constants.BASE_API_URL).user("mapbox").profile("walking").requestUuid("")
                .accessToken(getString(R.string.mapbox_access_token))
                .coordinates(Arrays.asList(origin, destination)).build();
        mapboxNavigation.requestRoutes(routeOptions, new NavigationRouterCallback() {
            @Override
            public void onRoutesReady(List<NavigationRoute> routes, RouterOrigin routerOrigin) {
                mapboxNavigation.setNavigationRoutes(routes);
            }

            @Override
            public void onFailure(List<RouterFailure> reasons, RouteOptions options) {
                // A failure message goes to the trip progress view; an empty reasons list blanks
                // it.
                tripProgressView.setText(reasons.isEmpty() ? "" : reasons.get(0).getMessage());
            }

            @Override
            public void onCanceled(RouteOptions options, RouterOrigin routerOrigin) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observers are unregistered before the navigation is destroyed.
        mapboxNavigation.unregisterRoutesObserver(routesObserver);
        mapboxNavigation.unregisterRouteProgressObserver(routeProgressObserver);
        mapboxNavigation.unregisterVoiceInstructionsObserver(voiceInstructionsObserver);
        mapboxNavigation.onDestroy();
        voiceInstructionsPlayer.shutdown();
    }

    /** Following: the camera looks at the trip's start; overview: at the destination. */
    public static void onCameraStateChanged(MapboxNavigationActivity activity, NavigationCameraState state) {
        // Following centres on the origin at zoom 17, and overview centres on the destination at
        // zoom 13; other states leave the camera where it is.
        if (state == NavigationCameraState.FOLLOWING || state == NavigationCameraState.OVERVIEW) {
            Point center = state == NavigationCameraState.FOLLOWING ? activity.origin : activity.destination;
            activity.mapboxMap.setCamera(new CameraOptions.Builder().center(center).zoom(state == NavigationCameraState.FOLLOWING ? 17.0 : 13.0).build());
        }
        // The recenter button is hidden only while following, so it shows in every other state.
        activity.recenterButton.setVisibility(state == NavigationCameraState.FOLLOWING ? View.INVISIBLE : View.VISIBLE);
    }

    public static void onRoutesUpdated(MapboxNavigationActivity activity, RoutesUpdatedResult result) {
        if (result.getNavigationRoutes().isEmpty()) {
            activity.routeLineApi.clearRouteLine(value -> activity.routeLineView.renderClearRouteLineValue(activity.style, value));
        } else {
            // A new non-empty route is drawn and the camera switches to overview, which
            // onCameraStateChanged centres on the destination.
            activity.routeLineApi.setNavigationRoutes(result.getNavigationRoutes(), new RouteLineConsumer(0, activity, activity.style));
            activity.navigationCamera.requestNavigationCameraToOverview();
        }
    }

    public static void renderStyleResult(MapboxNavigationActivity activity, Style style, Expected result) {
        activity.routeLineView.renderRouteDrawData(style, result);
    }

    @SuppressWarnings("unchecked")
    public static void onRouteProgressChanged(MapboxNavigationActivity activity, RouteProgress routeProgress) {
        // The line update, the trip progress and the maneuver are all computed from the same
        // progress value.
        activity.routeLineApi.updateWithRouteProgress(routeProgress, new NavigationResultConsumer(activity, 1));
        activity.tripProgressView.render(activity.tripProgressApi.getTripProgress(routeProgress));
        Object maneuvers = activity.maneuverApi.getManeuvers(routeProgress).fold(new NavigationResultTransformer(activity, 2), value -> value);
        // Only a List result changes the maneuver text; any other value from fold leaves the text
        // as it is.
        if (maneuvers instanceof List) {
            List<Maneuver> list = (List<Maneuver>) maneuvers;
            // The first maneuver's primary text is shown, and an empty list blanks it.
            activity.maneuverText.setText(list.isEmpty() ? "" : list.get(0).getPrimary().getText());
        }
    }

    public static void acceptSecondResult(MapboxNavigationActivity activity, Expected result) {
        activity.routeLineView.renderRouteLineUpdate(activity.style, result);
    }

    public static Object onManeuverError(MapboxNavigationActivity activity, ManeuverError error) {
        // Shows the error and also returns its message as the fold's value.
        activity.maneuverText.setText(error.getErrorMessage());
        return error.getErrorMessage();
    }

    public static void onNewVoiceInstructions(MapboxNavigationActivity activity, VoiceInstructions voiceInstructions) {
        // While muted nothing is generated, so nothing is played.
        if (!activity.isVoiceInstructionsMuted) {
            activity.speechApi.generate(voiceInstructions, new NavigationResultConsumer(activity, 0));
        }
    }

    /** Plays the generated announcement, or the instruction's own text where none could be made. */
    @SuppressWarnings("unchecked")
    public static void acceptFirstResult(MapboxNavigationActivity activity, Expected result) {
        // Both branches give a SpeechAnnouncement: onSpeechError returns the fallback and
        // onSpeechValue the generated announcement, hence the cast.
        SpeechAnnouncement announcement = (SpeechAnnouncement) result.fold(new NavigationResultTransformer(activity, 0), new NavigationResultTransformer(activity, 1));
        activity.voiceInstructionsPlayer.play(announcement, new NavigationResultConsumer(activity, 2));
    }

    public static Object onSpeechError(MapboxNavigationActivity activity, SpeechError error) {
        return error.getFallback();
    }

    public static Object onSpeechValue(MapboxNavigationActivity activity, SpeechValue value) {
        return value.getAnnouncement();
    }

    public static void onSpeechAnnouncement(MapboxNavigationActivity activity, SpeechAnnouncement announcement) {
        // Called after playback, so the speech API can release what generate made for this
        // announcement.
        activity.speechApi.clean(announcement);
    }

    /** Stop: ends the navigation. */
    public static void onFirstButtonClick(MapboxNavigationActivity activity, View view) {
        activity.finish();
    }

    /** Recenter: the camera follows the trip again. */
    public static void onSecondButtonClick(MapboxNavigationActivity activity, View view) {
        activity.navigationCamera.requestNavigationCameraToFollowing();
    }

    /** Route overview: the camera shows the destination. */
    public static void onThirdButtonClick(MapboxNavigationActivity activity, View view) {
        activity.navigationCamera.requestNavigationCameraToOverview();
    }

    /** Sound: mutes or unmutes the voice instructions. */
    public static void onFourthButtonClick(MapboxNavigationActivity activity, View view) {
        activity.isVoiceInstructionsMuted = !activity.isVoiceInstructionsMuted;
        // The label shows what the next tap does: unmute while muted, mute otherwise.
        activity.soundButton.setText(activity.isVoiceInstructionsMuted ? R.string.map_unmute : R.string.map_mute);
    }
}
