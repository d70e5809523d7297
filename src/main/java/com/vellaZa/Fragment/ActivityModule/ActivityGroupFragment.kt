/*
 * Loads the activity groups for the session's event and lists them. onViewCreated creates the
 * SessionManager and then calls getActivityGroup, which sends a POST Volley request with this
 * fragment as the callback. getVolleyRequestResponse parses a successful reply and hands the data
 * array to dataLoad. dataLoad builds the adapter and a tap listener. A tap records the group id in
 * SessionManager.internal_feed_group, pushes the current fragment id and asks MainActivity to load
 * the next fragment.
 */
package com.vellaZa.Fragment.ActivityModule

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.vellaZa.Bean.ActivityModule.ActivityGroup
import com.vellaZa.MainActivity
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyCustomProgressDialog
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SessionManager
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.FragmentActivityGroupBinding
import org.json.JSONArray
import org.json.JSONObject

class ActivityGroupFragment : Fragment(), VolleyInterface {
    lateinit var binding: FragmentActivityGroupBinding
    private var arrayList: ArrayList<ActivityGroup>? = null
    private var sessionManager: SessionManager? = null
    var adapter: ActivityGroupAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentActivityGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = ""
        // This must run before getActivityGroup, because both the request parameters and the
        // adapter dereference sessionManager with !!.
        sessionManager = SessionManager(activity)
        (requireActivity() as MainActivity).setDrawerState(false)
        getActivityGroup()
    }


    private fun getActivityGroup() {
        // Without a network connection no request is sent and the list stays empty, with no
        // message shown.
        if (GlobalData.isNetworkAvailable(activity)) {
            VolleyRequest(activity,
                VolleyRequest.Method.POST,
                MyUrls.getAllGroupActivityFeed,
                Param.getActivityGroup(sessionManager!!.eventId),
                0,
                true,
                this)
        }
    }

    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse?) {
        if (volleyResponse != null) {
            // Only responses of type 0 are handled; any other type is ignored.
            if (volleyResponse.type == 0) {
                try {
                    val jsonObjectStr = JSONObject(volleyResponse.output)
                    // The status is compared as a string, ignoring case, so "TRUE" also passes. A
                    // missing status key throws and is logged by the catch.
                    if (jsonObjectStr.getString("status").equals("true", ignoreCase = true)) {
                        val resultArray = jsonObjectStr.optJSONArray("data")
                        // A missing "data" array throws here. The catch below logs it along
                        // with any parse error, leaving the list unchanged.
                        dataLoad(resultArray!!)
                    }
                } catch (e: Exception) {
                    Log.e("ActivityGroupFragment", "Failed to parse activity group feed", e)
                }
            }

        }
    }

    private fun dataLoad(resultArray: JSONArray) {
        // Each load starts a new list, so earlier results are replaced, not appended.
        arrayList = ArrayList()

        for (i in 0 until resultArray.length()) {
            val jsonObject = resultArray.getJSONObject(i)
            // optString returns an empty string for a missing key, so a group with no image
            // reaches the adapter's branch that clears the logo.
            val id = jsonObject.optString("id")
            val title = jsonObject.optString("title")
            val description = jsonObject.optString("description")
            val image = jsonObject.optString("image")

            if (arrayList != null) {
                arrayList!!.add(
                    ActivityGroup(
                        id,
                        title,
                        description,
                        image
                    )
                )
            }
        }
        // An empty array creates no adapter, so nothing is shown on a first load.
        if (arrayList!!.size > 0) {
            adapter = ActivityGroupAdapter(arrayList!!, sessionManager!!)
            binding.recyclerItem.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            binding.recyclerItem.adapter = adapter
        }

        if (adapter != null) {
            adapter!!.setListener(object : ActivityGroupAdapter.Action {
                override fun setClick(id: String) {

                    // Kept in the companion field, which is shared by all instances and outlives
                    // this fragment.
                    mProgressDialog = GlobalData.getProgressDialog(activity)
                    SessionManager.internal_feed_group = id
                    // The current id must be pushed before CURRENT_FRAG is overwritten. In the
                    // reverse order the stack would receive 53 and not this screen's id.
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                    GlobalData.CURRENT_FRAG = 53
                    (binding.root.context as MainActivity).loadFragment()

                }
            })
        }

    }

    companion object{
        var mProgressDialog: MyCustomProgressDialog? = null
    }
}
