/*
 * Binds map list rows, each showing a map's title and description plus either a remote icon or a
 * letter avatar. onBindViewHolder hands the item at a position to ViewHolder.setUpItems, which
 * picks the Google map icon first, then the floor plan icon, and loads the chosen one with Glide.
 * When both are empty, it shows the title's first letter instead. The avatar's oval background and
 * text colours come from SessionManager, using the fundraising colour pair when fundrising_status
 * starts with 1. One SessionManager, created in init, serves all rows.
 */
package com.vellaZa.Adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vellaZa.Bean.Map.MapListData
import com.vellaZa.R
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.AdapterMapNewBinding
import java.util.Locale

class MapListAdapterNew(var context: Context, var arrayList: ArrayList<MapListData.MapNewData>) :
    RecyclerView.Adapter<MapListAdapterNew.ViewHolder>() {

    var sessionManager: SessionManager

    init {
        sessionManager = SessionManager(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_map_new, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setUpItems(arrayList.get(position))
    }
    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Rebound from itemView in each setUpItems call, so it tracks whichever item the recycled
         * row now shows.
         */
        lateinit var binding: AdapterMapNewBinding

        fun setUpItems(map: MapListData.MapNewData) {
            binding = AdapterMapNewBinding.bind(itemView)

            // A new drawable per bind keeps rows from sharing one mutable background.
            val gd = GradientDrawable()

            binding.userName.text = map.mapTitle
            binding.userDesc.text = map.map_desc
            // Both icon fields must be non-null, since !! throws otherwise; an empty googleMapIcon
            // falls through to the floor plan check.
            if (map.googleMapIcon!!.isNotEmpty()) {

                binding.userSqrimage.visibility = View.VISIBLE
                binding.txtProfileName.visibility = View.GONE

                // Glide caches both the source and the resized image on disk, first shows a
                // thumbnail at 70% of full size, and cross-fades in the full image.
                Glide.with(context)
                    .load(map.googleMapIcon)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(object : RequestListener<String, GlideDrawable> {
                        // Returning false from either callback lets Glide go on with its default
                        // handling, so the image view stays visible even when the load fails and
                        // no letter avatar appears.
                        override fun onException(
                            e: Exception?,
                            model: String?,
                            target: Target<GlideDrawable>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            binding.userSqrimage.visibility = View.VISIBLE
                            binding.txtProfileName.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: GlideDrawable?,
                            model: String?,
                            target: Target<GlideDrawable>,
                            isFromMemoryCache: Boolean,
                            isFirstResource: Boolean,
                        ): Boolean {
                            binding.userSqrimage.visibility = View.VISIBLE
                            binding.txtProfileName.visibility = View.GONE
                            return false
                        }

                    })
                    .thumbnail(0.7f)
                    .into(binding.userSqrimage)

            } else if (map.floorPlanIcon!!.isNotEmpty()) {

                binding.userSqrimage.visibility = View.VISIBLE
                binding.txtProfileName.visibility = View.GONE

                // Same load as the Google map icon branch, only with the floor plan URL as the
                // source.
                Glide.with(context)
                    .load(map.floorPlanIcon)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(object : RequestListener<String, GlideDrawable> {
                        override fun onException(
                            e: Exception?,
                            model: String?,
                            target: Target<GlideDrawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.userSqrimage.visibility = View.VISIBLE
                            binding.txtProfileName.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: GlideDrawable?,
                            model: String?,
                            target: Target<GlideDrawable>,
                            isFromMemoryCache: Boolean,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.userSqrimage.visibility = View.VISIBLE
                            binding.txtProfileName.visibility = View.GONE
                            return false
                        }
                    })
                    .thumbnail(0.7f)
                    .into(binding.userSqrimage)


            } else {
                // With no icon URL, the image view is removed from layout and the letter avatar
                // takes its place.
                binding.userSqrimage.visibility = View.GONE
                binding.txtProfileName.visibility = View.VISIBLE
            }

            // Takes the first character of the upper-cased title, so "harbour" gives "H". A null
            // title throws through !!, and an empty one throws on index 0. The letter and colours
            // are set even when an icon is shown, so the hidden avatar is ready if visibility
            // changes.
            val initial: String = ("" + map.mapTitle?.uppercase(Locale.getDefault())!![0])

            binding.txtProfileName.text = initial
            // Color.parseColor throws IllegalArgumentException if a stored colour string cannot be
            // parsed, in either branch.
            if (sessionManager.fundrising_status.startsWith("1")) {
                gd.shape = GradientDrawable.OVAL
                gd.setColor(Color.parseColor(sessionManager.funTopBackColor))
                binding.txtProfileName.setBackgroundDrawable(gd)
                binding.txtProfileName.setTextColor(Color.parseColor(sessionManager.funTopTextColor))
            } else {
                gd.shape = GradientDrawable.OVAL
                gd.setColor(Color.parseColor(sessionManager.topBackColor))
                binding.txtProfileName.setBackgroundDrawable(gd)
                binding.txtProfileName.setTextColor(Color.parseColor(sessionManager.topTextColor))
            }
        }

    }
}
