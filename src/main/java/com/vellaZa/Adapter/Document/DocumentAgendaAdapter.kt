/*
 * Builds one ViewPager page per session in sessionDatas, showing its location, start date, start
 * time with an AM/PM suffix, tag chips, and overlapping avatar rows plus comma-joined names for
 * speakers, sponsors and chairs. instantiateItem inflates the page, fills it through setUpData,
 * tags the view with its session and adds it to the container. destroyItem removes that same view.
 * Tapping a page stores the session id in SessionManager, pushes the current fragment code onto
 * the global stack and asks MainActivity to load fragment 13. The context must therefore be an
 * Activity for inflation and a MainActivity for the click.
 */
package com.vellaZa.Adapter.Document

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.example.experiment.OverlapDecoration
import com.vellaZa.Adapter.Agenda.CircularImageChairsAdapter
import com.vellaZa.Adapter.Agenda.CircularImageSpeakerAdapter
import com.vellaZa.Adapter.Agenda.CircularImageSponsorsAdapter
import com.vellaZa.Adapter.Agenda.SessionTypesAdapter
import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList
import com.vellaZa.Bean.DefaultLanguage
import com.vellaZa.Bean.Speaker.SpeakerAgendaSessionData
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.DocumentAgendaListAdapterBinding
import com.mindinventory.overlaprecylcerview.adapters.OverlapRecyclerViewAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DocumentAgendaAdapter(
    var sessionDatas: ArrayList<SpeakerAgendaSessionData>,
    var context: Context
) :
    PagerAdapter() {

    /**
     * Assigned once in init from the same context, so it exists before any page is built.
     */
    var sessionManager: SessionManager
    /**
     * The three builders are rebuilt on every setUpData call, so they only ever hold the names of
     * the page bound most recently.
     */
    private var mergedChairsNames: StringBuilder? = null
    private var mergedSpeakersNames: StringBuilder? = null
    private var mergedSponsorsNames: StringBuilder? = null
    /**
     * Refreshed from sessionManager.multiLangString on each setUpData call; nothing else in this
     * class reads it.
     */
    var defaultLanguage: DefaultLanguage.DefaultLang? = null

    override fun getCount(): Int {
        return sessionDatas.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pages match by identity because instantiateItem returns the inflated view itself as the
        // page key.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Throws ClassCastException if the adapter was built with a context that is not an
        // Activity.
        val layoutInflater = (context as Activity).layoutInflater
        var view: View = layoutInflater.inflate(R.layout.document_agenda_list_adapter, container, false)
        val data = sessionDatas[position]
        setUpData(data, view)
        // Keeps the bound session on the view so it can be read back from the page.
        view.tag = data
        container.addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun setUpData(imgObj: SpeakerAgendaSessionData, viewItem: View) {
        val binding = DocumentAgendaListAdapterBinding.bind(viewItem)
        defaultLanguage = sessionManager.multiLangString
        binding.apply {
// The session name stays hidden even though its text is still filled in on the next line.
binding.sessionName.visibility =View.GONE
            binding.sessionName.text = imgObj.type
            binding.sessionLocation.text = imgObj.location

            //session time
            val sdf: SimpleDateFormat = SimpleDateFormat("HH:mm",Locale.US)
            // parse throws ParseException unless start_time begins with HH:mm. For "14:30" the
            // hour is 14, giving "PM", and for "09:05" it gives "AM". The displayed time keeps the
            // 24-hour digits, so the first shows as "14:30 PM".
            val dt:Date = sdf.parse(imgObj.start_time)
            val am_pm = if (dt.hours<12) "AM" else "PM"
            binding.txtSessionDate.setText(imgObj.start_date)
            binding.txtSessionTime.setText(imgObj.start_time + " " + am_pm)

            //tags
            rvTypes.visibility = View.VISIBLE
            rvTypes.layoutManager =(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            val sessionTypesAdapter = SessionTypesAdapter(context, imgObj.sessionTypes)
            rvTypes.adapter =(sessionTypesAdapter)
            // The test is on type but the text shown is heading. With an empty type the view
            // becomes INVISIBLE, so it still keeps its space in the layout.
            if (imgObj.type.length!=0) {
                binding.txtSessionType.visibility = (View.VISIBLE)
                binding.txtSessionType.setText(imgObj.heading)
            } else {
                binding.txtSessionType.visibility = (View.INVISIBLE)
            }
            //end tags
            // open the selected session in the agenda screen
            binding.linearSpeakerAgenda.setOnClickListener {
                // The id and the old fragment code are saved before CURRENT_FRAG changes. This way
                // loadFragment sees code 13, and the stack still holds the screen to return to.
                sessionManager.agenda_id(imgObj.id)
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 13

               (context as MainActivity).loadFragment()
            }
            //speakers
            val chairsLayoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            rvChairs.layoutManager =(chairsLayoutManager)
            val speakersLayoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            rvSpeakers.layoutManager =(speakersLayoutManager)
            val sponsorsLayoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            rvSponsors.layoutManager =(sponsorsLayoutManager)
            mergedSpeakersNames = StringBuilder()
            // Joins the names with ", ". For example, A, B and C become "A, B, C", and an empty
            // list leaves the builder empty.
            for (i in 0 until imgObj.speakerList.size) {
                val name = imgObj.speakerList[i].name
                if (i > 0) {
                    mergedSpeakersNames!!.append(", ")
                }
                mergedSpeakersNames!!.append(name)
            }
            // The speaker section shows only when there is at least one speaker; otherwise the
            // whole block is GONE.
            if (imgObj.speakerList.size > 0) {
                linearSpeaker.visibility = View.VISIBLE
                val liveOppsAdapter: OverlapRecyclerViewAdapter<Agenda_SpeakerList, *> =
                    CircularImageSpeakerAdapter(3, 30,sessionManager)
                // The unchecked cast requires speakerList to be a MutableList of
                // Agenda_SpeakerList at runtime.
                liveOppsAdapter.addAll(imgObj.speakerList as MutableList<Agenda_SpeakerList>, true)
                // Each page is freshly inflated in instantiateItem, so each of its RecyclerViews
                // receives this decoration from one bind.
                rvSpeakers.addItemDecoration(OverlapDecoration())
                rvSpeakers.setAdapter(liveOppsAdapter)
                binding.txtSpeakre.setText(mergedSpeakersNames)
            } else {
                linearSpeaker.visibility = View.GONE
            }

            //end speakers

            //Sponsors
            mergedSponsorsNames = StringBuilder()
            // Sponsors use the same join-then-show pattern, with the block hidden when the list is
            // empty.
            for (i in 0 until imgObj.sponsorsList.size) {
                val name = imgObj.sponsorsList[i].name
                if (i > 0) {
                    mergedSponsorsNames!!.append(", ")
                }
                mergedSponsorsNames!!.append(name)
            }
            if (imgObj.sponsorsList.size > 0) {
                linearSponser.visibility = View.VISIBLE
                val liveOppsgtAdapter: OverlapRecyclerViewAdapter<Agenda_SpeakerList, *> =
                    CircularImageSponsorsAdapter(3, 30,sessionManager)
                liveOppsgtAdapter.addAll(imgObj.sponsorsList as MutableList<Agenda_SpeakerList>, true)
                rvSponsors.addItemDecoration(OverlapDecoration())
                rvSponsors.setAdapter(liveOppsgtAdapter)
                binding.txtSponser.text = mergedSponsorsNames
            } else {
                linearSponser.visibility = View.GONE
            }
            //end sponsors

            //Chairs
            mergedChairsNames = StringBuilder()
            // Chairs follow the same pattern and are shown through CircularImageChairsAdapter.
            for (i in 0 until imgObj.chairList.size) {
                val name = imgObj.chairList[i].name
                if (i > 0) {
                    mergedChairsNames!!.append(", ")
                }
                mergedChairsNames!!.append(name)
            }
            if (imgObj.chairList.size > 0) {
                linearChair.setVisibility(View.VISIBLE)
                val liveOppsgtAdapter: OverlapRecyclerViewAdapter<Agenda_SpeakerList, *> =
                    CircularImageChairsAdapter(3, 30, sessionManager)
                liveOppsgtAdapter.addAll(imgObj.chairList as MutableList<Agenda_SpeakerList>, true)
                rvChairs.addItemDecoration(OverlapDecoration())
                rvChairs.setAdapter(liveOppsgtAdapter)
                binding.txtChair.setText(mergedChairsNames)
            } else {
                linearChair.visibility = View.GONE
            }
            //end Chairs
        }
    }

    init {
        // Runs after the property initializers and gives sessionManager its only value.
        this.sessionManager = SessionManager(context)
          }

}
