/*
 * Binds a list of group chat attendees to rows that show each attendee's name, an admin badge and
 * either a circular avatar or their initials. onBindViewHolder hands the item at the given
 * position to ViewHolder.setData, which sets up the whole row on every bind. The adapter builds
 * one SessionManager, and every bind reads it to choose the colors of the initials circle. The
 * initials fallback runs in two cases: when the attendee has no image, and when Glide reports that
 * loading the image failed.
 */
package com.vellaZa.Adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.vellaZa.R
import com.vellaZa.Bean.PrivateMessage.MessageRecord
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.RoundedImageConverter
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.ItemGroupChatSelectedAttendeeBinding

import java.util.Locale

class GroupChatAttendeeAdapter(var context: Context, var arrayList: List<MessageRecord.GroupDetails.AttendeeId>) :
    RecyclerView.Adapter<GroupChatAttendeeAdapter.ViewHolder>() {

    /**
     * Created once from the adapter's context. Its fundrising_status value decides which of two
     * stored color pairs the initials circle uses.
     */
    private val sessionManager: SessionManager = SessionManager(context)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_group_chat_selected_attendee, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(arrayList.get(position))
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Declared inner so setData can reach the adapter's context and sessionManager.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var binding: ItemGroupChatSelectedAttendeeBinding

        fun setData(groupAttende: MessageRecord.GroupDetails.AttendeeId) {

            // The binding is rebuilt from the recycled itemView on each setData call rather than
            // once per holder.
            binding = ItemGroupChatSelectedAttendeeBinding.bind(itemView)


            binding.layoutRelative.background = context.resources.getDrawable(R.drawable.ripple_effect)
            val shape = GradientDrawable()
            val userName = groupAttende.firstname + " " + groupAttende.lastname
            // The URL joins the MyUrls prefix with the attendee's image field. It is only loaded
            // when that field is not empty.
            val userImage = MyUrls.imge_user + groupAttende.image

            binding.userName.text = userName

            // Holders are recycled, and an earlier row may have hidden userImage on its fallback
            // path, so it is made visible again before the branch below decides.
            binding.userImage.visibility = View.VISIBLE
            binding.userSqrimage.visibility = View.GONE

            // The admin flag is compared as the string "1". Any other value hides the badge.
            if (groupAttende.is_admin() == "1") {
                binding.adminText.visibility = View.VISIBLE
            } else {
                binding.adminText.visibility = View.GONE
            }


            // Without a profile image, show the user's initials in a colored circle
            if (groupAttende.image == "") {
                // Clearing cancels any Glide request still pending on this recycled ImageView, so
                // an earlier row's image cannot arrive later and appear in this row.
                Glide.clear(binding.userImage)

                binding.userImage.visibility = View.GONE
                binding.txtProfileName.visibility = View.VISIBLE

                // Initials are set only when firstname is not empty. For firstname "anna" and
                // lastname "lee" the text becomes "AL". With an empty lastname only the first
                // character of firstname is used, and it is not uppercased, so "anna" gives "a".
                if (groupAttende.firstname != "") {
                    if (groupAttende.lastname != "") {
                        binding.txtProfileName.text = "" + groupAttende.firstname!!
                            .uppercase(Locale.getDefault()).toCharArray()[0] + groupAttende.lastname!!
                            .uppercase(Locale.getDefault()).toCharArray()[0]
                    } else {
                        binding.txtProfileName.text = "" + groupAttende.firstname!!.toCharArray()[0]
                    }

                    // Status "1" selects the funTop color pair. Any other value selects the
                    // topBackColor and topTextColor pair. In both cases the oval behind the
                    // initials and the text color are set.
                    if (sessionManager.fundrising_status.equals("1")) {
                        shape.shape = GradientDrawable.OVAL
                        shape.setColor(Color.parseColor(sessionManager.funTopBackColor))
                        binding.txtProfileName.background = shape
                        binding.txtProfileName.setTextColor(Color.parseColor(sessionManager.funTopTextColor))

                    } else {
                        shape.shape = GradientDrawable.OVAL
                        shape.setColor(Color.parseColor(sessionManager.topBackColor))
                        binding.txtProfileName.background = shape
                        binding.txtProfileName.setTextColor(Color.parseColor(sessionManager.topTextColor))

                    }

                }

            } else {

                // The try covers only building and starting the request. The listener and target
                // callbacks run later, when Glide finishes.
                try {
                    // The image is decoded as a bitmap, sized to 90 by 90 and center-cropped
                    // before it reaches the listener and target below.
                    Glide.with(context).load(userImage)
                        .asBitmap()
                        .override(90, 90)
                        .centerCrop()
                        .listener(object : RequestListener<String, Bitmap> {
                            // On a load failure the avatar is hidden and the same
                            // initials-and-color logic as the empty-image branch fills the row.
                            // Returning false leaves Glide's normal failure handling in place.
                            override fun onException(
                                e: Exception?,
                                model: String?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {

                                binding.userImage.visibility = View.GONE
                                binding.txtProfileName.visibility = View.VISIBLE

                                if (groupAttende.firstname != "") {
                                    if (groupAttende.lastname != "") {
                                        binding.txtProfileName.text = "" + groupAttende.firstname!!
                                            .uppercase(Locale.getDefault()).toCharArray()[0] + groupAttende.lastname!!
                                            .uppercase(Locale.getDefault()).toCharArray()[0]
                                    } else {
                                        binding.txtProfileName.text =
                                            "" + groupAttende.firstname!!.toCharArray()[0]
                                    }

                                    if (sessionManager.fundrising_status.equals("1")) {
                                        shape.shape = GradientDrawable.OVAL
                                        shape.setColor(Color.parseColor(sessionManager.funTopBackColor))
                                        binding.txtProfileName.background = shape
                                        binding.txtProfileName.setTextColor(Color.parseColor(sessionManager.funTopTextColor))

                                    } else {
                                        shape.shape = GradientDrawable.OVAL
                                        shape.setColor(Color.parseColor(sessionManager.topBackColor))
                                        binding.txtProfileName.background = shape
                                        binding.txtProfileName.setTextColor(Color.parseColor(sessionManager.topTextColor))

                                    }

                                }
                                return false
                            }

                            // On success the avatar is shown and the initials view is hidden.
                            // Returning false lets Glide go on to deliver the bitmap to the
                            // target's setResource.
                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: String?,
                                target: Target<Bitmap>,
                                isFromMemoryCache: Boolean,
                                isFirstResource: Boolean
                            ): Boolean {

                                binding.userImage.visibility = View.VISIBLE
                                binding.txtProfileName.visibility = View.GONE
                                return false
                            }
                        }).into(object : BitmapImageViewTarget(binding.userImage) {
                            // The loaded bitmap goes through
                            // RoundedImageConverter.getRoundedCornerBitmap1 with gray and the
                            // values 60 and 0 before it is set. This replaces the plain bitmap
                            // that BitmapImageViewTarget would otherwise show.
                            override fun setResource(resource: Bitmap) {
                                val circularBitmapDrawable = RoundedImageConverter.getRoundedCornerBitmap1(
                                    resource,
                                    Color.GRAY,
                                    60,
                                    0,
                                    context
                                )

                                binding.userImage.setImageDrawable(circularBitmapDrawable)

                            }
                        })
                } catch (e: Exception) {
                    // An exception while starting the load is only printed. The row keeps the name
                    // and visibility state set earlier in setData.
                    e.printStackTrace()
                }


            }
        }

    }
}
