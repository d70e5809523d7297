/*
 * Pages through documents, one DocumentWebView fragment per document. Each page is given the
 * session's image base URL joined to the document's doc_file, and the bare doc_file as a second
 * argument.
 */
package com.vellaZa.Adapter.Document

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.vellaZa.Bean.DocumentModule.Document
import com.vellaZa.Fragment.DocumentModule.DocumentWebView
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager

class DocumentPagerAdapter(
    fm: FragmentManager?,
    var sessionManager: SessionManager,
    private var docArrayList: ArrayList<Document>
) :
    FragmentStatePagerAdapter(fm!!) {

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(docArrayList: ArrayList<Document>) {
        // The list is kept by reference, not copied, so getCount follows later changes the caller
        // makes to it.
        this.docArrayList = docArrayList
        notifyDataSetChanged()

    }

    override fun getCount(): Int = docArrayList.size

    /**
     * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so no
     * page keeps an old document.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    override fun getItem(position: Int): Fragment {
        return DocumentWebView.getInstance(
            GlobalData.getImageUrl(sessionManager) + docArrayList[position].doc_file,
            docArrayList[position].doc_file
        )
    }
}
