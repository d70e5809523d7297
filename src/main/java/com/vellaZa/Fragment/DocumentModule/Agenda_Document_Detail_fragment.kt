/*
 * Shows the detail screen for one agenda document and lets the user bookmark it, give feedback, or
 * open or download its file. onViewCreated reads the Agenda_DocumentList argument, styles and
 * wires the views, then posts a detail request. VolleyInterface replies come back by type: type 0
 * carries the detail JSON, which loadData parses into tags, times, HTML description, linked
 * speakers and an agenda pager; type 1 is the bookmark reply, and on success it triggers a quiet
 * reload. Each jump to another screen pushes GlobalData.CURRENT_FRAG onto
 * GlobalData.Fragment_Stack, sets a new number and calls MainActivity.loadFragment. The rating
 * broadcast receiver and the EventBus subscription are registered in onResume and removed in
 * onPause.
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

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.vellaZa.Activity.AppUiHelper
import com.vellaZa.Adapter.Document.DocumentAgendaAdapter
import com.vellaZa.Adapter.Document.DocumentTagAdapter
import com.vellaZa.Adapter.Document.SpeakerListAdapter
import com.vellaZa.Adapter.RecyclerItemClickListener
import com.vellaZa.Bean.AgendaData.Agenda_DocumentList
import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList
import com.vellaZa.Bean.AgendaData.SessionType
import com.vellaZa.Bean.DefaultLanguage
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
 * Registers itself as the VolleyInterface of every request it sends, so all network results arrive
 * in getVolleyRequestResponse.
 */
class Agenda_Document_Detail_fragment : Fragment(), VolleyInterface {

    lateinit var binding: FragmentDocumentHoldingScreenBinding
    /**
     * Read from the "openDocHideshow" argument; loadData hides the open button only when this
     * equals the empty string, so a null value leaves it visible.
     */
    var openBtn: String? = null
    /**
     * Deserialized from the argument stored under tagg; its document_id drives every detail
     * request and its document_file drives the open button.
     */
    var docObj: Agenda_DocumentList? = null
    var bundle: Bundle? = null
    var parent: String? = null
    /**
     * "0" means not bookmarked; any other value, null included, shows the selected icon and makes
     * the next tap send "0".
     */
    var is_favorite: String? = null
    var doc_id: String? = null
    /**
     * Built by loadData from a non-empty description; the More link does nothing while this is
     * null or empty.
     */
    var myHtmlString: String? = null
    var tagg = "agenda_documentList"
    var sessionManager: SessionManager? = null
    /**
     * Kept in step by onPageSelected so the arrow buttons can move one page from the visible one.
     */
    var currentPage: Int = 0
    var defaultLang: DefaultLanguage.DefaultLang? = null
    var drawableOpenButton: GradientDrawable? = null
    var topTextColor: String? = null
    var topBackColor: String? = null
    var drawableProvideFeedBack: GradientDrawable? = null
    /**
     * Shared with SpeakerListAdapter and read by index in onDocumentItemClick, so list order and
     * adapter positions must match.
     */
    var speakerList = ArrayList<Linked_Speaker>()
    var speakerListAdapter: SpeakerListAdapter? = null
    /**
     * Starts empty and is attached in setUpRecyclerview; loadData later fills it through
     * updateList.
     */
    var documentTagAdapter: DocumentTagAdapter = DocumentTagAdapter(ArrayList())
    var doc_descri: String? = null
    var doc_url: String? = null
    var doc_file: String? = null
    var str_exten: String? = null
    /**
     * Start as "" and are replaced by loadData and by the rating broadcast; the feedback button
     * passes their current values on.
     */
    var str_rate: String? = ""
    var str_review: String? = ""

