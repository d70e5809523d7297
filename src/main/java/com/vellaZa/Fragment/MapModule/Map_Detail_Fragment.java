/*
 * Builds either an image floor plan or a Mapbox street map from map data kept in the local
 * database. onCreateView creates the map, navigation and route-line objects, wires seven option
 * buttons by index, and posts a request for updated map data. Once the answer is stored,
 * getVolleyRequestResponse reads the map back from the database and branches. A map with a Google
 * map icon goes to showPlace, which reads its pins and loads the street style. Any other map has
 * its areas read into two index-aligned lists, a rectangle marked and the image loaded into
 * showPlan. The static methods are the bodies of the helper listeners and consumers. Which branch
 * ran is told by whether mapPlace is null, and zoom and recenter rely on that.
 */
package com.vellaZa.Fragment.MapModule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.bindgen.Expected;
import com.mapbox.core.constants.Constants;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;
import com.mapbox.navigation.base.options.NavigationOptions;
import com.mapbox.navigation.base.route.NavigationRoute;
import com.mapbox.navigation.base.route.NavigationRouterCallback;
import com.mapbox.navigation.base.route.RouterFailure;
import com.mapbox.navigation.core.MapboxNavigation;
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult;
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi;
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineView;
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineOptions;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineResources;
import com.mapbox.navigator.RouterOrigin;
import com.vellaZa.Adapter.ImageMapAgendaDialogAdapter;
import com.vellaZa.Adapter.MapDailogStandNumberAdapter;
import com.vellaZa.Adapter.MapPinAdapter;
import com.vellaZa.Adapter.RecyclerViewClickListener;
import com.vellaZa.Bean.Attendee.Attendance;
import com.vellaZa.Bean.DataModel;
import com.vellaZa.Bean.Map.MapCoordinatesDetails;
import com.vellaZa.Bean.Map.MapImageMapping;
import com.vellaZa.Bean.Map.MapImageSession;
import com.vellaZa.Bean.Pins;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;
import com.vellaZa.databinding.FragmentMapDetailBinding;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A map (19), or the event's floor plan (81, argument "floor_plan"). A floor plan is its image,
 * with the place the caller names (SessionManager.Map_coords, or the stand
 * SessionManager.exhibitor_standNumber) marked; a tap on an area shows what it holds
 * (MapDetailGestureListener), and the stand search points the plan at a stand. A geographic map
 * (one with a Google map icon) shows its place and pins; a pin moves the camera there and asks
 * for the way from the map's place, and the navigation opens MapboxNavigationActivity. The map
 * comes with the server's map data, which the screen asks for when it opens.
 */
public class Map_Detail_Fragment extends Fragment implements VolleyInterface {

    /** The dialog of a tapped area's sessions, which its rows and close button dismiss. */
    public static Dialog agenda_dialog;

    /**
     * Null after onDestroyView; the response and image callbacks check it because they can arrive
     * after the view is gone.
     */
    public FragmentMapDetailBinding binding;
    public SessionManager sessionManager;
    public SQLiteDatabaseHandler databaseHandler;
    /** The areas of the floor plan: where each is (rectangles) and what it holds (img_MappingArray). */
    public ArrayList<MapCoordinatesDetails> rectangles = new ArrayList<>();
    /**
     * Kept in step with rectangles: entry i of both lists comes from area i of the map data, and
     * standRect relies on that pairing.
     */
    public ArrayList<MapImageMapping> img_MappingArray = new ArrayList<>();
    /**
     * Filled by showPlace from the map's "pins" array and handed to the pin dialog's adapter.
     */
    public ArrayList<Pins> pins = new ArrayList<>();
    /**
     * While markerLatitute is empty, the navigate option goes to mapPlace instead of a pin.
     */
    public String markerLatitute = "", markerLongitute = "";
    /**
     * The outlined and centred area, in image pixels; null means nothing is marked, so
     * showMarkedPlace resets the view instead.
     */
    public Rect markedRect;
    /**
     * Set only by showPlace, so it stays null for a floor plan; zoom and the recenter option use
     * that to pick the map or the image.
     */
    public Point mapPlace;

    public RecyclerView rv_agendaList;
    public View btnclose;
    public TextView txt_nodata, txt_heading, txt_stndNumber;
    public ImageMapAgendaDialogAdapter imageMapAgendaDialogAdapter;
    public LinearLayoutManager mLayoutManager;
    /**
     * optionDialog holds whichever stand or pin dialog was opened last; each opening replaces it.
     */
    public Dialog exhibiore_dialog, optionDialog;
    public LinearLayout linear_speakerDialog;
    public ImageView speaker_img;
    public ProgressBar progressBar1;

