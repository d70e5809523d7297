/*
 * Shows one of three pickable lists, chosen by the "type" argument: attendees fetched page by page
 * from the server, attendee groups passed in and filtered locally, or modules shown read-only.
 * Attendee requests go out through VolleyRequest with a numeric code (0 first page, 1 next page, 4
 * first keyword page, 5 next keyword page). Each reply comes back through
 * getVolleyRequestResponse, which parses it and hands the rows to loadAttendeeData. A scroll
 * listener asks for more pages using the page counters, the total page counts, loading and
 * isLoadMore, and tag_search tells it whether the plain list or the keyword list is being paged.
 * The update button stores the adapter's current selection as JSON in SessionManager and leaves
 * the screen.
 */
package com.vellaZa.Fragment.Notifications

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellaZa.Adapter.AttandeeGroupAdapter
import com.vellaZa.Adapter.Attendee.SelectAttendeeAdapter
import com.vellaZa.Adapter.CustomSpinnerAdapter
import com.vellaZa.Bean.Attendee.Attendance
import com.vellaZa.Bean.AttendeeGroup
import com.vellaZa.Bean.CustomSpinnerModel
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SessionManager
import com.vellaZa.Util.ToastC
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequest.Method
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.FragmentSelectAttendeeBinding
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Implements VolleyInterface so every VolleyRequest built with `this` reports back through
 * getVolleyRequestResponse, which tells the replies apart by their request code.
 */
class SelectAttendeeFragment : Fragment(), VolleyInterface {
    lateinit var binding: FragmentSelectAttendeeBinding
    var sessionManager: SessionManager? = null
    /**
     * The list the group adapter displays; filter and clearGroupList rewrite it in place, so the
     * adapter must keep holding this same instance.
     */
    var attendeeGroupList: ArrayList<AttendeeGroup>? = null
    var selectedAttendeeGroupList: ArrayList<AttendeeGroup>? = null
    /**
     * Full copy of the groups received in the arguments; filter and clearGroupList read from it
     * and never change it.
     */
    var attendeeGroupArrayList_temp: ArrayList<AttendeeGroup>? = null
    /**
     * Rows given to SelectAttendeeAdapter; a fresh load starts it with a "Select All" entry, and
     * while more pages remain its last element is a null placeholder.
     */
    var attendanceArrayList: ArrayList<Attendance>? = null
    var selectedAttendanceArrayList: ArrayList<Attendance>? = null
    var moduleArrayList: ArrayList<CustomSpinnerModel>? = null
    var bundle: Bundle? = null
    var type: String? = ""
    var attandeeGroupAdapter: AttandeeGroupAdapter? = null
    var selectAttendeeAdapter: SelectAttendeeAdapter? = null
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Page totals come from list_total_pages in the server reply: search_total_pages for keyword
     * results, total_pages for the plain list.
     */
    var search_total_pages = 0
    var total_pages = 0
    /**
     * Sent with every attendee request; an empty keyword asks for the unfiltered list.
     */
    var keyword = ""
    var search_page_count = 1
    var filterString = ""
    var isFilterOpen = false
    /**
     * Scratch fields overwritten for each row parsed in loadAttendeeData; they keep the values of
     * the last row read.
     */
    var id: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var company_name: String? = null
    var title: String? = null
    var email: String? = null
    var logo: String? = null
    var full_name: String? = null

    /* Pagination Code */
    var loading = false
    /**
     * Adapter position of the last visible row, refreshed on every scroll event.
     */
    var lastVisibleItempagecount = 0
    var totalitemcount = 0
    /**
     * Nothing in this class adds to this array, so every request sends its string form "[]".
     */
    var jsonArray = JSONArray()
    var page_count = 1
    /**
     * Once cleared, scrolling asks for no more pages until a new search or resetValue sets it true
     * again.
     */
    var isLoadMore = true
    /**
     * "0" while the plain list is being paged and "1" while keyword results are; replies with
     * codes 0 and 4 set it.
     */
    var tag_search = "0"

