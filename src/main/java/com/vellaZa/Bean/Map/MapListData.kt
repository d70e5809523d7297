package com.vellaZa.Bean.Map

/** The event's maps, as the map list shows them. */
class MapListData {

    /** A map: a geographic map when it has a Google map icon, else a floor plan. */
    class MapNewData(
        val map_id: String,
        val mapTitle: String,
        val map_desc: String,
        val googleMapIcon: String?,
        val floorPlanIcon: String?,
    )
}
