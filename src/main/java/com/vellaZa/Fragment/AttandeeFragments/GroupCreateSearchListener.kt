/*
 * Passes SearchView query events on to GroupCreateFormFragment.searchData. A submit hides the
 * keyboard and searches at once. Each text change instead posts its own search 200 ms later, so
 * typing "ab" runs searches for "a" and then "ab".
 */
package com.vellaZa.Fragment.AttandeeFragments

import android.os.Handler
import android.widget.SearchView
import com.vellaZa.Util.GlobalData

class GroupCreateSearchListener(
        owner:GroupCreateFormFragment
) : SearchView.OnQueryTextListener {
    private val owner: GroupCreateFormFragment = owner

    override fun onQueryTextSubmit(query: String): Boolean {

        val ownerRef = owner
        GlobalData.hideSoftKeyboard(ownerRef.activity)
        ownerRef.searchData(query)
        // Returning false keeps SearchView's default submit handling.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        val ownerRef = owner

        // A Handler built with no arguments uses the calling thread's Looper, which is the UI
        // thread for SearchView callbacks.
        val handler = Handler()
        val delay = 200 // milliseconds
        handler.postDelayed({ runDelayedSearch(ownerRef, newText) }, delay.toLong())
        // When the field is cleared, the keyboard is hidden, and the delayed search for "" still
        // runs.
        if (newText == "") {
            GlobalData.hideSoftKeyboard(ownerRef.activity)
        }
        return false
    }

    companion object {
        private fun runDelayedSearch(ownerRef: GroupCreateFormFragment, query: String) {
            ownerRef.searchData(query)
        }
    }

}