    /**
     * Gson needs the TypeToken to keep the element type of the generic list; without it the rows
     * would come back as untyped maps instead of AttendeeGroup objects.
     */
    private fun getSelectedAttendeeGroupAll(json: String): ArrayList<AttendeeGroup> {
        val gson = Gson()
        return gson.fromJson(json, object : TypeToken<ArrayList<AttendeeGroup>?>() {}.type)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is only inflated here; binding is attached to it in onViewCreated.
        return inflater.inflate(R.layout.fragment_select_attendee, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every listener and method below uses binding, so none of them may run before this line.
        binding = FragmentSelectAttendeeBinding.bind(view)

        requireActivity().title = ""
        (activity as MainActivity).setDrawerState(false)
        GlobalData.hideSoftKeyboard(activity)
        sessionManager = SessionManager(activity)
        attendanceArrayList = ArrayList()
        selectedAttendanceArrayList = ArrayList()
        attendeeGroupList = ArrayList()
        selectedAttendeeGroupList = ArrayList()
        moduleArrayList = ArrayList()
        attendeeGroupArrayList_temp = ArrayList()
        linearLayoutManager = LinearLayoutManager(activity)
        binding.rvAttendee.layoutManager = linearLayoutManager

        (activity as MainActivity).hideSearchViewUnderline(binding.edtSearch)

        // The button background must be a GradientDrawable for this cast to work, and
        // Color.parseColor throws IllegalArgumentException if the stored colour string is not a
        // valid colour.
        val drawable = binding.btnUpdate.background as GradientDrawable
        drawable.setColor(Color.parseColor(sessionManager!!.topBackColor))
        binding.btnUpdate.setTextColor(Color.parseColor(sessionManager!!.topTextColor))

        bundle = arguments
        if (bundle != null) {
            // Any value other than the three handled below, or no arguments at all, leaves the
            // list without an adapter.
            type = bundle!!.getString("type")
            if (type == "AttendeeList") {
                binding.btnUpdate.visibility = View.VISIBLE
                binding.edtSearch.visibility = View.VISIBLE
                // The caller may pass no preselected attendees; an empty list replaces null so the
                // adapter always gets a list to mark selections in.
                selectedAttendanceArrayList =
                    bundle!!.getSerializable("selected_attendee_list") as ArrayList<Attendance>?

                if (selectedAttendanceArrayList == null) {
                    selectedAttendanceArrayList = ArrayList()
                }
                // The adapter gets the current attendanceArrayList, but replies 0 and 4 replace
                // that field with a new list, so loadAttendeeData pushes later contents through
                // updateList.
                selectAttendeeAdapter = SelectAttendeeAdapter(
                    requireActivity(),
                    attendanceArrayList!!,
                    selectedAttendanceArrayList
                )
                binding.rvAttendee.adapter = selectAttendeeAdapter
                // Requests the first page and then attaches the scroll listener that asks for the
                // pages after it.
                attendeee()
                paginationMethod()
                // Submit and text change both restart the keyword search at its first page: the
                // counters are reset and isLoadMore is set true so paging can start again.
                binding.edtSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(s: String): Boolean {
                        if (GlobalData.isNetworkAvailable(activity)) {
                            if (s.isNotEmpty()) {
                                page_count = 1
                                isLoadMore = true
                                search_page_count = 1
                                keyword = s
                                attendeeeByKeyword()
                                sessionManager!!.keyboradHidden(binding.edtSearch)
                            } else {
                                // An empty query clears the keyword and every counter, then
                                // reloads page 1 of the unfiltered list.
                                resetValue()
                                clearSearchList()
                                sessionManager!!.keyboradHidden(binding.edtSearch)
                            }
                        }
                        // Returning false leaves the event unconsumed, so SearchView still runs
                        // its own default handling.
                        return false
                    }

                    override fun onQueryTextChange(s: String): Boolean {
                        if (GlobalData.isNetworkAvailable(activity)) {
                            if (s.isNotEmpty()) {
                                page_count = 1
                                isLoadMore = true
                                search_page_count = 1
                                keyword = s
                                attendeeeByKeyword()
                            } else {
                                resetValue()
                                clearSearchList()
                                sessionManager!!.keyboradHidden(binding.edtSearch)
                            }
                        }
                        // Emptying the field hides the keyboard even when offline, because this
                        // check is outside the network test.
                        if (s.isEmpty()) {
                            GlobalData.hideSoftKeyboard(activity)
                        }
                        return false
                    }
                })
            } else {
                if (type == "AttendeeGroup") {
                    binding.btnUpdate.visibility = View.VISIBLE
                    binding.edtSearch.visibility = View.VISIBLE
                    // Groups come complete from the arguments; no network call is made in this
                    // mode.
                    attendeeGroupList =
                        bundle!!.getSerializable("attendee_group_list") as ArrayList<AttendeeGroup>?
                    attendeeGroupList?.let { attendeeGroupArrayList_temp!!.addAll(it) }

                    selectedAttendeeGroupList =
                        bundle!!.getSerializable("selected_attendee_group_list") as ArrayList<AttendeeGroup>?

                    if (selectedAttendeeGroupList == null) {
                        selectedAttendeeGroupList = ArrayList()
                    }
                    attandeeGroupAdapter = AttandeeGroupAdapter(
                        activity,
                        attendeeGroupList,
                        selectedAttendeeGroupList
                    )

                    binding.rvAttendee.adapter = attandeeGroupAdapter
                    binding.edtSearch.setOnQueryTextListener(object :
                        SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(s: String): Boolean {
                            if (GlobalData.isNetworkAvailable(activity)) {
                                if (s.isNotEmpty()) {
                                    filter(s)
                                    sessionManager!!.keyboradHidden(binding.edtSearch)
                                } else {
                                    clearGroupList()
                                    sessionManager!!.keyboradHidden(binding.edtSearch)
                                }
                            }
                            return false
                        }

                        // Text changes filter locally without checking the network, while submit
                        // checks it first.
                        override fun onQueryTextChange(s: String): Boolean {
                            if (s.isNotEmpty()) {
                                filter(s)
                            } else {
                                clearGroupList()
                                sessionManager!!.keyboradHidden(binding.edtSearch)
                            }
                            return false
                        }
                    })
                } else if (type == "Modules") {
                    binding.btnUpdate.visibility = View.GONE
                    binding.edtSearch.visibility = View.GONE
                    // Modules are display-only: with the button and search hidden, nothing from
                    // this mode is saved.
                    moduleArrayList =
                        bundle!!.getSerializable("module") as ArrayList<CustomSpinnerModel>?
                    val adapter =
                        CustomSpinnerAdapter(requireActivity(), moduleArrayList!!)
                    binding.rvAttendee.adapter = adapter
                }
            }
        }
        // Registered in every mode, but onUpdateClick acts only for "AttendeeList" and
        // "AttendeeGroup".
        binding.btnUpdate.setOnClickListener { clickedView -> onUpdateClick(clickedView) }
    }

    /**
     * Loads the first page with request code 0, whose reply rebuilds the list from scratch.
     * checkForUIDVersion only chooses between two endpoints that get the same parameters. Offline,
     * nothing happens and no message is shown.
     */
    private fun attendeee() {
        if (GlobalData.isNetworkAvailable(activity)) {
            if (GlobalData.checkForUIDVersion()) {
                VolleyRequest(
                    activity,
                    Method.POST,
                    MyUrls.getAttendeeListNewUid,
                    Param.getAttendeeListNew(
                        sessionManager!!.token, sessionManager!!.eventId,
                        sessionManager!!.eventType, sessionManager!!.userId,
                        keyword, page_count, filterString, sessionManager!!.attendeeMainCategoryData,
                        jsonArray.toString(), "0", ""
                    ), 0, true, this
                )
            } else {
                VolleyRequest(
                    activity,
                    Method.POST,
                    MyUrls.getAttendeeListNew,
                    Param.getAttendeeListNew(
                        sessionManager!!.token, sessionManager!!.eventId,
                        sessionManager!!.eventType, sessionManager!!.userId,
                        keyword, page_count, filterString, sessionManager!!.attendeeMainCategoryData,
                        jsonArray.toString(), "0", ""
                    ), 0, true, this
                )
            }
        }
    }

    /**
     * Loads keyword results with request code 4 and search_page_count, which its callers have
     * already reset to 1; the reply starts a new list and switches paging to search mode.
     */
    private fun attendeeeByKeyword() {
        if (GlobalData.isNetworkAvailable(activity)) {
            if (GlobalData.checkForUIDVersion()) {
                VolleyRequest(
                    activity,
                    Method.POST,
                    MyUrls.getAttendeeListNewUid,
                    Param.getAttendeeListNew(
                        sessionManager!!.token, sessionManager!!.eventId,
                        sessionManager!!.eventType, sessionManager!!.userId,
                        keyword, search_page_count, filterString,
                        sessionManager!!.attendeeMainCategoryData, jsonArray.toString(), "0", ""
                    ), 4, true, this
                )
            } else {
                VolleyRequest(
                    activity,
                    Method.POST,
                    MyUrls.getAttendeeListNew,
                    Param.getAttendeeListNew(
                        sessionManager!!.token, sessionManager!!.eventId,
                        sessionManager!!.eventType, sessionManager!!.userId,
                        keyword, search_page_count, filterString,
                        sessionManager!!.attendeeMainCategoryData, jsonArray.toString(), "0", ""
                    ), 4, true, this
                )
            }
        }
    }

    /**
     * Stores the chosen groups in SessionManager as a JSON string; a null list is written as the
     * text "null".
     */
    private fun saveAttendeeGroupList(attenDeeGroupList: ArrayList<AttendeeGroup>?) {
        val gson = Gson()
        val json = gson.toJson(attenDeeGroupList)
        sessionManager!!.setAttendeeGroupList(json)
    }

    /**
     * Same as the group save, but for the selected attendees and under SessionManager's
     * attendee-list entry.
     */
    private fun saveAttendeeList(attendanceArrayList: ArrayList<Attendance>?) {
        val gson = Gson()
        val json = gson.toJson(attendanceArrayList)
        sessionManager!!.setAttendeeList(json)
    }

    /**
     * Rebuilds the group list from the full copy taken when the screen opened, because filter
     * removes entries from attendeeGroupList itself.
     */
    fun clearGroupList() {
        binding.tvNoData.visibility = View.GONE
        binding.rvAttendee.visibility = View.VISIBLE

        attendeeGroupList!!.clear()
        for (value in attendeeGroupArrayList_temp!!) {
            attendeeGroupList!!.add(value)
        }
        attandeeGroupAdapter!!.notifyDataSetChanged()
    }

    /**
     * Filters in place, matching against the full copy taken when the screen opened, so removing
     * characters widens the list again.
     */
    fun filter(text: String) {
        // Matching uses a case-insensitive substring test in the default locale, and a group with
        // a null name never matches. Example: with "Speakers" and "Sponsors", "sp" keeps both and
        // "spe" keeps only "Speakers".
        val temp: MutableList<AttendeeGroup> = ArrayList()
        for (d in attendeeGroupArrayList_temp!!) {
            if (d?.name?.lowercase(Locale.getDefault())?.contains(
                    text.lowercase(
                        Locale.getDefault()
                    )
                ) == true
            ) {
                temp.add(d)
            }
        }

        // With no match, attendeeGroupList keeps its previous rows; they are only hidden behind
        // the no-data text.
        if (temp.size > 0) {
            binding.tvNoData.visibility = View.GONE
            binding.rvAttendee.visibility = View.VISIBLE
            attendeeGroupList!!.clear()
            for (value in temp) {
                attendeeGroupList!!.add(value)
            }
            attandeeGroupAdapter!!.notifyDataSetChanged()
        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.rvAttendee.visibility = View.GONE
        }
    }


    /**
     * Pagination Code
     */
    var onScrollListener: OnScrollListener? = null
    /**
     * Removes any earlier listener first, so calling this again cannot attach two listeners that
     * would each request the next page.
     */
    private fun paginationMethod() {
        if (onScrollListener != null) {
            binding.rvAttendee.removeOnScrollListener(onScrollListener!!)
        }
        onScrollListener = object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalitemcount = linearLayoutManager!!.itemCount
                lastVisibleItempagecount = linearLayoutManager!!.findLastVisibleItemPosition()
                // Triggers within five rows of the end. Example: 20 rows with row 15 the last
                // visible gives 20 <= 20, so the next page is requested; setting loading first
                // keeps further scroll events from asking for the same page again.
                if (!loading && totalitemcount <= lastVisibleItempagecount + 5) {
                    if (isLoadMore) {
                        loading = true
                        // tag_search decides which counter moves forward and which request goes
                        // out: the plain list uses code 1, the keyword search uses code 5.
                        if (tag_search.equals("0")) {
                            if (total_pages > page_count) {
                                page_count++
                                buttonList()
                            } else {
                                isLoadMore = false
                            }
                        } else {
                            if (search_total_pages > search_page_count) {
                                search_page_count++
                                buttonLoadGulfoodSearch()
                            } else {
                                isLoadMore = false
                            }
                        }
                    }
                }
            }
        }
        binding.rvAttendee.addOnScrollListener(onScrollListener!!)
    }

    /**
     * Empties the attendee rows, then requests the unfiltered list again with code 0, using the
     * page_count that resetValue has just set back to 1.
     */
    private fun clearSearchList() {
        if (GlobalData.isNetworkAvailable(activity)) {
            attendanceArrayList!!.clear()
            if (GlobalData.checkForUIDVersion()) {
                VolleyRequest(
                    activity, Method.POST,
                    MyUrls.getAttendeeListNewUid, Param.getAttendeeListNew(
                        sessionManager!!.token, sessionManager!!.eventId,
                        sessionManager!!.eventType, sessionManager!!.userId, keyword, page_count,
                        filterString, sessionManager!!.attendeeMainCategoryData,
                        jsonArray.toString(), "0", ""
                    ), 0, true, this
                )
            } else {
                VolleyRequest(
                    activity, Method.POST,
                    MyUrls.getAttendeeListNew, Param.getAttendeeListNew(
                        sessionManager!!.token, sessionManager!!.eventId,
                        sessionManager!!.eventType, sessionManager!!.userId, keyword, page_count,
                        filterString, sessionManager!!.attendeeMainCategoryData,
                        jsonArray.toString(), "0", ""
                    ), 0, true, this
                )
            }
        }
    }

    /**
     * Turns one page of server rows into Attendance objects and merges them into
     * attendanceArrayList. Every field is read with getString, so a row missing any key throws
     * JSONException, and the catch below then drops the whole page.
     */
    private fun loadAttendeeData(jsonArray: JSONArray) {
        val loadmoreAttendees = ArrayList<Attendance?>()
        try {
            for (i in 0 until jsonArray.length()) {
                val value = jsonArray.getJSONObject(i)
                id = value.getString("Id")
                first_name = value.getString("Firstname")
                last_name = value.getString("Lastname")
                company_name = value.getString("Company_name")
                title = value.getString("Title")
                email = value.getString("Email")
                logo = value.getString("Logo")
                // Example: Firstname "Ann" and Lastname "Lee" give the full name "Ann Lee".
                full_name = "$first_name $last_name"

                loadmoreAttendees.add(
                    Attendance(
                        id, first_name, last_name, company_name, title, email, logo,
                        "attendance", full_name, value.getString("is_favorites"), "1", ""
                    )
                )
            }
            // The previous page's trailing null placeholder is replaced; a new one is added while more pages remain
            if (tag_search == "0") {
                // Example with total_pages 3: page 1 adds a trailing null; page 2 removes it and
                // adds its rows plus a new null; page 3 removes the null and adds none. On page 1
                // nothing is removed, because the list then ends in real rows, not a placeholder.
                if (page_count != 1) {
                    if (attendanceArrayList!!.size != 0) {
                        attendanceArrayList!!.removeAt(attendanceArrayList!!.size - 1)
                    }
                }
                if (total_pages > 1 && page_count != total_pages && loadmoreAttendees.size != 0) {
                    loadmoreAttendees.add(null)
                }
            } else {
                if (search_page_count != 1) {
                    if (attendanceArrayList!!.size != 0) {
                        attendanceArrayList!!.removeAt(attendanceArrayList!!.size - 1)
                    }
                }
                if (search_total_pages > 1 && search_page_count != search_total_pages && loadmoreAttendees.size != 0) {
                    loadmoreAttendees.add(null)
                }
            }

            // The cast is unchecked, so the null placeholder in loadmoreAttendees passes into
            // attendanceArrayList at runtime.
            if (loadmoreAttendees.size != 0) {
                attendanceArrayList?.addAll(
                    (loadmoreAttendees as List<Attendance>?)!!
                )
            }
            // An empty result hides the list but does not show the no-data text.
            if (attendanceArrayList!!.size == 0) {
                binding.rvAttendee.visibility = View.GONE
            } else {
                binding.rvAttendee.visibility = View.VISIBLE
                // Gives the adapter the current list instance, which may be a new one created by
                // reply 0 or 4.
                selectAttendeeAdapter!!.updateList(attendanceArrayList!!)
            }
            // Cleared only after a page has been parsed and merged; the scroll listener waits on
            // this flag before requesting another page.
            loading = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests the page already advanced in page_count as code 1, which appends to the list.
     * Offline, a toast is shown and page_count and loading are restored.
     */
    private fun buttonList() {
        if (GlobalData.isNetworkAvailable(activity)) {
            if (GlobalData.checkForUIDVersion()) {
                VolleyRequest(
                    activity, Method.POST,
                    MyUrls.getAttendeeListNewUid, Param.getAttendeeListNew(
                        sessionManager!!.token, sessionManager!!.eventId,
                        sessionManager!!.eventType, sessionManager!!.userId, keyword, page_count,
                        filterString, sessionManager!!.attendeeMainCategoryData,
                        jsonArray.toString(), "0", ""
                    ), 1, false, this
                )
            } else {
                VolleyRequest(
                    activity, Method.POST,
                    MyUrls.getAttendeeListNew, Param.getAttendeeListNew(
                        sessionManager!!.token, sessionManager!!.eventId,
                        sessionManager!!.eventType, sessionManager!!.userId, keyword, page_count,
                        filterString, sessionManager!!.attendeeMainCategoryData,
                        jsonArray.toString(), "0", ""
                    ), 1, false, this
                )
            }
        } else {
            page_count--
            loading = false
            ToastC.show(activity, getString(R.string.noInernet))
        }
    }

    /**
     * Requests the next keyword page with code 5. Offline, search_page_count is rolled back and
     * loading is cleared so the same page can be requested again on a later scroll.
     */
    private fun buttonLoadGulfoodSearch() {
        if (GlobalData.isNetworkAvailable(activity)) {
            if (GlobalData.checkForUIDVersion()) {
                VolleyRequest(
                    activity,
                    Method.POST,
                    MyUrls.getAttendeeListNewUid,
                    Param.getAttendeeListNew(
                        sessionManager!!.token, sessionManager!!.eventId,
                        sessionManager!!.eventType, sessionManager!!.userId,
                        keyword, search_page_count, filterString,
                        sessionManager!!.attendeeMainCategoryData, jsonArray.toString(), "0", ""
                    ), 5, false, this
                )
            } else {
                VolleyRequest(
                    activity,
                    Method.POST,
                    MyUrls.getAttendeeListNew,
                    Param.getAttendeeListNew(
                        sessionManager!!.token,
                        sessionManager!!.eventId,
                        sessionManager!!.eventType,
                        sessionManager!!.userId,
                        keyword,
                        search_page_count,
                        filterString,
                        sessionManager!!.attendeeMainCategoryData,
                        jsonArray.toString(),
                        "0", ""
                    ),
                    5,
                    false,
                    this
                )
            }
        } else {
            search_page_count--
            loading = false
            ToastC.show(activity, getString(R.string.noInernet))
        }
    }

    /**
     * Puts the search and filter state back to the start; filterString and keyword are sent with
     * every request. setQuery also clears the text shown in the search field.
     */
    private fun resetValue() {
        isFilterOpen = false
        filterString = ""
        page_count = 1
        isLoadMore = true
        search_page_count = 1
        keyword = ""
        binding.edtSearch.setQuery("", true)
    }

    /**
     * Routes each reply by its request code. A reply whose success field is not "true", or that
     * has no data, is ignored and the current list stays as it is.
     */
    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {
        when (volleyResponse.type) {
            // Starts a new list whose first row is "Select All" with id "0", records total_pages,
            // and switches paging back to the plain list.
            0 -> try {
                val jsonObject = JSONObject(volleyResponse.output)
                if (jsonObject.getString("success") == "true") {
                    if (jsonObject.has("data")) {
                        attendanceArrayList = ArrayList()
                        attendanceArrayList!!.add(Attendance("0", "Select All"))
                        val object_view = jsonObject.getJSONObject("data")
                        val jmain_attendee_list = object_view.getJSONArray("attendee_list")
                        total_pages = object_view.getInt("list_total_pages")
                        tag_search = "0"
                        loadAttendeeData(jmain_attendee_list)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Appends the next plain page; total_pages is not read again, so the count from the
            // first page stays in force.
            1 -> try {
                val response_data = JSONObject(volleyResponse.output)
                if (response_data.getString("success") == "true") {
                    if (response_data.has("data")) {
                        val object_view = response_data.getJSONObject("data")
                        val jmain_attendee_list = object_view.getJSONArray("attendee_list")
                        loadAttendeeData(jmain_attendee_list)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Starts a new list with no "Select All" row, records search_total_pages, and switches
            // paging to keyword results.
            4 -> try {
                val response_data = JSONObject(volleyResponse.output)
                if (response_data.getString("success") == "true") {
                    if (response_data.has("data")) {
                        attendanceArrayList = ArrayList()
                        val object_view = response_data.getJSONObject("data")
                        val jmain_attendee_list = object_view.getJSONArray("attendee_list")
                        search_total_pages = object_view.getInt("list_total_pages")
                        tag_search = "1"
                        loadAttendeeData(jmain_attendee_list)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Appends the next keyword page and updates search_total_pages from this reply.
            5 -> try {
                val object_main = JSONObject(volleyResponse.output)
                if (object_main.getString("success") == "true") {
                    if (object_main.has("data")) {
                        val object_view = object_main.getJSONObject("data")
                        val jmain_attendee_list = object_view.getJSONArray("attendee_list")
                        search_total_pages = object_view.getInt("list_total_pages")
                        loadAttendeeData(jmain_attendee_list)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the selection from whichever adapter this mode uses, stores it through SessionManager,
     * and then returns through MainActivity.handleBackStack.
     */
    private fun onUpdateClick(view: View?) {
        if (type == "AttendeeList") {
            selectedAttendanceArrayList = selectAttendeeAdapter!!.selectedList
            saveAttendeeList(selectedAttendanceArrayList)
            (activity as MainActivity).handleBackStack()
        } else {
            if (type == "AttendeeGroup") {
                selectedAttendeeGroupList = attandeeGroupAdapter!!.getSelectedList()
                saveAttendeeGroupList(selectedAttendeeGroupList)
                (activity as MainActivity).handleBackStack()
            }
        }

    }
}