    // agenda update.
    var sessionDataArrayList: ArrayList<SpeakerAgendaSessionData>? = null
    /**
     * Rebuilt for each agenda session inside loadData; each SpeakerAgendaSessionData gets its own
     * four lists.
     */
    var sessionTypeArrayList: ArrayList<SessionType>? = null
    var speakerArrayList: ArrayList<Agenda_SpeakerList>? = null
    var sponsorsArrayList: ArrayList<Agenda_SpeakerList>? = null
    var chairsArrayList: ArrayList<Agenda_SpeakerList>? = null


    companion object {

        /** A tap on a speaker opens the speaker (24). */
        @JvmStatic
        fun onDocumentItemClick(fragment: Agenda_Document_Detail_fragment, view: View?, position: Int) = with(fragment) {
            // position is an index into speakerList, so the tapped row maps straight to that
            // speaker's user_id.
            SessionManager.speaker_id = speakerList[position].user_id
            // The current screen number goes onto the stack before CURRENT_FRAG is replaced with
            // 24.
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
            GlobalData.CURRENT_FRAG = 24
            (activity as MainActivity?)!!.loadFragment()
        }

        /**
         * Puts only "position" into the arguments; onViewCreated also reads tagg, "parent" and
         * "openDocHideshow" from the same bundle.
         */
        fun getInstance(position: Int): Fragment {
            val b = Bundle()
            b.putInt("position", position)
            val frag = Agenda_Document_Detail_fragment()
            frag.arguments = b
            return frag
        }
    }

