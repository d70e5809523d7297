/*
 * Runs the meeting-request screen. It fetches the selectable dates when the view is created, then
 * the times for a picked date, then durations and, depending on the session's auto-allocation type
 * and display settings, the locations for a picked time, and finally submits the request. Every
 * fetch is a VolleyRequest with this fragment as callback, and getVolleyRequestResponse dispatches
 * on the type number given to it (1 dates, 2 times, 4 locations, 5 submission, 6 durations). The
 * location listener classes in this package write their choices into the public fields
 * allocationType, location, customLocationFlag and selectedIndex, which onRequestClick validates
 * before performRequestMetting sends. A refused submission with flag "0" switches to a
 * confirmation panel whose Yes button resends through savePerformRequestMetting.
 */
package com.vellaZa.Fragment.RequestMeetingModule;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Activity.PrivateMessageActivity;
import com.vellaZa.Activity.RequestMettingActivity;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Socket.WebSocketClient;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing VolleyInterface routes every reply started here to getVolleyRequestResponse. The
 * replies are told apart only by the type number passed to each VolleyRequest, so a new request
 * needs its own number and case.
 */
public class RequestMettingFragment extends Fragment implements VolleyInterface {
    /**
     * Choices for the four pickers. init replaces them with new lists on every view creation.
     * Dates are appended by reply type 1, while times, durations and locations are cleared and
     * refilled by replies 2, 6 and 4. Auto-allocation type "1" instead gets a fixed two-entry
     * location list in onCreateView.
     */
    public ArrayList<String> dateList, timeList, locationList, durationList;
    /**
     * Index of the last location pick, written by every location selection handler here and in the
     * listener classes.
     */
    public int selectedIndex;

    public Button yesButton, noButton, requestButton;
    public BoldTextView locationBoldTextView;
    public TextView txtDateTextView, location1TextView, messageTextView, txtTimeTextView, dateTextView, timeTextView,
            locationTextView, nameTextView, timezoneLabel, requestWithTextView, durationTextView, attendeeMessageTextView, subjectTextView;
    /**
     * Holds the last date reply; it is reset to an empty object before each parse of reply type 1.
     */
    public JSONObject jsonResponse;
    public LinearLayout mainLayout, confirmLayout, locationShowLayout, titleLayout, manualLocationLayout;

    public SessionManager session;
    public DefaultLanguage.DefaultLang lang;
    public EditText locationEdit, manualTextEdit, subjectEdit;


    /**
     * These are static, so every instance of the fragment shares them and sees what the last date
     * reply or reschedule arguments set. is_virtual "1" hides the location rows and makes
     * performRequestMetting send "virtual" as the location. date_format is passed to
     * GlobalData.checkIsValidDate when times are fetched.
     */
    public static String is_virtual = "0";
    public static String date_format = "0";
    public static String time_format = "0";
    /**
     * Turned off in the default location branches of onCreateView when the show-both setting is
     * not "1". Reply type 4 then drops the custom entry, and performRequestMetting sends "virtual"
     * for auto-allocation type "0".
     */
    public Boolean allowTypeLocation = true;
    public Boolean isFromExhibitor = false;
    /**
     * location is the value that gets submitted. It is reset to "" whenever a time pick triggers a
     * location fetch, and later overwritten by the pickers or by onRequestClick.
     */
    public String selectedLocationText, selectedDate, selectedTime,
            exhibitorId, location = "", requestMeetingId = "", durationValue = "";

    /**
     * Set only by the type "3" and "7" pickers. True after their custom entry is picked, which
     * makes onRequestClick take location from locationEdit.
     */
    public Boolean customLocationFlag = false;
    /**
     * Lower-cased copy of the picked date, passed to the location lookups; the time lookup
     * receives the date as shown.
     */
    public String selectedDateLower = "";
    public String messageText = "";
    public String subjectText = "";
    /**
     * Starts as an empty Bundle so the containsKey checks in onCreateView also work when no
     * arguments were passed.
     */
    public Bundle arguments = new Bundle();

    /**
     * Allocation code sent with the non-UID attendee and reschedule requests. It is "" before a
     * choice, "0" for a custom or listed location, and otherwise the auto-allocation code chosen
     * by a picker or preset for type "4".
     */
    public String allocationType = "";
    public Boolean isFromMeeting = false;
    public Boolean isFromAttendee = false;

