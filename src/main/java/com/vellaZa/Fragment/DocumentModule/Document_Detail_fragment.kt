/*
 * Shows the detail screen for one document. It reads a Document and some options from the fragment
 * arguments, posts a detail request through VolleyRequest, and fills the title, time row, tags,
 * HTML description, linked speakers and a paged agenda from the JSON reply. Replies come back
 * through getVolleyRequestResponse: type 0 is the detail reply, which loadData handles, and type 1
 * is the favourite change, which on success asks for the detail again so the bookmark icon follows
 * the server. The companion object's static functions act on a given fragment's fields, such as
 * docObj, doc_id, speakerList and currentPage, so onViewCreated and loadData must fill those
 * fields first. The rating receiver and the EventBus subscription live from onResume to onPause,
 * and the download receivers live from an open click until they fire or until onDestroy.
 */
package com.vellaZa.Fragment.DocumentModule

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.vellaZa.Activity.AppUiHelper
import com.vellaZa.Adapter.Document.DocumentAgendaAdapter
import com.vellaZa.Adapter.Document.DocumentTagAdapter
import com.vellaZa.Adapter.Document.SpeakerListAdapter
import com.vellaZa.Adapter.RecyclerItemClickListener
import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList
import com.vellaZa.Bean.AgendaData.SessionType
import com.vellaZa.Bean.DefaultLanguage
import com.vellaZa.Bean.DocumentModule.Document
import com.vellaZa.Bean.DocumentModule.DocumentDetailReload
import com.vellaZa.Bean.DocumentModule.DocumentTypeId
import com.vellaZa.Bean.DocumentModule.Linked_Speaker
import com.vellaZa.Bean.Speaker.SpeakerAgendaSessionData
import com.vellaZa.Fragment.ActivityModule.FragmentEventDispatcher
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
import com.vellaZa.databinding.FragmentDocumentHoldingScreenBinding

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Implements VolleyInterface, and every request it starts passes this fragment as the callback, so
 * all replies arrive in getVolleyRequestResponse and are told apart by their type number.
 */
class Document_Detail_fragment : Fragment(), VolleyInterface {
    /**
     * Full HTML page built around the server description and handed to the description WebView.
     */
    var myHtmlString: String? = null
    var sessionManager: SessionManager? = null
    var bundle: Bundle? = null
    /**
     * Document id taken from the last parsed detail reply; the favourite and feedback actions send
     * this value, so they send null until a reply has been parsed.
     */
    var doc_id: String? = null
    var doc_url: String? = null
    var doc_file: String? = null
    var str_exten: String? = null
    var doc_descri: String? = null
    lateinit var binding: FragmentDocumentHoldingScreenBinding
    /**
     * Argument key under which the caller stores the serialized Document.
     */
    var tagg = "DocObject"
    /**
     * Document passed in the arguments, or null; when present, its id drives the detail request
     * and its file drives the open action.
     */
    var docObj: Document? = null
    var speakerListAdapter: SpeakerListAdapter? = null
    /**
     * Linked speakers from the latest reply; onDocumentItemClick indexes this list with the tapped
     * position.
     */
    var speakerList = ArrayList<Linked_Speaker>()
    var sessionDataArrayList: ArrayList<SpeakerAgendaSessionData>? = null
    var topBackColor: String? = null
    var topTextColor: String? = null
    /**
     * Id sent in the detail request when no Document was passed.
     */
    var moduleId = ""
    /**
     * "0" means not a favourite; any other value shows the selected bookmark, and the toggle then
     * sends "0".
     */
    var is_favorite: String? = "0"
    /**
     * Rating and review handed to the feedback screen; loadData sets them from the reply and the
     * rating broadcast overwrites them.
     */
    var str_rate: String? = ""
    var str_review: String? = ""
    /**
     * Index of the agenda page now shown, kept current by the page listener and used as the base
     * by previousPage and nextPage.
     */
    var currentPage = 0
    var drawableOpenButton: GradientDrawable? = null
    var drawableProvideFeedBack: GradientDrawable? = null
    /**
     * Argument openDocHideshow; after a reply, an empty value hides the open button, while any
     * other value or null shows it.
     */
    var openBtn: String? = null
    var defaultLang: DefaultLanguage.DefaultLang? = null

