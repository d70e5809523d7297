/*
 * One click listener class shared by unrelated app screens and map or navigation widgets. The
 * action code selects a handler, and the target, held as Object, is cast to the type that handler
 * expects. The object given to the constructor must match the type for its code. Otherwise the
 * cast in onClick throws ClassCastException on the first click, not at construction.
 */
package app.privatemessage.ui;

import android.view.View;

import com.vellaZa.Fragment.PrivateMessage.PrivateMessageListing_Fragment;
import com.vellaZa.Fragment.PrivateMessage.ViewPrivateImageDialog_Fragment;
import com.vellaZa.Fragment.QandAModule.AskQuestionFragment;
import com.vellaZa.Fragment.QandAModule.OptionAdapter;
import com.vellaZa.Fragment.Speaker_Detail_Fragment;
import com.vellaZa.Fragment.SurveyModule.Survey_Fragment;
import com.vellaZa.Fragment.TwitterFeed_Fragment;
import com.vellaZa.MainActivity;
import com.mapbox.maps.plugin.compass.CompassViewImpl;
import com.mapbox.navigation.dropin.internal.extensions.ViewEx;
import com.mapbox.navigation.ui.maneuver.view.MapboxManeuverView;
import com.mapbox.navigation.ui.maps.internal.ui.CameraModeButtonComponentContract;
import com.mapbox.navigation.ui.maps.internal.ui.CompassButtonComponent;
import com.mapbox.navigation.ui.maps.internal.ui.RecenterButtonComponentContract;
import com.mapbox.navigation.ui.speedlimit.internal.SpeedInfoComponent;
import com.mapbox.navigation.ui.voice.internal.ui.AudioComponentContract;
import com.mapbox.navigation.ui.voice.internal.ui.AudioGuidanceButtonComponent;

import kotlinx.coroutines.channels.SendChannel;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Stored untyped; its real type is checked only by the cast in whichever branch the action
     * code picks.
     */
    public final Object target;

    /**
     * Nothing here checks obj against i; for example, pairing a Survey_Fragment with code 5 works,
     * while pairing it with code 6 fails when the view is clicked.
     */
    public MultiTargetClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 7 go to app fragments, the adapter and the activity, and codes 8 and up go to
        // map and navigation components. Codes above 14, and negative codes, all reach the audio
        // guidance branch.
        switch (this.action) {
            case 0:
                PrivateMessageListing_Fragment.onNewMessageClick((PrivateMessageListing_Fragment) this.target, view);
                return;
            case 1:
                ViewPrivateImageDialog_Fragment.onCloseClick((ViewPrivateImageDialog_Fragment) this.target, view);
                return;
            case 2:
                AskQuestionFragment.onSubmitQuestionClick((AskQuestionFragment) this.target, view);
                return;
            case 3:
                OptionAdapter.onAddClick((OptionAdapter) this.target, view);
                return;
            case 4:
                Speaker_Detail_Fragment.onSpeakerClick((Speaker_Detail_Fragment) this.target, view);
                return;
            case 5:
                Survey_Fragment.onSurveySubmitClick((Survey_Fragment) this.target, view);
                return;
            case 6:
                TwitterFeed_Fragment.onTweetClick((TwitterFeed_Fragment) this.target, view);
                return;
            case 7:
                MainActivity.onMenuItemClick((MainActivity) this.target, view);
                return;
            case 8:
                CompassViewImpl.a((CompassViewImpl) this.target, view);
                return;
            case 9:
                // Here the target must be a kotlinx SendChannel, not a view, fragment or
                // component.
                ViewEx.a((SendChannel) this.target, view);
                return;
            case 10:
                MapboxManeuverView.h((MapboxManeuverView) this.target, view);
                return;
            // Cases 11 and 13 call the target's own onClick instead of a static helper, so the
            // target must implement that contract interface.
            case 11:
                ((CameraModeButtonComponentContract) this.target).onClick(view);
                return;
            case 12:
                CompassButtonComponent.b((CompassButtonComponent) this.target, view);
                return;
            case 13:
                ((RecenterButtonComponentContract) this.target).onClick(view);
                return;
            case 14:
                SpeedInfoComponent.b((SpeedInfoComponent) this.target, view);
                return;
            // The default branch casts to AudioComponentContract, so an out-of-range code paired
            // with any other target type fails here.
            default:
                AudioGuidanceButtonComponent.a((AudioComponentContract) this.target, view);
                return;
        }
    }
}
