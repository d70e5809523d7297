/*
 * Shows the poll list for the current Q&A session and relays moderator poll actions to the server
 * and a web socket. When the view is created, the fragment registers three broadcast receivers,
 * builds the list adapter and requests the poll list. Each receiver, when it acts, calls
 * getPollData to refetch. Server replies arrive in getVolleyRequestResponse, keyed by the request
 * type number: type 2 is parsed into PollModel items through setPollData and getModel. The adapter
 * callbacks send chart, push and show-on-web requests, and their replies send a socket message,
 * refetch the list and fire a local broadcast. typeGlobal carries the type chosen in the latest
 * callback over to the socket message built when that reply arrives.
 */
package com.vellaZa.Fragment.QandAModule

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
import com.vellaZa.databinding.FragmentPresentationDetailNewBinding
import org.json.JSONObject

class PresentationDetailFragmentNew : Fragment() , VolleyInterface {

    /**
     * Assigned in onCreateView; being lateinit, reading it before then throws.
     */
    private lateinit var binding:FragmentPresentationDetailNewBinding
    /**
     * Null until setRec runs, so the ?. calls on it do nothing before that.
     */
    private var pollAdapterNew: PollAdapterNew? = null
    private var sessionManager: SessionManager? = null
    /**
     * Copied from the session's qaSessionId in init and sent with poll, chart and push requests; a
     * null id is stored as the string "null" by toString.
     */
    private var presentationId=""
    /**
     * Written by each adapter callback before its request and read when the reply arrives, so a
     * second action before the first reply overwrites it.
     */
    private var typeGlobal=""
    /**
     * Set to true when the loaded session's moderator id matches the user id; nothing in this
     * class sets it back to false.
     */
    private var isMod=false


