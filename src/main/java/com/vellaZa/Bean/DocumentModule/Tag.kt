/*
 * Serializable tag whose isChecked flag starts false and is set outside the constructor.
 */
package com.vellaZa.Bean.DocumentModule

import java.io.Serializable

class Tag(var tagId: String, var tagName: String, var tagColor: String) : Serializable {
    var isChecked: Boolean = false
}
