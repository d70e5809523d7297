/*
 * Shows Attendance records in a RecyclerView, where each row has a name, an optional "title at
 * company" line, a selection mark, and either a remote avatar or coloured initials, and where each
 * null entry becomes a spinner row. attendanceArrayList is the list on screen, while
 * tmpAttendanceArrayList keeps the full list so the Filter can search it by full_name and put the
 * matches into attendanceArrayList. The companion's onScrollChange fires the OnLoadMoreListener
 * once the last visible row is near the end and then sets loading. The caller must call setLoaded
 * after adding items before another request can fire. Row taps go to the RecyclerViewClickListener
 * passed in.
 */
package com.vellaZa.Adapter.PrivateMessage

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.SearchView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.vellaZa.Adapter.Attendee.ScrollChangeDispatcher
import com.vellaZa.Adapter.RecyclerViewClickListener
import com.vellaZa.Bean.Attendee.Attendance
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.OnLoadMoreListener
import com.vellaZa.Util.RoundedImageConverter
import com.vellaZa.Util.SQLiteDatabaseHandler
import com.vellaZa.Util.SessionManager
import com.vellaZa.Util.WrapContentLinearLayoutManager
import com.vellaZa.databinding.AdapterAttendance1Binding
import com.vellaZa.databinding.ProgressbarBinding

import java.util.ArrayList
import java.util.Locale
import java.util.Random

/**
 * attendanceArrayList must be non-null when the adapter is built, or the copy into
 * tmpAttendanceArrayList throws. layoutManager and nestedScrollView are only used in init to hook
 * up scroll paging.
 */
