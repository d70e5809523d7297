/*
 * Builds a form for creating or editing an attendee group: a name, a description, an optional
 * picture and a paged, searchable attendee list whose checked rows become the member ids. Every
 * server call goes through VolleyRequest with this fragment as callback, and
 * getVolleyRequestResponse routes each reply by the integer type sent with the request: 0 first
 * plain page, 2 next plain page, 4 first search page, 1 next search page, 5 plain-list reload, 3
 * save. All list replies go through loadAttendeeData, which merges the page into
 * attendanceArrayList, keeps a trailing null marker while more pages remain, re-checks known
 * members and hands the list to the adapter. The picture flow runs permission check, source
 * dialog, camera or gallery intent, optional crop, then onActivityResult, which stores the file
 * path that the save request uploads. onViewCreated must create the id lists before initView runs,
 * because initView fills edtidArray and passes it to the adapter.
 */
package com.vellaZa.Fragment.AttandeeFragments

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SearchView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.vellaZa.Adapter.Attendee.GroupCreateAttendeeListAdapter
import com.vellaZa.Bean.Attendee.GroupAttendeeList
import com.vellaZa.Bean.Attendee.GroupList
import com.vellaZa.Bean.DefaultLanguage
import com.vellaZa.Bean.GroupAttendee
import com.vellaZa.Fragment.ActivityModule.FragmentEventDispatcher
import com.vellaZa.MainActivity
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
import com.vellaZa.databinding.FragmentGroupCreateFormBinding

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements VolleyInterface so that every request built in this class reports back to
 * getVolleyRequestResponse, which tells the replies apart only by their type number.
 */
class GroupCreateFormFragment : Fragment(), VolleyInterface {

    /**
     * Bound in onViewCreated; any access before that throws because the property is lateinit.
     */
    lateinit var binding: FragmentGroupCreateFormBinding
    /**
     * Kept so paginationMethod can remove the previous listener before adding a new one; two
     * attached listeners would each fire page requests on the same scroll.
     */
    var onScrollListener: RecyclerView.OnScrollListener? = null
    var defaultLanguage: DefaultLanguage.DefaultLang? = null
    /**
     * Both counters are refreshed on every scroll event and only read inside the scroll listener.
     */
    var totalitemcount: Int = 0
    var lastVisibleItempagecount: Int = 0
    var bitmapImage: Bitmap? = null
    /**
     * True from the moment a next-page request is sent until its reply (types 1 or 2),
     * loadAttendeeData or the offline branch clears it; it keeps a second page request from
     * starting while one is in flight.
     */
    var loading = false
    /**
     * 1-based page of the plain list. The scroll listener increments it before requesting, and
     * getButtonList decrements it again when offline.
     */
    var page_count: Int = 1
    /**
     * Same role as page_count, but for search mode, selected when tag_search is "1".
     */
    var search_page_count: Int = 1
    /**
     * Search text sent with search and reload requests; empty in plain-list mode.
     */
    var keyword = ""
    var filterString = ""
    /**
     * Set to false once the last page has been reached, which stops the scroll listener from
     * requesting more; resetValue and searchData set it back to true.
     */
    var isLoadMore = true
    var bundle: Bundle? = null
    var sessionManager: SessionManager? = null
    var permissionsNeeded: MutableList<String>? = null
    var permissionsList: MutableList<String>? = null
    /**
     * Request code passed to requestPermissions.
     */
    private val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124
    var values: ContentValues? = null
    /**
     * MediaStore entry created before the camera starts; the camera writes the photo into it and
     * request 1 in onActivityResult crops it from here.
     */
    var imageUri: Uri? = null
    var TAG = "attendanceAllDirectory"
    var progressDialog: ProgressDialog? = null
    /**
     * Rows shown by the adapter. While more pages remain the last entry is null, which marks the
     * end of the loaded part.
     */
    var attendanceArrayList: MutableList<GroupAttendeeList?>? = null
    var handler: Handler? = null
    /**
     * "0" means plain-list mode and "1" search mode; it decides which page counters the scroll
     * listener and loadAttendeeData use. A type 4 reply sets "1" and a type 5 reply sets "0".
     */
    var tag_search: String = "0"
    var groupAttendeeList: GroupAttendeeList? = null
    var sqLiteDatabaseHandler: SQLiteDatabaseHandler? = null
    var groupCreateAttendeeListAdapter: GroupCreateAttendeeListAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Its string form is sent in every list request; this class only reads it.
     */
    var jsonArray = JSONArray()
    /**
     * Taken from list_total_pages in type 0 and 5 replies; type 2 replies leave it as it was.
     */
    var total_pages: Int = 0
    /**
     * Taken from list_total_pages in type 4 and 1 replies.
     */
    var search_total_pages: Int = 0
    /**
     * These fields are overwritten for each parsed row, so after loadAttendeeData they hold only
     * the values of the last row.
     */
    var logo: String? = null
    var company_name: String? = null
    var id: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var title: String? = null
    var email: String? = null
    /**
     * Trimmed form values read when save is tapped and sent by addGroupMember; an empty name or
     * description stops the save with a toast.
     */
    var GroupName: String? = null
    var Description: String? = null
    /**
     * Ids selected in create mode. addGroupMember sends its toString form, so ids "12" and "15" go
     * out as "[12, 15]".
     */
    var idArray: ArrayList<String>? = null
    /**
     * In edit mode it first holds the group's current member ids, used to pre-check rows; on save
     * it is replaced by the adapter's selections and sent the same way as idArray.
     */
    var edtidArray: ArrayList<String>? = null
    var edtidArraytemp: ArrayList<String>? = null
    /**
     * Member objects of the group being edited; only their ids are copied into edtidArray.
     */
    var edtidArrayAttendee: List<GroupAttendee>? = null

