/*
 * Holds one exhibitor call record, with every field, points included, kept as a string.
 */
package com.vellaZa.Bean.Gamification

class GamificationExhibitorCall(
    var id: String,
    var receiver_name: String,
    var lastname: String,
    var Company_name: String,
    var Title: String,
    var logo: String,
    var points: String,
    var exhibitor_id: String,
    var heading: String
) {

}
