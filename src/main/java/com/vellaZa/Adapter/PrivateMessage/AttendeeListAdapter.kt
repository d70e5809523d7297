/*
 * Shows a list of Attendance records in a RecyclerView, each row with the attendee's first name
 * and an avatar that is either a round photo loaded with Glide or a coloured circle with initials.
 * onBindViewHolder passes each record to ViewHolder.setData, which rebinds the row, routes frame
 * clicks to the shared RecyclerViewClickListener with the tag "selected", and picks the avatar
 * mode. Circle and text colours come from SessionManager, which supplies a fundraising pair when
 * fundrising_status is "1". If the photo fails to load, the Glide listener switches the row back
 * to initials.
 */
package com.vellaZa.Adapter.PrivateMessage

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
import com.vellaZa.Adapter.RecyclerViewClickListener
import com.vellaZa.Bean.Attendee.Attendance
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.RoundedImageConverter
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.AdapterSpeakerlistBinding

class AttendeeListAdapter(
    var recyclerViewClickListener: RecyclerViewClickListener,
    var selectedAttendeeList: ArrayList<Attendance>,
    var context: Context
) : RecyclerView.Adapter<AttendeeListAdapter.ViewHolder>() {
    /**
     * Created once per adapter and read by every view holder for colours, fundraising status and
     * the image base URL.
     */
    var sessionManager: SessionManager = SessionManager(this.context)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_speakerlist, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.setData(this.selectedAttendeeList[position])
    }

    override fun getItemCount(): Int {
        return this.selectedAttendeeList.size
    }

    /**
     * itemView is declared nullable but is dereferenced with !!, so the view passed in from
     * onCreateViewHolder must not be null.
     */
    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        lateinit var binding: AdapterSpeakerlistBinding

        fun setData(attendeeList: Attendance) {
            // The binding is rebuilt on every bind, so it always points at the children of the
            // current itemView; the Glide callbacks below read this field.
            binding = AdapterSpeakerlistBinding.bind(itemView)
            binding.name.text = attendeeList.first_name
            val gradientDrawable = GradientDrawable()

            binding.imgFrame.setVisibility(View.VISIBLE)

            binding.imgFrame.setOnClickListener {
                // Inside the inner ViewHolder, position resolves to the holder's own position
                // property, read when the click happens rather than the index passed to
                // onBindViewHolder.
                recyclerViewClickListener.onItemClick(
                    attendeeList,
                    position,
                    "selected"
                )
            }

            // Without a logo, show the attendee's initials in a coloured circle
            if (attendeeList.logo.equals(
                    "",
                    ignoreCase = false
                ) && !attendeeList.first_name.isNullOrEmpty()
            ) {
                val initials: String?
                if (!attendeeList.last_name.isNullOrEmpty()
                ) {
                    val firstName = attendeeList.first_name!!
                    // Initials are the first character of each name, e.g. "Ann" and "Lee" give
                    // "AL".
                    val chatProfileLetter = "" + firstName[0]
                    val lastName = attendeeList.last_name!!
                    initials = chatProfileLetter + lastName[0]
                    binding.txtProfileName.text = initials
                } else {
                    val firstName = attendeeList.first_name!!
                    // With no last name only one letter is shown, e.g. "Ann" gives "A".
                    binding.txtProfileName.text = "" + firstName[0]
                }

                // Only an exact "1" selects the fundraising colours; any other value uses the
                // standard top colours. Color.parseColor throws IllegalArgumentException for a
                // string it cannot parse, and this branch is outside the try block below.
                if (sessionManager.fundrising_status.equals(
                        "1",
                        ignoreCase = false
                    )
                ) {
                    gradientDrawable.shape = GradientDrawable.OVAL
                    gradientDrawable.setColor(
                        Color.parseColor(sessionManager.funTopBackColor)
                    )
                    binding.txtProfileName.background = gradientDrawable
                    binding.txtProfileName.setTextColor(
                        Color.parseColor(sessionManager.funTopTextColor)
                    )
                } else {
                    gradientDrawable.shape = GradientDrawable.OVAL
                    gradientDrawable.setColor(
                        Color.parseColor(sessionManager.topBackColor)
                    )
                    binding.txtProfileName.background = gradientDrawable
                    binding.txtProfileName.setTextColor(
                        Color.parseColor(sessionManager.topTextColor)
                    )
                }

                // Clearing cancels any pending load on this recycled image view, so a late photo
                // from an earlier row cannot appear over the initials.
                Glide.clear(binding.speakerImage)
                binding.speakerImage.setVisibility(View.GONE)
                binding.txtProfileName.setVisibility(View.VISIBLE)
                // Returning here skips the network load entirely for rows without a logo.
                return
            }
            try {
                // The URL is the session's image base URL joined to the logo value; the bitmap is
                // decoded at 50x50 and centre-cropped.
                Glide.with(context)
                    .load(GlobalData.getImageUrl(sessionManager) + attendeeList.logo)
                    .asBitmap()
                    .override(50, 50)
                    .centerCrop()
                    .listener(object : RequestListener<String, Bitmap> {
                        override fun onException(
                            e: Exception?,
                            model: String?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // take(1) returns an empty string for null or empty names instead of
                            // throwing, e.g. first "Ann" and last null give "A".
                            binding.txtProfileName.text =
                                attendeeList.first_name.orEmpty().take(1) + attendeeList.last_name.orEmpty().take(1)
                            binding.speakerImage.setVisibility(View.GONE)
                            binding.txtProfileName.setVisibility(View.VISIBLE)
                            // Returning false leaves the failure unconsumed, so the target still
                            // receives it.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: String?,
                            target: Target<Bitmap>,
                            isFromMemoryCache: Boolean,
                            isFirstResource: Boolean,
                        ): Boolean {
                            binding.speakerImage.setVisibility(View.VISIBLE)
                            binding.txtProfileName.setVisibility(View.GONE)
                            // Returning false lets Glide hand the bitmap on to the target, so
                            // setResource below still runs.
                            return false
                        }
                    })
                    .into(object : BitmapImageViewTarget(binding.speakerImage) {
                        // The decoded bitmap goes through
                        // RoundedImageConverter.getRoundedCornerBitmap1 before it is shown,
                        // instead of being set on the view directly.
                        override fun setResource(resource: Bitmap) {
                            binding.speakerImage.setImageDrawable(
                                RoundedImageConverter.getRoundedCornerBitmap1(
                                    resource,
                                    Color.GRAY,
                                    60,
                                    0,
                                    context
                                )
                            )
                        }
                    })
            } catch (e: Exception) {
                // If building the request throws, the row keeps whatever image and label
                // visibility it had from its previous bind.
                e.printStackTrace()
            }
        }
    }
}
