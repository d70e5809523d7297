/*
 * Holds a survey's name, filled state and points, all as strings.
 */
package com.vellaZa.Bean.Gamification

class GamificationSurvey(var name: String, var is_filled: String, var point: String) {
}
