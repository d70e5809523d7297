/*
 * Shows the event's survey groups and, when one is tapped, fetches that group's survey categories
 * and opens the next screen. onViewCreated sets up the session, database handler and lists, then
 * posts the group request. Its reply reaches getVolleyRequestResponse as type 0 and goes to
 * dataLoad, which builds the adapter and its tap listener. A tap sets group_id and calls
 * getsurveyListingFragment, which either posts a type 1 request or, when offline, replays the
 * cached reply. Both paths end in CategorydataLoad, which chooses one of two screens by category
 * count after pushing the current fragment id onto GlobalData.Fragment_Stack.
 */
package com.vellaZa.Fragment.SurveyModule

import android.annotation.SuppressLint
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellaZa.Adapter.SurveyGroupAdapter
import com.vellaZa.Bean.SurveyCategoryListing
import com.vellaZa.MainActivity
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SQLiteDatabaseHandler
import com.vellaZa.Util.SessionManager
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.FragmentSurveyGroupBinding
import org.json.JSONObject

class SurveyGroupFragment : Fragment(), VolleyInterface {
    lateinit var binding:FragmentSurveyGroupBinding
    /**
     * Null until onViewCreated, so the !! uses below assume the view has already been created.
     */
    var surveyGroupListings: ArrayList<SurveyGroup>? = null
    var surveyCategoryListings: ArrayList<SurveyCategoryListing>? = null
    /**
     * Built only when the group reply holds at least one group.
     */
    var adapter: SurveyGroupAdapter? = null
    private var sessionManager: SessionManager? = null
    /**
     * Set on tap: keys the group's cached categories, and names the group for the screen it opens.
     */
    var group_id : String = "";
  /*OfflineListing Data*/
    var sqLiteDatabaseHandler: SQLiteDatabaseHandler? = null
    /**
     * With the group id, the key for cached category rows, so renaming it strands rows already stored.
     */
    private var TAG = "SurveyCategoryLisitng"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSurveyGroupBinding.inflate(inflater,container,false);

        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host activity is not MainActivity.
        requireActivity().setTitle("")
        (requireActivity() as MainActivity).setDrawerState(false)

        // All four must exist before getGroupList runs, because the request parameters and both
        // reply paths use them.
        sqLiteDatabaseHandler = SQLiteDatabaseHandler(activity)
        surveyCategoryListings = ArrayList<SurveyCategoryListing>()
        surveyGroupListings = ArrayList<SurveyGroup>()
        sessionManager = SessionManager(requireContext())

