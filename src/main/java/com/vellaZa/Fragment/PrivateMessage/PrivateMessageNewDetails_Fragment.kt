/*
 * Runs one chat conversation, either one-to-one or group, chosen by the isGroupData argument.
 * Message pages are fetched with VolleyRequest, and every reply comes back through
 * getVolleyRequestResponse with a numeric type: 0 and 1 for first pages, 5 for later pages, 2, 3
 * and 4 for sends and image uploads, and 6 for the read-marking call. The replies are merged into
 * messageArrayList, grouped into date sections and pushed to ChatSectionAdapter, which draws them
 * in a reversed RecyclerView. Typing and new-message events go out through WebSocketClient, and
 * typing and refresh events come in as broadcasts. onViewCreated must run first, because it
 * creates the binding, the SessionManager and the companion's shared image lists; the receivers
 * exist only between onResume and onPause.
 */
package com.vellaZa.Fragment.PrivateMessage

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.vellaZa.R
import com.vellaZa.Activity.AppUiHelper
import com.vellaZa.Activity.PrivateMessageActivity
import com.vellaZa.Adapter.GallaryAdepter
import com.vellaZa.Adapter.PrivateMessage.ChatSectionAdapter
import com.vellaZa.Bean.DefaultLanguage
import com.vellaZa.Bean.GallaryBean
import com.vellaZa.Bean.PrivateMessage.ChatSectionHeaderClass
import com.vellaZa.Bean.PrivateMessage.MessageRecord
import com.vellaZa.Bean.PrivateMessage.MessageRecord.GroupDetails
import com.vellaZa.Bean.PrivateMessage.MessageRecord.MessageChat
import com.vellaZa.Bean.PrivateMessage.MessageRecord.SenderDetails
import com.vellaZa.Fragment.ActivityModule.FragmentEventDispatcher
import com.vellaZa.MainActivity
import com.vellaZa.Socket.WebSocketClient
import com.vellaZa.Socket.WebSocketsService
import com.vellaZa.Util.BitmapLoader
import com.vellaZa.Util.EndlessScrollListener
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SessionManager
import com.vellaZa.Util.ToastC
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.crosswall.photo.pick.PickConfig
import com.vellaZa.databinding.FragmentPrivateMessageDetailBinding

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.Random

import org.apache.commons.text.StringEscapeUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.privatemessage.ui.PrivateMessageDetailsClickListener

/**
 * Implements VolleyInterface, so every VolleyRequest built with this as its last argument reports
 * back through getVolleyRequestResponse, where the integer passed to the request picks the branch
 * that handles the reply.
 */
