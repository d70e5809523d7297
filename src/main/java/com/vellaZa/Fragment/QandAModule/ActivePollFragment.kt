/*
 * Shows a Q&A session's active polls in a ViewPager, one page per image or survey, with lock, push
 * and chart controls that only the moderator sees. A POST request (response type 0) refills
 * activePollsList, which is shared with PollImageAdapter. Push and chart requests (types 4 and 5)
 * are relayed over the WebSocket and then trigger a reload. A lock request (type 6) is confirmed
 * by the server before it is broadcast. Two broadcast receivers reload the list when a message
 * names this session, and onViewCreated must run init before setViewPager and getPollData because
 * both read sessionManager.
 */
package com.vellaZa.Fragment.QandAModule

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellaZa.Bean.ExhibitorListClass.Exhibitor_DetailImage
import com.vellaZa.Fragment.QandAModule.PollApi.PollModel
import com.vellaZa.Fragment.QandAModule.PollApi.PushStatus
import com.vellaZa.Fragment.QandAModule.PollApi.SurveyModel
import com.vellaZa.R
import com.vellaZa.Socket.WebSocketClient
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SessionManager
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.FragmentActivePollBinding
import org.json.JSONObject

class ActivePollFragment : Fragment(), VolleyInterface {
    private lateinit var binding: FragmentActivePollBinding
    /**
     * Created in setViewPager and null before that, so every call on it goes through the safe-call
     * operator.
     */
    private var presentationImageAdapter: PollImageAdapter? = null
    private lateinit var sessionManager: SessionManager
    /**
     * The current qaSessionId as a string, set in init and sent as the presentation id in every
     * poll, chart and push request.
     */
    private var presentationId = ""

    /**
     * Changed only in place with clear and addAll. Each change is followed by notifyDataSetChanged
     * on the adapter that was given this same list instance.
     */
    private val activePollsList = ArrayList<Exhibitor_DetailImage>()

    /**
     * Holds "0" or "1". It is taken from the server in setPollData and flipped before the lock
     * request is sent. updateLockStatus flips it back if the server rejects the change. "1" blocks
     * navigation for anyone who is not the moderator.
     */
    private var isLocked = "0"
    /**
     * The type of the last push or chart request, either "survay", "image" or "chart".
     * pushDataToSocket reads it when that request's response arrives. An item of any other type
     * leaves the previous value unchanged.
     */
    private var typeGlobal = ""

    private fun clicks() {
        binding.layButtons.btnPrev.setOnClickListener {
            val s= QADetailModule_Fragment.moderatorId
            // The moderator can always navigate, and others only while unlocked. The button must
            // also be selected, which onPageSelected sets only when a neighbour exists. For
            // example, at position 0 of 3, prev is unselected and a click does nothing.
            if (s == sessionManager.userId || isLocked != "1") {
                if (binding.layButtons.btnPrev.isSelected)
                    binding.viewPager.currentItem = binding.viewPager.currentItem - 1
            }

        }
        binding.layButtons.btnNext.setOnClickListener {
            if (QADetailModule_Fragment.moderatorId == sessionManager.userId || isLocked != "1") {
                if (binding.layButtons.btnNext.isSelected)
                    binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            }

        }
        // Pushes the item on the current page. The response comes back as type 5 and goes to
        // pushDataToSocket.
        binding.layButtons.btnPush.setOnClickListener {
            if (activePollsList.isNotEmpty()) {
                val currentPosition = binding.viewPager.currentItem
                val id = activePollsList[currentPosition].id
                // The "survey" and "survay" spellings, and a poll relabelled "result", all map to
                // "survay", the spelling getModel and setPushStatus match on. typeGlobal is later
                // sent as the socket "type" in pushDataToSocket.
                if (activePollsList[currentPosition].type == "survey" || activePollsList[currentPosition].type == "survay" || activePollsList[currentPosition].type == "result")
                    typeGlobal = "survay"
                else if (activePollsList[currentPosition].type == "image")
                    typeGlobal = "image"

                pushQuestion(id)
            }
        }
        binding.layButtons.btnLockQues.setOnClickListener {
            if (activePollsList.isNotEmpty()) {
                // The flag is flipped before the request, so the request carries the new value.
                // The response, tagged 6, is handled by updateLockStatus.
                isLocked = if (isLocked == "0") "1"  else  "0"
                VolleyRequest(
                    requireActivity(),
                    VolleyRequest.Method.POST,
                    MyUrls.UPDATE_LOCK,
                    Param.getPollLockData(sessionManager.eventId, sessionManager.qaSessionId, isLocked, sessionManager.token),
                    6,
                    true,
                    this
                )
            }
        }
        binding.layButtons.btnPieChart.setOnClickListener {
            if (activePollsList.isNotEmpty()) {
                typeGlobal = "chart"
                val position = binding.viewPager.currentItem
                // Requests the current item's chart result with isComplete "0". The response comes
                // back as type 4 and is handled like a push.
                pushChart("0", activePollsList[position].id)
            }
        }
    }

