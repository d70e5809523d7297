/*
 * Shows a searchable list of continued-education entries for the current event and user, with
 * earned points, a button that downloads a CME certificate, and header and footer adverts. Each
 * server call is a VolleyRequest with this fragment as callback, and getVolleyRequestResponse
 * routes replies by request code: 0 for the list, 1 for adverts, 2 for the certificate. The list
 * is fetched on every onResume and again whenever the refresh broadcast arrives; the receiver is
 * registered only between onResume and onPause. The parsed list lives in companion fields shared
 * by every instance, and the search filter reads from it and pushes matches into the adapter. When
 * offline, adverts are rendered from a SQLite cache that earlier successful responses filled.
 */
package com.vellaZa.Fragment.ContinuedEducationModule

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers
import com.google.gson.Gson
import com.vellaZa.Activity.AppUiHelper
import com.vellaZa.Adapter.ContinuedEducation.ContinuedEducationListAdapter
import com.vellaZa.Bean.AdvertiesMentbottomView
import com.vellaZa.Bean.AdvertiesmentTopView
import com.vellaZa.Bean.ContinuedEducation.ContinuedEducationList
import com.vellaZa.Bean.DefaultLanguage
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
import com.vellaZa.databinding.FragmentContinuedEducationBinding

import java.util.ArrayList
import java.util.Locale

import org.json.JSONObject

/**
 * Implements VolleyInterface so that each request started with `this` reports back through
 * getVolleyRequestResponse.
 */
class ContinuedEducationListFragment : Fragment(), VolleyInterface {

