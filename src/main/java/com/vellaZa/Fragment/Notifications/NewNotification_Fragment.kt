/*
 * Builds the screen for composing and sending a notification to attendees or attendee groups. On
 * creation it resets the selection values kept in SessionManager and posts a request (type 0)
 * whose reply fills the lists of attendee groups, expiration times and modules. The group,
 * attendee and module pickers are other fragments opened through MainActivity with a Bundle. They
 * hand their picks back as JSON strings in SessionManager, and a broadcast makes this screen
 * redraw them. The receiver is registered in onResume and removed in onPause. Sending checks the
 * form, then posts a second request (type 1), and getVolleyRequestResponse tells the two replies
 * apart by that type number.
 */
package com.vellaZa.Fragment.Notifications

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.notifications.ui.NewNotificationClickListener

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellaZa.Adapter.CustomSpinnerAdapter
import com.vellaZa.Adapter.SelectAttendeeAdapter
import com.vellaZa.Adapter.SelectedAttendeeGroupAdapter
import com.vellaZa.Bean.Attendee.Attendance
import com.vellaZa.Bean.AttendeeGroup
import com.vellaZa.Bean.CustomSpinnerModel
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SessionManager
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.ActivityNewNotificationBinding

import java.util.Calendar

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Both network replies arrive in getVolleyRequestResponse, because this fragment passes itself to
 * every VolleyRequest as the VolleyInterface.
 */
class NewNotification_Fragment : Fragment(), VolleyInterface {
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityNewNotificationBinding
    var sessionManager: SessionManager? = null

    /**
     * A flat list for the module picker that mixes header rows (empty id, level 1) with selectable
     * module rows (server id, level 2).
     */
    var moduleArrayList: ArrayList<CustomSpinnerModel>? = null
    /**
     * Index 0 holds the "Expiration Time*" placeholder, so server values start at index 1, in line
     * with the spinner's position > 0 check.
     */
    var expirationTimeArrayList: ArrayList<String>? = null
    var attendeeArray: ArrayList<String>? = null
    /**
     * Every group returned by the server, in reply order; handed to the group picker.
     */
    var attendeeGroupList: ArrayList<AttendeeGroup>? = null
    /**
     * Filled by the broadcast receiver from SessionManager JSON; when is_group is "1",
     * sendNofiticationdata turns it into userids.
     */
    var selectedAttendeeGroupList: ArrayList<AttendeeGroup>? = null
    /**
     * Same role as the group list, used when is_group is "0".
     */
    var selectedAttendeeList: ArrayList<Attendance>? = null
    /**
     * Set to the current date and time each time the picker opens and used only as the dialogs'
     * starting values.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    private var mHour = 0
    private var mMinute = 0
    /**
     * Rebuilt from scratch on every send attempt, so earlier attempts leave no ids behind.
     */
    var userids: JSONArray? = null
    var day = ""
    /**
     * Stored 1-based: the date dialog's 0-based month gets one added before it is saved here.
     */
    var month = ""
    var myear = ""
    /**
     * Position matters: the spinner listener treats position 1 as instant and any other position
     * as scheduled.
     */
    var type =
        arrayOf<String>("Scheduled Notification", "Instant Notification")

    /**
     * Flags are strings and go to the server as they are: "0" means scheduled, "1" means instant.
     */
    var noti_type = "0"
    var expiration_time = ""
    /**
     * Stays empty until both the date and the time dialogs have been confirmed; it is required
     * only when noti_type is "0".
     */
    var datetime = ""
    var is_group = "0"
    var title = ""
    var description = ""
    var is_all = "0"

