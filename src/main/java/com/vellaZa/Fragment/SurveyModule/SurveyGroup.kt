/*
 * Holds one survey group's id, name and image path as read from the server.
 */
package com.vellaZa.Fragment.SurveyModule

class SurveyGroup(
    var module_group_id: String,
    var group_name: String,
    var group_img: String
)