    var sqLiteDatabaseHandler: SQLiteDatabaseHandler? = null
    var sessionManager: SessionManager? = null
    var continuedEducationListAdapter: ContinuedEducationListAdapter? = null
    /**
     * Assigned in onViewCreated, and every view access in this class goes through it, so any
     * method that touches views must run after that point.
     */
    lateinit var binding: FragmentContinuedEducationBinding
    /**
     * Both advert lists are replaced with new lists on each parse in getAdvertiesment, so entries
     * from an earlier response never carry over.
     */
    var topAdverViewArrayList: ArrayList<AdvertiesmentTopView>? = null
    var bottomAdverViewArrayList: ArrayList<AdvertiesMentbottomView>? = null
    /**
     * Reacts to any intent it receives the same way: it reloads the list and calls
     * QRCodeRefreshing, without reading the intent.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dataList()
            GlobalData.QRCodeRefreshing(requireContext())
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_continued_education, container, false)
    }

    var defaultLang: DefaultLanguage.DefaultLang? = null
    /**
     * Pairs with the registration in onResume. Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered, so this relies on onResume having run
     * first.
     */
    override fun onPause() {
        super.onPause()
        activity!!.unregisterReceiver(broadcastReceiver)
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        // RECEIVER_NOT_EXPORTED is the platform flag that keeps other apps from delivering this
        // broadcast to the receiver.
        PlatformHelpers.registerReceiver(
            "com.AITL21.ContinueEducationRefresh",
            activity!!,
            broadcastReceiver,
            Context.RECEIVER_NOT_EXPORTED
        )
        // Fetching on every resume means points and entries are current again after the user
        // returns from another screen.
        dataList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view returned by onCreateView. Because onViewCreated runs before onResume,
        // binding is already set when dataList first triggers a response.
        binding = FragmentContinuedEducationBinding.bind(view)
        getActivity()!!.setTitle("")
        (getActivity() as MainActivity?)!!.setDrawerState(false)
        sessionManager = SessionManager(getActivity())
        defaultLang = sessionManager!!.multiLangString
        sqLiteDatabaseHandler = SQLiteDatabaseHandler(getActivity())
        topAdverViewArrayList = ArrayList()
        bottomAdverViewArrayList = ArrayList()
        (getActivity() as MainActivity?)!!.hideSearchViewUnderline(binding.edtSearch)
        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(getActivity())
        binding.rvContinuedEducation.layoutManager = layoutManager
        // The hint is upper-cased with the device locale. It stays null if the language strings
        // are missing.
        binding.edtSearch.queryHint = defaultLang?.get7Search()
            ?.uppercase(Locale.getDefault())
        binding.relativeSearch.visibility = View.VISIBLE;
        // Closing the search only restores the list's visibility and hides the empty message; it
        // does not change the adapter's data.
        binding.edtSearch.setOnCloseListener {
            binding.rvContinuedEducation.visibility = View.VISIBLE
            binding.textViewNoDATA.visibility = View.GONE
            true
        }
        binding.edtSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Filtering runs on every text change as well as on submit, so results follow each
                // keystroke.
                getFilterList(newText!!);
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                getFilterList(query!!);
                return true
            }
        })

        // Multilanguage
        binding.txtMyPoints.text = defaultLang?.get_15cmePointsSurveys()
        binding.txtGenerateCME.text = defaultLang?.get_15generateMyCmeCertificate()

        // Fundrising
        if (AppUiHelper.hasFundrisingStatus(sessionManager, "1")) {
            binding.linearMyPoint.setBackgroundColor(Color.parseColor(sessionManager!!.funTopBackColor))
            // The layout's background must be a GradientDrawable, or this cast throws
            // ClassCastException. setColor tints that drawable in place.
            val btnGenerateCmeBackground: GradientDrawable =
                binding.linearGenerateCME.background as GradientDrawable


            btnGenerateCmeBackground.setColor(Color.parseColor(sessionManager!!.funTopBackColor)) // Change color here
            binding.txtPoints.setTextColor(Color.parseColor(sessionManager!!.funTopTextColor))
            binding.txtMyPoints.setTextColor(Color.parseColor(sessionManager!!.funTopTextColor))
            binding.txtGenerateCME.setTextColor(Color.parseColor(sessionManager!!.funTopTextColor))

        } else {
            binding.linearMyPoint.setBackgroundColor(Color.parseColor(sessionManager!!.topBackColor))
            val btnGenerateCmeBackground: GradientDrawable =
                binding.linearGenerateCME.background as GradientDrawable
            btnGenerateCmeBackground.setColor(Color.parseColor(sessionManager!!.topBackColor)) // Change color here
            binding.txtPoints.setTextColor(Color.parseColor(sessionManager!!.topTextColor))
            binding.txtMyPoints.setTextColor(Color.parseColor(sessionManager!!.topTextColor))
            binding.txtGenerateCME.setTextColor(Color.parseColor(sessionManager!!.topTextColor))
        }
        // A logged-in user always sees the data. A logged-out user sees the force-login panel only
        // when isForceLogin is "1"; otherwise the data is shown.
        if (sessionManager!!.isLogin) {
            binding.relativeLayoutForceLogin.visibility = View.GONE
            binding.relativeLayoutData.visibility = View.VISIBLE
        } else {
            sessionManager!!.isForceLogin
            if (sessionManager!!.isForceLogin == "1") {
                binding.relativeLayoutForceLogin.visibility = View.VISIBLE
                binding.relativeLayoutData.visibility = View.GONE
            } else {
                binding.relativeLayoutForceLogin.visibility = View.GONE
                binding.relativeLayoutData.visibility = View.VISIBLE
            }
        }

        binding.linearGenerateCME.setOnClickListener {
            generateCMECertificate()
        }

        // Adverts are requested last because getAdvertiesment inserts views into layouts reached
        // through binding.
        advertiesment()
    }


    /**
     * The request code is the int passed when each VolleyRequest was built: 0 from dataList, 1
     * from advertiesment, 2 from generateCMECertificate. Any other code is ignored.
     */
    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {
        when (volleyResponse.type) {
            1 -> {
                try {
                    val jsonObject = JSONObject(volleyResponse.output)
                    var success = jsonObject.getString("success")
                    if (success == "true") {
                        // Any cached row for this event and menu id is deleted before the insert.
                        // The offline path in advertiesment then reads the latest successful
                        // response.
                        if (sqLiteDatabaseHandler!!.isAdvertiesMentExist(
                                sessionManager!!.eventId, sessionManager!!.menuid
                            )
                        ) {
                            sqLiteDatabaseHandler!!.deleteAdvertiesMentData(
                                sessionManager!!.eventId, sessionManager!!.menuid
                            )
                            sqLiteDatabaseHandler!!.insertAdvertiesmentData(
                                sessionManager!!.eventId,
                                sessionManager!!.menuid, jsonObject.toString()
                            )
                        } else {
                            sqLiteDatabaseHandler!!.insertAdvertiesmentData(
                                sessionManager!!.eventId,
                                sessionManager!!.menuid, jsonObject.toString()
                            )
                        }
                        // Rendering uses the same JSONObject that was cached, so online and
                        // offline paths draw identical adverts.
                        getAdvertiesment(jsonObject)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            0 -> {
                try {
                    val jsonObject = JSONObject(volleyResponse.output)
                    if(jsonObject.getString("success")=="true") {
                        loadData(jsonObject)
                    }else{
                        // A failed list response reads its text from the "message" key. The
                        // certificate branch reads "msg" instead.
                        Toast.makeText(activity,jsonObject.getString("message"),Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                try {
                    val jsonObject = JSONObject(volleyResponse.output)
                    if (jsonObject.getString("success") == "true") {
                        jsonObject.toString()
                        val pdf: String = jsonObject.getString("pdf")
                        // A success reply with "pdf" equal to "" only shows a toast. Any non-empty
                        // value is treated as a downloadable URL.
                        if (pdf.isEmpty()) {
                            ToastC.show(activity, "Certificate Not Available")
                        } else {
                            ToastC.show(activity, "Downloading...")
                            val request: DownloadManager.Request = DownloadManager.Request(
                                Uri.parse(
                                    jsonObject.getString("pdf")
                                )
                            )
                            // The download notification is titled with the user's first and last
                            // name from the session.
                            request.setTitle("${sessionManager!!.firstName} ${sessionManager!!.lastName}")
                            request.allowScanningByMediaScanner()
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            // The file name is eventName + "_CMECertificate_" + userId + ".pdf".
                            // For example, eventName "Expo" and userId "42" give
                            // Expo_CMECertificate_42.pdf in the public Downloads folder.
                            request.setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                sessionManager!!.eventName + "_CMECertificate_" + sessionManager!!.userId + ".pdf"
                            )
                            val downloadManager = activity!!
                                .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                            downloadManager!!.enqueue(request)
                        }
                    } else {
                        // An unsuccessful certificate reply is shown in a modal alert rather than
                        // a toast.
                        val message: String = jsonObject.getString("msg")
                        showDialog(message)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Posts the event id, user id, CE group id and token with request code 0, and the reply goes
     * to loadData. When offline, it shows a toast and leaves the current list untouched.
     */
    private fun dataList() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            VolleyRequest(
                getActivity(),
                VolleyRequest.Method.POST,
                MyUrls.getContinuedEducationListV2,
                Param.getConitnuedEducationListV2(
                    sessionManager!!.eventId,
                    sessionManager!!.userId,
                    sessionManager!!.getCEGroupId(), sessionManager!!.getToken()
                ),
                0, true, this
            )
        } else {
            ToastC.show(getActivity(), getString(R.string.noInernet))
        }
    }

    private fun advertiesment() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            VolleyRequest(
                getActivity(), VolleyRequest.Method.POST, MyUrls.getAdvertising,
                Param.getAdvertisment(sessionManager!!.eventId, sessionManager!!.menuid),
                1, false, this
            )
        } else {
            // When offline, the cached response stored by the code-1 branch is read back. A
            // missing row simply leaves the advert areas empty.
            val cursor: Cursor = sqLiteDatabaseHandler!!.getAdvertiesMentData(
                sessionManager!!.eventId, sessionManager!!.menuid
            )
            cursor.count
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    try {
                        val output: String =
                            cursor.getString(cursor.getColumnIndex("adverties_Data"))
                        val jsonObject = JSONObject(output)
                        jsonObject.toString()
                        getAdvertiesment(jsonObject)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            cursor.close()
        }
    }


    /**
     * Turns the "data.header" and "data.footer" arrays into advert beans and hands them to
     * SessionManager to draw. A missing key or bad entry throws, the catch stops everything, and
     * nothing is drawn for that response.
     */
    private fun getAdvertiesment(jsonObject: JSONObject) {
        var topObject: AdvertiesmentTopView
        var bottomObject: AdvertiesMentbottomView
        try {
            val data = jsonObject.getJSONObject("data")

            val headerJsonArray = data.getJSONArray("header")
            val footerJsonArray = data.getJSONArray("footer")
            topAdverViewArrayList = ArrayList()
            bottomAdverViewArrayList = ArrayList()
            for (i in 0 until headerJsonArray.length()) {
                val jsonObject = headerJsonArray.getJSONObject(i)
                // image, url and id are read with getString and must be present. deeplink and
                // check_deeplink use optString, which yields an empty string when the key is
                // absent.
                topObject = AdvertiesmentTopView(
                    jsonObject.getString("image"),
                    jsonObject.getString("url"),
                    jsonObject.getString("id"),
                    jsonObject.optString("deeplink"),
                    jsonObject.optString("check_deeplink")
                )
                topAdverViewArrayList!!.add(topObject)
            }
            for (i in 0 until footerJsonArray.length()) {
                val jsonObject = footerJsonArray.getJSONObject(i)
                // As in the header, deeplink is optional for a footer entry.
                bottomObject = AdvertiesMentbottomView(
                    jsonObject.getString("image"),
                    jsonObject.getString("url"),
                    jsonObject.getString("id"),
                    jsonObject.optString("deeplink"),
                    jsonObject.optString("check_deeplink")
                )
                bottomAdverViewArrayList!!.add(bottomObject)
            }

            // The flag is inverted when passed on: show_sticky "1" sends "0" to footerView and
            // HeaderView, and any other value sends "1". The footer is always drawn before the
            // header.
            if (data.getString("show_sticky") == "1") {

                sessionManager!!.footerView(
                    context, "0", binding.MainLayout,
                    binding.relativeLayoutData, binding.linearContent, bottomAdverViewArrayList,
                    getActivity()
                )
                sessionManager!!.HeaderView(
                    context, "0", binding.MainLayout,
                    binding.relativeLayoutData, binding.linearContent, topAdverViewArrayList,
                    getActivity()
                )
            } else {
                sessionManager!!.footerView(
                    context, "1", binding.MainLayout,
                    binding.relativeLayoutData, binding.linearContent, bottomAdverViewArrayList,
                    getActivity()
                )
                sessionManager!!.HeaderView(
                    context, "1", binding.MainLayout,
                    binding.relativeLayoutData, binding.linearContent, topAdverViewArrayList,
                    getActivity()
                )


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Rebuilds filterList from the full list held in the companion object. It returns early when
     * no list has loaded or no adapter exists yet, so typing before the first response has no
     * effect.
     */
    private fun getFilterList(s: String)
    {
        if (continuedEducationList?.data == null || continuedEducationListAdapter == null) return
        filterList = ContinuedEducationList()
        filterList!!.data = ArrayList()
        if (s.length == 0) {
            if (filterList != null && filterList!!.data != null) {
                filterList!!.data!!.addAll(continuedEducationList!!.data!!)
            }
            binding.rvContinuedEducation.visibility = View.VISIBLE
            binding.textViewNoDATA.visibility = View.GONE
        } else {
            for (schedule in continuedEducationList!!.data!!) {
                // Matching is a case-insensitive substring test on heading using Locale.ROOT. For
                // example, the query "Cardio" keeps an entry headed "Intro to cardiology" and
                // drops "Ethics".
                if (schedule.heading!!.lowercase(Locale.ROOT).contains(s.lowercase(
                        Locale.ROOT))) {
                    filterList!!.data!!.add(schedule)
                }
            }
        }
        if (filterList!!.data!!.size > 0) {
            binding.rvContinuedEducation.setVisibility(View.VISIBLE)
            binding.textViewNoDATA.setVisibility(View.GONE)
            continuedEducationListAdapter!!.setFilterData(filterList!!.data!!)
        } else if (s.length == 0) {
            binding.rvContinuedEducation.setVisibility(View.VISIBLE)
            binding.textViewNoDATA.setVisibility(View.GONE)
            filterList!!.data!!.addAll(continuedEducationList!!.data!!)
        } else {
            // A non-empty query with no matches hides the list and shows the no-data text, leaving
            // the adapter's previous data in place.
            binding.rvContinuedEducation.setVisibility(View.GONE)
            binding.textViewNoDATA.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Gson maps the whole reply into the shared companion field, so getFilterList sees the new
     * data at once. Any exception is only printed, and the previous adapter stays attached.
     */
    private fun loadData(jsonObject: JSONObject) {
        try {
            val gson = Gson()
            continuedEducationList = gson.fromJson(jsonObject.toString(),ContinuedEducationList::class.java)
            // total_earn_points must be non-null here, or the catch ends the whole load. An empty
            // string hides both the points row and the generate button.
            if(continuedEducationList!!.total_earn_points!!.isNotEmpty())
            {

                binding.linearMyPoint.visibility = View.VISIBLE
                binding.txtPoints.text = ": " + continuedEducationList!!.total_earn_points
                // The generate button appears only when the session's multiple-session setting is
                // "1" and the points are not the string "0". For example, "12" shows the button,
                // while "0" or a setting of "2" hides it.
                if( sessionManager!!.getEducation_Multiple_session()=="1") {
                    if (continuedEducationList!!.total_earn_points != "0") {
                        binding.linearGenerateCME.visibility = View.VISIBLE
                    } else {
                        binding.linearGenerateCME.visibility = View.GONE
                    }
                }else{
                    binding.linearGenerateCME.visibility = View.GONE
                }
            }
            else{
                binding.linearGenerateCME.visibility = View.GONE
                binding.linearMyPoint.visibility = View.GONE
            }

            // A new adapter is built on each load, so any active search filter is replaced by the
            // full list after every refresh.
            continuedEducationListAdapter = ContinuedEducationListAdapter(activity!!, continuedEducationList!!.data!!,defaultLang!!)
            binding.rvContinuedEducation.adapter = continuedEducationListAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shows a server message with a single OK button that only dismisses the dialog.
     */
    private fun showDialog(msg: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        builder.setTitle("Alert")
            .setMessage(msg)
        builder.setPositiveButton(
            "OK"
        ) { dialog, _ -> dialog.dismiss() }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Both YES and NO only dismiss the dialog; neither starts a request.
     */
    private fun showDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        builder.setTitle("Alert").setMessage(
            "By Generating this Certificate you have completed Continued Education. You will no longer be able to earn more points or generate this certificate again at a later. Are you sure you would like to proceed?"
        )
        builder.setPositiveButton(
            "YES"
        ) { dialog, _ -> dialog.dismiss() }
        builder.setNegativeButton(
            "NO"
        ) { dialog, _ -> dialog.dismiss() }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }


    /**
     * Posts the event id and user id with request code 2. The download or error alert is handled
     * in the code-2 branch of getVolleyRequestResponse.
     */
    private fun generateCMECertificate() {
        if (GlobalData.isNetworkAvailable(getActivity())) {
            VolleyRequest(
                getActivity(),
                VolleyRequest.Method.POST,
                MyUrls.generate_cme_certificate,
                Param.getCheckinPdf(sessionManager!!.eventId, sessionManager!!.userId),
                2,
                true,
                this
            )
        } else {
            Toast.makeText(getActivity(), getString(R.string.noInernet), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * These fields belong to the class, not to an instance, so a recreated fragment starts with
     * the list from a previous instance until loadData replaces it.
     */
    companion object {
        private var continuedEducationList: ContinuedEducationList? = null
        private var filterList: ContinuedEducationList? = null
    }
}
