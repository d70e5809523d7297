package com.vellaZa.Bean.AgendaData;

/** An agenda category with the user's saved flag ("1" saved), as getFavAgendaByCategory answers. */
public class AgendaFavCategory {
    private String id, is_saved_sessions;

    public String getId() {
        return id;
    }

    public String getIs_saved_sessions() {
        return is_saved_sessions;
    }
}
