/*
 * Routes callbacks from many library interfaces to static handler methods, using one int chosen at
 * construction to pick the handler. One instance implements every listed interface, so the same
 * object can be handed to Firebase, Mapbox, dialog or list code. Which handler runs depends on
 * both the interface method called and the kind value. The kind has no shared meaning across
 * methods: 0 selects FirebaseCommonRegistrar.b in extract, AndroidLiveTrackingClient.e in
 * invoke(Object) and Attendee_Comment_Adapter's handler in onClick. Several methods ignore the
 * kind and forward to a single target, and arguments are cast to the handler's parameter type, so
 * a value of the wrong type fails with ClassCastException.
 */
package com.google.firebase;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.vellaZa.Adapter.Attendee.Attendee_Comment_Adapter;
import com.vellaZa.Adapter.Attendee.Attendee_message_Adapter;
import com.vellaZa.Adapter.RecyclerItemClickListener;
import com.vellaZa.Fragment.ActivityModule.ActivityDetailAllInOneModule_Fragment;
import com.vellaZa.Fragment.AgendaModule.View_Agenda_Fragment;
import com.vellaZa.Fragment.AttandeeFragments.GroupListingFragment;
import com.vellaZa.Fragment.PhotoFilter.PhotoFilter_Fragment;
import com.vellaZa.Fragment.PhotoFilter.PhotoFilter_seeMyPhotoFragment;
import com.vellaZa.Fragment.PrivateMessage.Private_Message_Fragment;
import com.vellaZa.Fragment.PublicMessage_Fragment;
import com.vellaZa.Fragment.QandAModule.reply.ReplyActivity;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.EventsServiceError;
import com.mapbox.common.EventsServiceResponseCallback;
import com.mapbox.common.FlushOperationResultCallback;
import com.mapbox.common.ResourceLoadError;
import com.mapbox.common.ResourceLoadResult;
import com.mapbox.common.TelemetryUtilsResponseCallback;
import com.mapbox.common.location.AndroidLiveTrackingClient;
import com.mapbox.common.location.BaseLiveTrackingClient;
import com.mapbox.common.location.GoogleLiveTrackingClient;
import com.mapbox.common.location.LocationClientStartStopCallback;
import com.mapbox.common.location.LocationError;
import com.mapbox.common.location.LocationServiceImpl;
import com.mapbox.common.location.compat.LocationEngineImpl;
import com.mapbox.maps.MapProvider;
import com.mapbox.maps.module.telemetry.MapTelemetryImpl;
import com.mapbox.navigation.base.route.NavigationRoute;
import com.mapbox.navigation.core.TripSessionResetCallback;
import com.mapbox.navigation.core.trip.MapboxTripStarter;
import com.mapbox.navigation.core.trip.session.MapboxTripSession;
import com.mapbox.navigation.dropin.navigationview.NavigationViewContext;
import com.mapbox.navigation.metrics.MapboxMetricsReporter;
import com.mapbox.navigation.metrics.internal.TelemetryUtilsDelegate;
import com.mapbox.navigation.ui.app.internal.Store;
import com.mapbox.navigation.ui.app.internal.ThunkActionsKt;
import com.mapbox.navigation.ui.app.internal.extension.ThunkAction;
import com.mapbox.navigation.ui.maneuver.model.TurnIconError;
import com.mapbox.navigation.ui.maneuver.view.MapboxTurnIconManeuver;
import com.mapbox.navigation.ui.maps.guidance.junction.JunctionProcessor;
import com.mapbox.navigation.ui.maps.guidance.restarea.RestAreaProcessor;
import com.mapbox.navigation.ui.maps.guidance.signboard.SignboardProcessor;
import com.mapbox.navigation.ui.maps.internal.ui.RouteAlternativeComponent;
import com.mapbox.navigation.ui.maps.internal.ui.RouteLineComponent;
import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowView;
import com.mapbox.navigation.ui.maps.route.arrow.model.InvalidPointError;
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi;
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineView;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineError;
import com.mapbox.navigation.ui.shield.ShieldResultCache;
import com.mapbox.navigation.ui.shield.ShieldSpritesCache;
import com.mapbox.navigation.ui.speedlimit.internal.SpeedInfoComponent;
import com.mapbox.navigation.ui.utils.internal.Provider;
import com.mapbox.navigator.SetRoutesResult;

import java.util.List;

import kotlin.Unit;

import org.apache.commons.lang3.Functions;

