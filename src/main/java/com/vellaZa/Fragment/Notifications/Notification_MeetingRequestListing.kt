/*
 * Shows a paged list of meeting-request notifications, fetched from the server one page at a time
 * and appended to meetingArrayList, which backs the RecyclerView adapter. onViewCreated wires the
 * views and asks for page 1, and the scroll listener asks for later pages.
 * getVolleyRequestResponse handles both page replies (type 0) and delete replies (type 1). A left
 * swipe removes an item locally and sends a delete. A broadcast, registered between onResume and
 * onPause, clears the list and reloads from page 1. The companion handlers take the fragment as an
 * argument, and the ones that navigate push the current screen number onto
 * GlobalData.Fragment_Stack before MainActivity loads the next screen.
 */
package com.vellaZa.Fragment.Notifications

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.notifications.ui.MeetingRequestClickListener

import com.google.gson.Gson
import com.vellaZa.Activity.AppUiHelper
import com.vellaZa.Adapter.NotificationMeetingListAdapter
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
import com.vellaZa.databinding.FragmentNotificationMeetingRequestListingBinding

import java.util.ArrayList

import org.json.JSONObject

/**
 * Implements VolleyInterface, so every VolleyRequest made with this fragment as its callback
 * reports back through getVolleyRequestResponse.
 */
