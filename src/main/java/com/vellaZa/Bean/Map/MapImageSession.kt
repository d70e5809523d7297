package com.vellaZa.Bean.Map

/** A session held in an area of a floor plan: its agenda id, heading, date and start time. */
class MapImageSession(
    val str_sId: String,
    val str_sHeading: String,
    val str_sSDate: String,
    val str_sTime: String,
)