    var addattendee: Boolean = false
    var removeattendee: Boolean = false
    var edtId: String? = null
    var edt_GroupName: String? = null
    var edt_Description: String? = null
    var edt_Profile: String? = null
    var IsCheck: Boolean = false
    /**
     * Read from the "isFromEdit" argument; it chooses the button labels, the validation path and
     * the endpoint used to save.
     */
    var isFromEdit: Boolean = false
    /**
     * Group read from the "group" argument; its id, name, description, image and members prefill
     * the form in edit mode.
     */
    var groupListData: GroupList.GroupListData? = null
    /**
     * Local path of the chosen picture, empty until one is picked; addGroupMember wraps it in a
     * File for both create and edit.
     */
    var picturePath = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout; the binding is attached in onViewCreated.
        return inflater.inflate(R.layout.fragment_group_create_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGroupCreateFormBinding.bind(view)
        activity!!.title = ""
        (activity as MainActivity).setDrawerState(false)
        // Resize mode shrinks the window when the keyboard opens, so the list and save button stay
        // reachable.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Created before initView because the argument loop adds to edtidArray and setRecyclerView
        // passes it to the adapter; both use !! and would throw on null.
        idArray = ArrayList()
        edtidArraytemp = ArrayList()
        edtidArray = ArrayList()
        edtidArrayAttendee = ArrayList()
        initView()
        // Sends the first plain-list request, answered as type 0.
        getList()
    }