    //--------------Agenda Data----------------------------
    var speakerArrayList: ArrayList<Agenda_SpeakerList>? = null
    /**
     * Together with speakerArrayList, these are per-item buffers that addAgendaItem fills;
     * loadData gives them new lists before every agenda item.
     */
    var sponsorsArrayList: ArrayList<Agenda_SpeakerList>? = null
    var chairsArrayList: ArrayList<Agenda_SpeakerList>? = null
    var sessionTypeArrayList: ArrayList<SessionType>? = null

    /**
     * Created empty up front so setUpRecyclerview can attach it before any reply; loadData later
     * passes it the parsed tags.
     */
    var documentTagAdapter = DocumentTagAdapter(ArrayList())

    /**
     * Posts the favourite change as request type 1 with favKey, which onFavoriteClick sets to "1"
     * to add and "0" to remove; the reply is handled in getVolleyRequestResponse.
     */
    private fun callFavoriteApi(favKey: String, docId: String?) {
        VolleyRequest(activity,
            VolleyRequest.Method.POST,
            MyUrls.favDocument,
            Param.getDocumentDetailsForFavorite(
                sessionManager!!.getEventId(),
                docId,
                favKey,
                sessionManager!!.getUserId()
            ),
            1,
            true,
            this)
    }

    /**
     * Runs for every link tapped in the description; only URIs with the scheme vellaza are acted
     * on, and all others are dropped. It returns true in every case.
     */
    private fun clickEvent(url: String): Boolean {
        if (Uri.parse(url).scheme.equals("vellaza")) {
            deepLinkdata(url)
        }
        return true
    }

    /**
     * Each query parameter goes through GlobalData.getDataFromBaseEncrypt before use; for
     * node_isrgrplist, parseBoolean gives false unless the decoded text is "true" in any letter
     * case.
     */
    private fun deepLinkdata(url: String) {
        val uri = Uri.parse(url)
        val node_main = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_main"))
        val node_sub = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_sub"))
        val nEvent = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("nevent"))
        val node_catid = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_catid"))
        val node_grpid = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_grpid"))
        val node_isrgrplist =
            java.lang.Boolean.parseBoolean(GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_isrgrplist")))

        // Redirects only when the link's event matches the current event; a link for another event
        // does nothing.
        if (sessionManager!!.getEventId().equals(nEvent)) {
            (activity as MainActivity).deepLinkRedirectionMethod(node_main,
                node_sub,
                node_catid,
                node_grpid,
                node_isrgrplist,
                false)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        binding.tvOpen.text = defaultLang!!.get_16open_Documents_Detail()
        binding.tvFeedBack.text = defaultLang!!.get_16provide_feedback_Documents_Detail()

        // The feedback button shows when either rating or commenting is enabled for documents; for
        // example, rating "0" with comment "1" still shows it.
        if (sessionManager!!.getEnable_Rating_Document().equals("1") || sessionManager!!.getEnable_Comment_Document()
                .equals("1")
        ) {
            binding.tvFeedBack.visibility = View.VISIBLE
        } else {
            binding.tvFeedBack.visibility = View.GONE
        }

        binding.rvLinkedSpeakerList.addOnItemTouchListener(RecyclerItemClickListener(activity,
            FragmentEventDispatcher(1, this)))
        // Each clickable view gets its own DocumentClickListener, built from this fragment and a
        // number that differs from view to view.
        binding.tvFeedBack.setOnClickListener(DocumentClickListener(this, 1))

        binding.rvViewSession.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Records the shown page so the arrow buttons can step from it.
            override fun onPageSelected(position: Int) {
                currentPage = position
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })

        binding.imgRightArrowagenda.setOnClickListener(DocumentClickListener(this, 2))
        binding.imgLeftArrowagenda?.setOnClickListener(DocumentClickListener(this, 3))
    }

