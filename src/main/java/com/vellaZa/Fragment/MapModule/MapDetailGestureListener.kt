/*
 * Handles single taps on the map detail image. The tap is converted with viewToSourceCoord, tested
 * against each area rectangle of the fragment, and each matching area opens a dialog. Areas
 * flagged as session "1" get an agenda list dialog. Areas with a non-empty exid get an exhibitor
 * dialog with a logo. Remaining areas flagged "0" get an agenda dialog showing its no-data text.
 * The listener keeps no state of its own: it writes dialogs and their views into
 * Map_Detail_Fragment fields, with the agenda dialog in a class-level slot and the exhibitor
 * dialog on the fragment instance, and the close helpers act on whatever those fields hold when
 * they run.
 */
package com.vellaZa.Fragment.MapModule

import android.app.Dialog
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vellaZa.Activity.AppUiHelper
import com.vellaZa.Adapter.ImageMapAgendaDialogAdapter
import com.vellaZa.Bean.Map.MapCoordinatesDetails
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager

/**
 * Holds only the fragment reference, and every read and write goes through that fragment's fields.
 * The fragment needs binding, img_MappingArray, rectangles and activity set before a tap arrives,
 * or the !! calls throw.
 */
class MapDetailGestureListener(private val fragment: Map_Detail_Fragment) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
        // The converted point is compared with area rects after truncation to Int, e.g. (120.7,
        // 45.2) tests as (120, 45).
        val sCoord = fragment.binding!!.detailImage.viewToSourceCoord(motionEvent.getX(), motionEvent.getY())

        val action = motionEvent.actionMasked

        when (action) {
            // Only a down-action event runs the area search; any other action falls through, and
            // the tap is still reported as handled.
            MotionEvent.ACTION_DOWN -> {
                var i = 0
                // The loop runs over the size of img_MappingArray but reads rectangles[i], so both
                // lists must line up index for index, with rectangle i as the hit box for mapping
                // entry i. The loop does not stop at a hit, so overlapping areas each open their
                // own dialog.
                while (i < fragment.img_MappingArray!!.size) {
                    val area: MapCoordinatesDetails = fragment.rectangles.get(i)
                    if (area.rect.contains(sCoord!!.x.toInt(), sCoord.y.toInt())) {
                        val imgIsSession = fragment.img_MappingArray!![i].isSession()
                        val exid = fragment.img_MappingArray!![i].getExid()
                        // Branches are checked in order: flag "1", then a non-empty exid, then
                        // flag "0". An entry with flag "0" and exid "E5" opens the exhibitor
                        // dialog, and one with any other flag and an empty exid opens nothing.
                        if (fragment.img_MappingArray!![i].isSession() == "1") {
                            // agenda_dialog is reached through the class, so it is one slot shared
                            // across fragment instances, and each new agenda dialog overwrites it.
                            Map_Detail_Fragment.agenda_dialog = Dialog(fragment.activity!!)
                            // requestWindowFeature has to come before setContentView, because
                            // Android rejects feature requests once content has been added.
                            Map_Detail_Fragment.agenda_dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            Map_Detail_Fragment.agenda_dialog!!.setContentView(R.layout.image_map_agenda_dailog)

                            // The window's current attributes are copied, set to full width with
                            // content height, and only take effect once assigned back to the
                            // window below.
                            val lp = WindowManager.LayoutParams()
                            val window = Map_Detail_Fragment.agenda_dialog!!.window
                            lp.copyFrom(window!!.attributes)
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT

                            window.attributes = lp

                            // Views found in the dialog are stored on the fragment, replacing
                            // those from any earlier dialog; btnclose is shared by both dialog
                            // kinds.
                            fragment.rv_agendaList = Map_Detail_Fragment.agenda_dialog!!.findViewById(R.id.rv_agendaList)
                            fragment.btnclose = Map_Detail_Fragment.agenda_dialog!!.findViewById(R.id.btnclose)
                            fragment.txt_nodata = Map_Detail_Fragment.agenda_dialog!!.findViewById(R.id.txt_nodata)

                            var size = fragment.img_MappingArray!![i].getImageSessions().size

                            // The null checks let a layout lacking a view still show the dialog.
                            // Here the list is shown and the no-data text hidden, the reverse of
                            // the flag "0" branch.
                            if(fragment.rv_agendaList!= null) {

                                fragment.rv_agendaList!!.visibility = View.VISIBLE
                            }
                            if(fragment.txt_nodata != null) {

                                fragment.txt_nodata!!.visibility = View.GONE
                            }
                            fragment.imageMapAgendaDialogAdapter = ImageMapAgendaDialogAdapter(fragment.img_MappingArray!![i].getImageSessions(), fragment.activity!!)

                            fragment.mLayoutManager = LinearLayoutManager(fragment.activity)
                            if(fragment.rv_agendaList != null) {
                                fragment.rv_agendaList!!.setLayoutManager(fragment.mLayoutManager)
                            }
                            if(fragment.rv_agendaList != null) {
                                AppUiHelper.setDefaultItemAnimator(fragment.rv_agendaList!!)
                            }
                            if(fragment.rv_agendaList != null) {
                                fragment.rv_agendaList!!.setAdapter(fragment.imageMapAgendaDialogAdapter)
                            }
                            if(fragment.btnclose != null) {
                                // The list dialog passes mode 0 to the shared close handling,
                                // while the no-data dialog passes 1.
                                fragment.btnclose!!.setOnClickListener(closeButtonListener(Map_Detail_Fragment.agenda_dialog, 0))
                            }
                            Map_Detail_Fragment.agenda_dialog!!.show()
                        }
                        else if (fragment.img_MappingArray!![i].getExid() != "") {
                            fragment.exhibiore_dialog = Dialog(fragment.activity!!)
                            // Captured locally so the logo and close listeners dismiss this exact
                            // dialog even if a later tap replaces exhibiore_dialog.
                            val exhibitorDialog = fragment.exhibiore_dialog
                            fragment.exhibiore_dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            fragment.exhibiore_dialog!!.setContentView(R.layout.image_map_speaker_dialog)

                            val lp = WindowManager.LayoutParams()
                            val window = fragment.exhibiore_dialog!!.window
                            lp.copyFrom(window!!.attributes)
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT


                            window.attributes = lp


                            fragment.txt_heading = fragment.exhibiore_dialog!!.findViewById(R.id.txt_heading)
                            fragment.txt_stndNumber = fragment.exhibiore_dialog!!.findViewById(R.id.txt_stndNumber)
                            fragment.linear_speakerDialog = fragment.exhibiore_dialog!!.findViewById(R.id.linear_speakerDialog)
                            fragment.btnclose = fragment.exhibiore_dialog!!.findViewById(R.id.btnclose)

                            fragment.speaker_img = fragment.exhibiore_dialog!!.findViewById(R.id.speaker_img)
                            fragment.progressBar1 = fragment.exhibiore_dialog!!.findViewById(R.id.progressBar1)

                            if(fragment.txt_heading != null) {

                                fragment.txt_heading!!.setText(fragment.img_MappingArray!![i].getHeading())
                            }
                            if(fragment.txt_stndNumber != null) {

                                // No space follows the colon, so stand "B12" shows as "Stand
                                // Number :B12".
                                fragment.txt_stndNumber!!.setText(("Stand Number :" + fragment.img_MappingArray!!.get(
                                    i!!
                                ).getStand_number()))
                            }


                            val companyImage = fragment.img_MappingArray!![i].getCompanylogo()

                            // The logo is loaded into speaker_img, and SpeakerImageRequestListener
                            // hides progressBar1 and shows the image whether the load fails or
                            // succeeds.
                            Glide.with(fragment.activity)
                                .load(fragment.img_MappingArray!![i].getCompanylogo())
                                .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(SpeakerImageRequestListener(fragment))
                                .into(fragment.speaker_img)

                            if(fragment.speaker_img != null) {
                                // Capture the current index; the loop variable keeps changing
                                val position = i
                                // Tapping the logo closes the dialog and stores the entry's user
                                // id and exid in SessionManager. It then has MainActivity load
                                // fragment 23.
                                fragment.speaker_img!!.setOnClickListener(View.OnClickListener {
                                    exhibitorDialog!!.dismiss()

                                    SessionManager.exhibitor_id = fragment.img_MappingArray!![position]
                                        .getUser_id()
                                    SessionManager.exhi_pageId = fragment.img_MappingArray!!.get(position).getExid()

                                    // The current fragment id is pushed before CURRENT_FRAG is
                                    // overwritten, so it stays on Fragment_Stack.
                                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                                    val speaker_id = SessionManager.speaker_id

                                    GlobalData.CURRENT_FRAG = 23
                                    (fragment.activity as MainActivity).loadFragment()


                                })
                            }

                            if(fragment.btnclose != null) {
                                fragment.btnclose!!.setOnClickListener(View.OnClickListener { exhibitorDialog!!.dismiss() })
                            }
                            fragment.exhibiore_dialog!!.show()
                        }
                        else if (fragment.img_MappingArray!![i].isSession() == "0") {
                            // Same dialog setup as the flag "1" branch, but no adapter is
                            // attached, the list is hidden and the no-data text is shown.
                            Map_Detail_Fragment.agenda_dialog = Dialog(fragment.activity!!)
                            Map_Detail_Fragment.agenda_dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            Map_Detail_Fragment.agenda_dialog!!.setContentView(R.layout.image_map_agenda_dailog)

                            val lp = WindowManager.LayoutParams()
                            val window = Map_Detail_Fragment.agenda_dialog!!.window
                            lp.copyFrom(window!!.attributes)
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT

                            window.attributes = lp

                            fragment.rv_agendaList = Map_Detail_Fragment.agenda_dialog!!.findViewById(R.id.rv_agendaList)
                            fragment.btnclose = Map_Detail_Fragment.agenda_dialog!!.findViewById(R.id.btnclose)
                            fragment.txt_nodata = Map_Detail_Fragment.agenda_dialog!!.findViewById(R.id.txt_nodata)

                            if(fragment.rv_agendaList != null) {
                                fragment.rv_agendaList!!.visibility = View.GONE
                            }
                            if(fragment.txt_nodata != null) {
                                fragment.txt_nodata!!.visibility = View.VISIBLE
                            }

                            if(fragment.btnclose != null) {
                                fragment.btnclose!!.setOnClickListener(closeButtonListener(Map_Detail_Fragment.agenda_dialog, 1))
                            }
                            Map_Detail_Fragment.agenda_dialog!!.show()
                            if (Map_Detail_Fragment.agenda_dialog != null && Map_Detail_Fragment.agenda_dialog!!.isShowing) {
                            }
                        }
                    }
                    i++
                }
            }
        }

        // Returns true for every event, including taps that hit no area.
        return true
    }

    // Points agenda_dialog at the dialog that owns the button while the close action runs.
    private fun closeButtonListener(dialog: Dialog?, mode: Int) = View.OnClickListener { v ->
        val current = Map_Detail_Fragment.agenda_dialog
        Map_Detail_Fragment.agenda_dialog = dialog
        ClickActionListener(mode).onClick(v)
        if (current !== dialog) Map_Detail_Fragment.agenda_dialog = current
    }

    companion object {

        @JvmStatic
        fun closeAgendaDialog(v: View) {
            Map_Detail_Fragment.agenda_dialog!!.dismiss()
        }

        /**
         * Behaves the same as closeAgendaDialog.
         */
        @JvmStatic
        fun dismissAgendaDialog(v: View) {
            Map_Detail_Fragment.agenda_dialog!!.dismiss()
        }

        /**
         * Dismisses the dialog held by the given fragment instance, not the shared agenda slot.
         */
        @JvmStatic
        fun dismissExhibitorDialog(fragment: Map_Detail_Fragment, v: View) {
            fragment.exhibiore_dialog!!.dismiss()
        }
    }
}
