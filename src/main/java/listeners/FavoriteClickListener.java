/*
 * Carries a row's adapter, item and view holder untyped. On a click it casts them to the types
 * that go with the action code and calls that adapter's static handler. Only action 14 is handled;
 * any other code makes the click do nothing.
 */
package listeners;

import android.view.View;

import com.vellaZa.Adapter.RequestMetting.Adapter_RequestMeetingCommon_Uid;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList_Uid;

/**
 * A row's tap that opens its detail: 14, a UID meeting's pending label, opens the request's
 * answer dialog.
 */
public class FavoriteClickListener implements View.OnClickListener {
    private final Object adapter;
    private final int action;
    private final Object item;
    private final Object holder;

    public FavoriteClickListener(Object adapter, int action, Object item, Object holder) {
        this.adapter = adapter;
        this.action = action;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (action == 14) {
            // The casts throw if the objects given to the constructor are not of these types.
            Adapter_RequestMeetingCommon_Uid.onDetailClick((Adapter_RequestMeetingCommon_Uid) adapter, (RequestMeetingNewList_Uid.Datum) item,
                    (Adapter_RequestMeetingCommon_Uid.ViewHolder) holder, view);
        }
    }
}
