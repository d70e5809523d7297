package com.vellaZa.Bean.ExhibitorListClass

import com.vellaZa.Fragment.QandAModule.PollApi.PushStatus

/**
 * An image or poll page of a presentation: its image (or the poll as JSON), title, type, chart
 * type, id and the push state the moderator set.
 */
class Exhibitor_DetailImage(
    var image: String?,
    var title: String?,
    var status: Boolean,
    imagetype: String?,
    var chart_type: String?,
    imageidd: String?,
    PushStatus: PushStatus?
) {
    var type: String? = imagetype
    val id: String = imageidd ?: ""
    val pushStatus: PushStatus? = PushStatus
}
