/*
 * Feeds a ViewPager with Instagram detail pages, taking the page count and titles from the lists
 * that addFragment fills in step.
 */
package com.vellaZa.Adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.vellaZa.Fragment.InstagramModule.Instagram_DetailFragment

class Instagram_dialog_PagerAdapter(manager: FragmentManager?) : FragmentPagerAdapter(
    (manager)!!
) {
    private val mFragmentList: MutableList<Fragment> = ArrayList()
    private val mFragmentTitleList: MutableList<String> = ArrayList()
    var context: Context? = null
    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * Returns a new Instagram_DetailFragment made from the index and a label such as "POSITION 2";
     * the fragments passed to addFragment only set the page count.
     */
    override fun getItem(position: Int): Fragment {
        return Instagram_DetailFragment.newInstance(position, "POSITION " + position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mFragmentTitleList[position]
    }
}