        getGroupList()
    }


    private fun dataLoad(jsonObjectData: JSONObject) {

        // getJSONArray throws when "surveyGroup" is missing; the exception reaches the catch in
        // getVolleyRequestResponse, so no rows are added.
        val jsonArray = jsonObjectData.getJSONArray("surveyGroup")
        for (i in 0 until jsonArray!!.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            // optString returns an empty string for a missing field, so a group without an id or
            // image still gets a row; rows are appended to the list created in onViewCreated.
            surveyGroupListings!!.add(
                SurveyGroup(
                    jsonObject.optString("module_group_id"),
                    jsonObject.optString("group_name"),
                    jsonObject.optString("group_image")
                )
            )
        }

        // With zero groups no adapter is set and no message is shown, unlike the empty-category
        // case.
        if (surveyGroupListings!!.size != 0) {

            adapter = SurveyGroupAdapter(surveyGroupListings!!, sessionManager!!)

            binding.rvSurveyGrp.setLayoutManager(
                LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            )
            binding.rvSurveyGrp.setAdapter(adapter)

            adapter?.setListener(object : SurveyGroupAdapter.Action {
                override fun setClick(id: String) {
                    // Stored before the request so the reply handler builds the same cache key,
                    // TAG plus this id, that the offline path reads.
                    group_id = id;
                    getsurveyListingFragment(id)
                }
            })
        }
    }

    private fun getGroupList() {
        // When offline nothing is requested and no cached group list is read, so the screen stays
        // empty.
        if (GlobalData.isNetworkAvailable(getActivity())) {
            VolleyRequest(
                getActivity(),
                VolleyRequest.Method.POST,
                MyUrls.getSurveyGroupListing,
                Param.getSurveyGroupListing(
                    sessionManager!!.token, sessionManager!!.eventId, sessionManager!!.userId,
                    sessionManager!!.langId, sessionManager!!.eventType
                ),
                0,
                true,
                this
            )
        }
    }


    @SuppressLint("Range")
    private fun getsurveyListingFragment(group_id: String) {
        // The parameter shadows the group_id field; from the tap listener both hold the same id.
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(
                activity,
                VolleyRequest.Method.POST,
                MyUrls.getSurveyCategoryListing,
                Param.getSurveyListingFragment(
                    sessionManager!!.token,
                    sessionManager!!.eventId,
                    sessionManager!!.eventType,
                    sessionManager!!.userId,
                    sessionManager!!.langId,
                    group_id
                ),
                1,
                true,
                this
            )
        } else {
            // This replays the group's category response last fetched online.
            val cursor: Cursor = sqLiteDatabaseHandler!!.getAttendeeListingData(
                sessionManager!!.eventId, sessionManager!!.userId, TAG + group_id
            )
            // No cached row gives a count of zero, and nothing is shown offline.
            val cursorCount: Int = cursor.getCount()
            if (cursorCount > 0) {
                if (cursor.moveToFirst()) {
                    try {
                        val responce: String =
                            cursor.getString(cursor.getColumnIndex("ListingData"))
                        val jsonObject = JSONObject(responce)
                        CategorydataLoad(jsonObject)
                    } catch (e: java.lang.Exception) {
                        // A cached string that fails to parse is printed and skipped, leaving the
                        // screen unchanged.
                        e.printStackTrace()
                    }
                }
            }
            // Reached on every offline path, including when no row is found.
            cursor.close()
        }
    }



    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {
        // The type is the request code passed to VolleyRequest: 0 for the group list, 1 for
        // categories; any other value is ignored.
        when (volleyResponse.type) {
            0 ->try {
            val jsonObject = JSONObject(volleyResponse.output)
            // The comparison ignores case, so "TRUE" also passes; a missing "success" key throws
            // into the catch.
            if (jsonObject.getString("success").equals("true", ignoreCase = true)) {
                val jsonObjectData = jsonObject.getJSONObject("data")
                dataLoad(jsonObjectData)
            }
        } catch (e: Exception) {
            // The message is read but never logged, so a failed group reply produces no output.
            e.localizedMessage
        }
            1 -> try {
                val jsonObject = JSONObject(volleyResponse.output)
                if (jsonObject.getString("success").equals("true", ignoreCase = true)) {
                    val jsonObjectData = jsonObject.getJSONObject("data")
                    // Cleared before loading so categories of a previously tapped group are not
                    // kept alongside the new ones.
                    surveyCategoryListings!!.clear()
                    when {
                        // Delete then insert keeps at most one cached row per event, user and group.
                        sqLiteDatabaseHandler!!.isAttendeeListExist(
                            sessionManager!!.eventId,
                            sessionManager!!.userId, TAG + group_id
                        ) -> {
                            sqLiteDatabaseHandler!!.deleteListingData(
                                sessionManager!!.eventId, TAG + group_id,
                                sessionManager!!.userId
                            )
                            // Only the "data" object is stored, which is the shape
                            // CategorydataLoad expects when it is replayed offline.
                            sqLiteDatabaseHandler!!.insertAttendeeListing(
                                sessionManager!!.eventId,
                                sessionManager!!.userId, jsonObjectData.toString(), TAG + group_id
                            )
                        }
                        else -> {
                            sqLiteDatabaseHandler!!.insertAttendeeListing(
                                sessionManager!!.eventId,
                                sessionManager!!.userId, jsonObjectData.toString(), TAG + group_id
                            )
                        }
                    }
                    // Runs after caching, so a reply that then fails inside CategorydataLoad is
                    // still stored.
                    CategorydataLoad(jsonObjectData)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun CategorydataLoad(jsonObjectData: JSONObject) {
        try {
            // getString throws on a missing category_id or survey_name, which aborts the whole
            // load and leaves navigation untouched.
            val jsonArray = jsonObjectData.getJSONArray("survey")
            for (i in 0 until jsonArray!!.length()) {
                val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                surveyCategoryListings!!.add(
                    SurveyCategoryListing(
                        jsonObject.getString("category_id"),
                        jsonObject.getString("survey_name")
                    )
                )
            }
            // For example, three categories make the size 3 and open screen 29; exactly one stores
            // its category id and opens screen 77.
            if (surveyCategoryListings!!.size != 0) {

                if (surveyCategoryListings!!.size > 1) {
                    // With several categories only the group id is saved, and no category is
                    // picked here.
                    SessionManager.SurveyGroupId = group_id;
                    // Pushed before CURRENT_FRAG is overwritten, so the id of the screen being
                    // left is kept on the stack.
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                    GlobalData.CURRENT_FRAG = 29
                    (binding.root.context as MainActivity).loadFragment()
                } else {

                    SessionManager.SurveyGroupId = group_id;
                    // The single category's id is saved and the QR flag is set false on this path.
                    sessionManager!!.setCategoryId(surveyCategoryListings!!.get(0).category_id)
                    sessionManager!!.setIsSurveyFromQR(false)

                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                    GlobalData.CURRENT_FRAG = 77;
                    (activity as MainActivity).loadFragment()
                }
            } else {
                // The text comes from the server's "message" field; if it is absent, getString
                // throws into the catch and the view stays hidden.
                binding.textViewNoDATA.setText(jsonObjectData.getString("message")) //No Data Found
                binding.textViewNoDATA.setVisibility(View.VISIBLE)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
