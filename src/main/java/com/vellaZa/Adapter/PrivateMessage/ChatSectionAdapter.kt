/*
 * Shows a private chat as a sectioned RecyclerView. Each ChatSectionHeaderClass is a section, and
 * its MessageRecord.MessageChat items are the rows. Binding a row first sets an optional day label
 * relative to the event date. It then compares the sender id with the session user to pick the
 * "self" or "other" half of one shared layout, and fills that half with text or a Glide-loaded
 * image. Tapping an image opens ViewPrivateImageDialog_Fragment. Tapping a message whose
 * is_clickable code is 1 to 4 pushes the current fragment id onto GlobalData.Fragment_Stack and
 * asks the host activity to load another fragment, and code 1 also builds a contact-sharing POST
 * request whose response comes back through getVolleyRequestResponse.
 */
package com.vellaZa.Adapter.PrivateMessage

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter
import com.vellaZa.Activity.PrivateMessageActivity
import com.vellaZa.Bean.PrivateMessage.ChatSectionHeaderClass
import com.vellaZa.Bean.PrivateMessage.MessageRecord
import com.vellaZa.Fragment.PrivateMessage.PrivateMessageNewDetails_Fragment
import com.vellaZa.Fragment.PrivateMessage.ViewPrivateImageDialog_Fragment
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SessionManager
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.apache.commons.text.StringEscapeUtils
import org.json.JSONObject

/**
 * The same list is handed to the library, which walks each section's getChildItems to decide which
 * rows are sections and which are messages, so this adapter only binds one section or one child at
 * a time.
 */
