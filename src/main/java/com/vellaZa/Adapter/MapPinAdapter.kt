/*
 * Lists a map's pins by title in an ArrayAdapter and ties each title to the Map_Detail_Fragment
 * that shows the map. getView reuses or inflates the row, binds the pin at that position and sets
 * a click listener. That listener moves the camera, draws a route and stores the pin's coordinates
 * as the fragment's marker position.
 */
package com.vellaZa.Adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.vellaZa.Bean.Pins
import com.vellaZa.Fragment.MapModule.Map_Detail_Fragment
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.PinlistingBinding

class MapPinAdapter(
    private val pinsArrayList: ArrayList<Pins>,
    private val context: Activity,
    private val resource: Int,
    var map_detail_fragment: Map_Detail_Fragment
) : ArrayAdapter<Pins>(context, resource, pinsArrayList) {
    private val sessionManager: SessionManager
    /**
     * One binding is shared by the whole adapter and rebound in every getView call, so it only
     * reflects the row bound last; the click listener relies on the captured pins, not on this
     * field.
     */
    lateinit var binding: PinlistingBinding

    init {
        sessionManager = SessionManager(context)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        // A row is inflated only when the list passes no recycled view to reuse.
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            convertView = inflater.inflate(resource, null)
        }
        binding = PinlistingBinding.bind(convertView!!)
        val pins: Pins? = pinsArrayList.get(position)

        binding.pinName.visibility = View.VISIBLE
        binding.pinName.setText(pins?.title)
        // Centers the map on the tapped pin and draws the route to it
        binding.pinName.setOnClickListener {
            map_detail_fragment.moveCameraPosition(
                pins!!.latitute, pins!!.longitute
            )
            // routeDraw receives the coordinates converted to Double, while moveCameraPosition
            // gets them as stored in the pin.
            map_detail_fragment.routeDraw(pins!!.latitute.toDouble(), pins!!.longitute.toDouble())

            map_detail_fragment.markerLatitute = pins!!.latitute!!
            map_detail_fragment.markerLongitute = pins!!.longitute!!
        }


        return convertView
    }
}
