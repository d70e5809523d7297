/*
 * Shows the attendees chosen for a group as tiles, followed by one extra tile for adding more.
 * getItemCount and getItemViewType reserve the final position for that extra tile,
 * onCreateViewHolder picks myViewHolder or AddViewHolder by view type, and onBindViewHolder hands
 * each holder its data. Member tiles show a logo loaded through Glide, or coloured initials, and
 * report taps to the shared RecyclerViewClickListener. The tile colours come from SessionManager
 * and depend on its fundraising status.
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
import com.vellaZa.Util.ToastC
import com.vellaZa.databinding.AdapterSpeakerlistBinding

class GroupAttendeeListAdapter(var recyclerViewClickListener: RecyclerViewClickListener,
                               var selectedAttendeeList: ArrayList<Attendance>,
                               var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read for the image base URL and the theme colours every time a tile is bound.
     */
    var sessionManager: SessionManager = SessionManager(context)

    /**
     * Any exception while binding, such as a malformed colour string or a null first name, is
     * printed and swallowed, so that row is left partly filled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (holder) {
                is myViewHolder -> {
                    val attendeeList = selectedAttendeeList[position]
                    holder.bind(attendeeList)
                }
                is AddViewHolder -> {
                    holder.bindData()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Both view types inflate the same layout, so only the holder class, and therefore how the row
     * is bound, differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (viewType == ADD_MORE_VIEW) {
            val binding = LayoutInflater.from(parent.context).inflate(R.layout.adapter_speakerlist, parent, false)
            holder = AddViewHolder(binding)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_speakerlist, parent, false)
            holder = myViewHolder(v)
        }
        return holder
    }

    /**
     * The count is one more than the list so the add tile always exists. With three attendees
     * there are four items, and position 3 is the add tile.
     */
    override fun getItemCount(): Int {
        return selectedAttendeeList.size + 1
    }

    /**
     * The position equal to the list size is the add tile. Every other position keeps the default
     * type 0, which is different from ADD_MORE_VIEW.
     */
    override fun getItemViewType(position: Int): Int {
        return if (selectedAttendeeList.size == position) ADD_MORE_VIEW else super.getItemViewType(position)
    }

    inner class myViewHolder constructor(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        lateinit var binding: AdapterSpeakerlistBinding

        /**
         * Rebinds the layout on every call because holders are recycled between attendees.
         */
        fun bind(attendeeList: Attendance) {
            binding = AdapterSpeakerlistBinding.bind(itemView)
            binding.name.text = attendeeList.first_name
            val shape = GradientDrawable()

           binding.speakerImage.setVisibility(View.VISIBLE)

            // Here position is the holder's own position, read when the tap happens. With only one
            // member left, the tap is refused with a toast; otherwise the attendee is reported
            // with the "selected" tag.
            binding.speakerImage.setOnClickListener { _: View? ->
                if(selectedAttendeeList.size==1){
                    ToastC.show(context,"You must have at least one member to create a group!")
                }else recyclerViewClickListener.onItemClick(attendeeList, position, "selected")
            }

            // Without a logo but with a first name, show initials instead of the image
            if (!attendeeList.logo.equals("") || attendeeList.first_name.equals("")) {

                try {
                    // Loads the logo at 50 by 50 from the session's image base URL. Both listener
                    // methods return false, so Glide still delivers the bitmap to the target
                    // below; the listeners only swap which of the image view and the name view is
                    // visible.
                    Glide.with(context).load(GlobalData.getImageUrl(sessionManager) + attendeeList.logo).asBitmap().override(50, 50).centerCrop().listener(object : RequestListener<String?, Bitmap?> {
                        override fun onException(e: Exception?, model: String?, target: Target<Bitmap?>, isFirstResource: Boolean): Boolean {
                            binding.speakerImage.setVisibility(View.GONE)
                            binding.txtProfileName.setVisibility(View.VISIBLE)
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap?, model: String?, target: Target<Bitmap?>, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                            binding.speakerImage.setVisibility(View.VISIBLE)
                            binding.txtProfileName.setVisibility(View.GONE)
                            return false
                        }
                    }).into(object : BitmapImageViewTarget(binding.speakerImage) {
                        // Shows a rounded copy of the bitmap instead of the plain one.
                        override fun setResource(resource: Bitmap) {
                            binding.speakerImage.setImageDrawable(RoundedImageConverter.getRoundedCornerBitmap1(resource, Color.GRAY, 60, 0, context))
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                // The image view stays under the initials, empty, so a tap on it still removes
                // the member.
                Glide.clear(binding.speakerImage)
                binding.txtProfileName.setVisibility(View.VISIBLE)
                // The initials are the first letter of each name, so "Ana" and "Ruiz" give "AR".
                // With an empty last name, only "A" is shown.
                if (attendeeList.last_name != "") {
                    (attendeeList.first_name!![0].toString() + "" + attendeeList.last_name!![0]).also { binding.txtProfileName.text = it }
                } else binding.txtProfileName.text = attendeeList.first_name!![0].toString() + ""
                // A fundraising status of "1", in any case, picks the funTop colour pair.
                // Otherwise the topBackColor and topTextColor pair fills the oval behind the
                // initials.
                if (sessionManager.fundrising_status.equals("1", ignoreCase = true)) {
                    shape.shape = GradientDrawable.OVAL
                    shape.setColor(Color.parseColor(sessionManager.funTopBackColor))
                    binding.txtProfileName.setBackground(shape)
                    binding.txtProfileName.setTextColor(Color.parseColor(sessionManager.funTopTextColor))
                } else {
                    shape.shape = GradientDrawable.OVAL
                    shape.setColor(Color.parseColor(sessionManager.topBackColor))
                    binding.txtProfileName.setBackground(shape)
                    binding.txtProfileName.setTextColor(Color.parseColor(sessionManager.topTextColor))
                }
            }
        }
    }

    /**
     * Holder for the trailing tile that reports the "AddMore" action.
     */
    inner class AddViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        lateinit var binding: AdapterSpeakerlistBinding

        fun bindData() {
            binding = AdapterSpeakerlistBinding.bind(itemView)

            binding.name.setText(R.string.addmore)

            binding.layoutWhole.setOnClickListener {
                // This tile sits at the position equal to the list size, so position - 1 is the
                // last selected attendee. The tap needs at least one attendee before the tile.
                recyclerViewClickListener.onItemClick(selectedAttendeeList[position - 1], position - 1, "AddMore")
            }

            // Loads a bundled icon instead of an attendee logo, and the padding insets it inside
            // the image view.
            Glide.with(context).load(R.drawable.iv_group_message).asBitmap().centerCrop().into(binding.speakerImage)
            binding.speakerImage.setPadding(12, 12, 12, 12)


            val shape = GradientDrawable()

            // Only a status of exactly "1" selects the fundraising colours here.
            if(sessionManager.fundrising_status.equals("1")){
                shape.shape = GradientDrawable.OVAL
                shape.setColor(Color.parseColor(sessionManager.funTopBackColor))
                binding.txtProfileName.setTextColor(Color.parseColor(sessionManager.funTopTextColor))

            }else{
                shape.shape = GradientDrawable.OVAL
                shape.setColor(Color.parseColor(sessionManager.topBackColor))
                binding.txtProfileName.setTextColor(Color.parseColor(sessionManager.topTextColor))

            }
            binding.txtProfileName.setBackground(shape)
        }

    }

    companion object {
        /**
         * View type for the add tile. It must differ from the default 0 returned for member rows.
         */
        private const val ADD_MORE_VIEW = 1
    }

}
