/*
 * Shows the speaker categories for the current event as a vertical list read from the local SQLite
 * handler, with a search box that filters the adapter. onViewCreated creates the handler and
 * session, builds the adapter, loads the rows, then wires up search. setRec must run before
 * getSpeakerCategoryList, because the load hands rows to the adapter through a safe call that does
 * nothing while the adapter is null. It also sets the shared GlobalData module marker to
 * "speaker", which onResume reads to ask MainActivity for refreshed data, while onPause clears the
 * static category id.
 */
package com.vellaZa.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellaZa.Adapter.SpeakerCategoryAdapter
import com.vellaZa.Bean.Speaker.SpeakerCategory
import com.vellaZa.MainActivity
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SQLiteDatabaseHandler
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.FragmentSpeakerCategoryListNewBinding

class SpeakerCategoryList_NewFragment : Fragment() {

    private var adapter: SpeakerCategoryAdapter? = null
    var speaker_categoryList: ArrayList<SpeakerCategory>? = null
    private var sqLiteDatabaseHandler: SQLiteDatabaseHandler? = null
    private var sessionManager: SessionManager? = null
    lateinit var binding: FragmentSpeakerCategoryListNewBinding
    /**
     * Loads the rows keyed by the session's event id and hands them to the adapter; sessionManager
     * must already be set or the !! throws.
     */
    private fun getSpeakerCategoryList() {
        speaker_categoryList = ArrayList()
        speaker_categoryList =
            sqLiteDatabaseHandler?.getSpeakerCategoryListDataByType(sessionManager!!.eventId)
        adapter?.setData(speaker_categoryList)
    }

    private fun setRec() {
        adapter = SpeakerCategoryAdapter(sessionManager)
        binding.rvSpeakerCategory.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.rvSpeakerCategory.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentSpeakerCategoryListNewBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Resets the static category id each time this fragment leaves the foreground.
        SessionManager.SpeakerCategoryId=""
    }
    override fun onResume() {
        super.onResume()
        // This is a substring match, so any module name containing "speaker" triggers the refresh.
        if (GlobalData.currentModuleForOnResume.contains("speaker")) {
            (context!! as MainActivity).getUpdatedDataFromParticularmodule("speaker")
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle("")
        (requireActivity() as MainActivity).setDrawerState(false)
        sqLiteDatabaseHandler = SQLiteDatabaseHandler(requireContext())
        sessionManager = SessionManager(requireContext())
        GlobalData.currentModuleForOnResume="speaker"
        setRec()
        getSpeakerCategoryList()
        SearchData()
    }

    private fun SearchData() {
        binding.edtSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Both callbacks pass the text to the adapter's filter, on every change and on submit,
            // and return false so the SearchView keeps its default handling.
            override fun onQueryTextChange(newText: String?): Boolean {
                adapter?.filter?.filter(newText)
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                adapter?.filter?.filter(query)
                return false
            }
        })
    }
}