    /**
     * Called from onViewCreated and again from loadData after speakerList is refilled; each call
     * builds a new SpeakerListAdapter over speakerList, or none when the fragment has no activity,
     * while the tag list keeps the same adapter.
     */
    private fun setUpRecyclerview() {
        speakerListAdapter = activity?.let { SpeakerListAdapter(speakerList, it) }
        val horizontalLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvLinkedSpeakerList.layoutManager = horizontalLayoutManager
        binding.rvLinkedSpeakerList.adapter = speakerListAdapter

        binding.rvDocumentTags.setHasFixedSize(true)
        binding.rvDocumentTags.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvDocumentTags.adapter = documentTagAdapter
    }

    /**
     * Parses the detail reply. getString, getJSONObject and getJSONArray throw on a missing key,
     * and the outer catch only prints the error, so a failure part way through leaves every view
     * after that point unchanged.
     */
    private fun loadData(jsonObject: JSONObject) {
        try {

            //------------Add data in Documents----------

            val data = jsonObject.getJSONObject("data")
            val document = data.getJSONObject("document")
            // The tag row is shown or hidden only when type_ids is present; without the key, the
            // row keeps its previous state.
            if (document.has("type_ids")) {
                val typeIdsArray = document.getJSONArray("type_ids")
                val documentTags = ArrayList<DocumentTypeId>()
                documentTags.clear()
                for (k in 0 until typeIdsArray.length()) {
                    val jsonObjects = typeIdsArray.getJSONObject(k)

                    val type_id = jsonObjects.getString("type_id")
                    val type_name = jsonObjects.getString("type_name")
                    val type_color = jsonObjects.getString("type_color")
                    val event_id = jsonObjects.getString("event_id")
                    val order_no = jsonObjects.getString("order_no")
                    val session_type = jsonObjects.getString("session_type")
                    val created_date = jsonObjects.getString("created_date")
                    val updated_date = jsonObjects.getString("updated_date")

                    documentTags.add(DocumentTypeId(type_id,
                        type_name,
                        type_color,
                        event_id,
                        order_no,
                        session_type,
                        created_date,
                        updated_date))
                }
                if (documentTags.isNotEmpty()) {
                    binding.rvDocumentTags.visibility = View.VISIBLE
                    documentTagAdapter.updateList(documentTags)
                } else {
                    binding.rvDocumentTags.visibility = View.GONE
                }
            }

            doc_id = document.getString("document_id")
            if (document.has("is_favourite")) {
                is_favorite = document.getString("is_favourite")
            }
            doc_url = document.getString("url")


            binding.txtBoldTitle.text = document.getString("title")
            // When a document was passed in the arguments, the time row needs its start and end
            // times as well as those in the server response. Without one, only the server response
            // is checked.
            if (docObj?.start_time != "" && docObj?.end_time != "") {
                // Both reply times are parsed as 24-hour HH:mm. If either is empty, dateTimeTxt
                // keeps its old text; a time in any other shape throws and ends loadData.
                val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.US)
                if (!document.getString("start_time")
                        .equals("") && !document.getString("end_time").equals("")
                ) {
                    val startDate = simpleDateFormat.parse(document.getString("start_time"))
                    val endDate = simpleDateFormat.parse(document.getString("end_time"))
                    // Time format "1" prints 24-hour times, e.g. 13:05 - 14:30; any other value
                    // takes the 12-hour branch.
                    if (sessionManager!!.getTimeFormat().equals("1")) {
                        val sdf_time = SimpleDateFormat("HH:mm", Locale.US)
                        binding.dateTimeTxt.text =
                            sdf_time.format(startDate) + " - " + sdf_time.format(endDate)
                    } else {
                        if (!startDate.equals("")) {
                            val sdf_time = SimpleDateFormat("hh:mm", Locale.US)
                            //===============Start Date===============
                            val strtDt = if (startDate.hours < 12) {
                                sdf_time.format(startDate) + " AM"
                            } else {
                                sdf_time.format(startDate) + " PM"
                            }

                            //===============End Date===============
                            val enDt = if (endDate.hours < 12) {
                                sdf_time.format(endDate) + " AM"
                            } else {
                                sdf_time.format(endDate) + " PM"
                            }
                            binding.dateTimeTxt.text = "$strtDt - $enDt"
                        }
                    }
                }
            }
            // rate, review and description are required keys; a reply without any one of them
            // stops parsing here.
            str_rate = document.getString("rate")
            str_review = document.getString("review")
            doc_descri = document.getString("description")
            if (openBtn.equals("", ignoreCase = true)) {
                binding.llBtnOpen.visibility = View.GONE
            } else {
                binding.llBtnOpen.visibility = View.VISIBLE
            }

            // The feedback row follows this setting alone, apart from the rating/comment check in
            // init that controls the button inside it.
            if (sessionManager!!.getdocument_provide_feedack_hide_show().equals("1")) {
                binding.llBtnFeedback.visibility = View.VISIBLE
            } else {
                binding.llBtnFeedback.visibility = View.GONE
            }
            // The icon is set from the reply each time, so a reload after a favourite change shows
            // the new state.
            if (is_favorite == "0") {
                binding.btnStar.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                    R.drawable.ic_bookmark_unselected))
            } else {
                binding.btnStar.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                    R.drawable.ic_bookmark_selected))
            }

            // An empty description hides the more control and leaves the WebView as it was;
            // otherwise the text is placed as raw HTML inside a page whose font face points into
            // the app assets.
            if (!doc_descri.equals("")) {
                myHtmlString = "<html><head>" +
                        "<style type=\"text/css\">" +
                        "@font-face {" +
                        "font-family: MyFont;" +
                        "src: url(\"file:///android_asset/Lato-Light.ttf\")" +
                        "}" +
                        "body {" +
                        "font-family: MyFont;" +
                        "font-size: medium;" +
                        "text-align: left;" +
                        "}" +
                        "</style></head>" +
                        "<body>" +
                        doc_descri +
                        "</body></html>"

                // The base URL is the same asset folder that the font-face src points into.
                binding.txtBoldDiscription.loadDataWithBaseURL("file:///android_asset",
                    myHtmlString!!,
                    "text/html; charset=utf-8",
                    "utf-8",
                    null)
                // Returning true stops the WebView from loading any tapped link; clickEvent acts
                // only on vellaza links, so other links lead nowhere.
                binding.txtBoldDiscription.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        webView: WebView,
                        s: String,
                    ): Boolean {

                        clickEvent(s)

                        return true
                    }
                }
            } else {
                binding.txtMore.visibility = View.GONE
            }


            //------Linked Speaker-------------
            val speakerArray = data.getJSONArray("speaker")
            // Both speaker and agenda must exist in data; a missing key throws, and loadData ends
            // before either section is updated.
            val agendaArray = data.getJSONArray("agenda")
            // Speaker names are joined with a trailing separator: speakers A B and C D give "A B,
            // C D, ".
            val sb = StringBuilder()
            if (speakerArray.length() > 0) {
                // The list is cleared only when the reply has speakers; an empty array hides the
                // section but keeps the old entries.
                speakerList.clear()
                for (i in 0 until speakerArray.length()) {
                    val linkedSpeakerObject = speakerArray.getJSONObject(i)
                    sb.append(linkedSpeakerObject.getString("Firstname") + " " + linkedSpeakerObject.getString("Lastname"))
                    sb.append(", ")

                    speakerList.add(Linked_Speaker(linkedSpeakerObject.getString("speaker_id"),
                        linkedSpeakerObject.getString("Logo"),
                        linkedSpeakerObject.getString("Firstname"),
                        linkedSpeakerObject.getString("Lastname"),
                        ""))
                }
                binding.txtBoldSubTitle.text = sb.toString()
                binding.llSpeakerView.visibility = View.VISIBLE
                binding.txtBoldSubTitle.visibility = View.VISIBLE
                setUpRecyclerview()
            } else {
                binding.llSpeakerView.visibility = View.GONE
                binding.txtBoldSubTitle.visibility = View.GONE
            }

            // A new list for every reply, so reloads after a favourite change or an EventBus event
            // do not add to earlier sessions.
            sessionDataArrayList = ArrayList()
            for (i in 0 until agendaArray.length()) {
                try {
                    // New buffers for every item, because SpeakerAgendaSessionData receives these
                    // list objects and later items must not write into an earlier item's lists.
                    sessionTypeArrayList = ArrayList()
                    speakerArrayList = ArrayList()
                    sponsorsArrayList = ArrayList()
                    chairsArrayList = ArrayList()
                    // A failing agenda item is logged and skipped
                    addAgendaItem(agendaArray.getJSONObject(i))
                } catch (e: Exception) {
                    throw  e
                }
            }
            // The card shows with a new pager adapter if at least one item was parsed; if no item
            // was parsed, the card is hidden.
            if (sessionDataArrayList!!.size != 0) {
                binding.sessionCard.visibility = View.VISIBLE
                val rvAgendaAdp = activity?.let {
                    DocumentAgendaAdapter(sessionDataArrayList!!, it)
                }
                binding.rvViewSession.adapter = rvAgendaAdp
            } else {
                binding.sessionCard.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds one SpeakerAgendaSessionData from an agenda entry into the current buffers and
     * appends it. optJSONArray gives null for a missing key, so !! throws, the inner catches
     * rethrow, and the outer catch prints. An entry that lacks any of its four arrays or a
     * required string is therefore not added, while earlier entries stay.
     */
    private fun addAgendaItem(agendaObject: JSONObject) {
        try {
            try {
                val session_typesArray = agendaObject.optJSONArray("session_types")!!
                for (j in 0 until session_typesArray.length()) {
                    val session_typesObject = session_typesArray.getJSONObject(j)
                    sessionTypeArrayList!!.add(
                        SessionType(
                            session_typesObject.getString("type_name"),
                            session_typesObject.getString("type_color"),
                            if (session_typesObject.has("font_icon")) session_typesObject.getString(
                                "font_icon"
                            ) else "",
                            if (session_typesObject.has("font_color")) session_typesObject.getString(
                                "font_color"
                            ) else ""
                        )
                    )
                }
            } catch (e: Exception) {
                throw e
            }

            //speaker Array
            try {
                val speakerArray = agendaObject.optJSONArray("speakers")!!
                for (k in 0 until speakerArray.length()) {
                    val speakerObject = speakerArray.getJSONObject(k)

                    speakerArrayList!!.add(Agenda_SpeakerList(speakerObject.getString("name"),
                        speakerObject.getString("logo")))
                }
            } catch (e: Exception) {
                throw e
            }

            //sponsors Array
            try {
                val sponsorsArray = agendaObject.optJSONArray("sponsors")!!
                for (m in 0 until sponsorsArray.length()) {
                    val sponsorsObject = sponsorsArray.getJSONObject(m)

                    sponsorsArrayList!!.add(Agenda_SpeakerList(sponsorsObject.getString("name"),
                        sponsorsObject.getString("logo")))
                }
            } catch (e: Exception) {
                throw e
            }
            //chairs Array
            try {
                val chairsArray = agendaObject.optJSONArray("chairs")!!
                for (m in 0 until chairsArray.length()) {
                    val chairsObject = chairsArray.getJSONObject(m)
                    chairsArrayList!!.add(Agenda_SpeakerList(chairsObject.getString("name"),
                        chairsObject.getString("logo")))
                }
            } catch (e: Exception) {
                throw e
            }

            // Reached only after all four arrays parsed, so a partly read entry is never added.
            sessionDataArrayList!!.add(SpeakerAgendaSessionData(agendaObject.getString("agenda_id"),
                agendaObject.getString("agenda_heading"),
                agendaObject.getString("Start_date"),
                agendaObject.getString("Start_time"),
                agendaObject.getString("category_name"),
                agendaObject.getString("custom_location"),
                sessionTypeArrayList,
                speakerArrayList,
                sponsorsArrayList,
                chairsArrayList))
            val sessionType = Gson().toJson(sessionTypeArrayList)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registered only by onDocumentOpenClick for a download. It unregisters itself on the first
     * broadcast it receives; if it never fires, onDestroy removes it.
     */
    var onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            ctxt.unregisterReceiver(this)
        }
    }
    /**
     * Same lifetime as onComplete, but for taps on the download notification.
     */
    var onNotificationClick: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            ctxt.unregisterReceiver(this)
        }
    }

    private fun setUpFloatingButton() {
        // Colours the star with getTopBackColor read directly from sessionManager; parseColor
        // throws if that text is not a colour.
        binding.btnStar.setBackgroundColor(Color.parseColor(sessionManager!!.getTopBackColor()))
        binding.btnStar.setOnClickListener(DocumentClickListener(this, 4))
    }

    /**
     * The open button is filled with topBackColor and lettered in topTextColor; the feedback
     * button is the inverse, filled with topTextColor and outlined and lettered in topBackColor.
     * parseColor throws on null, so onViewCreated sets both colours before calling this.
     */
    private fun setupButton() {
        //------Color Background for Open Button-------------------------
        drawableOpenButton = GradientDrawable()
        drawableOpenButton!!.shape = GradientDrawable.RECTANGLE
        // Corner radius in pixels.
        drawableOpenButton!!.cornerRadius = 70f

        drawableOpenButton!!.setColor(Color.parseColor(topBackColor))
        binding.tvOpen.background = drawableOpenButton
        binding.tvOpen.setTextColor(Color.parseColor(topTextColor))

        //------Color Background for provide Feedback Button-------------------------
        drawableProvideFeedBack = GradientDrawable()
        drawableProvideFeedBack!!.shape = GradientDrawable.RECTANGLE
        drawableProvideFeedBack!!.cornerRadius = 70f
        // A 3-pixel outline in the header colour.
        drawableProvideFeedBack!!.setStroke(3, Color.parseColor(topBackColor))

        drawableProvideFeedBack!!.setColor(Color.parseColor(topTextColor))
        binding.tvFeedBack.background = drawableProvideFeedBack
        binding.tvFeedBack.setTextColor(Color.parseColor(topBackColor))
    }

    /**
     * Queues a download of uRl with DownloadManager and saves it under filename in the public
     * Downloads folder.
     */
    fun downloadFile(uRl: String?, filename: String) {
        var filename = filename
        // A name that is a full web address keeps only its last path segment, e.g. an address
        // ending in /docs/a.ppt becomes a.ppt, so the name can be used as a file name.
        if (filename.contains("http") || filename.contains("https")) {
            filename = filename.substring(filename.lastIndexOf('/') + 1)
        }
        // activity!! throws if the fragment is no longer attached.
        val mgr: DownloadManager =
            activity!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val downloadUri = Uri.parse(uRl)
        val request = DownloadManager.Request(downloadUri)

        // Wi-Fi or mobile data but not roaming; the notification stays visible after completion so
        // the user can open the file.
        request.setAllowedNetworkTypes(
            DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false).setTitle(filename)
            .setDescription("Downloading")
            .setVisibleInDownloadsUi(true)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)

        // The system service runs the download; this fragment sees its completion only through
        // onComplete, which just unregisters itself.
        mgr.enqueue(request)
    }

    /**
     * Type 0 is the detail reply and type 1 is the favourite reply. Parse errors in either are
     * only printed.
     */
    override fun getVolleyRequestResponse(volleyRequestResponse: VolleyRequestResponse) {
        when (volleyRequestResponse.type) {
            0 -> {
                try {
                    val jsonObject = JSONObject(volleyRequestResponse.output)
                    val dataMenu = jsonObject.toString()
                    loadData(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                try {
                    val jsonObject = JSONObject(volleyRequestResponse.output)
                    // A true status reloads the detail without the loading flag, so the bookmark
                    // and the other fields match the server; in both cases the server message is
                    // shown.
                    if (jsonObject.getBoolean("status")) {
                        getDocumentDetail(false)
                        ToastC.show(activity, jsonObject.getString("message"))
                    } else {
                        ToastC.show(activity, jsonObject.getString("message"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Posts request type 0 with the passed Document's id, or with moduleId when no Document was
     * passed. isLoading is passed on to VolleyRequest and is true on first open and false for
     * refreshes. With no network, only a toast is shown.
     */
    private fun getDocumentDetail(isLoading: Boolean) {
        if (docObj != null) {
            if (GlobalData.isNetworkAvailable(activity)) {
                VolleyRequest(activity,
                    VolleyRequest.Method.POST,
                    MyUrls.getDocumentDetailView,
                    Param.getDocumentDetailView(sessionManager!!.getEventId(),
                        docObj!!.getDoc_id(),
                        sessionManager!!.getUserId()),
                    0,
                    isLoading,
                    this)
            } else {
                ToastC.show(activity, "No Internet Connection")
            }
        } else {
            if (GlobalData.isNetworkAvailable(activity)) {
                VolleyRequest(activity,
                    VolleyRequest.Method.POST,
                    MyUrls.getDocumentDetailView,
                    Param.getDocumentDetailView(sessionManager!!.getEventId(),
                        moduleId,
                        sessionManager!!.getUserId()),
                    0,
                    isLoading,
                    this)
            } else {
                ToastC.show(activity, "No Internet Connection")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_document_holding_screen, container, false)
    }

    /**
     * Keeps the rating and review current after feedback is sent, so reopening feedback shows the
     * latest values; the intent must carry extras or the !! throws.
     */
    private val broadcastUpdateDocumentRating: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            str_rate = intent.extras!!.getString("rating")
            str_review = intent.extras!!.getString("review")
        }
    }

    /**
     * Pairs with onResume, which registers both again on every resume; EventBus rejects a second
     * register of the same subscriber, so both must be removed here.
     */
    override fun onPause() {
        super.onPause()
        activity!!.unregisterReceiver(broadcastUpdateDocumentRating)
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        // RECEIVER_NOT_EXPORTED limits the rating broadcast to senders inside this app.
        activity!!.registerReceiver(broadcastUpdateDocumentRating, IntentFilter("com.AITL21.updateDocumentRating"),
            Context.RECEIVER_NOT_EXPORTED)
        EventBus.getDefault().register(this)
    }

    /**
     * Removes the download receivers if an open click registered them and they never fired; the
     * IllegalArgumentException from unregistering a receiver that is not registered is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            activity?.unregisterReceiver(onComplete)
        } catch (e: IllegalArgumentException) {
        }
        try {
            activity?.unregisterReceiver(onNotificationClick)
        } catch (e: IllegalArgumentException) {
        }
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentDocumentHoldingScreenBinding.bind(view)
        activity!!.title = ""
        (activity as MainActivity).setDrawerState(false)

        bundle = arguments
        // getInstance puts only position into the arguments, so a fragment made there has no
        // Document here and falls back to moduleId.
        docObj = bundle!!.getSerializable(tagg) as Document?
        moduleId = bundle!!.getString("moduleId").toString()

        openBtn = bundle!!.getString("openDocHideshow")
        sessionManager = SessionManager(activity)
        defaultLang = sessionManager!!.getMultiLangString()

        // A status of "0" uses the normal header colours; any other status uses the fundraising
        // ones.
        if (AppUiHelper.hasFundrisingStatus(sessionManager, "0")) {
            topTextColor = sessionManager!!.getTopTextColor()
            topBackColor = sessionManager!!.getTopBackColor()

        } else {
            topTextColor = sessionManager!!.getFunTopTextColor()
            topBackColor = sessionManager!!.getFunTopBackColor()
        }

        // init and setupButton need defaultLang and the colours set above, and setUpRecyclerview
        // attaches empty adapters before any reply can arrive.
        init()
        setupButton()
        setUpRecyclerview()
        binding.tvOpen.setOnClickListener(DocumentClickListener(this, 0))
        getDocumentDetail(true)
        setUpFloatingButton()
    }

    @Subscribe
    fun onEventBusDocumentDetailReload(data: DocumentDetailReload?) {
        getDocumentDetail(false)
    }

    companion object {
        /**
         * Stores only position in the arguments, with no Document, moduleId or openDocHideshow.
         */
        fun getInstance(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            val fragment: Fragment = Document_Detail_fragment()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun previousPage(detail_fragment: Document_Detail_fragment, view: View) {
            // On the first page this asks for -1, which ViewPager clamps to 0, so the pager does
            // not move.
            detail_fragment.binding.rvViewSession.setCurrentItem(detail_fragment.currentPage - 1,
                true)
        }

        @JvmStatic
        fun nextPage(detail_fragment: Document_Detail_fragment, view: View) {
            // On the last page, ViewPager clamps the index to the last item.
            detail_fragment.binding.rvViewSession.setCurrentItem(detail_fragment.currentPage + 1,
                true)
        }

        @JvmStatic
        fun onDocumentItemClick(
            fragment: Document_Detail_fragment,
            view: View,
            position: Int,
        ) {
            // position indexes speakerList directly. The id goes into a static field, the current
            // screen is pushed for back navigation, and screen 24 is loaded.
            SessionManager.speaker_id = fragment.speakerList[position].user_id
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
            GlobalData.CURRENT_FRAG = 24
            (fragment.activity as MainActivity).loadFragment()
        }

        @JvmStatic
        fun onFavoriteClick(fragment: Document_Detail_fragment, view: View?) {
            // Sends the opposite of the current state; is_favorite changes only when the reloaded
            // detail arrives.
            if (fragment.is_favorite == "0")
                fragment.callFavoriteApi("1", fragment.doc_id)
            else
                fragment.callFavoriteApi("0", fragment.doc_id)
        }

        @JvmStatic
        fun onDocumentOpenClick(fragment: Document_Detail_fragment, view: View?) {
            // Needs the Document from the arguments; a document whose file name is empty does
            // nothing.
            if (fragment.docObj!!.getDoc_file() != "") {
                fragment.doc_file = fragment.docObj!!.getDoc_file()
                val s = if (fragment.doc_file != null) {
                    // Kotlin's split with a String argument matches that text literally, not as a
                    // pattern, so when the name lacks that text the result is the whole name, e.g.
                    // a.ppt stays a.ppt.
                    fragment.doc_file!!.split("\\.(?=[^\\.]+$)").toTypedArray()[0]
                } else {
                    null
                }
                fragment.str_exten = s
                try {
                    // Names ending in ".ppt" (with the dot) or "odg" (without it) are downloaded;
                    // every other name opens screen 139 inside the app.
                    if (fragment.str_exten != null && fragment.str_exten!!.endsWith(".ppt") || fragment.str_exten != null && fragment.str_exten!!.endsWith(
                            "odg")
                    ) {
                        // This folder is created if missing, but downloadFile saves into the
                        // public Downloads folder.
                        val dir = File(Environment.getExternalStorageDirectory(), "EventDocuments")
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        // Both receivers are registered before the download is queued, so the
                        // broadcasts that follow are received.
                        fragment.activity!!.registerReceiver(
                            fragment.onComplete,
                            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                            Context.RECEIVER_EXPORTED
                        )
                        fragment.activity!!.registerReceiver(
                            fragment.onNotificationClick,
                            IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED),
                            Context.RECEIVER_EXPORTED
                        )
                        // The full address is the image base URL followed by the relative file
                        // name; the relative name is passed as filename.
                        fragment.downloadFile(GlobalData.getImageUrl(fragment.sessionManager) + fragment.docObj!!.getDoc_file(), fragment.docObj!!.getDoc_file())
                    } else {
                        // The in-app viewer gets the relative file name twice, as document_file
                        // and as file_name, plus the document id.
                        val document_bundle = Bundle()
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                        GlobalData.CURRENT_FRAG = 139
                        val urlDoc = GlobalData.getImageUrl(
                            fragment.sessionManager) + fragment.docObj!!.getDoc_file()
                        document_bundle.putString("document_file", fragment.docObj!!.getDoc_file())
                        document_bundle.putString("file_name", fragment.docObj!!.getDoc_file())
                        document_bundle.putString("document_id", fragment.docObj!!.getDoc_id())
                        (fragment.activity as MainActivity?)!!.loadFragment(document_bundle)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun onFeedbackClick(fragment: Document_Detail_fragment, view: View?) {

            // A user who is not logged in gets the login dialog instead; the feedback screen
            // receives the current rating, review and doc_id.
            if (fragment.sessionManager!!.isLogin) {
                val rate_bundle = Bundle()
                rate_bundle.putString("ratingBar", fragment.str_rate)
                rate_bundle.putString("review", fragment.str_review)
                rate_bundle.putString("doc_id", fragment.doc_id)
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 112
                (fragment.activity as MainActivity).loadFragment(rate_bundle)
            } else {
                fragment.sessionManager!!.alertDailogLogin(fragment.activity)
            }
        }
    }
}