/** Dispatches library callbacks to static handlers selected by {@link #a}. */
public final class c
    implements LibraryVersionComponent.VersionExtractor,
        Continuation,
        Transformer,
        RecyclerItemClickListener.OnItemClickListener,
        LocationClientStartStopCallback,
        GoogleLiveTrackingClient.Companion.ResolveSkipInvalidVersion,
        FlushOperationResultCallback,
        EventsServiceResponseCallback,
        TelemetryUtilsResponseCallback,
        TripSessionResetCallback,
        Provider,
        ThunkAction,
        Functions.FailableConsumer,
        MaterialDialog.SingleButtonCallback,
        Expected.Transformer,
        Expected.Action {

  /**
   * Selects the handler in each method that switches. It is final, so an instance keeps one route
   * for its whole life. Values a method does not list fall to that method's default branch, so
   * kind 99 reaches FirebaseCommonRegistrar.a in extract and ShieldSpritesCache.a in
   * invoke(Object).
   */
  public final int a;

  /**
   * No range check is made, so any int is accepted and unlisted values take the default branches.
   */
  public c(int kind) {
    this.a = kind;
  }

  // VersionExtractor.extract
  @Override
  public String extract(Object context) {
    // Kinds 0, 1 and 2 map to b, c and d, and every other kind, negatives included, goes to a. The
    // argument is cast to Context before the call.
    switch (a) {
      case 0:
        return FirebaseCommonRegistrar.b((Context) context);
      case 1:
        return FirebaseCommonRegistrar.c((Context) context);
      case 2:
        return FirebaseCommonRegistrar.d((Context) context);
      default:
        return FirebaseCommonRegistrar.a((Context) context);
    }
  }

  // Continuation.then
  @Override
  public Object then(Task task) {
    // Ignores the kind: every instance forwards the task to FcmBroadcastProcessor.b and returns
    // that result unchanged.
    return FcmBroadcastProcessor.b(task);
  }

  // Transformer.apply
  @Override
  public Object apply(Object event) {
    // Ignores the kind. The event must be a MessagingClientEventExtension or the cast throws, and
    // the result is the byte array from toByteArray.
    return ((MessagingClientEventExtension) event).toByteArray();
  }

  // RecyclerItemClickListener.OnItemClickListener.onItemClick
  @Override
  public void onItemClick(View view, int position) {
    // Kind 6 routes to the agenda fragment and 7 to the private message fragment. Any other kind
    // falls to the public message fragment, so kind 0 reaches PublicMessage_Fragment here.
    switch (a) {
      case 6:
        View_Agenda_Fragment.onListItemClick(view, position);
        return;
      case 7:
        Private_Message_Fragment.onListItemClick(view, position);
        return;
      default:
        PublicMessage_Fragment.onListItemClick(view, position);
    }
  }

  /**
   * Kind 9 forwards the error to BaseLiveTrackingClient.a, and every other kind, such as 0, goes
   * to b.
   */
  @Override
  public void run(LocationError error) {
    if (a == 9) {
      BaseLiveTrackingClient.a(error);
    } else {
      BaseLiveTrackingClient.b(error);
    }
  }

  /**
   * Takes no input and ignores the kind, returning the boolean from GoogleLiveTrackingClient.g as
   * is.
   */
  @Override
  public boolean invoke() {
    return GoogleLiveTrackingClient.g();
  }

  /**
   * Only kind 0 treats the result as a LocationError for LocationEngineImpl.d. Any other kind
   * casts it to InvalidPointError for MapboxRouteArrowView.a, so a LocationError passed to an
   * instance of kind 1 throws ClassCastException.
   */
  @Override
  public void run(Object result) {
    if (a == 0) {
      LocationEngineImpl.d((LocationError) result);
    } else {
      MapboxRouteArrowView.a((InvalidPointError) result);
    }
  }

  @Override
  public void run(EventsServiceError error) {
    // Kinds 14 to 16 go to MapTelemetryImpl's a, b and c, and 19 goes to MapboxMetricsReporter.
    // The rest, such as 17 or 0, reach TelemetryUtilsDelegate.a.
    switch (a) {
      case 14:
        MapTelemetryImpl.a(error);
        return;
      case 15:
        MapTelemetryImpl.b(error);
        return;
      case 16:
        MapTelemetryImpl.c(error);
        return;
      case 19:
        MapboxMetricsReporter.a(error);
        return;
      default:
        TelemetryUtilsDelegate.a(error);
    }
  }

  /**
   * Kind 12 hands the Expected to MapProvider.c and returns early. That return keeps it from also
   * reaching MapProvider.a, which every other kind uses.
   */
  @Override
  public void run(Expected expected) {
    if (a == 12) {
      MapProvider.c(expected);
      return;
    }
    MapProvider.a(expected);
  }

  // TripSessionResetCallback.onTripSessionReset
  @Override
  public void onTripSessionReset() {
    // Ignores the kind and passes no data, so the reset reaches MapboxTripStarter.a only as a
    // signal.
    MapboxTripStarter.a();
  }

  // Functions.FailableConsumer.accept
  @Override
  public void accept(Object throwable) {
    // The value is cast to Throwable before forwarding, so any other type throws
    // ClassCastException here.
    Functions.a((Throwable) throwable);
  }

  /**
   * Kind 18 supplies the value from NavigationViewContext, and 22 and 23 supply it from the route
   * alternative and route line components. Every other kind supplies SpeedInfoComponent.a's value.
   */
  @Override
  public Object get() {
    switch (a) {
      case 18:
        return NavigationViewContext.a();
      case 22:
        return RouteAlternativeComponent.a();
      case 23:
        return RouteLineComponent.d();
      default:
        return SpeedInfoComponent.a();
    }
  }

  @Override
  public void invoke(Store store) {
    // Ignores the kind: every instance passes the store straight to ThunkActionsKt.d.
    ThunkActionsKt.d(store);
  }

  @Override
  public Object invoke(Object value) {
    // Each of kinds 0 to 26 has its own target and cast, and any other kind treats the value as a
    // byte array for ShieldSpritesCache.a. For example, kind 11 expects a ResourceLoadResult for
    // JunctionProcessor.c, while kind 10 expects a ResourceLoadError for JunctionProcessor.b.
    // Swapping them throws ClassCastException.
    switch (a) {
      case 0:
        return AndroidLiveTrackingClient.e((LocationError) value);
      case 1:
        return GoogleLiveTrackingClient.i((LocationError) value);
      case 2:
        return LocationServiceImpl.b((LocationError) value);
      case 3:
        return NavigationRoute.Companion.a((String) value);
      case 4:
        return NavigationRoute.Companion.b((List) value);
      case 5:
        return MapboxTripSession.c((String) value);
      case 6:
        return MapboxTripSession.b((SetRoutesResult) value);
      case 7:
        return MapboxTripSession.f((String) value);
      case 8:
        return MapboxTurnIconManeuver.b((TurnIconError) value);
      case 9:
        return MapboxTurnIconManeuver.c((TurnIconError) value);
      case 10:
        return JunctionProcessor.b((ResourceLoadError) value);
      case 11:
        return JunctionProcessor.c((ResourceLoadResult) value);
      case 12:
        return JunctionProcessor.d((String) value);
      case 13:
        return JunctionProcessor.a((Bitmap) value);
      case 14:
        return RestAreaProcessor.d((ResourceLoadError) value);
      case 15:
        return RestAreaProcessor.c((ResourceLoadResult) value);
      case 16:
        return RestAreaProcessor.b((Exception) value);
      case 17:
        return RestAreaProcessor.a((Bitmap) value);
      case 18:
        return SignboardProcessor.c((String) value);
      case 19:
        return SignboardProcessor.d((Bitmap) value);
      case 20:
        return SignboardProcessor.b((ResourceLoadError) value);
      case 21:
        return SignboardProcessor.a((ResourceLoadResult) value);
      case 22:
        return MapboxRouteArrowView.c((InvalidPointError) value);
      case 23:
        return MapboxRouteLineApi.t((Unit) value);
      case 24:
        return MapboxRouteLineView.a((RouteLineError) value);
      case 25:
        return ShieldResultCache.e((Throwable) value);
      case 26:
        return ShieldResultCache.a((String) value);
      default:
        return ShieldSpritesCache.a((byte[]) value);
    }
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    // Kinds 0 to 6 reach the comment, message, activity, group, photo filter and my-photo
    // handlers. Kinds 3 and 4 both land in GroupListingFragment, for its delete and leave dialogs.
    // Every other kind goes to ReplyActivity.dismissVoteDialog.
    switch (a) {
      case 0:
        Attendee_Comment_Adapter.ViewHolder.onDialogButtonClick(dialog, which);
        return;
      case 1:
        Attendee_message_Adapter.MyViewHolder.onDialogButtonClick(dialog, which);
        return;
      case 2:
        ActivityDetailAllInOneModule_Fragment.onDialogButtonClick(dialog, which);
        return;
      case 3:
        GroupListingFragment.dismissDeleteDialog(dialog, which);
        return;
      case 4:
        GroupListingFragment.dismissLeaveDialog(dialog, which);
        return;
      case 5:
        PhotoFilter_Fragment.onDialogButtonClick(dialog, which);
        return;
      case 6:
        PhotoFilter_seeMyPhotoFragment.onDialogButtonClick(dialog, which);
        return;
      default:
        ReplyActivity.dismissVoteDialog(dialog, which);
    }
  }
}