class PrivateMessageNewDetails_Fragment : Fragment(), VolleyInterface {
    var bundle: Bundle? = null
    var chatSectionAdapter: ChatSectionAdapter? = null
    var chatSectionHeaderArrayList: ArrayList<ChatSectionHeaderClass>? = null
    var defaultLang: DefaultLanguage.DefaultLang? = null
    /**
     * Keeps the WebSocketsService from the binder in mService while connected and sets it back to
     * null on disconnect. Message and typing events are sent through WebSocketClient, not through
     * this reference.
     */
    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            className: ComponentName,
            service: IBinder
        ) {
            mService = (service as WebSocketsService.WebSocketsBinder).getService()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            mService = null
        }
    }
    var mService: WebSocketsService? = null

    var sessionManager: SessionManager? = null
    var timer: CountDownTimer? = null
    var values: ContentValues? = null
    var groupImage: String = ""
    var groupImg: String? = null
    var logo: String = ""
    var user_id: String = ""
    var str_senderID: String = ""
    var moduleType: String = ""
    var groupId: String? = ""
    var senderPageId: String = ""
    /**
     * True while no "typing" start event is pending, that is, at first and again after TypingTimer
     * finishes. The text watcher sends a start event only when this is true and then sets it to
     * false, so a burst of keystrokes produces a single start event.
     */
    var is_typing_status: Boolean = true
    var str_message: String? = null
    var encode_msg: String? = null
    var thumbnail: Bitmap? = null
    private val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124
    private val RESULT_OK = -1
    var imageUri: Uri? = null
    var permissionsList: MutableList<String>? = null
    var permissionsNeeded: MutableList<String>? = null
    /**
     * Holds every message loaded so far across pages; each section rebuild regroups this whole
     * list. The refresh receiver and clearDataMember empty it, so the next rebuild shows only what
     * the following reply returns.
     */
    private var messageArrayList: ArrayList<MessageChat> = ArrayList()
    var messagesocket: MessageChat? = null
    /**
     * Date keys collected during each rebuild; they are passed through a HashSet before sorting,
     * so repeated keys give one section each.
     */
    var dateHeaderString: ArrayList<String> = ArrayList()
    var handler: Handler? = null

    var linearLayoutManager: LinearLayoutManager? = null
    var totalItemCount: Int = 0
    var lastVisibleItempagecount: Int = 0
    /**
     * The page number sent with the next listing request. It starts at 1, the refresh receiver
     * resets it to 1, and the scroll listener raises it by one before each page request.
     */
    var current_page: Int = 1
    var isLast: Int = 0
    /**
     * Set when a page request goes out, so scroll events do not send a second one. Only the
     * success branches of getVolleyRequestResponse clear it, so a failed or unsuccessful reply
     * keeps further page loads blocked.
     */
    var loading: Boolean = false
    var isLoadMore: Boolean = true
    var totalpages: Int = 0
    var onScrollListener: RecyclerView.OnScrollListener? = null
    var isGroup: Boolean = false
    var picturePath: String = " "
    var endlessScrollListener: EndlessScrollListener? = null
    var messageRecord: MessageRecord? = null
    var messageRecordOnly: MessageRecord? = null
    var privatemessageRecordOnly: MessageChat? = null
    var gallaryAdepter: GallaryAdepter? = null
    lateinit var binding: FragmentPrivateMessageDetailBinding

    /**
     * Shows the animated typing row for the start type and hides it for the stop type. The type
     * extra is tested with h against those two literals in that order; any other value leaves the
     * row as it is.
     */
    private val broadcastForTypingPrivate: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            val typingType: String? = intent.getStringExtra("type")
            if (typingType.h("user_typing")) {
                binding.linearGif.visibility = View.VISIBLE
            } else if (typingType.h("user_typing_stop")) {
                binding.linearGif.visibility = View.GONE
            }
        }
    }

    /**
     * Handles group typing broadcasts. A start event shows the row only when groupId passes h
     * against the broadcast's groupid, and it hides the row for any other group. A stop event
     * hides the row whatever its group.
     */
    private val broadcastForTypingGroup: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            val typingGroupId: String? = intent.getStringExtra("groupid")
            val typingType: String? = intent.getStringExtra("type")
            if (typingType.h("group_user_typing")) {
                if (groupId.h(typingGroupId)) {
                    binding.linearGif.visibility = View.VISIBLE
                } else {
                    binding.linearGif.visibility = View.GONE
                }
            } else if (typingType.h("group_user_typing_stop")) {
                binding.linearGif.visibility = View.GONE
            }
        }
    }

    /**
     * Reloads page 1 from scratch. The paging state is reset and the list is cleared before the
     * listing call, because setData appends to messageArrayList. For a group, the reload runs only
     * when this chat's groupId passes h against the broadcast's groupid; a private chat reloads on
     * every such broadcast.
     */
    private val broadcastforPrivateRefresh: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            if (isGroup) {
                val refreshGroupId: String? = intent.getStringExtra("groupid")
                if (groupId.h(refreshGroupId)) {
                    isLoadMore = true
                    current_page = 1
                    messageArrayList.clear()
                    getPrivateGroupMessageListing()
                }
            } else {
                isLoadMore = true
                current_page = 1
                messageArrayList.clear()
                getPrivateMessageListing()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Binds to the view that onCreateView inflated. Every later binding access assumes this
        // assignment has already run.
        binding = FragmentPrivateMessageDetailBinding.bind(view)
        // Publishes this fragment through the companion so other code can reach the live screen.
        // The value is replaced each time a view is created.
        instance = this
        requireActivity().title = ""
        if (requireActivity() is MainActivity) {
            (getActivity() as MainActivity?)!!.setDrawerState(false)
        }
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        this.sessionManager = SessionManager(getActivity())
        this.defaultLang = sessionManager!!.getMultiLangString()
        this.handler = Handler()
        this.messageArrayList = ArrayList<MessageChat>()
        // Resets the companion's shared image lists for each new view, so images selected in an
        // earlier chat do not carry over.
        selectImages = ArrayList<String>()
        gallaryBeansarraylist = ArrayList<GallaryBean>()
        user_id = sessionManager!!.getUserId()
        binding!!.message.maxLines = 5
        binding!!.message.isVerticalScrollBarEnabled = true
        binding!!.message.movementMethod = ScrollingMovementMethod()

        chatSectionHeaderArrayList = ArrayList<ChatSectionHeaderClass>()
        linearLayoutManager = LinearLayoutManager(getActivity())
        // With stack-from-end and reverse layout, adapter position 0 is drawn at the bottom. That
        // is why the section builders put the newest date first and why scrolling to position 0
        // shows the latest messages.
        linearLayoutManager!!.setStackFromEnd(true)
        linearLayoutManager!!.setReverseLayout(true)
        binding!!.recyclerView.layoutManager = linearLayoutManager
        chatSectionAdapter = ChatSectionAdapter(
            getActivity()!!, chatSectionHeaderArrayList!!, sessionManager!!
        )
        binding!!.recyclerView.adapter = chatSectionAdapter

        this.bundle = this.arguments
        // Animated "typing" indicator
        val typingTarget = GlideDrawableImageViewTarget(binding.typingGif)
        Glide.with(getActivity()).load(Integer.valueOf(R.raw.typing)).into(typingTarget)
        // Without arguments, isGroup stays false and groupId keeps its initial empty string, so
        // the screen works as a private chat.
        if (bundle != null) {
            isGroup = bundle!!.getBoolean("isGroupData")
            groupId = bundle!!.getString("groupId")
            // The logged-in group listing requests read the group id from GlobalData.chat_groupId,
            // not from the groupId field, so this copy must be set before the first listing call.
            GlobalData.chat_groupId = groupId
        }
        // Group chats give the name block a weight of 8.5 and hide the profile button, because
        // there is no single sender profile to open.
        if (isGroup) {
            binding!!.linearUserInfo.layoutParams =
                LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    8.5f
                )
            binding!!.btnViewProfile.visibility = View.GONE
            SessionManager.strModuleId = "0"
            SessionManager.strMenuId = "2"
        } else {
            SessionManager.strModuleId = SessionManager.private_senderId
            SessionManager.strMenuId = "12"
        }
        SessionManager.strModuleId = SessionManager.private_senderId
        SessionManager.strMenuId = "12"
        binding!!.btnViewProfile.text = defaultLang!!.get12ViewProfile()
        binding!!.message.hint = defaultLang!!.get12TypeYourMessageHere()
        val drawableFundraising: GradientDrawable = GradientDrawable()
        drawableFundraising.cornerRadius = 20f
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse, so
        // the theme colors stored in SessionManager must be valid color strings or view creation
        // fails here.
        drawableFundraising.setColor(Color.parseColor(sessionManager!!.getTopBackColor()))
        binding!!.btnViewProfile.background = drawableFundraising

        binding!!.btnViewProfile.setTextColor(Color.parseColor(sessionManager!!.getTopTextColor()))
        binding!!.btnAddPhoto.setColorFilter(Color.parseColor(sessionManager!!.getTopBackColor()))
        binding!!.btnSend.setColorFilter(Color.parseColor(sessionManager!!.getTopBackColor()))

        binding!!.btnAddPhoto.setOnClickListener(
            PrivateMessageDetailsClickListener(
                this,
                0
            )
        )
        // Sends the read-marking request (type 6) as soon as the screen opens. The group
        // first-page reply (type 1) sends it again after loading.
        getMessageReadChat()

        binding!!.message.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Every keystroke cancels the pending countdown and starts a new one. The
                // stop event therefore goes out only after 5 s with no typing. Example: keys at 0
                // s, 2 s and 4 s give one start event at 0 s and one stop event at 9 s.
                if (timer != null) {
                    timer!!.cancel()
                }
                // First keystroke after a pause: announce that the user is typing
                if (is_typing_status) {
                    is_typing_status = false
                    // false selects the start event types ("user_typing" or "group_user_typing");
                    // TypingTimer later sends the matching stop type with true.
                    sendCommentStatusToSocket(false)
                }
                // The timer keeps a reference to this fragment, so its onFinish can reset
                // is_typing_status and send the stop event after 5 s without keystrokes.
                timer = TypingTimer(this@PrivateMessageNewDetails_Fragment).start()
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        binding!!.btnSend.setOnClickListener(PrivateMessageDetailsClickListener(this, 1))
        binding!!.btnViewProfile.setOnClickListener(PrivateMessageDetailsClickListener(this, 2))

        binding!!.lineaerPhotoLayout.setOnClickListener(
            PrivateMessageDetailsClickListener(this, 3)
        )
        // The first page is requested only when a network is available. Without one, a toast is
        // shown and the list stays empty until a refresh broadcast arrives.
        if (GlobalData.isNetworkAvailable(getActivity())) {
            if (isGroup) {
                this.messageArrayList.clear()
                getPrivateGroupMessageListing()
            } else {
                this.messageArrayList.clear()
                getPrivateMessageListing()
            }
        } else {
            ToastC.show(getActivity(), this.getString(R.string.noInernet))
        }
        // Runs only when the scroll state changes, for example when a drag starts or the list
        // settles, not on every pixel of movement. Paging therefore checks the position at those
        // moments.
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                i: Int
            ) {
                super.onScrollStateChanged(recyclerView, i)

                totalItemCount = linearLayoutManager!!.itemCount
                lastVisibleItempagecount = linearLayoutManager!!.findLastVisibleItemPosition()
                // With reverse layout, the last visible position is the oldest message on screen,
                // near the top. Example: 30 items with position 23 visible at the top gives 30 <=
                // 30, so the next older page is requested; with position 20 visible, 30 <= 27
                // fails and nothing happens.
                if (!loading && totalItemCount <= lastVisibleItempagecount + 7) {
                    if (isLoadMore) {
                        // Once the last server page has been reached, isLoadMore turns false and
                        // no further page requests go out until a refresh resets it to true.
                        if (current_page >= totalpages) {
                            isLoadMore = false
                        } else {
                            current_page++
                            if (isGroup) {
                                getPrivateGroupMessageListingPagination()
                            } else {
                                getPrivateMessageListingPagination()
                            }
                        }
                        // Also runs on the branch that only turns off isLoadMore. No reply follows
                        // in that case, so loading stays true, which matches isLoadMore already
                        // stopping further loads.
                        loading = true
                    }
                }
            }
        })
    }

    /**
     * Marks the conversation as read on the server, using the group endpoint for groups and the
     * sender-based endpoint for private chats. It does nothing when the user is not logged in. The
     * reply is type 6, which is parsed and then ignored.
     */
    private fun getMessageReadChat() {
        if (sessionManager!!.isLogin) {
            if (isGroup) {
                VolleyRequest(
                    getActivity(), VolleyRequest.Method.POST,
                    MyUrls.getMessageGroupReadByChat,
                    Param.getAllGroupMessageRead(
                        sessionManager!!.getEventId(),
                        sessionManager!!.getUserId(), groupId
                    ), 6, false, this
                )
            } else {
                VolleyRequest(
                    getActivity(), VolleyRequest.Method.POST,
                    MyUrls.getMessageReadByChat,
                    Param.getAllMessageRead(
                        sessionManager!!.getUserId(), "",
                        sessionManager!!.getEventId(),
                        SessionManager.private_senderId
                    ), 6, false, this
                )
            }
        }
    }

    /**
     * Requests the current page of group messages as response type 1. The logged-in branch sends
     * the user id and the group id from GlobalData; the other branch sends an empty user id and
     * SessionManager.private_senderId in that position.
     */
    private fun getPrivateGroupMessageListing() {
        if (sessionManager!!.isLogin) {
            VolleyRequest(
                getActivity(), VolleyRequest.Method.POST,
                MyUrls.getGroupMessageDetailListing,
                Param.getGroupMessageDetailListing(
                    sessionManager!!.getEventId(),
                    sessionManager!!.getUserId(), current_page,
                    sessionManager!!.getToken(), GlobalData.chat_groupId,
                    sessionManager!!.getEventType()
                ), 1, true, this
            )
        } else {
            VolleyRequest(
                getActivity(), VolleyRequest.Method.POST,
                MyUrls.getGroupMessageDetailListing,
                Param.getGroupMessageDetailListing(
                    sessionManager!!.getEventId(), "", current_page,
                    sessionManager!!.getToken(),
                    SessionManager.private_senderId,
                    sessionManager!!.getEventType()
                ), 1, false, this
            )
        }
    }

    /**
     * Same request as the group first page, but answered as type 5, so the reply is appended
     * through setData(…, false) without the extra read-marking call that type 1 makes.
     */
    private fun getPrivateGroupMessageListingPagination() {
        if (sessionManager!!.isLogin) {
            VolleyRequest(
                getActivity(), VolleyRequest.Method.POST,
                MyUrls.getGroupMessageDetailListing,
                Param.getGroupMessageDetailListing(
                    sessionManager!!.getEventId(),
                    sessionManager!!.getUserId(), current_page,
                    sessionManager!!.getToken(), GlobalData.chat_groupId,
                    sessionManager!!.getEventType()
                ), 5, false, this
            )
        } else {
            VolleyRequest(
                getActivity(), VolleyRequest.Method.POST,
                MyUrls.getGroupMessageDetailListing,
                Param.getGroupMessageDetailListing(
                    sessionManager!!.getEventId(), "", current_page,
                    sessionManager!!.getToken(),
                    SessionManager.private_senderId,
                    sessionManager!!.getEventType()
                ), 5, false, this
            )
        }
    }

    /**
     * Parses one page into messageRecord, appends its messages, stores totalPages, and rebuilds
     * every date section from the whole of messageArrayList. An empty accumulated list shows the
     * no-data text for groups, while private chats just keep the list visible. Group and sender
     * header details are refreshed on every page. A missing messages, totalPages, groupDetails or
     * sender_detail field throws on the !! before anything is shown.
     */
    fun setData(
        jsonData: JSONObject,
        isFromFirst: Boolean
    ) {
        if (isGroup) {
            messageRecord = Gson().fromJson(
                jsonData.toString(),
                MessageRecord::class.java
            )
            // Appends instead of replacing, so pages build up. Callers that want a fresh list must
            // clear messageArrayList first, as the refresh receiver and the first-load path do.
            messageArrayList.addAll(messageRecord!!.messages!!)
            totalpages = messageRecord!!.totalPages!!
            if (messageArrayList.size > 0) {
                binding!!.recyclerView.visibility = View.VISIBLE
                for (i in messageArrayList.indices) {
                    dateHeaderString.add(messageArrayList[i]!!.date.toString())
                }
                chatSectionHeaderArrayList = ArrayList<ChatSectionHeaderClass>()
                // Removes duplicate dates, then sorts and reverses the keys, which puts them in
                // descending string order. Example: keys x, y, x become the set {x, y}, sorted to
                // [x, y] and reversed to [y, x], so section y is adapter position 0 and is drawn
                // at the bottom.
                val removeDup: ArrayList<String> = ArrayList<String>(HashSet(dateHeaderString))
                //for sorting
                Collections.sort(removeDup)
                //for reverse sorted array list
                Collections.reverse(removeDup)
                for (i in removeDup.indices) {
                    val messageRecordsArrayList: ArrayList<MessageChat> = ArrayList<MessageChat>()
                    for (y in messageArrayList.indices) {
                        // A message goes under a key when its lowercased date passes d against the
                        // lowercased key, so the comparison ignores letter case under the default
                        // locale.
                        if (messageArrayList[y]!!.date!!.lowercase(Locale.getDefault())
                                .d(removeDup[i].lowercase(Locale.getDefault()))
                        ) {
                            messageArrayList[y]!!.isHeader = false
                            messageRecordsArrayList.add(messageArrayList[y]!!)
                        }
                    }
                    if (messageRecordsArrayList.size > 0) {
                        // The flag goes on the last message of each group in list order before any
                        // sorting; every other member of the group was set to false just above.
                        messageRecordsArrayList[messageRecordsArrayList.size - 1]!!.isHeader = true
                    }
                    chatSectionHeaderArrayList!!.add(
                        ChatSectionHeaderClass(
                            messageRecordsArrayList, removeDup[i].toString()
                        )
                    )
                }
                setRecyclerview().execute()
            } else {
                binding!!.txtNoDataFoud.visibility = View.VISIBLE
            }
            setUpGroupDetails(messageRecord!!.groupDetails!!)
        } else {
            messageRecord = Gson().fromJson(
                jsonData.toString(),
                MessageRecord::class.java
            )
            messageArrayList.addAll(messageRecord!!.messages!!)
            totalpages = messageRecord!!.totalPages!!
            if (messageArrayList.size > 0) {
                binding!!.recyclerView.visibility = View.VISIBLE
                for (i in messageArrayList.indices) {
                    dateHeaderString.add(messageArrayList[i]!!.date.toString())
                }
                chatSectionHeaderArrayList = ArrayList<ChatSectionHeaderClass>()
                val removeDup: ArrayList<String> = ArrayList<String>(HashSet(dateHeaderString))
                //for sorting
                Collections.sort(removeDup)
                //for reverse sorted array list
                Collections.reverse(removeDup)
                for (i in removeDup.indices) {
                    val messageRecordsArrayList: ArrayList<MessageChat> = ArrayList<MessageChat>()
                    for (y in messageArrayList.indices) {
                        if (messageArrayList[y]!!.date!!.lowercase(Locale.getDefault())
                                .d(removeDup[i].lowercase(Locale.getDefault()))
                        ) {
                            messageArrayList[y]!!.isHeader = false
                            messageRecordsArrayList.add(messageArrayList[y]!!)
                        }
                    }
                    if (messageRecordsArrayList.size > 0) {
                        messageRecordsArrayList[messageRecordsArrayList.size - 1]!!.isHeader = true
                    }
                    //for sorting
                    Collections.sort(messageRecordsArrayList, SortComparator())
                    //for reverse sorted array list
                    Collections.reverse(messageRecordsArrayList)
                    chatSectionHeaderArrayList!!.add(
                        ChatSectionHeaderClass(
                            messageRecordsArrayList, removeDup[i].toString()
                        )
                    )
                }
                setRecyclerview().execute()
                // Scrolls to the newest message only for the first page. Later pages keep the
                // user's position while older messages are added above.
                if (current_page <= 1) {
                    binding!!.recyclerView.smoothScrollToPosition(
                        0
                    )
                }
            } else {
                binding!!.recyclerView.visibility = View.VISIBLE
            }
            // private_senderId, str_senderID and moduleType, which are set in setUpSenderDetails,
            // are read later by the socket payloads and by openModuleScreen.
            setUpSenderDetails(messageRecord!!.sender_detail!!)
        }
    }

    /**
     * Fills the header from the sender record and stores the sender's id, module type and page id
     * for navigation and socket messages. page_id must be present, or the !! throws.
     */
    private fun setUpSenderDetails(senderDetails: SenderDetails) {
        // For module types "2" and "7" the logo path is joined to MyUrls.imge_user; every other
        // non-null type uses the event image base from GlobalData. When module_type is null, logo
        // keeps its previous value.
        if (senderDetails.module_type != null) {
            if (senderDetails.module_type.h(
                    "2"
                )
                || senderDetails.module_type.h("7")
            ) {
                logo = MyUrls.imge_user + senderDetails.logo
            } else {
                logo = GlobalData.getImageUrl(sessionManager) + senderDetails.logo
            }
        }
        val drawable2: GradientDrawable = GradientDrawable()
        val rnd: Random = Random()
        binding!!.txtUserName.text = senderDetails.sender_name
        // String concatenation with a null module_type stores "null", which matches none of the
        // module types checked in openModuleScreen, so the profile button then does nothing.
        moduleType = "" + senderDetails.module_type
        str_senderID = "" + senderDetails.id
        senderPageId = senderDetails.page_id!!
        // Chooses the subtitle in order of preference: "title at company_name", then company_name
        // alone, then title alone, each depending on the h("") tests on the two fields.
        if (!senderDetails.title.h(
                ""
            ) && !senderDetails.company_name.h(
                ""
            )
        ) {
            binding!!.txtCompanyName.visibility = View.VISIBLE
            binding!!.txtCompanyName.text =
                senderDetails.title + " at " + senderDetails.company_name
        } else {
            if (!senderDetails.company_name.h(
                    ""
                )
            ) {
                binding!!.txtCompanyName.visibility = View.VISIBLE
                binding!!.txtCompanyName.text = senderDetails.company_name
            } else {
                if (!senderDetails.title.h("")) {
                    binding!!.txtCompanyName.visibility = View.VISIBLE
                    binding!!.txtCompanyName.text = senderDetails.title
                }
            }
        }
        // Repeats the combined case, so the "title at company_name" text wins whenever both fields
        // pass the non-empty test. When title fails it, the view is only made visible and keeps
        // whatever text the first block set.
        if (!senderDetails.title.h("")) {
            if (!senderDetails.company_name.h("")) {
                binding!!.txtCompanyName.visibility = View.VISIBLE
                binding!!.txtCompanyName.text =
                    senderDetails.title + " at " + senderDetails.company_name
            }
        } else {
            binding!!.txtCompanyName.visibility = View.VISIBLE
        }
        senderDetails.logo

        GlobalData.setCheckAvtarImage(
            getActivity(), sessionManager, senderDetails.logo,
            SessionManager.getEnable_default_avatar_mobile(),
            SessionManager.getDefault_avatar_path(),
            SessionManager.getDefault_avatar_anonymous(),
            senderDetails.sender_name, "", binding!!.imgProfile,
            binding!!.txtProfileName, false, "attendee"
        )
    }

    /**
     * Fills the header for a group: name, a one-line description, and either the group image or a
     * lettered circle. groupImage is a field, so a later reply without an image keeps the image
     * URL from an earlier reply.
     */
    private fun setUpGroupDetails(groupDetails: GroupDetails) {
        if (!groupDetails.name.h("")) {
            binding!!.txtUserName.text = groupDetails.name
        }
        if (!groupDetails.description.h("")) {
            binding!!.txtCompanyName.maxLines =
                1
            binding!!.txtCompanyName.text = groupDetails.description
        }
        val drawable: GradientDrawable = GradientDrawable()
        val rnd: Random = Random()
        // Builds the full image URL from the event image base from GlobalData and the relative
        // image path.
        if (!groupDetails.image.h("")) {
            groupImg = GlobalData.getImageUrl(sessionManager) + groupDetails.image
            groupImage = groupImg!!
        }
        // Without an image URL, the header shows the first letter of the group name in upper case,
        // for example "design team" gives "D", or "#" when there is no name, inside an oval drawn
        // in the theme color.
        if (groupImage.h("")) {
            binding!!.imgProress.visibility = View.GONE
            binding!!.imgProfile.visibility = View.GONE
            binding!!.txtProfileName.visibility =
                View.VISIBLE
            val color: Int =
                Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
            if (!groupDetails.name.h("")) {
                binding!!.txtProfileName.text = "" + groupDetails.name!!.uppercase(Locale.getDefault())
                    .get(0)
            } else {
                binding!!.txtProfileName.text = "#"
            }
            // The fundraising theme colors replace the normal top-bar colors when
            // AppUiHelper.hasFundrisingStatus reports status "1" for this session.
            if (AppUiHelper.hasFundrisingStatus(sessionManager, "1")) {
                drawable.shape = GradientDrawable.OVAL
                drawable.setColor(Color.parseColor(sessionManager!!.getFunTopBackColor()))
                binding!!.txtProfileName.background = drawable
                binding!!.txtProfileName.setTextColor(Color.parseColor(
                sessionManager!!.getFunTopTextColor()
                ))
            } else {
                drawable.shape = GradientDrawable.OVAL
                drawable.setColor(Color.parseColor(sessionManager!!.getTopBackColor()))
                binding!!.txtProfileName.background = drawable
                binding!!.txtProfileName.setTextColor(Color.parseColor(sessionManager!!.getTopTextColor()))
            }
        } else {
            // Loads the group image with Glide, asking for a thumbnail first at 70 % of the full
            // size.
            Glide.with(getActivity())
                .load(groupImage).skipMemoryCache(false)
                .listener(object : RequestListener<String?, GlideDrawable> {
                    override fun onResourceReady(
                        resource: GlideDrawable?,
                        model: String?,
                        target: Target<GlideDrawable>,
                        isFromMemoryCache: Boolean,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding!!.imgProress.visibility = View.GONE
                        binding!!.imgProfile.visibility = View.VISIBLE
                        binding!!.txtProfileName.visibility = View.GONE
                        // Returning false in both callbacks lets Glide carry on with its normal
                        // handling of the target. Either way, the progress view and the lettered
                        // fallback are hidden and the image view is shown.
                        return false
                    }

                    override fun onException(
                        e: Exception?,
                        model: String?,
                        target: Target<GlideDrawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding!!.imgProress.visibility = View.GONE
                        binding!!.imgProfile.visibility = View.VISIBLE
                        binding!!.txtProfileName.visibility = View.GONE
                        return false
                    }
                })
                .thumbnail(0.7f)
                .into(binding!!.imgProfile)
        }
    }

    /**
     * Requests the current page of private messages with the sender from
     * SessionManager.private_senderId, answered as type 0. A logged-out user sends an empty user
     * id.
     */
    private fun getPrivateMessageListing() {
        if (sessionManager!!.isLogin) {
            VolleyRequest(
                getActivity(), VolleyRequest.Method.POST,
                MyUrls.getPrivateUnreadMessageSenderwise,
                Param.getAllprivateMessageSenderWise(
                    sessionManager!!.getEventId(),
                    sessionManager!!.getUserId(), current_page,
                    sessionManager!!.getToken(),
                    SessionManager.private_senderId
                ), 0, false, this
            )
        } else {
            VolleyRequest(
                getActivity(), VolleyRequest.Method.POST,
                MyUrls.getPrivateUnreadMessageSenderwise,
                Param.getAllprivateMessageSenderWise(
                    sessionManager!!.getEventId(), "", current_page,
                    sessionManager!!.getToken(),
                    SessionManager.private_senderId
                ), 0, false, this
            )
        }
    }

    /**
     * Same private request for later pages, answered as type 5 so the reply is appended through
     * setData(…, false).
     */
    private fun getPrivateMessageListingPagination() {
        if (sessionManager!!.isLogin) {
            VolleyRequest(
                getActivity(), VolleyRequest.Method.POST,
                MyUrls.getPrivateUnreadMessageSenderwise,
                Param.getAllprivateMessageSenderWise(
                    sessionManager!!.getEventId(),
                    sessionManager!!.getUserId(), current_page,
                    sessionManager!!.getToken(),
                    SessionManager.private_senderId
                ), 5, false, this
            )
        } else {
            VolleyRequest(
                getActivity(), VolleyRequest.Method.POST,
                MyUrls.getPrivateUnreadMessageSenderwise,
                Param.getAllprivateMessageSenderWise(
                    sessionManager!!.getEventId(), "", current_page,
                    sessionManager!!.getToken(),
                    SessionManager.private_senderId
                ), 5, false, this
            )
        }
    }

    /**
     * Sends one group message as a multipart request: the file at multipleImg plus the text
     * fields. The reply arrives as type 3. Callers pass "" as the path for a text-only message and
     * "" as the text for an image-only one.
     */
    private fun sendGroupMessageApi(multipleImg: String, message: String?) {
        if (GlobalData.checkForUIDVersion()) {
            VolleyRequest(
                getActivity(),
                MyUrls.AddGroupMessages,
                Param.message_img(File(multipleImg)),
                Param.groupmessageSend(
                    sessionManager!!.getEventId(), sessionManager!!.getEventType(),
                    sessionManager!!.getToken(), sessionManager!!.getUserId(),
                    groupId, message
                ), 3, true, this
            )
        } else {
            VolleyRequest(
                getActivity(),
                MyUrls.AddGroupMessages,
                Param.message_img(File(multipleImg)),
                Param.groupmessageSend(
                    sessionManager!!.getEventId(), sessionManager!!.getEventType(),
                    sessionManager!!.getToken(), sessionManager!!.getUserId(),
                    groupId, message
                ), 3, true, this
            )
        }
    }

    /**
     * Posts the trimmed str_message to the private send endpoint, choosing the UID endpoint when
     * GlobalData.checkForUIDVersion() is true. The reply arrives as type 2.
     */
    private fun sendMessageApi() {
        if (GlobalData.checkForUIDVersion()) {
            VolleyRequest(
                getActivity(), VolleyRequest.Method.POST,
                MyUrls.private_messageSendtextUid,
                Param.private_messageSend(
                    sessionManager!!.getEventId(), sessionManager!!.getUserId(),
                    sessionManager!!.getToken(), str_message,
                    SessionManager.private_senderId
                ), 2, true, this
            )
        } else {
            VolleyRequest(
                getActivity(), VolleyRequest.Method.POST,
                MyUrls.private_messageSendtext,
                Param.private_messageSend(
                    sessionManager!!.getEventId(), sessionManager!!.getUserId(),
                    sessionManager!!.getToken(), str_message,
                    SessionManager.private_senderId
                ), 2, true, this
            )
        }
    }

    /**
     * Sends a socket Notification whose type is "group_message" with the group id, or
     * "private_message" with the other user's id. It runs after each successful send or upload,
     * right after socketSendMessage.
     */
    private fun socketSendForNotification() {
        val messageObj = JSONObject()
        try {
            if (isGroup) {
                messageObj.put(
                    "event",
                    "Notification"
                )
                messageObj.put(
                    "type",
                    "group_message"
                )
                messageObj.put("id", groupId)
            } else {
                messageObj.put(
                    "event",
                    "Notification"
                )
                messageObj.put(
                    "type",
                    "private_message"
                )
                messageObj.put("id", str_senderID)
            }
            WebSocketClient.send(messageObj.toString())
        } catch (json: JSONException) {
            json.printStackTrace()
        }
    }

    /**
     * Sends a socket Notification of type "group" with from_id and group_id, or of type "private"
     * with from_id and to_id. It carries the sender and receiver ids rather than a single id.
     */
    fun socketSendMessage() {
        //--Socket for send broadcast to senderId---//
        val messageObjClick = JSONObject()
        try {
            if (isGroup) {
                messageObjClick.put(
                    "event",
                    "Notification"
                )
                messageObjClick.put(
                    "type",
                    "group"
                )
                messageObjClick.put(
                    "from_id",
                    sessionManager!!.getUserId()
                )
                messageObjClick.put(
                    "group_id",
                    groupId
                )
            } else {
                messageObjClick.put(
                    "event",
                    "Notification"
                )
                messageObjClick.put(
                    "type",
                    "private"
                )
                messageObjClick.put(
                    "from_id",
                    sessionManager!!.getUserId()
                )
                messageObjClick.put(
                    "to_id",
                    str_senderID
                )
            }
            WebSocketClient.send(messageObjClick.toString())
        } catch (json: JSONException) {
            json.printStackTrace()
        }
    }

    /**
     * Returns true when the permission is already granted or the device is below API 23. Otherwise
     * it adds the permission to permissionsList and returns shouldShowRequestPermissionRationale,
     * so false means no explanation is due and the caller adds a readable name to
     * permissionsNeeded.
     */
    fun camerAaddPermission(
        permissionsList: MutableList<String>,
        permission: String?
    ): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity()!!.checkSelfPermission(permission!!) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission)
                return shouldShowRequestPermissionRationale(permission)
            }
        }
        return true
    }

    /**
     * Builds the same channel string from either side by putting the smaller numeric id first.
     * Example: user 12 and partner 5 give "512", and so does user 5 with partner 12. A non-numeric
     * id throws NumberFormatException.
     */
    fun checkChannelId(): String {
        val user_id = Integer.parseInt(sessionManager!!.getUserId())
        val other_user_id = Integer.parseInt(SessionManager.private_senderId)
        return if (user_id < other_user_id) {
            "" + user_id + other_user_id
        } else {
            "" + other_user_id + user_id
        }
    }

    /**
     * Resets the composer after a send or upload: input text, selected images, the image preview
     * and the loaded messages. Because messageArrayList is emptied, the next rebuild shows only
     * the messages returned by the reply that follows.
     */
    fun clearDataMember() {
        binding!!.message.setText("")
        gallaryBeansarraylist.clear()
        messageArrayList.clear()
        binding!!.linearimage.visibility = View.GONE
        selectImages.clear()
    }

    /**
     * Routes each reply by the type number given when the request was built. Types 0, 1 and 5
     * catch only JSONException, so a Gson or null error from setData is not caught here, while
     * types 2, 3 and 4 catch every Exception and only print it.
     */
    override fun getVolleyRequestResponse(response: VolleyRequestResponse) {
        var jsonObject: JSONObject
        when (response.type) {
            0 -> try {
                jsonObject = JSONObject(response.output)
                if (jsonObject.getString("success").h("true")) {
                    jsonObject = jsonObject.getJSONObject("data")
                    // Both first-page types pass true, and pagination (type 5) passes false;
                    // setData itself applies the same grouping either way.
                    setData(jsonObject, true)
                    loading = false
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            1 -> try {
                jsonObject = JSONObject(response.output)
                if (jsonObject.getString("success").h("true")) {
                    jsonObject = jsonObject.getJSONObject("data")
                    setData(jsonObject, true)
                    getMessageReadChat()
                    loading = false
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            2 -> try {
                jsonObject = JSONObject(response.output)
                if (jsonObject.getString("success").h("true")) {
                    // A private text send with images still selected does not clear anything.
                    // Instead, each selected image is uploaded as a separate type 4 request, so
                    // the text goes out first and the images follow.
                    if (gallaryBeansarraylist.size == 0) {
                        clearDataMember()
                        binding!!.message.setText("")
                        if (isGroup) {
                            jsonObject = jsonObject.getJSONObject("data")
                            setMessageData(jsonObject)
                        } else {
                            val jsonArray: JSONArray =
                                jsonObject.getJSONObject("data")
                                    .getJSONArray("messages")

                            if (jsonArray.length() > 0) {
                                setprivateMessageData(jsonArray)
                                //Call For Web socket Send
                                socketSendMessage()
                                socketSendForNotification()
                            }
                        }
                    } else {
                        // isLast ends equal to the number of images queued; each upload's reply is
                        // then handled separately under type 4.
                        for (i in gallaryBeansarraylist.indices) {
                            isLast = i + 1
                            UploadePhotoAPI(gallaryBeansarraylist[i].images)
                        }
                    }
                } else {
                    ToastC.show(getActivity(), jsonObject.getString("message"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Group send reply: the composer is reset, the returned data object is parsed by
            // setMessageData, and socket events go out only when the reply's messages array is not
            // empty. The no-data text follows the size of the rebuilt list.
            3 -> try {
                jsonObject = JSONObject(response.output)
                if (jsonObject.getString("success").h("true")) {
                    jsonObject = jsonObject.getJSONObject("data")
                    clearDataMember()
                    val jsonArray: JSONArray = jsonObject.getJSONArray("messages")
                    setMessageData(jsonObject)
                    if (jsonArray.length() > 0) {
                        //Call For Web socket Send
                        socketSendMessage()
                        socketSendForNotification()
                    }

                    if (messageArrayList.size == 0) {
                        binding!!.txtNoDataFoud.visibility = View.VISIBLE
                    } else {
                        binding!!.txtNoDataFoud.visibility = View.GONE
                    }
                    loading = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Private image upload reply. The success flag is not checked here, so a reply without
            // data.messages throws, and that exception is caught and printed. Each upload clears
            // the composer and rebuilds the sections from its own returned messages.
            4 -> try {
                jsonObject = JSONObject(response.output)
                jsonObject.toString()
                clearDataMember()
                val jsonArray: JSONArray = jsonObject.getJSONObject("data").getJSONArray("messages")
                if (jsonArray.length() > 0) {
                    setprivateMessageData(jsonArray)
                    //Call For Web socket Send
                    socketSendMessage()
                    socketSendForNotification()
                }
                loading = false
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Older page reply: appended through setData(…, false) and loading is cleared so
            // scrolling can request the next page.
            5 -> try {
                jsonObject = JSONObject(response.output)
                if (jsonObject.getString("success").h("true")) {
                    jsonObject = jsonObject.getJSONObject("data")
                    setData(jsonObject, false)
                    loading = false
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // The read-marking result is parsed and then discarded; no state changes whether it
            // succeeded or not.
            6 -> try {
                JSONObject(response.output).getString("success").h("true")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uploads one image file to the private conversation with the sender from
     * SessionManager.private_senderId; the reply is type 4.
     */
    private fun UploadePhotoAPI(multipleImg: String) {
        VolleyRequest(
            getActivity(),
            MyUrls.privateMessageSendImage,
            Param.message_img(
                File(multipleImg)
            ),
            Param.private_image_request(
                sessionManager!!.getEventId(), sessionManager!!.getUserId(),
                sessionManager!!.getToken(), SessionManager.private_senderId
            ), 4, true, this
        )
    }

    /**
     * Sends a typing event: true gives the stop type and false the start type, with the "group_"
     * prefix and group_id for groups, or to_id for private chats. A JSONException while building
     * the payload is printed and nothing is sent.
     */
    fun sendCommentStatusToSocket(isStopped: Boolean) {
        if (isGroup) {
            val json = JSONObject()
            try {
                json.put("event", "Notification")
                if (isStopped) {
                    json.put("type", "group_user_typing_stop")
                } else {
                    json.put("type", "group_user_typing")
                }
                json.put("from_id", sessionManager!!.getUserId())
                json.put("group_id", groupId)
                WebSocketClient.send(json.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            val json = JSONObject()
            try {
                json.put("event", "Notification")
                if (isStopped) {
                    json.put("type", "user_typing_stop")
                } else {
                    json.put("type", "user_typing")
                }
                json.put("from_id", sessionManager!!.getUserId())
                json.put("to_id", str_senderID)
                WebSocketClient.send(json.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Parses a reply into messageRecordOnly, appends its messages and rebuilds the date sections
     * like setData, without ordering within a day. totalpages and the header are left unchanged.
     */
    fun setMessageData(jsonData: JSONObject) {
        messageRecordOnly = Gson().fromJson(
            jsonData.toString(),
            MessageRecord::class.java
        )
        messageArrayList.addAll(messageRecordOnly!!.messages!!)
        if (messageArrayList.size > 0) {
            binding!!.recyclerView.visibility = View.VISIBLE
            for (i in messageArrayList.indices) {
                dateHeaderString.add(messageArrayList[i]!!.date.toString())
            }
            chatSectionHeaderArrayList = ArrayList<ChatSectionHeaderClass>()
            val removeDup: ArrayList<String> = ArrayList<String>(HashSet(dateHeaderString))
            //for sorting
            Collections.sort(removeDup)
            //for reverse sorted array list
            Collections.reverse(removeDup)
            for (i in removeDup.indices) {
                val messageRecordsArrayList: ArrayList<MessageChat> = ArrayList<MessageChat>()
                for (y in messageArrayList.indices) {
                    if (messageArrayList[y]!!.date!!.lowercase(Locale.getDefault())
                            .d(removeDup[i].lowercase(Locale.getDefault()))
                    ) {
                        // Unlike setData, this loop does not reset isHeader on the collected
                        // messages, so a flag set by an earlier rebuild stays on that message
                        // object.
                        messageRecordsArrayList.add(messageArrayList[y]!!)
                    }
                }

                if (messageRecordsArrayList.size > 0) {
                    messageRecordsArrayList[messageRecordsArrayList.size - 1]!!.isHeader = true
                }
                chatSectionHeaderArrayList!!.add(
                    ChatSectionHeaderClass(
                        messageRecordsArrayList, removeDup[i].toString()
                    )
                )
            }
            setRecyclerview().execute()
        } else {
            binding!!.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Appends each element of the returned array as a MessageChat. An element that fails to read
     * as a JSON object is skipped, and the last parsed one stays in privatemessageRecordOnly. The
     * sections are then rebuilt in the same way as the private branch of setData.
     */
    fun setprivateMessageData(jsonData: JSONArray) {
        val gson: Gson = Gson()
        for (i in 0 until jsonData.length()) {
            try {
                val chat = gson.fromJson(
                    jsonData.getJSONObject(i).toString(), MessageChat::class.java
                )
                privatemessageRecordOnly = chat
                messageArrayList.add(chat)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        if (messageArrayList.size > 0) {
            binding!!.recyclerView.visibility = View.VISIBLE
            for (i in messageArrayList.indices) {
                dateHeaderString.add(messageArrayList[i]!!.date.toString())
            }
            chatSectionHeaderArrayList = ArrayList<ChatSectionHeaderClass>()
            val removeDup: ArrayList<String> = ArrayList<String>(HashSet(dateHeaderString))
            //for sorting
            Collections.sort(removeDup)
            //for reverse sorted array list
            Collections.reverse(removeDup)
            for (i in removeDup.indices) {
                val messageRecordsArrayList: ArrayList<MessageChat> = ArrayList<MessageChat>()
                for (y in messageArrayList.indices) {
                    if (messageArrayList[y]!!.date!!.lowercase(Locale.getDefault())
                            .d(removeDup[i].lowercase(Locale.getDefault()))
                    ) {
                        messageRecordsArrayList.add(messageArrayList[y]!!)
                    }
                }
                if (messageRecordsArrayList.size > 0) {
                    messageRecordsArrayList[messageRecordsArrayList.size - 1]!!.isHeader = true
                }
                //for sorting
                Collections.sort(messageRecordsArrayList, SortComparator())
                Collections.reverse(messageRecordsArrayList)

                chatSectionHeaderArrayList!!.add(
                    ChatSectionHeaderClass(
                        messageRecordsArrayList, removeDup[i].toString()
                    )
                )
            }

            setRecyclerview().execute()
            // Position 0 is the newest message under the reverse layout, so a just-sent message is
            // brought into view.
            binding!!.recyclerView.scrollToPosition(0)
        } else {
            binding!!.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Has no background work; onPostExecute runs on the main thread after the task completes and
     * hands the adapter chatSectionHeaderArrayList as it stands at that moment, so if several
     * rebuilds happen in quick succession the adapter receives the latest list.
     */
    inner class setRecyclerview :
        AsyncTask<Void?, Void?, Void?>() {
        override fun doInBackground(vararg voids: Void?): Void? {
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            chatSectionAdapter!!.updateList(chatSectionHeaderArrayList!!)
        }
    }

    /**
     * Inflates the layout that onViewCreated later binds with
     * FragmentPrivateMessageDetailBinding.bind.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_private_message_detail, container, false
        )
    }

    /**
     * Unregisters the three receivers that onResume registered. The two calls must stay paired,
     * because unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    override fun onPause() {
        super.onPause()
        sessionManager!!.keyboradHidden(binding!!.message)
        requireActivity().unregisterReceiver(broadcastforPrivateRefresh)
        requireActivity().unregisterReceiver(broadcastForTypingPrivate)
        requireActivity().unregisterReceiver(broadcastForTypingGroup)
    }

    /**
     * Registers the refresh receiver and the two typing receivers for their actions with the
     * RECEIVER_EXPORTED flag; lint's API-level check is suppressed for that flag overload.
     */
    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        requireActivity().registerReceiver(
            broadcastforPrivateRefresh,
            IntentFilter("com.AITL21.updateMessagePrivateListing"), Context.RECEIVER_EXPORTED
        )
        requireActivity().registerReceiver(
                broadcastForTypingPrivate,
                IntentFilter("com.AITL21.updateTypingMessageShow"), Context.RECEIVER_EXPORTED
            )
        requireActivity().registerReceiver(
            broadcastForTypingGroup,
            IntentFilter("com.AITL21.updateTypingGroupMessageShow"), Context.RECEIVER_EXPORTED
        )
    }

    /**
     * Collects the permissions that are still missing, READ_MEDIA_IMAGES on API 33 and above or
     * WRITE_EXTERNAL_STORAGE below that, plus CAMERA, and requests them together with code 124.
     * Both lists are recreated on every call, so earlier entries never carry over.
     */
    fun requestPermission() {
        permissionsNeeded = ArrayList<String>()
        (permissionsNeeded as ArrayList<String>).clear()
        permissionsList = ArrayList<String>()
        (permissionsList as ArrayList<String>).clear()
        if (Build.VERSION.SDK_INT >= 33) {
            if (!camerAaddPermission((permissionsList as ArrayList<String>), permission.READ_MEDIA_IMAGES)) (permissionsNeeded as ArrayList<String>)
                .add("READ_MEDIA_IMAGES")
        } else {
            if (!camerAaddPermission(
                    (permissionsList as ArrayList<String>),
                    permission.WRITE_EXTERNAL_STORAGE
                )
            ) (permissionsNeeded as ArrayList<String>).add("Write External Storage")
        }
        if (!camerAaddPermission((permissionsList as ArrayList<String>), permission.CAMERA)) (permissionsNeeded as ArrayList<String>).add(
            "Camera"
        )
        // Nothing is requested when every permission is already granted.
        if ((permissionsList as ArrayList<String>).size > 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                // Marshmallow+
                requestPermissions(
                    (permissionsList as ArrayList<String>).toTypedArray(),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
                )
                return
            }
        }
    }

    /**
     * The argument goes straight to setVisibility, so callers must pass one of the View visibility
     * constants such as View.VISIBLE or View.GONE.
     */
    fun hideVisibleLinearLayout(isHideFlag: Int) {
        binding!!.linearimage.visibility = isHideFlag
    }

    /**
     * Shows the gallery-or-camera chooser only when the permissions are already granted. Otherwise
     * it only requests them, and the user has to tap again after granting.
     */
    private fun fetchPhotoFromCamera() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (isCameraPermissionGranted()) {
                loadCamera()
            } else {
                requestPermission()
            }
        } else {
            loadCamera()
        }
    }

    private fun loadCamera() {
        // The order of the items is fixed; onDialogItemSelected treats index 0 as the gallery and
        // index 1 as the camera.
        val items: Array<CharSequence?> = arrayOfNulls(
            2
        )

        items[0] = defaultLang!!.get12Gallery()
        items[1] = defaultLang!!.get12Camera()
        MaterialDialog.Builder(getActivity()!!)
            .title(defaultLang!!.get12ChooseFrom())
            .items(*items)
            .itemsCallback(FragmentEventDispatcher(5, this))
            .build()
            .show()
    }

    /**
     * Needs both permissions: CAMERA with READ_MEDIA_IMAGES on API 33 and above, or
     * WRITE_EXTERNAL_STORAGE with CAMERA on API 23 to 32. Below API 23 the install-time grant
     * makes it always return true.
     */
    fun isCameraPermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (getActivity()!!.checkSelfPermission(permission.CAMERA) == PackageManager.PERMISSION_GRANTED && getActivity()!!.checkSelfPermission(
                        permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    return true
                } else {
                    return false
                }
            } else {
                if (getActivity()!!.checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && getActivity()!!.checkSelfPermission(
                        permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    return true
                } else {
                    return false
                }
            }
        } else {
            return true
        }
    }

    /**
     * Handles only request code 1, which is the camera intent started from onDialogItemSelected,
     * and only with RESULT_OK (-1). Other results are ignored, and any failure while reading the
     * photo is printed and leaves the preview visible.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        try {
            if (requestCode == 1 && resultCode == RESULT_OK) {
                try {
                    binding!!.linearimage.visibility = View.VISIBLE
                    // The camera wrote the photo to imageUri, so the file path is looked up from
                    // MediaStore before it is added to the selection.
                    picturePath = getRealPathFromURI(imageUri)
                    thumbnail = BitmapLoader.loadBitmap(picturePath, 100, 100)
                    selectImages.add(picturePath)
                    gallaryBeansarraylist.clear()
                    // selectImages builds up across captures while the preview list is cleared
                    // first, so the preview is rebuilt from every selected path. Example: a second
                    // photo leaves two paths in selectImages and two beans in the preview.
                    for (i in 0 until selectImages.size) {
                        selectimage(selectImages.get(i))
                        sessionManager!!.keyboradHidden(binding!!.message)
                        val currentPath: String? = selectImages.get(i)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds one preview entry and replaces the adapter with a new one over the whole list. The
     * horizontal layout manager set second replaces the vertical one set just before it.
     */
    fun selectimage(images: String?) {
        gallaryBeansarraylist.add(
            GallaryBean(
                images, "private_message"
            )
        )
        Objects.toString(gallaryBeansarraylist)
        gallaryBeansarraylist.size
        gallaryAdepter = GallaryAdepter(gallaryBeansarraylist, getActivity()!!)
        binding!!.recyclerImgGallaryPicker.layoutManager = LinearLayoutManager(getContext())
        binding!!.recyclerImgGallaryPicker.layoutManager = LinearLayoutManager(
            getContext(),
            LinearLayoutManager.HORIZONTAL, false
        )
        binding!!.recyclerImgGallaryPicker.adapter = gallaryAdepter
    }

    /**
     * Only adds paths to selectImages; they reach the preview only when selectimage is next run
     * over selectImages, as onActivityResult does.
     */
    fun addSelectImages(selectimage: ArrayList<String>) {
        selectImages.addAll(selectimage)
    }

    /**
     * Looks up the file path stored in MediaStore's DATA column for the given content URI. The
     * cursor comes from managedQuery, so the activity manages its lifetime. An empty result makes
     * getString fail, and a missing column throws from getColumnIndexOrThrow.
     */
    fun getRealPathFromURI(contentUri: Uri?): String {
        val proj = arrayOf<String>(MediaStore.Images.Media.DATA)
        val cursor: Cursor = requireActivity().managedQuery(contentUri, proj, null, null, null)
        val column_index: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        return cursor.getString(column_index)
    }

    /**
     * Counts down 5000 ms with 1000 ms ticks that do nothing. Only onFinish matters: it marks the
     * user as no longer typing and sends the stop event. Each keystroke cancels the previous
     * timer, so only the last one ever finishes.
     */
    private class TypingTimer constructor(var fragment: PrivateMessageNewDetails_Fragment) :
        CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            fragment.is_typing_status = true
            fragment.sendCommentStatusToSocket(true)
        }
    }

    fun encodeEmoji(message: String?): String {
        try {
            return StringEscapeUtils.escapeJava(message)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Orders messages by time of day only, parsed as "HH:mm:ss". Example: "09:05:00" against
     * "10:00:00" gives a negative result. A value that cannot be parsed, including the empty
     * string used for a non-MessageChat, counts as equal to the other.
     */
    inner class SortComparator : Comparator<Any?> {
        override fun compare(
            first: Any?,
            second: Any?
        ): Int {
            val timestamp1: String? = if (first is MessageChat) first.time else ""
            val timestamp2: String? = if (second is MessageChat) second.time else ""

            return try {
                // A new formatter is created on each comparison; SimpleDateFormat holds parsing
                // state, so sharing one instance between threads is not safe.
                val dateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss")
                val date1: Date = dateFormat.parse(timestamp1)
                val date2: Date = dateFormat.parse(timestamp2)
                date1.compareTo(date2)
            } catch (e: ParseException) {
                e.printStackTrace()
                0
            }
        }
    }

    /**
     * Shared static state. instance, gallaryBeansarraylist and selectImages are lateinit, so
     * reading them before the first onViewCreated throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var instance: PrivateMessageNewDetails_Fragment
        lateinit var gallaryBeansarraylist: ArrayList<GallaryBean>
        var counter: Int = 0
        lateinit var selectImages: ArrayList<String>

        /**
         * Opens the profile screen that matches the sender's module type, "2", "3", "7" or "43",
         * after storing the sender's id (and for "3" its page id) in SessionManager. The current
         * screen code is pushed onto GlobalData.Fragment_Stack before the new code is set. Any
         * other module type does nothing.
         */
        @JvmStatic
        fun openModuleScreen(
            fragment: PrivateMessageNewDetails_Fragment,
            v: View
        ) {
            if (fragment.moduleType.h(
                    "2"
                )
            ) {
                SessionManager.AttenDeeId = fragment.str_senderID
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 22
                if (fragment.getActivity() is MainActivity) {
                    val mainActivity = fragment.getActivity() as MainActivity
                    mainActivity.loadFragment()
                } else if (fragment.getActivity() is PrivateMessageActivity) {
                    (fragment.getActivity() as PrivateMessageActivity).loadFragments()
                }
            } else if (fragment.moduleType.h(
                    "3"
                )
            ) {
                SessionManager.exhibitor_id = fragment.str_senderID
                SessionManager.exhi_pageId = fragment.senderPageId
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 23
                if (fragment.getActivity() is MainActivity) {
                    val mainActivity = fragment.getActivity() as MainActivity
                    mainActivity.loadFragment()
                } else if (fragment.getActivity() is PrivateMessageActivity) {
                    (fragment.getActivity() as PrivateMessageActivity).loadFragments()
                }
            } else if (fragment.moduleType.h(
                    "7"
                )
            ) {
                SessionManager.speaker_id = fragment.str_senderID
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 24
                if (fragment.getActivity() is MainActivity) {
                    val mainActivity = fragment.getActivity() as MainActivity
                    mainActivity.loadFragment()
                } else if (fragment.getActivity() is PrivateMessageActivity) {
                    (fragment.getActivity() as PrivateMessageActivity).loadFragments()
                }
            } else if (fragment.moduleType.h(
                    "43"
                )
            ) {
                SessionManager.sponsor_id = fragment.str_senderID
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 31
                if (fragment.getActivity() is MainActivity) {
                    val mainActivity = fragment.getActivity() as MainActivity
                    mainActivity.loadFragment()
                } else if (fragment.getActivity() is PrivateMessageActivity) {
                    (fragment.getActivity() as PrivateMessageActivity).loadFragments()
                }
            }
        }

        /**
         * Opens group details only for a group chat whose loaded record has groupDetails. The
         * Bundle with the group is passed only when the host is MainActivity;
         * PrivateMessageActivity just reloads its fragments.
         */
        @JvmStatic
        fun openGroupDetails(
            fragment: PrivateMessageNewDetails_Fragment,
            v: View
        ) {
            if (fragment.isGroup) {
                if (fragment.messageRecord!!.groupDetails != null) {
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                    val bundle = Bundle()
                    bundle.putSerializable("Group", fragment.messageRecord!!.groupDetails)
                    GlobalData.CURRENT_FRAG = 128
                    if (fragment.getActivity() is MainActivity) {
                        val mainActivity = fragment.getActivity() as MainActivity
                        mainActivity.loadFragment(bundle)
                    } else if (fragment.getActivity() is PrivateMessageActivity) {
                        (fragment.getActivity() as PrivateMessageActivity).loadFragments()
                    }
                }
            }
        }

        /**
         * Handles the chooser built in loadCamera: index 0 opens the multi-image picker, and index
         * 1 starts the camera.
         */
        @JvmStatic
        fun onDialogItemSelected(
            fragment: PrivateMessageNewDetails_Fragment,
            imageDialog: MaterialDialog,
            itemView: View,
            position: Int,
            text: CharSequence
        ) {
            // The picker allows up to 10 images shown in 3 columns.
            if (position == 0) {
                PickConfig.Builder(fragment.getActivity())
                    .pickMode(PickConfig.MODE_MULTIP_PICK)
                    .maxPickSize(10)
                    .spanCount(3)
                    .flag(3)
                    .toolbarColor(
                        R.color.colorPrimary
                    )
                    .build()
            } else if (position == 1) {
                // Inserts an empty MediaStore image row to get a URI and passes it as
                // EXTRA_OUTPUT, so the camera saves the full-size photo there. onActivityResult
                // then reads it back through imageUri.
                fragment.values = ContentValues()
                fragment.values!!.put(MediaStore.Images.Media.TITLE, "New Picture")
                fragment.values!!.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera")
                fragment.imageUri = fragment.getActivity()!!
                    .getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fragment.values)
                val intent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.imageUri)
                // Request code 1 must match the check in onActivityResult, or the captured photo
                // is ignored.
                fragment.startActivityForResult(intent, 1)
            }
        }

        /**
         * Entry point for the add-photo button, which goes through the permission check first.
         */
        @JvmStatic
        fun onAddPhotoClick(
            fragment: PrivateMessageNewDetails_Fragment,
            v: View
        ) {
            fragment.fetchPhotoFromCamera()
        }

        /**
         * Sends what the composer holds. A logged-out user gets the login dialog instead, and
         * nothing is sent.
         */
        @JvmStatic
        fun onSendClick(fragment: PrivateMessageNewDetails_Fragment, v: View) {
            if (fragment.sessionManager!!.isLogin) {
                fragment.getActivity()!!.window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
                if (fragment.isGroup) {
                    val text: String = fragment.binding!!.message.getText().toString()
                    var start: Int = 0
                    // Drops every character with a code at or below the space character (0x20)
                    // from both ends. Example: "  hi\n" becomes "hi", and a string of only spaces
                    // becomes empty because start passes end.
                    var end: Int = text.length - 1
                    var startFound: Boolean = false
                    // Trim leading and trailing whitespace / control characters
                    while (start <= end) {
                        val ch: Char = text.get(if(!startFound) start else end)
                        val isEmpty: Boolean = ch.code <= ' '.code
                        if (!startFound) {
                            if (!isEmpty) {
                                startFound = true
                            } else {
                                start += 1
                            }
                        } else if (!isEmpty) {
                            break
                        } else {
                            end -= 1
                        }
                    }
                    fragment.encode_msg = text.subSequence(start, end + 1).toString()
                    fragment.str_message = fragment.encode_msg
                    // Group with no text: one image-only request per selected image. With no
                    // images either, a toast is shown and the method returns.
                    if (fragment.str_message.h("")) {
                        if (gallaryBeansarraylist.size == 0) {
                            ToastC.show(
                                fragment.getActivity(),
                                "Please select Image or Enter Message"
                            )
                            return
                        } else {
                            for (i in gallaryBeansarraylist.indices) {
                                fragment.isLast = i + 1
                                fragment.sendGroupMessageApi(
                                    gallaryBeansarraylist.get(i).images,
                                    fragment.str_message
                                )
                                fragment.sessionManager!!.keyboradHidden(fragment.binding!!.message)
                            }
                        }
                    } else if (!fragment.str_message.h(
                            ""
                        ) && gallaryBeansarraylist.size > 0
                    ) {
                        // Group with both text and images: the text goes out as its own request
                        // with an empty path, then each image is sent with empty text, giving 1 +
                        // n requests for n images.
                        fragment.sendGroupMessageApi("", fragment.str_message)
                        for (i in gallaryBeansarraylist.indices) {
                            fragment.sendGroupMessageApi(
                                gallaryBeansarraylist.get(i).images, ""
                            )
                            fragment.sessionManager!!.keyboradHidden(fragment.binding!!.message)
                        }
                    } else {
                        fragment.sendGroupMessageApi("", fragment.str_message)
                        fragment.sessionManager!!.keyboradHidden(fragment.binding!!.message)
                    }
                } else {
                    // Private chat path. Images are uploaded here only when there is no text; with
                    // text, the images go out later from the type 2 reply of the text send.
                    val text: String = fragment.binding!!.message.getText().toString()
                    var start: Int = 0
                    var end: Int = text.length - 1
                    var startFound: Boolean = false
                    while (start <= end) {
                        val ch: Char = text.get(if (!startFound) start else end)
                        val isEmpty: Boolean = ch.code <= ' '.code
                        if (!startFound) {
                            if (!isEmpty) {
                                startFound = true
                            } else {
                                start += 1
                            }
                        } else if (!isEmpty) {
                            break
                        } else {
                            end -= 1
                        }
                    }
                    fragment.encode_msg = text.subSequence(start, end + 1).toString()
                    fragment.str_message = fragment.encode_msg

                    if (fragment.str_message.h(
                            ""
                        )
                    ) {
                        if (gallaryBeansarraylist.size == 0) {
                            ToastC.show(
                                fragment.getActivity(),
                                "Please select Image or Enter Message"
                            )
                            return
                        }
                        // Clearing selectImages only after queuing the uploads keeps the paths
                        // available to the loop; the preview list itself is cleared when each
                        // upload's reply runs clearDataMember.
                        if (GlobalData.isNetworkAvailable(fragment.getActivity())) {
                            for (i in gallaryBeansarraylist.indices) {
                                fragment.isLast = i + 1
                                fragment.UploadePhotoAPI(gallaryBeansarraylist.get(i).images)
                            }
                            selectImages.clear()
                        } else {
                            ToastC.show(
                                fragment.getActivity(),
                                fragment.getString(R.string.noInernet)
                            )
                        }
                    } else {
                        // Trims str_message a second time with the same rule; it was already
                        // trimmed above, so this check only catches text that the earlier h test
                        // did not treat as empty.
                        var start: Int = 0
                        var end: Int = fragment.str_message!!.length - 1
                        var startFound: Boolean = false
                        while (start <= end) {
                            val ch: Char = fragment.str_message!!.get(if (!startFound) start else end)
                            val isEmpty: Boolean = ch.code <= ' '.code
                            if (!startFound) {
                                if (!isEmpty) {
                                    startFound = true
                                } else {
                                    start += 1
                                }
                            } else if (!isEmpty) {
                                break
                            } else {
                                end -= 1
                            }
                        }

                        if (fragment.str_message!!.subSequence(start, end + 1).toString().length == 0) {
                            ToastC.show(fragment.getActivity(), "Please Enter Message")
                            return
                        }
                        // Hides the keyboard and posts the text, whose reply arrives as type 2.
                        if (GlobalData.isNetworkAvailable(fragment.getActivity())) {
                            fragment.sessionManager!!.keyboradHidden(fragment.binding!!.message)
                            fragment.sendMessageApi()
                        } else {
                            ToastC.show(fragment.getActivity(), "No Internet Connection")
                        }
                    }
                }
            } else {
                fragment.sessionManager!!.alertDailogLogin(fragment.getActivity())
            }
        }
    }
}
