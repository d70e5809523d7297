/*
 * Shows a checkable list of attendees in a RecyclerView and keeps the caller's selectedList in
 * step with the checkboxes. getItemViewType picks the row kind: a real attendee gets a checkbox
 * row, and a null entry gets a progress row. Each checkbox starts from check, which matches the
 * attendee by id against selectedList. Ticking a row adds the attendee to the list, and unticking
 * removes every entry with that id. The "Select All" row works differently: it resets the
 * selection, stores a flag and the list in SessionManager, then calls
 * MainActivity.handleBackStack.
 */
package com.vellaZa.Adapter.Attendee

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.vellaZa.Bean.Attendee.Attendance
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.ItemSelectAttendeeBinding

class SelectAttendeeAdapter(
    private val context: Context,
    private var attendanceArrayList: ArrayList<Attendance>,
    val selectedList: ArrayList<Attendance>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used only by the Select All path, to store the isAll flag and the serialised selection.
     */
    private val sessionManager: SessionManager = SessionManager(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_attendee, parent, false)
            ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_progress, parent, false)
            ProgressViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.setData(attendanceArrayList[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null placeholder in the list, such as a trailing loading marker, maps to type 1 and is
        // inflated as row_progress.
        return if (attendanceArrayList[position] != null) 0 else 1
    }

    override fun getItemCount(): Int {
        return attendanceArrayList.size
    }

    fun updateList(attendanceArrayList: List<Attendance>) {
        try {
            // If the list passed in is not an ArrayList, the cast throws, the exception is
            // printed, and the old list stays on screen.
            this.attendanceArrayList = attendanceArrayList as ArrayList<Attendance>
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ItemSelectAttendeeBinding

        init {
            // Keeps this holder from being reused for another position, so the listener set in
            // setData stays with one attendee.
            setIsRecyclable(false)
        }

        fun setData(attendance: Attendance?) {
            binding = ItemSelectAttendeeBinding.bind(itemView)
            binding.textName.text = attendance!!.full_name
            // The checked state is set before the listener is attached, so this assignment does
            // not count as a user change.
            binding.checkbox.isChecked = check(attendance)

            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                if (attendance.full_name == "Select All") {
                    selectedList?.removeAll(selectedList)
                    if (isChecked && !check(attendance)) {
                        selectedList?.add(attendance)
                    }
                    sessionManager.isAll = if (isChecked) "1" else "0"
                    saveAttendeeList(selectedList!!)
                    (context as MainActivity).handleBackStack()
                    return@setOnCheckedChangeListener

                }
                if (isChecked) {
                    binding.checkbox.isChecked = true
                    selectedList?.add(attendance)
                } else {
                    binding.checkbox.isChecked = false
                    remove(attendance)
                }
            }
        }
    }

    inner class ProgressViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    fun remove(attendance: Attendance?) {
        // iterate backwards so removing an entry does not shift the indices still to visit
        for (x in selectedList!!.indices.reversed()) {
            // Matches by id rather than object identity, so a different Attendance instance with
            // the same id is removed too.
            if (selectedList[x].id == attendance!!.id) {
                selectedList.remove(selectedList[x])
            }
        }
    }

    fun check(attendance: Attendance?): Boolean {
        // Scans the list in order and returns true at the first id match; an empty list gives
        // false.
        for (x in selectedList!!.indices) {
            if (selectedList[x].id == attendance!!.id) {
                return true
            }
        }
        return false
    }

    private fun saveAttendeeList(list: ArrayList<Attendance>) {
        val gson = Gson();
        // Stores the whole selection as one JSON string.
        sessionManager.attendeeList = gson.toJson(list)
    }
}
