/*
 * Shows an event's attendees so the user can pick members for a new message group; the picks sit
 * in a horizontal strip above the list and are handed on when the create-group button is tapped.
 * Every page comes from one POST endpoint, sent with a numeric tag. getVolleyRequestResponse uses
 * that tag to replace the rows (0 full list, 4 keyword) or append to them (1, 5). loadAttendeeData
 * then parses the items, re-marks picked attendees by id, and set_recycler rebuilds the list
 * adapter. tag_search chooses the pager: page_count/total_pages through the adapter's load-more
 * hook, or search_page_count/search_total_pages through a scroll listener. Picks change through
 * onItemClick taps and through EventBus events, which arrive only between onResume and onPause.
 */
package com.vellaZa.Fragment.PrivateMessage

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellaZa.Activity.AppUiHelper
import com.vellaZa.Adapter.PrivateMessage.AdapterAttendeeListGroupMsg
import com.vellaZa.Adapter.PrivateMessage.AttendeeListAdapter
import com.vellaZa.Adapter.RecyclerViewClickListener
import com.vellaZa.Bean.Attendee.Attendance
import com.vellaZa.Bean.PrivateMessage.EventBusReloadGroupData
import com.vellaZa.Fragment.ActivityModule.FragmentEventDispatcher
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.EndlessScrollListener
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SQLiteDatabaseHandler
import com.vellaZa.Util.SessionManager
import com.vellaZa.Util.WrapContentLinearLayoutManager
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.FragmentGroupMessageBinding

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class GroupMessage_Fragment : Fragment(), VolleyInterface, RecyclerViewClickListener {

    lateinit var binding: FragmentGroupMessageBinding
    var sqLiteDatabaseHandler: SQLiteDatabaseHandler? = null
    var attendanceAdapter: AdapterAttendeeListGroupMsg? = null
    /**
     * Rows of the main list. Tag 0 and 4 responses clear it; tag 1 and 5 responses append to it.
     * Each Attendance's selected flag mirrors whether an attendee with the same id is in
     * selectedAttendeeList.
     */
    var attendanceArrayList: ArrayList<Attendance>? = null
    var linearLayoutManager: WrapContentLinearLayoutManager? = null
    var sessionManager: SessionManager? = null
    var handler: Handler? = null
    var progressBar: ProgressBar? = null
    /**
     * Set true just before a next-page request so that set_recycler takes its append branch, which
     * sets it back to false.
     */
    var isLoading = false
    /**
     * The picked attendees: shown in the horizontal strip, matched to rows by id, and passed as
     * the AttendeesGroup bundle value when the create-group button is tapped.
     */
    var selectedAttendeeList: ArrayList<Attendance>? = null

    /**
     * Scratch fields overwritten for each parsed item in loadAttendeeData; after a batch they hold
     * the last item's values.
     */
    var id: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var company_name: String? = null
    var title: String? = null
    var email: String? = null
    var logo: String? = null
    var full_name: String? = null
    var selectedAttendeeAdapter:AttendeeListAdapter? = null
    /**
     * Search text sent with every request, where empty means no keyword; it is set before
     * getAttendeeeByKeyword runs.
     */
    var keyword: String = ""
    // "0" while showing the full list, "1" while showing search results
    var tag_search = "0"
    /**
     * Page total reported by the last tag-0 response; scheduleLoadMore sends nothing once
     * page_count passes it.
     */
    var total_pages = 0
    /**
     * Page total reported by the last tag-4 response; the search scroll listener sends nothing
     * once search_page_count passes it.
     */
    var search_total_pages = 0
    /**
     * Page numbers start at 1, and both counters are reset to 1 whenever the query is submitted or
     * changed.
     */
    var page_count = 1
    var search_page_count = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_group_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGroupMessageBinding.bind(view)

        (activity as MainActivity?)!!.hideSearchViewUnderline(binding.edtSearch)

        sessionManager = SessionManager(activity)


        attendanceArrayList = ArrayList()
        linearLayoutManager = WrapContentLinearLayoutManager(activity)
        binding.rvViewGroupAttendee.setLayoutManager(linearLayoutManager)

        // Created on the UI thread, so the 2000 ms next-page delays posted to it run on the main
        // looper.
        handler = Handler()
        sqLiteDatabaseHandler = SQLiteDatabaseHandler(activity)
        selectedAttendeeList = ArrayList()
        // The strip's adapter is built over the list object that selectedAttendeeList holds at
        // this moment; onItemClick edits that list in place.
        selectedAttendeeAdapter = AttendeeListAdapter(this,selectedAttendeeList!!,activity!!)
        binding.rvSelectedAttendee.layoutManager = LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false)
        binding.rvSelectedAttendee.adapter =selectedAttendeeAdapter

        // Oval background for the create-group label, coloured from the session: fundraising
        // colours when the status check for "1" passes, the usual top-bar colours otherwise.
        // Color.parseColor throws on a string it cannot parse.
        var sapMeetingBack = GradientDrawable()
        sapMeetingBack.setShape(GradientDrawable.OVAL)

        if(AppUiHelper.hasFundrisingStatus(sessionManager, "1")){
            sapMeetingBack.setColor(Color.parseColor(sessionManager!!.funTopBackColor))
            binding.tvCreateGroup.setTextColor(Color.parseColor(sessionManager!!.funTopTextColor))
        }else{
            sapMeetingBack.setColor(Color.parseColor(sessionManager!!.topBackColor))
            binding.tvCreateGroup.setTextColor(Color.parseColor(sessionManager!!.topTextColor))
        }
        binding.tvCreateGroup.setBackground(sapMeetingBack)


        binding.imgCreateGroup.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("AttendeesGroup", selectedAttendeeList)
            // The current fragment number is pushed before CURRENT_FRAG is overwritten, so the
            // stack keeps the value this screen had.
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
            GlobalData.CURRENT_FRAG = 107
            (context as MainActivity?)!!.loadFragment(bundle)
        }

        binding.edtSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
               // Online, both branches reset the two page counters and send a tag-4 keyword
               // request, and an empty submit sends keyword "". Because tag 4 switches tag_search
               // to "1", search paging takes over even then. Offline, the query only goes through
               // the adapter's local filter, which is reached only once the list has rows.
               if (GlobalData.isNetworkAvailable(activity)) {
                   if (query.length > 0) {
                       page_count = 1
                       search_page_count = 1
                       keyword = query
                       getAttendeeeByKeyword()
                       sessionManager!!.keyboradHidden(binding.edtSearch)
                   } else {
                       page_count = 1
                       search_page_count = 1
                       keyword = ""
                       getAttendeeeByKeyword()
                       sessionManager!!.keyboradHidden(binding.edtSearch)
                   }
                }else {
                   sessionManager!!.keyboradHidden(binding.edtSearch)

                   if (attendanceArrayList!!.size > 0) {
                       attendanceAdapter!!.filter.filter(query)
                   }
                }
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Each text change posts its own run on a new Handler 500 ms later, and that run
                // uses newText as it was at that change. Offline, the local filter is applied
                // instead; an emptied box also hides the soft keyboard.
                Handler().postDelayed({
                    if (GlobalData.isNetworkAvailable(activity)) {
                        if (newText.length > 0) {
                            page_count = 1
                            search_page_count = 1
                            keyword = newText
                            getAttendeeeByKeyword()
                        } else {
                            page_count = 1
                            search_page_count = 1
                            keyword = ""
                            getAttendeeeByKeyword()
                        }
                    } else {
                        if (attendanceArrayList!!.size > 0) {
                            attendanceAdapter!!.filter.filter(newText)
                        }

                    }
                    if (newText.length == 0) {
                        GlobalData.hideSoftKeyboard(activity)
                    }
                }, 500)
                return false
            }
        })

        getList()
    }

    /**
     * First page of the full list, sent once from onViewCreated. Tag 0 clears the rows, stores
     * total_pages and keeps tag_search at "0". Unlike the other loaders, this one makes no network
     * check of its own.
     */
    private fun getList() {
        VolleyRequest(
            activity,
            VolleyRequest.Method.POST,
            MyUrls.get_AttendanceList,
            Param.getAttendanceList(
                sessionManager!!.token,
                sessionManager!!.eventId,
                sessionManager!!.eventType,
                sessionManager!!.userId,
                keyword,
                page_count,
                ""
            ),
            0,
            false,
            this
        )
    }

    /**
     * Next page of the full list at the current page_count, under tag 1, whose rows are appended.
     * Called from requestNextPage after scheduleLoadMore has advanced page_count.
     */
    private fun getButtonList() {
        VolleyRequest(
            activity,
            VolleyRequest.Method.POST,
            MyUrls.get_AttendanceList,
            Param.getAttendanceList(
                sessionManager!!.token,
                sessionManager!!.eventId,
                sessionManager!!.eventType,
                sessionManager!!.userId,
                keyword,
                page_count,
                ""
            ),
            1,
            false,
            this
        )
    }

    /**
     * Next page of keyword results at search_page_count, under tag 5, whose rows are appended;
     * nothing is sent when offline.
     */
    private fun buttonLoadGulfoodSearch() {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.get_AttendanceList,
                Param.getAttendanceList(
                    sessionManager!!.token,
                    sessionManager!!.eventId,
                    sessionManager!!.eventType,
                    sessionManager!!.userId,
                    keyword,
                    search_page_count,
                    ""
                ),
                5,
                false,
                this
            )
        }
    }

    /**
     * First page of keyword results. Tag 4 clears the rows, stores search_total_pages and switches
     * tag_search to "1". Callers reset search_page_count to 1 first, and nothing is sent when
     * offline.
     */
    private fun getAttendeeeByKeyword() {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.get_AttendanceList,
                Param.getAttendanceList(
                    sessionManager!!.token,
                    sessionManager!!.eventId,
                    sessionManager!!.eventType,
                    sessionManager!!.userId,
                    keyword,
                    search_page_count,
                    ""
                ),
                4,
                false,
                this
            )
        }
    }

    /**
     * Called at the end of loadAttendeeData. On a first page, an empty list shows the no-data text
     * and hides the list; otherwise a fresh AdapterAttendeeListGroupMsg is built over
     * attendanceArrayList. Mode "0" then hooks the adapter's load-more listener, and mode "1"
     * installs a scroll listener for search paging.
     */
    private fun set_recycler() {
        if (tag_search.equals("0")) {
            try {
                if (!isLoading) {
                    if (attendanceArrayList!!.size == 0) {
                        binding.textViewNoDATA.visibility = View.VISIBLE
                        binding.textViewNoDATA.text = "No Attendees Found"
                        binding.rvViewGroupAttendee.visibility = View.GONE
                    } else {
                        val totalItemLeft: Int = attendanceArrayList!!.size;
                        binding.textViewNoDATA.visibility = View.GONE
                        binding.rvViewGroupAttendee.visibility = View.VISIBLE
                        attendanceAdapter = AdapterAttendeeListGroupMsg(
                            this, attendanceArrayList,
                            activity!!,
                            linearLayoutManager!!,
                            binding.scrollView,
                            activity!!,
                            binding.edtSearch
                        )
                        binding.rvViewGroupAttendee.adapter = attendanceAdapter
                    }
                } else {
                    // Append branch: the adapter is rebuilt over the grown list rather than
                    // notified, then setLoaded and clearing isLoading end the load.
                    attendanceAdapter = AdapterAttendeeListGroupMsg(
                        this, attendanceArrayList,
                        activity!!,
                        linearLayoutManager!!,
                        binding.scrollView,
                        activity!!,
                        binding.edtSearch
                    )

                    binding.rvViewGroupAttendee.adapter = attendanceAdapter
                    attendanceAdapter!!.setLoaded()
                    isLoading = false
                }
                // Registers the load-more hook on the adapter just built; with no rows, nothing is
                // registered.
                onLoadMore()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (tag_search.equals("1")) {
            try {
                if (!isLoading) {
                    if (attendanceArrayList!!.size == 0) {
                        binding.textViewNoDATA.visibility = View.VISIBLE
                        binding.textViewNoDATA.text = "No Attendees Found"
                        binding.rvViewGroupAttendee.visibility = View.GONE
                    } else {
                        binding.textViewNoDATA.visibility = View.GONE
                        binding.rvViewGroupAttendee.visibility = View.VISIBLE
                        attendanceAdapter = AdapterAttendeeListGroupMsg(
                            this, attendanceArrayList,
                            activity!!,
                            linearLayoutManager!!,
                            binding.scrollView,
                            activity!!,
                            binding.edtSearch
                        )

                        binding.rvViewGroupAttendee.adapter = attendanceAdapter
                    }
                } else {
                    attendanceAdapter = AdapterAttendeeListGroupMsg(
                        this, attendanceArrayList,
                        activity!!,
                        linearLayoutManager!!,
                        binding.scrollView,
                        activity!!,
                        binding.edtSearch
                    )

                    binding.rvViewGroupAttendee.adapter = attendanceAdapter
                    attendanceAdapter!!.setLoaded()
                    isLoading = false
                }
                // The listener is set on the scroll view, replacing any earlier one, and is set
                // again after every search batch.
                binding.scrollView.setOnScrollChangeListener(object :
                    EndlessScrollListener(linearLayoutManager) {
                    override fun onLoadMore(page: Int, totalItemsCount: Int) {
                        // The counter is advanced before the check. For example, with
                        // search_total_pages 2 and search_page_count 1, the first trigger asks for
                        // page 2; later triggers only raise the counter past 2 and send nothing.
                        search_page_count++
                        try {
                            if (search_page_count <= search_total_pages) {
                                progressBar?.visibility = View.VISIBLE
                                handler!!.postDelayed(object : Runnable {
                                    override fun run() {
                                        handleLoadMoreRequest()
                                    }
                                }, 2000)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Gives the adapter a FragmentEventDispatcher built with this fragment as its load-more
     * listener. For an empty list set_recycler may have built no adapter, and the size check keeps
     * the call away from it.
     */
    fun onLoadMore() {
        if (attendanceArrayList!!.size != 0) {
            attendanceAdapter!!.setOnLoadMoreListener(FragmentEventDispatcher(3, this))
        }
    }

    /**
     * Reached through onMessagesLoadMore. page_count is raised first, then compared with
     * total_pages. With total_pages 3, triggers at page_count 1 and 2 ask for pages 2 and 3 after
     * 2000 ms; the next trigger moves it to 4 and sends nothing.
     */
    private fun scheduleLoadMore() {
        page_count++
        try {
            if (page_count <= total_pages) {
                progressBar?.visibility = View.VISIBLE
                handler!!.postDelayed(object : Runnable {
                    override fun run() {
                        requestNextPage()
                    }
                }, 2000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onStop, onDestroyView and onDetach each clear the same three session values (group image,
     * switch state, group name). They are therefore reset as soon as the fragment stops, and again
     * as it is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sessionManager!!.setGroupImage("")
        sessionManager!!.setSwitchState(false)
        sessionManager!!.setGroupName("")
    }

    override fun onDetach() {
        super.onDetach()
        sessionManager!!.setGroupImage("")
        sessionManager!!.setSwitchState(false)
        sessionManager!!.setGroupName("")
    }

    override fun onStop() {
        super.onStop()
        sessionManager!!.setGroupImage("")
        sessionManager!!.setSwitchState(false)
        sessionManager!!.setGroupName("")
    }

    /**
     * isLoading is set before getButtonList so that the response's set_recycler takes the append
     * branch. When offline, only a toast is shown.
     */
    private fun requestNextPage() {
        progressBar?.visibility = View.GONE
        isLoading = true
        try {
            if (GlobalData.isNetworkAvailable(activity)) {
                getButtonList()
            } else {
                Toast.makeText(activity, getString(R.string.noInernet), Toast.LENGTH_SHORT).show()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Search counterpart of requestNextPage: isLoading is set first, then a tag-5 request is sent
     * for search_page_count.
     */
    private fun handleLoadMoreRequest() {
        progressBar?.visibility = View.GONE
        isLoading = true
        try {
            if (GlobalData.isNetworkAvailable(activity)) {
                buttonLoadGulfoodSearch()
            } else {
                Toast.makeText(activity, getString(R.string.noInernet), Toast.LENGTH_SHORT).show()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Dispatches on the tag each request was sent with. Every branch needs success to read "true"
     * and a data object holding attendee_list. A parse failure is printed and leaves the rows as
     * far as they got, so a 0 or 4 response lacking attendee_list leaves the list cleared with no
     * redraw.
     */
    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {
        var jsonObject: JSONObject? = null
        var jsonObject_main: JSONObject? = null
        var jsonArray: JSONArray? = null
        when (volleyResponse.type) {
            0 -> try {
                jsonObject = JSONObject(volleyResponse.output)
                if (jsonObject.getString("success").equals("true")) {
                    if (jsonObject.has("data")) {
                        attendanceArrayList!!.clear()
                        jsonObject_main = jsonObject.getJSONObject("data")
                        jsonArray = jsonObject_main.getJSONArray("attendee_list")
                        total_pages = jsonObject_main.getInt("list_total_pages")
                        loadAttendeeData(jsonArray)
                        // Set after loadAttendeeData, so the set_recycler call inside it still
                        // sees the previous mode; on the first load that is the initial "0".
                        tag_search = "0"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            1 -> try {
                jsonObject = JSONObject(volleyResponse.output)
                if (jsonObject.getString("success").equals("true")) {
                    if (jsonObject.has("data")) {
                        jsonObject_main = jsonObject.getJSONObject("data")
                        jsonArray = jsonObject_main.getJSONArray("attendee_list")
                        loadAttendeeData(jsonArray)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            4 -> try {
                jsonObject = JSONObject(volleyResponse.output)
                if (jsonObject.getString("success").equals("true")) {
                    if (jsonObject.has("data")) {
                        attendanceArrayList!!.clear()
                        jsonObject_main = jsonObject.getJSONObject("data")
                        jsonArray = jsonObject_main.getJSONArray("attendee_list")
                        search_total_pages = jsonObject_main.getInt("list_total_pages")
                        // Set before loadAttendeeData so that set_recycler already runs the search
                        // branch and installs the scroll pager.
                        tag_search = "1"
                        loadAttendeeData(jsonArray)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            5 ->{
                try {
                    jsonObject = JSONObject(volleyResponse.output )
                    if (jsonObject.getString("success") == "true") {
                        if (jsonObject.has("data")) {
                            val json = jsonObject.getJSONObject("data")
                            val jsonArray = json.getJSONArray("attendee_list")
                            loadAttendeeData(jsonArray)

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs on the main thread. If isFinished, navigation goes back through MainActivity. For type
     * "Removed", the row whose id matches the event list's attendee at position is unmarked. Any
     * other type adopts the event's list and rebuilds the strip when that list is non-empty, or
     * only hides the strip when it is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusReloadGroupData(messageData: EventBusReloadGroupData){
        val position = messageData.position
        val type = messageData.type
        var selectedAttendeesList = messageData.selectedAttendeeList


        if (messageData.isFinished){
            (activity as MainActivity).fragmentBackStackMaintain()
        }else{


            if (type == "Removed"){
                for (i in 0 until  attendanceArrayList!!.size){
                    // Matching uses the event's list, not this fragment's selectedAttendeeList;
                    // position must be a valid index in it or get throws.
                    if (attendanceArrayList!!.get(i).id == selectedAttendeesList.get(position).id){
                        attendanceArrayList!!.get(i).selected = false
                    }
                }
                attendanceAdapter!!.notifyDataSetChanged()
            }else{

                if (selectedAttendeesList.size != 0) {


                // From here on, taps and the create-group bundle use the event's list; an empty
                // event list leaves the field unchanged.
                this.selectedAttendeeList = selectedAttendeesList

                // Detaching and reattaching the layout manager and adapter makes the strip lay out
                // from scratch before notifyDataSetChanged.
                this.binding.rvSelectedAttendee.layoutManager = null
                this.binding.rvSelectedAttendee.adapter = null
                this.binding.rvSelectedAttendee.layoutManager =
                    LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                this.binding.rvSelectedAttendee.adapter = selectedAttendeeAdapter
                selectedAttendeeAdapter!!.notifyDataSetChanged()

                    binding.rlSelectedContacts.visibility = View.VISIBLE
                } else {
                    binding.rlSelectedContacts.visibility = View.GONE
                }

            }



        }


    }

    override fun onItemClick(view: View, position: Int, o: Any) {

    }

    /**
     * For "selected", position indexes selectedAttendeeList; for "unSelected", the row's own
     * attendee is used, since a filtered list's positions differ from attendanceArrayList's.
     */
    override fun onItemClick(attendeeList: Attendance, position: Int, type: String) {
        // A tap in the strip: the row with the same id is unmarked, then the pick at position is
        // removed. With picks [A, B], position 0 unmarks A and leaves [B].
        if (type.equals("selected")){
            for (i in 0 until attendanceArrayList!!.size){
                if (attendanceArrayList!!.get(i).id == selectedAttendeeList!!.get(position).id){
                    attendanceArrayList!!.get(i).selected = false
                }
            }
            selectedAttendeeList!!.removeAt(position)
        }else if(type.equals("unSelected")){
            // A tap in the main list toggles: a marked attendee loses its first id match from the
            // picks, and an unmarked one is appended and marked.
            if (attendeeList.selected == true){
                for (i in 0 until selectedAttendeeList!!.size){
                    if (selectedAttendeeList!!.get(i).id == attendeeList.id){
                        selectedAttendeeList!!.removeAt(i)
                        break
                    }
                }
                attendeeList.selected = false
            }else{
                selectedAttendeeList!!.add(attendeeList)
                attendeeList.selected = true
            }

        }
        // Both lists are redrawn after every tap, and the strip container stays visible only while
        // picks remain.
        attendanceAdapter!!.notifyDataSetChanged()

        this.binding.rvSelectedAttendee.layoutManager = null
        this.binding.rvSelectedAttendee.adapter = null
        this.binding.rvSelectedAttendee.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        this.binding.rvSelectedAttendee.adapter = selectedAttendeeAdapter
        selectedAttendeeAdapter!!.notifyDataSetChanged()

        if (selectedAttendeeList!!.size != 0) {
            binding.rlSelectedContacts.visibility = View.VISIBLE
        } else {
            binding.rlSelectedContacts.visibility = View.GONE
        }
    }

    /**
     * Paired with the register call in onResume, so reload events reach onEventBusReloadGroupData
     * only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }


    /**
     * Turns each attendee_list item into an Attendance with selected false and appends it to
     * attendanceArrayList. Both isLoading branches parse the same way; the flag matters only later
     * in set_recycler. A missing key throws and is caught here: earlier items stay added, and the
     * batch is neither re-marked nor redrawn.
     */
    private fun loadAttendeeData(jsonArray: JSONArray) {
        try {
            if (!isLoading) {
                for (i in 0 until jsonArray.length()) {
                    val objAddress: JSONObject = jsonArray.getJSONObject(i)
                    id = objAddress.getString("Id");
                    first_name = objAddress.getString("Firstname");
                    last_name = objAddress.getString("Lastname");
                    company_name = objAddress.getString("Company_name");
                    title = objAddress.getString("Title");
                    email = objAddress.getString("Email");
                    logo = objAddress.getString("Logo");
                    // The names are joined with one space, so "Ann" and "Lee" give "Ann Lee".
                    full_name = "$first_name $last_name"


                    attendanceArrayList!!.add(
                        Attendance(
                            id,
                            first_name,
                            last_name,
                            company_name,
                            title,
                            email,
                            logo,
                            "attendance",
                            full_name,
                            objAddress.getString("is_favorites"),
                            "1",
                            "",
                            false
                        )
                    )
                }
            } else {
                for (i in 0 until jsonArray.length()) {
                    val objAddress: JSONObject = jsonArray.getJSONObject(i)
                    id = objAddress.getString("Id");
                    first_name = objAddress.getString("Firstname");
                    last_name = objAddress.getString("Lastname");
                    company_name = objAddress.getString("Company_name");
                    title = objAddress.getString("Title");
                    email = objAddress.getString("Email");
                    logo = objAddress.getString("Logo");
                    full_name = "$first_name $last_name"


                    attendanceArrayList!!.add(
                        Attendance(
                            id,
                            first_name,
                            last_name,
                            company_name,
                            title,
                            email,
                            logo,
                            "attendance",
                            full_name,
                            objAddress.getString("is_favorites"),
                            "1",
                            "",
                            false
                        )
                    )
                }
            }

            // Re-marks picks among all rows, old and new, by id: if the picks hold id 7, every row
            // with id 7 gets selected = true. The work grows with picks times rows.
            for (i in 0 until selectedAttendeeList!!.size) {
                for (j in 0 until attendanceArrayList!!.size) {
                    if (selectedAttendeeList!!.get(i).id == attendanceArrayList!!.get(j).id) {
                        attendanceArrayList!!.get(j).selected = true
                    }
                }
            }

            // Notifies the previous adapter, if there is one, before set_recycler replaces it.
            if (attendanceAdapter != null){
                attendanceAdapter!!.notifyDataSetChanged()
            }



            set_recycler()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /** The list's end came into view: the next page is asked for. */
        @JvmStatic
        fun onMessagesLoadMore(fragment: GroupMessage_Fragment) {
            fragment.scheduleLoadMore()
        }
    }
}
