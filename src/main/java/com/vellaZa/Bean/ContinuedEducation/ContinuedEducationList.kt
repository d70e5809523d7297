/*
 * Models a points summary response parsed by Gson: the outer object carries total points, a
 * certificate string and a success flag, and its data list holds one Datum per item. Every field
 * is nullable and starts as null, so a key missing from the JSON leaves its property null, and
 * callers must check it before use.
 */
package com.vellaZa.Bean.ContinuedEducation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ContinuedEducationList {
    @Expose
    @SerializedName("total_earn_points")
    var total_earn_points: String? = null

    @Expose
    @SerializedName("certificate")
    var certificate: String? = null

    @Expose
    @SerializedName("data")
    var data: ArrayList<Datum>? = null

    @Expose
    @SerializedName("success")
    var success: Boolean? = null

    /**
     * Declared inner, so each Datum holds a reference to an enclosing ContinuedEducationList; its
     * points, times and ids all arrive as strings.
     */
    inner class Datum {
        @Expose
        @SerializedName("agenda_id")
        var agendaId: String? = null

        @Expose
        @SerializedName("earn_point")
        var earn_point: String? = null

        @Expose
        @SerializedName("event_id")
        var eventId: String? = null

        /**
         * The JSON key is the capitalized "Heading", and SerializedName maps it onto the lowercase
         * property.
         */
        @Expose
        @SerializedName("Heading")
        var heading: String? = null

        @Expose
        @SerializedName("time")
        var time: String? = null

        @Expose
        @SerializedName("qa_code_to_gain_points")
        var qa_code_to_gain_points: String? = null

        @Expose
        @SerializedName("survey_answer_to_gain_points")
        var survey_answer_to_gain_points: String? = null

        @Expose
        @SerializedName("survey_id")
        var surveyId: String? = null

        @Expose
        @SerializedName("agenda_cate_id")
        var agendaCateId: String? = null

        @Expose
        @SerializedName("id")
        var id: String? = null

        @Expose
        @SerializedName("user_ida")
        var userIda: String? = null

        @Expose
        @SerializedName("view_time")
        var viewTime: String? = null

        @Expose
        @SerializedName("checkin_badge")
        var checkin_badge: String? = null

        @Expose
        @SerializedName("right_tick")
        var right_tick: String? = null

        @Expose
        @SerializedName("award_point")
        var awardPoint: String? = null
    }
}
