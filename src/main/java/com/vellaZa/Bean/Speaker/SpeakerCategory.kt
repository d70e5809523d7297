package com.vellaZa.Bean.Speaker

/** A category of the event's speakers, from the "speaker" module data. */
class SpeakerCategory(
    val id: String,
    val category: String,
    val categorieIcon: String?
)
