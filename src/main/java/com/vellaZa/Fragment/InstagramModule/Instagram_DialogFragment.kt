/*
 * Shows a full-screen dialog that pages through one detail page per entry of
 * InstagramFeed_Fragment.instagramFeedArrayList, opening at the index passed in the "position"
 * argument. onCreateDialog builds a titleless dialog that fills the window. onCreateView inflates
 * the layout, fills the ViewPager and wires the close button. onViewCreated then publishes the
 * fragment through the companion's instance. The feed list and the arguments must both be non-null
 * before the view is created, or the !! checks throw.
 */
package com.vellaZa.Fragment.InstagramModule

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.eftimoff.viewpagertransformers.DrawFromBackTransformer
import com.vellaZa.Adapter.Instagram_dialog_PagerAdapter
import com.vellaZa.R
import com.vellaZa.databinding.FragmentInstagramDialogBinding

class Instagram_DialogFragment : DialogFragment() {
    companion object
    {
        // Assigned only in onViewCreated, so reading it before the first view exists throws
        // UninitializedPropertyAccessException.
        lateinit var instance:Instagram_DialogFragment

    }
    lateinit var binding: FragmentInstagramDialogBinding
    var bundle: Bundle? = null
    /**
     * Stays 0, the first page, when the arguments have no "position" key.
     */
    var pos:Int=0

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = Instagram_dialog_PagerAdapter(childFragmentManager)
        // Adds one argument-less Instagram_DetailFragment per feed entry, so a list of 5 gives 5
        // pages.
        for (i in InstagramFeed_Fragment.instagramFeedArrayList!!.indices) {
            adapter.addFragment(Instagram_DetailFragment(), "")
        }
        viewPager.adapter = adapter
        // A limit equal to the list size keeps every page alive once built, so with 5 entries no
        // page is destroyed while swiping.
        viewPager.offscreenPageLimit = InstagramFeed_Fragment.instagramFeedArrayList!!.size
        // Passing true draws later pages behind earlier ones, which this transformer's
        // back-to-front effect relies on.
        viewPager.setPageTransformer(true,DrawFromBackTransformer())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val mLayout = RelativeLayout(activity)
        mLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(mLayout)

        // Called after setContentView so the window stretches to full screen instead of wrapping
        // the empty layout.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_instagram__dialog, container, false)
        // The binding is used below, before onViewCreated runs
        binding = FragmentInstagramDialogBinding.bind(view)
        bundle = arguments
        if (bundle!!.containsKey("position")) {
            pos = bundle!!.getInt("position")
        }
        setupViewPager(binding.instagramDialogview)

        binding.dailogInstaClose.setOnClickListener { dialog!!.dismiss() }

        // Must follow setupViewPager, because the pager needs an adapter to move to pos. A pos
        // past the last page is clamped by ViewPager.
        binding.instagramDialogview.currentItem=pos
        binding.instagramDialogview.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                binding.instagramDialogview.currentItem=position

            }

        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentInstagramDialogBinding.bind(view)
        instance=this
   }


}
