package com.vellaZa.Bean.ExhibitorListClass

import com.vellaZa.Fragment.QandAModule.PollApi.PushStatus

/**
 * One page of a presentation or poll pager: an image (its file name) or a poll (its Gson JSON),
 * with the poll's id, its type ("image", "survay", or "result" while its chart is shown) and
 * whether and how it is pushed to the attendees.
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
    var id: String = imageidd ?: ""
    var pushStatus: PushStatus? = PushStatus
}