    /**
     * Reacts only when the JSON in the "data" extra has event_id and qa_session_id both equal to
     * this session's. The list is cleared before the refetch, so no stale pages are left. A
     * missing extra or key, or bad JSON, is swallowed, and nothing happens.
     */
    private val socketBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                intent?.extras?.getString("data")?.let {
                    val data = it
                    val eventId = JSONObject(data).getString("event_id")
                    val qaSessionId = JSONObject(data).getString("qa_session_id")
                    if (eventId == sessionManager.eventId && qaSessionId == sessionManager.qaSessionId) {
                        resetViewPager()
                        getPollData()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentActivePollBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        // Both receivers are registered here on each resume and unregistered in onStop.
        requireActivity().registerReceiver(
            socketBroadCastReceiver, IntentFilter("com.AITL21.poll.socket"),
            Context.RECEIVER_EXPORTED
        )

        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.PlatformHelpers.registerReceiver(
            "com.AITL21.updatePollQuestions",
            requireActivity(),
            pollReceiver,
            Context.RECEIVER_EXPORTED
        )
    }

    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(socketBroadCastReceiver)
        requireActivity().unregisterReceiver(pollReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // init must run first because setViewPager and getPollData read sessionManager. clicks
        // runs last, after the adapter exists.
        super.onViewCreated(view, savedInstanceState)
        init()
        setViewPager()
        getPollData()
        clicks()
    }


    private fun init() {
        sessionManager = SessionManager(requireActivity())
        presentationId = sessionManager.qaSessionId.toString()
    }


    fun getPollData() {
        // The moderator and attendees fetch from different endpoints. The response is tagged 0,
        // which routes it to setPollData.
        val url =
            if (QADetailModule_Fragment.moderatorId == sessionManager.userId) MyUrls.GET_POLLING_FOR_MODERATOR else MyUrls.GET_POLLING_FOR_ATTENDEE

        VolleyRequest(
            requireActivity(),
            VolleyRequest.Method.POST,
            url,
            Param.getPollData(
                sessionManager.eventId,
                sessionManager.userId,
                sessionManager.langId,
                sessionManager.timeZone,
                presentationId,
                sessionManager.token
            ),
            0,
            isVisible,
            this
        )
    }

    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse?) {
        // Routes each response by the tag given to its request. A null response or an unknown tag
        // matches no branch and is ignored.
        when (volleyResponse?.type) {
            0 -> {
                setPollData(volleyResponse!!)
                // The adapter gets the lock state parsed from the new data.
                presentationImageAdapter?.setLocked(isLocked)
            }
            // Chart (4) and push (5) responses are announced on the socket first. The data is then
            // refetched so the new push_status shows up on the pages.
            4, 5 -> {
                pushDataToSocket(volleyResponse!!)
                getPollData()
            }
            6 -> {
                updateLockStatus(volleyResponse!!)
            }

        }
    }

