package com.vellaZa.Fragment.SurveyModule

/**
 * Holds one scan result as a single immutable string.
 */
class EventBusgetScannData(//code comes here string after scanning from scanner
    val data: String
)
