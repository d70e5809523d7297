/*
 * Shows the signed-in attendee's groups in a paged RecyclerView, fetching each page with
 * VolleyRequest and handling every reply in getVolleyRequestResponse, which branches on the
 * request's type number. onViewCreated calls initView, which calls setRecyclerView, which calls
 * paginationMethod, and then getGroupListingData requests the first page. A type 0 reply goes
 * through loadGroupListData to setListview, which hands the rows to the adapter. Scrolling near
 * the end raises a page counter and fetches the next page, and restorePageLoad lowers the counter
 * again when that fetch fails. A row menu lets the user edit, delete or leave a group. Two
 * broadcasts received while the fragment is resumed reset paging and reload from page one.
 */
package com.vellaZa.Fragment.AttandeeFragments

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.vellaZa.Activity.AppUiHelper
import com.vellaZa.Adapter.Attendee.GroupListAdapter
import com.vellaZa.Bean.AdvertiesMentbottomView
import com.vellaZa.Bean.AdvertiesmentTopView
import com.vellaZa.Bean.Attendee.GroupList
import com.vellaZa.Bean.DefaultLanguage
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
import com.vellaZa.databinding.FragmentGroupListingBinding

import java.io.Serializable

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * Acts as its own VolleyInterface. Each request below passes this fragment, so its reply returns
 * to getVolleyRequestResponse. There, the integer given as the request type picks the branch: 0
 * for a page of groups, 1 for a delete or exit, 6 for the advert reply, and 7 for a full reload
 * triggered by a broadcast.
 */
class GroupListingFragment : Fragment(), VolleyInterface {
    companion object {
        /**
         * Holds the last fragment created by getInstance or shown on screen. onViewCreated
         * overwrites it with this, so getInstance can return a different fragment from the one it
         * created earlier.
         */
        var groupListingFragment: GroupListingFragment? = null

        /**
         * Returns the stored fragment, creating and storing a new one only when none is stored
         * yet. The let branch just yields the existing value and changes nothing.
         */
        @JvmStatic
        fun getInstance(): GroupListingFragment? {
            groupListingFragment?.let {
                it
            } ?: run {
                groupListingFragment = GroupListingFragment()
            }
            return groupListingFragment
        }
    }