    /**
     * Reads session colors and labels, builds the adapter, wires the search box, loads the
     * edit-mode values from the arguments, and attaches the save and picture click handlers.
     */
    private fun initView() {
        sessionManager = SessionManager(activity)
        bundle = arguments;
        attendanceArrayList = ArrayList()
        // Writes static values on SessionManager, so they stay set after this fragment is gone.
        SessionManager.strModuleId = "0"
        SessionManager.strMenuId = "2"
        defaultLanguage = sessionManager!!.multiLangString
        sqLiteDatabaseHandler = SQLiteDatabaseHandler(activity)
        (activity as MainActivity).hideSearchViewUnderline(binding.edtSearch)
        // A corner radius of 100 on a rectangle gives round ends to any button up to about 200 px
        // tall. parseColor throws on a malformed color string from the session.
        var shape = GradientDrawable()
        shape.cornerRadius = 100f
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(Color.parseColor(sessionManager!!.topBackColor))
        binding.saveGroupdetails.background = shape
        binding.saveGroupdetails.setTextColor(Color.parseColor(sessionManager!!.topTextColor))
        binding.txtProfileEdit.text = defaultLanguage!!.get_12edit_picture_Create_Group()
        binding.edtGroupname.hint = defaultLanguage!!.get_12group_name_Create_Group()
        binding.edtGroupdesc.hint = defaultLanguage!!.get_12description_Create_Group()
        binding.txtAttendeeHeading.text = defaultLanguage!!.get_12attendee_list_Create_Group()
        // The hint is upper-cased with the device locale.
        binding.edtSearch.queryHint = defaultLanguage!!.get_12search_attendee_Create_Group().uppercase(
                Locale.getDefault())
        // Runs before any reply can arrive, so the adapter and the scroll listener exist when
        // loadAttendeeData first calls updateList.
        setRecyclerView()

        binding.edtSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String?): Boolean {
                // Submitting trims the text and hands it to searchData; returning false leaves
                // SearchView's own submit handling in place.
                var query = s!!.trim()
                searchData(query)
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Clearing the box, including to only spaces, resets the counters, reloads the
                // plain list as type 5 and hides the keyboard.
                if (s.trim().toString() == "") {
                    keyword = ""
                    resetValue()
                    clearSearchList()
                    sessionManager!!.keyboradHidden(binding.edtSearch)
                }
                return false
            }
        })
        // Only runs when arguments exist; groupListData is then dereferenced with !!, so any
        // arguments passed must include "group". Member ids are copied into edtidArray so those
        // rows show as checked.
        bundle?.apply {
            groupListData = getSerializable("group") as GroupList.GroupListData?
            isFromEdit = getBoolean("isFromEdit")
            edtId = groupListData!!.id
            edt_Description = groupListData!!.description
            edt_GroupName = groupListData!!.name
            edt_Profile = groupListData!!.image
            edtidArrayAttendee = groupListData!!.attendee_ids
            if (edtidArrayAttendee != null) {
                if (edtidArrayAttendee!!.size > 0) {
                    for (i in 0 until edtidArrayAttendee!!.size) {
                        edtidArray!!.add(edtidArrayAttendee!![i].id)
                    }
                }
            }
        }

        // Edit mode prefills the fields and loads the stored picture through Glide from the
        // session's image base URL plus the file name.
        if (isFromEdit) {
            binding.saveGroupdetails.text = defaultLanguage!!.get_12update_group_Create_Group()
            binding.edtGroupname.setText(edt_GroupName)
            binding.edtGroupdesc.setText(edt_Description)
            if (!edt_Profile.equals("", ignoreCase = true)) {
                if (!edt_Profile.equals("", ignoreCase = true)) {
                    Glide.with(context!!)
                        .load(
                            GlobalData.getImageUrl(sessionManager) + edt_Profile)
                        .into(binding.profileImage)
                }
            }

        } else {
            binding.saveGroupdetails.text = defaultLanguage!!.get_12create_group_Create_Group()
        }

        // editArray holds the adapter's current selections. Both modes check the name first, then
        // the description, and stop at the first empty one with a toast.
        binding.saveGroupdetails.setOnClickListener {
            val editArray = groupCreateAttendeeListAdapter!!.editArray
            if (isFromEdit) {
                GroupName = binding.edtGroupname.text.toString().trim()
                Description = binding.edtGroupdesc.text.toString().trim()
                if (GroupName.equals("", ignoreCase = true)) {
                    ToastC.show(activity, "Please enter Group Name")
                } else if (Description.equals("", ignoreCase = true)) {
                    ToastC.show(activity, "Please enter Group Description")
                } else {
                    // Edit mode replaces edtidArray with the selections; both branches below
                    // submit, so an edit can be saved with no members selected.
                    edtidArray = ArrayList()
                    for (i in 0 until editArray.size) {
                        edtidArray!!.add(editArray[i])
                    }
                    if (edtidArray!!.size > 0) {
                        addGroupMember()
                        sessionManager!!.keyboradHidden(binding.edtGroupdesc)
                        sessionManager!!.keyboradHidden(binding.edtSearch)
                    } else {
                        addGroupMember()
                        sessionManager!!.keyboradHidden(binding.edtGroupdesc)
                        sessionManager!!.keyboradHidden(binding.edtSearch)
                    }
                }

            } else {
                GroupName = binding.edtGroupname.text.toString().trim()
                Description = binding.edtGroupdesc.text.toString().trim()
                if (GroupName.equals("", ignoreCase = true)) {
                    ToastC.show(activity, "Please enter Group Name")
                } else if (Description.equals("", ignoreCase = true)) {
                    ToastC.show(activity, "Please enter Group Description")
                } else {
                    // Create mode refills idArray from the selections and refuses to submit when
                    // nothing is selected.
                    idArray!!.clear()
                    for (i in 0 until editArray.size) {
                        idArray!!.add(editArray[i])
                    }
                    if (idArray!!.size > 0) {
                        addGroupMember()
                        sessionManager!!.keyboradHidden(binding.edtGroupdesc)
                        sessionManager!!.keyboradHidden(binding.edtSearch)
                    } else {
                        ToastC.show(activity, "Please select at least one attendee")
                    }
                }
            }

        }
        // From API 23 the storage and camera permissions are checked at run time before showing
        // the source dialog; older versions go straight to it.
        binding.txtProfileEdit.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isCameraPermissionGranted()) {
                    loadCamera()
                } else {
                    requestPermission()
                }
            } else {
                loadCamera()
            }
        }
    }

    /**
     * Requests page page_count of the plain list with an empty keyword and filter, answered as
     * type 0. checkForUIDVersion only picks between two endpoints; the parameters are identical.
     * Offline it only shows a toast.
     */
    private fun getList() {
        if (GlobalData.isNetworkAvailable(activity)) {
            if (GlobalData.checkForUIDVersion()) {
                VolleyRequest(activity,
                    VolleyRequest.Method.POST,
                    MyUrls.getAttendeeListNewUid,
                    Param.getAttendeeListNew(
                        sessionManager!!.token,
                        sessionManager!!.eventId,
                        sessionManager!!.eventType,
                        sessionManager!!.userId,"", page_count,"","",jsonArray.toString(),"0",""),
                    0, true, this)
            } else {
                VolleyRequest(activity,
                    VolleyRequest.Method.POST,
                    MyUrls.getAttendeeListNew,
                    Param.getAttendeeListNew(
                        sessionManager!!.token,
                        sessionManager!!.eventId,
                        sessionManager!!.eventType,
                        sessionManager!!.userId,"", page_count,"","",jsonArray.toString(),"0",""),
                    0, true, this)
            }

        } else {
            ToastC.show(activity, getString(R.string.noInernet))
        }
    }

    /**
     * Requests the next plain page, answered as type 2, after the scroll listener has raised
     * page_count.
     */
    private fun getButtonList() {
        if (GlobalData.isNetworkAvailable(activity)) {
            if (GlobalData.checkForUIDVersion()) {
                VolleyRequest(activity,
                    VolleyRequest.Method.POST,
                    MyUrls.getAttendeeListNewUid,
                    Param.getAttendeeListNew(
                        sessionManager!!.token,
                        sessionManager!!.eventId,
                        sessionManager!!.eventType,
                        sessionManager!!.userId,"", page_count,"","",jsonArray.toString(),"0",""),
                    2, false, this)
            } else {
                VolleyRequest(activity,
                    VolleyRequest.Method.POST,
                    MyUrls.getAttendeeListNew,
                    Param.getAttendeeListNew(
                        sessionManager!!.token,
                        sessionManager!!.eventId,
                        sessionManager!!.eventType,
                        sessionManager!!.userId,"", page_count,"","",jsonArray.toString(),"0",""),
                    2, false, this)
            }

        } else {
            // Undoes the scroll listener's increment and clears loading, so the next scroll asks
            // for the same page again; for example page_count 3 goes back to 2.
            loading = false
            page_count -= 1
            ToastC.show(activity, getString(R.string.noInernet))
        }
    }

    /**
     * Empties the shown list at once and requests page page_count (1 after resetValue) with the
     * current keyword and filter, answered as type 5. Offline it hides the search box and shows
     * the empty message instead.
     */
    private fun clearSearchList() {
        if (GlobalData.isNetworkAvailable(activity)) {
            attendanceArrayList!!.clear()
            if (GlobalData.checkForUIDVersion()) {
                VolleyRequest(activity,
                    VolleyRequest.Method.POST,
                    MyUrls.getAttendeeListNewUid,
                    Param.getAttendeeListNew(
                        sessionManager!!.token,
                        sessionManager!!.eventId,
                        sessionManager!!.eventType,
                        sessionManager!!.userId,
                        keyword, page_count,filterString,sessionManager!!.attendeeMainCategoryData,jsonArray.toString(),"0",""
                    ),
                    5, false, this)
            } else {
                VolleyRequest(activity,
                    VolleyRequest.Method.POST,
                    MyUrls.getAttendeeListNew,
                    Param.getAttendeeListNew(
                        sessionManager!!.token,
                        sessionManager!!.eventId,
                        sessionManager!!.eventType,
                        sessionManager!!.userId,
                        keyword, page_count,filterString,sessionManager!!.attendeeMainCategoryData,jsonArray.toString(),"0",""
                    ),
                    5, false, this)
            }

        } else {

            binding.edtSearch.visibility = View.GONE
            binding.txtNoDataFoud.text = "No Attendee Found"
            binding.txtNoDataFoud.visibility = View.VISIBLE
            binding.rvAttendeeListGroup.visibility = View.GONE

        }
    }

    /**
     * Returns both modes to page 1 with loading enabled and clears the search box; tag_search is
     * left alone until the type 5 reply resets it.
     */
    private fun resetValue() {
        filterString = ""
        page_count = 1
        isLoadMore = true
        search_page_count = 1
        keyword = ""
        binding.edtSearch.setQuery("", true)
    }

    /**
     * Loads the next page when the last visible row is within five of the end. With 20 rows and
     * last visible position 15, 20 <= 15 + 5 triggers a request; at position 14 it does not.
     * tag_search picks the plain or search counters, and reaching the last page sets isLoadMore to
     * false.
     */
    private fun paginationMethod() {
        onScrollListener?.apply {
            binding.rvAttendeeListGroup.removeOnScrollListener(this)
        }
        onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalitemcount = layoutManager!!.itemCount
                lastVisibleItempagecount = layoutManager!!.findLastVisibleItemPosition()
                if (!loading && totalitemcount <= lastVisibleItempagecount + 5) {

                    if (isLoadMore) {
                        loading = true
                        if (tag_search.equals("0", ignoreCase = true)) {
                            // With total_pages 3 and page_count 3 nothing is requested and loading
                            // stays true, which blocks further requests until a reset.
                            if (total_pages > page_count) {
                                page_count += 1
                                getButtonList()
                            } else {
                                isLoadMore = false
                            }
                        } else {
                            if (search_total_pages > search_page_count) {
                                search_page_count += 1
                                buttonLoadGulfoodSearch()
                            } else {
                                isLoadMore = false
                            }
                        }
                    }
                }
            }
        }
        binding.rvAttendeeListGroup.addOnScrollListener(onScrollListener!!)
    }

    /**
     * A non-empty key restarts search paging at page 1 and requests it; an empty key behaves like
     * clearing the box.
     */
    internal fun searchData(search_key: String) {
        if (!search_key.equals("", ignoreCase = true)) {
            isLoadMore = true
            search_page_count = 1
            keyword = search_key;
            attendeeeByKeyword()
        } else {
            keyword = ""
            resetValue()
            clearSearchList()
            sessionManager!!.keyboradHidden(binding.edtSearch)
        }
    }

    /**
     * Requests search page search_page_count (1 after searchData) with keyword and filter,
     * answered as type 4.
     */
    private fun attendeeeByKeyword() {
        if (GlobalData.isNetworkAvailable(activity)) {
            if (GlobalData.checkForUIDVersion()) {
                VolleyRequest(activity,
                    VolleyRequest.Method.POST,
                    MyUrls.getAttendeeListNewUid,
                    Param.getAttendeeListNew(
                        sessionManager!!.token,
                        sessionManager!!.eventId,
                        sessionManager!!.eventType,
                        sessionManager!!.userId,
                        keyword, search_page_count,filterString,sessionManager!!.attendeeMainCategoryData,jsonArray.toString(),"0",""
                    ),
                    4, false, this)
            } else {
                VolleyRequest(activity,
                    VolleyRequest.Method.POST,
                    MyUrls.getAttendeeListNew,
                    Param.getAttendeeListNew(
                        sessionManager!!.token,
                        sessionManager!!.eventId,
                        sessionManager!!.eventType,
                        sessionManager!!.userId,
                        keyword, search_page_count,filterString,sessionManager!!.attendeeMainCategoryData,jsonArray.toString(),"0",""
                    ),
                    4, false, this)
            }

        }
    }

    /**
     * Fetches the next search-mode page with the current keyword and filter, using search_page_count.
     */
    private fun buttonLoadGulfoodSearch() {

        if (GlobalData.isNetworkAvailable(activity)) {
            if (GlobalData.checkForUIDVersion()) {
                VolleyRequest(activity,
                    VolleyRequest.Method.POST,
                    MyUrls.getAttendeeListNewUid,
                    Param.getAttendeeListNew(
                        sessionManager!!.token,
                        sessionManager!!.eventId,
                        sessionManager!!.eventType,
                        sessionManager!!.userId,
                        keyword, search_page_count,filterString,sessionManager!!.attendeeMainCategoryData,jsonArray.toString(),"0",""
                    ),
                    1, false, this)
            } else {
                VolleyRequest(activity,
                    VolleyRequest.Method.POST,
                    MyUrls.getAttendeeListNew,
                    Param.getAttendeeListNew(
                        sessionManager!!.token,
                        sessionManager!!.eventId,
                        sessionManager!!.eventType,
                        sessionManager!!.userId,
                        keyword, search_page_count,filterString,sessionManager!!.attendeeMainCategoryData,jsonArray.toString(),"0",""
                    ),
                    1, false, this)
            }

        } else {
            // Same rollback as in getButtonList, so the next scroll requests the same search page
            // again.
            loading = false
            search_page_count -= 1
            ToastC.show(activity, getString(R.string.noInernet))
        }
    }

    /**
     * List replies are used only when "success" equals "true", ignoring case, and a "data" object
     * is present; any parse error is printed and the reply is dropped.
     */
    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {

        when (volleyResponse.type) {
            // First plain page: stores total_pages before merging so loadAttendeeData can decide
            // on the trailing marker.
            0 -> {
                try {
                    val jsonObject = JSONObject(volleyResponse.output)
                    if (jsonObject.getString("success").equals("true", ignoreCase = true)) {
                        if (jsonObject.has("data")) {
                            val objData = jsonObject.getJSONObject("data")
                            val resultArray = objData.getJSONArray("attendee_list")
                            total_pages = objData.getInt("list_total_pages")
                            loadAttendeeData(resultArray)
                        }
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // loading is cleared before parsing, so a failed next-page reply does not block later
            // scroll requests.
            1 -> {
                loading = false
                try {
                    val jsonObject = JSONObject(volleyResponse.output)
                    if (jsonObject.getString("success").equals("true", ignoreCase = true)) {
                        if (jsonObject.has("data")) {
                            val objData = jsonObject.getJSONObject("data")
                            val resultArray = objData.getJSONArray("attendee_list")
                            search_total_pages = objData.getInt("list_total_pages")
                            loadAttendeeData(resultArray)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Next plain page; total_pages is kept from the first reply.
            2-> {
                loading = false
                try {
                    val jsonObject = JSONObject(volleyResponse.output)
                    if (jsonObject.getString("success").equals("true", ignoreCase = true)) {
                        if (jsonObject.has("data")) {
                            val objData = jsonObject.getJSONObject("data")
                            val resultArray = objData.getJSONArray("attendee_list")

                            loadAttendeeData(resultArray)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            // First search page: a new list replaces the old one, and tag_search becomes "1"
            // before merging, so the search counters decide the marker. With search_page_count 1
            // nothing is removed, and a marker is added only when search_total_pages is above 1.
            4 -> {
                try {
                    val jsonObject = JSONObject(volleyResponse.output)
                    if (jsonObject.getString("success").equals("true", ignoreCase = true)) {
                        if (jsonObject.has("data")) {
                            attendanceArrayList = ArrayList()
                            val objData = jsonObject.getJSONObject("data")
                            val resultArray = objData.getJSONArray("attendee_list")
                            search_total_pages = objData.getInt("list_total_pages")
                            tag_search = "1"
                            loadAttendeeData(resultArray)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            5 -> {
                try {
                    val jsonObject = JSONObject(volleyResponse.output)
                    if (jsonObject.getString("success").equals("true", ignoreCase = true)) {
                        if (jsonObject.has("data")) {
                            // The reload also starts from a fresh list. tag_search returns to "0"
                            // before the merge, so the plain-list counters decide the trailing
                            // marker.
                            attendanceArrayList = ArrayList()
                            val objData = jsonObject.getJSONObject("data")
                            val resultArray = objData.getJSONArray("attendee_list")
                            total_pages = objData.getInt("list_total_pages")
                            tag_search = "0"
                            loadAttendeeData(resultArray)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Save reply: on success it sets the global CURRENT_FRAG and chatModule values and
            // asks MainActivity to reload with isGroup true; otherwise it shows the server's
            // message.
            3 -> try {
                val jsonObject = JSONObject(volleyResponse.output)
                if (jsonObject.getString("success").equals("true", ignoreCase = true)) {
                    GlobalData.CURRENT_FRAG = 8
                    GlobalData.chatModule = true
                    val chatArgs = Bundle()
                    chatArgs.putBoolean("isGroup", true)
                    (activity as MainActivity).reloadFragment(chatArgs)
                } else {
                    ToastC.show(context, jsonObject.getString("message"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Turns one page of attendee rows into list items and merges them into attendanceArrayList. A
     * missing key in any row makes getString throw, so the whole page is dropped by the catch
     * below. The id/name/logo fields of the fragment end up holding
     * the values of the last row parsed.
     */
    private fun loadAttendeeData(resultArray: JSONArray) {
        val tempAttendeeList = ArrayList<GroupAttendeeList?>()
        try {
            for (i in 0 until resultArray.length()) {
                val jsonObject: JSONObject = resultArray.getJSONObject(i)
                id = jsonObject.getString("Id")
                first_name = jsonObject.getString("Firstname")
                last_name = jsonObject.getString("Lastname")
                company_name = jsonObject.getString("Company_name")
                title = jsonObject.getString("Title")
                email = jsonObject.getString("Email")
                logo = jsonObject.getString("Logo")

                // Every new row starts unchecked; the matching below checks rows whose id is
                // already in edtidArray.
                tempAttendeeList.add(
                    GroupAttendeeList(
                        id!!,
                        first_name!!, last_name!!, company_name!!, title!!, email!!, logo!!, false
                    )
                )
            }

            // With total_pages 3, page 1 appends its rows plus a null marker; page 2 first removes
            // that marker, then appends its rows plus a new marker; page 3 removes the marker and
            // adds none, because page_count equals total_pages.
            if (tag_search.equals("0", ignoreCase = true)) {
                if (page_count != 1) {
                    if (attendanceArrayList!!.size != 0) {
                        attendanceArrayList!!.removeAt(attendanceArrayList!!.size - 1) //remove last index;
                    }
                }
                // An empty page gets no marker, so an empty reply never leaves a lone null at the
                // end.
                if (total_pages > 1 && page_count != total_pages && tempAttendeeList.size != 0) {
                    tempAttendeeList.add(null);
                }
            } else {
                if (search_page_count != 1) {
                    if (attendanceArrayList!!.size != 0) {
                        attendanceArrayList!!.removeAt(attendanceArrayList!!.size - 1) //remove last index;
                    }
                }
                if (search_total_pages > 1 && search_page_count != search_total_pages && tempAttendeeList.size != 0) {
                    tempAttendeeList.add(null);
                }
            }
            // Appending keeps earlier pages; only type 4 and 5 replies start from a new list.
            if (tempAttendeeList.size != 0) {
                attendanceArrayList!!.addAll(tempAttendeeList)
            }

            if (attendanceArrayList!!.size > 0) {
                // The null marker, when present, is skipped. Members already in edtidArray are
                // matched case-insensitively by id and get both check flags set, so they show as
                // selected.
                for (i in 0 until attendanceArrayList!!.size) {
                    if (attendanceArrayList!![i] == null) continue
                    for (j in 0 until edtidArray!!.size) {
                        if (attendanceArrayList!![i]!!.getId().equals(
                                edtidArray!!.get(j),
                                ignoreCase = true,
                            )
                        ) {
                            attendanceArrayList!![i]!!.setIscheck1(true)
                            attendanceArrayList!![i]!!.setIscheck(true)
                        }
                    }
                }
            }



            // A lone item is also matched against edtidArray here.
            if (attendanceArrayList!!.size == 1) {
                for (i in 0 until attendanceArrayList!!.size) {
                    for (j in 0 until edtidArray!!.size) {
                        if (attendanceArrayList!![i]!!.getId().equals(
                                edtidArray!!.get(j),
                                ignoreCase = true,
                            )
                        ) {
                            attendanceArrayList!![i]!!.setIscheck1(true)
                            attendanceArrayList!![i]!!.setIscheck(true)
                        }
                    }
                }
            }

            // An empty list swaps the RecyclerView for the "No Attendee found" message.
            if (attendanceArrayList!!.size > 0) {
                binding.rvAttendeeListGroup.visibility = View.VISIBLE
                binding.txtNoDataFoud.visibility = View.GONE
            } else {
                binding.txtNoDataFoud.visibility = View.VISIBLE
                binding.txtNoDataFoud.text = "No Attendee found"
                binding.rvAttendeeListGroup.visibility = View.GONE
            }
            // The adapter gets the whole list through setListview; loading is cleared again here
            // for type 0, 4 and 5 replies.
            setListview().execute()
            loading = false

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * doInBackground does no work; onPostExecute runs on the main thread afterwards and passes
     * attendanceArrayList, read at that moment, to the adapter.
     */
    inner class setListview : AsyncTask<Void?, Void?, Void?>() {
        override fun doInBackground(vararg unused: Void?): Void? {
            return null
        }

        override fun onPostExecute(unused: Void?) {
            super.onPostExecute(unused)
            groupCreateAttendeeListAdapter!!.updateList(attendanceArrayList!!)
        }
    }

    /**
     * The adapter starts with the still-empty list and the edtidArray instance of that moment;
     * later pages reach it through updateList.
     */
    fun setRecyclerView() {
        layoutManager = LinearLayoutManager(activity)
        binding.rvAttendeeListGroup.layoutManager = layoutManager
        binding.rvAttendeeListGroup.itemAnimator = DefaultItemAnimator()

        groupCreateAttendeeListAdapter =
            GroupCreateAttendeeListAdapter(attendanceArrayList!!, activity!!, this,edtidArray!!)
        binding.rvAttendeeListGroup.adapter = groupCreateAttendeeListAdapter
        paginationMethod()

    }

    /**
     * Edit mode sends edtidArray and the group id edtId to the edit endpoint; create mode sends
     * idArray. Both attach File(picturePath) and are answered as type 3. Offline it only shows a
     * toast.
     */
    private fun addGroupMember() {
        if (GlobalData.isNetworkAvailable(activity)) {
            if (isFromEdit) {
                VolleyRequest(activity,
                    MyUrls.EditAttendeGroup,
                    Param.edit_photo_group(File(picturePath)),
                    Param.editgroupattendee(
                        sessionManager!!.eventId,
                        sessionManager!!.eventType,
                        sessionManager!!.token,
                        Description,
                        edtidArray.toString(),
                        edtId,
                        GroupName,
                        sessionManager!!.userId
                    ), 3, true, this)
            } else {
                VolleyRequest(activity,
                    MyUrls.create_attendee_group,
                    Param.upload_photo_group(File(picturePath)),
                    Param.creategroupattendee(
                        sessionManager!!.eventId,
                        sessionManager!!.eventType,
                        sessionManager!!.token,
                        Description,
                        idArray.toString(),
                        sessionManager!!.userId,
                        GroupName
                    ), 3, true, this)
            }

        } else {
            ToastC.show(activity, getString(R.string.noInernet))
        }
    }

    /**
     * Needs both write-storage and camera permission; below API 23 it always returns true.
     */
    fun isCameraPermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity!!.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                activity!!.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            ) {
                true
            } else {
                false
            }
        } else true
    }

    /**
     * Collects every permission that is not yet granted and requests all of them at once with code
     * 124. permissionsNeeded only gathers readable labels.
     */
    fun requestPermission() {
        permissionsNeeded = ArrayList()
        (permissionsNeeded as ArrayList<String>).clear()
        permissionsList = ArrayList()
        (permissionsList as ArrayList<String>).clear()
        if (!camerAaddPermission(permissionsList as ArrayList<String>,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) (permissionsNeeded as ArrayList<String>).add("Write External Storage")
        if (!camerAaddPermission(permissionsList as ArrayList<String>, Manifest.permission.CAMERA)) (permissionsNeeded as ArrayList<String>).add(
            "Camera")
        if ((permissionsList as ArrayList<String>).size > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions((permissionsList as ArrayList<String>).toTypedArray(),
                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS)
        }
    }

    /**
     * Adds the permission to the list whenever it is not granted. It returns false only when it is
     * not granted and no rationale should be shown; in all other cases it returns true.
     */
    fun camerAaddPermission(permissionsList: MutableList<String>, permission: String): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity!!.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission)
                if (!shouldShowRequestPermissionRationale(permission)) return false
            }
        }
        return true
    }

    /**
     * Item order matters: index 0 is Gallery and index 1 is Camera. The selection goes to a
     * FragmentEventDispatcher built with 3 and this fragment.
     */
    private fun loadCamera() {
        MaterialDialog.Builder(
            activity!!).title("Choose Image From")
            .items("Gallery", "Camera")
            .itemsCallback(FragmentEventDispatcher(3, this))
            .build().show()
    }

    /**
     * Reads the DATA column of the first row for the URI. The cursor comes from managedQuery, so
     * the activity manages it and it is not closed here.
     */
    fun getRealPathFromURI(contentUri: Uri?): String {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = activity!!.managedQuery(contentUri, proj, null, null, null)
        var column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        return cursor.getString(column_index)
    }

    /**
     * Writes the bitmap to the public Pictures folder as "Photo" + yyyyMMdd_HHmmss + ".jpg" at
     * JPEG quality 100, then registers it in MediaStore. An empty path is returned when the write
     * fails.
     */
    fun makeBitmapPath(bmp: Bitmap?): String {
        // The name only has one-second resolution, so two saves in the same second write to the
        // same file.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .toString()
        val f = File(baseDir, "Photo" + timeStamp + ".jpg")
        try {
            FileOutputStream(f).use { out ->
                bmp!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
            var finalFIle = f.absolutePath
            MediaStore.Images.Media.insertImage(activity!!.contentResolver,
                finalFIle,
                f.name,
                f.name)
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
        return f.path
    }

    /**
     * Request 1 is the camera capture, 2 the crop result, and RESULT_LOAD_IMAGE the gallery pick
     * started from the source dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {

                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // On Samsung devices the crop is launched from a worker thread behind a
                        // modal progress dialog, which performCrop dismisses; elsewhere it runs on
                        // the main thread.
                        if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                            if (imageUri != null) {
                                progressDialog = ProgressDialog(activity)
                                progressDialog!!.setMessage("Please Wait...")
                                progressDialog!!.setCancelable(false)
                                progressDialog!!.setCanceledOnTouchOutside(false)
                                progressDialog!!.show()
                                val thread = Thread { performCrop(imageUri) }
                                thread.start()
                            }
                        } else {
                            performCrop(imageUri)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            2 -> {
                // Nothing happens for a cancelled crop or one that returns no intent.
                if (resultCode != Activity.RESULT_OK || data == null) return
                val extras = data!!.extras
                val croppedPic: Bitmap?
                if (extras != null) {
                    croppedPic = extras.getParcelable("data") as Bitmap?
                    binding.profileImage.setImageBitmap(croppedPic)
                    picturePath = makeBitmapPath(croppedPic)
                } else {
                    try {
                        val selectedImage = data.data;
                        var bitmap = activity!!.contentResolver
                            .openInputStream(selectedImage!!)?.use { BitmapFactory.decodeStream(it) }
                        binding.profileImage.setImageBitmap(bitmap)
                        picturePath = getRealPathFromURI(selectedImage)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
            // No result-code check here; a cancelled pick with a null intent makes data!! throw,
            // and the outer catch prints it.
            RESULT_LOAD_IMAGE -> try {
                val extras = data!!.extras
                if (extras != null) {
                    val thePic = extras.getParcelable("data") as Bitmap?
                    binding.profileImage.setImageBitmap(thePic)
                    picturePath = makeBitmapPath(thePic)
                } else {
                    try {
                        val selectedImage = data.data;
                        var bitmap = activity!!.contentResolver
                            .openInputStream(selectedImage!!)?.use { BitmapFactory.decodeStream(it) }
                        binding.profileImage.setImageBitmap(bitmap)
                        picturePath = getRealPathFromURI(selectedImage)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Asks a crop activity for a 1:1 crop scaled to 256 x 256 and returned inline as a bitmap; the
     * result comes back as request 2. Both manufacturer branches set the same data and type.
     */
    private fun performCrop(picUri: Uri?) {
        try {
            val cropIntent = Intent("com.android.camera.action.CROP")
            if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                cropIntent.setDataAndType(picUri, "image/*")
            } else {
                cropIntent.setDataAndType(picUri, "image/*")
            }
            cropIntent.putExtra("crop", "true")
            cropIntent.putExtra("aspectX", 1)
            cropIntent.putExtra("aspectY", 1)
            cropIntent.putExtra("outputX", 256)
            cropIntent.putExtra("outputY", 256)
            cropIntent.putExtra("return-data", true)
            startActivityForResult(cropIntent, 2)
            // Dismisses the dialog shown by the Samsung path in onActivityResult.
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the bitmap as a new MediaStore image titled "Title" and returns the URI that
     * insertImage reports.
     */
    fun getImageUri(inContext: Context?, inImage: Bitmap?): Uri {
        val bytes = ByteArrayOutputStream()
        inImage!!.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(inContext!!.contentResolver,
            inImage,
            "Title",
            null)
        return Uri.parse(path)
    }

    /**
     * Decodes the image at the URI, rotates it upright from its EXIF tag and stores the result as
     * a new image, returning that URI. An IOException or a null bitmap returns null.
     */
    private fun uriToBitmap(selectedFileUri: Uri?): Uri? {
        try {
            val bitmap = MediaStore.Images.Media.getBitmap(activity!!.contentResolver,
                selectedFileUri)
            if (bitmap != null) {
                return getImageUri(activity,
                    rotateImageIfRequired(bitmap, selectedFileUri))

            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Reads the EXIF orientation from the file behind the URI and rotates by 90, 180 or 270
     * degrees; any other value, including the mirrored ones, keeps the bitmap as it is. Any
     * exception returns null.
     */
    @Throws(IOException::class)
    fun rotateImageIfRequired(img: Bitmap, selectedImage: Uri?): Bitmap? {
        var img = img
        try {
            val ei = ExifInterface(getRealPathFromURI(selectedImage))
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)
            img = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {

                    rotateImage(img, 90f)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    rotateImage(img, 180f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    rotateImage(img, 270f)
                }
                else -> {
                    img
                }
            }
            return img
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        /** Item 0 of the picture dialog opens the gallery, item 1 the camera. */
        @JvmStatic
        fun onDialogItemSelected(fragment: GroupCreateFormFragment, dialog: MaterialDialog?, view: View?, which: Int, text: CharSequence?) =
            with(fragment) {
            // Runs with the fragment as receiver, so startActivityForResult, values and imageUri
            // all belong to that fragment.
            when (which) {
                // Gallery pick with extras for a 200 x 200 square crop returned inline, answered
                // under RESULT_LOAD_IMAGE through a chooser; a missing handler is caught and
                // printed.
                0 -> {
                    val galleryIntent = Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    galleryIntent.type = "image/*"
                    galleryIntent.putExtra("crop", "true")
                    galleryIntent.putExtra("aspectX", 1)
                    galleryIntent.putExtra("aspectY", 1)
                    galleryIntent.putExtra("outputX", 200)
                    galleryIntent.putExtra("outputY", 200)
                    try {
                        galleryIntent.putExtra("return-data", true)
                        startActivityForResult(
                            Intent.createChooser(galleryIntent, "Complete action using"),
                            RESULT_LOAD_IMAGE)
                    } catch (anfe: ActivityNotFoundException) {
                        anfe.printStackTrace()
                    }
                }
                // Creates an empty MediaStore entry and passes it as EXTRA_OUTPUT so the camera
                // writes the full photo there; request 1 later reads the URI from imageUri, not
                // from the result intent.
                1 -> {
                    values = ContentValues()
                    values!!.put(MediaStore.Images.Media.TITLE, "New Picture")
                    values!!.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera")
                    imageUri = activity!!.contentResolver!!.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)

                    // Start the Intent
                    startActivityForResult(cameraIntent, 1)
                }
            }
            }

        /**
         * Distinct from request codes 1 and 2 so that onActivityResult can tell the gallery pick
         * apart; it is not related to the Volley reply type 5.
         */
        private val RESULT_LOAD_IMAGE = 5

        /**
         * Returns a new bitmap rotated by the angle with filtering; for 90 and 270 degrees width
         * and height swap, so a 400 x 300 image becomes 300 x 400.
         */
        fun rotateImage(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }
    }
}
