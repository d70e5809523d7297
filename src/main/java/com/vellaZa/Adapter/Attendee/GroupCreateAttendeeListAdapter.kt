/*
 * Shows attendees in a RecyclerView list, each with a checkbox, so the user can pick members for a
 * group. A null entry in the list is drawn as a progress row instead of an attendee. Binding a row
 * copies the attendee's stored check flag onto its checkbox. Clicking the checkbox writes the new
 * state back to the attendee and adds or removes the attendee's id in editArray, which the caller
 * passes in and still holds. selectedList rebuilds the picked entries from the current list on
 * every read, and filterList and updateList swap the list and redraw every row.
 */
package com.vellaZa.Adapter.Attendee

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.vellaZa.Bean.Attendee.GroupAttendeeList
import com.vellaZa.Fragment.AttandeeFragments.GroupCreateFormFragment
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.SQLiteDatabaseHandler
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.GroupcreateAttendeelistBinding

class GroupCreateAttendeeListAdapter(
    var attendanceArrayList: List<GroupAttendeeList?>,
    var context: Context,
    groupCreateFormFragment: GroupCreateFormFragment?,
    editArray: kotlin.collections.ArrayList<String>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    var sessionManager: SessionManager
    var sqLiteDatabaseHandler: SQLiteDatabaseHandler
    /**
     * Set during each bind to the position of the row just bound, so it holds the last bound row,
     * not the last clicked one.
     */
    var tmp_postion = 0
    var IsChecked = false
    var groupCreateFormFragment: GroupCreateFormFragment? = null
    var editArray: kotlin.collections.ArrayList<String>
    fun filterList(filteredAttendee: kotlin.collections.ArrayList<GroupAttendeeList>) {
        attendanceArrayList = filteredAttendee
        notifyDataSetChanged()
    }

    /**
     * Scans the whole current list on every read and returns a new list. Null progress entries
     * drop out because a null attendee's check compares as not equal to true. For example, [A
     * checked, null, B unchecked] gives [A].
     */
    val selectedList: kotlin.collections.ArrayList<GroupAttendeeList?>
        get() {
            val temp = kotlin.collections.ArrayList<GroupAttendeeList?>()
            for (i in 0 until attendanceArrayList.size) {
                if (attendanceArrayList[i]?.Ischeck() == true) {
                    temp.add(attendanceArrayList[i])
                }
            }
            return temp
        }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ViewHolder) {
            viewHolder.sendData(attendanceArrayList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        // getItemViewType returns 0 for attendees and 1 for null entries, so any other type also
        // gets a progress row.
        return if (viewType == 0) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.groupcreate_attendeelist, parent, false)
            ViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.row_progress, parent, false)
            ProgressViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return attendanceArrayList.size
    }

    // A null entry is shown as a progress row
    override fun getItemViewType(position: Int): Int {
        return if (attendanceArrayList[position] == null) 1 else 0
    }

    fun getItem(position: Int): GroupAttendeeList? {
        return attendanceArrayList[position]
    }

    /**
     * Keeps a reference to the given list rather than a copy, then redraws all rows. An exception
     * is printed and then ignored.
     */
    fun updateList(attendanceArrayList: List<GroupAttendeeList?>) {
        try {
            this.attendanceArrayList = attendanceArrayList
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: GroupcreateAttendeelistBinding
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        fun sendData(attendee: GroupAttendeeList?) {
            // The binding is rebuilt from itemView on every bind, so it always matches the view
            // being reused.
            binding = GroupcreateAttendeelistBinding.bind(itemView)
            binding.layoutRelative.background = context.resources
                .getDrawable(R.drawable.ripple_effect)
            this@GroupCreateAttendeeListAdapter.tmp_postion = position
            val gradientDrawable = GradientDrawable()
            binding.userImage.visibility = View.VISIBLE
            binding.userSqrimage.visibility = View.GONE
            val sessionUserId: String? = sessionManager.userId
            // Hides appBack only on the row for the logged-in user. Null entries never reach this
            // line because they get a ProgressViewHolder.
            if (sessionUserId.equals(attendee!!.id, ignoreCase = true)) {
                binding.appBack.visibility = View.GONE
            } else {
                binding.appBack.visibility = View.VISIBLE
            }
            val MemberImage: String?
            val MemberName = attendee.first_name + " " + attendee.last_name
            val preFix: String? = MyUrls.REDIRECT_URI
            MemberImage = attendee.logo

            binding.userName.text = MemberName

            GlobalData.setCheckAvtarImage(context,sessionManager,attendee.logo,
                SessionManager.getEnable_default_avatar_mobile(),SessionManager.getDefault_avatar_path(),
                SessionManager.getDefault_avatar_anonymous(),attendee.first_name,attendee.last_name,
                binding.userImage,binding.txtProfileName,false,"attendee")

            binding.checkGroupAttendee.visibility = View.VISIBLE
            // Sets both flags to the stored check state, so setIscheck1 matches Ischeck after
            // every bind. A checked box is tinted with the session colour and an unchecked one
            // black. Color.parseColor throws if the session colour string is malformed.
            if (attendee.Ischeck()) {
                binding.checkGroupAttendee.isChecked = true
                attendee.setIscheck(true)
                attendee.setIscheck1(true)
                binding.checkGroupAttendee.buttonTintList = ColorStateList.valueOf(Color.parseColor(sessionManager.topBackColor))
            } else {
                binding.checkGroupAttendee.isChecked = false
                attendee.setIscheck(false)
                attendee.setIscheck1(false)
                binding.checkGroupAttendee.buttonTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
            }

            // Android toggles the checkbox before this listener runs, so isChecked is already the
            // new state. Checking adds the id with no duplicate test, and unchecking removes only
            // its first occurrence.
            binding.checkGroupAttendee.setOnClickListener {
                if (binding.checkGroupAttendee.isChecked) {
                    binding.checkGroupAttendee.isChecked = true
                    attendee.setIscheck(true)
                    editArray.add(attendee.id)
                    binding.checkGroupAttendee.buttonTintList = ColorStateList.valueOf(Color.parseColor(sessionManager.topBackColor))
                } else {
                    binding.checkGroupAttendee.isChecked = false
                    attendee.setIscheck(false)
                    editArray.remove(attendee.id)
                    binding.checkGroupAttendee.buttonTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
                }
            }
        }
    }

    /**
     * Has no binding because the progress layout shows no data. A null view throws here.
     */
    inner class ProgressViewHolder(v: View?) : RecyclerView.ViewHolder(v!!)

    /**
     * Runs after the property initializers, so sessionManager exists before any row is bound.
     * editArray is stored by reference, so ids added or removed by clicks are visible to the
     * caller.
     */
    init {
        sessionManager = SessionManager(context)
        sqLiteDatabaseHandler = SQLiteDatabaseHandler(context)
        this.editArray = editArray
    }
}