    /**
     * The server's "success" field must equal the string "true". On any other value, or on a parse
     * failure, isLocked is flipped back to undo the toggle made in the click handler. On success
     * the change is broadcast, and the button is selected when the poll is unlocked.
     */
    private fun updateLockStatus(volleyResponse: VolleyRequestResponse) {
        try {
            val respObj = JSONObject(volleyResponse.output)
            if (respObj.getString("success") == "true") {
                pushLockDataToSocket(volleyResponse)
                binding.layButtons.btnLockQues.isSelected = isLocked == "0"
                presentationImageAdapter?.setLocked(isLocked)
            } else {
                isLocked = if (isLocked == "0") "1" else "0"
            }
        } catch (e: Exception) {
            isLocked = if (isLocked == "0") "1" else "0"
        }
    }

    private fun pushChart(isComplete: String, id: String) {
        VolleyRequest(
            requireActivity(),
            VolleyRequest.Method.POST,
            MyUrls.GET_CHART_RESULT,
            Param.getChartResultData(
                sessionManager.eventId,
                isComplete,
                sessionManager.langId,
                presentationId,
                id,
                sessionManager.timeZone
            ),
            4, true, this
        )
    }

    private fun pushQuestion(id: String) {
        VolleyRequest(
            requireActivity(),
            VolleyRequest.Method.POST,
            MyUrls.PUSH_RESULTS,
            Param.getPushResultData(
                sessionManager.langId, presentationId, id, sessionManager.timeZone
            ),
            5, true, this
        )
    }

    @SuppressLint("LogNotTimber")
    private fun setPollData(it: VolleyRequestResponse) {
        // Reads only the first entry of the "qa" array. is_locked defaults to "0", and each
        // "Images" element is converted by getModel. If "qa" is missing or empty, an exception is
        // thrown, the list stays cleared and the placeholder layout is shown.
        try {
            // The list is cleared before parsing, so a failed parse leaves no pages behind.
            activePollsList.clear()
            val polllist = ArrayList<Exhibitor_DetailImage>()
            val jsonObject = JSONObject(it.output)
            val locked = jsonObject.getJSONArray("qa").getJSONObject(0)
                .optString("is_locked", "0")
            isLocked = locked
            val images =
                jsonObject.getJSONArray("qa").getJSONObject(0).getJSONArray("Images")

            for (i in 0 until images.length()) {
                val image = images.getJSONObject(i)
                val pollModel = getModel(image)
                polllist.add(pollModel)
            }

            activePollsList.addAll(polllist)
            presentationImageAdapter?.notifyDataSetChanged()
            if (activePollsList.isNotEmpty()) {
                // Sets the nav buttons for the current page. For example, with 3 items at position
                // 2, next is unselected and prev is selected.
                binding.layButtons.btnNext.isSelected =
                    canScrollForward(binding.viewPager.currentItem)
                binding.layButtons.btnPrev.isSelected =
                    canScrollBackWard(binding.viewPager.currentItem)
                setPushStatus(binding.viewPager.currentItem)
                // Finds the first item that has a pushStatus. If that item has a real chart_type
                // (not empty and not "null"), it is relabelled "result" and the pager jumps to it.
                // For example, with items [A, B] where B has chart_type "1", index is 1, B.type
                // becomes "result" and the pager shows page 1. If no item is pushed, index is -1
                // and the page stays where it is.
                val chartType =
                    activePollsList.find { it.pushStatus != null }?.chart_type
                val index = activePollsList.indexOf(activePollsList.find { it.pushStatus != null })
                if (index != -1) {
                    if (chartType.isNullOrEmpty() || chartType == "null") {
                        activePollsList[index].chart_type = chartType
                    } else {
                        activePollsList[index].chart_type = chartType
                        activePollsList[index].type = "result"
                    }
                    binding.viewPager.currentItem = index
                    presentationImageAdapter?.notifyDataSetChanged()
                }

                binding.noActivePollLay.visibility = View.GONE
            } else binding.noActivePollLay.visibility = View.VISIBLE

            // Selected here means unlocked, which matches updateLockStatus and setPushStatus.
            binding.layButtons.btnLockQues.isSelected = isLocked == "0"
        } catch (e: Exception) {
            presentationImageAdapter?.notifyDataSetChanged()
            binding.noActivePollLay.visibility = View.VISIBLE
        }
    }

