/*
 * Shows leaderboard entries in a RecyclerView, one card per GamificationLeaderBoardList element,
 * built from adapter_gamification_leaderboard. Binding a row slides its card in from the left and
 * builds the display name and a "title at company" line. It then shows the total and paints the
 * card and the profile-name text in the entry's colour, or in the session's topBackColor when the
 * entry has none. The avatar is handled by GlobalData.setCheckAvtarImage, which gets both the
 * image view and the profile-name view. The SessionManager and the defaultLang strings are read
 * once at construction and shared by every row.
 */
package com.vellaZa.Adapter.Gamification

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.vellaZa.Bean.DefaultLanguage
import com.vellaZa.Bean.Gamification.GamificationLeaderBoardList
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.SessionManager
import com.vellaZa.databinding.AdapterGamificationLeaderboardBinding

class GamificationLeaderBord_Adapter(
    var gamificationLeaderBoardLists: ArrayList<GamificationLeaderBoardList>,
    var context: Context
) : RecyclerView.Adapter<GamificationLeaderBord_Adapter.ViewHolder>() {

    var sessionManager = SessionManager(context)
    /**
     * These are the localized strings, and bindItems takes the label for txtFirstPoints from them.
     */
    var defaultLang: DefaultLanguage.DefaultLang = sessionManager.multiLangString

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_gamification_leaderboard, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(gamificationLeaderBoardLists[position])
    }

    override fun getItemCount(): Int {
        return gamificationLeaderBoardLists.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: AdapterGamificationLeaderboardBinding

        fun bindItems(gamificationLeaderBoardListOnj: GamificationLeaderBoardList) {
            binding = AdapterGamificationLeaderboardBinding.bind(itemView)

            //for left to right animation in cardview
            val animate =
                TranslateAnimation(-500f, 0F, 0f, 0f)
            // The card starts 500 px left of its resting place and slides to 0 over 1000 ms, and
            // fillAfter keeps it at the end position. A new animation starts on every bind, so a
            // row replays it each time it is rebound while scrolling.
            animate.setDuration(1000)
            animate.setFillAfter(true)
            binding.cardViewFirstRank.startAnimation(animate)

            //for name
            var name = "";
            // A null part is skipped: sender "Ann" and lastname "Lee" give "Ann Lee", while a null
            // sender with lastname "Lee" gives " Lee" with a leading space.
            if (gamificationLeaderBoardListOnj.sender_name != null) {
                name = gamificationLeaderBoardListOnj.sender_name
            }
            if (gamificationLeaderBoardListOnj.lastname != null) {
                name =
                    name + " " + gamificationLeaderBoardListOnj.lastname
            }
            binding.txtName.setText(name)

            //for designation and company name
            var designation = "";

            // Null and empty parts are both skipped. Title "Manager" with company "Bakery" gives
            // "Manager at Bakery", a company alone gives "Bakery", and with neither the line is
            // left empty.
            if (gamificationLeaderBoardListOnj.title != null && gamificationLeaderBoardListOnj.title != "") {
                designation = gamificationLeaderBoardListOnj.title
            }
            if (gamificationLeaderBoardListOnj.company_name != null && gamificationLeaderBoardListOnj.company_name != "") {
                if (designation.length > 0) {
                    designation = designation + " at " + gamificationLeaderBoardListOnj.company_name
                } else {
                    designation = gamificationLeaderBoardListOnj.company_name
                }
            }

            binding.txtCompanyName.setText("" + designation)

            //for points
            var totalPoints = "";
            if (gamificationLeaderBoardListOnj.title != null && gamificationLeaderBoardListOnj.title.length > 0) {
                totalPoints = gamificationLeaderBoardListOnj.total
            }
            binding.txtPoints.setText(gamificationLeaderBoardListOnj.total)
            binding.txtFirstPoints.setText(defaultLang.get52Points())

            val gradientDrawable = GradientDrawable()
            // The entry's colour is used when it is non-empty, and the session's topBackColor
            // otherwise. Color.parseColor throws IllegalArgumentException for text it cannot
            // parse, such as "#12".
            if (gamificationLeaderBoardListOnj.color != "" && gamificationLeaderBoardListOnj.color != null) {
                gradientDrawable.setColor(Color.parseColor(gamificationLeaderBoardListOnj.color))
            } else {
                gradientDrawable.setColor(Color.parseColor(sessionManager.topBackColor))
            }
            // mutate() gives this drawable its own state before it is changed further.
            gradientDrawable.mutate()
            // The eight values are x/y radius pairs for the four corners, starting top-left and
            // going clockwise, so 110 in every slot rounds all corners equally.
            gradientDrawable.cornerRadii = floatArrayOf(
                110f,
                110f,
                110f,
                110f,
                110f,
                110f,
                110f,
                110f
            )
            // A new drawable is set on every bind, so each recycled card takes the colour of its
            // current entry.
            binding.cardViewFirstRank.setBackgroundDrawable(gradientDrawable)


            // User Image show here

            GlobalData.setCheckAvtarImage(
                context,
                sessionManager,
                gamificationLeaderBoardListOnj.logo,
                SessionManager.getEnable_default_avatar_mobile(),
                SessionManager.getDefault_avatar_path(),
                SessionManager.getDefault_avatar_anonymous(),
                gamificationLeaderBoardListOnj.sender_name,
                gamificationLeaderBoardListOnj.lastname + "",
                binding.userImage,
                binding.txtProfileName,
                false,
                "attendee"
            )

            // The card is set visible on every bind, whatever state a recycled card was left in.
            binding.cardViewFirstRank.visibility = View.VISIBLE

            // This uses the same fallback as the card fill: isNullOrEmpty picks topBackColor when
            // the entry's colour is null or empty.
            binding.txtProfileName.setTextColor(Color.parseColor(if (gamificationLeaderBoardListOnj.color.isNullOrEmpty()) sessionManager.topBackColor else gamificationLeaderBoardListOnj.color))

            // A white oval sits behind txtProfileName, and the text in front of it takes the
            // card's colour set just above.
            val profileNameBackground = GradientDrawable()
            profileNameBackground.shape = GradientDrawable.OVAL
            profileNameBackground.setColor(Color.parseColor("#FFFFFF"))
            // A new oval is built for each bind, and its white fill does not depend on the entry.
            binding.txtProfileName.setBackgroundDrawable(profileNameBackground)

        }

    }

}