    /**
     * Refetches on the local "updateLocalDataPoll" action without looking at the intent.
     */
    private val updateDataLocally: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            getPollData()
        }
    }

    private val socketBroadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            // A missing "data" extra, bad JSON or a missing key throws and is swallowed, so such
            // broadcasts are ignored.
            try {
                val rData = intent!!.extras!!.getString("data")
                val event_id_ = JSONObject(rData!!).getString("event_id")
                val qaId = JSONObject(rData).getString("qa_session_id")

                // For example, data {"event_id":"12","qa_session_id":"7"} refetches when the
                // session holds event 12 and Q&A session 7, but not when it holds session 8.
                if (event_id_ == sessionManager?.eventId && qaId== sessionManager?.qaSessionId) {
                    getPollData()
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Only the "image" and "survay" types are filled in; any other type gives an empty PollModel
     * that is still added to the list, and a missing "type" throws into setPollData's catch.
     */
    private fun getModel(pollObj: JSONObject): PollModel {
        val pollModel=PollModel()
        if (pollObj.getString("type") == "image") {
            pollModel.type =pollObj.getString("type")
            pollModel.valueImage = pollObj.getString("value")
            pollModel.fullPath = pollObj.optString("fullPath")
            // optString gives an empty string for a missing key, so parsing is skipped; otherwise
            // the value is a JSON string that Gson turns into PushStatus.
            val pushStatus: String? = pollObj.optString("push_status")
            if (pushStatus != null && !pushStatus.isEmpty()) {
                val pushStatusModel = Gson().fromJson<PushStatus>(
                    pushStatus,
                    object : TypeToken<PushStatus?>() {}.type
                )
                pollModel.pushStatus = pushStatusModel
            }
            // {"push_poll_status":null} gives "0", {"push_poll_status":5} gives "1", and an absent
            // key gives "0".
            pollModel.pushOnWeb = if (pollObj.has("push_poll_status")) {
                if (pollObj.get("push_poll_status").toString() == "null") "0" else "1"
            } else {
                "0"
            }
        } else if (pollObj.getString("type") == "survay") {
            // The survey value is itself JSON text; malformed text throws out to setPollData's
            // catch and empties the whole list.
            val surveyModel: SurveyModel = Gson().fromJson<SurveyModel>(
                pollObj.getString("value"),
                object : TypeToken<SurveyModel?>() {}.type
            )
            pollModel.type = pollObj.getString("type")
            pollModel.value = surveyModel
            val pushStatus: String? = pollObj.optString("push_status")
            if (pushStatus != null && !pushStatus.isEmpty()) {
                val pushStatusModel = Gson().fromJson<PushStatus>(
                    pushStatus,
                    object : TypeToken<PushStatus?>() {}.type
                )
                pollModel.pushStatus = pushStatusModel
            }
            pollModel.pushOnWeb =
                if (pollObj.has("push_poll_status")) {
                    if (pollObj.get("push_poll_status").toString() == "null") "0" else "1"
                } else {
                    "0"
                }
        }
        return pollModel
    }

    private fun init() {
        sessionManager = SessionManager(activity)
        presentationId = sessionManager?.qaSessionId.toString()
    }

    /**
     * Sends a "Poll" socket event only when the reply has a push_status object; chart_type falls
     * back to "", and a missing id throws, which also skips the refetch and local broadcast that
     * follow it.
     */
    private fun pushDataToSocket(volleyRequestResponse: VolleyRequestResponse) {
        val resObj = JSONObject(volleyRequestResponse.output)
        val jsonData = JSONObject()
        if (resObj.has("push_status")) {
            val pushStatusObj = resObj.getJSONObject("push_status")
            jsonData.put("event", "Poll")
            jsonData.put("event_id", sessionManager?.eventId)
            jsonData.put("type", typeGlobal)
            jsonData.put("chart_type", pushStatusObj.optString("chart_type", ""))
            jsonData.put("qa_session_id", sessionManager?.qaSessionId)
            jsonData.put("id", pushStatusObj.getString("id"))
            WebSocketClient.sendPoll(jsonData.toString())
        }
    }

    /**
     * Sent after every show-on-web reply and carries no poll id, only the event, session and
     * typeGlobal.
     */
    private fun sendShowOnWebSocket(){
        val jsonData = JSONObject()
            jsonData.put("event", "qa_poll")
            jsonData.put("event_id", sessionManager?.eventId)
            jsonData.put("type", typeGlobal)
            jsonData.put("qa_session_id", sessionManager?.qaSessionId)
        WebSocketClient.sendPoll(jsonData.toString())
    }

    /**
     * Only the first element of "qa" is read; any parse failure clears the list and shows the
     * empty view instead of leaving stale items.
     */
    private fun setPollData(volleyRequestResponse: VolleyRequestResponse) {
        try {
            val polls = ArrayList<PollModel>()
            val resObj = JSONObject(volleyRequestResponse.output)
            val modId=resObj.getJSONArray("qa").getJSONObject(0).getString("Moderator_speaker_id")
            if (modId==sessionManager?.userId){
                isMod=true
            }
            val pollsArr = resObj.getJSONArray("qa").getJSONObject(0).getJSONArray("Images")
            for (i in 0 until pollsArr.length()) {
                val pollObj = pollsArr.getJSONObject(i)
                val pollModel = getModel(pollObj)
                polls.add(pollModel)
            }
            if (polls.isEmpty()) {
                binding.noData.visibility = View.VISIBLE
            } else {
                binding.noData.visibility = View.GONE
            }

            pollAdapterNew?.isMod = isMod
            pollAdapterNew?.setPollList(polls)
            // Only moderators get VISIBLE passed to PollsFragmentNew; everyone else gets GONE.
            if (isMod){
                PollsFragmentNew.setNewPollState(View.VISIBLE)
            }else{
                PollsFragmentNew.setNewPollState(View.GONE)
            }

        } catch (e: Exception) {
            pollAdapterNew?.setPollList(ArrayList())
            binding.noData.visibility = View.VISIBLE
        }
    }

    private fun setRec() {
        // isMod is still false here because setPollData has not run yet; setPollData updates the
        // adapter's flag later.
        pollAdapterNew = PollAdapterNew(ArrayList(),isMod)
        pollAdapterNew?.setListener(object : PollAdapterNew.Action {
            // The bar chart sends "1" with type 4, and the pie chart below sends "0" with type 5.
            // Both replies reach the shared 3, 4, 5 branch, which sends the "chart" type over the
            // socket.
            override fun setBarChart(show: Boolean, id: String) {
                typeGlobal = "chart"
                VolleyRequest(
                    requireActivity(), VolleyRequest.Method.POST,
                    MyUrls.GET_CHART_RESULT, Param.getChartResultData(
                        sessionManager?.eventId,
                        "1",
                        sessionManager?.langId,
                        presentationId, id, sessionManager?.timeZone
                    ),
                    4, true, this@PresentationDetailFragmentNew
                )
            }

            override fun setPieChart(show: Boolean, id: String) {
                typeGlobal = "chart"
                VolleyRequest(
                    requireActivity(), VolleyRequest.Method.POST,
                    MyUrls.GET_CHART_RESULT, Param.getChartResultData(
                        sessionManager?.eventId,
                        "0",
                        sessionManager?.langId,
                        presentationId, id, sessionManager?.timeZone
                    ),
                    5, true, this@PresentationDetailFragmentNew
                )
            }

            // Unlike the chart callbacks, this one uses the type supplied by the adapter, and its
            // reply comes back as type 3.
            override fun setPush(show: Boolean, id: String, type: String) {
                typeGlobal = type
                VolleyRequest(
                    requireActivity(), VolleyRequest.Method.POST,
                    MyUrls.PUSH_RESULTS, Param.getPushResultData(
                        sessionManager?.langId,
                        presentationId, id, sessionManager?.timeZone
                    ),
                    3, true, this@PresentationDetailFragmentNew
                )
            }

            // The reply comes back as type 9, which sends the qa_poll socket message rather than
            // the Poll event.
            override fun setShowOnWeb(id: String, type: String, pushType: String) {
                typeGlobal = type
                VolleyRequest(
                    requireActivity(), VolleyRequest.Method.POST,
                    MyUrls.PUSH_POLL_ON_WEB, Param.getPushPollOnWeb(
                        sessionManager?.eventId,
                        sessionManager?.qaSessionId,
                        id, sessionManager?.userId, pushType

                    ),
                    9, true, this@PresentationDetailFragmentNew
                )
            }
        })
        binding.recPolls.adapter=pollAdapterNew
        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.rec_divider)!!
        divider.setDrawable(drawable)
        binding.recPolls.addItemDecoration(divider)
    }

    var pollReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            // A missing extra gives null, which matches only if the session's qaSessionId is also
            // null.
            val pId = intent?.getStringExtra("qa_session_id")
            if (pId == sessionManager?.qaSessionId) {
                getPollData()
            }
        }
    }

    /**
     * Sends "updateLocalDataQA", which differs from the "updateLocalDataPoll" action this fragment
     * listens for, so it does not trigger its own refetch.
     */
    private fun upadateLocalBroadCast(){
        val intent = Intent("updateLocalDataQA")
        LocalBroadcastManager.getInstance(requireContext())
            .sendBroadcast(intent)
    }

    /**
     * Picks the moderator URL when isModerater() equals "1"; the !! throws if init has not created
     * sessionManager. The reply comes back as type 2.
     */
    fun getPollData() {
        val base_url = MyUrls.REDIRECT_URI
        var url=MyUrls.GET_POLLING_FOR_ATTENDEE
        if (sessionManager?.isModerater()?.equals("1")!!){
            url= MyUrls.GET_POLLING_FOR_MODERATOR
        }
        VolleyRequest(
            requireActivity(), VolleyRequest.Method.POST,
            url, Param.getPollData(
                sessionManager?.eventId, sessionManager?.userId,
                sessionManager?.langId, sessionManager?.timeZone,presentationId,sessionManager?.token),
            2, isVisible, this
        )
    }

    override fun getVolleyRequestResponse(volleyRequestResponse: VolleyRequestResponse?) {
        if (volleyRequestResponse == null) return
        // 2: poll list, 3-5: push and chart results, 9: show on web
        when(volleyRequestResponse.type){
            2->
            {
                setPollData(volleyRequestResponse)
            }
            // An exception at any step silently skips the steps after it.
            3,4,5-> {
                try {
                    pushDataToSocket(volleyRequestResponse)
                    getPollData()
                    upadateLocalBroadCast()
                } catch (e: Exception) {
                }
            }
            9->{
                // The refetch and local broadcast need an attached fragment, but the socket
                // message is sent even after it is detached.
                if (isAdded) getPollData()
                sendShowOnWebSocket()
                if (isAdded) upadateLocalBroadCast()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPresentationDetailNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The receivers are tied to the activity, so they stay registered until onDestroyView
        // removes them. init must run before getPollData.
        requireActivity().registerReceiver(socketBroadCastReceiver, IntentFilter("com.AITL21.poll.socket"), Context.RECEIVER_EXPORTED)
        requireActivity().registerReceiver(pollReceiver, IntentFilter("com.AITL21.updatePollQuestions"), Context.RECEIVER_EXPORTED)
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(updateDataLocally, IntentFilter("updateLocalDataPoll"))
        init()
        setRec()
        getPollData()
        clicks()
    }



    private fun clicks() {

    }



    /**
     * Each unregister call pairs with a registration in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().unregisterReceiver(socketBroadCastReceiver)
        requireActivity().unregisterReceiver(pollReceiver)
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(updateDataLocally)
    }

}
