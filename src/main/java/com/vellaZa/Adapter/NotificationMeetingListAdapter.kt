/*
 * Shows meeting requests as RecyclerView rows and lets the user accept, reject or cancel them
 * through POST requests whose replies come back into this same adapter. Each row's ViewHolder
 * formats the meeting times, chooses which status badges and blocks to show from the `types`
 * filter and the item's status, and wires click listeners back to adapter methods. Rejecting opens
 * a dialog kept in `dailog`; each reject option calls performAccept with status "2" and parks a
 * follow-up prompt in `pendingRedirect`, which the reply handler posts one second after a
 * successful reply tagged 0. Cancelling goes through the confirmation kept in `dialogCancel` and a
 * request tagged 1, while direct accepting uses a request tagged 7 that moves to another screen
 * through GlobalData.CURRENT_FRAG.
 */
package com.vellaZa.Adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vellaZa.Bean.DefaultLanguage
import com.vellaZa.Bean.NotificationMeeting
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SessionManager
import com.vellaZa.Util.ToastC
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.ItemNotificationMeetingBinding
import com.vellaZa.databinding.RequestmeetingAcceptrejectDialogBinding

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import org.json.JSONObject

/**
 * The context is cast to MainActivity by the reply handler and the navigation helpers, so at
 * runtime it has to be that activity. datumArrayList is what onBindViewHolder and getItemCount
 * read, and updateList is the way to replace it so the view is told.
 */
