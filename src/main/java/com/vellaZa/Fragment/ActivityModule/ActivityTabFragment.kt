/*
 * Shows one or two activity tabs in a ViewPager behind a login gate and wraps them with header and
 * footer advertisements. onViewCreated binds the view and calls initView, which sets up the
 * session, drawer, visible layout, advertisement load and tab colors. onResume then builds the
 * pager. Advertisements come either from a POST request sent with request code 0, answered through
 * getVolleyRequestResponse, or from the SQLite copy that handler stores. sessionManager and
 * sqLiteDatabaseHandler are shared by every step and must be set before the advertisement load
 * runs.
 */
package com.vellaZa.Fragment.ActivityModule

import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.vellaZa.Bean.AdvertiesMentbottomView
import com.vellaZa.Bean.AdvertiesmentTopView
import com.vellaZa.Bean.DefaultLanguage
import com.vellaZa.Fragment.ExhibitorFragment.ExhibitorList_Fragment_New
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SQLiteDatabaseHandler
import com.vellaZa.Util.SessionManager
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.FragmentActivityTabBinding
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Implements VolleyInterface so that the requests it starts with `this` report back to
 * getVolleyRequestResponse.
 */
class ActivityTabFragment : Fragment(),VolleyInterface {
    lateinit var binding: FragmentActivityTabBinding
    var sessionManager: SessionManager? = null
    var defaultLanguage: DefaultLanguage.DefaultLang? = null
    var pagerAdapter: ActivityTabPagerAdapter? = null
    var bundle: Bundle? = null
    var adverties_id: String =""
    var sqLiteDatabaseHandler: SQLiteDatabaseHandler? =null
    var topAdverViewArrayList: ArrayList<AdvertiesmentTopView>? = null
    var bottomAdverViewArrayList: ArrayList<AdvertiesMentbottomView>? = null

    /**
     * Order matters: sessionManager must exist before anything that dereferences it with !!, and
     * sqLiteDatabaseHandler must exist before getAdvertisement, whose offline path reads from it.
     */
    private fun initView() {
        sessionManager = SessionManager(requireActivity())
        defaultLanguage = sessionManager!!.multiLangString

        requireActivity().setTitle("")

        val activity = requireActivity() as MainActivity?
        if (activity != null) {
            // The drawer is enabled only when the session's isFromHome value is exactly "1".
            activity.setDrawerState(sessionManager!!.isFromHome == "1")
        }

        // Starts both lists empty; getAdvertiesment replaces them with freshly parsed lists.
        topAdverViewArrayList = ArrayList<AdvertiesmentTopView>()
        bottomAdverViewArrayList = ArrayList<AdvertiesMentbottomView>()

        sqLiteDatabaseHandler = SQLiteDatabaseHandler(requireActivity())
        showLayout()

        getAdvertisement()

        setTabColors()

    }

