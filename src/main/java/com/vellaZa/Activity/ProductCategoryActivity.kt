/*
 * Lets the user pick product categories and returns the picks to the calling activity. onCreate
 * reads two serialized lists from the intent extras, sorts the sectioned list by section text and
 * builds a first-letter index for it, then initRec shows either the sectioned adapter or a flat
 * category adapter in one RecyclerView. Both adapters' callbacks add names to or remove names from
 * the shared jsonArray. The done button sends that array as a string under "categoriesArray" with
 * RESULT_OK. Search text goes only to the sectioned adapter's filter.
 */
package com.vellaZa.Activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.vellaZa.Adapter.ExhibitorListWithSection.AdapterGroupSectionParentCategoryListing
import com.vellaZa.Adapter.ProductCategoryAdapter
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorDetailsProducts
import com.vellaZa.Bean.SectionHeaderParentGroup
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.ActivityProductCategoryBinding
import org.json.JSONArray
import java.util.Collections
import java.util.Comparator
import java.util.Locale

class ProductCategoryActivity : AppCompatActivity() {

    var binding: ActivityProductCategoryBinding? = null
    var sessionManager: SessionManager? = null
    /**
     * Selected category names in the order they were picked; written by both listener objects and
     * read by the done button.
     */
    var jsonArray: JSONArray? = null

    private var myDataset: ArrayList<SectionHeaderParentGroup>? = null
    private var onlyCategoriesList: ArrayList<ExhibitorDetailsProducts>? = null
    /**
     * Maps an uppercase first letter to the position of the first section with that letter in the
     * sorted myDataset.
     */
    var mapIndex: HashMap<String, Int>? = null

    var adapter: AdapterGroupSectionParentCategoryListing? = null
    var onlycatadapter: ProductCategoryAdapter? = null


    /**
     * Must run after onCreate has set myDataset, onlyCategoriesList and jsonArray; it uses the
     * flat adapter when the sectioned list is null or empty, and otherwise the sectioned one.
     */
    private fun initRec() {
        binding!!.rvProductCategory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)


        if (myDataset == null || myDataset!!.isEmpty()) {
            // Here onlyCategoriesList must be non-null, or the !! throws.
            onlycatadapter = ProductCategoryAdapter(onlyCategoriesList!!)
            binding!!.rvProductCategory.adapter = onlycatadapter

            onlycatadapter?.setListener(object : ProductCategoryAdapter.Action {
                override fun setCategory(name: String) {
                    jsonArray?.put(name)
                    jsonArray.toString()
                }

                override fun removeCategory(name: String) {
                    // Removes only the first entry equal to name; setCategory does not check for
                    // duplicates, so a name added twice needs two removals before it leaves the
                    // result.
                    for (i in 0 until jsonArray!!.length()) {
                        if (jsonArray!![i] == name) {
                            jsonArray!!.remove(i)
                            break
                        }
                    }

                    jsonArray.toString()
                }
            })
            // Returning here keeps the sectioned adapter from being built when the flat list is
            // shown.
            return
        }


        adapter = AdapterGroupSectionParentCategoryListing(applicationContext, myDataset, mapIndex)
        binding!!.rvProductCategory.adapter = adapter