class NotificationMeetingListAdapter(
    var datumArrayList: ArrayList<NotificationMeeting>,
    var context: Activity
) :
    RecyclerView.Adapter<NotificationMeetingListAdapter.ViewHolder>(), VolleyInterface {
    /**
     * Supplies the user, event, role and display settings (time format, colours, time zone) for
     * every request and row; it is assigned in init, before any row is bound.
     */
    lateinit var sessionManager: SessionManager
    /**
     * Holds the confirmation built by showCancelDialog, so the reply branch tagged 1 can close it
     * after a successful cancel; each new confirmation replaces the previous one.
     */
    var dialogCancel: AlertDialog? = null
    val colorchange = false
    /**
     * Holds the reject-options dialog most recently built by openDailog; dismissDailog, the reject
     * handlers and the reply branch tagged 0 all act on this one instance, so only the latest
     * dialog is reachable.
     */
    var dailog: Dialog? = null

    /**
     * Filter compared case-insensitively in setData: "all", "Accepted", "Pending", "Rejected" and
     * "Cancelled" each pick their own set of visible views, and any other value leaves the status
     * views as the layout or a previous bind left them. It is read at bind time, so a change shows
     * only after rows are rebound.
     */
    var types = "all"
    var isclick: Boolean = true
    /**
     * Prompt to show after a reject. Only a successful reply tagged 0 consumes and clears it, so a
     * newer reject overwrites an older one that is still waiting.
     */
    private var pendingRedirect: Runnable? = null
    /**
     * Localized strings loaded once from the session in init; setData reads the invite label from
     * here.
     */
    var defaultLang: DefaultLanguage.DefaultLang

    init {
        this.sessionManager = SessionManager(context)
        defaultLang = sessionManager.getMultiLangString()
    }

    /**
     * Posts the cancellation of one meeting to deleteRequest with its request id, the user and
     * event, and the meeting's time and date. Tag 1 matches the branch of getVolleyRequestResponse
     * that closes dialogCancel and reloads the fragment. No network check is made here, unlike
     * performAccept.
     */
    private fun cancelRequest(dataobj: NotificationMeeting) {
        val volleyRequest = VolleyRequest(
            context,
            VolleyRequest.Method.POST,
            MyUrls.deleteRequest,
            Param.cancelRequestMeeting(
                dataobj.requestId,
                sessionManager.userId,
                sessionManager.eventId, dataobj.time, dataobj.date
            ),
            1,
            true,
            this
        )
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification_meeting, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every visual choice is made again in setData, because a recycled row still carries whatever
     * the previous item set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataobj = datumArrayList[position]
        holder.setData(dataobj)
    }

    override fun getItemCount(): Int {
        return datumArrayList.size
    }

    /**
     * Closes the reject-options dialog held in adapter.dailog, so openDailog must have run first.
     */
    private fun dismissDailog(adapter: NotificationMeetingListAdapter, view: View?) {
        adapter.dailog!!.dismiss()
    }

    /**
     * Builds the designation line passed to the dialog, for example title "Director" with an empty
     * companyName gives "Director", a companyName "X" gives "Director at X", and an empty title
     * gives "". When the title is present it also makes the row's own designation view visible.
     */
    private fun openMeetingDialog(
        dataobj: NotificationMeeting,
        holder: ViewHolder,
        adapter: NotificationMeetingListAdapter,
        view: View?
    ) {
        var designation = dataobj.title
        designation = if (designation.length == 0) {
            ""
        } else {
            holder.binding.txtDesignaion.visibility = View.VISIBLE
            if (dataobj.companyName.length == 0) {
                dataobj.title
            } else {
                dataobj.title + " at " + dataobj.companyName
            }
        }
        adapter.openDailog(
            dataobj.firstname,
            dataobj.lastname,
            dataobj.time,
            dataobj.location,
            dataobj.logo,
            designation,
            dataobj.requestId,
            dataobj.exhibiotorId,
            holder.binding,
            dataobj.senderId,
            dataobj.receiverId,
            dataobj.exhiUserId,
            dataobj
        )
    }

    /**
     * Builds a full-width, untitled dialog that shows the meeting details and the reject choices:
     * unavailable, send a message, or skip, plus a close icon. The dialog's accept and reject
     * buttons are hidden and the reject layout is shown instead. Each choice hands the ids and the
     * item to a helper that sends the reply and queues the follow-up prompt. An exception anywhere
     * while building is caught and ignored, so the dialog may simply not appear.
     */
    fun openDailog(
        firstname: String,
        lastname: String,
        time: String?,
        location: String,
        logo: String?,
        designation: String,
        requestId: String?,
        exhibitorId: String?,
        holder: ItemNotificationMeetingBinding,
        senderid: String?,
        recevierId: String?,
        exhi_user_id: String,
        dataobj: NotificationMeeting
    ) {
        try {
            isclick = true
            dailog =
                Dialog(context)
            dailog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

            val binding =
                RequestmeetingAcceptrejectDialogBinding.inflate(LayoutInflater.from(context))
            dailog!!.setContentView(binding.getRoot())
            // With cancelling off, the back key does not close the dialog; only the close icon or
            // one of the choices does.
            dailog!!.setCancelable(false)

            // Copying the current window attributes first keeps everything except the size, which
            // is then set to full width and content height.
            val layoutParams = WindowManager.LayoutParams()
            val window = dailog!!.getWindow()
            layoutParams.copyFrom(window!!.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

            window.setAttributes(layoutParams)

            binding.linearRejectLayout.visibility = View.VISIBLE
            binding.btnAccept.visibility = View.GONE
            binding.btnReject.visibility = View.GONE


            binding.imgClose.setOnClickListener { view: View? ->
                dismissDailog(this, view)
            }


            // The unavailable option is the only one that sends "1" as rejectWithUnavailable.
            binding.btnUnavailable.setOnClickListener { view: View? ->
                acceptAndRedirect(
                    this,
                    requestId,
                    exhibitorId,
                    senderid,
                    recevierId,
                    "1",
                    dataobj,
                    exhi_user_id,
                    view,
                )
            }


            // Sends the text typed in the dialog as the reply message; with an empty field nothing
            // is sent and the dialog stays open.
            binding.btnSendMessage.setOnClickListener { view: View? ->
                acceptWithComment(
                    binding,
                    this,
                    requestId,
                    exhibitorId,
                    senderid,
                    recevierId,
                    dataobj,
                    exhi_user_id,
                    view,
                )
            }


            // `adapter` is the outer adapter, the same object `this` means in the other listeners.
            // Skip sends status "2" with an empty message and an empty unavailable flag.
            val adapter = this@NotificationMeetingListAdapter
            binding.btnSkipRejected.setOnClickListener { view: View? ->
                adapter.performAccept(
                    requestId,
                    exhibitorId,
                    "2",
                    "",
                    senderid,
                    recevierId,
                    "",
                    dataobj.location
                )
                // The dialog closes right away; the prompt is only queued and waits for a
                // successful reply tagged 0.
                adapter.dailog!!.cancel()

                adapter.pendingRedirect = Runnable {
                    redirectAfterSkip(adapter, exhi_user_id, exhibitorId)
                }
            }

            // The time string is shown exactly as passed, without the formatting the row applies.
            binding.txtTime.text = time

            // The line is hidden only when both names are empty; with just one name the text keeps
            // a trailing or doubled space.
            if (firstname.isEmpty() && lastname.isEmpty()) {
                binding.txtMeetingwith.visibility = View.GONE
            } else {
                binding.txtMeetingwith.visibility = View.VISIBLE
                binding.txtMeetingwith.text = "Meeting with $firstname $lastname"
            }
            if (designation.isEmpty()) {
                binding.txtDesignation.visibility = View.GONE
            } else {
                binding.txtDesignation.visibility = View.VISIBLE
                binding.txtDesignation.text = designation
            }
            // Location text and its icon are shown or hidden together.
            if (location.isEmpty()) {
                binding.txtViewLocation.visibility = View.GONE
                binding.imgLocation.visibility = View.GONE
            } else {
                binding.txtViewLocation.visibility = View.VISIBLE
                binding.imgLocation.visibility = View.VISIBLE
                binding.txtViewLocation.text = location
            }
            // Fills the profile image or the name-initials view from the logo, the default-avatar
            // settings and the names.
            GlobalData.setCheckAvtarImage(
                context,
                sessionManager,
                logo,
                SessionManager.getEnable_default_avatar_mobile(),
                SessionManager.getDefault_avatar_path(),
                SessionManager.getDefault_avatar_anonymous(),
                firstname,
                lastname,
                binding.imgProfile,
                binding.txtProfileName,
                false,
                "attendee",
            )
            // Shown last, after every view in the dialog has been set.
            dailog!!.show()
        } catch (e: java.lang.Exception) {
            // The message is read and thrown away, so a failure leaves no trace.
            e.message
        }
    }

    /**
     * Swaps in the new list by reference and rebinds every row, which is why the lint warning
     * about full-set notification is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(datumArrayList: ArrayList<NotificationMeeting>) {
        this.datumArrayList = datumArrayList
        notifyDataSetChanged()
    }

    /**
     * Sends status "2" with the given unavailable flag and no message, closes the dialog, and
     * queues redirectAfterAccept to run once the reply tagged 0 reports success.
     */
    private fun acceptAndRedirect(
        adapter: NotificationMeetingListAdapter,
        requestId: String?,
        exhibitorId: String?,
        senderId: String?,
        receiverId: String?,
        rejectWithUnavailable: String,
        dataobj: NotificationMeeting,
        exhi_user_id: String,
        view: View?,
    ) {
        adapter.performAccept(
            requestId,
            exhibitorId,
            "2",
            "",
            senderId,
            receiverId,
            rejectWithUnavailable,
            dataobj.location
        )
        adapter.dailog!!.cancel()
        // The redirect alert is kept until a successful type 0 reply, which shows it 1000 ms
        // later. Nothing is shown when no request is sent or the server reports failure.
        adapter.pendingRedirect = Runnable {
            redirectAfterAccept(adapter, exhi_user_id, exhibitorId)
        }
    }

    /**
     * Reads the comment from the dialog's message field. An empty field shows a toast and sends
     * nothing, leaving the dialog open; otherwise it sends status "2" with that comment and queues
     * redirectAfterComment.
     */
    private fun acceptWithComment(
        binding: RequestmeetingAcceptrejectDialogBinding,
        adapter: NotificationMeetingListAdapter,
        requestId: String?,
        exhibitorId: String?,
        senderId: String?,
        receiverId: String?,
        dataobj: NotificationMeeting,
        exhi_user_id: String,
        view: View?,
    ) {
        if (binding.message.text.toString().length == 0) {
            ToastC.show(adapter.context, "Please Enter Comment")
        } else {
            adapter.performAccept(
                requestId,
                exhibitorId,
                "2",
                binding.message.text.toString(),
                senderId,
                receiverId,
                "",
                dataobj.location
            )
            adapter.dailog!!.cancel()
            adapter.pendingRedirect = Runnable {
                redirectAfterComment(adapter, exhi_user_id, exhibitorId)
            }
        }
    }


    /**
     * Picks one endpoint in a fixed order: the UID-version check, then role_id containing "6",
     * then "4" or roleType "1", then "7" with the moderator flag "1". The first match wins and
     * contains is a substring test, so role_id "46" takes the exhibitor branch because "6" is
     * checked first. When nothing matches, for example role "7" without the moderator flag, no
     * request is sent and no toast appears. Every request is tagged 0.
     */
    fun performAccept(
        requestId: String?,
        exhibitorId: String?,
        status: String?,
        message: String?,
        senderId: String?,
        recevierid: String?,
        rejectWithUnavailable: String?,
        location: String?
    ) {
        // Offline, only a toast is shown and no request is made.
        if (GlobalData.isNetworkAvailable(context)) {
           if (GlobalData.checkForUIDVersion()) {
                val volleyRequest = VolleyRequest(
                    context,
                    VolleyRequest.Method.POST,
                    MyUrls.attendeeRequestResponseUid,
                    Param.saveOrrejectAttendeeRequestMetting(
                        sessionManager.eventId, sessionManager.userId, requestId, exhibitorId, status,
                        message, rejectWithUnavailable, location
                    ),
                    0,
                    true,
                    this
                )
            } else if (sessionManager.role_id.contains("6")) {
                // This endpoint receives only event, user, request id, exhibitor id and status;
                // the message, unavailable flag and location are not sent.
                val volleyRequest = VolleyRequest(
                    context,
                    VolleyRequest.Method.POST,
                    MyUrls.exhibitorRequestResponse,
                    Param.saveOrrejectRequestMetting(
                        sessionManager.eventId, sessionManager.userId, requestId, exhibitorId,
                        status
                    ),
                    0,
                    true,
                    this
                )
            } else if (sessionManager.role_id
                    .contains("4") || sessionManager.roleType.equals("1", ignoreCase = true)
            ) {
                val volleyRequest = VolleyRequest(
                    context,
                    VolleyRequest.Method.POST,
                    MyUrls.attendeeRequestResponse,
                    Param.saveOrrejectAttendeeRequestMetting(
                        sessionManager.eventId, sessionManager.userId, requestId, exhibitorId, status,
                        message, rejectWithUnavailable, location
                    ),
                    0,
                    true,
                    this
                )
            } else if (sessionManager.role_id.contains("7")) {
                if (sessionManager.isModerater().equals("1", ignoreCase = true)) {
                    // Moderators send receiver and sender ids instead of the exhibitor id, and no
                    // message or location.
                    val volleyRequest = VolleyRequest(
                        context,
                        VolleyRequest.Method.POST,
                        MyUrls.moderatorRequestResponse,
                        Param.saveOrrejectModeratorRequestMetting(
                            sessionManager.eventId, sessionManager.userId, requestId,
                            recevierid, senderId, status
                        ),
                        0,
                        true,
                        this
                    )
                }
            }
        } else {
            ToastC.show(context, context.resources.getString(R.string.noInernet))
        }
    }


    /**
     * Routes each reply by its type tag: 0 for accept or reject replies, 1 for cancellations, 7
     * for direct accepts. Each branch acts only when the "success" string equals "true" ignoring
     * case; bad JSON or a missing key throws, and the catch just prints the trace. Replies with
     * any other tag are ignored.
     */
    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {
        when (volleyResponse.type) {
            0 ->
                try {
                    val jsonObject = JSONObject(volleyResponse.output)
                    if (jsonObject.getString("success").equals("true", ignoreCase = true)) {
                        val string = jsonObject.toString()
                        // The dialog was already closed by the option's handler; the flags and
                        // fragment id make MainActivity reload the meeting notifications screen.
                        dailog!!.cancel()
                        GlobalData.isNotificationMeeting = true
                        GlobalData.CURRENT_FRAG = 110
                        (context as MainActivity).reloadFragment()
                        // Handler() binds to the Looper of the thread running this callback. The
                        // prompt appears about 1000 ms after the reload, and clearing the field
                        // means one reply shows at most one prompt.
                        pendingRedirect?.let { Handler().postDelayed(it, 1000) }
                        pendingRedirect = null
                    }
                } catch (exe: Exception) {
                    exe.printStackTrace()
                }

            1 -> try {
                val jsonObject = JSONObject(volleyResponse.output)
                if (jsonObject.getString("success").equals("true", ignoreCase = true)) {
                    // Closes the "are you sure" dialog left open by showCancelDialog, then reloads
                    // the same screen as the tag 0 branch.
                    dialogCancel!!.cancel()
                    GlobalData.isNotificationMeeting = true
                    GlobalData.CURRENT_FRAG = 110
                    (context as MainActivity).reloadFragment()
                }
            } catch (exe: Exception) {
                exe.printStackTrace()
            }

            7 -> try {
                val jsonObject = JSONObject(volleyResponse.output)
                if (jsonObject.getString("success").equals("true", ignoreCase = true)) {
                    // The current screen id is pushed onto the fragment stack before switching to
                    // 63, so going back can return to it.
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                    GlobalData.CURRENT_FRAG = 63

                    (context as MainActivity).loadFragment()
                }
            } catch (exe: Exception) {
                exe.printStackTrace()
            }
        }
    }

    /**
     * Inner so each row can read the adapter's filter, session, language strings and context.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Set on every setData call; openMeetingDialog reads it from the holder, so the row must
         * have been bound before its reject icon is tapped.
         */
        lateinit var binding: ItemNotificationMeetingBinding
        /**
         * The whole bind runs in one try block. A throw part way, such as a time that fails to
         * parse or a malformed colour, stops the rest of the binding for that row, which then
         * keeps views from whatever it showed before.
         */
        fun setData(dataobj: NotificationMeeting) {
            try {
                // bind, not inflate, because the view already exists from onCreateViewHolder.
                binding = ItemNotificationMeetingBinding.bind(itemView)
                binding.txtInvite.text = defaultLang.get_2__invite_more_people()
                // Shared with the image-load listener below, which turns it into the initials
                // circle.
                val gradientDrawable = GradientDrawable()
                // For meetingType "0" the sender time row is hidden and senderTime is parsed as
                // HH:mm. When timeFormat is "1" the block time keeps its HH:mm digits and gets "
                // AM" or " PM" by hour, so "09:05" becomes "09:05 AM - "; with any other
                // timeFormat txtTimeblock is not set here.
                if (dataobj.meetingType.equals("0", ignoreCase = true)) {
                    binding.llSenderTime.visibility = View.GONE
                    val locale = Locale.US
                    val timeFormat = SimpleDateFormat("HH:mm", locale)
                    val blindTargetTime = timeFormat.parse(dataobj.senderTime)
                    if (sessionManager.timeFormat.equals("1", ignoreCase = true)) {
                        val timee: String
                        val hourMinuteFormat = SimpleDateFormat("HH:mm", locale)
                        if (blindTargetTime.hours < 12) {
                            timee = hourMinuteFormat.format(blindTargetTime) + " AM"
                        } else {
                            timee = hourMinuteFormat.format(blindTargetTime) + " PM"
                        }
                        binding.txtTimeblock.text = "$timee - "
                    }
                } else {
                    // Other rows carry the meeting time with a dash, e.g. "14-30", so it is parsed
                    // with HH-mm, while senderTime still uses a colon.
                    val timeFromAPI = dataobj.time
                    val locale = Locale.US
                    val sdf = SimpleDateFormat("HH:mm", locale)
                    val dashTimeFormat = SimpleDateFormat("HH-mm", locale)
                    val blindCurrentDate = dashTimeFormat.parse(timeFromAPI)
                    // The digits stay in HH:mm and the suffix is chosen by hour, so "09-30" shows
                    // as "09:30 AM", followed by the date in front and the session's time label
                    // after.
                    if (sessionManager.timeFormat.equals("1", ignoreCase = true)) {
                        val timee: String
                        val hourMinuteFormat = SimpleDateFormat("HH:mm", locale)
                        if (blindCurrentDate.hours < 12) {
                            timee = hourMinuteFormat.format(blindCurrentDate) + " AM"
                        } else {
                            timee = hourMinuteFormat.format(blindCurrentDate) + " PM"
                        }
                        binding.txtTime.text =
                            dataobj.date + " - " + timee + " " + sessionManager.timeLabelText
                        // The sender's own time line appears only when both the profile time zone
                        // and its region are set, and it is labelled with the zone abbreviation.
                        if (sessionManager.timeZoneFromProfile
                                .isNotEmpty() && sessionManager.timeZoneFromProfileRegion.isNotEmpty()
                        ) {
                            val blindTargetTime = sdf.parse(dataobj.senderTime)
                            val strTime: String
                            if (blindTargetTime.hours < 12) {
                                strTime = hourMinuteFormat.format(blindTargetTime) + " AM"
                            } else {
                                strTime = hourMinuteFormat.format(blindTargetTime) + " PM"
                            }
                            binding.llSenderTime.visibility = View.VISIBLE
                            binding.txtTimeSender.text =
                                dataobj.senderDate + " - " + strTime + " " + sessionManager.timeZoneFromProfileAbreviation
                        } else {
                            binding.llSenderTime.visibility = View.GONE
                        }
                    } else {
                        // Here the sender time is shown as stored, while the main time uses the
                        // 12-hour pattern, so "14-30" becomes "02:30 PM" (Locale.US supplies the
                        // AM/PM text).
                        if (sessionManager.timeZoneFromProfile
                                .isNotEmpty() && sessionManager.timeZoneFromProfileRegion.isNotEmpty()
                        ) {
                            binding.llSenderTime.visibility = View.VISIBLE
                            binding.txtTimeSender.text =
                                dataobj.senderDate + " - " + dataobj.senderTime + " " + sessionManager.timeZoneFromProfileAbreviation
                        } else {
                            binding.llSenderTime.visibility = View.GONE
                        }
                        val twelveHourFormat = SimpleDateFormat("hh:mm aa", locale)
                        binding.txtTime.text =
                            dataobj.date + " - " + twelveHourFormat.format(blindCurrentDate) + " " + sessionManager.timeLabelText
                    }
                }


                // Only the "all" filter shows the block section: meetingType "0" rows get the
                // block view and its divider, other rows get the booking view and its divider.
                // Every other filter hides the block view.
                if (types.equals("all", ignoreCase = true)) {
                    binding.viewLinebottommettingblock.visibility = View.VISIBLE
                    binding.viewLinebottomblock.visibility = View.GONE
                    if (dataobj.meetingType.equals("0", ignoreCase = true)) {
                        binding.linearBlock.visibility = View.VISIBLE
                        binding.viewLinebottommettingblock.visibility = View.GONE
                        binding.viewLinebottomblock.visibility = View.VISIBLE
                        binding.linearMeetingboking.visibility = View.GONE
                    } else {
                        binding.linearBlock.visibility = View.GONE
                        binding.linearMeetingboking.visibility = View.VISIBLE
                    }
                } else {
                    binding.linearBlock.visibility = View.GONE
                }

                //region Map View

                if (!dataobj.mapLocation.mapId.isNullOrEmpty()) {
                    binding.imgLocation.visibility = View.VISIBLE
                    binding.txtViewLocation.visibility = View.VISIBLE
                    binding.txtViewLocation.setOnClickListener { view: View? ->
                        openMapLocation(this@NotificationMeetingListAdapter, dataobj, view)
                    }
                } else {
                    binding.imgLocation.visibility = View.VISIBLE
                    binding.txtViewLocation.visibility = View.VISIBLE
                    binding.txtViewLocation.setOnClickListener(null)
                }

                //endregion --------------------------------------------------------------------------

                //region Cancel Meeting

                binding.tvCancel.setOnClickListener { view: View? ->
                    showCancelDialog(this@NotificationMeetingListAdapter, dataobj, view)
                }

                //endregion -------------------------------------------------------------------


                binding.imgReject.setOnClickListener { view: View? ->
                    openMeetingDialog(dataobj, this, this@NotificationMeetingListAdapter, view)
                }

                // Without a logo Glide is given an empty model; if that load fails, onException
                // switches to the initials view, and if an image arrives, onResourceReady shows
                // the image. Returning false in both callbacks leaves Glide's normal handling of
                // the target in place.
                if (dataobj.logo == null || dataobj.logo.length == 0) {
                    Glide.with(context)
                        .load("")
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(object : RequestListener<String, GlideDrawable> {
                            override fun onException(
                                e: Exception?,
                                model: String?,
                                target: Target<GlideDrawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.txtProfileName.visibility = View.VISIBLE
                                binding.imgProfile.visibility = View.GONE
                                // The initials circle appears only when the logo is empty and an
                                // initial exists; otherwise the initials view is shown with
                                // whatever text it already had.
                                if (TextUtils.isEmpty(dataobj.logo) && !TextUtils.isEmpty(dataobj.initial)) {
                                    binding.txtProfileName.text = dataobj.initial
                                    // colorchange is false here, so the fill is topBackColor and
                                    // the text topTextColor; the other branch swaps the two.
                                    if (!colorchange) {
                                        gradientDrawable.shape = GradientDrawable.OVAL
                                        gradientDrawable.setColor(Color.parseColor(sessionManager.topBackColor))
                                        binding.txtProfileName.setBackgroundDrawable(gradientDrawable)
                                        binding.txtProfileName.setTextColor(
                                            Color.parseColor(
                                                sessionManager.topTextColor
                                            )
                                        )
                                    } else {
                                        gradientDrawable.shape = GradientDrawable.OVAL
                                        gradientDrawable.setColor(Color.parseColor(sessionManager.topTextColor))
                                        binding.txtProfileName.setBackgroundDrawable(gradientDrawable)
                                        binding.txtProfileName.setTextColor(
                                            Color.parseColor(
                                                sessionManager.topBackColor
                                            )
                                        )
                                    }
                                }
                                return false
                            }

                            override fun onResourceReady(
                                resource: GlideDrawable?,
                                model: String?,
                                target: Target<GlideDrawable>,
                                isFromMemoryCache: Boolean,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.imgProfile.visibility = View.VISIBLE
                                binding.txtProfileName.visibility = View.GONE
                                return false
                            }
                        })
                        .into(binding.imgProfile)
                } else {
                    // The image URL is MyUrls.imge_user followed by the logo value. These
                    // callbacks do not touch visibility, so the image and initials views keep what
                    // the layout or an earlier bind set.
                    Glide.with(context)
                        .load(MyUrls.imge_user + dataobj.logo)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(object : RequestListener<String, GlideDrawable> {
                            override fun onException(
                                e: Exception?,
                                model: String?,
                                target: Target<GlideDrawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                            override fun onResourceReady(
                                resource: GlideDrawable?,
                                model: String?,
                                target: Target<GlideDrawable>,
                                isFromMemoryCache: Boolean,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        })
                        .into(binding.imgProfile)
                }


                // Same rule as in the dialog: hidden only when both names are empty.
                if (dataobj.firstname.length == 0 && dataobj.lastname.length == 0) {
                    binding.txtMettingwith.visibility = View.GONE
                } else {
                    binding.txtMettingwith.visibility = View.VISIBLE
                    binding.txtMettingwith.text =
                        "Meeting with " + dataobj.firstname + " " + dataobj.lastname
                }
                // This runs after the map section, so an empty location hides the location views
                // even when a map id exists.
                if (dataobj.location.length == 0) {
                    binding.txtViewLocation.visibility = View.GONE
                    binding.imgLocation.visibility = View.GONE
                } else {
                    binding.imgLocation.visibility = View.VISIBLE
                    binding.txtViewLocation.visibility = View.VISIBLE
                    binding.txtViewLocation.text = "" + dataobj.location
                }
                // A blank message hides the whole message block.
                if (dataobj.message.isEmpty() || dataobj.message.equals("", ignoreCase = true)) {
                    binding.linearMessage.visibility = View.GONE
                } else {
                    binding.linearMessage.visibility = View.VISIBLE
                    binding.txtMessage.text = dataobj.message
                }
                // Same designation rule as openMeetingDialog: title alone, or "title at company"
                // when a company name exists.
                if (dataobj.title.isEmpty()) {
                    binding.txtDesignaion.visibility = View.GONE
                } else {
                    binding.txtDesignaion.visibility = View.VISIBLE
                    if (dataobj.companyName.length == 0) {
                        binding.txtDesignaion.text = dataobj.title
                    } else {
                        binding.txtDesignaion.text = dataobj.title + " at " + dataobj.companyName
                    }
                }


                // Accepting from the row sends status "1" directly, with no dialog.
                binding.imgAccpet.setOnClickListener { view: View? ->
                    acceptRequest(this@NotificationMeetingListAdapter, dataobj, view)
                }
                // The case-insensitive compare lets the default "all" match. Status "1" shows the
                // accepted badge and cancel, "2" the rejected badge, "3" and "" pending with
                // accept and reject, "5" a cancelled label, and any other value, for example "0",
                // pending with cancel.
                if (types.equals("All", ignoreCase = true)) {
                    if (dataobj.status.equals("1", ignoreCase = true)) {
                        binding.imgPending.visibility = View.GONE
                        binding.imgAccpet.visibility = View.GONE
                        binding.txtFeedback.visibility = View.GONE
                        binding.imgAccpeted.visibility = View.VISIBLE
                        binding.imgReject.visibility = View.GONE
                        binding.imgReschedule.visibility = View.GONE
                        binding.imgRejected.visibility = View.GONE
                        binding.tvCancel.visibility = View.VISIBLE
                        // isVirtual "1" hides the virtual-meeting icon; for other values the icon
                        // is left as it was, so a recycled row may still show it.
                        if (dataobj.isVirtual.equals("1", ignoreCase = true)) {
                            binding.imgVirtualMeeting.visibility = View.GONE
                        }
                    } else if (dataobj.status.equals("2", ignoreCase = true)) {
                        binding.tvCancel.visibility = View.GONE
                        binding.imgPending.visibility = View.GONE
                        binding.imgAccpet.visibility = View.GONE
                        binding.txtFeedback.visibility = View.GONE
                        binding.imgAccpeted.visibility = View.GONE
                        binding.imgVirtualMeeting.visibility = View.GONE
                        binding.imgReject.visibility = View.GONE
                        binding.imgReschedule.visibility = View.GONE
                        binding.imgRejected.visibility = View.VISIBLE
                    } else if (dataobj.status.equals("3", ignoreCase = true)) {
                        binding.tvCancel.visibility = View.GONE
                        binding.imgPending.visibility = View.VISIBLE
                        binding.imgPending.text = "Pending"
                        binding.imgAccpet.visibility = View.VISIBLE
                        binding.txtFeedback.visibility = View.GONE
                        binding.imgReject.visibility = View.VISIBLE
                        binding.imgAccpeted.visibility = View.GONE
                        binding.imgVirtualMeeting.visibility = View.GONE
                        binding.imgReschedule.visibility = View.GONE
                        binding.imgRejected.visibility = View.GONE
                    } else if (dataobj.status.equals("5", ignoreCase = true)) {
                        binding.tvCancel.visibility = View.GONE
                        binding.imgPending.visibility = View.VISIBLE
                        binding.imgPending.text = "Cancelled"
                        binding.imgAccpet.visibility = View.GONE
                        binding.txtFeedback.visibility = View.GONE
                        binding.imgReject.visibility = View.GONE
                        binding.imgAccpeted.visibility = View.GONE
                        binding.imgVirtualMeeting.visibility = View.GONE
                        binding.imgReschedule.visibility = View.GONE
                        binding.imgRejected.visibility = View.GONE
                    } else if (dataobj.status == "") {
                        binding.tvCancel.visibility = View.GONE
                        binding.imgPending.visibility = View.VISIBLE
                        binding.imgPending.text = "Pending"
                        binding.imgAccpet.visibility = View.VISIBLE
                        binding.imgAccpeted.visibility = View.GONE
                        binding.imgVirtualMeeting.visibility = View.GONE
                        binding.imgRejected.visibility = View.GONE
                        binding.txtFeedback.visibility = View.GONE
                        binding.imgReschedule.visibility = View.GONE
                        binding.imgReject.visibility = View.VISIBLE
                        binding.viewLinebottommettingblock.visibility = View.VISIBLE
                        binding.linearMeetingboking.visibility = View.VISIBLE
                    } else {
                        binding.tvCancel.visibility = View.VISIBLE
                        binding.imgPending.visibility = View.VISIBLE
                        binding.imgPending.text = "Pending"
                        binding.imgAccpet.visibility = View.GONE
                        binding.txtFeedback.visibility = View.GONE
                        binding.imgAccpeted.visibility = View.GONE
                        binding.imgVirtualMeeting.visibility = View.GONE
                        binding.imgReject.visibility = View.GONE
                        binding.imgReschedule.visibility = View.GONE
                        binding.imgRejected.visibility = View.GONE
                    }
                } else if (types.equals("Accepted", ignoreCase = true)) {
                    binding.linearBlock.visibility = View.GONE
                    if (dataobj.status.equals("1", ignoreCase = true)) {
                        binding.imgPending.visibility = View.GONE
                        binding.imgAccpet.visibility = View.GONE
                        binding.imgAccpeted.visibility = View.VISIBLE
                        binding.viewLinebottommettingblock.visibility = View.VISIBLE
                        binding.txtFeedback.visibility = View.GONE
                        binding.imgReject.visibility = View.GONE
                        binding.imgRejected.visibility = View.GONE
                        binding.linearMeetingboking.visibility = View.VISIBLE
                        binding.imgReschedule.visibility = View.GONE
                        if (dataobj.isVirtual.equals("1", ignoreCase = true)) {
                            binding.imgVirtualMeeting.visibility = View.GONE
                        }
                    } else {
                        binding.viewLinebottommettingblock.visibility = View.GONE
                        binding.linearMeetingboking.visibility = View.GONE
                    }
                } else if (types.equals("Pending", ignoreCase = true)) {
                    binding.linearBlock.visibility = View.GONE
                    if (dataobj.status.equals("3", ignoreCase = true)) {
                        binding.tvCancel.visibility = View.GONE
                        binding.imgPending.visibility = View.VISIBLE
                        binding.imgPending.text = "Pending"
                        binding.imgAccpet.visibility = View.VISIBLE
                        binding.imgAccpeted.visibility = View.GONE
                        binding.imgVirtualMeeting.visibility = View.GONE
                        binding.imgRejected.visibility = View.GONE
                        binding.txtFeedback.visibility = View.GONE
                        binding.imgReject.visibility = View.VISIBLE
                        binding.imgReschedule.visibility = View.GONE
                        binding.viewLinebottommettingblock.visibility = View.VISIBLE
                        binding.linearMeetingboking.visibility = View.VISIBLE
                    } else if (dataobj.status == "") {
                        binding.tvCancel.visibility = View.GONE
                        binding.imgPending.visibility = View.VISIBLE
                        binding.imgPending.text = "Pending"
                        binding.imgAccpet.visibility = View.VISIBLE
                        binding.imgAccpeted.visibility = View.GONE
                        binding.imgVirtualMeeting.visibility = View.GONE
                        binding.imgRejected.visibility = View.GONE
                        binding.txtFeedback.visibility = View.GONE
                        binding.imgReject.visibility = View.VISIBLE
                        binding.imgReschedule.visibility = View.GONE
                        binding.viewLinebottommettingblock.visibility = View.VISIBLE
                        binding.linearMeetingboking.visibility = View.VISIBLE
                    } else if (dataobj.status.equals("0", ignoreCase = true)) {
                        binding.imgPending.visibility = View.VISIBLE
                        binding.imgPending.text = "Pending"
                        binding.imgAccpet.visibility = View.GONE
                        binding.tvCancel.visibility = View.VISIBLE
                        binding.txtFeedback.visibility = View.GONE
                        binding.imgAccpeted.visibility = View.GONE
                        binding.imgVirtualMeeting.visibility = View.GONE
                        binding.imgReject.visibility = View.GONE
                        binding.imgRejected.visibility = View.GONE
                        binding.imgReschedule.visibility = View.GONE
                        binding.viewLinebottommettingblock.visibility = View.VISIBLE
                        binding.linearMeetingboking.visibility = View.VISIBLE
                    } else {
                        binding.linearMeetingboking.visibility = View.GONE
                        binding.viewLinebottommettingblock.visibility = View.GONE
                    }
                } else if (types.equals("Rejected", ignoreCase = true)) {
                    binding.linearBlock.visibility = View.GONE
                    binding.tvCancel.visibility = View.GONE
                    if (dataobj.status.equals("2", ignoreCase = true)) {
                        binding.imgPending.visibility = View.GONE
                        binding.imgAccpet.visibility = View.GONE
                        binding.txtFeedback.visibility = View.GONE
                        binding.imgRejected.visibility = View.VISIBLE
                        binding.imgAccpeted.visibility = View.GONE
                        binding.imgVirtualMeeting.visibility = View.GONE
                        binding.viewLinebottommettingblock.visibility = View.VISIBLE
                        binding.imgReject.visibility = View.GONE
                        binding.imgReschedule.visibility = View.GONE
                        binding.linearMeetingboking.visibility = View.VISIBLE
                    } else {
                        binding.linearMeetingboking.visibility = View.GONE
                        binding.viewLinebottommettingblock.visibility = View.GONE
                    }
                } else if (types.equals("Cancelled", ignoreCase = true)) {
                    binding.linearBlock.visibility = View.GONE
                    binding.tvCancel.visibility = View.GONE
                    if (dataobj.status.equals("5", ignoreCase = true)) {
                        binding.imgPending.text = "Cancelled"
                        binding.imgPending.visibility = View.VISIBLE
                        binding.imgAccpet.visibility = View.GONE
                        binding.txtFeedback.visibility = View.GONE
                        binding.imgRejected.visibility = View.GONE
                        binding.imgAccpeted.visibility = View.GONE
                        binding.imgVirtualMeeting.visibility = View.GONE
                        binding.imgReject.visibility = View.GONE
                        binding.tvCancel.visibility = View.GONE
                        binding.imgReschedule.visibility = View.GONE
                        binding.viewLinebottommettingblock.visibility = View.VISIBLE
                        binding.linearMeetingboking.visibility = View.VISIBLE
                    } else {
                        binding.linearMeetingboking.visibility = View.GONE
                        binding.viewLinebottommettingblock.visibility = View.GONE
                    }
                }
            } catch (exe: Exception) {
                exe.printStackTrace()
            }
        }
    }



    /**
     * Forwards the row's accept tap to performAcceptRequest.
     */
    private fun acceptRequest(adapter: NotificationMeetingListAdapter, dataobj: NotificationMeeting, view: View?) {
        adapter.performAcceptRequest(dataobj)
    }

    /**
     * Always posts to the attendee endpoint, whatever the role, with status "1", an empty message
     * and unavailable flag, and the item's location. Tag 7 sends a successful reply to the branch
     * that opens screen 63. Offline, only a toast is shown.
     */
    private fun performAcceptRequest(dataobj: NotificationMeeting) {
        if (GlobalData.isNetworkAvailable(context)) {
            val volleyRequest = VolleyRequest(
                context,
                VolleyRequest.Method.POST,
                MyUrls.attendeeRequestResponse,
                Param.saveOrrejectAttendeeRequestMetting(
                    sessionManager.eventId,
                    sessionManager.userId, dataobj.requestId, dataobj.exhibiotorId, "1",
                    "", "", dataobj.location
                ),
                7,
                true,
                this
            )
        } else {
            ToastC.show(context, context.getString(R.string.noInernet))
        }
    }

    /**
     * Cancelable alert offered after a reject. The positive button opens screen 106 with a bundle
     * that flags the meeting origin and carries exhi_user_id under "requestmettingID" and the
     * exhibitor id; the current screen is pushed onto the stack first, so going back returns to
     * it.
     */
    private fun AlertBoxRedirectRequestMeeting(exhi_user_id: String, exhibitorId: String?) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("All In The Loop")
        builder.setMessage("Request rejected successfully \nDo you want to suggest another time ?")
        builder.setCancelable(true)
        builder.setPositiveButton(
            "Suggest alternative meeting",
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    val bundle = Bundle()
                    bundle.putBoolean("isFromMeeting", true)
                    bundle.putString("requestmettingID", exhi_user_id)
                    bundle.putString("exhibitor_id", exhibitorId)
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                    GlobalData.CURRENT_FRAG = 106
                    (context as MainActivity).loadFragment(bundle)
                    // The snackbar is shown only if CURRENT_FRAG reads 115 after loadFragment
                    // returns; with the 106 set just above it is dismissed unless loadFragment
                    // changed the value.
                    if (GlobalData.CURRENT_FRAG == 115) {
                        GlobalData.snackbar!!.show()
                    } else {
                        GlobalData.snackbar?.dismiss()
                    }
                }
            })
        // Closes the alert without navigating.
        builder.setNegativeButton("Cancel") { di: DialogInterface, _: Int ->
            di.cancel()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Saves the map id in the session and the coordinates in SessionManager.Map_coords before
     * loadFragment runs, then switches to screen 19 with the current screen pushed for going back;
     * any snackbar is dismissed first.
     */
    private fun openMapLocation(adapter: NotificationMeetingListAdapter, dataobj: NotificationMeeting, view: View?) {
        adapter.sessionManager.setMapid(dataobj.mapLocation.mapId)
        SessionManager.Map_coords = dataobj.mapLocation.coords
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
        GlobalData.CURRENT_FRAG = 19
        GlobalData.snackbar?.dismiss()
        (adapter.context as MainActivity).loadFragment()
    }

    /**
     * Asks for confirmation before cancelling; only "Yes" sends the request tagged 1.
     */
    private fun showCancelDialog(adapter: NotificationMeetingListAdapter, dataobj: NotificationMeeting, view: View?) {
        val builder = AlertDialog.Builder(adapter.context)
        builder.setMessage("Are you sure you would like to cancel the meeting request?")
        builder.setPositiveButton("Yes", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                adapter.cancelRequest(dataobj)
            }
        })
        // The empty listener still closes the dialog, because AlertDialog buttons dismiss it after
        // their listener runs.
        builder.setNegativeButton("No", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
            }
        })
        // Stored on the adapter so the tag 1 reply can close it. Outside touches are ignored,
        // while the back key can still cancel it.
        adapter.dialogCancel = builder.create()
        adapter.dialogCancel!!.setCanceledOnTouchOutside(false)
        adapter.dialogCancel!!.show()
    }



    /**
     * Queued by the unavailable option and shows the same suggest-another-time alert as the other
     * two helpers.
     */
    private fun redirectAfterAccept(adapter: NotificationMeetingListAdapter, exhi_user_id: String,
                                    exhibitorId: String?) {
        adapter.AlertBoxRedirectRequestMeeting(exhi_user_id, exhibitorId)
    }

    /**
     * Queued by the send-message option; the result is the same alert.
     */
    private fun redirectAfterComment(adapter: NotificationMeetingListAdapter, exhi_user_id: String,
                                     exhibitorId: String?) {
        adapter.AlertBoxRedirectRequestMeeting(exhi_user_id, exhibitorId)
    }

    /**
     * Queued by the skip option; the result is the same alert.
     */
    private fun redirectAfterSkip(adapter: NotificationMeetingListAdapter, exhi_user_id: String,
                                  exhibitorId: String?) {
        adapter.AlertBoxRedirectRequestMeeting(exhi_user_id, exhibitorId)
    }


}
