/*
 * Shows photo listings as a grid of square cells a quarter of the screen wide, loading each image
 * with Glide and marking selected ones with a check icon. Tapping a photo flips its listing's
 * isChecked flag, adds or removes its id in datacountid and datacountidNew, and passes both lists
 * to the Imgclick callback with the first selected id and the listing's filter_id. selectedData
 * builds a list of image strings from the checked flags, and clearData empties datacountid. The
 * lists are held by reference, so any other holder of them sees every edit made here.
 */
package com.vellaZa.Adapter.AdapterPhotoFilter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vellaZa.Bean.PhotoFilter.PhotoFilter_seeAllPhotoBean
import com.vellaZa.Fragment.PhotoFilter.PhotoFilter_seeMyPhotoFragment
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.AdapterPhotofilterSeeAllphotoBinding

import java.util.ArrayList

/**
 * datacount holds image strings, while datacountid and datacountidNew hold listing ids in the
 * order they were selected.
 */
class PhotoFilter_AllPhotoAdapter(
    var objectList: ArrayList<PhotoFilter_seeAllPhotoBean.Listing>,
    var context: Context,
    var sessionManager: SessionManager,
    var photoFilter_seeMyPhotoFragment: PhotoFilter_seeMyPhotoFragment,
    var imgchek: Imgclick,
    var datacount: ArrayList<String> = arrayListOf(),
    var datacountid: ArrayList<String> = arrayListOf(),
    var datacountidNew: ArrayList<String> = arrayListOf(),
) : RecyclerView.Adapter<PhotoFilter_AllPhotoAdapter.ViewHolder>() {


    interface Imgclick {
        /**
         * Receives the live id lists rather than copies, so edits made here after the call also
         * show up in the listener's lists.
         */
        fun click(datacountid: ArrayList<String>, datacountidNew: ArrayList<String>, id: String, filterId: String?)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_photofilter_see_allphoto, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectedData(): ArrayList<String> {
        // Checked items append their image when not already held and unchecked ones remove one
        // matching entry, so the result depends on what datacount already held.
        objectList.forEach {
            when (it.isChecked) {
                true -> if (!datacount.contains(it.image.toString())) datacount.add(it.image.toString())
                else -> datacount.remove(it.image.toString())
            }
        }
        // Returns the same datacount instance the adapter keeps, not a copy.
        return datacount
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = objectList[position]
        holder.setData(data, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        // Only datacountid is emptied; datacountidNew and every listing's isChecked flag keep
        // their values, so cells bound later still show their check icons.
        datacountid.clear()
    }

    override fun getItemCount(): Int {
        return objectList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: AdapterPhotofilterSeeAllphotoBinding

        fun setData(data: PhotoFilter_seeAllPhotoBean.Listing, position: Int) {
            // The binding is rebuilt from the item view on every bind, so the click listener below
            // always refers to this cell's current views.
            binding = AdapterPhotofilterSeeAllphotoBinding.bind(itemView)
            // The context is cast to MainActivity, so the adapter must be given that activity, or
            // the cast throws when a cell is bound.
            val displayMetrics = DisplayMetrics()

            (context as MainActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels

            // Integer division sets the cell size, so a 1080-pixel-wide screen gives 270 by 270
            // cells, and 1081 pixels also gives 270.
            val itemWidth = width / 4
            val layoutParams = FrameLayout.LayoutParams(itemWidth, itemWidth)
            binding.frameBack.layoutParams = layoutParams

            Glide
                .with(context)
                .load(data.image)
                .asBitmap()
                .listener(object : RequestListener<String, Bitmap> {
                    // On a failed load both the photo and its progress spinner are hidden, and
                    // returning false leaves Glide's own failure handling in place.
                    override fun onException(e: Exception?, model: String?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        binding.imgPhoto.visibility = View.GONE
                        binding.progressImage.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?, model: String?, target: Target<Bitmap>, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        binding.imgPhoto.visibility = View.VISIBLE
                        binding.progressImage.visibility = View.GONE
                        return false

                    }
                })
                .into( binding.imgPhoto)

            // The icon is set from isChecked on every bind, because a recycled cell may still show
            // the previous listing's state.
            if (data.isChecked) {
                binding.imgChecked.visibility = View.VISIBLE
            } else {
                binding.imgChecked.visibility = View.INVISIBLE
            }



            // Toggles the photo's selection and notifies the listener
            binding.imgPhoto.setOnClickListener {
                try {
                    if (data.isChecked) {

                        data.isChecked = false
                        datacountid.remove(data.id)
                        datacountidNew.remove(data.id)
                        binding.imgChecked.visibility = View.INVISIBLE
                        // The first entry is the earliest id still selected, because additions are
                        // appended, or an empty string when none remain. An exception from this
                        // block is printed, not rethrown.
                        imgchek.click(datacountid,datacountidNew, datacountid.firstOrNull() ?: "",data.filter_id)
                        val cccc = datacountid.firstOrNull() ?: ""

                    }
                    else {
                        data.isChecked = true

                        // If id is null, the !! throws after isChecked has already been set to
                        // true; the catch prints the error and the callback is not called.
                        datacountidNew.add(data.id!!)
                        datacountid.add(data.id!!)
                        binding.imgChecked.visibility = View.VISIBLE

                        // first() cannot fail here, because an id was just appended, so it returns
                        // the earliest id still selected.
                        imgchek.click(datacountid,datacountidNew, datacountid.first().toString(),data.filter_id)
                        val cccx = datacountid.first().toString()
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

    }


}
