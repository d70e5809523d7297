/*
 * Shows a list of polls, each either an image entry or a multiple-choice entry (type "image" or
 * "survay"), and forwards moderator actions to an Action listener. bindView fills the row and sets
 * the selected state of the play, pie and bar buttons from the model's pushStatus and pushOnWeb;
 * onBindViewHolder then applies isMod visibility and attaches click listeners. Clicks never change
 * selection here: each passes the current state plus the image filename or the survey value id to
 * the listener, and rows only change when setPollList replaces the data and rebinds.
 */
package com.vellaZa.Fragment.QandAModule

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.vellaZa.Fragment.QandAModule.PollApi.PollModel
import com.vellaZa.R
import com.vellaZa.databinding.ListItemPollBinding

import java.util.ArrayList

/**
 * Poll Adapter
 */
class PollAdapterNew(var list: ArrayList<PollModel>, var isMod: Boolean = false) :
    RecyclerView.Adapter<PollAdapterNew.PollViewHolder>() {

    /**
     * Reads btn.isSelected instead of its own arguments, so it must run after the selected state
     * is set, as bindView does; selected gets the green pie icon and green text, anything else the
     * grey icon and black text.
     */
    private fun setTextButtonState(btn: TextView, showing: Boolean) {
        var color = Color.BLACK
        if (btn.isSelected) {
            color = Color.parseColor("#4CAF50")
            btn.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(btn.context, R.drawable.pie_chart_icon_green),
                null,
                null,
                null
            )
        } else {
            btn.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(btn.context, R.drawable.pie_chart_icon_grey),
                null,
                null,
                null
            )
        }
        btn.setTextColor(color)
    }

    /**
     * Receives each moderator click; show carries the button's selected state or false, and id is
     * the survey value id or the image filename.
     */
    interface Action {
        fun setPush(show: Boolean, id: String, type: String)
        fun setPieChart(show: Boolean, id: String)
        fun setBarChart(show: Boolean, id: String)
        fun setShowOnWeb(filename: String, questionType: String, pushType: String)
    }

    fun setListener(action: Action) {
        mAction = action
    }

    /**
     * Null until setListener is called; every click goes through ?. so presses before then do
     * nothing.
     */
    var mAction: Action? = null


    /**
     * Copies the new items into the existing list instance instead of replacing it, then redraws
     * all rows.
     */
    fun setPollList(_list: ArrayList<PollModel>) {
        list.clear()
        list.addAll(_list)

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PollViewHolder, position: Int) {
        // bindView runs first because the isMod branch below overrides the chart button visibility
        // it sets, hiding all moderator controls for non-moderators.
        if (list.isNotEmpty()) holder.bindView(list[position])
        if (isMod) {
            holder.binding.imgShowOnWeb.visibility = View.VISIBLE
            holder.binding.imgPlay.visibility = View.VISIBLE

            val type = list[holder.adapterPosition].type!!
            if (type == "image") {
                holder.binding.btnShowPieChart.visibility = View.GONE
            } else {
                holder.binding.btnShowPieChart.visibility = View.VISIBLE
            }
            holder.binding.btnShowBarChart.visibility = View.INVISIBLE

        } else {
            holder.binding.imgShowOnWeb.visibility = View.GONE
            holder.binding.imgPlay.visibility = View.GONE
            holder.binding.btnShowPieChart.visibility = View.GONE
            holder.binding.btnShowBarChart.visibility = View.GONE
        }

        // Sends the opposite of the current pushOnWeb flag: "1" becomes "0", and any other value,
        // including null, becomes "1"; types other than image and survay send nothing.
        holder.binding.imgShowOnWeb.setOnClickListener {
            var pushON = "1"
            if (list[position].pushOnWeb == "1") {
                pushON = "0"
            }

            val type = list[holder.adapterPosition].type!!

            if (type == "image") {
                mAction?.setShowOnWeb(
                    list[holder.adapterPosition].valueImage!!,
                    list[holder.adapterPosition].type!!,
                    pushON
                )
            } else if (type == "survay") {
                mAction?.setShowOnWeb(
                    list[holder.adapterPosition].value?.id!!,
                    list[holder.adapterPosition].type!!,
                    pushON
                )
            }
        }

        holder.binding.btnShowBarChart.setOnClickListener {
            // A selected bar chart is hidden through the play button: bindView leaves imgPlay
            // unselected whenever a chart is selected, so the click becomes setPush(false, id,
            // "survay").
            if (holder.binding.btnShowBarChart.isSelected)
                holder.binding.imgPlay.performClick()
            else {
                mAction?.let {
                    it.setBarChart(false, list[holder.adapterPosition].value?.id!!)
                }
            }
        }

        holder.binding.btnShowPieChart.setOnClickListener {
            if (holder.binding.btnShowPieChart.isSelected)
                holder.binding.imgPlay.performClick()
            else {
                mAction?.let {
                    it.setPieChart(false, list[holder.adapterPosition].value?.id!!)
                }
            }
        }

        // Passes the current selection unchanged; a survey whose pushStatus has a chartType other
        // than "0" or "1" has imgPlay selected and sends setPush(true, id, "survay"), while a
        // survey with no pushStatus sends false.
        holder.binding.imgPlay.setOnClickListener {
            val type = list[holder.adapterPosition].type!!

            if (type == "image") {
                mAction?.setPush(
                    holder.binding.imgPlay.isSelected,
                    list[holder.adapterPosition].valueImage!!,
                    "image"
                )
            } else if (type == "survay") {
                mAction?.setPush(
                    holder.binding.imgPlay.isSelected,
                    list[holder.adapterPosition].value?.id!!,
                    "survay"
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder {
        val binding = ListItemPollBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PollViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class PollViewHolder(var binding: ListItemPollBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(model: PollModel) {
            // Image rows never show chart buttons and count as pushed whenever pushStatus exists,
            // whatever its chartType.
            if (model.type!! == "image") {
                binding.txtPollType.text = "Image"
                binding.imgType.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.imgType.context,
                        R.drawable.outline_image_24
                    )
                )
                binding.txtFilename.text = model.valueImage
                binding.btnShowPieChart.visibility = View.GONE
                binding.btnShowBarChart.visibility = View.GONE
                binding.imgPlay.isSelected = model.pushStatus != null
            } else if (model.type!! == "survay") {
                binding.txtPollType.text = "Multiple Choice"
                binding.imgType.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.imgType.context,
                        R.drawable.round_list_24
                    )
                )
                binding.txtFilename.text = model.value?.question
                binding.btnShowPieChart.visibility = View.VISIBLE
                binding.btnShowBarChart.visibility = View.INVISIBLE

                // chartType "1" selects the bar chart, "0" the pie chart, and any other value with
                // a pushStatus marks the survey as pushed without a chart; exactly one of the
                // three buttons, or none, ends up selected.
                if (model.pushStatus != null) {
                    if (model.pushStatus?.chartType == "1") {
                        binding.btnShowBarChart.isSelected = true
                        binding.btnShowPieChart.isSelected = false

                        binding.imgPlay.isSelected = false
                    } else if (model.pushStatus?.chartType == "0") {
                        binding.btnShowPieChart.isSelected = true
                        binding.btnShowBarChart.isSelected = false

                        binding.imgPlay.isSelected = false
                    } else {
                        binding.btnShowPieChart.isSelected = false
                        binding.btnShowBarChart.isSelected = false

                        binding.imgPlay.isSelected = true
                    }
                } else {
                    binding.btnShowPieChart.isSelected = false
                    binding.btnShowBarChart.isSelected = false

                    binding.imgPlay.isSelected = false
                }
                setTextButtonState(binding.btnShowBarChart, binding.btnShowBarChart.isSelected)
                setTextButtonState(binding.btnShowPieChart, binding.btnShowPieChart.isSelected)
                if (binding.btnShowBarChart.isSelected) {
                    binding.btnShowBarChart.text = "Hide Bar Chart"
                } else {
                    binding.btnShowBarChart.text = "Show Bar Chart"
                }
                // The pie button's labels come from string resources while the bar labels are
                // literal text.
                if (binding.btnShowPieChart.isSelected) {
                    binding.btnShowPieChart.text =
                        binding.btnShowPieChart.context.getString(R.string.hide_results)
                } else {
                    binding.btnShowPieChart.text =
                        binding.btnShowPieChart.context.getString(R.string.show_results)

                }
            }
            // Set for both types; any value other than "1", including null, shows the web button
            // as off.
            binding.imgShowOnWeb.isSelected = model.pushOnWeb == "1"
        }
    }
}