class ChatSectionAdapter(context: Context,
                         sectionItemList: ArrayList<ChatSectionHeaderClass>, var sessionManager: SessionManager) :
    SectionRecyclerViewAdapter<ChatSectionHeaderClass, MessageRecord.MessageChat, SectionChatViewHolder, ChatViewHolder>(context, sectionItemList), VolleyInterface {

    var privateMessageNewDetails_fragment: PrivateMessageNewDetails_Fragment? = null
    /**
     * Must be an activity: approvedStatus casts it to Activity, image taps cast it to
     * FragmentActivity, and codes 1, 2 and 4 cast it to MainActivity, so any other context throws
     * ClassCastException on those paths.
     */
    var context: Context

    /**
     * Set in onBindSectionViewHolder to the raw yyyy-MM-dd text of the most recently bound
     * parsable section, so it depends on scroll order rather than on any one row.
     */
    var date = ""
    /**
     * Same section as date, reformatted as "dd MMMM yyyy" with English month names.
     */
    var setDate = ""
    /**
     * Kept pointing at the list most recently passed to notifyDataChanged; updateList replaces
     * both together.
     */
    var sectionItemList: List<ChatSectionHeaderClass> = sectionItemList


    init {
        this.context = context;
    }

    /**
     * Sends the event id, the given attendee id and the session user id through
     * Param.shareContactInformation, with this adapter as the VolleyInterface callback;
     * getVolleyRequestResponse only acts on responses whose type is 0, the same number passed
     * here.
     */
    fun approvedStatus(attndeeId: String?) {
        val sessionManager = sessionManager
        val approvedshareContactDetailUrl = MyUrls.approvedshareContactDetail
        val mVolleyRequest = VolleyRequest(
            context as Activity,
            VolleyRequest.Method.POST,
            approvedshareContactDetailUrl,
            Param.shareContactInformation(
                sessionManager.eventId,
                attndeeId,
                sessionManager.userId
            ),
            0,
            true,
            this
        )


    }

    /**
     * The output must be JSON object text; anything else raises JSONException, which is caught and
     * printed, so a bad response never reaches the UI.
     */
    override fun getVolleyRequestResponse(getVolleyResponce: VolleyRequestResponse) {
        if (getVolleyResponce.type == 0) {


            try {
                val jsonRootObject = JSONObject(getVolleyResponce.output);


                val response = jsonRootObject.toString();


            } catch (e: Exception) {
                e.printStackTrace()

            }
        }

    }

    /**
     * Any exception from the refresh is printed and swallowed, so callers get no signal that the
     * update failed.
     */
    fun updateList(activityArrayList: ArrayList<ChatSectionHeaderClass>) {
        try {
            this.sectionItemList = activityArrayList
            notifyDataChanged(activityArrayList)

        } catch (e: Exception) {
            e.printStackTrace();
        }


    }

    /**
     * Rows are recycled, so every branch below sets visibility, text and listeners explicitly;
     * skipping one would leave values from a previously bound message.
     */
    override fun onBindChildViewHolder(
        holder: ChatViewHolder,
        sectionPosition: Int,
        childPosition: Int,
        child: MessageRecord.MessageChat
    ) {
        // Only messages flagged isHeader carry a day label; the others hide it and clear its text.
        if (child.isHeader) {
            try {
                // Parsing and then formatting with the same pattern yields zero-padded text, so a
                // day or month written without a leading zero still compares equal to the event
                // date string.
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(child.date)
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val localDate = dateFormat.format(date)
                // "Today" and "Yesterday" are relative to the event date
                val eventDate = sessionManager.geteventdate()
                // The event date is parsed with the same pattern; if it or child.date cannot be
                // parsed, ParseException is caught and the label keeps whatever the recycled
                // holder last showed.
                val eventDay = dateFormat.parse(eventDate)
                val cal = Calendar.getInstance()  // creates calendar
                cal.time = eventDay    // sets calendar time/date
                // Calendar.add rolls across month and year borders, so for an event on the first
                // of a month the "Yesterday" day is the last day of the previous month.
                cal.add(Calendar.DATE, -1)
                val dayBeforeEvent = dateFormat.format(cal.time)
                eventDate.compareTo(dayBeforeEvent)
                // The match is against the event date, not the device date. A message on the event
                // day shows "Today", one on the day before shows "Yesterday", and any other day
                // shows its yyyy-MM-dd text.
                if (localDate == eventDate) {
                    holder.header_date.text = "Today"
                    holder.header_date.visibility = View.VISIBLE
                } else if (localDate == dayBeforeEvent) {
                    holder.header_date.text = "Yesterday"
                    holder.header_date.visibility = View.VISIBLE
                } else {
                    holder.header_date.text = localDate
                    holder.header_date.visibility = View.VISIBLE

                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        } else {

            holder.header_date.visibility = View.GONE
            holder.header_date.text = ""
        }

        // A string match of the session user id against sender_id decides the side; the two
        // branches mirror each other using different views.
        if (sessionManager.getUserId() == child.sender_id) {
            holder.linear_chatItSelf.visibility = View.VISIBLE
            holder.linear_chatOther.visibility = View.GONE
            // An empty message marks an image message; the rounded background is applied before
            // loading so the placeholder area already has the 50-pixel corners.
            if (child.message == "") {
                holder.message.visibility = View.GONE
                val imageBackground = GradientDrawable()
                imageBackground.shape = GradientDrawable.RECTANGLE
                imageBackground.cornerRadius = 50f
                holder.img_receview.background = imageBackground
                holder.img_receview.visibility = View.VISIBLE

                val url = GlobalData.getImageUrl(sessionManager) + child.image
                // Glide 3 API: DiskCacheStrategy.SOURCE caches the downloaded original. Both
                // listener callbacks return false, so Glide still places the image or error
                // drawable into the view itself.
                Glide.with(context).load(GlobalData.getImageUrl(sessionManager) + child.image)
                    .fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(object : RequestListener<String, GlideDrawable> {
                        override fun onException(
                            e: Exception?,
                            model: String?,
                            target: Target<GlideDrawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A failed load hides the image view, leaving nothing visible in this
                            // row's self bubble.
                            holder.img_receview.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: GlideDrawable?,
                            model: String?,
                            target: Target<GlideDrawable>,
                            isFromMemoryCache: Boolean,
                            isFirstResource: Boolean
                        ): Boolean {
                            val imageBackground = GradientDrawable()
                            imageBackground.shape = GradientDrawable.RECTANGLE
                            imageBackground.cornerRadius = 50f
                            holder.img_receview.background = imageBackground
                            holder.img_receview.visibility = View.VISIBLE
                            return false
                        }
                    }).into(holder.img_receview)
            } else {
                holder.message.visibility = View.VISIBLE
                holder.message.setText(child.message)

                holder.img_receview.visibility = View.GONE
            }
            // Set on every bind, even for text messages where the image view is hidden. The full
            // URL is passed under the "imageurl" key, and the dialog uses the tag
            // "fragment_alert".
            holder.img_receview.setOnClickListener { v ->
                val bundle = Bundle()

                val fragmentManager = (context as FragmentActivity).supportFragmentManager
                bundle.putString("imageurl", GlobalData.getImageUrl(sessionManager) + child.image)
                val viewPrivateImageDialog = ViewPrivateImageDialog_Fragment()
                viewPrivateImageDialog.arguments = bundle
                viewPrivateImageDialog.show(fragmentManager, "fragment_alert")
            }
            // The name appears only when non-null and non-empty; otherwise the view is hidden so a
            // recycled row does not show an earlier sender.
            if (child.sendername != null && child.sendername != "") {
                holder.senderName.setText(child.sendername)
                holder.senderName.visibility = View.VISIBLE
            } else {
                holder.senderName.visibility = View.GONE
            }
            // Codes map to fragment ids: 1 gives 58 and also calls approvedStatus, 2 gives 59, 3
            // gives 63 and 4 gives 61. Any other value, including "0", does nothing. The current
            // id is pushed before it is overwritten so the stack can restore it later.
            holder.message.setOnClickListener { view ->
                if (child.is_clickable != "0") {

                    if (child.is_clickable == "1") {
                        approvedStatus(child.sender_id)
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                        GlobalData.CURRENT_FRAG = 58
                        (context as MainActivity).loadFragment()
                    } else if (child.is_clickable == "2") {
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                        GlobalData.CURRENT_FRAG = 59
                        (context as MainActivity).loadFragment()

                    } else if (child.is_clickable == "3") {
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                        GlobalData.CURRENT_FRAG = 63
                        // Code 3 is the only one that also works when hosted by
                        // PrivateMessageActivity; in any other host it updates GlobalData without
                        // loading anything.
                        if (context is MainActivity) {
                            (context as MainActivity).loadFragment()
                        } else if (context is PrivateMessageActivity) {
                            (context as PrivateMessageActivity).loadFragments()
                        }

                    } else if (child.is_clickable == "4") {
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                        GlobalData.CURRENT_FRAG = 61
                        (context as MainActivity).loadFragment()

                    }
                }
            }

        } else {
            // The other-user branch shows linear_chatOther and uses message1, img_receview1 and
            // receiverName, with the same empty-message, image and click rules as the self branch.
            holder.linear_chatItSelf.visibility = View.GONE
            holder.linear_chatOther.visibility = View.VISIBLE
            if (child.message == "") {
                holder.message1.visibility = View.GONE
                val imageBackground = GradientDrawable()
                imageBackground.shape = GradientDrawable.RECTANGLE
                imageBackground.cornerRadius = 50f
                holder.img_receview1.background = imageBackground
                holder.img_receview1.visibility = View.VISIBLE
                val url = GlobalData.getImageUrl(sessionManager) + child.image
                Glide.with(context).load(GlobalData.getImageUrl(sessionManager) + child.image)
                    .fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(object : RequestListener<String, GlideDrawable> {
                        override fun onException(
                            e: Exception?,
                            model: String?,
                            target: Target<GlideDrawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            holder.img_receview1.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: GlideDrawable?,
                            model: String?,
                            target: Target<GlideDrawable>,
                            isFromMemoryCache: Boolean,
                            isFirstResource: Boolean
                        ): Boolean {
                            val imageBackground = GradientDrawable()
                            imageBackground.shape = GradientDrawable.RECTANGLE
                            imageBackground.cornerRadius = 50f
                            holder.img_receview1.background = imageBackground
                            holder.img_receview1.visibility = View.VISIBLE
                            return false
                        }
                    }).into(holder.img_receview1)
            } else {
                holder.message1.visibility = View.VISIBLE
                holder.message1.setText(child.message)
                holder.img_receview1.visibility = View.GONE
            }
            holder.img_receview1.setOnClickListener { v ->
                val bundle = Bundle()
                val fragmentManager = (context as FragmentActivity).supportFragmentManager
                bundle.putString("imageurl", GlobalData.getImageUrl(sessionManager) + child.image)
                val viewPrivateImageDialog = ViewPrivateImageDialog_Fragment()
                viewPrivateImageDialog.arguments = bundle
                viewPrivateImageDialog.show(fragmentManager, "fragment_alert")
            }
            if (child.sendername != null && child.sendername != "") {
                holder.receiverName.setText(child.sendername)
                holder.receiverName.visibility = View.VISIBLE
            } else {
                holder.receiverName.visibility = View.GONE
            }
            // Same code-to-fragment mapping as the self branch, so changes to one must be repeated
            // here.
            holder.message1.setOnClickListener {
                if (child.is_clickable != "0") {

                    if (child.is_clickable == "1") {
                        approvedStatus(child.sender_id)
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                        GlobalData.CURRENT_FRAG = 58
                        (context as MainActivity).loadFragment()
                    } else if (child.is_clickable == "2") {
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                        GlobalData.CURRENT_FRAG = 59
                        (context as MainActivity).loadFragment()

                    } else if (child.is_clickable == "3") {
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                        GlobalData.CURRENT_FRAG = 63
                        if (context is MainActivity) {
                            (context as MainActivity).loadFragment()
                        } else if (context is PrivateMessageActivity) {
                            (context as PrivateMessageActivity).loadFragments()
                        }

                    } else if (child.is_clickable == "4") {
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                        GlobalData.CURRENT_FRAG = 61
                        (context as MainActivity).loadFragment()

                    }
                }
            }
        }
    }

    /**
     * Every branch leaves txt_header_chat GONE, so section rows show no visible text; the visible
     * day labels come from isHeader children instead.
     */
    override fun onBindSectionViewHolder(holder: SectionChatViewHolder, sectionPosition: Int, section: ChatSectionHeaderClass) {
        if (!section.getSectionText().isEmpty()) {
            if (section.getChildItems().size > 0) {

                holder.txt_header_chat.visibility = View.GONE;
                try {
                    // Only sections with non-empty text and at least one child reach this parse;
                    // an unparsable date leaves the date and setDate fields unchanged.
                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(section.getSectionText())
                    this.date = section.getSectionText();
                    val formattedDate = SimpleDateFormat("dd MMMM yyyy", Locale.US).format(date)
                    setDate = formattedDate;
                    holder.txt_header_chat.text =
                        formattedDate
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } else {
                holder.txt_header_chat.visibility = View.GONE;
            }

        } else {
            holder.txt_header_chat.visibility = View.GONE;

        }

    }

    /**
     * Both sides of a conversation use chat_item_self and viewType is ignored, because the layout
     * holds both halves and binding toggles them.
     */
    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.chat_item_self, parent, false)
        return ChatViewHolder(inflatedView)
    }

    /**
     * Section rows always inflate chatroom_header regardless of viewType.
     */
    override fun onCreateSectionViewHolder(parent: ViewGroup, viewType: Int): SectionChatViewHolder {
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.chatroom_header, parent, false)
        return SectionChatViewHolder(inflatedView)
    }

    companion object {


        /**
         * Turns Java-style escape sequences, such as backslash-u code units, back into characters;
         * any exception thrown while unescaping yields an empty string instead.
         */
        fun decodeEmoji(message: String?): String {
            return try {
                val myString = StringEscapeUtils.unescapeJava(message)

                myString
            } catch (e: Exception) {
                ""
            }

        }
    }
}
