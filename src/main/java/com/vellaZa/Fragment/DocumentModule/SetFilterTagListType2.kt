/*
 * Gson TypeToken capturing ArrayList<Tag> for reading a JSON list of tags.
 */
package com.vellaZa.Fragment.DocumentModule

import com.google.gson.reflect.TypeToken
import com.vellaZa.Bean.DocumentModule.Tag

import java.util.ArrayList

class SetFilterTagListType2 : TypeToken<ArrayList<Tag>>()
