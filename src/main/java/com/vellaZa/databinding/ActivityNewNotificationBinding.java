/*
 * Holds typed references to the fourteen child views of a ScrollView-rooted form: text inputs, two
 * spinners, a checkbox, two nested linear layouts that each hold an input and a RecyclerView, and
 * a button. Callers get an instance only through inflate or bind. inflate builds the view tree and
 * hands its root to bind. bind looks up each child by id once and passes them all to the private
 * constructor, so later reads of the fields need no search. getRoot gives back the top of the
 * tree.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.R;

/** The views of layout activity_new_notification, as the view binding build feature generates them. */
public final class ActivityNewNotificationBinding {
    /**
     * Top of the tree, kept private and reachable only through getRoot; its ScrollView type must
     * agree with the cast in bind.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final EditText edTitle;

    @NonNull
    public final EditText edMessage;

    @NonNull
    public final Spinner spType;

    @NonNull
    public final EditText edDateTime;

    @NonNull
    public final Spinner spExpirationTime;

    @NonNull
    public final EditText edModules;

    @NonNull
    public final CheckBox cbGroup;

    @NonNull
    public final LinearLayout llAttendee;

    @NonNull
    public final EditText edAttendee;

    @NonNull
    public final RecyclerView rvAttendee;

    @NonNull
    public final LinearLayout llAttendeeGroup;

    @NonNull
    public final EditText edAttendeeGroup;

    @NonNull
    public final RecyclerView rvAttendeeGroup;

    @NonNull
    public final Button btnSend;

    /**
     * Private, so instances come only from bind; each argument is stored as given into the field
     * of the same name.
     */
    private ActivityNewNotificationBinding(@NonNull ScrollView rootView, @NonNull EditText edTitle, @NonNull EditText edMessage, @NonNull Spinner spType, @NonNull EditText edDateTime, @NonNull Spinner spExpirationTime, @NonNull EditText edModules, @NonNull CheckBox cbGroup, @NonNull LinearLayout llAttendee, @NonNull EditText edAttendee, @NonNull RecyclerView rvAttendee, @NonNull LinearLayout llAttendeeGroup, @NonNull EditText edAttendeeGroup, @NonNull RecyclerView rvAttendeeGroup, @NonNull Button btnSend) {
        this.rootView = rootView;
        this.edTitle = edTitle;
        this.edMessage = edMessage;
        this.spType = spType;
        this.edDateTime = edDateTime;
        this.spExpirationTime = spExpirationTime;
        this.edModules = edModules;
        this.cbGroup = cbGroup;
        this.llAttendee = llAttendee;
        this.edAttendee = edAttendee;
        this.rvAttendee = rvAttendee;
        this.llAttendeeGroup = llAttendeeGroup;
        this.edAttendeeGroup = edAttendeeGroup;
        this.rvAttendeeGroup = rvAttendeeGroup;
        this.btnSend = btnSend;
    }

    /**
     * Returns the same ScrollView object that bind received, not a copy.
     */
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attachment. With a null parent the inflater has no container
     * to build layout parameters from, so the root gets them only once the caller adds it
     * somewhere.
     */
    @NonNull
    public static ActivityNewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only so the root receives layout parameters suited to that
     * container. attachToRoot is always false, so the call returns the inflated root rather than
     * parent; any attachment is done separately below.
     */
    @NonNull
    public static ActivityNewNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_notification, parent, false);
        // When attachToParent is true, parent must be non-null; a null parent makes parent.addView
        // throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, but its lookups search only under root, so
        // attaching first does not change what they find.
        return bind(root);
    }

    @NonNull
    public static ActivityNewNotificationBinding bind(@NonNull View rootView) {
        // Casts rootView to ScrollView, so a root of any other type throws ClassCastException.
        // Each findViewById searches rootView and its descendants for the id, and its result goes
        // straight into the constructor. Arguments are positional and neighbours such as edTitle
        // and edMessage share a type, so reordering them would still compile but bind the wrong
        // views.
        return new ActivityNewNotificationBinding((ScrollView) rootView, rootView.findViewById(R.id.ed_title), rootView.findViewById(R.id.ed_message), rootView.findViewById(R.id.sp_type), rootView.findViewById(R.id.ed_date_time), rootView.findViewById(R.id.sp_expiration_time), rootView.findViewById(R.id.ed_modules), rootView.findViewById(R.id.cb_group), rootView.findViewById(R.id.ll_attendee), rootView.findViewById(R.id.ed_attendee), rootView.findViewById(R.id.rv_attendee), rootView.findViewById(R.id.ll_attendee_group), rootView.findViewById(R.id.ed_attendee_group), rootView.findViewById(R.id.rv_attendee_group), rootView.findViewById(R.id.btn_send));
    }
}
