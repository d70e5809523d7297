/*
 * Plain holder for an agenda item's heading, id, view time and points.
 */
package com.vellaZa.Bean.Gamification

class GamificationAgenda(
    var heading: String,
    var Id: String,
    var view_time: String,
    var point: String
) {

}
