/*
 * Pairs a point total with a rank, both stored as strings.
 */
package com.vellaZa.Bean.Gamification

class GamificationPointListing(
    var point: String,
    var rank: String
) {
}