    lateinit var binding: FragmentGroupListingBinding
    lateinit var sessionManager: SessionManager
    var topAdverViewArrayList: ArrayList<AdvertiesmentTopView>? = null
    var bottomAdverViewArrayList: ArrayList<AdvertiesMentbottomView>? = null
    lateinit var defaultLang: DefaultLanguage.DefaultLang
    var topbackcolor: String = ""
    var toptextcolor: String = ""
    var progressDialog: ProgressDialog? = null
    var databaseHandler: SQLiteDatabaseHandler? = null
    var layoutManager: LinearLayoutManager? = null
    var groupListAdapter: GroupListAdapter? = null
    /**
     * Rows backing the adapter: GroupListData entries plus one trailing null while further pages
     * remain. The element type is nullable only so the list can hold that placeholder.
     */
    var groupListArrayList: ArrayList<Any?>? = null
    var totalitemcount = 0
    var lastVisibleItempagecount = 0
    /**
     * "0" selects the normal paging counters, page_count and total_pages. Any other value makes
     * page handling and restorePageLoad use the search_ counterparts instead.
     */
    var tag_search = "0"
    var total_pages = 0
    var search_total_pages = 0
    /**
     * 1-based number of the last page requested. The scroll listener raises it before a request,
     * and restorePageLoad lowers it again if that request fails.
     */
    var page_count = 1
    var search_page_count = 1
    /**
     * True while a page request is in flight, which stops the scroll listener from starting
     * another. loadGroupListData or restorePageLoad clears it.
     */
    var loading = false
    /**
     * Set to false once the last page is reached, which stops further paging until a broadcast
     * receiver sets it back to true.
     */
    var isLoadMore = true
    /**
     * Adapter index of the row whose menu was opened last. A successful type 1 reply removes the
     * row at this index.
     */
    var position = 0
    var moreDialog: BottomSheetDialog? = null
    var IsFromPrivateMsg = false
    var groupList: GroupList? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_group_listing, container, false)
    }

    /**
     * Kept so paginationMethod can remove the previous listener before adding a new one, so that
     * two listeners never both trigger page loads.
     */
    var onScrollListener: RecyclerView.OnScrollListener? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens here rather than in onCreateView. binding is lateinit, so no code may
        // use it before this line runs.
        binding = FragmentGroupListingBinding.bind(view)
        // Replaces the stored companion instance with the fragment actually being displayed.
        groupListingFragment = this
        sessionManager = SessionManager(activity)
        defaultLang = sessionManager.multiLangString
        databaseHandler = SQLiteDatabaseHandler(activity)
        topbackcolor = sessionManager.topBackColor
        toptextcolor = sessionManager.topTextColor

        topAdverViewArrayList = ArrayList()
        bottomAdverViewArrayList = ArrayList()

        // initView must run before the first request. It creates groupListArrayList and the
        // adapter, and the type 0 reply uses both with !!.
        initView()
        getGroupListingData()
    }

    private fun initView() {
        groupListArrayList = ArrayList()
        sessionManager = SessionManager(activity)
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // stored session colours must be valid colour strings.
        val drawable = AppUiHelper.createShapeDrawable(GradientDrawable.OVAL)
        drawable.setColor(Color.parseColor(sessionManager.topBackColor))
        binding.fab.background = drawable
        binding.fab.setColorFilter(Color.parseColor(sessionManager.topTextColor))
        SessionManager.strModuleId = "0"
        SessionManager.strMenuId = "2"

        binding.fab.setOnClickListener {
            // The fab marks the group tab for redirection and pushes the current screen id onto
            // GlobalData.Fragment_Stack. It then sets CURRENT_FRAG to 125 before asking
            // MainActivity to load a fragment.
            sessionManager.setRedirectGroupTab("1")
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
            GlobalData.CURRENT_FRAG = 125
            (activity as MainActivity).loadFragment()
        }
        // Logged-in users see the fab and a shimmer placeholder until the first page arrives;
        // everyone else sees only the no-data text. The list request is still sent in both cases.
        if (sessionManager.isLogin) {
            binding.linearMainfab.visibility = View.VISIBLE
            binding.txtNoDataFoud.visibility = View.GONE
            binding.shimmerViewContainer.visibility = View.VISIBLE
            binding.shimmerViewContainer.startShimmerAnimation()
        } else {
            binding.linearMainfab.visibility = View.GONE
            binding.txtNoDataFoud.visibility = View.VISIBLE
        }
        setRecyclerView()
    }

    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {
        when (volleyResponse.type) {
            // Handles a page reply. A successful reply for the first page clears the old rows
            // first, while later pages are appended. A failure flag or unparsable JSON rolls the
            // page counter back through restorePageLoad.
            0 -> try {
                val response = JSONObject(volleyResponse.output)
                if (response.optString("success") == "true") {
                    // The counter checked depends on tag_search. With tag_search "0" and
                    // page_count 1 the list is cleared; with page_count 3 the existing rows stay
                    // and the new page is appended.
                    if ((if (tag_search == "0") page_count else search_page_count) == 1) {
                        groupListArrayList!!.clear()
                    }
                    loadGroupListData(response)
                } else {
                    restorePageLoad()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                restorePageLoad()
            }

            // Handles a delete or exit reply. On success, the row saved in position by moreDialog
            // is removed and the whole adapter is redrawn. On failure the list is left untouched.
            1 -> try {
                val response = JSONObject(volleyResponse.output)
                if (response.optString("success") == "true") {
                    Toast.makeText(activity, response.optString("message"), Toast.LENGTH_SHORT)
                        .show()
                    groupListArrayList!!.removeAt(position)
                    groupListAdapter!!.notifyDataSetChanged()
                    // After the removal, the no-data text shows only when no rows remain.
                    if (groupListArrayList!!.size == 0) {
                        binding.txtNoDataFoud.visibility = View.VISIBLE
                    } else {
                        binding.txtNoDataFoud.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Handles the advert reply. Once the body parses, a page-click record is sent. The raw
            // JSON is then stored for the current event id and menu id, replacing any stored copy
            // by deleting it and inserting again.
            6 -> try {
                val response = JSONObject(volleyResponse.output)
                pagewiseClick()
                if (response.getString("success") == "true") {
                }

                if (databaseHandler!!.isAdvertiesMentExist(
                        sessionManager.eventId,
                        sessionManager.menuid
                    )
                ) {
                    databaseHandler!!.deleteAdvertiesMentData(
                        sessionManager.eventId,
                        sessionManager.menuid
                    )
                    databaseHandler!!.insertAdvertiesmentData(
                        sessionManager.eventId,
                        sessionManager.menuid, response.toString()
                    )
                } else {
                    databaseHandler!!.insertAdvertiesmentData(
                        sessionManager.eventId,
                        sessionManager.menuid, response.toString()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Handles the broadcast reload. A successful reply clears every row, whatever page was
            // showing, before loading the returned page.
            7 -> try {
                val response = JSONObject(volleyResponse.output)
                if (response.optString("success") == "true") {
                    groupListArrayList!!.clear()
                    loadGroupListData(response)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Posts a page-click record for the current event, user and menu, with the literal "OT" and
     * three empty strings. It is sent as request type 10, and only when the network is available.
     */
    private fun pagewiseClick() {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.pageUserClick,
                Param.pagewiseClick(
                    sessionManager.eventId, sessionManager.userId, "", "", "", "OT",
                    sessionManager.menuid
                ),
                10, false, this
            )
        }
    }

    /**
     * Parses the reply with Gson into groupList, takes its arrayList as the new page and records
     * total_pages. If the JSON lacks total_pages, getInt throws and the catch skips everything
     * after it, including clearing loading.
     */
    private fun loadGroupListData(jsonObject: JSONObject) {
        binding.shimmerViewContainer.stopShimmerAnimation()
        binding.shimmerViewContainer.visibility = View.GONE
        val items = ArrayList<GroupList.GroupListData?>()
        try {
            val gson = Gson()
            groupList = gson.fromJson(jsonObject.toString(), GroupList::class.java)
            items.addAll(groupList!!.arrayList)

            total_pages = jsonObject.getInt("total_pages")

            // a trailing null stands for the next page still to load
            if (tag_search == "0") {
                // Worked example with total_pages 3 and 10 groups per page. Page 1 gives 10 rows
                // plus a null, so 11. Page 2 drops that null and adds 10 plus a null, so 21. Page
                // 3 drops the null and adds 10 without one, so 30.
                if (page_count != 1 && groupListArrayList!!.size != 0) {
                    groupListArrayList!!.removeAt(groupListArrayList!!.size - 1)
                }
                // No placeholder is added when the page is empty or is already the last one, so
                // the final list ends with real rows.
                if (total_pages > 1 && page_count != total_pages && items.size != 0) items.add(
                    null
                )
            } else {
                if (search_page_count != 1 && groupListArrayList!!.size != 0) {
                    groupListArrayList!!.removeAt(groupListArrayList!!.size - 1)
                }
                if (search_total_pages > 1 && search_page_count != search_total_pages && items.size != 0) items.add(
                    null
                )
            }

            if (items.size != 0) {
                groupListArrayList!!.addAll(items)
            }

            // Visibility follows the whole accumulated list, not just the page that just arrived.
            if (groupListArrayList!!.size > 0) {
                binding.rvGrouplist.visibility = View.VISIBLE
                binding.txtNoDataFoud.visibility = View.GONE
            } else {
                binding.rvGrouplist.visibility = View.GONE
                binding.txtNoDataFoud.visibility = View.VISIBLE
            }
            // The adapter receives the list in setListview.onPostExecute, which AsyncTask runs on
            // the main thread. loading is cleared right after the task is queued.
            setListview().execute()
            loading = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches a page in search mode. It sends the same request as getListGroup but with
     * search_page_count, and without network it rolls that counter back at once.
     */
    private fun getListGroupLoad() {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.getGroupListingData,
                Param.attendegroupListing(
                    sessionManager.eventId,
                    sessionManager.userId,
                    sessionManager.token,
                    sessionManager.eventType,
                    search_page_count
                ),
                0,
                false,
                this
            )
        } else {
            restorePageLoad()
        }
    }

    /**
     * Fetches page page_count after the scroll listener has raised it. Without network,
     * restorePageLoad undoes the increment so a later scroll can retry.
     */
    private fun getListGroup() {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.getGroupListingData,
                Param.attendegroupListing(
                    sessionManager.eventId,
                    sessionManager.userId,
                    sessionManager.token,
                    sessionManager.eventType,
                    page_count
                ),
                0,
                false,
                this
            )
        } else {
            restorePageLoad()
        }
    }

    /**
     * Undoes a scroll-triggered increment, but only while a page load is pending. Example: a
     * failed page 2 request turns page_count 2 with loading true into page_count 1 with loading
     * false. When loading is false, as on the first request, nothing changes.
     */
    private fun restorePageLoad() {
        if (loading) {
            if (tag_search == "0") page_count-- else search_page_count--
            loading = false
        }
    }


    /**
     * The background step is empty; the task's only effect is calling updateList on the main
     * thread.
     */
    inner class setListview : AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg voids: Void): Void? {

            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            groupListAdapter!!.updateList(groupListArrayList!!)
        }
    }

    /**
     * The listener fires within five rows of the end. With itemCount 20, it fires once
     * findLastVisibleItemPosition reaches 15, because 20 <= 15 + 5.
     */
    private fun paginationMethod() {
        if (onScrollListener != null) {
            binding.rvGrouplist.removeOnScrollListener(onScrollListener!!)
        }
        onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalitemcount = layoutManager!!.itemCount
                lastVisibleItempagecount = layoutManager!!.findLastVisibleItemPosition()
                if (!loading && totalitemcount <= lastVisibleItempagecount + 5 && isLoadMore) {
                    loading = true
                    // On the last page, isLoadMore becomes false while loading stays true, so
                    // paging stays stopped until a broadcast resets both.
                    if (tag_search == "0") {
                        if (total_pages > page_count) {
                            page_count++
                            getListGroup()
                        } else {
                            isLoadMore = false
                        }
                    } else {
                        if (search_total_pages > search_page_count) {
                            search_page_count++
                            getListGroupLoad()
                        } else {
                            isLoadMore = false
                        }
                    }
                }
            }
        }
        binding.rvGrouplist.addOnScrollListener(onScrollListener!!)
    }

    /**
     * Builds the row menu for one group and saves posi for the type 1 reply. Admins (is_admin "1")
     * see edit, delete and exit; everyone else sees only exit. The !! on each findViewById throws
     * if dialog_more_layout lacks any of the four ids.
     */
    fun moreDialog(posi: Int, groupListData: GroupList.GroupListData) {
        position = posi
        moreDialog = BottomSheetDialog(activity!!)
        moreDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        moreDialog!!.setContentView(R.layout.dialog_more_layout)
        val txtExit = moreDialog!!.findViewById<TextView>(R.id.txt_exit)!!
        val txtEdit = moreDialog!!.findViewById<TextView>(R.id.txt_edit)!!
        val txtDelete = moreDialog!!.findViewById<TextView>(R.id.txt_delete)!!
        val txtCancel = moreDialog!!.findViewById<TextView>(R.id.txt_cancel)!!

        txtExit.text = defaultLang.get_2exit_Attendee_Group_List()
        txtEdit.text = defaultLang.get_2edit_Attendee_Group_List()
        txtDelete.text = defaultLang.get_2delete_Attendee_Group_List()
        txtCancel.text = defaultLang.get_2cancel_Attendee_Group_List()

        if (groupListData.is_admin == "1") {
            txtEdit.visibility = View.VISIBLE
            txtDelete.visibility = View.VISIBLE
            txtExit.visibility = View.VISIBLE
        } else {
            txtEdit.visibility = View.GONE
            txtDelete.visibility = View.GONE
            txtExit.visibility = View.VISIBLE
        }

        txtCancel.setOnClickListener {
            moreDialog!!.dismiss()
        }

        // Edit opens screen 125 with the group's fields in a bundle and isFromEdit set to true.
        // attendee_ids is stored only if it is Serializable; otherwise as? yields null and null is
        // stored.
        txtEdit.setOnClickListener {
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
            val bundle = Bundle()
            bundle.putSerializable("group", groupListData)
            bundle.putString("groupName", groupListData.name)
            bundle.putString("description", groupListData.description)
            bundle.putString("groupId", groupListData.id)
            bundle.putString("groupImage", groupListData.image)
            bundle.putSerializable(
                "AttendeeIds",
                groupListData.attendee_ids as? Serializable
            )
            bundle.putBoolean("isFromEdit", true)
            GlobalData.CURRENT_FRAG = 125
            (activity as MainActivity).loadFragment(bundle)
            moreDialog!!.dismiss()
        }

        // Delete asks for confirmation in a dialog that cannot be cancelled by tapping outside. On
        // Yes, it calls deleteGroup with "0" as the admin flag.
        txtDelete.setOnClickListener {
            moreDialog!!.dismiss()
            MaterialDialog.Builder(activity!!)
                .title(resources.getString(R.string.delete_group))
                .items(resources.getString(R.string.delete_message)).positiveColor(
                    resources.getColor(
                        R.color.colorAccent
                    )
                ).positiveText("Yes").negativeText("No")
                .onPositive { dialog: MaterialDialog?, which: DialogAction? ->
                    deleteGroup(
                        groupListData.id,
                        "0"
                    )
                }
                .onNegative { dialog: MaterialDialog, which: DialogAction? ->
                    dialog.dismiss()
                }
                .cancelable(false)
                .build().show()
        }

        // Leaving a group also asks for confirmation first. It passes "1" or "0" to exitGroup
        // depending on whether the user is an admin of this group.
        txtExit.setOnClickListener {
            moreDialog!!.dismiss()
            MaterialDialog.Builder(activity!!)
                .title(resources.getString(R.string.leave_group))
                .items(resources.getString(R.string.leave_message)).positiveColor(
                    resources.getColor(
                        R.color.colorAccent
                    )
                ).positiveText("Yes").negativeText("No")
                .onPositive { dialog: MaterialDialog?, which: DialogAction? ->
                    if (groupListData.is_admin == "1") {
                        exitGroup(groupListData.id, "1")
                    } else {
                        exitGroup(groupListData.id, "0")
                    }
                }
                .onNegative { dialog: MaterialDialog, which: DialogAction? ->
                    dialog.dismiss()
                }
                .cancelable(false)
                .build().show()
        }
        moreDialog!!.show()
    }

    /**
     * Sends the user id twice to Param.exitAttendeGroup, and the reply comes back as type 1.
     * Nothing is sent without network.
     */
    fun exitGroup(groupId: String?, isAdmin: String?) {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.deleteAttendeeGroup,
                Param.exitAttendeGroup(
                    sessionManager.eventId, sessionManager.userId, sessionManager.token,
                    sessionManager.eventType, groupId, isAdmin, sessionManager.userId
                ),
                1,
                true,
                this
            )
        }
    }

    /**
     * Uses the same endpoint as exitGroup, but builds its parameters with Param.deleteAttedeGroup
     * and without the second user id.
     */
    fun deleteGroup(groupId: String?, isAdmin: String?) {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.deleteAttendeeGroup,
                Param.deleteAttedeGroup(
                    sessionManager.eventId, sessionManager.userId, sessionManager.token,
                    sessionManager.eventType, groupId, isAdmin
                ),
                1,
                true,
                this
            )
        }
    }

    /**
     * Creates the layout manager that the scroll listener reads, then attaches pagination. It must
     * run after groupListArrayList exists, because the adapter is built from it with !!.
     */
    private fun setRecyclerView() {
        layoutManager = LinearLayoutManager(activity)
        binding.rvGrouplist.layoutManager = layoutManager
        binding.rvGrouplist.itemAnimator = DefaultItemAnimator()
        groupListAdapter = GroupListAdapter(
            groupListArrayList!!,
            activity!!,
            this@GroupListingFragment,
            IsFromPrivateMsg
        )
        binding.rvGrouplist.adapter = groupListAdapter
        paginationMethod()
    }


    /**
     * Requests page page_count as type 0. Unlike getListGroup, it leaves the page counter alone
     * when there is no network.
     */
    fun getGroupListingData() {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.getGroupListingData,
                Param.attendegroupListing(
                    sessionManager.eventId,
                    sessionManager.userId,
                    sessionManager.token,
                    sessionManager.eventType,
                    page_count
                ),
                0,
                false,
                this
            )
        }
    }

    /**
     * Sends the same request as getGroupListingData, but as type 7, whose reply clears all rows
     * before loading.
     */
    fun getGroupListingDataBroadcast() {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.getGroupListingData,
                Param.attendegroupListing(
                    sessionManager.eventId,
                    sessionManager.userId,
                    sessionManager.token,
                    sessionManager.eventType,
                    page_count
                ),
                7,
                false,
                this
            )
        }
    }

    /**
     * Both receivers are registered on every resume and removed on every pause. Keeping these
     * calls paired matters, because unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered. RECEIVER_EXPORTED also lets broadcasts from other apps
     * reach them.
     */
    @SuppressLint("NewApi")
    override fun onResume() {
        activity!!.registerReceiver(
            updateMessagePrivate,
            IntentFilter("com.AITL21.updateMsgNotificaitonListing"),
            Context.RECEIVER_EXPORTED
        )

        activity!!.registerReceiver(
            broadcastforPrivateRefresh,
            IntentFilter("com.AITL21.updateMessagePrivateListing"),
            Context.RECEIVER_EXPORTED
        )
        super.onResume()
    }

    override fun onPause() {
        activity!!.unregisterReceiver(updateMessagePrivate)
        activity!!.unregisterReceiver(broadcastforPrivateRefresh)
        super.onPause()
    }

    /**
     * Reloads when the notification-listing broadcast arrives while the fragment is resumed.
     * Resetting isLoadMore and loading lets the scroll listener page again even after it reached
     * the last page.
     */
    private val updateMessagePrivate: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The list is emptied before reloading, and the reload starts again from the first
            // page.
            page_count = 1
            isLoadMore = true
            loading = false
            groupListArrayList!!.clear()
            getGroupListingData()
        }
    }

    /**
     * Handles the private-listing broadcast by resetting paging state and reloading from page 1,
     * the same way as updateMessagePrivate.
     */
    private val broadcastforPrivateRefresh: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val groupId = intent.getStringExtra("groupid")
            if (groupId == groupId) {
                page_count = 1
                isLoadMore = true
                loading = false
                groupListArrayList!!.clear()
                getGroupListingData()
            }
        }
    }


}
