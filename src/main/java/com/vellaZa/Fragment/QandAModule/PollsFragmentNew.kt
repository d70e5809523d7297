/*
 * Runs the polls screen: a tabbed pager of poll fragments and a hidden bottom-sheet form for
 * creating a poll. onViewCreated calls init, setViewPager, clicks and setQuestionPoll in that
 * order, because the later steps read the session manager and bottom-sheet behavior that init
 * sets. The binding and the behavior sit in the companion object, so code without an instance can
 * toggle the add button or close the form. They always refer to the most recently created view.
 * Saving a poll validates the form, then posts it as request type 5, and that response hides the
 * sheet and reloads the full poll list.
 */
package com.vellaZa.Fragment.QandAModule

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vellaZa.Adapter.ViewPagerAdapter
import com.vellaZa.R
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SessionManager
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.FragmentPollsNew2Binding

class PollsFragmentNew : Fragment(), VolleyInterface {

    companion object {
        /**
         * Assigned in each onCreateView and shared by every instance. Reading it before the first
         * inflate throws UninitializedPropertyAccessException.
         */
        lateinit var binding: FragmentPollsNew2Binding
        var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>? = null

        /**
         * state is a View visibility constant such as View.VISIBLE or View.GONE, and it is applied
         * to the add button unchanged.
         */
        fun setNewPollState(state: Int) {
            binding.fabAdd.visibility = state
        }

        /** The poll form's close button: hides the form. */
        @JvmStatic
        fun onPollsViewClick(view: View) {
            // Does nothing until init has created the behavior.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private var sessionManager: SessionManager? = null
    /**
     * Comes from the session's qaSessionId in init. A null id becomes the text "null" through
     * toString.
     */
    private var presentationId: String = ""
    /**
     * A new adapter with two blank options replaces this each time the form is prepared, so
     * earlier entries are discarded.
     */
    private var optionAdapter: OptionAdapter? = null

    private var presentationDetailFragmentNew: PresentationDetailFragmentNew? = null
    private var activePollFragment: ActivePollFragment? = null

    private fun init() {
        sessionManager = SessionManager(requireActivity())
        presentationId = sessionManager?.qaSessionId.toString()

        // The sheet cannot be dragged and starts hidden. It opens only from the add button and
        // closes through the close button or a successful save.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.addQuesLay)
        bottomSheetBehavior?.isDraggable = false
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

    }

    private fun clicks() {
        binding.layPoll.closeButton.setOnClickListener { onPollsViewClick(it) }

        binding.layPoll.btnCreatePoll.setOnClickListener {
            if (isPollDataValid()) {
                // The reply arrives in getVolleyRequestResponse tagged with type 5.
                VolleyRequest(
                    requireActivity(),
                    VolleyRequest.Method.POST,
                    MyUrls.SAVE_NEW_SURVEY,
                    Param.getSaveNewSurveyData(
                        sessionManager?.eventId,
                        sessionManager?.organizer_id,
                        "1",
                        sessionManager?.langId,
                        presentationId,
                        optionAdapter?.getOptions().toString(),
                        "0",
                        binding.layPoll.edtQuestion.text.toString(),
                        sessionManager?.timeZone
                    ),
                    5,
                    true,
                    this
                )
            }
        }

        binding.fabAdd.setOnClickListener {
            setQuestionPoll()
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast.
     */
    private fun isPollDataValid(): Boolean {
        return if (binding.layPoll.edtQuestion.text.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "Please enter question.", Toast.LENGTH_SHORT).show()
            false
        } else if (!optionAdapter?.isValidOptions()!!) {
            Toast.makeText(requireContext(), "Please enter valid options.", Toast.LENGTH_SHORT)
                .show()
            false
        } else if (optionAdapter?.getOptions()?.size == 1) {
            Toast.makeText(requireContext(), "Please add at-least 2 options.", Toast.LENGTH_SHORT)
                .show()
            false
        } else {
            true
        }
    }


    private fun setQuestionPoll() {

        // topBackColor must be a string that Color.parseColor accepts, such as "#RRGGBB".
        // Otherwise parsing throws.
        optionAdapter =
            OptionAdapter(arrayListOf("", ""), Color.parseColor(sessionManager?.topBackColor))
        with(binding) {
            layPoll.closeButton.setColorFilter(Color.parseColor(sessionManager?.topBackColor))
            layPoll.btnCreatePoll.setBackgroundColor(Color.parseColor(sessionManager?.topBackColor))
            layPoll.recOptions.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            layPoll.recOptions.adapter = optionAdapter
            optionAdapter?.notifyDataSetChanged()
            // Clears the question so a reopened form starts empty.
            layPoll.edtQuestion.setText(null)
        }

    }

    private fun setViewPager() {
        presentationDetailFragmentNew = PresentationDetailFragmentNew()
        activePollFragment = ActivePollFragment()
        val adapter = ViewPagerAdapter(childFragmentManager)
        // The host sees three tabs and the add button. Everyone else gets only the Active Poll
        // page, with the tab strip hidden.
        if (QADetailModule_Fragment.hostUserId == sessionManager?.userId) {
            binding.fabAdd.visibility = RelativeLayout.VISIBLE
            binding.layTabs.visibility = RelativeLayout.VISIBLE
            adapter.addFrag(presentationDetailFragmentNew!!, "All Polls")
            adapter.addFrag(activePollFragment!!, "Active Poll")
            adapter.addFrag(PollsInstructions(), "Instructions")
        } else {
            binding.fabAdd.visibility = RelativeLayout.GONE
            binding.layTabs.visibility = RelativeLayout.GONE
            adapter.addFrag(activePollFragment!!, "Active Poll")

        }
        binding.layTabs.setSelectedTabIndicatorColor(Color.parseColor(sessionManager?.topBackColor))
        binding.fabAdd.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(sessionManager?.topBackColor))
        binding.layTabs.setTabTextColors(
            ContextCompat.getColor(requireContext(), R.color.lightGray),
            Color.parseColor(sessionManager?.topBackColor)
        )
        binding.layTabs.setupWithViewPager(binding.viewPager)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Uses the session's moderator flag rather than the host check, and the !! throws
                // if either value is null. Positions match the host's tab order. For example,
                // selecting page 1 hides the add button and refreshes the active poll.
                if (sessionManager?.isModerater()?.equals("1")!!) {
                    if (position == 0) {
                        binding.fabAdd.visibility = RelativeLayout.VISIBLE
                        presentationDetailFragmentNew?.getPollData()
                    } else {
                        binding.fabAdd.visibility = RelativeLayout.GONE
                    }
                    if (position == 1) {
                        activePollFragment?.getPollData()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }


    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse?) {
        // Only type 5, the create-poll request, is handled. Any other type is ignored.
        when (volleyResponse?.type) {
            5 -> {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                presentationDetailFragmentNew?.getPollData()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Replaces the shared companion binding, so static calls act on this view from now on.
        binding = FragmentPollsNew2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must come first, because setViewPager and clicks use the session and the sheet
        // behavior that it sets.
        init()
        setViewPager()
        clicks()
        setQuestionPoll()
    }
}
