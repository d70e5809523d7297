/*
 * A RecyclerView adapter that lists continued-education sessions, colours each row's buttons from
 * session settings, shows or hides parts of the row from the item's flags, and sends taps to other
 * screens or to a certificate request. A download tap stores the row position in index and posts a
 * Volley request. The reply arrives in getVolleyRequestResponse, which reads index again to find
 * that row. Each navigation path pushes GlobalData.CURRENT_FRAG onto GlobalData.Fragment_Stack,
 * sets a new fragment number and calls MainActivity.loadFragment, so the activity passed in has to
 * be a MainActivity or the cast throws.
 */
package com.vellaZa.Adapter.ContinuedEducation

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.vellaZa.Bean.ContinuedEducation.ContinuedEducationList
import com.vellaZa.Bean.DefaultLanguage
import com.vellaZa.MainActivity
import com.vellaZa.R
import com.vellaZa.Util.GlobalData
import com.vellaZa.Util.MyUrls
import com.vellaZa.Util.Param
import com.vellaZa.Util.SessionManager
import com.vellaZa.Util.ToastC
import com.vellaZa.Volly.VolleyInterface
import com.vellaZa.Volly.VolleyRequest
import com.vellaZa.Volly.VolleyRequestResponse
import com.vellaZa.databinding.ItemContinuedEducationBinding

import org.json.JSONObject

