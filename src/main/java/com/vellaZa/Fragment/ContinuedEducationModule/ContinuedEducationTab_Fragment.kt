/*
 * Shows a tabbed screen built on a ViewPager: a certificate list page, plus a QR scanner page only
 * when GlobalData.education_show_qr_code_tab is 1. onViewCreated binds the inflated view, clears
 * the title, sets the drawer state, creates the session and database helpers, then attaches the
 * adapter and tab strip and colours the tabs from the session. A page-change listener starts the
 * scanner's shared camera view when page 1 is selected and stops it on any other page. PageAdapter
 * reads the same flag in getItem, getCount and getPageTitle, so pages and titles stay in step.
 */
package com.vellaZa.Fragment.ContinuedEducationModule

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.vellaZa.Fragment.QrCodeScanner_ShareContact_Fragment
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SQLiteDatabaseHandler
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.FragmentContinuedEducationTabBinding

class ContinuedEducationTab_Fragment : Fragment() {
    lateinit var binding: FragmentContinuedEducationTabBinding

    var sessionManager: SessionManager? = null
    var sqLiteDatabaseHandler: SQLiteDatabaseHandler? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_continued_education_tab_,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is only set here, so touching it before onViewCreated throws
        // UninitializedPropertyAccessException.
        binding = FragmentContinuedEducationTabBinding.bind(view)
        // activity!! throws if the fragment is not attached to an activity at this point.
        activity!!.setTitle("")
        (activity as MainActivity?)!!.setDrawerState(false)
        sessionManager = SessionManager(activity)
        sqLiteDatabaseHandler = SQLiteDatabaseHandler(activity)

        // ViewPager raises any limit below 1 to 1, so -1 keeps one page on each side alive.
        binding.viewpager.offscreenPageLimit = -1
        binding.viewpager.setAdapter(PageAdapter(childFragmentManager))
        binding.tabLayout.setupWithViewPager(binding.viewpager)
        // topBackColor must be a string Color.parseColor accepts, such as "#RRGGBB", or this line
        // throws IllegalArgumentException.
        binding.tabLayout.setBackgroundColor(Color.parseColor(sessionManager!!.topBackColor))
        // Runs the camera only while the scanner tab is selected
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {


                when (position) {

                    // Position 1 exists only when the flag is 1; with a single page this branch is
                    // never reached.
                    1 -> {
                        QrCodeScanner_ShareContact_Fragment.Companion.scannerView.startCamera()
                        QrCodeScanner_ShareContact_Fragment.Companion.scannerView.requestFocus()
                    }
                    else -> {
                        // The null check lets other pages be selected before the scanner fragment
                        // has set its camera view.
                        if (QrCodeScanner_ShareContact_Fragment.Companion.scannerView != null) {
                            QrCodeScanner_ShareContact_Fragment.Companion.scannerView.stopCameraPreview()
                            QrCodeScanner_ShareContact_Fragment.Companion.scannerView.stopCamera()
                        }

                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds the pages from the flag; FragmentPagerAdapter keeps each created fragment in
     * childFragmentManager and reuses it.
     */
    class PageAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {

            // With the flag at 1, position 0 gives the list and position 1 gives the scanner.
            if (GlobalData.education_show_qr_code_tab ==1) {
                when (position) {
                    0 -> {

                        return ContinuedEducationListFragment()
                    }
                    1 -> {
                        return QrCodeScanner_ShareContact_Fragment()

                    }
                    else -> {
                        return ContinuedEducationListFragment()
                    }
                }
            } else {
                // Without the flag, every position yields a list page, though getCount limits it
                // to position 0.
                when (position) {

                    0 -> {

                        return ContinuedEducationListFragment()
                    }


                    else -> {
                        return ContinuedEducationListFragment()
                    }
                }
            }

        }

        override fun getCount(): Int {
            // The flag gives 2 pages when it is 1 and 1 page for any other value, matching
            // getItem.
            if (GlobalData.education_show_qr_code_tab ==1) {
                return 2
            } else {
                return 1
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {


            if (GlobalData.education_show_qr_code_tab ==1) {
                when (position) {
                    0 -> {
                        return "Certificate"
                    }
                    1 -> {
                        return "Scanner"

                    }
                }
                // Positions outside the cases fall back to the base title, which is null.
                return super.getPageTitle(position)
            } else {
                when (position) {

                    0 -> {
                        return "Certificate"
                    }
                }
                return super.getPageTitle(position)
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            // The base PagerAdapter returns POSITION_UNCHANGED, so existing pages are kept when
            // notifyDataSetChanged runs.
            return super.getItemPosition(`object`)
        }
    }
}
