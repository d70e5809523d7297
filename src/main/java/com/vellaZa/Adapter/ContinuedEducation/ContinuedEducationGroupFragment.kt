/*
 * Shows a searchable list of continued-education groups loaded from the server and lets the user
 * toggle each group's favorite flag. All three network calls go through VolleyRequest with this
 * fragment as the callback, and getVolleyRequestResponse branches on the request type: 0 fills the
 * list, 1 handles a favorite toggle, and 2 receives the user's saved categories. onViewCreated
 * must run before any request, because it creates the session, database handler and list that the
 * later steps reach through !!. A toggle stores its group id and flag in fields so that the type 1
 * response can write the same values to the local database.
 */
package com.vellaZa.Adapter.ContinuedEducation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.vellaZa.Bean.AgendaData.AgendaFavCatListRes
import com.vellaZa.Bean.AgendaData.AgendaFavCategory
import com.vellaZa.Bean.ContinuedEducation.ContinuedEducationGroupList
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SQLiteDatabaseHandler
import com.vellaZa.Util.SessionManager
import com.vellaZa.Util.ToastC
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.FragmentContinuedEducationGroupBinding

import org.json.JSONArray
import org.json.JSONObject

class ContinuedEducationGroupFragment : Fragment(), VolleyInterface {
    private var sqLiteDatabaseHandler: SQLiteDatabaseHandler? = null
    private var sessionManager: SessionManager? = null
    lateinit var binding: FragmentContinuedEducationGroupBinding
    var categoryList: ArrayList<ContinuedEducationGroupList>? = null;
    private var adapter: CEGroupAdapter? = null;

    /**
     * Set true in onResume so that the next type 2 response copies every saved flag into the local
     * database. That handler clears it after one pass, and a successful toggle clears it before
     * refetching, so that refetch only refreshes favAgendaList.
     */
    var isUpdateDb:Boolean=false
    /**
     * fleg and g_id hold the flag and id of the latest toggle request, read back when its type 1
     * response arrives.
     */
    var fleg=""
    var g_id=""

    var favAgendaList: ArrayList<AgendaFavCategory> = ArrayList()

    /**
     * Fetches the user's saved agenda categories for the current event, language and time zone,
     * answered as response type 2.
     */
    private fun getAllSavedCategoryList() {
        if (GlobalData.isNetworkAvailable(context)) {


            VolleyRequest(
                context, VolleyRequest.Method.POST, MyUrls.getFavAgendaByCategory,
                Param.getUserSavedAgendaByCategory(
                    sessionManager!!.eventId,
                    sessionManager!!.userId,
                    sessionManager!!.langId,
                    sessionManager!!.getTimeZone()),
                2, false, this
            )
        } else {
            ToastC.show(context, "No Internet Connection")
        }
    }


