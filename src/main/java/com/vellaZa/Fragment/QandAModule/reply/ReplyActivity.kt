/*
 * Shows one Q&A question with its replies, and lets the user post a reply and vote on the question
 * while keeping the counts in step with other clients. onCreate decodes the question from the
 * "question" extra, fills the header and vote pill, then fetches the reply list. Every server call
 * goes through VolleyRequest with this activity as callback, and getVolleyRequestResponse picks a
 * branch by request type: 0 vote, 1 reply sent, 2 reply list, 4 moderator vote. Successful changes
 * are announced as "Greenroom" messages over WebSocketClient, and peers' changes arrive through
 * two broadcasts that are registered only between onResume and onStop. The shared `question`
 * object is updated by every vote path, so each later click builds on the locally held count and
 * users_vote.
 */
package com.vellaZa.Fragment.QandAModule.reply

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.reply.ReplyClickDispatcher
import com.vellaZa.Adapter.Agenda.MultiTargetClickListener
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.vellaZa.Activity.AppUiHelper
import com.vellaZa.Adapter.QADetailModuleVoteListing_Adapter
import com.vellaZa.Bean.QAList.QandADetail_VoteListing
import com.vellaZa.Fragment.QandAModule.reply.adapter.ReplyAdapter
import com.vellaZa.Fragment.QandAModule.reply.data.ReplyData
import com.vellaZa.R
import com.vellaZa.Socket.WebSocketClient
import com.vellaZa.Util.AppController
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SessionManager
import com.vellaZa.Util.ToastC
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.ActivityReplyBinding

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements VolleyInterface so all of its requests report back through getVolleyRequestResponse.
 */