class AdapterAttendeeListGroupMsg(var recyclerViewClickListener: RecyclerViewClickListener, var attendanceArrayList: ArrayList<Attendance>?, var context: Context, layoutManager: WrapContentLinearLayoutManager, nestedScrollView: NestedScrollView, var activity: Activity, var editText:SearchView) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private val VIEW_PROG = 2
    var lytManager: WrapContentLinearLayoutManager? = null
    /**
     * Set after a load request and cleared only by setLoaded, so scrolling while a page is loading
     * does not request it again.
     */
    private var loading = false
    /**
     * Rows from the end at which more are requested. With 20 items, a last visible position of 15
     * triggers (20 <= 20), but 14 does not (20 <= 19 is false).
     */
    private val visibleThreshold = 5
    private var lastVisibleItem = 0
    private var totalItemCount =0
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Starts as the same list object as attendanceArrayList. It stays the unfiltered source, while
     * publishResults replaces attendanceArrayList.
     */
    var tmpAttendanceArrayList: ArrayList<Attendance> = attendanceArrayList!!
    var sessionManager: SessionManager= SessionManager(context)
    var sqLiteDatabaseHandler:SQLiteDatabaseHandler = SQLiteDatabaseHandler(context)
    var handler: Handler = Handler()
    /**
     * Written with the holder's position each time a row is bound.
     */
    var tmp_postion = 0
    init {
        // Request more items when the last visible item gets close to the end of the list
        nestedScrollView.setOnScrollChangeListener(ScrollChangeDispatcher(this, layoutManager, 2))
    }
    /**
     * A null entry stands for the loading row at the end of a page, so it gets the spinner layout
     * (2). Any real record gets TYPE_ITEM (1).
     */
    override fun getItemViewType(position: Int): Int {
        return if (attendanceArrayList!![position] == null) VIEW_PROG else TYPE_ITEM
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemCount(), getItemViewType() and the row data all read attendanceArrayList.
        if (holder is viewHolder&& getItem(position) != null) {
            holder.setData(attendanceArrayList!![position])
        } else if (holder is ProgressViewHolder) {
            holder.setprogress()
        }
    }
    /**
     * getItemViewType only returns TYPE_ITEM or VIEW_PROG, so one branch always sets holder before
     * the non-null assertion.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
                if (viewType == TYPE_ITEM) {
                    val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_attendance1, parent, false)
                    holder = viewHolder(v)
                } else if (viewType == VIEW_PROG) {
                    val v = LayoutInflater.from(parent.context).inflate(R.layout.progressbar, parent, false)
                    holder = ProgressViewHolder(v)
                }
        return holder!!
    }
    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: AdapterAttendance1Binding
        /**
         * Rebinds the whole row on every call, because holders are recycled and each view state
         * set here must be reset for the next record.
         */
        fun setData(attendanceObj: Attendance) {
            binding = AdapterAttendance1Binding.bind(this.itemView)
            tmp_postion = position
            val shape = GradientDrawable()
            val rnd = Random()
            // A null selected value counts as not selected.
            if (attendanceObj.selected==true) {
                binding.imgSelected.visibility = View.VISIBLE
            } else {
                binding.imgSelected.visibility = View.INVISIBLE
            }
            // The lambda reads the holder's position when the tap happens, not when the row is
            // bound. It only shows the mark and reports "unSelected"; it does not change
            // attendanceObj.selected, so a rebind shows the stored value again.
            binding.layoutRelative.setOnClickListener {
                recyclerViewClickListener.onItemClick(attendanceObj, position, "unSelected")
                binding.imgSelected.visibility = View.VISIBLE
            }
            binding.userImage.visibility = View.VISIBLE
            binding.userName.text = attendanceObj.full_name
            // The description reads "title at company" only when both are non-empty. A title with
            // no company hides userDesc.
            if (!attendanceObj.title.equals("")) {
                if (!attendanceObj.company_name.equals("")) {
                    binding.userDesc.visibility = View.VISIBLE
                    binding.userDesc.text =
                        attendanceObj.title + " at " + attendanceObj.company_name
                } else {
                    binding.userDesc.visibility = View.GONE
                }
            } else {
                binding.userDesc.visibility = View.GONE
            }
            // With no logo the row shows initials instead of a photo.
            if (attendanceObj.logo.equals("")) {
                // Cancels any Glide load still pending on this recycled view, so a previous
                // record's photo cannot arrive after the initials are shown.
                Glide.clear(binding.userImage)
                binding.userImage.visibility = View.GONE
                binding.txtProfileName.visibility = View.VISIBLE
                val mColor = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
                // Initials are the first letter of each name, e.g. "Ana" and "Lee" give "AL". With
                // no last name it is one letter. With no first name the initials are hidden.
                if (attendanceObj.logo == "" && !attendanceObj.first_name.equals("")) {
                    if (!attendanceObj.last_name.equals("")) {
                        binding.txtProfileName.text =
                            "" + attendanceObj.first_name!![0] + attendanceObj.last_name!![0]
                    } else {
                        binding.txtProfileName.text = "" + attendanceObj.first_name!![0]
                    }
                    // fundrising_status "1" picks the fundraising colour pair, and anything else
                    // picks the normal pair. Each stored value must be a string Color.parseColor
                    // accepts, such as "#RRGGBB", or it throws.
                    if(sessionManager.fundrising_status.equals("1")){
                        shape.shape = GradientDrawable.OVAL
                        shape.setColor(Color.parseColor(sessionManager.funTopBackColor))
                        binding.txtProfileName.background = shape
                        binding.txtProfileName.setTextColor(Color.parseColor(sessionManager.funTopTextColor))
                    }
                    else{
                        shape.shape = GradientDrawable.OVAL
                        shape.setColor(Color.parseColor(sessionManager.topBackColor))
                        binding.txtProfileName.background = shape
                        binding.txtProfileName.setTextColor(Color.parseColor(sessionManager.topTextColor))
                    }

                } else {
                    binding.txtProfileName.visibility = View.GONE
                }
            } else {
                try {
                    // The image URL is the base from GlobalData plus the logo file name, decoded
                    // at 90x90 and centre-cropped.
                    Glide.with(context)
                        .load(GlobalData.getImageUrl(sessionManager) + attendanceObj.logo)
                        .asBitmap()
                        .override(90, 90)
                        .centerCrop()
                        .listener( object : RequestListener<String, Bitmap> {
                            // Returning false in both callbacks lets Glide go on with its normal
                            // handling. Either way the photo view is shown and the initials are
                            // hidden.
                            override fun onException(
                                e: Exception?,
                                model: String?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.userImage.visibility = View.VISIBLE
                                binding.txtProfileName.visibility = View.GONE;
                                return false
                            }
                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: String?,
                                target: Target<Bitmap>,
                                isFromMemoryCache: Boolean,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.userImage.visibility = View.VISIBLE
                                binding.txtProfileName.visibility = View.GONE;
                                return false
                            }
                        })
                        .into(object : BitmapImageViewTarget(binding.userImage) {
                            // Replaces Glide's plain bitmap with the rounded drawable from
                            // RoundedImageConverter before it is shown.
                            override fun setResource(resource: Bitmap) {
                                val circularBitmapDrawable =
                                    RoundedImageConverter.getRoundedCornerBitmap1(
                                        resource,
                                        Color.GRAY,
                                        60,
                                        0,
                                        context
                                    )
                                binding.userImage.setImageDrawable(circularBitmapDrawable)
                            }
                        })
                } catch (e: java.lang.Exception) {
                    // A failure while starting the load is only logged, which leaves the row with
                    // no photo.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return  attendanceArrayList!!.size
    }
    /**
     * Must be called once the new page has been added. Until then onScrollChange will not request
     * again.
     */
    fun setLoaded() {
        loading = false
    }
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        this.onLoadMoreListener = onLoadMoreListener
    }
    /**
     * Returns null for a spinner row, which is why onBindViewHolder checks the item before binding
     * data.
     */
    fun getItem(position: Int): Attendance? {
        return attendanceArrayList!![position]
    }
    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Always searches tmpAttendanceArrayList, so each new query starts from the full list
             * and not from the last result. The match is a case-insensitive substring, e.g. "an"
             * matches "Ana Lee".
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val result = tmpAttendanceArrayList.let {
                        // An empty query returns the source list itself, so clearing the search
                        // shows every record again.
                        if (charSequence.toString().isEmpty()) {
                            it
                        } else
                        {
                        val filteredList = ArrayList<Attendance>()
                            for (list in  it) {
                                // Both full_name and the query are lowercased. A null full_name
                                // throws here.
                                if (list.full_name!!.lowercase(Locale.getDefault()).contains(charSequence.toString().lowercase(Locale.getDefault())))
                                {
                                    filteredList.add(list)
                                }
                            }
                        filteredList
                        }
                }


                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Android's Filter runs performFiltering off the main thread and this method on
                // it, so the list swap and notifyDataSetChanged happen on the UI thread.
                attendanceArrayList = filterResults.values as ArrayList<Attendance>?
                notifyDataSetChanged()
            }
        }
    }

    inner class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(
        v  ) {
        lateinit var binding: ProgressbarBinding
        /**
         * Binds the progress layout and keeps its bar spinning, because page loading has no
         * measurable progress.
         */
        fun setprogress() {
            binding = ProgressbarBinding.bind(
                this.itemView)
            binding.progressBar1.isIndeterminate = true }
    }
    companion object {
        /**
         * with(adapter) gives this static function access to the adapter's private paging fields.
         * The scroll offsets are not used, only the layout manager's item count and last visible
         * position.
         */
        @JvmStatic
        fun onScrollChange(adapter: AdapterAttendeeListGroupMsg, layoutManager: WrapContentLinearLayoutManager, v: NestedScrollView,
                           scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) = with(adapter) {
            totalItemCount = layoutManager.itemCount
            lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // Fires at most once until setLoaded runs. loading is set even when no listener is
            // registered.
            if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold)
            {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener!!.onLoadMore();
                }
                loading = true
            }
        }

        /**
         * Must differ from VIEW_PROG (2), since getItemViewType and onCreateViewHolder tell the
         * two row kinds apart by these values.
         */
        private const val TYPE_ITEM = 1
    }
}