    public MapboxMap mapboxMap;
    public MapboxNavigation mapboxNavigation;
    public MapboxRouteLineApi routeLineApi;
    public MapboxRouteLineView routeLineView;
    private RoutesChangedObserver routesObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMapDetailBinding.inflate(inflater, container, false);
        sessionManager = new SessionManager(getActivity());
        databaseHandler = new SQLiteDatabaseHandler(getActivity());
        // A plan zooms in to four times its size; a marked place shows at twice.
        binding.detailImage.setMaxScale(4);
        mapboxMap = binding.mapView.getMapboxMap();
        // Created per view and destroyed in onDestroyView, together with the routes observer
        // registered on it.
        mapboxNavigation = new MapboxNavigation(new NavigationOptions.Builder(getActivity()).build());
        routesObserver = new RoutesChangedObserver(this, 0);
        mapboxNavigation.registerRoutesObserver(routesObserver);
        // The line API computes route line data and the line view draws it on a style; both take
        // the same options, so they use the same colours.
        MapboxRouteLineOptions routeLineOptions = new MapboxRouteLineOptions.Builder(getActivity())
                .withRouteLineResources(new RouteLineResources.Builder().routeLineColorResources(new RouteLineColorResourcesFactory().invoke()).build())
                .build();
        routeLineApi = new MapboxRouteLineApi(routeLineOptions);
        routeLineView = new MapboxRouteLineView(routeLineOptions);

        // The position in this array is the index passed to each MapDetailClickHandler, so
        // reordering it changes the index a button's handler receives.
        View[] options = {binding.optionStands, binding.optionPins, binding.optionNavigate, binding.optionRecenter,
                binding.optionZoomIn, binding.optionZoomOut, binding.optionClose};
        for (int i = 0; i < options.length; i++) {
            options[i].setOnClickListener(new MapDetailClickHandler(this, i));
        }

