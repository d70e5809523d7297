package com.vellaZa.Bean.Gamification

/** A row of the gamification leaderboard: a person, their points and their colour. */
class GamificationLeaderBoardList(
    val sender_name: String?,
    val lastname: String?,
    val title: String?,
    val company_name: String?,
    val total: String,
    val color: String?,
    val logo: String?
)
