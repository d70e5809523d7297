/*
 * Speaker record of mutable strings: id, logo, names and category.
 */
package com.vellaZa.Bean.DocumentModule

class Linked_Speaker(
    var user_id: String,
    var logo: String,
    var first_name: String,
    var last_name: String,
    var speakerCategory: String
) {

}
