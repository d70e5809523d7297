/*
 * Shows a group chat's details from a serialized MessageRecord.GroupDetails passed in the fragment
 * arguments under the key "Group". onViewCreated binds the view, reads the group, builds an
 * attendee adapter when there are attendee ids, then calls initViews, which reads all three, so
 * that order is required. initViews fills the name, description and attendee list. It shows the
 * group image through Glide when one exists, or otherwise a one-letter badge on an oval whose
 * colors come from the session theme.
 */
package com.vellaZa.Fragment.AttandeeFragments

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vellaZa.Activity.AppUiHelper
import com.vellaZa.Adapter.GroupChatAttendeeAdapter
import com.vellaZa.Bean.PrivateMessage.MessageRecord
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.FragmentGroupChatDetailBinding
import java.util.Locale
import java.util.Random

class GroupChatDetailFragment : Fragment(){
    /**
     * Assigned in onViewCreated, so touching it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentGroupChatDetailBinding
    var sessionManager: SessionManager? = null
    var bundle: Bundle? = null
    var groupDetails: MessageRecord.GroupDetails? = null
    var groupChatAttendeeAdapter: GroupChatAttendeeAdapter? = null
    /**
     * Full image URL, built only when the group has a non-empty image path; otherwise it stays
     * null.
     */
    var GroupImage: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_group_chat_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the layout inflated in onCreateView.
        binding = FragmentGroupChatDetailBinding.bind(view)
        activity!!.title = ""

        (activity as MainActivity?)!!.setDrawerState(false)
        bundle = arguments
        if (bundle != null) {
            // A missing "Group" entry leaves groupDetails null, and the next line's non-null
            // assertion then throws.
            groupDetails = bundle!!.getSerializable("Group") as MessageRecord.GroupDetails?
            val attendeeIdList = groupDetails!!.attendeeIds
            if (attendeeIdList != null) {
                // For a null or empty id list the adapter stays null, and the RecyclerView later
                // receives that null adapter and shows no rows.
                if (attendeeIdList.size > 0) {
                    groupChatAttendeeAdapter = GroupChatAttendeeAdapter(activity!!, attendeeIdList)
                }
            }
        }
        initViews(view)

    }


    private fun initViews(rootView: View) {
        binding.rvAttendeeListGroup.layoutManager = LinearLayoutManager(activity)
        sessionManager = SessionManager(activity)
        // These are shared static session values, overwritten each time this view is created.
        SessionManager.strModuleId = "0"
        SessionManager.strMenuId = "2"
        if (groupDetails != null) {

            val gradientDrawable = GradientDrawable()

            val rnd = Random()

            // The URL is the session's image base plus the stored path, e.g. base "B/" and image
            // "g.png" give "B/g.png".
            if (!groupDetails!!.image.equals("")) {
                GroupImage = GlobalData.getImageUrl(sessionManager).toString() + groupDetails!!.image
            }
            if (groupDetails!!.image.equals("")) {
                binding!!.profileImage.visibility = View.GONE
                binding!!.txtProfileName.visibility = View.VISIBLE
                Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
                if (!groupDetails!!.name.equals("")) {
                    // The badge is the first character of the upper-cased name in the default
                    // locale, e.g. "team a" gives "T".
                    binding!!.txtProfileName.text = groupDetails!!.name!!.uppercase(Locale.getDefault())[0].toString() + ""
                } else {
                    binding!!.txtProfileName.text = "#"
                }

                // A fundraising status of "1" selects the fundraising theme colors.
                // Color.parseColor throws IllegalArgumentException if a stored color string is
                // malformed.
                if (AppUiHelper.hasFundrisingStatus(sessionManager, "1")) {
                    gradientDrawable.shape = GradientDrawable.OVAL
                    gradientDrawable.setColor(Color.parseColor(sessionManager!!.funTopBackColor))
                    binding!!.txtProfileName.setBackgroundDrawable(gradientDrawable)
                    binding!!.txtProfileName.setTextColor(Color.parseColor(sessionManager!!.funTopTextColor))
                } else {

                    gradientDrawable.shape = GradientDrawable.OVAL
                    gradientDrawable.setColor(Color.parseColor(sessionManager!!.topBackColor))
                    binding!!.txtProfileName.setBackgroundDrawable(gradientDrawable)
                    binding!!.txtProfileName.setTextColor(Color.parseColor(sessionManager!!.topTextColor))
                }


            } else {
                // Both listener callbacks return false, so Glide still places the result into
                // profileImage itself. Success and failure alike show the image view and hide the
                // initial badge.
                Glide.with(activity).load(GroupImage)
                    .skipMemoryCache(false)
                    .listener(object : RequestListener<String, GlideDrawable> {
                        override fun onException(
                            e: Exception?, model: String?,
                            target: Target<GlideDrawable>, isFirstResource: Boolean
                        ): Boolean {
                            binding!!.profileImage.visibility = View.VISIBLE
                            binding!!.txtProfileName.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: GlideDrawable?, model: String?,
                            target: Target<GlideDrawable>,
                            isFromMemoryCache: Boolean, isFirstResource: Boolean
                        ): Boolean {
                            //handle success
                            binding!!.profileImage.visibility = View.VISIBLE
                            binding!!.txtProfileName.visibility = View.GONE
                            return false
                        }
                    })
                    .thumbnail(0.7f)
                    .into(binding!!.profileImage)
            }


            // These fields are filled whether or not an image exists.
            binding!!.edtGroupname.text = groupDetails!!.name
            binding!!.edtGroupdesc.text = groupDetails!!.description


            binding!!.rvAttendeeListGroup.adapter = groupChatAttendeeAdapter
        }
    }
}