    /**
     * Sends request type 1, so the reply goes to the type 1 branch; favKey is the new state, "1"
     * to add and "0" to remove.
     */
    private fun callFavoriteApi(favKey: String, docId: String?) {
        VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.favDocument, Param.getDocumentDetailsForFavorite(sessionManager!!.getEventId(), docId, favKey, sessionManager!!.getUserId()), 1, true, this)
    }

    /**
     * Sets the button labels from the language bundle and wires the feedback, speaker, pager arrow
     * and More listeners.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        binding.tvOpen.text = defaultLang!!._16open_Documents_Detail
        binding.tvFeedBack.text = defaultLang!!._16provide_feedback_Documents_Detail
        // Either flag is enough: rating "1" with comments "0" still shows the feedback button.
        if (sessionManager!!.getEnable_Rating_Document().equals("1", ignoreCase = true) || sessionManager!!.getEnable_Comment_Document().equals("1", ignoreCase = true)) {
            binding.tvFeedBack.visibility = View.VISIBLE
        } else {
            binding.tvFeedBack.visibility = View.GONE
        }

        binding.rvLinkedSpeakerList.addOnItemTouchListener(RecyclerItemClickListener(activity, FragmentEventDispatcher(0, this)))

        binding.tvFeedBack.setOnClickListener {
            // Logged-out users get the login dialog; logged-in users move to screen 112 with the
            // cached rating, review and doc_id.
            if (sessionManager!!.isLogin()) {
                val feedbackBundle = Bundle()
                feedbackBundle.putString("ratingBar", str_rate)
                feedbackBundle.putString("review", str_review)
                feedbackBundle.putString("doc_id", doc_id)
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 112
                (activity as MainActivity?)!!.loadFragment(feedbackBundle)
            } else {
                sessionManager!!.alertDailogLogin(activity)
            }
        }

        binding.rvViewSession.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only page selection matters here; the other two callbacks stay empty.
            override fun onPageSelected(position: Int) {
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding.imgRightArrowagenda.setOnClickListener {
            // setCurrentItem clamps its index, so tapping right on the last page or left on the
            // first stays put.
            binding.rvViewSession.setCurrentItem(currentPage + 1, true)
        }
        binding.imgLeftArrowagenda?.setOnClickListener {
            binding.rvViewSession.setCurrentItem(currentPage - 1, true)
        }
        binding.txtMore.setOnClickListener {
            // myHtmlString is only set once a non-empty description has loaded, so early taps are
            // ignored.
            if (!myHtmlString.isNullOrEmpty()) {
                val moreBundle = Bundle()
                moreBundle.putString("data", myHtmlString)
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 111
                (activity as MainActivity?)!!.loadFragment(moreBundle)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only inflates; the binding is made in onViewCreated.
        return inflater.inflate(R.layout.fragment_document_holding_screen, container, false)
    }

    /**
     * Parses the detail reply and pushes it into the views. A missing required key throws
     * JSONException, which the outer catch logs, and every view update after that point is
     * skipped.
     */
    private fun loadData(description: JSONObject) {
        try {
            val data = description.getJSONObject("data")
            val documetn = data.getJSONObject("document")
            // Tags are touched only when "type_ids" exists; without it the tag list keeps its
            // earlier state.
            if (documetn.has("type_ids")) {
                val typeIdsArray = documetn.getJSONArray("type_ids")
                val documentTagsList = ArrayList<DocumentTypeId>()
                documentTagsList.clear()
                for (i in 0 until typeIdsArray.length()) {
                    val typeIdObject = typeIdsArray.getJSONObject(i)
                    val typeId = typeIdObject.getString("type_id")
                    val typeName = typeIdObject.getString("type_name")
                    val typeColor = typeIdObject.getString("type_color")
                    val eventId = typeIdObject.getString("event_id")
                    val orderNo = typeIdObject.getString("order_no")
                    val sessionType = typeIdObject.getString("session_type")
                    val createdDate = typeIdObject.getString("created_date")
                    val updatedDate = typeIdObject.getString("updated_date")
                    documentTagsList.add(DocumentTypeId(typeId, typeName, typeColor, eventId, orderNo, sessionType, createdDate, updatedDate))
                }
                // An empty "type_ids" array hides the tag row instead of showing an empty list.
                if (documentTagsList.isNotEmpty()) {
                    binding.rvDocumentTags.visibility = View.VISIBLE
                    documentTagAdapter.updateList(documentTagsList)
                } else {
                    binding.rvDocumentTags.visibility = View.GONE
                }
            }

            // getString throws if "document_id" is missing, so nothing below this line runs for
            // that reply.
            doc_id = documetn.getString("document_id")
            // is_favourite is optional; when it is absent, the previous value (or the toggle's
            // local value) is kept.
            if (documetn.has("is_favourite")) {
                is_favorite = documetn.getString("is_favourite")
            }
            doc_url = documetn.getString("url")
            binding.txtBoldTitle.text = documetn.getString("title")
            // The time row depends first on the start_time passed in as an argument, then on the
            // start_time in the reply; when the argument's is empty, the row is left untouched.
            if (docObj!!.start_time != "") {
                val curFormater = SimpleDateFormat("HH:mm", Locale.US)
                // Both times are parsed as 24-hour "HH:mm", so "end_time" must exist and parse
                // whenever "start_time" is non-empty.
                if (documetn.getString("start_time") != "") {
                    val startTime = curFormater.parse(documetn.getString("start_time"))
                    val endTime = curFormater.parse(documetn.getString("end_time"))
                    // Time format "1" shows 24-hour text: "14:30" and "16:05" give "14:30 -
                    // 16:05".
                    if (sessionManager!!.getTimeFormat() == "1") {
                        // 24 hour formate.
                        val dateFormat = SimpleDateFormat("HH:mm", Locale.US)
                        binding.dateTimeTxt.text = dateFormat.format(startTime) + " - " + dateFormat.format(endTime)
                    } else {
                        // 12 hour formate.
                        if (!startTime.equals("")) {
                            val dateFormat = SimpleDateFormat("hh:mm", Locale.US)
                            // Otherwise hh:mm plus a suffix chosen from the hour: "14:30" becomes
                            // "02:30 PM", "09:15" becomes "09:15 AM".
                            val startText: String = if (startTime.hours < 12) {
                                dateFormat.format(startTime) + " AM"
                            } else {
                                dateFormat.format(startTime) + " PM"
                            }
                            val endText: String = if (endTime.hours < 12) {
                                dateFormat.format(endTime) + " AM"
                            } else {
                                dateFormat.format(endTime) + " PM"
                            }
                            binding.dateTimeTxt.text = "$startText - $endText"
                        }
                    }
                } else {
                    binding.dateTimeTxt.visibility = View.GONE

                }
            }
            // Cached here so the feedback screen opens with the server's current rating and
            // review.
            str_rate = documetn.getString("rate")
            str_review = documetn.getString("review")
            doc_descri = documetn.getString("description")

            // The whole feedback container has its own session flag, apart from the rating/comment
            // check in init.
            if (sessionManager!!.getdocument_provide_feedack_hide_show().equals("1", ignoreCase = true)) {
                binding.llBtnFeedback.visibility = View.VISIBLE
            } else {
                binding.llBtnFeedback.visibility = View.GONE
            }

            if (openBtn == "") {
                binding.llBtnOpen.visibility = View.GONE
            } else {
                binding.llBtnOpen.visibility = View.VISIBLE
            }

            // Uses the same "0" rule as the toggle, so the icon matches the action the next tap
            // will send.
            if (is_favorite == "0") {
                binding.btnStar.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_bookmark_unselected))
            } else {
                binding.btnStar.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_bookmark_selected))
            }

            if (!doc_descri.equals("", ignoreCase = true)) {
                myHtmlString = "<html>" +
                        "<head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/Lato-Light.ttf\")}body {font-family: MyFont;font-size: medium;text-align: left;}</style></head>" +
                        "<body>" +
                        doc_descri +
                        "</body>" +
                        "</html>"
                binding.txtBoldDiscription.loadDataWithBaseURL("file:///android_asset", myHtmlString!!, "text/html; charset=utf-8", "utf-8", null)
            } else {
                // With no description the More link is hidden, since it would have nothing to
                // show.
                binding.txtMore.visibility = View.GONE
            }

            // Both arrays are read before the speaker block, so a reply missing either one skips
            // speakers and agenda alike.
            val speaker = data.getJSONArray("speaker")
            val agendaArray = data.getJSONArray("agenda")
            val subtitle = StringBuilder()
            // Each speaker's "Firstname Lastname" plus a comma and space goes into the subtitle,
            // and a Linked_Speaker with an empty last field goes into speakerList.
            if (speaker.length() > 0) {
                // Cleared before refilling, so a reload after a bookmark change doesn't duplicate
                // speakers.
                speakerList.clear()
                for (i in 0 until speaker.length()) {
                    val speakerObj = speaker.getJSONObject(i)
                    subtitle.append(speakerObj.getString("Firstname") + " " + speakerObj.getString("Lastname")).append(", ")
                    speakerList.add(Linked_Speaker(speakerObj.getString("speaker_id"), speakerObj.getString("Logo"), speakerObj.getString("Firstname"), speakerObj.getString("Lastname"), ""))
                }
                binding.txtBoldSubTitle.text = subtitle.toString()
                binding.llSpeakerView.visibility = View.VISIBLE
                binding.txtBoldSubTitle.visibility = View.VISIBLE
                // Rebuilds the speaker adapter over the refilled list; the first call from
                // onViewCreated ran while it was still empty.
                setUpRecyclerview()
            } else {
                binding.llSpeakerView.visibility = View.GONE
                binding.txtBoldSubTitle.visibility = View.GONE
            }

            // agenda
            sessionDataArrayList = ArrayList()

            try {
                for (i in 0 until agendaArray.length()) {
                    // New lists per session; reusing one set would make every session share the
                    // same types and people.
                    sessionTypeArrayList = ArrayList()
                    speakerArrayList = ArrayList()
                    sponsorsArrayList = ArrayList()
                    chairsArrayList = ArrayList()
                    val sessionObject = agendaArray.getJSONObject(i)
                    // Per-session guard: if any of the four arrays is missing, optJSONArray gives
                    // null, the !! throws, and only that session is dropped.
                    try {
                        val sessionTypesArray = sessionObject.optJSONArray("session_types")
                        for (j in 0 until sessionTypesArray!!.length()) {
                            val sessionTypes = sessionTypesArray.getJSONObject(j)
                            // font_icon and font_color are optional and default to ""; type_name
                            // and type_color are required.
                            sessionTypeArrayList!!.add(SessionType(sessionTypes.getString("type_name"), sessionTypes.getString("type_color"),
                                    if (sessionTypes.has("font_icon")) sessionTypes.getString("font_icon") else "",
                                    if (sessionTypes.has("font_color")) sessionTypes.getString("font_color") else ""))
                        }


                        val speakerJsonArray = sessionObject.optJSONArray("speakers")
                        for (j in 0 until speakerJsonArray!!.length()) {
                            val sessionSpeaker = speakerJsonArray.getJSONObject(j)
                            speakerArrayList!!.add(Agenda_SpeakerList(sessionSpeaker.getString("name"), sessionSpeaker.getString("logo")))
                        }

                        val sponsorsJsonArray = sessionObject.optJSONArray("sponsors")
                        for (j in 0 until sponsorsJsonArray!!.length()) {
                            val sponser = sponsorsJsonArray.getJSONObject(j)
                            sponsorsArrayList!!.add(Agenda_SpeakerList(sponser.getString("name"), sponser.getString("logo")))
                        }

                        val chairJsonArray = sessionObject.optJSONArray("chairs")
                        for (j in 0 until chairJsonArray!!.length()) {
                            val chair = chairJsonArray.getJSONObject(j)
                            chairsArrayList!!.add(Agenda_SpeakerList(chair.getString("name"), chair.getString("logo")))
                        }


                        sessionDataArrayList!!.add(SpeakerAgendaSessionData(sessionObject.getString("agenda_id"),
                                sessionObject.getString("agenda_heading"), sessionObject.getString("Start_date"),
                                sessionObject.getString("Start_time"),
                                sessionObject.getString("category_name"),
                                sessionObject.getString("custom_location"),
                                sessionTypeArrayList, speakerArrayList, sponsorsArrayList, chairsArrayList))

                        val gsonSession = Gson()
                        gsonSession.toJson(sessionTypeArrayList)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                // The pager card shows only when at least one session parsed; with no attached
                // activity the adapter stays null.
                if (sessionDataArrayList!!.size != 0) {
                    binding.sessionCard.visibility = View.VISIBLE
                    val adapter = activity?.let { hostActivity -> DocumentAgendaAdapter(sessionDataArrayList!!, hostActivity) }
                    binding.rvViewSession.adapter = adapter
                } else {
                    binding.sessionCard.visibility = View.GONE
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Fills the bookmark button with the session's plain top background colour, whichever branch
     * chose topBackColor.
     */
    private fun setUpFloatingButton() {
        binding.btnStar.setBackgroundColor(Color.parseColor(sessionManager!!.getTopBackColor()))
        binding.btnStar.setOnClickListener {
            // Tap toggles: "0" sends "1" and flips the local value to "1" at once, before the
            // server answers; anything else sends "0".
            if (is_favorite == "0") {
                callFavoriteApi("1", doc_id)
                is_favorite = "1"
            } else {
                callFavoriteApi("0", doc_id)
                is_favorite = "0"
            }
            // The local favourites record changes immediately with the new is_favorite, whether or
            // not the request later succeeds.
            GlobalData.addRemoveDoc(is_favorite, doc_id, activity!!)
        }
    }

    /**
     * Attaches a horizontal speaker list and a horizontal fixed-size tag list; runs once on view
     * creation and again after speakers parse.
     */
    private fun setUpRecyclerview() {
        speakerListAdapter = activity?.let { SpeakerListAdapter(speakerList, it) }
        val lManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.rvLinkedSpeakerList.layoutManager = lManager
        binding.rvLinkedSpeakerList.adapter = speakerListAdapter

        binding.rvDocumentTags.setHasFixedSize(true)
        binding.rvDocumentTags.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvDocumentTags.adapter = documentTagAdapter
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before init, setupButton and setUpRecyclerview, which all reach
        // views through it.
        binding = FragmentDocumentHoldingScreenBinding.bind(view)
        requireActivity().title = ""
        (activity as MainActivity?)!!.setDrawerState(false)
        bundle = arguments
        // arguments must be set and hold an Agenda_DocumentList under tagg; a missing bundle
        // throws at the !!.
        docObj = bundle!!.getSerializable(tagg) as Agenda_DocumentList?
        parent = bundle!!.getString("parent")
        openBtn = bundle!!.getString("openDocHideshow")
        sessionManager = SessionManager(activity)
        defaultLang = sessionManager!!.multiLangString
        // Picks between the normal and the fund-raising colour pair from the status check;
        // setupButton reads these two values.
        if (AppUiHelper.hasFundrisingStatus(sessionManager, "0")) {
            topTextColor = sessionManager!!.getTopTextColor()
            topBackColor = sessionManager!!.getTopBackColor()
        } else {
            topTextColor = sessionManager!!.getFunTopTextColor()
            topBackColor = sessionManager!!.getFunTopBackColor()
        }
        // Order matters: setupButton parses topBackColor and topTextColor, so they must be chosen
        // first, and the detail request goes last once views and adapters are ready.
        init()
        setupButton()
        setUpRecyclerview()
        binding.tvOpen.setOnClickListener {
            // A document with an empty file name does nothing when Open is tapped.
            if (docObj!!.document_file != "") {
                doc_file = docObj!!.document_file
                // Splits at the last dot only: "deck.v2.pptx" gives ["deck.v2", "pptx"], so the
                // extension is "pptx"; a name with no dot gives "".
                val fileParts = doc_file?.split("\\.(?=[^\\.]+$)".toRegex())?.toTypedArray()
                str_exten = if (fileParts != null && fileParts.size > 1) fileParts.last() else ""
                try {
                    // PowerPoint and ODG files are downloaded, other documents open in the viewer
                    if (str_exten?.contains("ppt") == true || str_exten?.contains("odg") == true) {
                        val folder = File(Environment.getExternalStorageDirectory(), "DocumentDownloads")
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        // Both receivers unregister themselves on their first event; onDestroy
                        // catches the error if they are already gone.
                        requireActivity().registerReceiver(onComplete, IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), Context.RECEIVER_EXPORTED)
                        requireActivity().registerReceiver(onNotificationClick, IntentFilter("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED"), Context.RECEIVER_EXPORTED)
                        // The full URL is the base from GlobalData.getImageUrl followed by the
                        // stored file name.
                        downloadFile(GlobalData.getImageUrl(sessionManager) + docObj!!.document_file, docObj!!.document_file)
                    } else {
                        // Every other extension goes to screen 142 with the full URL, raw file
                        // name, document id and parent.
                        val openBundle = Bundle()
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                        GlobalData.CURRENT_FRAG = 142
                        openBundle.putString("document_file", GlobalData.getImageUrl(sessionManager) + docObj!!.document_file)
                        openBundle.putString("file_name", docObj!!.document_file)
                        openBundle.putString("document_id", docObj!!.document_id)
                        openBundle.putString("parent", docObj!!.parent)
                        (activity as MainActivity?)!!.loadFragment(openBundle)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // true shows the progress indicator on the first load; later reloads pass false.
        getDocumentDetail(true)
        setUpFloatingButton()
    }

    /**
     * Keeps the cached rating and review current after feedback is sent, so reopening feedback
     * shows the new values; it only listens between onResume and onPause.
     */
    private val broadcastUpdateDocumentRating: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            str_rate = intent.extras!!.getString("rating")
            str_review = intent.extras!!.getString("review")
        }
    }

    // Document detail reload event.
    @Subscribe
    fun onEventBusDocumentDetailReload(data: DocumentDetailReload?) {
        // Triggered by a DocumentDetailReload event; reloads quietly and ignores the event's
        // contents.
        getDocumentDetail(false)
    }

    /**
     * Sends request type 0; with no network it only shows a toast, so the screen keeps its earlier
     * data.
     */
    private fun getDocumentDetail(progressShow: Boolean) {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.getDocumentDetailView, Param.getDocumentDetailView(
                    sessionManager!!.getEventId(), docObj!!.document_id, sessionManager!!.getUserId()), 0, progressShow, this)
        } else {
            ToastC.show(activity, "No Internet Connection")
        }

    }

    /**
     * type 0 is the detail reply from getDocumentDetail and type 1 is the bookmark reply from
     * callFavoriteApi; any other type is ignored.
     */
    override fun getVolleyRequestResponse(volleyRequestResponse: VolleyRequestResponse) {
        when (volleyRequestResponse.type) {
            0 -> try {
                val description = JSONObject(volleyRequestResponse.output)
                description.toString()
                loadData(description)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            1 -> try {
                val jsonObject = JSONObject(volleyRequestResponse.output)
                // On success the detail reloads without a progress indicator so the icon and lists
                // reflect the server; either way the server's message is shown.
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

    /**
     * Unregisters itself after the first completion broadcast, so each registration in the Open
     * handler serves one download.
     */
    var onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            activity!!.unregisterReceiver(this)
        }
    }

    var onNotificationClick: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            activity!!.unregisterReceiver(this)
        }
    }

    /**
     * The open button is filled with topBackColor and uses topTextColor for its text; the feedback
     * button inverts this, with a 3 px topBackColor border. Color.parseColor throws
     * IllegalArgumentException on a malformed colour string.
     */
    private fun setupButton() {
        drawableOpenButton = GradientDrawable()
        drawableOpenButton!!.shape = GradientDrawable.RECTANGLE
        drawableOpenButton!!.cornerRadius = 70f
        drawableOpenButton!!.setColor(Color.parseColor(topBackColor))
        binding.tvOpen.background = drawableOpenButton
        binding.tvOpen.setTextColor(Color.parseColor(topTextColor))
        drawableProvideFeedBack = GradientDrawable()
        drawableProvideFeedBack!!.shape = GradientDrawable.RECTANGLE
        drawableProvideFeedBack!!.cornerRadius = 70f
        drawableProvideFeedBack!!.setStroke(3, Color.parseColor(topBackColor))
        drawableProvideFeedBack!!.setColor(Color.parseColor(topTextColor))
        binding.tvFeedBack.background = drawableProvideFeedBack
        binding.tvFeedBack.setTextColor(Color.parseColor(topBackColor))
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the receiver and EventBus are registered only while the screen
        // is in the foreground.
        requireActivity().registerReceiver(broadcastUpdateDocumentRating, IntentFilter("com.AITL21.updateDocumentRating"), Context.RECEIVER_NOT_EXPORTED)
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().unregisterReceiver(broadcastUpdateDocumentRating)
        // Must match the register in onResume; EventBus rejects a second register of the same
        // subscriber.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // which is normal once a download broadcast has arrived or Open was never used.
        try {
            activity?.unregisterReceiver(onComplete)
        } catch (e: IllegalArgumentException) {
        }
        try {
            activity?.unregisterReceiver(onNotificationClick)
        } catch (e: IllegalArgumentException) {
        }
        super.onDestroy()
    }

    fun downloadFile(uRl: String?, filename: String) {
        var filename = filename
        if (filename.startsWith("http") || filename.startsWith("https")) {
            filename = filename.substring(filename.lastIndexOf('/') + 1)
        }
        val manager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(uRl)
        val request = DownloadManager.Request(uri)
        // Wi-Fi or mobile data, not while roaming, listed in the Downloads app, with a
        // notification kept after completion.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(filename)
                .setDescription("Downloading")
                .setVisibleInDownloadsUi(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        manager.enqueue(request)
    }


}
