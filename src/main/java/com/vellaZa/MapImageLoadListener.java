/*
 * Reacts to the image loading library finishing a map image for one page of the activity's home
 * images. On success it shows the map, draws a stroked rectangle into the bitmap for each area in
 * that page's map data, pairs each rectangle with its entry's fields, and stores the page's list
 * in the activity's mapCoordinatesArray at the page index. A tap handler on the image later reads
 * the list for the activity's bottomSheetPosition, finds the rectangles containing the tap, and
 * opens a URL or navigates.
 */
package com.vellaZa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vellaZa.Bean.Map.MapCoordinatesDetails;

import java.util.ArrayList;

class MapImageLoadListener implements RequestListener<String, Bitmap> {
    private final MainActivity mainActivity;
    private final ImageView imageView;
    /**
     * Index of this page in homePageDynamicImages and of the slot its rectangles are written to in
     * mapCoordinatesArray.
     */
    private final int position;

    MapImageLoadListener(MainActivity mainActivity, ImageView imageView, int position) {
        this.mainActivity = mainActivity;
        this.imageView = imageView;
        this.position = position;
    }

    /**
     * Returning false leaves failure handling to the library's default path, so the loading and
     * map views are left unchanged on error.
     */
    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        // Each successful load hides the loading view and shows the map layout, even when the page
        // has no map areas.
        mainActivity.loadingView.setVisibility(View.GONE);
        mainActivity.mapLayout.setVisibility(View.VISIBLE);

        ImageView MAP = imageView;
        MAP.setImageBitmap(resource);
        // The tag records which page this view is showing.
        MAP.setTag(position);

        // The canvas draws straight into the loaded bitmap, so the rectangles become part of the
        // displayed image; Canvas requires the bitmap to be mutable.
        Canvas canvas = new Canvas(resource);

        ArrayList<MapCoordinatesDetails> mapCoordinatesStringArrayList = new ArrayList<>();