    /**
     * Fetches the group list, answered as response type 0; without a network it only shows a
     * toast.
     */
    private fun getCEGroupList() {
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity, VolleyRequest.Method.POST, MyUrls.getContinuedEducationGroupList,
                Param.getConitnuedEducationgrpList(sessionManager!!.eventId, sessionManager!!.userId),
                0, true, this
            )
        } else {
            ToastC.show(activity, getString(R.string.noInernet))
        }
    }

    /**
     * Appends one ContinuedEducationGroupList per element of "data", reading name, id, favorite
     * flag and image as strings. The caller clears the list first, so a reload replaces the list
     * instead of adding duplicates. A missing "data" array or key throws, and the caller's catch
     * swallows it.
     */
    private fun loadData(jsonObject: JSONObject) {

        val jsonArray: JSONArray = jsonObject.optJSONArray("data")!!

        for (i in 0 until jsonArray.length()) {
            val jsonObject: JSONObject = jsonArray.getJSONObject(i)
            categoryList!!.add(ContinuedEducationGroupList(
                jsonObject.getString("category_name"),
                jsonObject.getString("id"),
                jsonObject.getString("is_favorite"),
                jsonObject.getString("image"),
            ))
        }

        // An empty result attaches no adapter, so the search listeners, which use adapter?., do
        // nothing.
        if (categoryList!!.size != 0) {
            adapter = CEGroupAdapter(categoryList!!, sessionManager!!)
            binding.rvSpeakerCategory.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            binding.rvSpeakerCategory.adapter = adapter

            // A row click passes the group id and the flag to send, starting a type 1 save
            // request.
            adapter?.setListener(object : CEGroupAdapter.Action {
                override fun setClick(id: String, flag: String) {

                    saveAgendaCEGroup(id, flag)

                }
            })
        }
    }


    /**
     * id and fav are stored before the request is sent so that the response handler can apply them
     * once it arrives.
     */
    private fun saveAgendaCEGroup(id: String,fav: String) {
        if (GlobalData.isNetworkAvailable(activity)) {
            g_id=id
            fleg=fav
            VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.save_user_agenda,
                Param.SaveUserAgendaParams(sessionManager!!.eventId, fav, sessionManager!!.userId,sessionManager!!.langId,sessionManager!!.getTimeZone(),id),
                1, true, this)
        } else {
            ToastC.show(activity, resources.getString(R.string.noInernet))
        }
    }



    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse?) {
        // The branch numbers match the type passed to each VolleyRequest: 0 is the group list, 1
        // is a save, and 2 is the saved-category list.
        when(volleyResponse!!.type) {
            0 -> {
                try {
                    val jsonObject = JSONObject(volleyResponse.output)
                    if (jsonObject.getString("success") == "true") {
                        categoryList?.clear()
                        loadData(jsonObject)
                    } else {
                        Toast.makeText(
                            activity,
                            jsonObject.getString("message"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                try {
                    val jobj = JSONObject(volleyResponse.output);
                    jobj.toString();

                    // On success the saved list is refetched with isUpdateDb false, and only the
                    // toggled row is written to the database, using the stored fleg and g_id.
                    if (jobj.getBoolean("success")) {

                        isUpdateDb=false


                        getAllSavedCategoryList()

                        sqLiteDatabaseHandler!!.updateAgendaCategoryFav(sessionManager!!.eventId, sessionManager!!.userId, fleg, g_id);

                        Toast.makeText(activity, jobj.getString("message"), Toast.LENGTH_SHORT).show();

                    } else if (jobj.has("msg")) {
                        GlobalData.agendaRefresh(activity)
                        ToastC.show(activity, jobj.getString("msg"))
                    } else {

                        val data = jobj.getJSONObject("data");

                    }
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            }


            2 -> {
                try {
                    val jobj = JSONObject(volleyResponse.output);
                    if (jobj.has("data")) {
                        // Gson maps the whole response onto AgendaFavCatListRes, and its data then
                        // replaces favAgendaList.
                        val res = Gson().fromJson(jobj.toString(), AgendaFavCatListRes::class.java)
                        favAgendaList.clear();
                        favAgendaList.addAll(res.data);

                        // Runs once after each onResume: every saved category's is_saved_sessions
                        // value is written to the database under its id.
                        if (isUpdateDb) {
                            isUpdateDb = false;
                            for (i in favAgendaList.indices) {
                                sqLiteDatabaseHandler!!.updateAgendaCategoryFav(
                                    sessionManager!!.eventId,
                                    sessionManager!!.userId,
                                    favAgendaList.get(i).is_saved_sessions,
                                    favAgendaList.get(i).id
                                );
                            }
                        }

                    }

                } catch (e: Exception) {
                    e.printStackTrace();
                }
            }
        }
    }




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentContinuedEducationGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume comes after onViewCreated, so sessionManager is already set when this request
        // reads it.
        isUpdateDb=true
        getAllSavedCategoryList()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = ""
        (requireActivity() as MainActivity).setDrawerState(false)
        sqLiteDatabaseHandler = SQLiteDatabaseHandler(requireContext());
        sessionManager = SessionManager(requireContext())
        // Created before getCEGroupList because loadData dereferences it with !!.
        categoryList = ArrayList()
        getCEGroupList()
        SearchData()
    }

    private fun SearchData() {
        // The adapter's filter runs both on submit and on every text change; returning false
        // leaves the SearchView's default handling in place.
        binding.edtSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                adapter?.getFilter()?.filter(query);
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                adapter?.getFilter()?.filter(newText)
                return false
            }
        })
    }

}