    public Boolean isReschedule = false;
    public String meetingId = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the form and chooses the location picker from the arguments and the session's
     * auto-allocation type. It then wires the other controls and starts the date fetch last, so
     * every view and field the reply handlers touch already exists before a reply can arrive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_metting_comman, container, false);
        getActivity().setTitle("");
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setDrawerState(false);
        }


        // Resize for the soft keyboard so the text fields stay reachable, and stretch the host
        // window to full size.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Without arguments the empty Bundle from the field stays, and every argument branch below
        // is skipped.
        if (getArguments() != null) {
            arguments = getArguments();
        }
        // init has to run before everything below, because it binds the views and creates session,
        // lang and the lists.
        init(view);


        // A rectangle with 80-unit corners, used as the request button background and tinted by
        // the session colours below.
        GradientDrawable drawable = androidx.renderscript.DrawableHelpers.roundedShape(GradientDrawable.RECTANGLE, 80.0F);
        txtTimeTextView.setText(lang.get2Time());
        txtDateTextView.setText(lang.get2Date());
        lang.get_2__meeting_subject();
        lang.get2Date();
        subjectTextView.setText(lang.get_2__meeting_subject());

        subjectEdit.setHint(lang.get_2__enter_your_subject());
        manualTextEdit.setHint(lang.get_2__enter_your_message());
        requestButton.setText(lang.get_2__request_meeting__Attendee_Detail());
        attendeeMessageTextView.setText(lang.get_2__message_Attendee());

        // Fundraising status "1" selects the fundraising colour set for the button; otherwise the
        // regular top colours are used.
        if (session.getFundrising_status().equalsIgnoreCase("1")) {
            drawable.setStroke(2, 0);
            AppUiHelper.applyFunTopBackColor(session, drawable);
            requestButton.setBackground(drawable);
            AppUiHelper.applyFunTopTextColorToButton(session, requestButton);
        } else {
            drawable.setStroke(2, 0);
            AppUiHelper.applyTopBackColor(session, drawable);
            requestButton.setBackground(drawable);
            AppUiHelper.applyTopTextColorToButton(session, requestButton);
        }

        // Meeting flow: the partner is exhibitorId. A non-empty requestmettingID hides both
        // location rows, and performRequestMetting then posts to the exhibitor endpoint under that
        // id.
        if (arguments.containsKey("isFromMeeting")) {
            titleLayout.setVisibility(GONE);
            isFromMeeting = arguments.getBoolean("isFromMeeting");
            requestMeetingId = arguments.getString("requestmettingID");
            exhibitorId = arguments.getString("exhibitor_id");
            if (!requestMeetingId.isEmpty()) {
                manualLocationLayout.setVisibility(GONE);
                locationShowLayout.setVisibility(GONE);
            }
        }

        // This runs after the meeting block, so without a rescheduleMeeting key the title row is
        // shown again even if it was just hidden. When rescheduling, is_virtual comes from the
        // arguments, and reply type 1 leaves it unchanged.
        if (arguments.containsKey("rescheduleMeeting")) {
            isReschedule = arguments.getBoolean("rescheduleMeeting");
            meetingId = arguments.getString("meetingId");
            exhibitorId = arguments.getString("exhibitor_id");
            nameTextView.setText(arguments.getString("name"));
            is_virtual = arguments.getString("is_virtual");
        } else {
            titleLayout.setVisibility(VISIBLE);
        }


        // Attendee flow: the picker depends on the session's auto-allocation type, and every
        // location fetch goes through the attendee endpoints with SessionManager.AttenDeeId.
        if (arguments.containsKey("attendeeName")) {
            nameTextView.setText(arguments.getString("attendeeName"));
            isFromAttendee = arguments.getBoolean("isFromAttendee");
            if (session.getAuto_allocation_type().equalsIgnoreCase("1")) {
                // Type "1" needs no server fetch. The list is fixed to the auto-allocate text and
                // the custom entry, and onTimeItemSelected only resets allocationType and location
                // for this type.
                locationList.add(session.getAuto_allocate_text());
                locationList.add("Type Custom Location");
                locationShowLayout.setVisibility(VISIBLE);
                locationTextView.setOnClickListener(new AutoAllocate1LocationClickListener(this));
            } else if (session.getAuto_allocation_type().equalsIgnoreCase("2")) {
                locationShowLayout.setVisibility(VISIBLE);
                locationTextView.setOnClickListener(new AutoAllocate2LocationClickListener(this));
            } else if (session.getAuto_allocation_type().equalsIgnoreCase("3")) {
                locationShowLayout.setVisibility(VISIBLE);
                locationTextView.setOnClickListener(new AutoAllocate3LocationClickListener(this));
            } else if (session.getAuto_allocation_type().equalsIgnoreCase("4")) {
                allocationType = "4";
                locationShowLayout.setVisibility(GONE);
            } else if (session.getAuto_allocation_type().equalsIgnoreCase("7")) {
                locationShowLayout.setVisibility(VISIBLE);
                locationTextView.setOnClickListener(new AutoAllocate7LocationClickListener(this));
            } else {
                // Any other type, including "0" and "", uses onLocationFieldClick and the plain
                // location endpoint.
                locationTextView.setOnClickListener(v -> onLocationFieldClick(v));
                // When show-both is not "1", typing a location is turned off. The location reply
                // then leaves out the custom entry, and a type "0" submission becomes "virtual".
                if (!Boolean.valueOf(session.getShowBothLocation().equalsIgnoreCase("1"))) {
                    allowTypeLocation = false;
                    manualLocationLayout.setVisibility(GONE);
                }

                // Both outer branches decide the same way here: the location row shows only when
                // the manual-location setting is "1".
                if (session.getShowMeetingLocation().equalsIgnoreCase("0")) {
                    if (session.getShowManualMeetingLocation().equalsIgnoreCase("1")) {
                        locationShowLayout.setVisibility(VISIBLE);
                    } else {
                        locationShowLayout.setVisibility(GONE);
                    }
                } else {
                    if (session.getShowManualMeetingLocation().equalsIgnoreCase("1")) {
                        locationShowLayout.setVisibility(VISIBLE);
                    } else {
                        locationShowLayout.setVisibility(GONE);

                    }
                }
            }
        } else if (arguments.containsKey("exhibitorName")) {
            isFromMeeting = false;
            nameTextView.setText(arguments.getString("exhibitorName"));
            exhibitorId = arguments.getString("exhibitorid");
            isFromExhibitor = arguments.getBoolean("isFromexhibitor");
            manualLocationLayout.setVisibility(GONE);
            locationShowLayout.setVisibility(GONE);
            requestWithTextView.setText(lang.get2RequestAMeetingWith());
            txtTimeTextView.setText(lang.get2Time());
            txtDateTextView.setText(lang.get2Date());
            subjectTextView.setText(lang.get_2__meeting_subject());
            subjectEdit.setText(lang.get_2__enter_your_subject());
            dateTextView.setText(lang.get2SelectDate());
            timeTextView.setText(lang.get2SelectTime());
            requestButton.setText(lang.get3RequestAMeeting());
            attendeeMessageTextView.setText(lang.get_2__message_Attendee());
        } else {
            txtDateTextView.setText(lang.get2Date());
            txtTimeTextView.setText(lang.get2Time());
            subjectTextView.setText(lang.get_2__meeting_subject());
            locationBoldTextView.setText(lang.get2Location());
            location1TextView.setText(lang.get2Location());
            subjectEdit.setText(lang.get_2__enter_your_subject());
            dateTextView.setText(lang.get2SelectDate());
            timeTextView.setText(lang.get2SelectTime());
            locationTextView.setText(lang.get2EnterMeetingLocation());
            requestWithTextView.setText(lang.get2RequestAMeetingWith());
            attendeeMessageTextView.setText(lang.get_2__message_Attendee());

            // Same fixed two-entry list as in the attendee flow; no location fetch happens for
            // type "1".
            if (session.getAuto_allocation_type().equalsIgnoreCase("1")) {
                locationList.add(session.getAuto_allocate_text());
                locationList.add("Type Custom Location");
                locationShowLayout.setVisibility(VISIBLE);
                locationTextView.setOnClickListener(new Allocate1LocationClickListener(this));
            } else if (session.getAuto_allocation_type().equalsIgnoreCase("2")) {
                locationShowLayout.setVisibility(VISIBLE);
                locationTextView.setOnClickListener(new Allocate2LocationClickListener(this));
            } else if (session.getAuto_allocation_type().equalsIgnoreCase("3")) {
                // Type "3" relies on the location reply for its list;
                // Allocate3LocationClickListener handles the picks.
                locationEdit.setError(null);
                locationShowLayout.setVisibility(VISIBLE);
                locationTextView.setOnClickListener(new Allocate3LocationClickListener(this));
            } else if (session.getAuto_allocation_type().equalsIgnoreCase("4")) {
                allocationType = "4";
                locationShowLayout.setVisibility(GONE);
            } else {
                // Unlike the attendee branch, the location row here is always shown when the
                // meeting-location setting is anything but "0".
                locationTextView.setOnClickListener(v -> onLocationFieldClickWithBoth(v));
                if (!Boolean.valueOf(session.getShowBothLocation().equalsIgnoreCase("1"))) {
                    allowTypeLocation = false;
                    manualLocationLayout.setVisibility(GONE);
                }

                if (session.getShowMeetingLocation().equalsIgnoreCase("0")) {
                    if (session.getShowManualMeetingLocation().equalsIgnoreCase("1")) {
                        locationShowLayout.setVisibility(VISIBLE);
                    } else {
                        locationShowLayout.setVisibility(GONE);
                    }
                } else {
                    locationShowLayout.setVisibility(VISIBLE);
                }
            }
        }

        // No returns from the confirmation panel to the form; Yes resends through
        // onConfirmSendClick.
        noButton.setOnClickListener(v -> {
            onConfirmLayoutShow(v);
        });
        yesButton.setOnClickListener(v -> {
            onConfirmSendClick(v);
        });
        requestButton.setOnClickListener(v -> {
            onRequestClick(v);
        });
        // The keyboard action on the location field clears its error only when text was entered.
        locationEdit.setOnEditorActionListener((v, actionId, event) -> {
            return onEditorAction(v, actionId, event);
        });
        // The date, time and duration labels act as buttons that open list dialogs over the
        // matching lists.
        dateTextView.setOnClickListener(v -> onDateFieldClick(v));
        timeTextView.setOnClickListener(v -> onTimeFieldClick(v));
        durationTextView.setOnClickListener(v -> {
            onDurationFieldClick(v);
        });
        // Starts the chain with the date fetch (reply type 1). A date pick then fetches times, and
        // a time pick fetches durations and, where configured, locations.
        getDate();
        return view;
    }


    /**
     * Consumes the keyboard action only when the location field has text, clearing its error. With
     * an empty field it returns false, so the default action still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        boolean consumed = false;

        if (locationEdit.getText().length() > 0) {
            locationEdit.setError(null);
            consumed = true;
        }
        return consumed;
    }


    /**
     * Binds every view and creates the lists, session and lang. onCreateView and all handlers rely
     * on these fields being set before they read arguments or settings.
     */
    private void init(View view) {
        nameTextView = view.findViewById(R.id.txt_fullName);
        dateTextView = view.findViewById(R.id.txt_date);
        titleLayout = view.findViewById(R.id.linear_title);
        timeTextView = view.findViewById(R.id.txt_time);
        durationTextView = view.findViewById(R.id.txt_time_duration);
        messageTextView = view.findViewById(R.id.txt_messge);
        txtDateTextView = view.findViewById(R.id.txt_txtdate);
        attendeeMessageTextView = view.findViewById(R.id.Attendee_message);
        subjectTextView = view.findViewById(R.id.txt_subject_meeting);
        txtTimeTextView = view.findViewById(R.id.txt_txtTime);
        locationBoldTextView = view.findViewById(R.id.txt_txtLocation);
        location1TextView = view.findViewById(R.id.txt_txtLocation1);
        messageTextView = view.findViewById(R.id.txt_messge);
        mainLayout = view.findViewById(R.id.linear_main);
        confirmLayout = view.findViewById(R.id.linear_confirm);
        locationShowLayout = view.findViewById(R.id.linear_location_show);
        manualLocationLayout = view.findViewById(R.id.linear_location_Mannual);
        locationEdit = view.findViewById(R.id.edt_location);
        manualTextEdit = view.findViewById(R.id.edt_manualText);
        requestButton = view.findViewById(R.id.btn_rquestMetting);
        locationTextView = view.findViewById(R.id.txt_location);
        yesButton = view.findViewById(R.id.btn_yes);
        noButton = view.findViewById(R.id.btn_no);
        timezoneLabel = view.findViewById(R.id.txt_timezonelabel);
        subjectEdit = view.findViewById(R.id.edt_meeting_Subject);
        requestWithTextView = view.findViewById(R.id.txt_requestWith);

        // initializing the lists
        dateList = new ArrayList<>();
        // Together with dateList above, each view creation starts with fresh empty lists, so
        // choices from an earlier view are dropped.
        timeList = new ArrayList<>();
        durationList = new ArrayList<>();
        locationList = new ArrayList<>();
        session = new SessionManager(getActivity());
        lang = session.getMultiLangString();
        // A null label text leaves the time-zone label as laid out, an empty one hides it, and any
        // other value names the booking time zone.
        if (session.getTimeLabelText() != null) {
            if (!session.getTimeLabelText().equalsIgnoreCase("")) {
                timezoneLabel.setText("Your meeting will be booked in " + session.getTimeLabelText() + " time");
            } else {
                timezoneLabel.setVisibility(GONE);
            }
        }

        // These prompt texts double as markers: onRequestClick compares the labels with them to
        // tell whether a date, a time or a location was chosen.
        dateTextView.setText(lang.get2SelectDate());
        timeTextView.setText(lang.get2SelectTime());
        locationTextView.setText(lang.get2EnterMeetingLocation());
        requestWithTextView.setText(lang.get2RequestAMeetingWith());
        if (GlobalData.checkForUIDVersion()) {
            session.getUidCommonKey();
        }


    }

    //---------------------------Date click listener------------------
    private void onDateFieldClick(View view) {
        // Hides the manual field and lists dateList, which reply type 1 fills. Before that reply,
        // or when the server sent no dates or flag "1", only a ToastC message appears.
        locationEdit.setError(null);
        manualLocationLayout.setVisibility(GONE);
        if (dateList.size() > 0) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.rqtMettingdate)
                    .items(dateList)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        onDateItemSelected(dialog, itemView, which, text);
                    })
                    .show();
        } else {
            ToastC.show(getActivity(), "No Date Found");
        }
    }

    /**
     * A date pick resets the time and location labels to their prompts, since both depend on the
     * date, and starts the time fetch (reply type 2). timeList keeps the previous date's times
     * until that reply clears it.
     */
    private void onDateItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        dateTextView.setError(null);
        dateTextView.setText(dateList.get(position));
        selectedDateLower = "";
        // Lower-cased for the location lookups, which take this copy as their date argument.
        selectedDateLower = dateList.get(position).toLowerCase();
        timeTextView.setText(lang.get2SelectTime());
        locationTextView.setText((lang.get2EnterMeetingLocation()));
        getTimeFromDate(dateList.get(position));
    }

    //---------------------------Time click listener------------------
    private void onTimeFieldClick(View view) {
        // Lists timeList, which is filled only after a date pick and its reply type 2.
        locationEdit.setError(null);
        manualLocationLayout.setVisibility(GONE);
        if (timeList.size() > 0) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.rqtMettingTime)
                    .items(timeList)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        onTimeItemSelected(dialog, itemView, which, text);
                    })
                    .show();
        } else {
            ToastC.show(getActivity(), "Please select Date First");

        }
    }

    /**
     * Shows the time and always fetches the durations. Whether and where locations are fetched
     * depends on the auto-allocation type and the flow flags. Every fetching path first resets
     * allocationType and location to "", so a choice made for the previous time cannot be
     * submitted.
     */
    private void onTimeItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {

        timeTextView.setText(timeList.get(position));
        locationTextView.setText(lang.get2EnterMeetingLocation());
        timeTextView.setError(null);
        getDurationFromTime();
        // Types "0" and "" use the plain location endpoint. Example: isFromAttendee true,
        // meeting-location "0" and manual "1" gives a fetch. The exhibitor flow fetches nothing,
        // so its locationList stays empty.
        if (session.getAuto_allocation_type().equalsIgnoreCase("0") ||
                session.getAuto_allocation_type().equalsIgnoreCase("")) {

            // Outside the attendee and reschedule flows only the meeting flow fetches, and only
            // when the meeting-location or manual-location setting is "1".
            if (!isFromAttendee && !isReschedule) {
                if (isFromMeeting) {
                    if (session.getShowMeetingLocation().equalsIgnoreCase("1")) {
                        allocationType = "";
                        location = "";
                        getLocationfromDateanaTime(selectedDateLower, timeList.get(position));
                    } else {
                        if (session.getShowManualMeetingLocation().equalsIgnoreCase("1")) {
                            allocationType = "";
                            location = "";
                            getLocationfromDateanaTime(selectedDateLower, timeList.get(position));
                        }
                    }
                }

            } else {
                if (session.getShowMeetingLocation().equalsIgnoreCase("1")) {
                    allocationType = "";
                    location = "";
                    getLocationfromDateanaTime(selectedDateLower, timeList.get(position));
                } else {
                    if (session.getShowManualMeetingLocation().equalsIgnoreCase("1")) {
                        allocationType = "";
                        location = "";
                        getLocationfromDateanaTime(selectedDateLower, timeList.get(position));
                    }
                }
            }
        } else {
            // Types "2", "3" and "7" rebuild their list from the auto-allocate endpoint. Other
            // types such as "1" and "4" keep their fixed list or none, and only clear the previous
            // choice.
            if (session.getAuto_allocation_type().equalsIgnoreCase("2") ||
                    session.getAuto_allocation_type().equalsIgnoreCase("3") ||
                    session.getAuto_allocation_type().equalsIgnoreCase("7")) {
                allocationType = "";
                location = "";
                getLocationfromDateanaTimeAutoAllocate(selectedDateLower, timeList.get(position));

            } else {
                allocationType = "";
                location = "";
            }
        }

    }

    //---------------------------Location click listener------------------
    private void onLocationFieldClickWithBoth(View view) {
        // Picker for the default types in the general flow; reply type 4 fills its list.
        locationEdit.setError(null);
        if (locationList.size() != 0) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.select_locationEnter)
                    .items(locationList)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        onLocationItemSelectedWithBoth(dialog, itemView, which, text);
                    })
                    .show();
        } else {
            ToastC.show(getActivity(), "Please Select Date and Time First");
        }
    }

    /**
     * Index 0 is the custom entry only when show-both is "1". Otherwise allowTypeLocation is off,
     * reply 4 left that entry out, and index 0 is a real location, so the manual field stays
     * hidden.
     */
    private void onLocationItemSelectedWithBoth(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        selectedIndex = position;
        if (session.getShowBothLocation().equalsIgnoreCase("1")) {
            if (selectedIndex == 0) {
                locationEdit.setText("");
                manualLocationLayout.setVisibility(VISIBLE);
            } else {
                manualLocationLayout.setVisibility(GONE);
            }
        } else {
            manualLocationLayout.setVisibility(GONE);
        }
        locationTextView.setError(null);
        locationEdit.setError(null);
        locationTextView.setText(locationList.get(position));
    }


    //---------------------------Location click listener------------------
    private void onLocationFieldClick(View view) {
        // Picker for the default types in the attendee flow; an empty list means no location reply
        // has filled it yet.
        locationEdit.setError(null);
        if (locationList.size() != 0) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.select_locationEnter)
                    .items(locationList)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        onLocationItemSelected(dialog, itemView, which, text);
                    })
                    .show();
        } else {
            ToastC.show(getActivity(), "Please Select Date and Time First");
        }
    }

    /**
     * Index 0 always opens a cleared manual field here, whatever the show-both setting is. The
     * label shows the picked entry, and onRequestClick later reads both the label and the field.
     */
    private void onLocationItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        selectedIndex = position;
        if (position == 0) {
            locationEdit.setText("");
            manualLocationLayout.setVisibility(VISIBLE);
        } else {
            manualLocationLayout.setVisibility(GONE);

        }
        locationTextView.setError(null);
        locationEdit.setError(null);
        locationTextView.setText(locationList.get(position));
    }

    /**
     * Lists durationList, which reply type 6 fills after a time pick.
     */
    private void onDurationFieldClick(View view) {
        locationEdit.setError(null);
        manualLocationLayout.setVisibility(GONE);
        if (durationList.size() > 0) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.rqtMettingTimeDuration)
                    .items(durationList)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        onDurationItemSelected(dialog, itemView, which, text);
                    })
                    .show();
        } else {
            ToastC.show(getActivity(), "Please select Date & Time First");

        }
    }

    /**
     * Only the label changes; onRequestClick reads the duration back from it as durationValue.
     */
    private void onDurationItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {

        durationTextView.setText(durationList.get(position));
        durationTextView.setError(null);
    }

    /**
     * Validates and submits the form. Date, time and duration are read back from their labels. A
     * label still matching its prompt, checked with AppUiHelper.isTextEqualIgnoreCase against the
     * literal and with equalsIgnoreCase against the localized text, counts as unset. The location
     * rules then depend on the auto-allocation type, and each passing path ends in
     * performRequestMetting. These captured values are also what savePerformRequestMetting resends
     * later.
     */
    private void onRequestClick(View view) {
        locationEdit.clearFocus();
        manualTextEdit.clearFocus();
        subjectEdit.clearFocus();
        selectedDate = dateTextView.getText().toString();
        selectedTime = timeTextView.getText().toString();
        durationValue = durationTextView.getText().toString();
        // Type "1" takes location from the custom field. Example: picking the auto entry gives
        // allocationType "1" and location "", so neither check fires and the request is sent. The
        // custom entry with an empty field gives allocationType "0" and an error on locationEdit.
        if (session.getAuto_allocation_type().equalsIgnoreCase("1")) {
            location = locationEdit.getText().toString();
            messageText = manualTextEdit.getText().toString();
            subjectText = subjectEdit.getText().toString();
            if (AppUiHelper.isTextEqualIgnoreCase(dateTextView, "Select Date") ||
                    dateTextView.getText().toString().equalsIgnoreCase(lang.get2SelectDate())) {
                dateTextView.setError("Please Select Date");
            } else {
                if (AppUiHelper.isTextEqualIgnoreCase(timeTextView, "Select Time") ||
                        timeTextView.getText().toString().equalsIgnoreCase(lang.get2SelectTime())) {
                    timeTextView.setError("Please Select Time");
                } else {
                    if (location.equalsIgnoreCase("") && allocationType.equalsIgnoreCase("0")) {
                        locationEdit.setError("Please Enter Custom Location");
                    } else if (location.equalsIgnoreCase("") && allocationType.equalsIgnoreCase("") && is_virtual.equalsIgnoreCase("0")) {
                        ToastC.show(getContext(), "Please select Location");
                    } else {
                        performRequestMetting();
                    }
                }
            }
        } else if (session.getAuto_allocation_type().equalsIgnoreCase("2")) {
            // Type "2" uses the location the picker stored. Only a missing choice (allocationType
            // "") on a non-virtual meeting is refused.
            messageText = manualTextEdit.getText().toString();
            subjectText = subjectEdit.getText().toString();

            if (AppUiHelper.isTextEqualIgnoreCase(dateTextView, "Select Date") ||
                    dateTextView.getText().toString().equalsIgnoreCase(lang.get2SelectDate())) {
                dateTextView.setError("Please Select Date");
            } else {
                if (AppUiHelper.isTextEqualIgnoreCase(timeTextView, "Select Time") ||
                        timeTextView.getText().toString().equalsIgnoreCase(lang.get2SelectTime())) {
                    timeTextView.setError("Please Select Time");
                } else {
                    if (location.equalsIgnoreCase("") && allocationType.equalsIgnoreCase("") && is_virtual.equalsIgnoreCase("0")) {
                        ToastC.show(getContext(), "Please select Location");
                    } else {
                        performRequestMetting();
                    }
                }
            }
        } else if (session.getAuto_allocation_type().equalsIgnoreCase("3")) {
            // Type "3" refuses a missing choice on non-virtual meetings and an empty custom field.
            messageText = manualTextEdit.getText().toString();
            subjectText = subjectEdit.getText().toString();
            if (AppUiHelper.isTextEqualIgnoreCase(dateTextView, "Select Date") ||
                    dateTextView.getText().toString().equalsIgnoreCase(lang.get2SelectDate())) {
                dateTextView.setError("Please Select Date");
            } else {
                if (AppUiHelper.isTextEqualIgnoreCase(timeTextView, "Select Time") ||
                        timeTextView.getText().toString().equalsIgnoreCase(lang.get2SelectTime())) {
                    timeTextView.setError("Please Select Time");
                } else {
                    // A custom pick reads the typed text now, while a listed or auto pick keeps
                    // the location stored by the picker.
                    if (customLocationFlag) {
                        location = locationEdit.getText().toString();
                        if (location.equalsIgnoreCase("") && allocationType.equalsIgnoreCase("0") && is_virtual.equalsIgnoreCase("0")) {
                            locationEdit.setError("Please Enter Custom Location");
                        } else if (location.equalsIgnoreCase("") && allocationType.equalsIgnoreCase("") && is_virtual.equalsIgnoreCase("0")) {
                            ToastC.show(getContext(), "Please select Location");
                        } else {
                            performRequestMetting();
                        }
                    } else {
                        if (location.equalsIgnoreCase("") && allocationType.equalsIgnoreCase("") && is_virtual.equalsIgnoreCase("0")) {
                            ToastC.show(getContext(), "Please select Location");
                        } else {
                            performRequestMetting();
                        }
                    }

                }
            }

        } else if (session.getAuto_allocation_type().equalsIgnoreCase("4")) {
            // Type "4" has no location step, so date and time are the only checks.
            messageText = manualTextEdit.getText().toString();
            subjectText = subjectEdit.getText().toString();
            if (AppUiHelper.isTextEqualIgnoreCase(dateTextView, "Select Date") ||
                    dateTextView.getText().toString().equalsIgnoreCase(lang.get2SelectDate())) {
                dateTextView.setError("Please Select Date");
            } else {
                if (AppUiHelper.isTextEqualIgnoreCase(timeTextView, "Select Time") ||
                        timeTextView.getText().toString().equalsIgnoreCase(lang.get2SelectTime())) {
                    timeTextView.setError("Please Select Time");
                } else {
                    performRequestMetting();
                }
            }
        } else if (session.getAuto_allocation_type().equalsIgnoreCase("7")) {
            // Type "7" follows the same rules as type "3", with the custom entry at index 0 of its
            // list.
            messageText = manualTextEdit.getText().toString();
            subjectText = subjectEdit.getText().toString();
            if (AppUiHelper.isTextEqualIgnoreCase(dateTextView, "Select Date") ||
                    dateTextView.getText().toString().equalsIgnoreCase(lang.get2SelectDate())) {
                dateTextView.setError("Please Select Date");
            } else {
                if (AppUiHelper.isTextEqualIgnoreCase(timeTextView, "Select Time") ||
                        timeTextView.getText().toString().equalsIgnoreCase(lang.get2SelectTime())) {
                    timeTextView.setError("Please Select Time");
                } else {
                    if (customLocationFlag) {
                        location = locationEdit.getText().toString();
                        if (location.equalsIgnoreCase("") && allocationType.equalsIgnoreCase("0") && is_virtual.equalsIgnoreCase("0")) {
                            locationEdit.setError("Please Enter Custom Location");
                        } else if (location.equalsIgnoreCase("") && allocationType.equalsIgnoreCase("") && is_virtual.equalsIgnoreCase("0")) {
                            ToastC.show(getContext(), "Please select Location");
                        } else {
                            performRequestMetting();
                        }
                    } else {
                        if (location.equalsIgnoreCase("") && allocationType.equalsIgnoreCase("") && is_virtual.equalsIgnoreCase("0")) {
                            ToastC.show(getContext(), "Please select Location");
                        } else {
                            performRequestMetting();
                        }
                    }

                }
            }
        } else {

            // Default types: the message and subject are read first, then the location rules
            // depend on the flow and the show settings.
            messageText = manualTextEdit.getText().toString();
            subjectText = subjectEdit.getText().toString();
            // requestMeetingId defaults to "", so outside the meeting flow the label and the typed
            // text are always captured. With a request id and no attendee flag, location keeps its
            // earlier value.
            if (isFromAttendee || requestMeetingId.isEmpty()) {
                selectedLocationText = locationTextView.getText().toString();
                location = locationEdit.getText().toString();
            }
            if (AppUiHelper.isTextEqualIgnoreCase(dateTextView, "Select Date") ||
                    dateTextView.getText().toString().equalsIgnoreCase(lang.get2SelectDate())) {
                dateTextView.setError("Please Select Date");
            } else {
                if (AppUiHelper.isTextEqualIgnoreCase(timeTextView, "Select Time") ||
                        timeTextView.getText().toString().equalsIgnoreCase(lang.get2SelectTime())) {
                    timeTextView.setError("Please Select Time");
                } else {
                    // Exhibitor requests skip every location check.
                    if (isFromExhibitor) {
                        performRequestMetting();
                    } else {
                        // Only the values "1" and "0" apply location rules; any other setting
                        // sends with location as captured above.
                        if (session.getShowMeetingLocation().equalsIgnoreCase("1")
                                || session.getShowMeetingLocation().equalsIgnoreCase("0")) {

                            // Show-both on: a label still on its prompt is refused for non-virtual
                            // meetings, and any listed label is sent as the location. Example:
                            // label "Type Custom Location", field "Hall B" and is_virtual "0" give
                            // location "Hall B".
                            if (session.getShowBothLocation().equalsIgnoreCase("1")) {
                                if (locationTextView.getText().toString().equalsIgnoreCase(lang.get2EnterMeetingLocation())
                                        && is_virtual.equalsIgnoreCase("0")) {
                                    ToastC.show(getActivity(), "Please Select Location");
                                } else if (AppUiHelper.isTextEqualIgnoreCase(locationTextView, "Type Custom Location")
                                        || AppUiHelper.isTextEqualIgnoreCase(locationTextView, "")) {
                                    // An empty field is refused only when the label is the custom
                                    // entry on a non-virtual meeting; otherwise the typed text,
                                    // even empty, is sent.
                                    if (locationEdit.getText().toString().equalsIgnoreCase("")
                                            && AppUiHelper.isTextEqualIgnoreCase(locationTextView, "Type Custom Location")
                                            && is_virtual.equalsIgnoreCase("0")) {
                                        locationEdit.setError("Please Enter Location");
                                    } else {
                                        location = locationEdit.getText().toString();
                                        performRequestMetting();
                                    }

                                } else {
                                    location = selectedLocationText;
                                    performRequestMetting();
                                }
                            } else {
                                // Show-both off: every branch here sends with the captured label
                                // text as the location.
                                if (locationTextView.getText().toString().equalsIgnoreCase(lang.get2EnterMeetingLocation())) {
                                    if (is_virtual.equalsIgnoreCase("0")) {
                                        location = selectedLocationText;
                                        performRequestMetting();
                                    } else {
                                        location = selectedLocationText;
                                        performRequestMetting();
                                    }
                                } else {
                                    location = selectedLocationText;
                                    performRequestMetting();
                                }
                            }
                        } else {
                            // Meeting-location settings other than "1" and "0" send with location
                            // as captured above.
                            performRequestMetting();
                        }
                    }
                }
            }

        }
    }


    /**
     * The No button leaves the confirmation panel and brings back the form and its request button.
     */
    private void onConfirmLayoutShow(View view) {
        mainLayout.setVisibility(VISIBLE);
        requestButton.setVisibility(VISIBLE);
        confirmLayout.setVisibility(GONE);

    }

    /**
     * The Yes button rereads only the message and resends through savePerformRequestMetting. That
     * method reuses the date, time, location and subject captured by the last onRequestClick, so
     * it relies on that call having run first.
     */
    private void onConfirmSendClick(View view) {
        messageText = manualTextEdit.getText().toString();
        if (GlobalData.isNetworkAvailable(getActivity())) {
            savePerformRequestMetting();
        } else {
            ToastC.show(getActivity(), "No Internet Connection");
        }

    }


    /**
     * Starts the date fetch (reply type 1). The partner id sent is exhibitorId in the meeting
     * flow, SessionManager.exhibitor_id for exhibitors and SessionManager.AttenDeeId otherwise.
     * When offline nothing is sent and no message appears, so the date picker later reports no
     * dates.
     */
    private void getDate() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            // The UID endpoint is chosen when GlobalData.checkForUIDVersion() returns true. The
            // plain flow without the attendee or reschedule flag always uses the other endpoint.
            if (isFromMeeting) {
                if (GlobalData.checkForUIDVersion()) {
                    new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeRequestMeetingDateNewUid,
                            Param.getRequestMettingDateTimeNew(session.getEventId(), exhibitorId,
                                    session.getUserId(), "0", session.getRolId()), 1, false, this);
                } else {
                    new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeRequestMeetingDateNew,
                            Param.getRequestMettingDateTimeNew(session.getEventId(), exhibitorId,
                                    session.getUserId(), "0", session.getRolId()), 1, false, this);
                }
            } else {
                if (isFromExhibitor) {
                    if (GlobalData.checkForUIDVersion()) {
                        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeRequestMeetingDateNewUid,
                                Param.getRequestMettingDateTimeNew(session.getEventId(), SessionManager.exhibitor_id,
                                        session.getUserId(), "0", session.getRolId()), 1, true, this);
                    } else {
                        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeRequestMeetingDateNew,
                                Param.getRequestMettingDateTimeNew(session.getEventId(), SessionManager.exhibitor_id, session.getUserId(), "0", session.getRolId()), 1, true, this);
                    }
                } else {
                    if (!isFromAttendee && !isReschedule) {
                        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeRequestMeetingDateNew,
                                Param.getRequestMettingDateTimeNew(session.getEventId(), SessionManager.AttenDeeId, session.getUserId(),
                                        "0", session.getRolId()), 1, true, this);
                    } else {
                        if (GlobalData.checkForUIDVersion()) {
                            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeRequestMeetingDateNewUid,
                                    Param.getRequestMettingDateTimeNew(session.getEventId(), SessionManager.AttenDeeId, session.getUserId(),
                                            "0", session.getRolId()), 1, true, this);
                        } else {
                            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getAttendeeRequestMeetingDateNew,
                                    Param.getRequestMettingDateTimeNew(session.getEventId(), SessionManager.AttenDeeId, session.getUserId(),
                                            "0", session.getRolId()), 1, true, this);
                        }

                    }
                }
            }

        }
    }

    /**
     * Location fetch (reply type 4) for types "0" and "". exhibitorId is the partner in the
     * meeting flow or when an exhibitorName argument exists; otherwise it is
     * SessionManager.AttenDeeId.
     */
    private void getLocationfromDateanaTime(String date, String time) {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            if (isFromMeeting) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getRequestMeetingLocation,
                        Param.getLocationFromDateTime(session.getEventId(), exhibitorId, session.getUserId(), date, time), 4, true, this);
            } else {
                if (arguments.containsKey("exhibitorName")) {
                    new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getRequestMeetingLocation,
                            Param.getLocationFromDateTime(session.getEventId(), exhibitorId, session.getUserId(), date, time), 4, true, this);
                } else {
                    new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getRequestMeetingLocation,
                            Param.getLocationFromDateTime(session.getEventId(), SessionManager.AttenDeeId, session.getUserId(), date, time), 4, true, this);
                }
            }

        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }
    }

    /**
     * Same partner choice as getLocationfromDateanaTime, but on the auto-allocate endpoint used
     * for types "2", "3" and "7". Its reply is handled by the same case 4.
     */
    private void getLocationfromDateanaTimeAutoAllocate(String date, String time) {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            if (isFromMeeting) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getRequestMeetingLocationAutoAllocate,
                        Param.getLocationFromDateTime(session.getEventId(), exhibitorId, session.getUserId(), date, time), 4, true, this);

            } else {
                if (arguments.containsKey("exhibitorName")) {
                    new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getRequestMeetingLocationAutoAllocate,
                            Param.getLocationFromDateTime(session.getEventId(), exhibitorId, session.getUserId(), date, time), 4, true, this);
                } else {
                    new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getRequestMeetingLocationAutoAllocate,
                            Param.getLocationFromDateTime(session.getEventId(), SessionManager.AttenDeeId, session.getUserId(), date, time), 4, true, this);
                }
            }

        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }
    }

    /**
     * Time fetch (reply type 2). The fourth argument is "1" in the meeting and exhibitor flows and
     * "" otherwise. date_format, set by the dates reply that filled the picker, goes through
     * GlobalData.checkIsValidDate with the date.
     */
    private void getTimeFromDate(String date) {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            if (isFromMeeting) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getTimeFromDateNew,
                        Param.getTimeFromDate(session.getEventId(), exhibitorId,
                                date, "1", session.getUserId(), session.getRequestTime(), "",
                                GlobalData.checkIsValidDate(date, date_format)), 2, true, this);
            } else {
                if (arguments.containsKey("exhibitorName")) {
                    new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getTimeFromDateNew,
                            Param.getTimeFromDate(session.getEventId(), exhibitorId,
                                    date, "1", session.getUserId(), session.getRequestTime(), "",
                                    GlobalData.checkIsValidDate(date, date_format)), 2, true, this);
                } else {
                    new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getTimeFromDateNew,
                            Param.getTimeFromDate(session.getEventId(), SessionManager.AttenDeeId,
                                    date, "", session.getUserId(), session.getRequestTime(), "",
                                    GlobalData.checkIsValidDate(date, date_format)), 2, true, this);
                }
            }
        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }
    }

    /**
     * Called at the start of every reply handler so no form field keeps focus while lists and
     * labels change.
     */
    public void clearingFocus() {
        dateTextView.clearFocus();
        messageTextView.clearFocus();
        locationTextView.clearFocus();
        timeTextView.clearFocus();
        location1TextView.clearFocus();
        subjectEdit.clearFocus();
    }

    /**
     * Duration fetch (reply type 6). It sends only the event id, so the durations offered do not
     * depend on the picked date or time.
     */
    private void getDurationFromTime() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.gettimeDuration,
                    Param.getNotificationData(session.getEventId()),
                    6, true, this);
        }else {
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }
    }

    /**
     * Resend used by the confirmation Yes button. Unlike performRequestMetting, it sends the
     * exhibitor's location and role instead of blanks, applies no virtual override, and has no
     * request-id or reschedule path. When none of the exhibitor, meeting or attendee flags is set,
     * nothing is sent.
     */
    private void savePerformRequestMetting() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            // The UID variants of the meeting and attendee paths below send only event, partner,
            // user, date, time and location; the others also send subject, message, allocation
            // code, is_virtual and duration.
            if (isFromExhibitor) {
                if (GlobalData.checkForUIDVersion()) {
                    new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.exhibitorRequestMeetingUid,
                            Param.requestMetting(session.getEventId(), exhibitorId,
                                    session.getUserId(), selectedDate, selectedTime, location, session.getRolId(),
                                    subjectText, messageText, is_virtual),
                            5, true, this);

                } else {
                    new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.exhibitorRequestMeeting,
                            Param.requestMetting(session.getEventId(), exhibitorId,
                                    session.getUserId(), selectedDate, selectedTime, location, session.getRolId(),
                                    subjectText, messageText, is_virtual),
                            5, true, this);

                }

            } else {
                if (isFromMeeting) {
                    if (GlobalData.checkForUIDVersion()) {
                        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.attendeeRequestMeetingUid,
                                Param.attendeerequestMettingUid(session.getEventId(), exhibitorId, session.getUserId(),
                                        selectedDate, selectedTime, location),
                                5, true, this);

                    } else {
                        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.attendeeRequestMeeting,
                                Param.attendeerequestMettingwithDuration(session.getEventId(), exhibitorId, session.getUserId(),
                                        selectedDate, selectedTime, location, session.getRolId(),
                                        subjectText, messageText, allocationType, is_virtual, durationValue),
                                5, true, this);

                    }
                } else if (isFromAttendee) {
                    if (GlobalData.checkForUIDVersion()) {
                        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.attendeeRequestMeetingUid,
                                Param.attendeerequestMettingUid(session.getEventId(), SessionManager.AttenDeeId,
                                        session.getUserId(), selectedDate, selectedTime, location),
                                5, true, this);

                    } else {
                        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.attendeeRequestMeeting,
                                Param.attendeerequestMettingwithDuration(session.getEventId(), SessionManager.AttenDeeId, session.getUserId(),
                                        selectedDate, selectedTime, location, session.getRolId(),
                                        subjectText, messageText, allocationType, is_virtual, durationValue),
                                5, true, this);

                    }
                }
            }

        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }
    }

    /**
     * Posts the request, answered by reply type 5. The flags are tested in the order exhibitor,
     * meeting, attendee, reschedule, so the first one set wins, and nothing is sent when none is
     * set.
     */
    private void performRequestMetting() {
        // Virtual meetings, and type "0" when typing a location is off, send "virtual" as the
        // location. Example: auto type "" with allowTypeLocation false keeps the chosen location,
        // because only the exact value "0" matches.
        if (is_virtual.equalsIgnoreCase("1")) {
            selectedLocationText = "virtual";
            location = "virtual";
        } else {
            if (session.getAuto_allocation_type().equalsIgnoreCase("0") && !allowTypeLocation) {
                selectedLocationText = "virtual";
                location = "virtual";
            }
        }

        if (GlobalData.isNetworkAvailable(getActivity())) {
            // Exhibitor requests send a blank location and role, whatever onRequestClick
            // collected.
            if (isFromExhibitor) {
                if (GlobalData.checkForUIDVersion()) {
                    new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.exhibitorRequestMeetingUid,
                            Param.requestMetting(session.getEventId(), exhibitorId,
                                    session.getUserId(), selectedDate, selectedTime, "", "",
                                    subjectText, messageText, is_virtual),
                            5, true, this);

                } else {
                    new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.exhibitorRequestMeeting,
                            Param.requestMetting(session.getEventId(), exhibitorId,
                                    session.getUserId(), selectedDate, selectedTime, "", "",
                                    subjectText, messageText, is_virtual),
                            5, true, this);
                }

            } else {
                if (isFromMeeting) {

                    // With a request id, that id goes in the partner position on the exhibitor
                    // endpoint.
                    if (!requestMeetingId.isEmpty()) {
                        if (GlobalData.checkForUIDVersion()) {
                            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.exhibitorRequestMeetingUid,
                                    Param.requestMetting(session.getEventId(), requestMeetingId,
                                            session.getUserId(), selectedDate, selectedTime, "", "",
                                            subjectText, messageText, is_virtual),
                                    5, true, this);
                        } else {
                            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.exhibitorRequestMeeting,
                                    Param.requestMetting(session.getEventId(), requestMeetingId,
                                            session.getUserId(), selectedDate, selectedTime, "", "",
                                            subjectText, messageText, is_virtual),
                                    5, true, this);
                        }
                    } else {
                        if (GlobalData.checkForUIDVersion()) {
                            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.attendeeRequestMeetingUid,
                                    Param.attendeerequestMettingUid(session.getEventId(), exhibitorId, session.getUserId(),
                                            selectedDate, selectedTime, location),
                                    5, true, this);

                        } else {
                            new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.attendeeRequestMeeting,
                                    Param.attendeerequestMettingwithDuration(session.getEventId(), exhibitorId, session.getUserId(),
                                            selectedDate, selectedTime, location, session.getRolId(),
                                            subjectText, messageText, allocationType, is_virtual, durationValue),
                                    5, true, this);
                        }
                    }

                } else if (isFromAttendee) {
                    if (GlobalData.checkForUIDVersion()) {
                        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.attendeeRequestMeetingUid,
                                Param.attendeerequestMettingUid(session.getEventId(), SessionManager.AttenDeeId,
                                        session.getUserId(), selectedDate, selectedTime, location),
                                5, true, this);
                    } else {
                        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.attendeeRequestMeeting,
                                Param.attendeerequestMettingwithDuration(session.getEventId(), SessionManager.AttenDeeId,
                                        session.getUserId(), selectedDate, selectedTime, location, session.getRolId(),
                                        subjectText, messageText, allocationType, is_virtual, durationValue),
                                5, true, this);
                    }

                } else if (isReschedule) {
                    // The UID reschedule call uses the attendee parameter set, which has no
                    // meetingId; the other variant sends meetingId through
                    // Param.rescheduleMeeting.
                    if (GlobalData.checkForUIDVersion()) {
                        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.attendeeRescheduleMeeting,
                                Param.attendeerequestMettingUid(session.getEventId(), SessionManager.AttenDeeId,
                                        session.getUserId(), selectedDate, selectedTime, location),
                                5, true, this);
                    } else {
                        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.attendeeRescheduleMeeting,
                                Param.rescheduleMeeting(meetingId, session.getEventId(), session.getUserId(), selectedDate, selectedTime
                                        , location, session.getRolId(),
                                        subjectText, messageText, allocationType, is_virtual, durationValue),
                                5, true, this);
                    }


                }
            }

        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet));
        }
    }

    /**
     * Opened from reply type 4 when is_virtual is not "0" and typing is allowed, so the list pops
     * up without a tap.
     */
    private void show_Location_dialog_with_Type() {
        if (locationList.size() != 0) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.select_locationEnter)
                    .items(locationList)
                    .itemsCallback((dialog, itemView, position, text) -> onLocationWithTypeSelected(dialog, itemView, position, text))
                    .show();
        } else {
            ToastC.show(getActivity(), "Please Select Date and Time First");
        }
    }

    /**
     * Index 0, the custom entry here, clears and shows the manual field. The label check runs
     * before the label is updated below, so it tests the previous text; when AppUiHelper reports
     * it as not "", the label's tap handler is replaced by one of the two dialog listener classes.
     */
    private void onLocationWithTypeSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        selectedIndex = position;
        if (position == 0) {
            locationEdit.setText("");
            manualLocationLayout.setVisibility(VISIBLE);
            if (!AppUiHelper.isTextEqualIgnoreCase(locationTextView, "")) {
                locationTextView.setOnClickListener(new LocationDialogWithTypeClickListener(this));
            }
        } else {
            manualLocationLayout.setVisibility(GONE);
            if (!AppUiHelper.isTextEqualIgnoreCase(locationTextView, "")) {
                locationTextView.setOnClickListener(new LocationDialogWithTypeAltClickListener(this));
            }
        }
        locationTextView.setError(null);
        locationEdit.setError(null);
        locationTextView.setText(locationList.get(position));
    }

    /**
     * Same automatic popup for when typing is off; with an empty list it shows nothing.
     */
    private void show_Location_dialog_without_Type() {
        if (locationList.size() != 0) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.select_locationEnter)
                    .items(locationList)
                    .itemsCallback((dialog, itemView, position, text) -> onLocationWithoutTypeSelected(dialog, itemView, position, text))
                    .show();
        }
    }

    /**
     * When the previous label text is not "", the label's tap handler is replaced with one that
     * hides the manual field before listing.
     */
    private void onLocationWithoutTypeSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        selectedIndex = position;

        if (!AppUiHelper.isTextEqualIgnoreCase(locationTextView, "")) {
            locationTextView.setOnClickListener(new LocationDialogWithoutTypeClickListener(this));

        }
        locationTextView.setError(null);
        locationEdit.setError(null);
        locationTextView.setText(locationList.get(position));
    }

    /**
     * Pushes a meeting_request notification with the given partner or request id through
     * WebSocketClient.send; a JSONException is only printed.
     */
    private void socketSendForNotification(String id) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", "Notification");
            json.put("type", "meeting_request");
            json.put("id", id);
            WebSocketClient.send(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches each reply by the type number given to VolleyRequest. Every case parses the
     * output, clears focus and catches any exception with a stack trace, so a malformed or
     * incomplete reply leaves the lists and form unchanged or only partly updated.
     */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse volleyRequestResponse) {
        int requestType = volleyRequestResponse.type;
        switch (requestType) {
            case 1: {
                try {
                    jsonResponse = new JSONObject();
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    clearingFocus();
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        // A missing key here throws and skips everything after it, including the
                        // virtual check below. Rescheduling keeps the is_virtual value from its
                        // arguments.
                        date_format = jsonObject.getString("date_formate");
                        if (!isReschedule) {
                            is_virtual = jsonObject.getString("is_virtual");
                        }
                        // Flag "1" shows the server message and adds no dates.
                        if (jsonObject.getString("flag").equalsIgnoreCase("1")) {
                            ToastC.show(getActivity(), jsonObject.getString("message"));
                        } else {
                            jsonResponse = jsonObject;
                            if (jsonResponse.length() != 0) {
                                try {
                                    JSONArray dataArray = jsonResponse.getJSONArray("meeting_dates");
                                    if (dataArray.length() != 0) {
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            // Dates are appended without clearing; init created
                                            // the list empty for this view.
                                            dateList.add(dataArray.get(i).toString());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastC.show(getActivity(), "No Date Found");
                            }
                        }
                        // This runs whatever the flag is, hiding both location rows for virtual
                        // meetings.
                        if (is_virtual.equalsIgnoreCase("1")) {
                            locationShowLayout.setVisibility(GONE);
                            manualLocationLayout.setVisibility(GONE);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 2: {
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    clearingFocus();
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        // The list is cleared first so times of an earlier date do not remain.
                        timeList.clear();
                        time_format = jsonObject.getString("time_format");
                        JSONArray dataArray = jsonObject.getJSONArray("meeting_time");
                        if (dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                timeList.add(dataArray.get(i).toString());
                            }
                        } else {
                            ToastC.show(getActivity(), "Please Select another date.");
                        }
                    } else {
                        ToastC.show(getActivity(), jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;
            case 3: {
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    clearingFocus();
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        ToastC.show(getActivity(), jsonObject.getString("message"));
                    } else {
                        ToastC.show(getActivity(), jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 4: {
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    clearingFocus();
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        // The list is rebuilt on every reply so the indexes match what the pickers
                        // expect: type "2" gives [auto, server...], "3" gives [auto, custom,
                        // server...] and "7" gives [custom, server...]. Example for "3" with
                        // server ["Hall A", "Hall B"]: index 1 opens the custom entry and index 2
                        // selects "Hall A".
                        locationList.clear();
                        if (session.getAuto_allocation_type().equalsIgnoreCase("2")) {
                            locationList.add(session.getAuto_allocate_text());
                            JSONArray dataArray = jsonObject.getJSONArray("meeting_location");
                            for (int i = 0; i < dataArray.length(); i++) {
                                locationList.add(dataArray.get(i).toString());
                            }
                        } else if (session.getAuto_allocation_type().equalsIgnoreCase("3")) {

                            locationList.add(session.getAuto_allocate_text());
                            locationList.add("Type Custom Location");
                            JSONArray dataArray = jsonObject.getJSONArray("meeting_location");
                            for (int i = 0; i < dataArray.length(); i++) {
                                locationList.add(dataArray.get(i).toString());
                            }
                        } else if (session.getAuto_allocation_type().equalsIgnoreCase("7")) {
                            locationList.add("Type Custom Location");
                            JSONArray dataArray = jsonObject.getJSONArray("meeting_location");
                            for (int i = 0; i < dataArray.length(); i++) {
                                locationList.add(dataArray.get(i).toString());
                            }
                        } else {
                            // The fallback server list follows the custom entry. The custom entry
                            // is removed again when typing is off, so only listed entries remain.
                            locationList.add("Type Custom Location");
                            if (!allowTypeLocation) {
                                locationList.remove(0);
                            }
                            JSONArray dataArray = jsonObject.getJSONArray("meeting_location");
                            for (int i = 0; i < dataArray.length(); i++) {
                                locationList.add(dataArray.get(i).toString());
                            }
                            // For non-virtual meetings the list waits for a tap; otherwise it
                            // opens at once, with or without the custom entry.
                            if (!is_virtual.equalsIgnoreCase("0")) {
                                if (allowTypeLocation) {
                                    show_Location_dialog_with_Type();
                                } else {
                                    show_Location_dialog_without_Type();
                                }
                            }
                        }
                    } else {
                        ToastC.show(getActivity(), jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 5: {
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    clearingFocus();
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        ToastC.show(getActivity(), jsonObject.getString("message"));
                        // socket send for notification
                        if (isFromExhibitor) {
                            // The notification id is exhibitorId for exhibitors; in the meeting
                            // flow it is the request id if present, else exhibitorId; attendees
                            // use SessionManager.AttenDeeId, and reschedules send none.
                            socketSendForNotification(exhibitorId);
                        } else {
                            if (isFromMeeting) {
                                if (!requestMeetingId.isEmpty()) {
                                    socketSendForNotification(requestMeetingId);
                                } else {
                                    socketSendForNotification(exhibitorId);
                                }
                            } else if (isFromAttendee) {
                                socketSendForNotification(SessionManager.AttenDeeId);
                            }

                        }
                        // Outside the meeting and reschedule flows, navigation depends on the
                        // host. A host that is neither MainActivity nor RequestMettingActivity is
                        // cast to PrivateMessageActivity. The meeting and reschedule flows cast
                        // the host to MainActivity.
                        if (!isFromMeeting && !isReschedule) {
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).fragmentBackStackMaintain();
                            } else if (getActivity() instanceof RequestMettingActivity) {
                                ((RequestMettingActivity) getActivity()).fragmentBackStackMaintain();
                                // RequestMettingActivity also hides the keyboard and finishes
                                // after popping the back stack.
                                GlobalData.hideSoftKeyboard(getActivity());
                                getActivity().finish();
                            } else {
                                ((PrivateMessageActivity) getActivity()).fragmentBackStackMaintain();
                            }
                        } else {
                            ((MainActivity) getActivity()).fragmentBackStackMaintain();
                            // The meeting and reschedule flows reload the meeting request data
                            // after leaving the screen.
                            GlobalData.reuestMeetingReloadData(getActivity());
                        }

                    } else {
                        // Flag "0" swaps the form for a confirmation panel with the server message
                        // and hides the request button. Yes resends and No returns to the form;
                        // any other flag only shows the message.
                        if (jsonObject.getString("flag").equalsIgnoreCase("0")) {
                            mainLayout.setVisibility(GONE);
                            confirmLayout.setVisibility(VISIBLE);
                            messageTextView.setText(jsonObject.getString("message"));
                            requestButton.setVisibility(GONE);
                        } else {
                            ToastC.show(getActivity(), jsonObject.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 6: {
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    clearingFocus();
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        // The list is cleared first so each time pick offers only the latest
                        // durations.
                        durationList.clear();


                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        if (dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                durationList.add(dataArray.get(i).toString());
                            }
                        } else {
                            ToastC.show(getActivity(), "Please Select another date.");
                        }
                    } else {
                        ToastC.show(getActivity(), jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;
        }
    }

}
