/*
 * Lists the user's notifications for the current event, loading them from the server one page at a
 * time and caching the first page for offline use. onViewCreated sets up the RecyclerView, whose
 * adapter reads the shared notificationListingDatas list, and a scroll listener that requests
 * later pages. onResume clears that list and requests page 1. getVolleyRequestResponse receives
 * each page, caches page 1 in SQLite, records the server's page count and passes the items to
 * loadData, which appends and shows them. Without a network, notificationList reads the cached
 * page instead.
 */
package com.vellaZa.Fragment.Notifications

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellaZa.Adapter.NotificationListingAdapterNew
import com.vellaZa.Bean.DefaultLanguage
import com.vellaZa.Bean.Notifications.NotificationListingDataNew
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SQLiteDatabaseHandler
import com.vellaZa.Util.SessionManager
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.FragmentNotificationListingBinding
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class NotificationListing_Fragment : Fragment(), VolleyInterface {
    lateinit var binding: FragmentNotificationListingBinding
    var sqLiteDatabaseHandler: SQLiteDatabaseHandler? = null
    var sessionManager: SessionManager? = null
    var defaultLang: DefaultLanguage.DefaultLang? = null
    private var paint: Paint? = null
    var tagg = "NotificationListing"
    /**
     * This is true while a page request is outstanding, and the scroll listener asks for nothing
     * more until the response handler clears it.
     */
    var loading = false
    var lastVisibleItempagecount = 0
    var totalItemCount = 0
    var listingAdapter: NotificationListingAdapterNew? = null
    /**
     * current_page is the 1-based page to request next. total_page is the page count from the last
     * successful response.
     */
    var current_page = 1
    var total_page = 1
    var mLayoutManager: LinearLayoutManager? = null
    var notificationListingDatas: ArrayList<NotificationListingDataNew>? = null
    /**
     * This becomes false once the last page is reached, which stops paging until onResume sets it
     * back.
     */
    var isLoadMore = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_listing, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Emptying the list on each return keeps page 1 from being appended again to the items
        // already shown. On the first resume the list is still empty, so this step is skipped.
        if (!notificationListingDatas.isNullOrEmpty()) {
            notificationListingDatas?.clear()
            listingAdapter?.notifyDataSetChanged()
        }
        current_page = 1
        isLoadMore = true
        notificationList()
    }
    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)
        binding = FragmentNotificationListingBinding.bind(itemView)
        (activity as MainActivity?)!!.setDrawerState(false)

        activity!!.title = ""
        notificationListingDatas = ArrayList()
        SessionManager.strModuleId = "Notification Center"
        sqLiteDatabaseHandler = SQLiteDatabaseHandler(activity)
        sessionManager = SessionManager(activity)
        defaultLang = sessionManager!!.getMultiLangString()
        paint = Paint()

        listingAdapter = NotificationListingAdapterNew(
            this.notificationListingDatas!!, activity!!
        )
        mLayoutManager = LinearLayoutManager(activity)
        binding.rvViewNotification.layoutManager = mLayoutManager
        binding.rvViewNotification.itemAnimator = DefaultItemAnimator()
        binding.rvViewNotification.adapter = listingAdapter
        // Request the next page when the list is scrolled close to its end
        binding.rvViewNotification.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // For example, with 20 items loaded and position 13 the last one visible, 20 <= 13
                // + 7 holds and the next page is requested; at position 12 nothing is requested.
                // This check runs only when the scroll state changes.
                totalItemCount = mLayoutManager!!.itemCount
                lastVisibleItempagecount = mLayoutManager!!.findLastVisibleItemPosition()
                if (!loading && totalItemCount <= lastVisibleItempagecount + 7 && isLoadMore) {
                    // On the last page, paging is switched off instead of sending a request; in
                    // both branches loading is then set true.
                    if (current_page >= total_page) {
                        isLoadMore = false
                    } else {
                        current_page++
                        notificationList()
                    }
                    loading = true
                }
            }

        })

    }

    /**
     * With a network, this posts the event, user, page number and language to the listing endpoint
     * as request type 0, with this fragment as the callback. Without one, it reads the listing
     * cached under the event, the user and the fragment's tag, and that cache only ever holds page
     * 1.
     */
    private fun notificationList() {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.getnotificationListing,
                Param.getNotificationListingNew(
                    sessionManager!!.eventId,
                    sessionManager!!.userId,
                    current_page.toString(),
                    sessionManager!!.langId
                ),
                0,
                false,
                this
            )
        } else {
            val cursor =
                sqLiteDatabaseHandler!!.getAttendeeListingData(
                    sessionManager!!.eventId, sessionManager!!.userId,
                    tag
                )
            cursor.count
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    try {
                        val entries: JSONArray =
                            JSONArray(cursor.getString(cursor.getColumnIndex("ListingData")))
                        entries.toString()
                        loadData(entries)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // With no cached row and no network, the localized empty message is shown in place
                // of the list.
                binding.rvViewNotification.visibility = View.GONE
                binding.noData.visibility = View.VISIBLE
                binding.imageView2.visibility = View.GONE
                binding.noData.setText(defaultLang!!.getNotificationsNoNotificationsFound())
            }
            cursor.close()
        }
    }

    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {
        if (volleyResponse.type == 0) {
            try {
                val jResponse =   JSONObject(volleyResponse.output)
                // Only a response whose success field reads true, in any letter case, updates the
                // page count and the list.
                if (jResponse.getString("success").equals("true", ignoreCase = true)) {
                    total_page = jResponse.getInt("total_pages")
                    val jArrayData = jResponse.getJSONArray("data")
                    // Only page 1 is cached, and it replaces any earlier copy for this event, user
                    // and tag, so offline mode shows the most recently fetched first page.
                    if (current_page == 1) {
                        if (sqLiteDatabaseHandler!!.isAttendeeListExist(
                                sessionManager!!.eventId, sessionManager!!.userId,
                                tag
                            )
                        ) {
                            sqLiteDatabaseHandler!!.deleteListingData(
                                sessionManager!!.eventId, tag,
                                sessionManager!!.userId
                            )
                            sqLiteDatabaseHandler!!.insertAttendeeListing(
                                sessionManager!!.eventId,
                                sessionManager!!.userId,
                                jArrayData.toString(), tag
                            )
                        } else {
                            sqLiteDatabaseHandler!!.insertAttendeeListing(
                                sessionManager!!.eventId,
                                sessionManager!!.userId,
                                jArrayData.toString(), tag
                            )
                        }
                    }
                    // loading is cleared before loadData so that the scroll listener can ask for
                    // the next page once the new items are in.
                    loading = false
                    loadData(jArrayData)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Stepping the page back after a parse error lets the next scroll request the same
                // page again instead of skipping it.
                if (current_page > 1) {
                    current_page--
                }
                loading = false
            }
        }
    }
    /**
     * Appends each object in the array to the adapter's list in order. It then shows either the
     * list or the empty message, based on the list's total size rather than on how many items this
     * page added.
     */
    private fun loadData(jArrayData: JSONArray) {

        try {
            for (i in 0 until jArrayData.length()) {
                // getString throws when a key is missing, which ends the loop and skips the view
                // update below while keeping the items already appended.
                val jobjData = jArrayData.getJSONObject(i)
                notificationListingDatas!!.add(
                    NotificationListingDataNew(
                        jobjData.getString("title"),
                        jobjData.getString("message"),
                        jobjData.getString("datetime"),
                        jobjData.getString("module_id"),
                        jobjData.getString("sub_id"),
                        jobjData.getString("exhi_page_id"),
                        jobjData.getString("custom_module_id"), jobjData.getString("is_custom_module")
                    )
                )
            }
            // The list is empty here only when no page has added any item; a later empty page
            // leaves the earlier items on screen.
            if (notificationListingDatas!!.size == 0) {
                binding.rvViewNotification.visibility = View.GONE
                binding.noData.visibility = View.VISIBLE
                binding.imageView2.visibility = View.GONE
                binding.noData.setText(defaultLang!!.getNotificationsNoNotificationsFound())
            } else {
                binding.imageView2.visibility = View.GONE
                binding.rvViewNotification.visibility = View.VISIBLE
                binding.noData.visibility = View.GONE
                listingAdapter!!.notifyDataSetChanged()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
