package com.vellaZa.Bean.ActivityModule

/** A group of the activity feed, as getAllGroupActivityFeed lists it. */
class ActivityGroup(
    val id: String,
    val title: String,
    val description: String,
    val image: String
)