    /**
     * Only "image" and "survay" objects are filled in. Any other type converts an empty PollModel.
     * push_status is decoded with Gson, and when it is absent optString returns an empty string,
     * so pushStatus stays null, which the rest of the code treats as not pushed.
     */
    private fun getModel(pollObj: JSONObject): Exhibitor_DetailImage {
        val model = PollModel()
        if (pollObj.getString("type") == "image") {
            model.type = pollObj.getString("type")
            model.valueImage = pollObj.getString("value")
            model.fullPath = pollObj.optString("fullPath")
            val pushString = pollObj.optString("push_status")
            if (!pushString.isNullOrEmpty()) {
                val type = (object : TypeToken<PushStatus>() {}.type)
                model.pushStatus = (Gson().fromJson(pushString, type) as PushStatus)
            }
        } else if (pollObj.getString("type") == "survay") {
            // A survey's "value" is itself a JSON string, decoded into a SurveyModel.
            val type = (object : TypeToken<SurveyModel>() {}.type)
            val questionStrValue = pollObj.getString("value")
            val surveyModel: SurveyModel =
                Gson().fromJson(questionStrValue, type) as SurveyModel
            model.type = pollObj.getString("type")
            model.value = surveyModel
            val pushString = pollObj.optString("push_status")
            if (!pushString.isNullOrEmpty()) {
                val pushType = (object : TypeToken<PushStatus>() {}.type)
                model.pushStatus = (Gson().fromJson(pushString, pushType) as PushStatus)
            }
        }
        return model.convertModel()
    }


