/*
 * Holds one slide, either image, survey or result, and converts it into an Exhibitor_DetailImage,
 * choosing its image text and id by the type string.
 */
package com.vellaZa.Fragment.QandAModule.PollApi

import com.google.gson.Gson
import com.vellaZa.Bean.ExhibitorListClass.Exhibitor_DetailImage

data class PollModel(
   var type: String?=null,
   var valueImage: String?=null,
   var value: SurveyModel? =null,
   var fullPath: String? =null,
   var pushStatus: PushStatus? =null,
   var pushOnWeb:String?="0",
)
{
    fun convertModel():Exhibitor_DetailImage{
        // Falls back to chart type "1" when no push status is set.
        val chattype= if(pushStatus==null) "1" else pushStatus?.chartType
        // Survey and result types both serialize the SurveyModel to JSON, image uses valueImage,
        // and any other type gives an empty string.
        val valuedata=if(type=="image") valueImage else if(type=="survay") Gson().toJson(value) else if(type=="result") Gson().toJson(value) else ""
        // Unlike the image text, an unknown type falls back to valueImage for the id.
        val imageidd=if(type=="image") valueImage else if(type=="survay") value?.id else if(type=="result") value?.id else valueImage
        return Exhibitor_DetailImage(image = valuedata, title = "Presantation", status = false, imagetype =type ,chart_type = chattype,imageidd =imageidd,PushStatus = pushStatus)
    }

}