    /**
     * Logs a page click of type "OT" for the current event, user and menu with request code 5.
     * getVolleyRequestResponse only acts on type 0, so this reply is ignored. Nothing is sent
     * while offline.
     */
    private fun pagewiseClick() {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.pageUserClick,
                Param.pagewiseClick(
                    sessionManager!!.eventId,
                    sessionManager!!.userId,
                    "",
                    "",
                    "",
                    "OT",
                    sessionManager!!.menuid
                ),
                5,
                false,
                this
            )
        }
    }

    /**
     * When headerStatus is "1" the fun* session colors are used, otherwise the plain ones. A null
     * color fails the !!, and a malformed one makes Color.parseColor throw
     * IllegalArgumentException. Either case ends initView with an exception.
     */
    private fun setTabColors() {
        val topColor: String?
        val bottomColor: String?
        topColor = if (sessionManager?.headerStatus == "1") {
            sessionManager?.funTopTextColor
        } else {
            sessionManager?.topTextColor
        }
        bottomColor = if (sessionManager?.headerStatus == "1") {
            sessionManager?.funTopBackColor
        } else {
            sessionManager?.topBackColor
        }
        // Normal and selected text get the same color, so the selected tab is marked only by its
        // indicator.
        binding.activitytabFragment.setTabTextColors(
            topColor!!.let { Color.parseColor(it) },
            topColor.let { Color.parseColor(it) })
        binding.activitytabFragment.setBackgroundColor(bottomColor?.let { Color.parseColor(it) }!!)
        binding.activitytabFragment.setSelectedTabIndicatorColor(topColor.let { Color.parseColor(it) })

    }

    /**
     * The adapter is built only when both defaultLanguage and sessionManager are non-null;
     * otherwise a null adapter is set and the pager stays empty. childFragmentManager ties the
     * page fragments to this fragment rather than to the activity.
     */
    private fun setupViewPager() {
        pagerAdapter = defaultLanguage?.let { language ->
            sessionManager?.let { session -> childFragmentManager.let { fragmentManager ->
                sessionManager!!.isShow_social_activity.let { showSocialActivity ->
                    ActivityTabPagerAdapter(fragmentManager, language, session, showSocialActivity)
                }
            }
            }
        }
        // This runs on every onResume, so existing listeners are cleared first to stop them piling
        // up on the same pager.
        binding.activityViewPager.clearOnPageChangeListeners()
        binding.activityViewPager.adapter = pagerAdapter
        // Builds the tabs from the adapter's count and page titles, which is why the adapter has
        // to be assigned first.
        binding.activitytabFragment.setupWithViewPager(binding.activityViewPager)
        binding.activityViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Logged-in users always see the data. Logged-out users see the force-login panel only when
     * isForceLogin is "1". For example, isLogin false with isForceLogin "0" still shows the data.
     */
    private fun showLayout() {
        if (sessionManager?.isLogin == true) {
            binding.relativeLayoutForceLogin.visibility = View.GONE
            binding.relativeLayoutData.visibility = View.VISIBLE
        } else if (sessionManager?.isForceLogin == "1") {
            binding.relativeLayoutForceLogin.visibility = View.VISIBLE
            binding.relativeLayoutData.visibility = View.GONE
        } else {
            binding.relativeLayoutForceLogin.visibility = View.GONE
            binding.relativeLayoutData.visibility = View.VISIBLE
        }
    }

    /**
     * Online, the reply arrives later in getVolleyRequestResponse as type 0. Offline, only the
     * first cached row for this event and menu is rendered, and nothing happens when there is
     * none.
     */
    fun getAdvertisement() {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.getAdvertising,
                Param.getAdvertisment(sessionManager!!.eventId, sessionManager!!.menuid),
                0,
                false,
                this
            )
        }else
        {
            // Offline: use the cached advertisement data
            val getAdvertiesmentdata: Cursor = sqLiteDatabaseHandler!!.getAdvertiesMentData(sessionManager!!.eventId,sessionManager!!.menuid)

            if (getAdvertiesmentdata.count>0)
            {
                if (getAdvertiesmentdata.moveToFirst()) {
                    try {
                        val adverties_Data =
                            getAdvertiesmentdata.getString(getAdvertiesmentdata.getColumnIndex("adverties_Data"))
                        val jsonObject = JSONObject(adverties_Data)
                        getAdvertiesment(jsonObject)
                    } catch (e: java.lang.Exception) {
                        // A bad stored string is only logged. The cursor below is still closed
                        // because the exception is caught inside this block.
                        e.printStackTrace()
                    }
                }
            }
            getAdvertiesmentdata.close()
        }
    }

    /**
     * Expects `data` to hold `header` and `footer` arrays plus `show_sticky`. image, url and id
     * are required, since getString throws when a key is missing and aborts the whole render.
     * deeplink and check_deeplink fall back to an empty string through optString.
     */
    private fun getAdvertiesment(jsonObject: JSONObject) {
        try {
            val jsonObject_Data = jsonObject.getJSONObject("data")
            val jsonArray_Header = jsonObject_Data.getJSONArray("header")
            val jsonArray_Footer = jsonObject_Data.getJSONArray("footer")

            // New lists are created on each call, so a second response replaces the advertisements
            // instead of appending to them.
            topAdverViewArrayList = java.util.ArrayList<AdvertiesmentTopView>()
            bottomAdverViewArrayList =
                java.util.ArrayList<AdvertiesMentbottomView>()
            for (x in 0 until jsonArray_Header.length()) {

                val jsonObject_Header: JSONObject = jsonArray_Header.getJSONObject(x)
                val AdverView = AdvertiesmentTopView(
                    jsonObject_Header.getString("image"),
                    jsonObject_Header.getString("url"),
                    jsonObject_Header.getString("id"),
                    jsonObject_Header.optString("deeplink"),
                    jsonObject_Header.optString("check_deeplink")
                )
                topAdverViewArrayList!!.add(AdverView)
            }
            for (x in 0 until jsonArray_Footer.length()) {
                val jsonObject_Footer: JSONObject = jsonArray_Footer.getJSONObject(x)
                bottomAdverViewArrayList!!.add(
                    AdvertiesMentbottomView(
                        jsonObject_Footer.getString("image"),
                        jsonObject_Footer.getString("url"),
                        jsonObject_Footer.getString("id"),
                        jsonObject_Footer.optString("deeplink"),
                        jsonObject_Footer.optString("check_deeplink")
                    )
                )
            }
            // A missing show_sticky key throws here after the lists are filled, so no header or
            // footer views get added.
            if (jsonObject_Data.getString("show_sticky") == "1") {
                sessionManager!!.footerView(
                    context, "0", binding.MainLayout, binding.relativeLayoutData, binding.linearContent, bottomAdverViewArrayList, activity
                )
                sessionManager!!.HeaderView(
                    context,
                    "0",
                    binding.MainLayout,
                    binding.relativeLayoutData,
                    binding.linearContent,
                    topAdverViewArrayList,
                    activity
                )
            } else {
                sessionManager!!.footerView(
                    context, "0", binding.MainLayout, binding.relativeLayoutData, binding.linearContent, bottomAdverViewArrayList, activity
                )
                sessionManager!!.HeaderView(
                    context,
                    "0",
                    binding.MainLayout,
                    binding.relativeLayoutData,
                    binding.linearContent,
                    topAdverViewArrayList,
                    activity
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout; the binding is attached in onViewCreated.
        return inflater.inflate(R.layout.fragment_activity_tab, container, false)
    }

    override fun onResume() {
        // onViewCreated runs before onResume, so the lateinit binding is ready to use here.
        super.onResume()

        // Stop the Progress Bar
        binding.progressbarview.visibility=View.GONE

        // Set up the ViewPager in the view's lifecycle scope
        viewLifecycleOwner.lifecycleScope.launch {
            setupViewPager()
        }
    }

    // Bind the inflated view using ViewBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede initView, because every helper it calls touches the binding.
        binding = FragmentActivityTabBinding.bind(view)
        initView()
    }

    /**
     * Page count is 2 when isShowSocialActivity is "1" and 1 otherwise. Position 0 is always the
     * event fragment and position 1 is the social one.
     */
    inner class ActivityTabPagerAdapter(
        fm: FragmentManager?,
        var defaultLanguage: DefaultLanguage.DefaultLang,
        var sessionManager: SessionManager,
        var isShowSocialActivity: String
    ) : FragmentPagerAdapter(fm!!) {

        /**
         * The final !! throws for a position the when does not cover; getCount keeps the pager
         * within the covered range.
         */
        override fun getItem(position: Int): Fragment {
            return (if (isShowSocialActivity == "1") {
                when (position) {
                    0 -> ActivtiyEventFragment()
                    1 ->ActivitySocialFragment()

                    else -> null
                }
            } else {
                when (position) {
                    0 -> ActivtiyEventFragment()
                    else -> null
                }
            })!!
        }

        override fun getCount(): Int {
            return if (isShowSocialActivity == "1") {
                2
            } else {
                1
            }
        }

        /**
         * Localized titles fall back to English when the translation is empty; for example,
         * get45Social() returning "" gives "Social". In single-tab mode the title is always the
         * literal "Internal".
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return if (isShowSocialActivity == "1") {
                when (position) {
                    0 -> if (defaultLanguage.get45Internal() == ""
                    ) "Internal" else defaultLanguage.get45Internal()
                    1 -> if (defaultLanguage.get45Social() == ""
                    ) "Social" else defaultLanguage.get45Social()
                    else -> ""
                }
            } else {
                when (position) {
                    0 -> "Internal"
                    else -> ""
                }

            }
        }
    }

    /**
     * Only the advertisement reply (type 0) is handled. pagewiseClick fires as soon as the body
     * parses as JSON, whatever the value of success. If the body does not parse, the exception is
     * only logged and neither the click nor the advertisements happen.
     */
    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {
        if (volleyResponse.type == 0) {
            try {
                val jsonObject = JSONObject(volleyResponse.output)
                pagewiseClick()
                // Only replies whose success field is "true" are cached, so a failed reply never
                // overwrites a good stored copy.
                if (jsonObject.getString("success") == "true") {
                // Cache the response, replacing any earlier entry
                if (sqLiteDatabaseHandler!!.isAdvertiesMentExist(sessionManager!!.eventId,sessionManager!!.menuid))
                {
                    // Deleting before inserting keeps at most one stored row per event and menu,
                    // and the offline path reads only the first row.
                    sqLiteDatabaseHandler!!.deleteAdvertiesMentData(sessionManager!!.eventId,sessionManager!!.menuid)
                    sqLiteDatabaseHandler!!.insertAdvertiesmentData(sessionManager!!.eventId,sessionManager!!.menuid,jsonObject.toString())
                }else
                {
                    sqLiteDatabaseHandler!!.insertAdvertiesmentData(sessionManager!!.eventId,sessionManager!!.menuid,jsonObject.toString())
                }
                }

                // Runs for failed replies too; if they lack `data`, getAdvertiesment just catches
                // the exception and shows nothing.
                getAdvertiesment(jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