    private fun setViewPager() {
        // The adapter is built before any data arrives, so it starts with isLocked "0". Later lock
        // changes reach it through setLocked.
        presentationImageAdapter = PollImageAdapter(
            requireContext(),
            activePollsList,
            binding.viewPager,
            isLocked
        )
        binding.viewPager.offscreenPageLimit = 1
        // Swiping is turned off, so pages change only through the prev/next buttons or when
        // setPollData jumps to the pushed item.
        binding.viewPager.setPagingEnabled(false)

        binding.viewPager.adapter = presentationImageAdapter

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each page change recomputes the nav buttons and the moderator controls for the new
            // position.
            override fun onPageSelected(position: Int) {

                binding.layButtons.btnNext.isSelected = canScrollForward(position)
                binding.layButtons.btnPrev.isSelected = canScrollBackWard(position)
                setPushStatus(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Only the moderator gets the lock, chart and push buttons. Attendees see just prev and
        // next.
        if (QADetailModule_Fragment.moderatorId == sessionManager.userId) {
            binding.layButtons.btnLockQues.visibility = View.VISIBLE
            binding.layButtons.btnPieChart.visibility = View.VISIBLE
            binding.layButtons.btnNext.visibility = View.VISIBLE
            binding.layButtons.btnPush.visibility = View.VISIBLE
            binding.layButtons.btnPrev.visibility = View.VISIBLE
        } else {
            binding.layButtons.btnLockQues.visibility = View.GONE
            binding.layButtons.btnPieChart.visibility = View.GONE
            binding.layButtons.btnNext.visibility = View.VISIBLE
            binding.layButtons.btnPush.visibility = View.GONE
            binding.layButtons.btnPrev.visibility = View.VISIBLE
        }
    }

    /**
     * Expects position to index into activePollsList, so callers invoke it only when the list is
     * non-empty. First it clears the moderator button states, then rebuilds them from the current
     * item.
     */
    private fun setPushStatus(position: Int) {
        if (QADetailModule_Fragment.moderatorId == sessionManager.userId) {
            binding.layButtons.btnLockQues.isSelected = isLocked == "0"
            binding.layButtons.btnPieChart.isSelected = false
            binding.layButtons.btnPush.isSelected = false
            binding.layButtons.btnPieChart.animation = null
            binding.layButtons.btnLockQues.animation = null
            val currentItem = activePollsList[position]
            // For an image item, push is selected when the item has been pushed, and the chart
            // button is hidden.
            if (currentItem.type == "image") {
                binding.layButtons.btnPieChart.visibility = View.GONE
                binding.layButtons.btnPush.isSelected =
                    currentItem.pushStatus != null
            } else if (currentItem.type == "survay" || currentItem.type == "result") {
                // Fade the chart button in when it becomes visible
                if (binding.layButtons.btnPieChart.visibility == View.GONE){
                    binding.layButtons.btnPieChart.visibility = View.VISIBLE
                    binding.layButtons.btnPieChart.animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_fast)
                }

                // For a pushed survey, pushStatus chartType "0" selects the chart button. A
                // chartType of "1" leaves both buttons unselected. Any other chartType selects
                // push.
                if (activePollsList[position].pushStatus != null)
                    if (activePollsList[position].pushStatus?.chartType != "1")
                        if (activePollsList[position].pushStatus?.chartType == "0") binding.layButtons.btnPieChart.isSelected =
                            true
                        else binding.layButtons.btnPush.isSelected = true
            }

            // Locking is offered only while the current item has been pushed.
            if (activePollsList[position].pushStatus != null)
                binding.layButtons.btnLockQues.visibility = View.VISIBLE
            else
                binding.layButtons.btnLockQues.visibility = View.GONE
        } else {
            binding.layButtons.btnPush.visibility = View.GONE
            binding.layButtons.btnPieChart.visibility = View.GONE
            binding.layButtons.btnLockQues.visibility = View.GONE
            // For attendees, a lock deselects both nav buttons, and the click handlers then ignore
            // presses.
            if (isLocked == "1") {
                binding.layButtons.btnNext.isSelected = false
                binding.layButtons.btnPrev.isSelected = false
            }
        }
        // A ChangeBounds transition is requested on the button row so that the visibility changes
        // above animate.
        TransitionManager.beginDelayedTransition(
            binding.layButtons.root,
            ChangeBounds()
        )

    }


    private fun canScrollBackWard(position: Int): Boolean {
        return position != 0
    }

    private fun canScrollForward(position: Int): Boolean {
        // With one item, both this and canScrollBackWard return false. On an empty list, size - 1
        // is -1, so position 0 returns true.
        return position != (activePollsList.size - 1)
    }

    /**
     * Sends a message only when the response contains a push_status object. The type comes from
     * typeGlobal, and chart_type defaults to an empty string. The id is read from push_status with
     * getString, so the response's push_status must contain an id.
     */
    private fun pushDataToSocket(response: VolleyRequestResponse) {
        val jsonObject = JSONObject(response.output)
        val socketJsonObject = JSONObject()
        if (jsonObject.has("push_status")) {
            val pushStatus = jsonObject.getJSONObject("push_status")
            socketJsonObject.put("event", "Poll")
            socketJsonObject.put("event_id", sessionManager.eventId)
            socketJsonObject.put("type", typeGlobal)
            socketJsonObject.put("chart_type", pushStatus.optString("chart_type", ""))
            socketJsonObject.put("qa_session_id", sessionManager.qaSessionId)
            socketJsonObject.put("id", pushStatus.getString("id"))
            WebSocketClient.sendPoll(socketJsonObject.toString())
        }
    }

    /**
     * The message holds only the event and session ids and the "isLocked" type, not the new lock
     * value. A receiver that handles it, such as socketBroadCastReceiver, gets the state by
     * refetching.
     */
    private fun pushLockDataToSocket(response: VolleyRequestResponse) {
        val socketJsonObject = JSONObject()
        socketJsonObject.put("event", "Poll")
        socketJsonObject.put("type", "isLocked")
        socketJsonObject.put("event_id", sessionManager.eventId)
        socketJsonObject.put("qa_session_id", sessionManager.qaSessionId)
        WebSocketClient.sendPoll(socketJsonObject.toString())
    }

    /**
     * Empties the pages so that no outdated polls are shown while a refetch is in progress.
     */
    private fun resetViewPager() {
        activePollsList.clear()
        presentationImageAdapter?.notifyDataSetChanged()
    }


    /**
     * Compares only qa_session_id and not the event id. Unlike the socket receiver, it refetches
     * without clearing the list first.
     */
    var pollReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val qaId = intent?.getStringExtra("qa_session_id")
            if (qaId == sessionManager.qaSessionId) getPollData()
        }

    }


}
