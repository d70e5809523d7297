package com.vellaZa.Bean.AgendaData;

import java.io.Serializable;

/** Where a session takes place on the event's map: the map and the area's coordinates. */
public class MapDetails implements Serializable {
    private String map_id, coords;

    public String getMapId() {
        return map_id;
    }

    public void setMapId(String map_id) {
        this.map_id = map_id;
    }

    public String getCoords() {
        return coords;
    }

    public void setCoords(String coords) {
        this.coords = coords;
    }
}
