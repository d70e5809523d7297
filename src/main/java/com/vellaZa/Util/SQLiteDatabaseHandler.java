package com.vellaZa.Util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.vellaZa.Bean.AgendaData.Agenda;
import com.vellaZa.Bean.AgendaData.AgendaCategory;
import com.vellaZa.Bean.AgendaData.AgendaType;
import com.vellaZa.Bean.AgendaData.SessionGroupType;
import com.vellaZa.Bean.GroupingData.GroupModuleData;
import com.vellaZa.Bean.Map.MapListData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's local copy of the event's data. The agenda tables are filled from the server's module
 * data (MainActivity.getUpdatedDataFromParticularmodule); each session row keeps the session as
 * the server sent it, beside the columns the lists select and order by, and the user's saved flag.
 * The advertisement table caches each screen's last advertising answer for offline use.
 */
public class SQLiteDatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "vellaZa.db";
    private static final int DATABASE_VERSION = 1;

    public SQLiteDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE module_data (event_id TEXT, module TEXT, data TEXT)");
        db.execSQL("CREATE TABLE agenda (event_id TEXT, agenda_id TEXT, category_id TEXT, start_date TEXT, start_time TEXT, user_id TEXT, is_saved TEXT DEFAULT '0', data TEXT)");
        db.execSQL("CREATE TABLE agenda_category (event_id TEXT, category_id TEXT, welcome_screen TEXT)");
        db.execSQL("CREATE TABLE agenda_type (event_id TEXT, type_id TEXT, type_name TEXT, filter_checkbox_color TEXT)");
        db.execSQL("CREATE TABLE agenda_group_type (event_id TEXT, group_type_id TEXT, group_title TEXT, type_name TEXT)");
        db.execSQL("CREATE TABLE advertisement (event_id TEXT, menu_id TEXT, adverties_Data TEXT)");
        createMapTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private ArrayList<String> strings(Cursor cursor) {
        ArrayList<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }

    /**
     * Stores a module's data from the server. Returns whether it differs from what was stored, so
     * that screens reload only on a change. The agenda's sessions, categories and types go to
     * their tables; the saved flags of the sessions that stay are kept.
     */
    public boolean updateModuleData(String eventId, String module, JSONObject data) {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<String> stored = strings(db.rawQuery("SELECT data FROM module_data WHERE event_id = ? AND module = ?", new String[]{eventId, module}));
        if (stored.contains(data.toString())) {
            return false;
        }
        db.beginTransaction();
        try {
            db.delete("module_data", "event_id = ? AND module = ?", new String[]{eventId, module});
            ContentValues values = new ContentValues();
            values.put("event_id", eventId);
            values.put("module", module);
            values.put("data", data.toString());
            db.insert("module_data", null, values);
            if (module.equals("agenda")) {
                storeAgenda(db, eventId, data);
            }
            storeGroupsAndMaps(db, eventId, module, data);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    private void storeAgenda(SQLiteDatabase db, String eventId, JSONObject data) {
        String[] event = {eventId};
        ArrayList<String> saved = strings(db.rawQuery("SELECT agenda_id FROM agenda WHERE event_id = ? AND is_saved = '1'", event));
        for (String table : new String[]{"agenda", "agenda_category", "agenda_type", "agenda_group_type"}) {
            db.delete(table, "event_id = ?", event);
        }
        insertRows(db, eventId, "agenda", data.optJSONArray("agenda"), "agenda_id", "category_id", "start_date", "start_time");
        insertRows(db, eventId, "agenda_category", data.optJSONArray("categories"), "category_id", "welcome_screen");
        insertRows(db, eventId, "agenda_type", data.optJSONArray("types"), "type_id", "type_name", "filter_checkbox_color");
        insertRows(db, eventId, "agenda_group_type", data.optJSONArray("group_types"), "group_type_id", "group_title", "type_name");
        for (String agendaId : saved) {
            ContentValues values = new ContentValues();
            values.put("is_saved", "1");
            db.update("agenda", values, "event_id = ? AND agenda_id = ?", new String[]{eventId, agendaId});
        }
    }

    private void insertRows(SQLiteDatabase db, String eventId, String table, JSONArray rows, String... columns) {
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            ContentValues values = new ContentValues();
            values.put("event_id", eventId);
            for (String column : columns) {
                values.put(column, row.optString(column));
            }
            if (table.equals("agenda")) {
                values.put("data", row.toString());
            }
            db.insert(table, null, values);
        }
    }

    /** The dates of the agenda's sessions in a category ("" for all), in order. */
    public ArrayList<String> getAgendaTimeList(String eventId, String categoryId) {
        return strings(getReadableDatabase().rawQuery("SELECT DISTINCT start_date FROM agenda WHERE event_id = ? AND (? = '' OR category_id = ?) ORDER BY start_date",
                new String[]{eventId, categoryId, categoryId}));
    }

    private ArrayList<Agenda> agendaList(String where, String order, String... args) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT data, is_saved FROM agenda WHERE " + where + order, args);
        ArrayList<Agenda> agendas = new ArrayList<>();
        Gson gson = new Gson();
        while (cursor.moveToNext()) {
            Agenda agenda = gson.fromJson(cursor.getString(0), Agenda.class);
            agenda.setIs_saved(cursor.getString(1));
            agendas.add(agenda);
        }
        cursor.close();
        return agendas;
    }

    /** The sessions of one date, ordered by their start time. */
    public ArrayList<Agenda> getAgendaListDataByTimeOrderByTime(String eventId, String date, String categoryId) {
        return agendaList("event_id = ? AND start_date = ? AND (? = '' OR category_id = ?)", " ORDER BY start_time", eventId, date, categoryId, categoryId);
    }

    /** The sessions of one date, in the server's order. */
    public ArrayList<Agenda> getAgendaListDataByTime(String eventId, String date, String categoryId) {
        return agendaList("event_id = ? AND start_date = ? AND (? = '' OR category_id = ?)", " ORDER BY rowid", eventId, date, categoryId, categoryId);
    }

    /** One session, or null. */
    public Agenda getAgendaDetail(String eventId, String agendaId) {
        ArrayList<Agenda> agendas = agendaList("event_id = ? AND agenda_id = ?", "", eventId, agendaId);
        return agendas.isEmpty() ? null : agendas.get(0);
    }

    /** The HTML the agenda of a category opens with, or "" for none. */
    public String getAgendaWelcomeScreenData(String eventId, String categoryId) {
        ArrayList<String> welcome = strings(getReadableDatabase().rawQuery("SELECT welcome_screen FROM agenda_category WHERE event_id = ? AND category_id = ?",
                new String[]{eventId, categoryId}));
        return welcome.isEmpty() ? "" : welcome.get(0);
    }

    /**
     * The agenda's categories. A signed-in user who may not see every agenda gets only the
     * categories of the comma-separated attendee agenda list.
     */
    public ArrayList<AgendaCategory> getAgendaCatList(String eventId, boolean isLogin, String allowShowAllAgenda, String attendeeAgendaList) {
        List<String> allowed = Arrays.asList(attendeeAgendaList.split(","));
        ArrayList<AgendaCategory> categories = new ArrayList<>();
        for (String id : strings(getReadableDatabase().rawQuery("SELECT category_id FROM agenda_category WHERE event_id = ?", new String[]{eventId}))) {
            if (!isLogin || allowShowAllAgenda.equals("1") || allowed.contains(id)) {
                categories.add(new AgendaCategory(id));
            }
        }
        return categories;
    }

    public ArrayList<AgendaType> getAgendaTypeList(String eventId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT type_id, type_name, filter_checkbox_color FROM agenda_type WHERE event_id = ?", new String[]{eventId});
        ArrayList<AgendaType> types = new ArrayList<>();
        while (cursor.moveToNext()) {
            types.add(new AgendaType(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return types;
    }

    public ArrayList<SessionGroupType> getAgendaGrpTypeList() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT group_type_id, group_title, type_name FROM agenda_group_type", null);
        ArrayList<SessionGroupType> groups = new ArrayList<>();
        while (cursor.moveToNext()) {
            groups.add(new SessionGroupType(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return groups;
    }

    /** Marks the event's stored sessions as the given user's. */
    public void updateAgendaUserID(String eventId, String userId) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        getWritableDatabase().update("agenda", values, "event_id = ?", new String[]{eventId});
    }

    /** Marks the listed sessions as the user's saved ones, and the others as not saved. */
    public void updatesaveAgendaStatus(String eventId, String userId, ArrayList<String> agendaIds) {
        updatesaveAgendaStatuswhenNoneOfSaved(eventId, userId);
        for (String agendaId : agendaIds) {
            updateAgendaSaveData(eventId, userId, "1", agendaId);
        }
    }

    public void updatesaveAgendaStatuswhenNoneOfSaved(String eventId, String userId) {
        ContentValues values = new ContentValues();
        values.put("is_saved", "0");
        getWritableDatabase().update("agenda", values, "event_id = ? AND user_id = ?", new String[]{eventId, userId});
    }

    /** Sets one session's saved flag; returns whether the session is stored. */
    public boolean updateAgendaSaveData(String eventId, String userId, String isSaved, String agendaId) {
        ContentValues values = new ContentValues();
        values.put("is_saved", isSaved);
        return getWritableDatabase().update("agenda", values, "event_id = ? AND user_id = ? AND agenda_id = ?", new String[]{eventId, userId, agendaId}) > 0;
    }

    public boolean isAdvertiesMentExist(String eventId, String menuId) {
        return !strings(getReadableDatabase().rawQuery("SELECT adverties_Data FROM advertisement WHERE event_id = ? AND menu_id = ?", new String[]{eventId, menuId})).isEmpty();
    }

    public void deleteAdvertiesMentData(String eventId, String menuId) {
        getWritableDatabase().delete("advertisement", "event_id = ? AND menu_id = ?", new String[]{eventId, menuId});
    }

    public void insertAdvertiesmentData(String eventId, String menuId, String data) {
        ContentValues values = new ContentValues();
        values.put("event_id", eventId);
        values.put("menu_id", menuId);
        values.put("adverties_Data", data);
        getWritableDatabase().insert("advertisement", null, values);
    }

    /** The cached advertising answer of a screen, in column "adverties_Data"; the caller closes it. */
    public Cursor getAdvertiesMentData(String eventId, String menuId) {
        return getReadableDatabase().rawQuery("SELECT adverties_Data FROM advertisement WHERE event_id = ? AND menu_id = ?", new String[]{eventId, menuId});
    }

    // Maps
    private void createMapTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE module_group (event_id TEXT, module TEXT, menu_id TEXT, module_group_id TEXT, group_name TEXT, group_image TEXT, total TEXT)");
        db.execSQL("CREATE TABLE map (event_id TEXT, map_id TEXT, group_id TEXT, data TEXT)");
    }

    /**
     * A module's groups (the data of any module may hold "groups", each under the menu id of the
     * screen that lists it), and the map module's maps, each kept as the server sent it.
     */
    private void storeGroupsAndMaps(SQLiteDatabase db, String eventId, String module, JSONObject data) {
        db.delete("module_group", "event_id = ? AND module = ?", new String[]{eventId, module});
        JSONArray groups = data.optJSONArray("groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            ContentValues values = new ContentValues();
            values.put("event_id", eventId);
            values.put("module", module);
            for (String column : new String[]{"menu_id", "module_group_id", "group_name", "group_image", "total"}) {
                values.put(column, group.optString(column));
            }
            db.insert("module_group", null, values);
        }
        if (module.equals("map")) {
            db.delete("map", "event_id = ?", new String[]{eventId});
            JSONArray maps = data.optJSONArray("maps");
            for (int i = 0; maps != null && i < maps.length(); i++) {
                JSONObject map = maps.optJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("event_id", eventId);
                values.put("map_id", map.optString("map_id"));
                values.put("group_id", map.optString("group_id"));
                values.put("data", map.toString());
                db.insert("map", null, values);
            }
        }
    }

    /** The groups that the screen of this menu id lists. */
    public ArrayList<GroupModuleData> getMainGroupData(String eventId, String menuId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT module_group_id, group_name, group_image, total FROM module_group WHERE event_id = ? AND menu_id = ? ORDER BY rowid",
                new String[]{eventId, menuId});
        ArrayList<GroupModuleData> groups = new ArrayList<>();
        while (cursor.moveToNext()) {
            groups.add(new GroupModuleData(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        return groups;
    }

    /** The maps of a group ("" for all the event's maps), in the server's order. */
    public ArrayList<MapListData.MapNewData> getMapList(String eventId, String groupId) {
        ArrayList<MapListData.MapNewData> maps = new ArrayList<>();
        for (String json : strings(getReadableDatabase().rawQuery("SELECT data FROM map WHERE event_id = ? AND (? = '' OR group_id = ?) ORDER BY rowid",
                new String[]{eventId, groupId, groupId}))) {
            JSONObject map = getMapJson(json);
            maps.add(new MapListData.MapNewData(map.optString("map_id"), map.optString("map_title"), map.optString("map_desc"),
                    map.optString("google_map_icon"), map.optString("floor_plan_icon")));
        }
        return maps;
    }

    /** One map as the server sent it (its image or place, areas and pins), or null. */
    public JSONObject getMapData(String eventId, String mapId) {
        ArrayList<String> maps = strings(getReadableDatabase().rawQuery("SELECT data FROM map WHERE event_id = ? AND map_id = ?", new String[]{eventId, mapId}));
        return maps.isEmpty() ? null : getMapJson(maps.get(0));
    }

    /** The id of the event's floor plan, the map with its stands; "" for none. */
    public String getFloorPlanMapId(String eventId) {
        ArrayList<String> stored = strings(getReadableDatabase().rawQuery("SELECT data FROM module_data WHERE event_id = ? AND module = 'map'", new String[]{eventId}));
        return stored.isEmpty() ? "" : getMapJson(stored.get(0)).optString("floor_plan_id");
    }

    private static JSONObject getMapJson(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
