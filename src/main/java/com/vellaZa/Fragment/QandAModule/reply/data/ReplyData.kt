/*
 * Holds one reply as plain strings, each defaulting to empty. The adapter reads message, timeAgo,
 * username and logo from it.
 */
package com.vellaZa.Fragment.QandAModule.reply.data

data class ReplyData(
            var id: String = "",
            var event_id: String = "",
            var replied_user_id: String = "",
            var qa_question_id: String = "",
            var message: String = "",
            var updated_at: String = "",
            var timeAgo: String = "",
            var username: String = "",
            var logo: String = ""
)