class ReplyActivity : AppCompatActivity(), VolleyInterface {
    lateinit var binding: ActivityReplyBinding
    /**
     * Decoded once in onCreate; the vote handlers, receivers and socket messages all read its id
     * and update its votes and users_vote in place.
     */
    lateinit var question: QandADetail_VoteListing
    var TAG: String = "VolleyRequest"
    /**
     * Set by sendReply and cleared in the type 1 response branch, whether it succeeds or fails to
     * parse, so one reply is in flight at a time.
     */
    var sendingReply = false
    /**
     * Target total computed by updateModeratorVote, shown only when the type 4 response reports
     * success.
     */
    var thumbCount = "0"
    /**
     * Kept so onStop can cancel the delayed socket restart posted by onResume.
     */
    private var socketRestartHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gson = Gson()
        val intent = intent
        val bundle = intent.extras
        question = gson.fromJson(bundle?.getString("question"), QandADetail_VoteListing::class.java)
        val username = question.username
        binding = ActivityReplyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The receivers and socketSendThumb read qaSessionId from GlobalData.sessionManager, while
        // most requests read the adapter's static sessionManager.
        GlobalData.sessionManager = SessionManager(applicationContext)
        setDataToUI()
        manageVoteUI()
        // Binds an empty list first so the RecyclerView has an adapter and layout before the type
        // 2 response replaces it.
        setAdapter(ArrayList())
        getAllReply()
        binding.linearRoundedVote.setOnClickListener(ReplyClickDispatcher(this, 0))
        binding.llSend.setOnClickListener(ReplyClickDispatcher(this, 1))
        binding.imvBack.setOnClickListener(ReplyClickDispatcher(this, 2))
        // The reply bar is shown only when the "isAllowReply" extra equals "1", ignoring case; a
        // missing extra counts as empty and hides it.
        if ((intent.getStringExtra("isAllowReply") ?: "").equals("1", true)) {
            binding.llbottomView.visibility = View.VISIBLE
        } else {
            binding.llbottomView.visibility = View.GONE
        }
    }

    /** The screen's click handlers, which ReplyClickDispatcher calls. */
    companion object {
        /**
         * These static entry points only forward to the private instance methods; the View
         * argument is not used.
         */
        @JvmStatic
        fun voteButtonClick(activity: ReplyActivity, view: View) {
            activity.manageVoteClick()
        }

        @JvmStatic
        fun sendReplyClick(activity: ReplyActivity, view: View) {
            activity.sendReplyClicked()
        }

        @JvmStatic
        fun backButtonClick(activity: ReplyActivity, view: View) {
            // Going through the dispatcher lets any registered back callbacks run before the
            // activity finishes.
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /** The moderator's vote dialog's submit, which MultiTargetClickListener hands on. */
        @JvmStatic
        fun onModeratorVoteSubmit(etNumber: EditText, activity: ReplyActivity, voteListingObj: QandADetail_VoteListing, dialog: Dialog, view: View) {
            activity.submitModeratorVote(etNumber, voteListingObj, dialog)
        }
    }

    /**
     * A second tap while a send is pending does nothing; text that is empty after trimming shows a
     * toast and sends nothing.
     */
    private fun sendReplyClicked() {
        if (sendingReply) {
            return
        }
        if (binding.etReply.text.toString().trim() != "") {
            // A failure to hide the keyboard is swallowed so it can never stop the reply from
            // being sent.
            try {
                val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(binding.etReply.windowToken, 0)
            } catch (e: Exception) {
            }
            sendReply()
        } else {
            Toast.makeText(this, "Reply cannot be empty.", Toast.LENGTH_SHORT).show()
        }
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        // onResume runs on the main thread, so myLooper is non-null and the restart runs there.
        val handler = Handler(Looper.myLooper()!!)
        socketRestartHandler = handler
        // The socket restart waits 2000 ms; onStop removes it if the screen leaves first, so a
        // restart cannot follow the disconnect.
        handler.postDelayed({ AppController.getInstance().socketStartAutomatic() }, 2000)
        // Not exported, so only broadcasts from inside the app reach these receivers; both are
        // unregistered in onStop.
        registerReceiver(replyReceiver, IntentFilter("com.AITL21.updateReply"), RECEIVER_NOT_EXPORTED)
        registerReceiver(thumbsReceiver, IntentFilter("com.AITL21.updateThumbCount"), RECEIVER_NOT_EXPORTED)
    }

    /**
     * Undoes onResume in reverse: cancel the pending restart, drop both receivers, then disconnect
     * the socket.
     */
    override fun onStop() {
        super.onStop()
        socketRestartHandler?.removeCallbacksAndMessages(null)
        unregisterReceiver(replyReceiver)
        unregisterReceiver(thumbsReceiver)
        AppController.getInstance().disconnect()
    }

    private fun setDataToUI() {
        // Color.parseColor throws on a value it cannot parse, so topBackColor must hold a valid
        // color string here.
        binding.cdSend.setCardBackgroundColor(Color.parseColor(QADetailModuleVoteListing_Adapter.topBackColor))
        binding.llTopView.setBackgroundColor(Color.parseColor(QADetailModuleVoteListing_Adapter.topBackColor))
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor(QADetailModuleVoteListing_Adapter.topBackColor)
        // Picks the count label: "0" or "1" give "0 reply" or "1 reply", a null count concatenates
        // to "null" and shows "0 reply", and anything else is plural, e.g. 5 gives "5 replies".
        if (("" + question.replyCount) == "0" || ("" + question.replyCount) == "1") {
            binding.tvReplyCount.text = "" + question.replyCount + " reply"
        } else {
            if (("" + question.replyCount) == "null") {
                binding.tvReplyCount.text = "0 reply"
            } else {
                binding.tvReplyCount.text = "" + question.replyCount + " replies"
            }
        }

        // Only the first two words are used: "Ana Maria Lopez" gives first "Ana" and last "Maria";
        // a single word leaves lastName empty.
        var firstName = ""
        var lastName = ""
        val getName = question.username
        if (getName.isNotEmpty()) {
            // dropLastWhile removes only trailing empties, so "Ana  Lopez" with two spaces splits
            // to ["Ana", "", "Lopez"] and lastName becomes "".
            val nameWords = getName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (nameWords.size > 1) {
                firstName = nameWords[0]
                lastName = nameWords[1]
            } else if (nameWords.isNotEmpty()) {
                firstName = nameWords[0]
            }
        }

        GlobalData.setCheckAvtarImage(
            this,
            QADetailModuleVoteListing_Adapter.sessionManager,
            question.logo,
            SessionManager.getEnable_default_avatar_mobile(),
            SessionManager.getDefault_avatar_path(),
            SessionManager.getDefault_avatar_anonymous(),
            firstName,
            lastName,
            binding.imgProfile,
            binding.txtProfileName,
            false,
            "attendee"
        )

        binding.txtName.text = question.username
        binding.txtQuestionDate.text = "" + question.time_ago
        binding.txtQuestion.text = "" + question.message
        binding.txtVoteCount.text = "" + question.votes
    }

    /**
     * Sent as type 2; called once from onCreate and again by replyReceiver whenever a matching
     * reply broadcast arrives.
     */
    private fun getAllReply() {
        VolleyRequest(
            this,
            VolleyRequest.Method.POST,
            MyUrls.getReplyToQaQuestionLists,
            Param.getAllReplies(QADetailModuleVoteListing_Adapter.sessionManager.eventId, question.id),
            2,
            false,
            this
        )
    }

    /**
     * Dispatches on the type number each request was created with; a JSON error in any branch is
     * caught and printed, leaving the screen as it was.
     */
    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {
        when (volleyResponse.type) {
            1 -> try {
                // The flag and the input box are cleared as soon as any reply response arrives,
                // even when success is not "true".
                sendingReply = false
                binding.etReply.setText("")
                val jsonobject = JSONObject(volleyResponse.output)
                if (jsonobject.getString("success").equals("true", ignoreCase = true)) {
                    val message = jsonobject.optString("message")
                    Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show()
                    // Only a successful send tells the other clients, through a "reply" socket
                    // message, to reload their lists.
                    socketSendReply("reply")
                }
            } catch (e: Exception) {
                sendingReply = false
                e.printStackTrace()
            }

            2 -> try {
                val jsonObject = JSONObject(volleyResponse.output)
                val success = jsonObject.getString("success")
                if (success.equals("true", ignoreCase = true)) {
                    // Expects the replies under "res" then "replied_messages"; each field uses
                    // optString, so a missing key becomes an empty string rather than an error.
                    val responseObj = jsonObject.getJSONObject("res")
                    val replyList = ArrayList<ReplyData>()
                    val jsonArray: JSONArray = responseObj.optJSONArray("replied_messages")
                    for (i in 0 until jsonArray.length()) {
                        val innerObject: JSONObject = jsonArray.getJSONObject(i)
                        val replyData = ReplyData()
                        replyData.id = innerObject.optString("id")
                        replyData.event_id = innerObject.optString("event_id")
                        replyData.replied_user_id = innerObject.optString("replied_user_id")
                        replyData.qa_question_id = innerObject.optString("qa_question_id")
                        replyData.message = innerObject.optString("message")
                        replyData.updated_at = innerObject.optString("updated_at")
                        replyData.timeAgo = innerObject.optString("time_ago")
                        replyData.username = innerObject.optString("username")
                        replyData.logo = innerObject.optString("Logo")
                        replyList.add(replyData)
                    }
                    // The label here follows the fetched list size and replaces the header count
                    // from the extras: 0 gives "0 reply", 1 "1 reply", 3 "3 replies".
                    if (replyList.isEmpty()) binding.tvReplyCount.text = "0 reply"
                    else if (replyList.size == 1) binding.tvReplyCount.text = replyList.size.toString() + " reply"
                    else binding.tvReplyCount.text = replyList.size.toString() + " replies"
                    replyList.let { setAdapter(it) }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            0 -> try {
                val jsonobject = JSONObject(volleyResponse.output)
                val message = jsonobject.getString("success")
                if (message.equals("true", ignoreCase = true)) {
                    // The count was already changed on screen by manageVoteClick; on success the
                    // "vote" message and the new count go out to other clients.
                    socketSend("vote")
                    socketSendThumb(question.id, binding.txtVoteCount.text.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            4-> {
                try {
                    val jsonobject = JSONObject(volleyResponse.output)
                    val message = jsonobject.getString("success")
                    if (message.equals("true", ignoreCase = true)) {
                        // Only now is the moderator's total from updateModeratorVote shown and
                        // stored; failure leaves the old count and shows a toast.
                        binding.txtVoteCount.text = thumbCount
                        question.votes = thumbCount
                        socketSendThumb(question.id, binding.txtVoteCount.text.toString())
                    } else Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sent as type 0 for both casting and removing a vote; what differs between the two is only
     * the local change made by manageVoteClick.
     */
    private fun likeFeed(id: String, session_id: String, android_id: String) {
        VolleyRequest(
            this,
            VolleyRequest.Method.POST,
            MyUrls.voteUpFeed,
            Param.QAvoteUp(
                id,
                QADetailModuleVoteListing_Adapter.sessionManager.userId,
                session_id,
                QADetailModuleVoteListing_Adapter.sessionManager.eventId,
                android_id
            ),
            0,
            true,
            this
        )
    }

    /**
     * Moderators get the vote dialog; everyone else toggles their vote, updating the count and
     * style at once before the type 0 response comes back.
     */
    private fun manageVoteClick() {
        // The two branches test moderator rights differently: one by
        // uidCommonKeyClass.isQaModeratorUser, the other by role_id containing "7" together with
        // isModerater.
        if (GlobalData.checkForUIDVersion()) {
            if (QADetailModuleVoteListing_Adapter.uidCommonKeyClass.isQaModeratorUser.equals("1", true)) {
                openModeratorVoteDialog(question)
            } else {
                if (question.users_vote.equals("1", true)) {
                    likeFeed(question.id, question.sessionId, question.android_id)
                    // votes must hold an integer string: with votes "4" and users_vote "1" the
                    // label becomes 3 and users_vote "0"; the else branch turns "4" into 5 and
                    // "1".
                    val genVoteCount = question.votes!!
                    val count = Integer.parseInt(genVoteCount)
                    binding.txtVoteCount.text = "" + (count - 1)
                    question.votes = "" + (count - 1)
                    question.users_vote = "0"
                    binding.imgVote.let { voteIcon -> manageVoteDisSelection(voteIcon) }

                } else {
                    likeFeed(question.id, question.sessionId, question.android_id)
                    val genVoteCount = question.votes!!
                    val count = Integer.parseInt(genVoteCount)
                    binding.txtVoteCount.text = "" + (count + 1)
                    question.votes = "" + (count + 1)
                    question.users_vote = "1"
                    binding.imgVote.let { voteIcon -> manageVoteSelection(voteIcon) }
                }
            }
        } else {
            // In this branch users may not vote on a question whose userId matches their own,
            // compared ignoring case; they see a dialog instead.
            if (QADetailModuleVoteListing_Adapter.sessionManager.userId.equals(question.userId, true)) { //OwnQuestion
                MaterialDialog.Builder(this)
                    .title(QADetailModuleVoteListing_Adapter.sessionManager.eventName)
                    .content("You can not vote up your own question")
                    .positiveText("Ok")
                    .onPositive { dialog: MaterialDialog, which: DialogAction -> dialog.dismiss() }
                    .show()
            } else {
                if (QADetailModuleVoteListing_Adapter.sessionManager.role_id.contains("7")
                    && QADetailModuleVoteListing_Adapter.sessionManager.isModerater.equals("1", true)) {
                    openModeratorVoteDialog(question)
                } else {
                    if (question.users_vote.equals("1", true)) {
                        likeFeed(question.id, question.sessionId, question.android_id)
                        val genVoteCount = question.votes
                        val count = Integer.parseInt(genVoteCount)
                        binding.txtVoteCount.text = "" + (count - 1)
                        question.votes = "" + (count - 1)
                        binding.imgVote.setColorFilter(ContextCompat.getColor(this, R.color.agenda_deselectColor))
                        question.users_vote = "0"
                        binding.imgVote.let { voteIcon -> manageVoteDisSelection(voteIcon) }
                    } else {
                        likeFeed(question.id, question.sessionId, question.android_id)
                        val genVoteCount = question.votes
                        val count = Integer.parseInt(genVoteCount)
                        binding.txtVoteCount.text = "" + (count + 1)
                        question.votes = "" + (count + 1)
                        binding.imgVote.setColorFilter(ContextCompat.getColor(this, R.color.lightgreen))
                        question.users_vote = "1"
                        binding.imgVote.let { voteIcon -> manageVoteSelection(voteIcon) }
                    }
                }
            }
        }
    }

    /**
     * Sets the pill's starting style from the decoded question and normalizes users_vote to "1" or
     * "0", so later toggles test only for "1"; a null users_vote becomes "0".
     */
    private fun manageVoteUI() {
        if (question.users_vote.equals("1", true)) {
            binding.imgVote.setColorFilter(ContextCompat.getColor(this, R.color.lightgreen))
            question.users_vote = "1"
            manageVoteSelection(binding.imgVote)
        } else if (question.is_highest.equals("1", true)) {
            binding.imgVote.setColorFilter(ContextCompat.getColor(this, R.color.black))
            question.users_vote = "0"
            manageVoteDisSelection(binding.imgVote)
        } else {
            binding.imgVote.setColorFilter(ContextCompat.getColor(this, R.color.agenda_deselectColor))
            question.users_vote = "0"
            manageVoteDisSelection(binding.imgVote)
        }
        // For the highest-voted question the style is applied a second time from the
        // already-normalized users_vote.
        if (question.is_highest.equals("1", true)) {
            if (question.users_vote.equals("1", true)) {
                manageVoteSelection(binding.imgVote)
            } else {
                manageVoteDisSelection(binding.imgVote)
            }
        }
    }

    /**
     * Unvoted look: black icon and count on a white pill with a 2-pixel dark gray stroke and
     * 20-pixel corners; only the icon is passed in, the count and pill are always the bound views.
     */
    private fun manageVoteDisSelection(imgVote: ImageView) {
        val drawable = AppUiHelper.createShapeDrawable(GradientDrawable.RECTANGLE)
        imgVote.setColorFilter(ContextCompat.getColor(this@ReplyActivity, R.color.black))
        binding.txtVoteCount.setTextColor(ContextCompat.getColor(this@ReplyActivity, R.color.black))
        drawable.cornerRadius = 20f
        drawable.setStroke(2, ContextCompat.getColor(this@ReplyActivity, R.color.dark_gray))
        drawable.setColor(ContextCompat.getColor(this@ReplyActivity, R.color.white))

        binding.linearRoundedVote.background = drawable

    }

    /**
     * Voted look: dark green icon, count and stroke on a light green fill, same shape as the
     * unvoted pill.
     */
    private fun manageVoteSelection(imgVote: ImageView) {
        val drawable = AppUiHelper.createShapeDrawable(GradientDrawable.RECTANGLE)
        imgVote.setColorFilter(ContextCompat.getColor(this@ReplyActivity, R.color.darkgreen))
        binding.txtVoteCount.setTextColor(ContextCompat.getColor(this@ReplyActivity, R.color.darkgreen))
        drawable.cornerRadius = 20f
        drawable.setStroke(2, ContextCompat.getColor(this@ReplyActivity, R.color.darkgreen))
        drawable.setColor(ContextCompat.getColor(this@ReplyActivity, R.color.lightgreen))

        binding.linearRoundedVote.background = drawable
    }

    private fun sendReply() {
        // Set before the request so taps during the round trip are ignored; the type 1 branch
        // clears it.
        sendingReply = true
        VolleyRequest(
            this,
            VolleyRequest.Method.POST,
            MyUrls.replyQuestion,
            Param.QAReply(
                QADetailModuleVoteListing_Adapter.sessionManager.eventId,
                QADetailModuleVoteListing_Adapter.sessionManager.userId,
                question.id,
                "" + binding.etReply.text
            ),
            1,
            false,
            this
        )
    }

    /**
     * Rebuilds the adapter on every refresh, reversing the server order so the server's last entry
     * comes first and scrolling to it.
     */
    private fun setAdapter(replyList: ArrayList<ReplyData>) {
        val replies: List<ReplyData> = replyList.reversed()

        binding.rvReplies.layoutManager = LinearLayoutManager(applicationContext)
        binding.rvReplies.adapter = ReplyAdapter(this, replies)
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.rec_divider)!!)
        // Each refresh calls this again, so the divider is added only on the first call to keep
        // dividers from stacking.
        if (binding.rvReplies.itemDecorationCount == 0) {
            binding.rvReplies.addItemDecoration(decoration)
        }
        if (replies.isNotEmpty()) {
            binding.rvReplies.smoothScrollToPosition(0)
        }
    }

    /**
     * Reacts only when both the session id and message id match this question, then reloads the
     * whole list instead of adding one item.
     */
    private val replyReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val bundle = intent?.extras
            val received_key = bundle?.getString("id")
            val messageId = bundle?.getString("message_id")
            if (received_key == GlobalData.sessionManager.qaSessionId && messageId == question.id) {
                getAllReply()
            }
        }
    }

    /**
     * Copies the "thumb" value into the label and question.votes without parsing it, so the next
     * vote click relies on it being an integer string.
     */
    private val thumbsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val bundle = intent?.extras
            val received_key = bundle?.getString("id")
            val messageId = bundle?.getString("message_id")
            if (received_key == GlobalData.sessionManager.qaSessionId && messageId == question.id) {
                binding.txtVoteCount.text = bundle?.getString("thumb")
                question.votes = bundle?.getString("thumb")
            }
        }
    }

    /**
     * A moderator vote adds to the total rather than toggling: votes "12" and vote "5" give
     * thumbCount "17"; blank votes count as 0.
     */
    fun updateModeratorVote(messageId: String?, vote: String?) {
        val currentVotes = if (!question.votes.isNullOrBlank()) Integer.parseInt(question.votes) else 0
        thumbCount = (Integer.parseInt(vote) + currentVotes).toString()

        // With no network only a toast is shown; thumbCount is already updated but never
        // displayed.
        if (GlobalData.isNetworkAvailable(this)) {
            VolleyRequest(
                this,
                VolleyRequest.Method.POST,
                MyUrls.qAModeratorUpVote,
                Param.qaModeratorUpVote(
                    QADetailModuleVoteListing_Adapter.sessionManager.eventId,
                    QADetailModuleVoteListing_Adapter.sessionManager.qaSessionId,
                    QADetailModuleVoteListing_Adapter.sessionManager.userId,
                    messageId,
                    vote,
                    "0"
                ),
                4, true, this
            )
        } else {
            ToastC.show(this, getString(R.string.noInernet))
        }
    }

    /**
     * The button gets a 13-pixel rounded shape; it is filled with topBackColor unless
     * fundrising_status is "1", where only the helper's text color is applied.
     */
    fun openModeratorVoteDialog(voteListingObj: QandADetail_VoteListing) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = 13f

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.qa_voteup_dialog)

        val etNumber = dialog.findViewById<EditText>(R.id.edt_number)
        val imgClose = dialog.findViewById<ImageView>(R.id.img_close)
        val btnSubmit = dialog.findViewById<Button>(R.id.btn_submitvoteUpdialog)
        if (QADetailModuleVoteListing_Adapter.sessionManager.fundrising_status.equals("1", true)) {
            btnSubmit.background = shape
            AppUiHelper.applyFunTopTextColorToButton(QADetailModuleVoteListing_Adapter.sessionManager, btnSubmit)
        } else {
            shape.setColor(Color.parseColor(QADetailModuleVoteListing_Adapter.sessionManager.topBackColor))
            btnSubmit.background = shape
            AppUiHelper.applyTopTextColorToButton(QADetailModuleVoteListing_Adapter.sessionManager, btnSubmit)
        }

        imgClose.setOnClickListener {
            QADetailModuleVoteListing_Adapter.sessionManager.keyboradHidden(etNumber)
            dialog.dismiss()
        }
        btnSubmit.setOnClickListener(MultiTargetClickListener(2, etNumber, this, voteListingObj, dialog))
        // Not cancelable, so it closes only through the close icon or the submit handler.
        dialog.setCancelable(false)
        dialog.show()
    }

    /** The vote dialog's submit: a vote worth more than zero goes to the server; the dialog closes. */
    private fun submitModeratorVote(etNumber: EditText, voteListingObj: QandADetail_VoteListing, dialog: Dialog) {
        // Each character is passed to Integer.parseInt, so the entry must consist of digits; the
        // builder rebuilds the same digit string.
        if (etNumber.text.isNotEmpty()) {
            val strvote = etNumber.text.toString()
            val builder = StringBuilder()
            for (char in strvote) {
                val numberBuilder = StringBuilder()
                val digit = Integer.parseInt(char.toString())
                builder.append(numberBuilder.append(digit).toString())
            }
            val stresult = builder.toString()
            // Sum of the entered digits; a vote that adds up to zero is rejected
            val arr = stresult.split("".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Splitting on "" yields a leading empty string, which the isNotEmpty check skips:
            // "007" sums to 7 and is sent as "007", while "000" sums to 0 and is rejected.
            var sum = 0
            for (value in arr) {
                if (value.isNotEmpty()) {
                    sum += value.toInt()
                }
            }
            if (etNumber.text.toString().equals("0", ignoreCase = true)) {
                ToastC.show(this, getString(R.string.str_qagreaterthazero))
            } else if (sum == 0) {
                ToastC.show(this, getString(R.string.str_qagreaterthazero))
            } else {
                QADetailModuleVoteListing_Adapter.sessionManager.keyboradHidden(etNumber)
                updateModeratorVote(voteListingObj.id, etNumber.text.toString())
            }
        } else {
            ToastC.show(this, getString(R.string.qa_customevote_edtstring))
        }
        // The dialog closes on every path, rejections included, so a retry means opening it again.
        dialog.dismiss()
    }

    /**
     * Builds the same payload as socketSendReply; only the type passed by the caller differs. The
     * id comes from the adapter's sessionManager, while the receivers compare against
     * GlobalData.sessionManager.
     */
    fun socketSend(type: String?) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("event", "Greenroom")
            jsonObject.put("type", type)
            jsonObject.put("id", QADetailModuleVoteListing_Adapter.sessionManager.qaSessionId)
            jsonObject.put("message_id", question.id)
            WebSocketClient.send(jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * Used after a successful reply with type "reply"; other clients' replyReceiver then reloads
     * the list for this question.
     */
    fun socketSendReply(type: String?) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("event", "Greenroom")
            jsonObject.put("type", type)
            jsonObject.put("id", QADetailModuleVoteListing_Adapter.sessionManager.qaSessionId)
            jsonObject.put("message_id", question.id)
            WebSocketClient.send(jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * Carries the new count under "thumb"; on other clients thumbsReceiver copies that value
     * straight into the label and question.votes.
     */
    fun socketSendThumb(id: String?, count: String?) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("event", "Greenroom")
            jsonObject.put("type", "updateThumbCount")
            jsonObject.put("id", GlobalData.sessionManager.qaSessionId)
            jsonObject.put("message_id", id)
            jsonObject.put("thumb", count)
            WebSocketClient.send(jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
