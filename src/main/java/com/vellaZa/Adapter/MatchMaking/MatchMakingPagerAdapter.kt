/*
 * Creates one MatchMakingAllList_Fragment per tab title and passes it the full menu and title
 * lists plus its page index. The page count and the tab labels both come from titleName.
 */
package com.vellaZa.Adapter.MatchMaking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.vellaZa.Bean.MatchMaking.MatchMakingModuleNameData
import com.vellaZa.Fragment.MatchMakingAllList_Fragment

import java.util.ArrayList

/**
 * fm is force-unwrapped, so passing a null manager throws at construction.
 */
class MatchMakingPagerAdapter(fm: FragmentManager?, var menuData: ArrayList<MatchMakingModuleNameData.ModulesName>?, var titleName: ArrayList<String>?) : FragmentPagerAdapter(fm!!) {

    override fun getCount(): Int {
        return titleName!!.size
    }

    override fun getItem(position: Int): Fragment {
        return MatchMakingAllList_Fragment.getInstance(menuData, titleName, position)
    }

    // to set tab title
    override fun getPageTitle(position: Int): CharSequence? {
        return if (titleName != null) {
            titleName!![position]
        } else null
    }
}