class ContinuedEducationListAdapter(private val activity: Activity, private var datumArrayList: ArrayList<ContinuedEducationList.Datum>, var defaultLang: DefaultLanguage.DefaultLang) : RecyclerView.Adapter<ContinuedEducationListAdapter.ViewHolder>(),
    VolleyInterface {

    /**
     * Supplies the event and user ids for the certificate request, plus the colour and feature
     * settings read while binding rows.
     */
    private val sessionManager = SessionManager(activity)
    /**
     * Set from datum.id on every download tap; the request itself is built from datum.agendaId
     * instead.
     */
    var agendaid: String? = null
    /**
     * Adapter position of the last download tap. The response handler dereferences it with !!, so
     * it must be set before a reply is processed.
     */
    var index: Int? = null

    private fun showDialog(msg: String) {
        val alertDialog = AlertDialog.Builder(activity)
        alertDialog.setTitle("Alert")
            .setMessage(msg)
        alertDialog.setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
        alertDialog.create().show()
    }

    /**
     * Builds its message from the heading and time of the row at index, so index must already
     * point at a valid row.
     */
    private fun showDialogwithsurvey() {
        val alertDialog = AlertDialog.Builder(activity)
        alertDialog.setTitle("Alert")
            .setMessage("Please see the " + datumArrayList.get(index!!).heading + " for " + datumArrayList.get(index!!).time + " to generate certificate")
        alertDialog.setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
        alertDialog.create().show()
    }

    /**
     * Only type 0 is handled, the request id that generateCMECertificate passes; replies with any
     * other type are ignored.
     */
    override fun getVolleyRequestResponse(volleyResponse: VolleyRequestResponse) {
        when (volleyResponse.type) {
            0 -> {
                try {
                    val jsonObject = JSONObject(volleyResponse.output)
                    if (jsonObject.getString("success") == "true") {
                        jsonObject.toString()
                        val pdfe: String = jsonObject.getString("pdf")
                        // An empty pdf value shows a toast instead of opening a viewer; a missing
                        // "pdf" key throws from getString and is caught below.
                        if (pdfe.isNullOrEmpty()) {
                            ToastC.show(activity, "Certificate Not Available")
                        } else {
                            // The same pdf string is stored under both document_file and
                            // file_name.
                            val bundle = Bundle()
                            bundle.putString(
                                "document_file",
                                jsonObject.getString("pdf").toString()
                            )
                            bundle.putString("file_name", jsonObject.getString("pdf").toString())
                            // The current fragment is pushed before CURRENT_FRAG changes so back
                            // navigation can return to it; fragment 17 then receives the bundle.
                            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                            GlobalData.CURRENT_FRAG = 17
                            (activity as MainActivity).loadFragment(bundle)
                        }
                    } else if (datumArrayList.get(index!!).surveyId!!.length > 0 && datumArrayList.get(index!!).surveyId != "0") {
                        val msg: String = jsonObject.getString("msg")
                        showDialog(msg)
                    } else {
                        val msg: String = jsonObject.getString("msg")
                        showDialog(msg)
                    }
                } catch (e: Exception) {
                    // Malformed JSON, missing keys or an invalid index all end here with only a
                    // stack trace and no message to the user.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_continued_education, parent, false)
        )
    }

    /**
     * Replaces the list reference rather than copying its items, then redraws every row.
     */
    fun setFilterData(dataArrayList: ArrayList<ContinuedEducationList.Datum>) {
        datumArrayList = dataArrayList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(datumArrayList[position])
    }

    /**
     * The request is sent only when a network is available; otherwise a toast is shown. Request
     * type 0 routes the reply to the matching branch in getVolleyRequestResponse.
     */
    private fun generateCMECertificate(agendaId: String?) {
        if (GlobalData.isNetworkAvailable(activity)) {
            var param = Param.getCheckinPDFSpecific(sessionManager.eventId, sessionManager.userId, agendaId)
            VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.generate_cme_certificate_session, param, 0, true, this@ContinuedEducationListAdapter)
        } else {
            Toast.makeText(activity, activity.getString(R.string.noInernet), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun getItemCount(): Int {
        return datumArrayList.size
    }

    /**
     * Declared inner so it can reach sessionManager, activity and the agendaid and index fields.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var binding : ItemContinuedEducationBinding

        fun bindItems(datum: ContinuedEducationList.Datum) {

            // The binding is recreated from the same itemView on every bind, because recycled
            // holders receive new data.
            binding = ItemContinuedEducationBinding.bind(itemView)

            // background_color
            if (sessionManager.fundrising_status.equals("1")) {
                // When fundrising_status is "1" the fun colours are used; otherwise the top
                // colours are used. The casts assume both button backgrounds are
                // GradientDrawables, and parseColor throws on a malformed colour string.
                val answerQuestionsBackground = binding.txtAnswerQuestions.background as GradientDrawable
                answerQuestionsBackground.setColor(Color.parseColor(sessionManager.funTopBackColor))
                val generateCmeBackground = binding.txtGenerateCME.background as GradientDrawable
                generateCmeBackground.setColor(Color.parseColor(sessionManager.funTopBackColor))
                binding.txtAnswerQuestions.setTextColor(Color.parseColor(sessionManager.funTopTextColor))
                binding.txtGenerateCME.setTextColor(Color.parseColor(sessionManager.funTopTextColor))
            } else {
                val answerQuestionsBackground = binding.txtAnswerQuestions.background as GradientDrawable
                answerQuestionsBackground.setColor(Color.parseColor(sessionManager.topBackColor))
                val generateCmeBackground = binding.txtGenerateCME.background as GradientDrawable
                generateCmeBackground.setColor(Color.parseColor(sessionManager.topBackColor))
                binding.txtAnswerQuestions.setTextColor(Color.parseColor(sessionManager.topTextColor))
                binding.txtGenerateCME.setTextColor(Color.parseColor(sessionManager.topTextColor))
            }

            // agendaid and index are stored before the request is sent, because the asynchronous
            // reply needs index to find this row.
            binding.txtGenerateCME.setOnClickListener {
                agendaid = datum.id
                index = getAdapterPosition()
                generateCMECertificate(datum.agendaId)
            }

            binding.txtGenerateCME.setText("Download Certificate")
            binding.txtTitle.setText(datum.heading)
            // The points row is shown only when awardPoint is neither "" nor "0".
            if (datum.awardPoint != "") {
                if (datum.awardPoint != "0") {
                    binding.linearAwardedPoint.visibility = VISIBLE
                    binding.txtPoints.setText(": " + datum.awardPoint)
                } else {
                    binding.linearAwardedPoint.visibility = GONE
                }
            } else {
                binding.linearAwardedPoint.visibility = GONE
            }

            if (datum.time != "") {
                binding.linearTime.visibility = VISIBLE
                binding.txtTime.setText(": " + datum.time)
            } else {
                binding.linearTime.visibility = GONE
            }

            // The visibility passes run in order, and later passes override earlier ones: first
            // the multiple-session setting, then the QA and survey gain flags, then right_tick,
            // which finally decides both buttons. Example: with earn_point "5", surveyId "12" and
            // right_tick "1", the first pass shows Answer Questions, and the last pass hides it
            // and shows Download Certificate.
            if (sessionManager.education_Multiple_session.equals("0")) {
                if (datum.earn_point != null && datum.earn_point != "") {
                    if (datum.earn_point != "0") {
                        binding.ivRightSession.visibility = VISIBLE
                        // A survey counts as present when surveyId is non-empty and not "0"; the
                        // !! throws if surveyId is null.
                        if (datum.surveyId!!.length > 0 && datum.surveyId != "0") {
                            binding.txtGenerateCME.visibility = GONE
                            binding.txtAnswerQuestions.visibility = VISIBLE
                        } else {
                            binding.txtGenerateCME.visibility = VISIBLE
                            binding.txtAnswerQuestions.visibility = GONE
                        }
                    } else {
                        binding.ivRightSession.visibility = GONE
                    }
                } else {
                    binding.ivRightSession.visibility = GONE
                    binding.txtGenerateCME.visibility = GONE
                }
            } else {
                binding.ivRightSession.visibility = GONE
                binding.txtGenerateCME.visibility = GONE
            }


            // The QA-code flag takes priority over the survey flag, and it forces the points row
            // visible even if the awardPoint check hid it.
            if (datum.qa_code_to_gain_points.equals("1")) {
                binding.linearTime.visibility = GONE
                binding.linearAwardedPoint.visibility = VISIBLE
            } else if (datum.survey_answer_to_gain_points.equals("1")) {
                if (datum.surveyId!!.length > 0 && datum.surveyId != "0") {
                    binding.txtAnswerQuestions.visibility = VISIBLE
                } else {
                    binding.txtAnswerQuestions.visibility = GONE
                }
                binding.linearTime.visibility = GONE
            } else {
                binding.txtAnswerQuestions.visibility = GONE
                binding.linearTime.visibility = VISIBLE
            }

            // right_tick "1" marks the row as complete: the tick is tinted green and download is
            // offered instead of answering questions.
            if (datum.right_tick.equals("1")) {
                binding.ivRight.visibility = VISIBLE
                binding.ivRight.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#68DA4C"))
                binding.txtAnswerQuestions.visibility = GONE
                binding.txtGenerateCME.visibility = VISIBLE
            } else {
                if (datum.surveyId!!.length > 0 && datum.surveyId != "0") {
                    binding.txtAnswerQuestions.visibility = VISIBLE
                    binding.txtGenerateCME.visibility = GONE
                } else {
                    binding.txtAnswerQuestions.visibility = GONE
                    binding.txtGenerateCME.visibility = VISIBLE
                }
                binding.ivRight.visibility = GONE
            }

            // loadFragment is called without a bundle here, so the survey id, the gain flag and
            // the origin flags are passed by storing them in sessionManager before fragment 77
            // opens.
            binding.txtAnswerQuestions.setOnClickListener {
                sessionManager.setsurvey_answer_to_gain_points(datum.survey_answer_to_gain_points!!)
                sessionManager.categoryId = datum.surveyId
                sessionManager.isSurveyFromQR = false
                sessionManager.isSurveyFromContinued = true
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 77
                (activity as MainActivity).loadFragment()
            }

            // Tapping the row body saves its agendaId in the session and opens fragment 13,
            // pushing the current fragment first for back navigation.
            binding.linearData.setOnClickListener {
                sessionManager.agenda_id(datum.agendaId)
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
                GlobalData.CURRENT_FRAG = 13
                (activity as MainActivity).loadFragment()
            }
        }
    }
}