        adapter?.setListener(object : AdapterGroupSectionParentCategoryListing.Action {
            override fun setCategory(name: String) {
                jsonArray?.put(name)
                jsonArray.toString()
            }

            override fun removeCategory(name: String) {
                for (i in 0 until jsonArray!!.length()) {
                    if (jsonArray!![i] == name) {
                        jsonArray!!.remove(i)
                        break
                    }
                }

                jsonArray.toString()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductCategoryBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        sessionManager = SessionManager(applicationContext)

        myDataset = ArrayList()
        onlyCategoriesList = ArrayList()
        jsonArray = JSONArray()

        // Both extras are required: a missing extras bundle makes !! throw, and the casts replace
        // the empty lists made just above.
        myDataset = intent.extras!!.getSerializable("categories") as ArrayList<SectionHeaderParentGroup>
        onlyCategoriesList = intent.extras!!.getSerializable("only_categories") as ArrayList<ExhibitorDetailsProducts>

        // Sorting comes first because mapIndex stores positions in the sorted list.
        if (myDataset != null) {
            Collections.sort(myDataset, SortComparator())
            mapIndex = this.calculateIndexesForName(myDataset!!)
        }

        // If sessionManager is null the nullable equals gives false, so the else colors are used.
        if (sessionManager?.fundrising_status.equals("0")) {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            shape.cornerRadius = 13f
            shape.setStroke(0, Color.parseColor("#ffffff"))
            // The color strings must be in a form Color.parseColor accepts, such as "#rrggbb", or
            // it throws.
            shape.setColor(Color.parseColor(sessionManager?.topBackColor))
            binding!!.doneBtn.background = shape
            binding!!.doneBtn.setTextColor(Color.parseColor(sessionManager?.topTextColor))
        } else {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            shape.cornerRadius = 13f
            shape.setStroke(0, Color.parseColor("#ffffff"))
            shape.setColor(Color.parseColor(sessionManager?.funTopBackColor))
            binding!!.doneBtn.background = shape
            binding!!.doneBtn.setTextColor(Color.parseColor(sessionManager?.funTopTextColor))
        }

        binding!!.doneBtn.setOnClickListener {
            val intent = Intent()
            intent.putExtra("categoriesArray", jsonArray.toString())
            setResult(RESULT_OK, intent)
            finish()
        }

        binding!!.edtSearch.queryHint = "Search"
        hideSearchViewUnderline(binding!!.edtSearch)
        binding!!.edtSearch.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // When the flat adapter is shown, adapter is null and search does nothing; a blank
                // submitted query is passed as typed, while blank typed text is passed as "".
                if (query!!.trim { it <= ' ' }.length > 0) {
                    if (adapter != null) adapter!!.filter(query)
                } else {
                    if (query.trim { it <= ' ' }.length == 0) {
                        if (adapter != null) adapter!!.filter(query)
                    }
                }
                // Returning false leaves the SearchView's default handling in place.
                return false
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText!!.trim { it <= ' ' }.length > 0) {
                    if (adapter != null) adapter!!.filter(newText)
                } else {
                    if (newText.trim { it <= ' ' }.length == 0) {
                        if (adapter != null) adapter!!.filter("")
                    }
                }
                return false
            }
        })

        initRec()


    }


    /**
     * Looks up framework view ids by name, clears the search plate background, and makes the close
     * button clear the query without submitting, drop focus and hide the keyboard; the close
     * button must exist, since its lookup result is used without a null check.
     */
    fun hideSearchViewUnderline(searchView: SearchView) {
        val plateId = searchView.context.resources.getIdentifier("android:id/search_plate", null, null)
        val searchPlate: View? = searchView.findViewById<View>(plateId)
        searchPlate?.setBackgroundColor(Color.TRANSPARENT)

        val closeId = searchView.context.resources.getIdentifier("android:id/search_close_btn", null, null)
        searchView.findViewById<View>(closeId).setOnClickListener {
            searchView.setQuery("", false)
            searchView.clearFocus()
            GlobalData.hideSoftKeyboard(this@ProductCategoryActivity)
        }
    }


    /**
     * Empty headings are skipped and the first occurrence wins; for sorted headings "Avocado",
     * "Bags", "apple" the result is {"A"=0, "B"=1}, because "apple" uppercases to the already
     * stored "A". LinkedHashMap keeps keys in list order.
     */
    private fun calculateIndexesForName(items: ArrayList<SectionHeaderParentGroup>): HashMap<String, Int> {
        val mapIndex = LinkedHashMap<String, Int>()
        for (i in items.indices) {
            val heading: String = items[i].sectionText
            if (heading.length > 0) {
                val index: String = heading.substring(0, 1).uppercase(Locale.getDefault())
                if (!mapIndex.containsKey(index)) {
                    mapIndex[index] = i
                }
            }
        }
        return mapIndex
    }

    /**
     * Items that are not SectionHeaderParentGroup compare as "", and String.compareTo orders by
     * character code, so every uppercase letter sorts before any lowercase one.
     */
    class SortComparator : Comparator<Any> {
        override fun compare(lhs: Any?, rhs: Any?): Int {
            val lhsText: String = if (lhs is SectionHeaderParentGroup) lhs.sectionText else ""
            val rhsText: String = if (rhs is SectionHeaderParentGroup) rhs.sectionText else ""
            return lhsText.compareTo(rhsText)
        }
    }


}
