/*
 * Hosts the request-meeting screen. onCreate inflates the layout, colours the toolbar and status
 * bar from SessionManager, and on a fresh start adds a RequestMettingFragment to R.id.Container.
 * Each fragment add first calls transactionAnimation, which creates the shared transaction field,
 * so that field is valid only between that call and commit. Back navigation, from the toolbar
 * arrow or the system back key, pops the shared GlobalData.Fragment_Stack and closes the activity
 * when one back-stack entry remains. GlobalData.CURRENT_FRAG gates the bundle-driven load, and
 * fragmentBackStackMaintain restores it.
 */
package com.vellaZa.Activity

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.appbar.AppBarLayout
import com.vellaZa.R
import com.vellaZa.Fragment.RequestMeetingModule.RequestMettingFragment
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager

class RequestMettingActivity : AppCompatActivity() {

    /**
     * Recreated by transactionAnimation for each fragment load, since a committed transaction
     * cannot be reused.
     */
    var transaction: FragmentTransaction? = null

    var sessionManager: SessionManager? = null

    var appBarLayout: AppBarLayout? = null

    var toolbar: Toolbar? = null

    var bundle: Bundle?=null

    /**
     * Runs after onCreate has found toolbar, and creates sessionManager before setAppColor, which
     * dereferences it with !!.
     */
    private fun initView() {

        sessionManager = SessionManager(applicationContext)

        toolbar?.title = ""
        setSupportActionBar(toolbar)
        setAppColor()

        val actionBar = supportActionBar

        if (actionBar != null) {

            val upArrow = resources.getDrawable(R.drawable.ic_arrow_back_white_24dp, null)
            val drawableTopBack = DrawableCompat.wrap(upArrow)
            DrawableCompat.setTint(
                drawableTopBack,
                Color.parseColor(sessionManager!!.topTextColor)
            )
            actionBar.setHomeAsUpIndicator(drawableTopBack)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        //    Toolbar OnBackPressed
        toolbar?.setNavigationOnClickListener { navigateBack() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_metting)
        appBarLayout = findViewById(R.id.appbar_message)
        toolbar = findViewById(R.id.toolbar_message)


        initView()
        bundle = intent.extras
        // After a configuration change the FragmentManager restores the earlier fragments itself,
        // so returning here stops a second RequestMettingFragment from being stacked on top.
        if (savedInstanceState != null) return

        if (bundle != null) {

            loadFragment(bundle!!)

        } else {

            loadFragment()
        }
    }

    /**
     * Mirrors onBackPressed: one app-level stack pop per back action. With a single back-stack
     * entry, only the request-meeting fragment, the whole stack is cleared and the activity
     * finishes instead of showing an empty container; with two entries the default handler pops
     * one and the activity stays.
     */
    private fun navigateBack() {

        GlobalData.Fragment_Stack.pop()

        if (supportFragmentManager.backStackEntryCount == 1) {

            supportFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            finish()
        } else {

            super.onBackPressed()
        }
    }

    private fun loadFragment(bundle: Bundle) {

        transactionAnimation()

        // The bundle path adds the fragment only when CURRENT_FRAG is 106; any other value leaves
        // the container empty.
        if (GlobalData.CURRENT_FRAG == 106) {

            val fragment: Fragment = RequestMettingFragment()
            fragment.arguments = bundle
            transaction!!.add(R.id.Container, fragment)
            // This entry makes backStackEntryCount reach 1 after the first add, which the back
            // handlers rely on to decide when to finish.
            transaction!!.addToBackStack("Request Meeting Fragment")
            transaction!!.commit()
        }
    }
    private fun loadFragment() {
        transactionAnimation()

        val fragmentRequestMetting = RequestMettingFragment()
        transaction!!.add(R.id.Container, fragmentRequestMetting)
        transaction!!.addToBackStack("Request Meeting Fragment")
        transaction!!.commit()
    }


    // TopBar Color
    private fun setAppColor() {

        // Status "1" selects the fundraising colour pair; any other value uses the standard top
        // colours for both the toolbar and the status bar.
        if (AppUiHelper.hasFundrisingStatus(sessionManager!!, "1")) {

            toolbar?.setBackgroundColor(Color.parseColor(sessionManager!!.funTopBackColor))

            //status bar Color
            val window = getWindow()
            // Without this flag the window does not draw the status bar background, and
            // setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(Color.parseColor(sessionManager!!.funTopBackColor))
        } else {

            toolbar?.setBackgroundColor(Color.parseColor(sessionManager!!.topBackColor))

            //status bar Color
            val window = getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(Color.parseColor(sessionManager!!.topBackColor))
        }
    }
    // Animation for fragment
    private fun transactionAnimation() {
        // Must run before any use of transaction; every later !! on that field relies on this
        // assignment.
        transaction = supportFragmentManager.beginTransaction()
        // The first two animations play when the fragment is added, the last two when its
        // back-stack entry is popped.
        transaction!!.setCustomAnimations(
            R.anim.fragment_slide_left_enter,
            R.anim.fragment_slide_left_exit,
            R.anim.fragment_slide_right_enter,
            R.anim.fragment_slide_right_exit
        )
    }

    /**
     * Restores CURRENT_FRAG from the top of the app stack, and the cast throws ClassCastException
     * if that element is not an Int. popBackStackImmediate pops synchronously, so the title
     * cleared next applies to the screen that results.
     */
    fun fragmentBackStackMaintain() {
        GlobalData.CURRENT_FRAG = GlobalData.Fragment_Stack.pop() as Int
        val fm = supportFragmentManager
        fm.popBackStackImmediate()
        toolbar!!.title = ""
    }

    /**
     * Kept in step with navigateBack so that the toolbar arrow and the system back key behave
     * alike.
     */
    override fun onBackPressed() {

        GlobalData.Fragment_Stack.pop()

        if (supportFragmentManager.backStackEntryCount == 1) {

            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            finish()
        } else {

            super.onBackPressed()
        }
    }
}
