package com.vellaZa.Fragment.QandAModule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.vellaZa.Bean.ExhibitorListClass.Exhibitor_DetailImage
import com.vellaZa.Fragment.QandAModule.PollApi.SurveyModel
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager

/**
 * The pages of the active poll: an image poll shows its image, a multiple-choice poll its question
 * (and, once its results are pushed, which chart shows them). A locked poll says so.
 */
class PollImageAdapter(
    private val context: Context,
    private val polls: ArrayList<Exhibitor_DetailImage>,
    viewPager: ViewPager,
    private var locked: String
) : PagerAdapter() {

    fun setLocked(locked: String) {
        this.locked = locked
        notifyDataSetChanged()
    }

    override fun getCount(): Int = polls.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    // Pages are rebuilt on every change, so a reload or a lock shows at once.
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val poll = polls[position]
        val page = LayoutInflater.from(context).inflate(R.layout.item_poll_page, container, false)
        val image = page.findViewById<ImageView>(R.id.img_poll)
        val question = page.findViewById<TextView>(R.id.txt_poll_question)
        if (poll.type == "image") {
            question.visibility = View.GONE
            Glide.with(context).load(GlobalData.getImageUrl(SessionManager(context)) + poll.image).into(image)
        } else {
            image.visibility = View.GONE
            question.text = Gson().fromJson(poll.image, SurveyModel::class.java).question
            if (poll.type == "result") {
                question.append("\n" + context.getString(if (poll.chart_type == "1") R.string.poll_bar_chart else R.string.poll_pie_chart))
            }
        }
        page.findViewById<View>(R.id.txt_poll_locked).visibility = if (locked == "1") View.VISIBLE else View.GONE
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