        // Nothing is drawn or stored when the list is null or empty; otherwise position must be a
        // valid index into it.
        if (mainActivity.homePageDynamicImages != null && mainActivity.homePageDynamicImages.size() > 0) {
            // for loop to create rectangles on image
            for (int j = 0; j < mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().size(); j++) {
                String mapCoOrdinatesData = mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getCoords();
                // Coords is a comma list read as left, top, right, bottom: "10,20,110,80" gives a
                // rectangle from (10,20) to (110,80). Fewer than four parts throws, and parseInt
                // rejects parts that contain spaces.
                String[] coordinates = mapCoOrdinatesData.split(",");
                // These activity fields, like mapPaint below, are overwritten for each entry and
                // hold the last entry's values after the loop.
                mainActivity.rectLeft = coordinates[0];
                mainActivity.rectTop = coordinates[1];
                mainActivity.rectRight = coordinates[2];
                mainActivity.rectBottom = coordinates[3];

                mainActivity.mapPaint = new Paint();
                mainActivity.mapPaint.setStrokeWidth(5);
                mainActivity.mapPaint.setColor(Color.parseColor("#00000000"));
                mainActivity.mapPaint.setStyle(Paint.Style.STROKE);
                Rect rectangle = new Rect(Integer.parseInt(mainActivity.rectLeft), Integer.parseInt(mainActivity.rectTop), Integer.parseInt(mainActivity.rectRight), Integer.parseInt(mainActivity.rectBottom));
                canvas.drawRect(rectangle, mainActivity.mapPaint);

                // Bundles the rectangle with every field of the entry, keeping the raw coords
                // string alongside it.
                MapCoordinatesDetails mapCoordinatesDetails = new MapCoordinatesDetails(rectangle,
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getCoords(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getMenuid(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getRedirect_url(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getCmsid(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getIs_force_login(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getAgenda_id(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getGroup_id(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getExhi_id(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getSuper_group_id(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getExhi_sub_cat_id(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getAll_exhi_sub_cat(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getIs_contains_data(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getIs_user_agenda(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getLive_session(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getDoc_type(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getTitle(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getDocicon(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getDocument_file(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getDoc_id(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getCount(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getSpeaker_category_id(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getDeep_link(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getProduct_cat_id(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getProd_parent_cat_id(),
                        mainActivity.homePageDynamicImages.get(position).getMapDetailDatas().get(j).getIs_new_window());

                mapCoordinatesStringArrayList.add(mapCoordinatesDetails);

                // Built for each entry but independent of j; it only reads shared activity state
                // once a tap arrives, and onSingleTapConfirmed fires after the detector has ruled
                // out a double tap.
                GestureDetector mapTapGestureDetector = new GestureDetector(mainActivity, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {

                        // The localized message text, or its default, is passed to both alert
                        // paths below.
                        String code = mainActivity.language.getTextofLanguage(Constants.NAV_CHECK_INTERNET_CONNECTION, Constants.DEFAULT_CHECK_INTERNET_CONNECTION);

                        // 1 shows the disabled-map popup, 0 handles the tap, and any other value
                        // does nothing; the tap is reported as consumed in every case.
                        switch (mainActivity.is_map_enabled) {
                            case 1:

                                mainActivity.callPopupOfDisabledFeaturesInMainActivity(mainActivity, mainActivity, "", Constants.DISABLED_MAP_UI, code, Constants.AUTO_SHOW_ALERT);
                                break;

                            case 0:

                                if (mainActivity.mapCoordinatesArray != null && mainActivity.mapCoordinatesArray.size() > 0) {

                                    // This uses the page currently shown, not this listener's
                                    // position. Each list is stored at its page's position, so
                                    // the index matches the page shown.
                                    ArrayList<MapCoordinatesDetails> mapCoordinatesDetailsArrayList = mainActivity.mapCoordinatesArray.get(mainActivity.bottomSheetPosition);

                                    for (MapCoordinatesDetails mapCoordinatesDetails : mapCoordinatesDetailsArrayList) {

                                        Rect rectangle = mapCoordinatesDetails.getRect();

                                        int startXSecond = rectangle.left;
                                        int endXSecond = rectangle.right;
                                        int startYSecond = rectangle.top;
                                        int endYSecond = rectangle.bottom;

                                        // Bounds are inclusive and compared with the event's view
                                        // coordinates without scaling: with the rectangle above, a
                                        // tap at (110,50) hits. Every matching rectangle acts, so
                                        // a tap in overlapping areas triggers each of them.
                                        if (e.getX() >= startXSecond && e.getX() <= endXSecond) {
                                            if (e.getY() >= startYSecond && e.getY() <= endYSecond) {
                                                if (mapCoordinatesDetails != null) {

                                                    // A non-empty redirect URL is opened with no
                                                    // connectivity check; otherwise navigation by cms id
                                                    // needs a connection, and without one an internet
                                                    // alert is shown.
                                                    if (mapCoordinatesDetails.getRedirect_url() != null &&
                                                            !mapCoordinatesDetails.getRedirect_url().isEmpty()
                                                    ) {
                                                        mainActivity.openRedirectUrl(mapCoordinatesDetails.getRedirect_url());
                                                    } else if (mainActivity.GLOBAL.isConnectingToInternet(mainActivity)) {

                                                        String cms_id = mapCoordinatesDetails.getCmsid();

                                                        mainActivity.checkMapMenuIdToNavigateUser(cms_id, mapCoordinatesDetails);
                                                    } else {
                                                        mainActivity.GLOBAL.showInternetAlertDialog(mainActivity, code, Constants.NO_ACTION); // internet check
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                break;
                        }

                        return true;
                    }
                });

                // Each iteration replaces the previous touch listener, so the last detector
                // created handles touches; the view consumes an event only when the detector
                // returns true.
                MAP.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return mapTapGestureDetector.onTouchEvent(event);
                    }
                });
            }

            // The list is stored at this page's position even when empty, which keeps one list per page.
            while (mainActivity.mapCoordinatesArray.size() <= position) {
                mainActivity.mapCoordinatesArray.add(new ArrayList<MapCoordinatesDetails>());
            }
            // The padding loop above makes set valid: with size 1 and position 3 it adds three
            // empty lists, giving size 4, and slot 3 is then replaced. This step relies on
            // mapCoordinatesArray already existing.
            mainActivity.mapCoordinatesArray.set(position, mapCoordinatesStringArrayList);
        }

        // Returning false lets the library go on to deliver the bitmap to its target as usual.
        return false;
    }
}