    /**
     * Creates the lists before any listener is attached and before notificationData runs, because
     * the reply handler appends to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ActivityNewNotificationBinding.bind(view)
        this.activity!!.title = ""
        (activity as MainActivity?)!!.setDrawerState(false)
        sessionManager = SessionManager(activity)
        // Clearing these session values keeps picks from an earlier compose session from being
        // shown or sent, since the receiver skips empty strings.
        sessionManager!!.setModuleName("")
        sessionManager!!.setModuleId("")
        sessionManager!!.setAttendeeGroupList("")
        sessionManager!!.setAttendeeList("")
        sessionManager!!.setIsAll("0")
        sessionManager!!.setIsCustome("0")
        moduleArrayList = ArrayList()
        expirationTimeArrayList = ArrayList()
        attendeeGroupList = ArrayList()
        attendeeArray = ArrayList()
        selectedAttendeeGroupList = ArrayList()
        selectedAttendeeList = ArrayList()
        // Placeholders sit at index 0 so that real entries start at position 1.
        attendeeArray!!.add("Attendee Group")
        expirationTimeArrayList!!.add("Expiration Time*")
        // Both rows scroll horizontally with reverseLayout set to true, so items are laid out from
        // the far end.
        binding.rvAttendee.layoutManager = LinearLayoutManager(activity, LinearLayout.HORIZONTAL, true)
        binding.rvAttendeeGroup.layoutManager = LinearLayoutManager(activity, LinearLayout.HORIZONTAL, true)
        // apply the top bar colors to the send button
        val bgShape = binding.btnSend.background as GradientDrawable
        // Color.parseColor throws IllegalArgumentException if the stored color string cannot be
        // parsed; the cast above throws if the background is not a GradientDrawable.
        bgShape.setColor(Color.parseColor(sessionManager!!.topBackColor))
        binding.btnSend.setTextColor(Color.parseColor(sessionManager!!.topTextColor))

        val dataAdapter = ArrayAdapter(activity!!, R.layout.item_spinner, type)
        binding.spType.setAdapter(dataAdapter)
        // Position 0 is "Scheduled Notification", which matches the default noti_type of "0".
        binding.spType.setSelection(0)

        binding.btnSend.setOnClickListener(NewNotificationClickListener(this, 0))
        binding.edAttendeeGroup.setOnClickListener(NewNotificationClickListener(this, 1))
        binding.llAttendeeGroup.setOnClickListener(NewNotificationClickListener(this, 2))
        binding.edModules.setOnClickListener(NewNotificationClickListener(this, 3))
        binding.edDateTime.setOnClickListener(NewNotificationClickListener(this, 4))

        binding.spType.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // For example, choosing "Instant Notification" (position 1) sets "1" and hides the
                // date field, so sending skips the date check; any datetime picked earlier is kept
                // and is still sent.
                if (position == 1) {
                    noti_type = "1"
                    binding.edDateTime.setVisibility(View.GONE)
                } else {
                    noti_type = "0"
                    binding.edDateTime.setVisibility(View.VISIBLE)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
        binding.spExpirationTime.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the placeholder and gives "", which later stops sending with
                // "Please Select Expiration time". Position 2 gives the second value from the
                // server.
                expiration_time = if (position > 0) expirationTimeArrayList!![position] else ""
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
        // Each toggle clears the selection of the mode being switched to, both in memory and in
        // the session.
        binding.cbGroup.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onGroupCheckedChanged(isChecked)
        })
        binding.edAttendee.setOnClickListener(NewNotificationClickListener(this, 5))
        binding.llAttendee.setOnClickListener(NewNotificationClickListener(this, 6))

        // Runs last, once every list and listener the reply handler relies on exists.
        notificationData()
    }

    // switches between sending to attendee groups and to single attendees
    private fun onGroupCheckedChanged(isChecked: Boolean) {
        // Only the list for the newly chosen mode is cleared. The other list stays as it is, but
        // sending reads only the list that matches is_group.
        if (isChecked) {
            is_group = "1"
            binding.llAttendee.visibility = View.GONE
            binding.llAttendeeGroup.visibility = View.VISIBLE
            binding.edAttendeeGroup.visibility = View.VISIBLE
            binding.rvAttendeeGroup.visibility = View.GONE
            selectedAttendeeGroupList!!.clear()
            sessionManager!!.setAttendeeGroupList("")
        } else {
            is_group = "0"
            binding.llAttendee.visibility = View.VISIBLE
            binding.llAttendeeGroup.visibility = View.GONE
            binding.edAttendee.visibility = View.VISIBLE
            binding.rvAttendee.visibility = View.GONE
            selectedAttendeeList!!.clear()
            sessionManager!!.setAttendeeList("")
        }
    }

    /**
     * Chains two dialogs: the time dialog opens only after a date is set. Cancelling either one
     * leaves datetime unchanged.
     */
    private fun showDatePicker() {
        // Get Current Date
        val c = Calendar.getInstance()
        mYear = c[Calendar.YEAR]
        mMonth = c[Calendar.MONTH]
        mDay = c[Calendar.DAY_OF_MONTH]
        mHour = c[Calendar.HOUR_OF_DAY]
        mMinute = c[Calendar.MINUTE]
        val datePickerDialog = DatePickerDialog(activity!!,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                day = dayOfMonth.toString()
                month = (monthOfYear + 1).toString()
                myear = year.toString()
                val timePickerDialog = TimePickerDialog(activity,
                    { timePicker, selectedHour, selectedMinute ->
                        datetime = "$myear/$month/$day $selectedHour:$selectedMinute"
                        binding.edDateTime.setText(datetime)
                    }, mHour, mMinute,
                    false)
                timePickerDialog.show()
            }, mYear, mMonth, mDay)
        datePickerDialog.show()
    }

    private fun onSendClicked() {
        sendNofiticationdata()
    }

    /**
     * Sends the full group list plus the current pick parsed from the session. Pushing
     * CURRENT_FRAG before replacing it lets back navigation return to this screen.
     */
    private fun openAttendeeGroupSelection() {
        val bundle = Bundle()
        bundle.putString("type", "AttendeeGroup")
        bundle.putSerializable("attendee_group_list", attendeeGroupList)
        // When the session string is empty, Gson returns null, so the picker receives a null
        // selection.
        bundle.putSerializable("selected_attendee_group_list", getSelectedAttendeeGroup(sessionManager!!.attendeeGroupList))
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
        GlobalData.CURRENT_FRAG = 127
        (activity as MainActivity?)!!.loadFragment(bundle)
    }

    /**
     * Builds the same bundle as openAttendeeList, with only the current attendee selection and no
     * full list.
     */
    private fun openSelectedAttendeeListFromRecycler() {
        val bundle = Bundle()
        bundle.putString("type", "AttendeeList")

        bundle.putSerializable("selected_attendee_list", getSelectedAttendee(sessionManager!!.attendeeList))

        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
        GlobalData.CURRENT_FRAG = 127
        (activity as MainActivity?)!!.loadFragment(bundle)
    }

    private fun openAllAttendeeGroups() {
        // Round-trips the full group list through the session as JSON, so the bundle gets a list
        // rebuilt from that stored text.
        saveAttendeeGroupListAll(attendeeGroupList!!)
        val bundle = Bundle()
        bundle.putString("type", "AttendeeGroup")
        bundle.putSerializable("attendee_group_list", getSelectedAttendeeGroupAll(sessionManager!!.attendeeGroupListAll))
        bundle.putSerializable("selected_attendee_group_list", getSelectedAttendeeGroup(sessionManager!!.attendeeGroupList))
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
        GlobalData.CURRENT_FRAG = 127
        (activity as MainActivity?)!!.loadFragment(bundle)
    }

    private fun openAttendeeList() {
        val bundle = Bundle()
        bundle.putString("type", "AttendeeList")

        bundle.putSerializable("selected_attendee_list", getSelectedAttendee(sessionManager!!.attendeeList))

        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
        GlobalData.CURRENT_FRAG = 127
        (activity as MainActivity?)!!.loadFragment(bundle)
    }

    /**
     * The anonymous TypeToken keeps the element type, so Gson builds Attendance objects rather
     * than maps; empty input yields null.
     */
    private fun getSelectedAttendee(json: String): ArrayList<Attendance>? {
        val gson = Gson()
        val arrayTutorialType = object : TypeToken<ArrayList<Attendance>>() {}.type
        return gson.fromJson(json, arrayTutorialType)
    }

    private fun getSelectedAttendeeGroup(json: String): ArrayList<AttendeeGroup>? {
        val gson = Gson()
        val arrayTutorialType = object : TypeToken<ArrayList<AttendeeGroup>>() {}.type
        return gson.fromJson(json, arrayTutorialType)
    }

    private fun getSelectedAttendeeGroupAll(json: String): ArrayList<AttendeeGroup> {
        val gson = Gson()
        val arrayTutorialType = object : TypeToken<ArrayList<AttendeeGroup>>() {}.type
        return gson.fromJson(json, arrayTutorialType)
    }

    /**
     * The chosen module comes back through the session's moduleName and moduleId, which the
     * receiver and send check read.
     */
    private fun openModulesList() {
        val bundle = Bundle()
        bundle.putString("type", "Modules")
        bundle.putSerializable("module", moduleArrayList)
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
        GlobalData.CURRENT_FRAG = 127
        (activity as MainActivity?)!!.loadFragment(bundle)
    }

    /**
     * Redraws the screen after a picker has written to the session. Each block runs only when its
     * session string is non-empty. A stored "[]" parses to size 0, which shows the tap field again
     * instead of the chip row.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (sessionManager!!.moduleName !="") {
                binding.edModules.setText(sessionManager!!.moduleName)
            }
            if (sessionManager!!.attendeeGroupList != "") {
                selectedAttendeeGroupList = getSelectedAttendeeGroup(sessionManager!!.attendeeGroupList)
                if (selectedAttendeeGroupList!!.size > 0) {
                    binding.rvAttendeeGroup.visibility = View.VISIBLE
                    binding.edAttendeeGroup.visibility = View.GONE
                    val adapter = SelectedAttendeeGroupAdapter(activity, selectedAttendeeGroupList)
                    binding.rvAttendeeGroup.adapter = adapter
                } else {
                    binding.rvAttendeeGroup.visibility = View.GONE
                    binding.edAttendeeGroup.visibility = View.VISIBLE
                }
            }

            if (sessionManager!!.getAttendeeList() != "") {
                selectedAttendeeList = getSelectedAttendee(sessionManager!!.attendeeList)
                if (selectedAttendeeList!!.size > 0) {
                    binding.rvAttendee.visibility = View.VISIBLE
                    binding.edAttendee.visibility = View.GONE
                    val adapter = SelectAttendeeAdapter(activity, selectedAttendeeList)
                    binding.rvAttendee.adapter = adapter
                } else {
                    binding.rvAttendee.visibility = View.GONE
                    binding.edAttendee.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver is active only while the
        // screen is in front and is never removed twice.
        activity!!.unregisterReceiver(broadcastReceiver)
    }

    /**
     * RECEIVER_EXPORTED is an API 33 constant; the annotation silences the lint check for it.
     */
    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        PlatformHelpers.registerReceiver("com.AITL21.updateSendNotificationData", activity!!, broadcastReceiver, Context.RECEIVER_EXPORTED)
    }

    /**
     * Reply handling is in getVolleyRequestResponse under type 0.
     */
    private fun notificationData() {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.get_notification_detail, Param.getNotificationData(sessionManager!!.eventId), 0, true, this)
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stores the list as JSON so openAllAttendeeGroups can read it back from the session.
     */
    private fun saveAttendeeGroupListAll(c: ArrayList<AttendeeGroup>) {
        val gson = Gson()
        val json = gson.toJson(c)
        sessionManager!!.attendeeGroupListAll = json
    }

    /**
     * The userids are built before any check runs. The checks then go in a fixed order, and the
     * first one that fails shows its toast and returns without sending.
     */
    fun sendNofiticationdata() {
        title = binding.edTitle.getText().toString()
        description = binding.edMessage.getText().toString()
        userids = JSONArray()
        // For example, with is_group "1" and chosen groups with ids "4" and "9", userids becomes
        // ["4","9"].
        if (is_group == "1") {
            for (i in selectedAttendeeGroupList!!.indices) {
                userids!!.put(selectedAttendeeGroupList!![i].id)
            }
        } else {
            for (i in selectedAttendeeList!!.indices) {
                userids!!.put(selectedAttendeeList!![i].id)
            }
        }
        if (title.length == 0 || title == "") {
            Toast.makeText(activity, "Please Enter Title", Toast.LENGTH_SHORT).show()
            return
        }
        if (description.length == 0 || description == "") {
            Toast.makeText(activity, "Please Enter Message", Toast.LENGTH_SHORT).show()
            return
        }
        // An empty id list is allowed only when the session's isAll is not "0".
        if ((userids!!.length() <= 0) && (sessionManager!!.isAll =="0")) {
            Toast.makeText(activity, "Please Select Attendees", Toast.LENGTH_SHORT).show()
            return
        }
        if (sessionManager!!.moduleId == "") {
            Toast.makeText(activity, "Please Select Module first", Toast.LENGTH_SHORT).show()
            return
        }
        if (expiration_time == "") {
            Toast.makeText(activity, "Please Select Expiration time", Toast.LENGTH_SHORT).show()
            return
        }
        // Only scheduled notifications need a date; an instant one passes with an empty datetime.
        if (noti_type == "0" && datetime == "") {
            Toast.makeText(activity, "Please Select Date and Time", Toast.LENGTH_SHORT).show()
            return
        }
        sendNotification()
    }

    private fun sendNotification() {
        if (GlobalData.isNetworkAvailable(activity)) {
            // userids.toString() sends the ids as JSON array text. The isAll and isCustom values
            // are read from the session, not from fields of this fragment.
            VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.send_notification, Param.sendNotificationCMS(sessionManager!!.userId, sessionManager!!.eventId, sessionManager!!.eventType, sessionManager!!.isCustom, title, noti_type, datetime, userids.toString(), is_group, description, expiration_time, sessionManager!!.moduleId, sessionManager!!.isAll), 1, true, this)
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.activity_new_notification, container, false)
    }

    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {
        // The type is the number given to each VolleyRequest: 0 for the form data and 1 for the
        // send.
        when (volleyResponse.type) {
            0 -> {
                try {
                    val output = volleyResponse.output
                    val json = JSONObject(output)
                    // The reply's "success" value is compared as text; org.json's getString also
                    // turns a boolean true into "true".
                    if (json.getString("success") == "true") {
                        if (json.has("data")) {
                            val data = json.getJSONObject("data")
                            val attedee_group = data.getJSONArray("attendee_group_list")
                            val module = data.getJSONArray("module")
                            // Inside this block, this local array hides the expiration_time field
                            // of the same name.
                            val expiration_time = data.getJSONArray("expiration_time")

                            // Entries are appended to the lists already there, which onViewCreated
                            // recreates empty for each new view.
                            for (i in 0 until attedee_group.length()) {
                                val jsonObject = attedee_group.getJSONObject(i)
                                attendeeGroupList!!.add(AttendeeGroup(jsonObject.getString("id"), jsonObject.getString("group_name")))
                            }
                            for (i in attendeeGroupList!!.indices) {
                                attendeeArray!!.add(attendeeGroupList!![i].name)
                            }
                            var attendeeAdapter = ArrayAdapter<String?>(activity!!, R.layout.item_spinner, attendeeArray!!)
                            for (i in 0 until expiration_time.length()) {
                                expirationTimeArrayList!!.add(expiration_time[i].toString())
                            }
                            val expiration_time_Adapter = ArrayAdapter<String?>(activity!!, R.layout.item_spinner, expirationTimeArrayList!!)
                            binding.spExpirationTime.setAdapter(expiration_time_Adapter)
                            binding.spExpirationTime.setSelection(0)
                            // Each module section adds a header row and then its entries. For
                            // example, a title with two entries in "list" adds three rows.
                            for (i in 0 until module.length()) {
                                val jsonObject = module.getJSONObject(i)
                                moduleArrayList!!.add(CustomSpinnerModel("", jsonObject.getString("title"), false, 1))
                                val jsonArray = jsonObject.getJSONArray("list")
                                for (j in 0 until jsonArray.length()) {
                                    val module_object = jsonArray.getJSONObject(j)
                                    moduleArrayList!!.add(CustomSpinnerModel(module_object.getString("id"), module_object.getString("menuname"), false, 2))
                                }
                            }
                            var adapter = CustomSpinnerAdapter(activity!!, moduleArrayList!!)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "Unable to load notification details", Toast.LENGTH_SHORT).show()
                }
            }
            // The server's "message" is shown whether or not the send succeeded.
            1 -> try {
                val output = volleyResponse.output
                val json = JSONObject(output)
                if (json.getString("success") == "true") {
                    Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Toast.makeText(activity, "Could not confirm whether the notification was sent", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** The handlers of the form's buttons (NewNotificationClickListener). */
    companion object {
        @JvmStatic
        fun onSendClicked(fragment: NewNotification_Fragment, view: View) = fragment.onSendClicked()

        @JvmStatic
        fun openAttendeeGroupSelection(fragment: NewNotification_Fragment, view: View) = fragment.openAttendeeGroupSelection()

        @JvmStatic
        fun openAllAttendeeGroups(fragment: NewNotification_Fragment, view: View) = fragment.openAllAttendeeGroups()

        @JvmStatic
        fun openModulesList(fragment: NewNotification_Fragment, view: View) = fragment.openModulesList()

        @JvmStatic
        fun showDatePicker(fragment: NewNotification_Fragment, view: View) = fragment.showDatePicker()

        @JvmStatic
        fun openAttendeeList(fragment: NewNotification_Fragment, view: View) = fragment.openAttendeeList()

        @JvmStatic
        fun openSelectedAttendeeListFromRecycler(fragment: NewNotification_Fragment, view: View) =
            fragment.openSelectedAttendeeListFromRecycler()
    }
}
