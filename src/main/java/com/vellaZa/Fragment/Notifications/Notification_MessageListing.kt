/*
 * Shows the session user's message notifications as a paged list loaded by POST requests, with
 * swipe-left deletion and a refresh triggered by a broadcast. onViewCreated binds the view, sets
 * up session and list state, requests page 1, and wires the swipe and scroll handlers. Every reply
 * arrives in getVolleyRequestResponse. Type 0 replies feed loadData, which appends rows to the
 * shared list and creates or refreshes the adapter, while type 1 replies (deletions) refresh
 * notification counters. The scroll listener, the broadcast receiver and the reply handler
 * coordinate through page_count, total_pages, isLoading and flag.
 */
package com.vellaZa.Fragment.Notifications

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellaZa.Adapter.AdapterMessageNotification
import com.vellaZa.Bean.DefaultLanguage
import com.vellaZa.Bean.Notifications.NotificationMessageListing
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SQLiteDatabaseHandler
import com.vellaZa.Util.SessionManager
import com.vellaZa.Util.ToastC
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.FragmentNotificationMessageListingBinding
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Notification_MessageListing : Fragment(), VolleyInterface {
    var linearLayoutManager: LinearLayoutManager? = null
    var adapterMessageNotification: AdapterMessageNotification? = null
    var unreadPrivateMessageListArrayList: ArrayList<NotificationMessageListing>? = null
    var sessionManager: SessionManager? = null
    var defaultLang: DefaultLanguage.DefaultLang? = null
    var sqLiteDatabaseHandler: SQLiteDatabaseHandler? = null
    /**
     * Page number sent with the next list request; it starts at 1 and the refresh broadcast resets
     * it to 1.
     */
    var page_count = 1
    /**
     * Page count taken from the server's total_page field; it stays 0 until the first successful
     * reply.
     */
    var total_pages = 0
    /**
     * Works as a ready-to-load gate: a successful list reply sets it true and the scroll listener
     * clears it when it starts the next page, so scrolling keeps at most one page request in
     * flight.
     */
    var isLoading = false
    /**
     * Set once page_count reaches total_pages to stop further paging; only the refresh broadcast
     * clears it.
     */
    var flag = false
    var count = 0
    lateinit var binding :FragmentNotificationMessageListingBinding

    /**
     * Scratch values that the scroll listener rewrites on each downward scroll.
     */
    var visibleItemCount = 0
    var totalItemCount = 0
    var pastVisibleItems = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notification__message_listing, container, false)
    }

    /**
     * Unregisters the receiver that onResume registered; the two calls must stay paired, since
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    override fun onPause() {
        requireActivity().unregisterReceiver(updateMessagePrivate)
        super.onPause()
    }

    /**
     * RECEIVER_EXPORTED exists only from API 33, hence the lint suppression; the refresh receiver
     * listens only while the fragment is resumed.
     */
    @SuppressLint("NewApi")
    override fun onResume() {
        requireActivity().registerReceiver(updateMessagePrivate, IntentFilter("com.AITL21.updateMsgNotificaitonListing"),
            Context.RECEIVER_EXPORTED)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before intview runs, because intview writes the empty-state text
        // through it.
        binding = FragmentNotificationMessageListingBinding.bind(view)
        intview()
        // Attached only when the first non-empty page creates the adapter; the scroll listener
        // dereferences it on every downward scroll.
        linearLayoutManager = LinearLayoutManager(activity)
        binding.messageRecyclerView.smoothScrollToPosition(0)
        messagingNotificationListing()
        enableSwipe()
        binding.messageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener () {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only downward scrolls can trigger paging. Example: total_pages 3, page 1 loaded
                // and isLoading true; reaching the bottom requests page 2 and clears isLoading
                // until its reply arrives, and once page_count reaches 3 the next scroll sets
                // flag, which stops paging.
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager!!.childCount
                    totalItemCount = linearLayoutManager!!.itemCount
                    pastVisibleItems = linearLayoutManager!!.findLastVisibleItemPosition()
                    if (page_count == total_pages) {
                        flag = true
                    }
                    // The bottom counts as reached when the last visible position plus the visible
                    // child count covers the item count; for example, 20 items, 8 visible and last
                    // visible position 19 give 27, which is at least 20.
                    if (totalItemCount <= pastVisibleItems + visibleItemCount) {
                        if (!flag && isLoading) {
                            page_count += 1
                            isLoading = false
                            messagingNotificationListing()
                        }
                    }

                }
            }

        })

    }
    /**
     * Refresh: restarts at page 1 with a new empty list so loadData rebuilds from scratch; the
     * adapter keeps the old list until loadData passes it the new one.
     */
    private val updateMessagePrivate: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            page_count =1
            flag = false
            unreadPrivateMessageListArrayList = ArrayList()
            messagingNotificationListing()


            }
    }

   private fun enableSwipe() {
        // No drag directions, and swipes to the left only.
        val callback: ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.LEFT
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Adapter position of the swiped row; it indexes the fragment's list, so that list
                // must stay in the adapter's order.
                val pos = viewHolder.getAdapterPosition()

                if (direction == ItemTouchHelper.LEFT) {

                    if (unreadPrivateMessageListArrayList!!.size > 0) {
                        val dataSet: NotificationMessageListing = unreadPrivateMessageListArrayList!!.get(pos)
                        // The delete request is issued before the row is removed locally, and the
                        // removal does not wait for the server reply.
                        getDeleteItem(dataSet.is_group(),dataSet.sender_id,dataSet.group_id)
                        unreadPrivateMessageListArrayList!!.removeAt(pos)
                        if (unreadPrivateMessageListArrayList!!.size == 0) {
                            binding.messageRecyclerView.visibility = View.GONE
                            binding.txtNotMessageFound.visibility = View.VISIBLE
                        } else {
                            adapterMessageNotification!!.updateList(unreadPrivateMessageListArrayList!!)
                            binding.messageRecyclerView.visibility = View.VISIBLE
                            binding.txtNotMessageFound.visibility = View.GONE
                        }
                    } else {
                        binding.messageRecyclerView.visibility = View.GONE
                        binding.txtNotMessageFound.visibility = View.VISIBLE
                    }
                }
            }
        }

        val itemTouchHelper = ItemTouchHelper(callback)

        itemTouchHelper.attachToRecyclerView(binding.messageRecyclerView)
    }

    /**
     * Sends the swipe delete as request type 1. A group row (is_group "1") is identified by its
     * group id and any other row by its sender id; the remaining slots stay blank.
     */
    private fun getDeleteItem(isGroup: String,id:String,groupid:String) {
        if (GlobalData.isNetworkAvailable(activity)){

            if (isGroup == "1") {
                val volleyRequest = VolleyRequest(
                    activity,
                    VolleyRequest.Method.POST,
                    MyUrls.getMeassageDeleteSwipe,
                    Param.getDeleteMessageSwipe(
                        sessionManager!!.eventId,
                        sessionManager!!.userId,
                        "",
                        groupid,
                        "",
                        ""
                    ),
                    1,
                    false,
                    this
                )
            } else{
                val volleyRequest = VolleyRequest(
                    activity,
                    VolleyRequest.Method.POST,
                    MyUrls.getMeassageDeleteSwipe,
                    Param.getDeleteMessageSwipe(
                        sessionManager!!.eventId,
                        sessionManager!!.userId,
                        id,
                        "",
                        "",
                        ""
                    ),
                    1,
                    false,
                    this
                )
            }
        } else {
            ToastC.show(activity,getString(R.string.noInernet))
        }
    }

    /**
     * Must run after binding is set; it creates the session-backed helpers and the empty list that
     * loadData appends to.
     */
    private fun intview() {
        sessionManager = SessionManager(activity)
        sqLiteDatabaseHandler = SQLiteDatabaseHandler(activity)
        defaultLang = sessionManager!!.multiLangString
        unreadPrivateMessageListArrayList = ArrayList()

        binding!!.txtNotMessageFound.setText(defaultLang!!.notifications__no_message_available)

    }

    /**
     * Appends one page of messages to the shared list instead of replacing it, so pages build up
     * as the user scrolls. A missing key raises JSONException, which is printed, and rows already
     * appended from that page stay in the list. A non-numeric total_page throws
     * NumberFormatException, which the caller catches before isLoading is set.
     */
    private fun loadData(jsonObject: JSONObject) {
        try {
            val obj_data = jsonObject.getJSONObject("data")

            val total_page = jsonObject.getString("total_page")
            total_pages = total_page.toInt()

            val messages_array: JSONArray = obj_data.getJSONArray("messages")
            for (i in 0 until messages_array.length()) {
                val obj_item: JSONObject = messages_array.getJSONObject(i)
                unreadPrivateMessageListArrayList!!.add(
                    NotificationMessageListing(
                        obj_item.getString("Sendername"),
                        obj_item.getString("Lastname"),
                        obj_item.getString("sender_id"),
                        obj_item.getString("Senderlogo"),
                        obj_item.getString("unread_count"),
                        obj_item.getString("Company_name"),
                        obj_item.getString("Title"),
                        obj_item.getString("group_id"),
                        obj_item.getString("image"),
                        obj_item.getString("description"),
                        obj_item.getString("group_name"),
                        obj_item.getString("is_group"),
                        obj_item.getString("notification_id")
                    )
                )
            }
            // The first non-empty page creates and attaches the adapter; later pages and refreshes
            // hand the whole list to updateList.
            if (unreadPrivateMessageListArrayList!!.size > 0) {
                if (adapterMessageNotification == null) {
                    setafterDataFetchAdapter(unreadPrivateMessageListArrayList!!)
                } else {
                    adapterMessageNotification!!.updateList(unreadPrivateMessageListArrayList!!)
                }
                binding!!.messageRecyclerView.visibility = View.VISIBLE
                binding!!.txtNotMessageFound.visibility = View.GONE

            } else {
                binding!!.messageRecyclerView.visibility = View.GONE
                binding!!.txtNotMessageFound.visibility = View.VISIBLE
            }

        } catch (e: JSONException) {
            e.printStackTrace()

        }

    }

    /**
     * Requests page page_count, tagged as reply type 0; without a network only a toast is shown
     * and isLoading is left as it was.
     */
    private fun messagingNotificationListing() {
        if (GlobalData.isNetworkAvailable(activity)) {
            val volleyRequest = VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.getPrivateUnreadAllMessageList,
                Param.getAllMessageList(
                    sessionManager!!.eventId,sessionManager!!.userId, page_count,
                    sessionManager!!.token
                ),
                0,
                false,
                this
            )
        }else {
            ToastC.show(activity,getString(R.string.noInernet))
        }
    }

    private fun setafterDataFetchAdapter(groupList: ArrayList<NotificationMessageListing>) {
        // activity!! requires the fragment to still be attached when the reply arrives.
        adapterMessageNotification = AdapterMessageNotification(activity!!,groupList,sessionManager!!)
        binding!!.messageRecyclerView.adapter = adapterMessageNotification
        binding!!.messageRecyclerView.layoutManager = linearLayoutManager


    }
    /**
     * Replies are routed by the type number given when the request was built: 0 for list pages, 1
     * for deletions. Only a success value of the string "true" is acted on; any other value is
     * ignored.
     */
    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {
        when (volleyResponse.type) {
            0 -> {
                try {
                    val jb = JSONObject(volleyResponse.output)
                    val stts = jb.getString("success")
                    if(stts == "true"){
                        loadData(jb)
                        // Set only after loadData returns, which lets the scroll listener request
                        // the next page.
                        isLoading = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                try {
                    val jb = JSONObject(volleyResponse.output)
                    val stts = jb.getString("success")
                    if(stts == "true") {
                        // After the server confirms a deletion, notification counters are
                        // refreshed through GlobalData.
                        GlobalData.updateCountForNotiFication(activity)
                        GlobalData.updateNOtificationCOunterdata(activity)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }


}