        // The map is not drawn here; drawing waits for this request's answer in
        // getVolleyRequestResponse.
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getUpdatedModuleData,
                Param.getUpdatedModuleData(sessionManager.getEventId(), sessionManager.getUserId(), "map"), 0, true, this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapboxNavigation.unregisterRoutesObserver(routesObserver);
        mapboxNavigation.onDestroy();
        binding = null;
    }

    /** Stores the server's map data, then shows the map it holds. */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        try {
            JSONObject answer = new JSONObject(response.output);
            // An unsuccessful or unparsable answer only skips the store; the map is still read
            // from whatever the database already holds.
            if (answer.optString("success").equalsIgnoreCase("true")) {
                databaseHandler.updateModuleData(sessionManager.getEventId(), "map", answer.getJSONObject("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean floorPlan = getArguments() != null && getArguments().getBoolean("floor_plan");
        // A floor plan is looked up by the event's floor plan map id; otherwise the id stored by
        // the map list is used.
        String mapId = floorPlan ? databaseHandler.getFloorPlanMapId(sessionManager.getEventId()) : sessionManager.getMapid();
        JSONObject map = databaseHandler.getMapData(sessionManager.getEventId(), mapId);
        // binding is null when the view was destroyed before the answer arrived; a missing map
        // leaves the screen empty.
        if (map == null || binding == null) {
            return;
        }
        binding.txtMapTitle.setText(map.optString("map_title"));
        // Any non-empty Google map icon selects the street map; every other map is treated as an
        // image plan.
        if (!map.optString("google_map_icon").isEmpty()) {
            showPlace(map);
            return;
        }
        // Areas must be read before the marked rectangle, because standRect searches them.
        readAreas(map.optJSONArray("areas"));
        // A floor plan marks the caller's stand number; any other plan parses the stored
        // coordinates, so an empty or bad string leaves nothing marked.
        markedRect = floorPlan ? standRect(SessionManager.exhibitor_standNumber) : parseRect(SessionManager.Map_coords);
        GestureDetector gestureDetector = new GestureDetector(getActivity(), new MapDetailGestureListener(this));
        binding.detailImage.setOnTouchListener(new GestureTouchListener(gestureDetector, 0));
        binding.detailImage.setVisibility(View.VISIBLE);
        binding.mapView.setVisibility(View.GONE);
        binding.optionStands.setVisibility(View.VISIBLE);
        // Glide decodes the image asynchronously; the outline and centring happen only in showPlan
        // once the bitmap is ready.
        Glide.with(this).load(map.optString("image")).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                showPlan(resource);
            }
        });
    }

    /**
     * Rebuilds both area lists together, one entry each per area, in array order. An area with
     * missing or bad coords still gets an entry with an empty Rect, which keeps the two lists'
     * indices aligned. A missing sessions array gives an empty list, and a missing is_session
     * gives "0". A null areas array leaves both lists empty.
     */
    private void readAreas(JSONArray areas) {
        rectangles.clear();
        img_MappingArray.clear();
        for (int i = 0; areas != null && i < areas.length(); i++) {
            JSONObject area = areas.optJSONObject(i);
            ArrayList<MapImageSession> sessions = new ArrayList<>();
            JSONArray rows = area.optJSONArray("sessions");
            for (int j = 0; rows != null && j < rows.length(); j++) {
                JSONObject row = rows.optJSONObject(j);
                sessions.add(new MapImageSession(row.optString("agenda_id"), row.optString("heading"), row.optString("start_date"), row.optString("start_time")));
            }
            Rect rect = parseRect(area.optString("coords"));
            rectangles.add(new MapCoordinatesDetails(rect == null ? new Rect() : rect, area.optString("heading")));
            img_MappingArray.add(new MapImageMapping(area.optString("heading"), area.optString("is_session", "0"), area.optString("exid"),
                    area.optString("user_id"), area.optString("stand_number"), area.optString("company_logo"), sessions));
        }
    }

    /** "left,top,right,bottom" in the image's pixels, or null. */
    private static Rect parseRect(String coords) {
        // Example: "10, 20,110,80" gives Rect(10,20,110,80) after trimming; "1,2,3" or null gives
        // null; "a,b,c,d" fails to parse and gives null.
        String[] parts = coords == null ? new String[0] : coords.split(",");
        if (parts.length != 4) {
            return null;
        }
        try {
            return new Rect(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns the rectangle of the first area whose stand number matches regardless of case, or
     * null. An empty stand number matches nothing, so areas without a stand number are never
     * picked.
     */
    private Rect standRect(String standNumber) {
        for (int i = 0; i < img_MappingArray.size(); i++) {
            if (!standNumber.isEmpty() && img_MappingArray.get(i).getStand_number().equalsIgnoreCase(standNumber)) {
                return rectangles.get(i).rect;
            }
        }
        return null;
    }

    /** Shows the plan with the marked place outlined, centred on that place. */
    private void showPlan(Bitmap image) {
        if (binding == null) {
            return;
        }
        Bitmap plan = image;
        if (markedRect != null) {
            plan = image.copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            // A 4-pixel red stroke, in image pixels, so it scales with the zoom.
            paint.setStrokeWidth(4);
            paint.setColor(Color.RED);
            new Canvas(plan).drawRect(markedRect, paint);
        }
        binding.detailImage.setImage(ImageSource.bitmap(plan));
        showMarkedPlace();
    }

    /**
     * With the maximum scale of 4 the marked place shows at scale 2. For example,
     * Rect(100,200,300,400) is centred on (200,300).
     */
    private void showMarkedPlace() {
        if (markedRect != null) {
            binding.detailImage.setScaleAndCenter(binding.detailImage.getMaxScale() / 2, new PointF(markedRect.exactCenterX(), markedRect.exactCenterY()));
        } else {
            binding.detailImage.resetScaleAndCenter();
        }
    }

    /**
     * Only the pins and navigate options are shown here; the stands option stays as the layout has
     * it.
     */
    private void showPlace(JSONObject map) {
        binding.mapView.setVisibility(View.VISIBLE);
        binding.detailImage.setVisibility(View.GONE);
        binding.optionPins.setVisibility(View.VISIBLE);
        binding.optionNavigate.setVisibility(View.VISIBLE);
        pins.clear();
        JSONArray places = map.optJSONArray("pins");
        for (int i = 0; places != null && i < places.length(); i++) {
            JSONObject pin = places.optJSONObject(i);
            pins.add(new Pins(pin.optString("title"), pin.optString("latitude"), pin.optString("longitude")));
        }
        // fromLngLat takes longitude first; a missing field falls back to "0".
        mapPlace = Point.fromLngLat(Double.parseDouble(map.optString("longitude", "0")), Double.parseDouble(map.optString("latitude", "0")));
        // Loading is asynchronous; StyleLoadedDispatcher receives the loaded style.
        mapboxMap.loadStyleUri(Style.MAPBOX_STREETS, new StyleLoadedDispatcher(this, 0));
    }

    /** Points the map at a place. */
    public void moveCameraPosition(String latitude, String longitude) {
        // Both strings must parse as numbers, or parseDouble throws NumberFormatException. The
        // zoom is fixed at 15 whatever the current zoom.
        mapboxMap.setCamera(new CameraOptions.Builder()
                .center(Point.fromLngLat(Double.parseDouble(longitude), Double.parseDouble(latitude))).zoom(15.0).build());
    }

    /** Asks the navigation for the way from the map's place to this one; the routes observer draws it. */
    public void routeDraw(double latitude, double longitude) {
        // A walking route with exactly two coordinates, from mapPlace to the given point, which is
        // built longitude first.
        RouteOptions routeOptions = RouteOptions.builder().baseUrl(Constants.BASE_API_URL).user("mapbox").profile("walking").requestUuid("")
                .accessToken(getString(R.string.mapbox_access_token))
                .coordinates(Arrays.asList(mapPlace, Point.fromLngLat(longitude, latitude))).build();
        mapboxNavigation.requestRoutes(routeOptions, new NavigationRouterCallback() {
            @Override
            public void onRoutesReady(List<NavigationRoute> routes, RouterOrigin routerOrigin) {
                // Setting the routes notifies the routes observers registered on this navigation,
                // and onRoutesUpdated redraws the line from there.
                mapboxNavigation.setNavigationRoutes(routes);
            }

            @Override
            public void onFailure(List<RouterFailure> reasons, RouteOptions options) {
                // The callback may arrive after the fragment has left its activity, so the toast
                // needs the activity check. Only the first failure reason is shown.
                if (getActivity() != null && !reasons.isEmpty()) {
                    Toast.makeText(getActivity(), reasons.get(0).getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCanceled(RouteOptions options, RouterOrigin routerOrigin) {
            }
        });
    }

    public static boolean onMapTouch(GestureDetector gestureDetector, View view, MotionEvent motionEvent) {
        // Returns whether the gesture detector consumed the event.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    public static void onMapStyleLoaded(Map_Detail_Fragment fragment, Style style) {
        // The camera moves only once a style exists; any route line the API already holds is then
        // rendered on the new style by acceptNavigationResult.
        fragment.moveCameraPosition(String.valueOf(fragment.mapPlace.latitude()), String.valueOf(fragment.mapPlace.longitude()));
        fragment.routeLineApi.getRouteDrawData(new NavigationResultConsumer(fragment, 3));
    }

    public static void acceptNavigationResult(Map_Detail_Fragment fragment, Expected result) {
        // Renders on the map's current style, which is set once onMapStyleLoaded has run.
        fragment.routeLineView.renderRouteDrawData(fragment.mapboxMap.getStyle(), result);
    }

    public static void onRoutesUpdated(Map_Detail_Fragment fragment, RoutesUpdatedResult result) {
        // The style is read once and passed to the consumer, so the result is rendered on the
        // style that was current when the routes changed.
        Style style = fragment.mapboxMap.getStyle();
        // An empty route list clears the line; any other list replaces it.
        if (result.getNavigationRoutes().isEmpty()) {
            fragment.routeLineApi.clearRouteLine(new MapDetailStyleConsumer(fragment, style, 1));
        } else {
            fragment.routeLineApi.setNavigationRoutes(result.getNavigationRoutes(), new MapDetailStyleConsumer(fragment, style, 0));
        }
    }

    public static void renderFirstStyleResult(Map_Detail_Fragment fragment, Style style, Expected result) {
        // These three render the draw data, the cleared line and a line update respectively, each
        // on the style passed in.
        fragment.routeLineView.renderRouteDrawData(style, result);
    }

    public static void renderSecondStyleResult(Map_Detail_Fragment fragment, Style style, Expected result) {
        fragment.routeLineView.renderClearRouteLineValue(style, result);
    }

    public static void renderThirdStyleResult(Map_Detail_Fragment fragment, Style style, Expected result) {
        fragment.routeLineView.renderRouteLineUpdate(style, result);
    }

    /** The stand search: a tap on a stand points the plan at it. */
    public static void onFirstOptionClick(Map_Detail_Fragment fragment, View view) {
        ArrayList<DataModel> stands = new ArrayList<>();
        // Only areas with an exhibitor id are offered; their headings and stand numbers are the
        // rows.
        for (MapImageMapping area : fragment.img_MappingArray) {
            if (!area.getExid().isEmpty()) {
                stands.add(new DataModel(area.getHeading(), area.getStand_number()));
            }
        }
        fragment.optionDialog = new Dialog(fragment.getActivity());
        fragment.optionDialog.setContentView(R.layout.fragment_list_with_search);
        RecyclerView standList = fragment.optionDialog.findViewById(R.id.rv_list);
        SearchView search = fragment.optionDialog.findViewById(R.id.edt_search);
        MapDailogStandNumberAdapter adapter = new MapDailogStandNumberAdapter(stands, fragment.getActivity(), new RecyclerViewClickListener() {
            @Override
            public void onItemClick(View v, int position, Object o) {
                fragment.optionDialog.dismiss();
                // A stand without a matching area gives null, so showMarkedPlace resets the view.
                // Only the view moves; the outline already drawn into the bitmap by showPlan is
                // not redrawn.
                fragment.markedRect = fragment.standRect(((DataModel) o).getStand_number());
                fragment.showMarkedPlace();
            }

            @Override
            public void onItemClick(Attendance attendance, int position, String s) {
            }
        });
        standList.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        standList.setAdapter(adapter);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves the SearchView's own handling in place; each change
                // refilters the adapter.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
        fragment.optionDialog.show();
    }

    /** The pins of the map: a tap on one points the map there and asks for the way. */
    public static void onSecondOptionClick(Map_Detail_Fragment fragment, View view) {
        ListView pinList = new ListView(fragment.getActivity());
        // The adapter is given the fragment itself as well as the pins list.
        pinList.setAdapter(new MapPinAdapter(fragment.pins, fragment.getActivity(), R.layout.pinlisting, fragment));
        fragment.optionDialog = new Dialog(fragment.getActivity());
        fragment.optionDialog.setContentView(pinList);
        fragment.optionDialog.show();
    }

    /** Navigation from the map's place to the chosen pin (or the map's place). */
    public static void onThirdOptionClick(Map_Detail_Fragment fragment, View view) {
        // Pin coordinates are stored as strings and parsed here, longitude first, when a pin was
        // chosen.
        Point destination = fragment.markerLatitute.isEmpty() ? fragment.mapPlace
                : Point.fromLngLat(Double.parseDouble(fragment.markerLongitute), Double.parseDouble(fragment.markerLatitute));
        // The navigate option is made visible only by showPlace, where mapPlace is set, so the
        // origin extras come from the map's own place.
        fragment.startActivity(new Intent(fragment.getActivity(), MapboxNavigationActivity.class)
                .putExtra("origin_latitude", fragment.mapPlace.latitude())
                .putExtra("origin_longitude", fragment.mapPlace.longitude())
                .putExtra("latitude", destination.latitude())
                .putExtra("longitude", destination.longitude()));
    }

    /** Back to the marked place (the floor plan) or the map's place. */
    public static void onFourthOptionClick(Map_Detail_Fragment fragment, View view) {
        // A null mapPlace means a floor plan is shown.
        if (fragment.mapPlace != null) {
            fragment.moveCameraPosition(String.valueOf(fragment.mapPlace.latitude()), String.valueOf(fragment.mapPlace.longitude()));
        } else {
            fragment.showMarkedPlace();
        }
    }

    public static void onFifthOptionClick(Map_Detail_Fragment fragment, View view) {
        // Zoom in and zoom out pass 2 and 0.5, and zoom decides how each factor applies.
        fragment.zoom(2);
    }

    public static void onSixthOptionClick(Map_Detail_Fragment fragment, View view) {
        fragment.zoom(0.5);
    }

    public static void onSeventhOptionClick(Map_Detail_Fragment fragment, View view) {
        ((MainActivity) fragment.getActivity()).handleBackStack();
    }

    private void zoom(double factor) {
        if (mapPlace != null) {
            // The street map only uses the factor's direction: above 1 adds one zoom level and
            // anything else subtracts one. For example, zoom 15 becomes 16 or 14.
            mapboxMap.setCamera(new CameraOptions.Builder().zoom(mapboxMap.getCameraState().getZoom() + (factor > 1 ? 1 : -1)).build());
        } else if (binding.detailImage.isReady()) {
            // The plan multiplies its scale around the current centre. For example, scale 1.5
            // becomes 3 with factor 2 or 0.75 with 0.5.
            binding.detailImage.setScaleAndCenter((float) (binding.detailImage.getScale() * factor), binding.detailImage.getCenter());
        }
    }
}