class Notification_MeetingRequestListing : Fragment(), VolleyInterface {
    /**
     * Becomes true once page_count reaches total_pages, and from then on it stops the scroll
     * listener from requesting pages; only the refresh broadcast sets it back to false.
     */
    var flag = false
    lateinit var binding: FragmentNotificationMeetingRequestListingBinding
    /**
     * Holds every loaded meeting in display order: new pages are appended, a swipe removes the
     * swiped position, and the refresh broadcast swaps in a fresh empty list.
     */
    var meetingArrayList: ArrayList<NotificationMeeting>? = null
    var defaultLang: DefaultLanguage.DefaultLang? = null
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Scroll bookkeeping filled in onScrolled; pastVisibleItems holds the last visible position,
     * not the number of items scrolled past.
     */
    var visibleItemCount = 0
    var totalItemCount = 0
    var pastVisibleItems = 0
    /**
     * Set true after a page with items arrives and cleared just before the next request, so each
     * arrival allows one more page request; an empty page leaves it false and paging stops.
     */
    var isLoading = false
    var count = 0
    /**
     * total_pages comes from the reply's total_page field; page_count is the page number sent with
     * the next request and starts at 1.
     */
    var total_pages = 0
    var page_count = 1
    var sessionManager: SessionManager? = null
    var notificationMeetingListAdapter: NotificationMeetingListAdapter? = null
    /**
     * True while the menu buttons are shown; the menu handlers read it to choose between opening
     * and closing.
     */
    var isFABOpen = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_notification__meeting_request_listing,
            container,
            false
        )


    }

    /**
     * isFABOpen is set first, then one slide-up animation is played on each menu button and label
     * before they become visible. The two label texts come from defaultLang, so they are blank
     * when no language strings are loaded.
     */
    private fun showFABMenu() {
        isFABOpen = true
        val animationUp: Animation =
            AnimationUtils.loadAnimation(context, R.anim.slide_up_fabsubmenu)
        binding.fab1.startAnimation(animationUp)
        binding.fab2.startAnimation(animationUp)
        binding.fab4.startAnimation(animationUp)

        binding.txtAddappointment.startAnimation(animationUp)
        binding.txtMarkunavailable.startAnimation(animationUp)
        binding.txtCreateMeeting.startAnimation(animationUp)

        binding.fab1.visibility = View.VISIBLE
        binding.fab2.visibility = View.VISIBLE
        binding.fab4.visibility = View.VISIBLE

        binding.txtAddappointment.visibility = View.VISIBLE
        binding.txtMarkunavailable.visibility = View.VISIBLE
        binding.txtCreateMeeting.visibility = View.VISIBLE
        binding.txtMarkunavailable.text = defaultLang?.get_1mark_unavailable()
        binding.txtAddappointment.text = defaultLang?.get_1add_appointment()

    }

    /**
     * isFABOpen is cleared at once, so a tap during the delay sees a closed menu, while the
     * buttons and labels are hidden only 200 ms later, after the closing animation has had time to
     * start.
     */
    private fun closeFABMenu() {
        isFABOpen = false


        // The no-argument Handler posts to the calling thread's looper, which is the main thread
        // in these UI callbacks, so the delayed block may touch views.
        Handler().postDelayed({
            binding.fab1.visibility = View.GONE
            binding.fab2.visibility = View.GONE
            binding.fab4.visibility = View.GONE
            binding.txtAddappointment.visibility = View.GONE
            binding.txtMarkunavailable.visibility = View.GONE
            binding.txtCreateMeeting.visibility = View.GONE
        }, 200)
        // Because isFABOpen was cleared just above, this check picks the reverse rotation for the
        // main button.
        if (isFABOpen) {
            val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_fabmain)
            binding.fab.startAnimation(animation)

        } else {
            val animation: Animation =
                AnimationUtils.loadAnimation(context, R.anim.rotate_fabmainreverse)
            binding.fab.startAnimation(animation)
        }


    }

    /**
     * The receiver is registered in onResume and removed here, so it is live only while the
     * fragment is resumed. Android throws when a receiver that is not registered is unregistered,
     * so the two calls must stay paired.
     */
    override fun onPause() {
        super.onPause()
        activity!!.unregisterReceiver(updateMeeting)
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        // Listens for the "com.AITL21.updateNotificationMeeting" action with RECEIVER_EXPORTED, so
        // broadcasts from other apps can reach it too. The NewApi suppression covers that flag,
        // which exists only from API 33.
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.registerReceiver(
            "com.AITL21.updateNotificationMeeting",
            activity!!,
            updateMeeting,
            Context.RECEIVER_EXPORTED
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is inflated in onCreateView and bound here; binding must be set before any
        // other member touches views.
        binding = FragmentNotificationMeetingRequestListingBinding.bind(view)
        sessionManager = SessionManager(activity)
        // The list is created before the adapter, so the adapter is built around this same
        // instance.
        meetingArrayList = ArrayList()
        linearLayoutManager = LinearLayoutManager(context)
        binding.fab1.visibility = View.GONE
        binding.fab2.visibility = View.GONE
        binding.fab4.visibility = View.GONE
        binding.txtAddappointment.visibility = View.GONE
        binding.txtMarkunavailable.visibility = View.GONE
        binding.txtCreateMeeting.visibility = View.GONE
        notificationMeetingListAdapter =
            NotificationMeetingListAdapter(meetingArrayList!!, activity!!)
        binding.rvNotificationMeetingList.layoutManager = linearLayoutManager
        binding.rvNotificationMeetingList.adapter = notificationMeetingListAdapter
        binding.rvNotificationMeetingList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls are checked. For example, with 10 items, 5 on screen and
                // last visible position 6, the test 10 <= 11 holds, so if isLoading is true
                // page_count goes from 1 to 2 and page 2 is requested.
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.childCount
                    totalItemCount = linearLayoutManager.itemCount
                    pastVisibleItems = linearLayoutManager.findLastVisibleItemPosition()
                    // With total_pages 3, pages 2 and 3 are fetched as the user scrolls; the next
                    // scroll then finds page_count equal to 3 and sets flag, which blocks a fourth
                    // request. With total_pages 1, the first downward scroll sets flag.
                    if (page_count == total_pages) {
                        flag = true
                    }
                    if (totalItemCount <= pastVisibleItems + visibleItemCount) {
                        if (!flag) {
                            if (isLoading) {
                                page_count++
                                isLoading = false
                                meetingList()
                            }
                        }
                    }
                }
            }
        })

        // Each button gets a MeetingRequestClickListener built with this fragment and its own
        // index from 0 to 4.
        binding.btnViewMyMeeting.setOnClickListener(MeetingRequestClickListener(this, 0))
        // Touches on the menu overlay go to onFabLayoutTouch, which closes an open menu without
        // consuming the touch.
        binding.linearFabFunctionality.setOnTouchListener { view, motionEvent -> onFabLayoutTouch(this, view, motionEvent) }

        binding.fab1.setOnClickListener(MeetingRequestClickListener(this, 1))
        binding.fab2.setOnClickListener(MeetingRequestClickListener(this, 2))
        binding.fab4.setOnClickListener(MeetingRequestClickListener(this, 3))
        binding.fab.setOnClickListener(MeetingRequestClickListener(this, 4))
        // defaultLang is loaded before any tap can open the menu and read its label strings.
        defaultLang = sessionManager!!.multiLangString
        binding.txtNodata.text = defaultLang?.get_2__no_meeting_found()
        binding.btnViewMyMeeting.text = defaultLang?.get_2__view_my_meetings()
        // Colours are applied before the first page is requested, and swipe handling is attached
        // last.
        setUpView()
        meetingList()
        enableSwipe()


    }

    /**
     * Resets paging to page 1, clears flag and hands the adapter a new empty list before
     * reloading, so the refetched first page does not append to the old items.
     */
    private val updateMeeting: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            page_count = 1
            flag = false
            meetingArrayList = ArrayList()
            notificationMeetingListAdapter!!.updateList(meetingArrayList!!)
            meetingList()
        }
    }

    /**
     * Dispatches on the type given when the request was made: 0 for a page of meetings and 1 for a
     * delete. Any parse failure, including a non-numeric total_page, is caught and only printed.
     */
    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {
        when (volleyResponse.type) {
            0 -> try {
                val `object` = JSONObject(volleyResponse.output)
                // Only the string "true" in success counts; any other value leaves the screen
                // unchanged.
                if (`object`.getString("success") == "true") {
                    val jsonArray = `object`.getJSONArray("data")
                    val totalPage = `object`.getString("total_page")
                    total_pages = totalPage.toInt()
                    // An empty page hides the list and shows the no-data text only while no items
                    // are loaded; a page with items shows the list again.
                    if (jsonArray.length() > 0) {
                        // Each array element is turned back into JSON text, mapped by Gson onto
                        // NotificationMeeting and appended after the items already loaded.
                        val gson = Gson()
                        for (i in 0 until jsonArray.length()) {
                            val meeting = gson.fromJson(
                                jsonArray.getJSONObject(i).toString(),
                                NotificationMeeting::class.java
                            )
                            meetingArrayList!!.add(meeting)
                        }

                        notificationMeetingListAdapter!!.notifyDataSetChanged()
                        binding.txtNodata.visibility = View.GONE
                        binding.rvNotificationMeetingList.visibility = View.VISIBLE

                        // Marks that another page may be requested; the scroll listener reads and
                        // clears this.
                        isLoading = true
                    } else if (meetingArrayList!!.isEmpty()) {
                        binding.txtNodata.visibility = View.VISIBLE
                        binding.rvNotificationMeetingList.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            1 -> try {
                val `object` = JSONObject(volleyResponse.output)
                if (`object`.getString("success") == "true") {
                    // A successful delete refreshes the notification counts kept through
                    // GlobalData; the item was already removed from the list when it was swiped.
                    GlobalData.updateCountForNotiFication(activity)
                    GlobalData.updateNOtificationCOunterdata(activity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Colours come from the fun* session colours when
     * AppUiHelper.hasFundrisingStatus(sessionManager, "1") holds, otherwise from the top colours.
     * Color.parseColor throws on a malformed colour string, and nothing here catches it.
     */
    private fun setUpView() {
        if (AppUiHelper.hasFundrisingStatus(sessionManager, "1")) {
            val drawableCircle = AppUiHelper.createShapeDrawable(1)
            drawableCircle.setColor(Color.parseColor(sessionManager!!.funTopBackColor))
            // The drawable returned for fab is passed in for fab1, and that result is passed in
            // for fab2. The last result becomes fab4's background, and the colour is set again
            // before each step.
            var shapes: GradientDrawable =
                AppUiHelper.setBackgroundShape(binding.fab, drawableCircle, GradientDrawable.OVAL)
            shapes.setColor(Color.parseColor(sessionManager!!.funTopBackColor))
            shapes = AppUiHelper.setBackgroundShape(binding.fab1, shapes, GradientDrawable.OVAL)
            shapes.setColor(Color.parseColor(sessionManager!!.funTopBackColor))
            shapes = AppUiHelper.setBackgroundShape(binding.fab2, shapes, GradientDrawable.OVAL)
            shapes.setColor(Color.parseColor(sessionManager!!.funTopBackColor))
            binding.fab4.background = shapes
            // setColorFilter tints each button's icon with the text colour, keeping it readable on
            // the background colour.
            binding.fab.setColorFilter(Color.parseColor(sessionManager!!.funTopTextColor))
            binding.fab1.setColorFilter(Color.parseColor(sessionManager!!.funTopTextColor))
            binding.fab2.setColorFilter(Color.parseColor(sessionManager!!.funTopTextColor))
            binding.fab4.setColorFilter(Color.parseColor(sessionManager!!.funTopTextColor))
            binding.btnViewMyMeeting.setBackgroundColor(Color.parseColor(sessionManager!!.funTopBackColor))
            binding.btnViewMyMeeting.setTextColor(Color.parseColor(sessionManager!!.funTopTextColor))
        } else {
            val drawableCircle = AppUiHelper.createShapeDrawable(1)
            drawableCircle.setColor(Color.parseColor(sessionManager!!.topBackColor))
            var shapes: GradientDrawable =
                AppUiHelper.setBackgroundShape(binding.fab, drawableCircle, GradientDrawable.OVAL)
            shapes.setColor(Color.parseColor(sessionManager!!.topBackColor))
            shapes = AppUiHelper.setBackgroundShape(binding.fab1, shapes, GradientDrawable.OVAL)
            shapes.setColor(Color.parseColor(sessionManager!!.topBackColor))

            shapes = AppUiHelper.setBackgroundShape(binding.fab2, shapes, GradientDrawable.OVAL)
            shapes.setColor(Color.parseColor(sessionManager!!.topBackColor))

            binding.fab4.background = shapes
            binding.fab.setColorFilter(Color.parseColor(sessionManager!!.topTextColor))
            binding.fab1.setColorFilter(Color.parseColor(sessionManager!!.topTextColor))
            binding.fab2.setColorFilter(Color.parseColor(sessionManager!!.topTextColor))
            binding.fab4.setColorFilter(Color.parseColor(sessionManager!!.topTextColor))
            binding.btnViewMyMeeting.setBackgroundColor(Color.parseColor(sessionManager!!.topBackColor))
            binding.btnViewMyMeeting.setTextColor(Color.parseColor(sessionManager!!.topTextColor))
        }
    }

    /**
     * Requests page page_count for the session's user and event, tagged as type 0 so the reply
     * lands in the page branch of getVolleyRequestResponse. When offline it only shows a toast.
     */
    fun meetingList() {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.notification_meeting_list,
                Param.getMeetingListforNotification(
                    sessionManager!!.userId,
                    sessionManager!!.eventId,
                    page_count
                ),
                sessionManager!!.timeZoneFromProfileRegion,
                0,
                false,
                this@Notification_MeetingRequestListing
            )

        } else {
            ToastC.show(activity, getString(R.string.noInernet))
        }
    }

    /**
     * Drag flags 0 and swipe direction LEFT let items be swiped left but never dragged; onMove
     * returns false, so nothing is reordered.
     */
    private fun enableSwipe() {
        val simpleCallback: ItemTouchHelper.SimpleCallback =
            object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    return false
                }

                // call when we swipe our item from right to left
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // below line is to get the position
                    // which item is swiped.
                    val pos = viewHolder.adapterPosition
                    // The id is read before removeAt, since the removal shifts later items down by
                    // one. The delete is sent before the local removal, so the row disappears
                    // without waiting for the reply.
                    if (direction == ItemTouchHelper.LEFT) {
                        // this method is called when item is swiped.
                        // below line is to remove item from our array list.
                        deleteMeeting(meetingArrayList!![pos].notificationId)

                        meetingArrayList!!.removeAt(pos)
                        // The no-data text replaces the list as soon as the last item is swiped
                        // away.
                        if (meetingArrayList!!.size > 0) {
                            notificationMeetingListAdapter!!.updateList(meetingArrayList!!)
                            binding.rvNotificationMeetingList.setVisibility(View.VISIBLE)
                            binding.txtNodata.setVisibility(View.GONE)
                        } else {
                            binding.rvNotificationMeetingList.setVisibility(View.GONE)
                            binding.txtNodata.setVisibility(View.VISIBLE)
                        }

                    }

                }

             }
            // at last we are adding this
            // to our recycler view.
        ItemTouchHelper(simpleCallback).attachToRecyclerView(binding.rvNotificationMeetingList)
    }

    /**
     * Sends the delete tagged as type 1 so its reply reaches the counter refresh. Unlike
     * meetingList it passes no time zone, and the three empty strings fill the middle parameters
     * of Param.deleteNotification.
     */
    fun deleteMeeting(notification_id: String?) {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.getMeassageDeleteSwipe,
                Param.deleteNotification(
                    sessionManager!!.userId, sessionManager!!.eventId,
                    "", "", "", notification_id
                ),
                1, false, this
            )

        } else {
            ToastC.show(activity, getString(R.string.noInernet))
        }
    }

    /** The handlers of the listing's buttons (MeetingRequestClickListener) and of the touch on its open menu. */
    companion object {
        /**
         * Each handler runs inside with(listing), so its body reads the fragment's members,
         * private ones included, as if it were inside the instance.
         */
        @JvmStatic
        fun openMeetingRoleScreen(listing: Notification_MeetingRequestListing, view: View): Unit = with(listing) {
            // The role check is a substring test: role id "17" with moderator flag "1" still opens
            // screen 75, and any role id without the character 7 opens 63. The current screen
            // number is pushed before CURRENT_FRAG changes, so the old value is the one saved.
            if (sessionManager!!.getRole_id().contains("7")) {
                if (sessionManager!!.isModerater() == "1") {
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                    GlobalData.CURRENT_FRAG = 75
                    val mainActivity = activity as MainActivity?
                    mainActivity!!.loadFragment()

                } else {
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                    GlobalData.CURRENT_FRAG = 63
                    val mainActivity = activity as MainActivity?
                    mainActivity!!.loadFragment()
                }
            } else {
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 63
                val mainActivity = activity as MainActivity?
                mainActivity!!.loadFragment()

            }
        }

        @JvmStatic
        fun onFabLayoutTouch(listing: Notification_MeetingRequestListing, view: View, motionEvent: MotionEvent): Boolean = with(listing) {
            if (isFABOpen) {
                closeFABMenu()
                binding.linearFabFunctionality.background = null

            }
            false
        }

        /**
         * This and onCreateMeetingClick do the same thing: they pass the same "fromNotification"
         * bundle to open screen 113, then set the main button row's bottom margin to 10 px and
         * close the menu.
         */
        @JvmStatic
        fun onAddAppointmentClick(listing: Notification_MeetingRequestListing, view: View): Unit = with(listing) {
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
            val bundle = Bundle()
            bundle.putString("fromNotification", "fromNotification")
            GlobalData.CURRENT_FRAG = 113
            val mainActivity = activity as MainActivity?
            mainActivity!!.loadFragment(bundle)
            val params: ViewGroup.MarginLayoutParams =
                binding.linearMainfab.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = 10
            binding.linearMainfab.layoutParams = params
            closeFABMenu()
        }

        @JvmStatic
        fun onCreateMeetingClick(listing: Notification_MeetingRequestListing, view: View): Unit = with(listing) {
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
            val bundle = Bundle()
            bundle.putString("fromNotification", "fromNotification")
            GlobalData.CURRENT_FRAG = 113
            val mainActivity = activity as MainActivity?
            mainActivity!!.loadFragment(bundle)
            val params: ViewGroup.MarginLayoutParams =
                binding.linearMainfab.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = 10
            binding.linearMainfab.layoutParams = params
            closeFABMenu()
        }

        /**
         * The overlay is cleared and the margin reset before navigating. When
         * getIsAttendeecategoryShow returns "1" screen 97 opens; otherwise the stored attendee
         * main category is emptied and screen 57 opens.
         */
        @JvmStatic
        fun onAttendeeCategoryClick(listing: Notification_MeetingRequestListing, view: View): Unit = with(listing) {
            binding.linearFabFunctionality.background = null
            val params: ViewGroup.MarginLayoutParams =
                binding.linearMainfab.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = 10
            binding.linearMainfab.layoutParams = params
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
            if (sessionManager!!.getIsAttendeecategoryShow() == "1") {
                GlobalData.CURRENT_FRAG = 97
            } else {
                sessionManager!!.setAttendeeMainCategoryData("")
                GlobalData.CURRENT_FRAG = 57
            }
            val mainActivity = activity as MainActivity?
            mainActivity!!.loadFragment()
            closeFABMenu()
        }

        /**
         * Toggles the menu together with its overlay colour. After the toggle isFABOpen holds the
         * new state, so the rotation picked below matches whether the menu is now open or closed.
         */
        @JvmStatic
        fun onFabMainClick(listing: Notification_MeetingRequestListing, view: View): Unit = with(listing) {
            if (!isFABOpen) {
                showFABMenu()
                binding.linearFabFunctionality.setBackgroundColor(Color.parseColor("#B3EFEFF4"))
            } else {
                closeFABMenu()
                binding.linearFabFunctionality.background = null
            }
            if (isFABOpen) {
                val animation: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.rotate_fabmain)
                binding.fab.startAnimation(animation)

            } else {
                val animation: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.rotate_fabmainreverse)
                binding.fab.startAnimation(animation)
            }
        }
    }
}
