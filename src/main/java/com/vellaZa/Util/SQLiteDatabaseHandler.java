/*
 * Keeps the event's data in a local SQLite database so the screens can read it offline. Server
 * data comes in through updateModuleData, which stores each module's raw JSON in module_data and,
 * in one transaction, rebuilds the agenda, exhibitor, group and map tables from it. Saved and
 * favourite flags are carried over by id during that rebuild. The read methods either query those
 * tables or parse the stored JSON again. The caches for advertisements, listings, exhibitor
 * details and Q&A details offer separate exists, delete, insert and read calls; no table has a
 * key, so keeping one row per lookup depends on the caller deleting before inserting.
 */
package com.vellaZa.Util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.vellaZa.Bean.AgendaData.Agenda;
import com.vellaZa.Bean.AgendaData.AgendaLiveStreaming;
import com.vellaZa.Bean.AgendaData.AgendaCategory;
import com.vellaZa.Bean.AgendaData.AgendaType;
import com.vellaZa.Bean.AgendaData.SessionGroupType;
import com.vellaZa.Bean.Speaker.SpeakerCategory;
import com.vellaZa.Bean.Attendee.Attendance;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorCategoryListing;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorParentCatGroup;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorParentCategoryData;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorType;
import com.vellaZa.Bean.ExhibitorListClass.FavoritedExhibitor;
import com.vellaZa.Bean.GroupingData.GroupModuleData;
import com.vellaZa.Bean.Map.MapListData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The app's local copy of the event's data. The agenda tables are filled from the server's module
 * data (MainActivity.getUpdatedDataFromParticularmodule); each session row keeps the session as
 * the server sent it, beside the columns the lists select and order by, and the user's saved flag.
 * The advertisement table caches each screen's last advertising answer for offline use, and
 * module_detail the last answer of a detail screen (a Q&A session's questions).
 */
public class SQLiteDatabaseHandler extends SQLiteOpenHelper {

    /**
     * This is the file name of the database in the app's database directory.
     */
    private static final String DATABASE_NAME = "vellaZa.db";
    /**
     * SQLiteOpenHelper calls onUpgrade on existing installs only when this number rises; onCreate
     * runs only when the file does not exist yet.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * With a null cursor factory, default cursors are used. The database file is opened or created
     * only on the first getReadableDatabase or getWritableDatabase call.
     */
    public SQLiteDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Every column is TEXT, and flags are kept as the strings '0' and '1'. is_saved and
     * is_favorites default to '0', so rows inserted without them count as not saved.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE module_data (event_id TEXT, module TEXT, data TEXT)");
        db.execSQL("CREATE TABLE agenda (event_id TEXT, agenda_id TEXT, category_id TEXT, start_date TEXT, start_time TEXT, user_id TEXT, is_saved TEXT DEFAULT '0', data TEXT)");
        db.execSQL("CREATE TABLE agenda_category (event_id TEXT, category_id TEXT, welcome_screen TEXT)");
        db.execSQL("CREATE TABLE agenda_type (event_id TEXT, type_id TEXT, type_name TEXT, filter_checkbox_color TEXT)");
        db.execSQL("CREATE TABLE agenda_group_type (event_id TEXT, group_type_id TEXT, group_title TEXT, type_name TEXT)");
        db.execSQL("CREATE TABLE advertisement (event_id TEXT, menu_id TEXT, adverties_Data TEXT)");
        db.execSQL("CREATE TABLE agenda_category_fav (event_id TEXT, user_id TEXT, category_id TEXT, is_saved TEXT)");
        db.execSQL("CREATE TABLE listing_data (event_id TEXT, user_id TEXT, tag TEXT, ListingData TEXT)");
        // Exhibitors
        db.execSQL("CREATE TABLE exhibitor (event_id TEXT, exhibitor_id TEXT, exhibitor_page_id TEXT, heading TEXT, logo TEXT, stand_number TEXT, type_id TEXT, category_ids TEXT, country_id TEXT, user_id TEXT, is_favorites TEXT DEFAULT '0')");
        db.execSQL("CREATE TABLE exhibitor_type (event_id TEXT, type_id TEXT, type TEXT, type_color TEXT)");
        db.execSQL("CREATE TABLE exhibitor_parent_category (event_id TEXT, c_id TEXT, category TEXT, categorie_icon TEXT)");
        db.execSQL("CREATE TABLE exhibitor_category (event_id TEXT, id TEXT, parent_category_id TEXT, sector TEXT, short_desc TEXT, img TEXT, group_id TEXT)");
        db.execSQL("CREATE TABLE exhibitor_category_group (event_id TEXT, id TEXT, name TEXT, parent_category_id TEXT)");
        // Live stream and calls: the last exhibitor details the server sent, for offline use
        db.execSQL("CREATE TABLE exhibitor_detail (event_id TEXT, user_id TEXT, event_type TEXT, exhibitor_id TEXT, exhibitor_page_id TEXT, Exhibitordetail_Data TEXT)");
        db.execSQL("CREATE TABLE module_detail (event_id TEXT, user_id TEXT, event_type TEXT, module_id TEXT, module_name TEXT, data TEXT)");
        createMapTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Reads column 0 of every row and then closes the cursor, so callers pass a fresh rawQuery and
     * must not use that cursor again. A query with no rows gives an empty list.
     */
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
        // The transaction below runs on this same writable connection.
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<String> stored = strings(db.rawQuery("SELECT data FROM module_data WHERE event_id = ? AND module = ?", new String[]{eventId, module}));
        // When the same text is already stored, nothing is written, no table is rebuilt and false
        // is returned. The first call for a module finds nothing and always writes.
        if (stored.contains(data.toString())) {
            return false;
        }
        // If any step throws, endTransaction runs without setTransactionSuccessful, so the deletes
        // are rolled back. The previous data stays and the exception propagates instead of
        // returning true.
        db.beginTransaction();
        try {
            // Deleting first keeps a single module_data row per event and module, which moduleData
            // and getFloorPlanMapId read with get(0).
            db.delete("module_data", "event_id = ? AND module = ?", new String[]{eventId, module});
            ContentValues values = new ContentValues();
            values.put("event_id", eventId);
            values.put("module", module);
            values.put("data", data.toString());
            db.insert("module_data", null, values);
            // Module names are compared exactly and case-sensitively; any other module only stores
            // its raw JSON and its groups.
            if (module.equals("agenda")) {
                storeAgenda(db, eventId, data);
            }
            if (module.equals("exhibitor")) {
                storeExhibitors(db, eventId, data);
            }
            // This runs for every module, so each module's groups are rebuilt on each change, and
            // the "map" module also rebuilds its maps.
            storeGroupsAndMaps(db, eventId, module, data);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Example: sessions A and B are saved and the new data holds A and C. After the rebuild, A is
     * '1', B's update matches no row, and C keeps the default '0'.
     */
    private void storeAgenda(SQLiteDatabase db, String eventId, JSONObject data) {
        String[] event = {eventId};
        // The saved ids must be read before the deletes below, or they would be lost.
        ArrayList<String> saved = strings(db.rawQuery("SELECT agenda_id FROM agenda WHERE event_id = ? AND is_saved = '1'", event));
        // All four tables are cleared for the event, so an array missing from the data leaves its
        // table empty.
        for (String table : new String[]{"agenda", "agenda_category", "agenda_type", "agenda_group_type"}) {
            db.delete(table, "event_id = ?", event);
        }
        // optJSONArray gives null when a key is missing or is not an array, and insertRows then
        // inserts nothing.
        insertRows(db, eventId, "agenda", data.optJSONArray("agenda"), "agenda_id", "category_id", "start_date", "start_time");
        insertRows(db, eventId, "agenda_category", data.optJSONArray("categories"), "category_id", "welcome_screen");
        insertRows(db, eventId, "agenda_type", data.optJSONArray("types"), "type_id", "type_name", "filter_checkbox_color");
        insertRows(db, eventId, "agenda_group_type", data.optJSONArray("group_types"), "group_type_id", "group_title", "type_name");
        // The rebuilt rows carry no user_id, so updateAgendaUserID must run again before the
        // user-filtered save methods can match them.
        for (String agendaId : saved) {
            ContentValues values = new ContentValues();
            values.put("is_saved", "1");
            db.update("agenda", values, "event_id = ? AND agenda_id = ?", new String[]{eventId, agendaId});
        }
    }

    /**
     * Each listed column is filled from the JSON key of the same name with optString, so a missing
     * key is stored as "". Rows are inserted in array order, which is what the ORDER BY rowid
     * queries rely on.
     */
    private void insertRows(SQLiteDatabase db, String eventId, String table, JSONArray rows, String... columns) {
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            ContentValues values = new ContentValues();
            values.put("event_id", eventId);
            for (String column : columns) {
                values.put(column, row.optString(column));
            }
            // Only session rows keep their full JSON, which agendaList turns back into Agenda
            // objects; other tables keep just the listed columns.
            if (table.equals("agenda")) {
                values.put("data", row.toString());
            }
            db.insert(table, null, values);
        }
    }

    /** The dates of the agenda's sessions in a category ("" for all), in order. */
    public ArrayList<String> getAgendaTimeList(String eventId, String categoryId) {
        // When categoryId is "", the test ? = '' is true and every category matches; otherwise
        // only that category matches. Dates are ordered as text.
        return strings(getReadableDatabase().rawQuery("SELECT DISTINCT start_date FROM agenda WHERE event_id = ? AND (? = '' OR category_id = ?) ORDER BY start_date",
                new String[]{eventId, categoryId, categoryId}));
    }

    /**
     * where and order are joined into the SQL text, so only the fixed strings of this class's
     * callers belong there. Values go through args, bound in the order of the ? marks.
     */
    private ArrayList<Agenda> agendaList(String where, String order, String... args) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT data, is_saved FROM agenda WHERE " + where + order, args);
        ArrayList<Agenda> agendas = new ArrayList<>();
        Gson gson = new Gson();
        while (cursor.moveToNext()) {
            Agenda agenda = gson.fromJson(cursor.getString(0), Agenda.class);
            // The stored flag replaces any is_saved in the session's JSON, so the local state
            // wins.
            agenda.setIs_saved(cursor.getString(1));
            agendas.add(agenda);
        }
        cursor.close();
        return agendas;
    }

    /** The sessions of one date, ordered by their start time. */
    public ArrayList<Agenda> getAgendaListDataByTimeOrderByTime(String eventId, String date, String categoryId) {
        // categoryId is passed twice because the test has two placeholders. Example: args (e, d,
        // "", "") match every session of date d for event e.
        return agendaList("event_id = ? AND start_date = ? AND (? = '' OR category_id = ?)", " ORDER BY start_time", eventId, date, categoryId, categoryId);
    }

    /** The sessions of one date, in the server's order. */
    public ArrayList<Agenda> getAgendaListDataByTime(String eventId, String date, String categoryId) {
        // Rowids follow insertion order, and storeAgenda inserts the sessions in the order of the
        // server's array.
        return agendaList("event_id = ? AND start_date = ? AND (? = '' OR category_id = ?)", " ORDER BY rowid", eventId, date, categoryId, categoryId);
    }

    /** One session, or null. */
    public Agenda getAgendaDetail(String eventId, String agendaId) {
        // The empty order string leaves the order to SQLite; if several rows share the id, the
        // first row returned is used.
        ArrayList<Agenda> agendas = agendaList("event_id = ? AND agenda_id = ?", "", eventId, agendaId);
        return agendas.isEmpty() ? null : agendas.get(0);
    }

    /** The HTML the agenda of a category opens with, or "" for none. */
    public String getAgendaWelcomeScreenData(String eventId, String categoryId) {
        ArrayList<String> welcome = strings(getReadableDatabase().rawQuery("SELECT welcome_screen FROM agenda_category WHERE event_id = ? AND category_id = ?",
                new String[]{eventId, categoryId}));
        // The result is "" both when the category is not stored and when the server sent no
        // welcome_screen, since optString stored "" for a missing key.
        return welcome.isEmpty() ? "" : welcome.get(0);
    }

    /**
     * The agenda's categories. A signed-in user who may not see every agenda gets only the
     * categories of the comma-separated attendee agenda list.
     */
    public ArrayList<AgendaCategory> getAgendaCatList(String eventId, boolean isLogin, String allowShowAllAgenda, String attendeeAgendaList) {
        // Example: "3,7" allows categories 3 and 7. An empty list splits into [""], so it allows
        // only a category whose id is "".
        List<String> allowed = Arrays.asList(attendeeAgendaList.split(","));
        ArrayList<AgendaCategory> categories = new ArrayList<>();
        for (String id : strings(getReadableDatabase().rawQuery("SELECT category_id FROM agenda_category WHERE event_id = ?", new String[]{eventId}))) {
            // When the user is signed out or allowShowAllAgenda is "1", every stored category is
            // returned.
            if (!isLogin || allowShowAllAgenda.equals("1") || allowed.contains(id)) {
                categories.add(new AgendaCategory(id));
            }
        }
        return categories;
    }

    public ArrayList<AgendaType> getAgendaTypeList(String eventId) {
        // There is no ORDER BY, so the order of the types is whatever SQLite returns.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT type_id, type_name, filter_checkbox_color FROM agenda_type WHERE event_id = ?", new String[]{eventId});
        ArrayList<AgendaType> types = new ArrayList<>();
        while (cursor.moveToNext()) {
            types.add(new AgendaType(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return types;
    }

    public ArrayList<SessionGroupType> getAgendaGrpTypeList(String eventId) {
        // There is no ORDER BY here either, so the group types come back in whatever order SQLite
        // returns.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT group_type_id, group_title, type_name FROM agenda_group_type WHERE event_id = ?", new String[]{eventId});
        ArrayList<SessionGroupType> groups = new ArrayList<>();
        while (cursor.moveToNext()) {
            groups.add(new SessionGroupType(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return groups;
    }

    /** Marks the event's stored sessions as the given user's. */
    public void updateAgendaUserID(String eventId, String userId) {
        // Every session row of the event is updated, whatever user it had before. The save-flag
        // methods below match on user_id, so this must run first.
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        getWritableDatabase().update("agenda", values, "event_id = ?", new String[]{eventId});
    }

    /** Marks the listed sessions as the user's saved ones, and the others as not saved. */
    public void updatesaveAgendaStatus(String eventId, String userId, ArrayList<String> agendaIds) {
        // Clearing comes before setting. Example: A and B are saved and agendaIds is [B, C];
        // afterwards A is '0', B is '1', and C is '1' if it is stored. Rows with another user_id
        // are not touched.
        updatesaveAgendaStatuswhenNoneOfSaved(eventId, userId);
        for (String agendaId : agendaIds) {
            updateAgendaSaveData(eventId, userId, "1", agendaId);
        }
    }

    public void updatesaveAgendaStatuswhenNoneOfSaved(String eventId, String userId) {
        ContentValues values = new ContentValues();
        values.put("is_saved", "0");
        // Only the rows tagged with this user_id are cleared.
        getWritableDatabase().update("agenda", values, "event_id = ? AND user_id = ?", new String[]{eventId, userId});
    }

    /** Sets one session's saved flag; returns whether the session is stored. */
    public boolean updateAgendaSaveData(String eventId, String userId, String isSaved, String agendaId) {
        ContentValues values = new ContentValues();
        values.put("is_saved", isSaved);
        // update returns the number of changed rows. Every row with this id is updated, and false
        // means none matched the event, user and id.
        return getWritableDatabase().update("agenda", values, "event_id = ? AND user_id = ? AND agenda_id = ?", new String[]{eventId, userId, agendaId}) > 0;
    }

    public boolean isAdvertiesMentExist(String eventId, String menuId) {
        // strings closes the cursor; any row, even one holding an empty string, counts as
        // existing.
        return !strings(getReadableDatabase().rawQuery("SELECT adverties_Data FROM advertisement WHERE event_id = ? AND menu_id = ?", new String[]{eventId, menuId})).isEmpty();
    }

    public void deleteAdvertiesMentData(String eventId, String menuId) {
        // Removes every row for the screen; this is run before insertAdvertiesmentData to keep a
        // single row.
        getWritableDatabase().delete("advertisement", "event_id = ? AND menu_id = ?", new String[]{eventId, menuId});
    }

    public void insertAdvertiesmentData(String eventId, String menuId, String data) {
        ContentValues values = new ContentValues();
        values.put("event_id", eventId);
        values.put("menu_id", menuId);
        values.put("adverties_Data", data);
        // This adds a row without replacing any, so calling it twice leaves two rows for the
        // screen.
        getWritableDatabase().insert("advertisement", null, values);
    }

    /** The cached advertising answer of a screen, in column "adverties_Data"; the caller closes it. */
    public Cursor getAdvertiesMentData(String eventId, String menuId) {
        // The cursor starts before the first row, and several rows come back if several were
        // inserted.
        return getReadableDatabase().rawQuery("SELECT adverties_Data FROM advertisement WHERE event_id = ? AND menu_id = ?", new String[]{eventId, menuId});
    }

    // Documents, continued education and surveys
    /** Keeps whether the user saved an agenda category ("1") or not ("0"). */
    public void updateAgendaCategoryFav(String eventId, String userId, String isSaved, String categoryId) {
        String[] where = {eventId, userId, categoryId};
        SQLiteDatabase db = getWritableDatabase();
        // Deleting before inserting keeps at most one row per event, user and category. The two
        // statements are not in a transaction.
        db.delete("agenda_category_fav", "event_id = ? AND user_id = ? AND category_id = ?", where);
        ContentValues values = new ContentValues();
        values.put("event_id", eventId);
        values.put("user_id", userId);
        values.put("category_id", categoryId);
        values.put("is_saved", isSaved);
        db.insert("agenda_category_fav", null, values);
    }

    /** Whether a listing answer is cached for the user under tag. */
    public boolean isAttendeeListExist(String eventId, String userId, String tag) {
        Cursor cursor = getAttendeeListingData(eventId, userId, tag);
        // getCount runs the query to count the rows; the cursor is closed here because the caller
        // never sees it.
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public void deleteListingData(String eventId, String tag, String userId) {
        // The parameters come in the order (eventId, tag, userId), unlike insertAttendeeListing,
        // but the where arguments are bound in the order of their placeholders.
        getWritableDatabase().delete("listing_data", "event_id = ? AND user_id = ? AND tag = ?", new String[]{eventId, userId, tag});
    }

    /** Caches a listing answer for offline use. */
    public void insertAttendeeListing(String eventId, String userId, String data, String tag) {
        ContentValues values = new ContentValues();
        values.put("event_id", eventId);
        values.put("user_id", userId);
        values.put("tag", tag);
        values.put("ListingData", data);
        // The insert never replaces a row, so it is paired with deleteListingData;
        // updateListingData changes a row that already exists.
        getWritableDatabase().insert("listing_data", null, values);
    }

    /** The cached listing answer, in column "ListingData"; the caller closes it. */
    public Cursor getAttendeeListingData(String eventId, String userId, String tag) {
        return getReadableDatabase().rawQuery("SELECT ListingData FROM listing_data WHERE event_id = ? AND user_id = ? AND tag = ?", new String[]{eventId, userId, tag});
    }

    // Attendees
    public void updateListingData(String eventId, String tag, String userId, String data) {
        ContentValues values = new ContentValues();
        values.put("ListingData", data);
        // This changes only rows that already exist; when no row matches, nothing is written and
        // the caller is not told.
        getWritableDatabase().update("listing_data", values, "event_id = ? AND tag = ? AND user_id = ?", new String[]{eventId, tag, userId});
    }

    /** Every cached listing answer of the user; the caller closes it. */
    public Cursor getAllAttendeeListingData(String eventId, String userId) {
        // This returns the rows of every tag, in whatever order SQLite gives.
        return getReadableDatabase().rawQuery("SELECT ListingData FROM listing_data WHERE event_id = ? AND user_id = ?", new String[]{eventId, userId});
    }

    // Exhibitors
    /**
     * Stores the exhibitors' module data: the exhibitors, their types, parent categories,
     * categories and category groups. The favourite flags of the exhibitors that stay are kept.
     */
    private void storeExhibitors(SQLiteDatabase db, String eventId, JSONObject data) {
        String[] event = {eventId};
        // As in storeAgenda, the favourites are read before the tables are cleared, so they can be
        // restored by exhibitor_id.
        ArrayList<String> favourites = strings(db.rawQuery("SELECT exhibitor_id FROM exhibitor WHERE event_id = ? AND is_favorites = '1'", event));
        for (String table : new String[]{"exhibitor", "exhibitor_type", "exhibitor_parent_category", "exhibitor_category", "exhibitor_category_group"}) {
            db.delete(table, "event_id = ?", event);
        }
        // Exhibitor rows get no user_id, and is_favorites takes its default '0' until the loop
        // below sets the kept favourites. category_ids holds the server's comma-separated text.
        insertRows(db, eventId, "exhibitor", data.optJSONArray("exhibitors"), "exhibitor_id", "exhibitor_page_id", "heading", "logo", "stand_number", "type_id", "category_ids", "country_id");
        insertRows(db, eventId, "exhibitor_type", data.optJSONArray("exhibitor_types"), "type_id", "type", "type_color");
        insertRows(db, eventId, "exhibitor_parent_category", data.optJSONArray("parent_categories"), "c_id", "category", "categorie_icon");
        insertRows(db, eventId, "exhibitor_category", data.optJSONArray("categories"), "id", "parent_category_id", "sector", "short_desc", "img", "group_id");
        insertRows(db, eventId, "exhibitor_category_group", data.optJSONArray("category_groups"), "id", "name", "parent_category_id");
        for (String exhibitorId : favourites) {
            setExhibitorFavourite(db, eventId, exhibitorId);
        }
    }

    /**
     * Every row with this id for the event is marked, whatever its user_id.
     */
    private void setExhibitorFavourite(SQLiteDatabase db, String eventId, String exhibitorId) {
        ContentValues values = new ContentValues();
        values.put("is_favorites", "1");
        db.update("exhibitor", values, "event_id = ? AND exhibitor_id = ?", new String[]{eventId, exhibitorId});
    }

    public ArrayList<ExhibitorParentCategoryData> getParentCategoryList1(String eventId) {
        // rowid order is the order of the server's array.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT c_id, category, categorie_icon FROM exhibitor_parent_category WHERE event_id = ? ORDER BY rowid",
                new String[]{eventId});
        ArrayList<ExhibitorParentCategoryData> categories = new ArrayList<>();
        while (cursor.moveToNext()) {
            categories.add(new ExhibitorParentCategoryData(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return categories;
    }

    /** Replaces the event's parent categories. */
    public void insertUpdateAllParentCategory(ArrayList<ExhibitorParentCategoryData> categories, String eventId) {
        // These statements are not in a transaction, and module_data is left as it was, so the
        // next exhibitor update that differs rebuilds this table from the server's data.
        SQLiteDatabase db = getWritableDatabase();
        db.delete("exhibitor_parent_category", "event_id = ?", new String[]{eventId});
        for (ExhibitorParentCategoryData category : categories) {
            ContentValues values = new ContentValues();
            values.put("event_id", eventId);
            values.put("c_id", category.getC_id());
            values.put("category", category.getCategory());
            values.put("categorie_icon", category.getCategorie_icon());
            db.insert("exhibitor_parent_category", null, values);
        }
    }

    private ArrayList<ExhibitorCategoryListing> categoryList(String where, String... args) {
        // where is joined into the SQL text and only the fixed strings of the two callers go
        // there; rows come in the server's order.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, img, sector, short_desc, group_id FROM exhibitor_category WHERE " + where + " ORDER BY rowid", args);
        ArrayList<ExhibitorCategoryListing> categories = new ArrayList<>();
        while (cursor.moveToNext()) {
            ExhibitorCategoryListing category = new ExhibitorCategoryListing();
            category.setId(cursor.getString(0));
            category.setImg(cursor.getString(1));
            category.setSector(cursor.getString(2));
            category.setShortDesc(cursor.getString(3));
            category.setExhi_cat_group_id(cursor.getString(4));
            categories.add(category);
        }
        cursor.close();
        return categories;
    }

    /** The categories under a parent category. */
    public ArrayList<ExhibitorCategoryListing> getSubCategoryList1(String parentCategoryId, String eventId) {
        return categoryList("event_id = ? AND parent_category_id = ?", eventId, parentCategoryId);
    }

    /** The categories of one group under a parent category; group "" gives those of no group. */
    public ArrayList<ExhibitorCategoryListing> getSubCategoryList1GroupWise(String parentCategoryId, String eventId, String groupId) {
        // A missing group_id was stored as "" by optString, so the group "" matches those rows.
        return categoryList("event_id = ? AND parent_category_id = ? AND group_id = ?", eventId, parentCategoryId, groupId);
    }

    /** The category groups under a parent category. */
    public ArrayList<ExhibitorParentCatGroup> getExhibitorParentGroupData(String parentCategoryId, String eventId) {
        // The groups come in the server's order, and only those of this parent category.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name FROM exhibitor_category_group WHERE event_id = ? AND parent_category_id = ? ORDER BY rowid",
                new String[]{eventId, parentCategoryId});
        ArrayList<ExhibitorParentCatGroup> groups = new ArrayList<>();
        while (cursor.moveToNext()) {
            groups.add(new ExhibitorParentCatGroup(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return groups;
    }

    /** The exhibitor types, in the server's order. */
    public ArrayList<ExhibitorType> getExhibitorParentCateogryTypes(String eventId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT type_id, type, type_color FROM exhibitor_type WHERE event_id = ? ORDER BY rowid", new String[]{eventId});
        ArrayList<ExhibitorType> types = new ArrayList<>();
        while (cursor.moveToNext()) {
            types.add(new ExhibitorType(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return types;
    }

    /**
     * The exhibitors of the given types, by name, with their favourite flags, narrowed by each
     * list that is not empty: their country among countryIds, one of their categories' codes
     * among categoryCodes, one of their categories among categoryIds; and where a parent category
     * is given, only the exhibitors in one of its categories.
     */
    public ArrayList<Attendance> getExhibitorFromChildProductFilterWholeFragment(String eventId, String userId, ArrayList<ExhibitorType> types,
                                                                               ArrayList<String> countryIds, ArrayList<String> categoryCodes,
                                                                               ArrayList<String> categoryIds, String parentCategoryId, String filterType) {
        // Maps each category id to its short_desc code and its parent id once, so no extra query
        // is needed for each exhibitor. When an id repeats, the later row wins.
        HashMap<String, String> codes = new HashMap<>(), parents = new HashMap<>();
        Cursor categories = getReadableDatabase().rawQuery("SELECT id, short_desc, parent_category_id FROM exhibitor_category WHERE event_id = ?", new String[]{eventId});
        while (categories.moveToNext()) {
            codes.put(categories.getString(0), categories.getString(1));
            parents.put(categories.getString(0), categories.getString(2));
        }
        categories.close();
        // Only exhibitors whose type_id is among these ids are returned, so an empty types list
        // gives an empty result.
        ArrayList<String> typeIds = new ArrayList<>();
        for (ExhibitorType type : types) {
            typeIds.add(type.getExhibitorId());
        }
        Cursor cursor = getReadableDatabase().rawQuery("SELECT exhibitor_id, exhibitor_page_id, heading, logo, stand_number, type_id, is_favorites, category_ids, country_id"
                + " FROM exhibitor WHERE event_id = ? ORDER BY heading COLLATE NOCASE", new String[]{eventId});
        ArrayList<Attendance> exhibitors = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Example: "12,15" gives ids [12, 15], and their codes and parents come from the maps
            // above. An id that is not stored adds null to both lists.
            List<String> ids = Arrays.asList(cursor.getString(7).split(","));
            ArrayList<String> exhibitorCodes = new ArrayList<>(), exhibitorParents = new ArrayList<>();
            for (String id : ids) {
                exhibitorCodes.add(codes.get(id));
                exhibitorParents.add(parents.get(id));
            }
            // All the tests must hold, and an empty list skips its test. Example: categoryIds [15]
            // and an exhibitor with "12,15" are not disjoint, so that exhibitor is kept;
            // parentCategoryId "" skips the parent test.
            if (typeIds.contains(cursor.getString(5))
                    && (countryIds.isEmpty() || countryIds.contains(cursor.getString(8)))
                    && (categoryCodes.isEmpty() || !Collections.disjoint(categoryCodes, exhibitorCodes))
                    && (categoryIds.isEmpty() || !Collections.disjoint(categoryIds, ids))
                    && (parentCategoryId.isEmpty() || exhibitorParents.contains(parentCategoryId))) {
                // The seventh argument is the stored favourite flag.
                exhibitors.add(new Attendance(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getString(6)));
            }
        }
        cursor.close();
        return exhibitors;
    }

    /** Marks the event's stored exhibitors as the given user's. */
    public void updateExhibitorUserID(String eventId, String userId) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        // Every exhibitor row of the event gets this user, whatever it had before.
        getWritableDatabase().update("exhibitor", values, "event_id = ?", new String[]{eventId});
    }

    /** Marks no stored exhibitor as a favourite. */
    public void updateExhibitorNotFav(String eventId, String userId) {
        ContentValues values = new ContentValues();
        values.put("is_favorites", "0");
        // This clears the flag on every exhibitor row of the event, whatever its user_id.
        getWritableDatabase().update("exhibitor", values, "event_id = ?", new String[]{eventId});
    }

    /** Marks the listed exhibitors as favourites. */
    public void updateExhibitorFav(String eventId, String userId, ArrayList<FavoritedExhibitor.FavoriteExhibitor> favorites) {
        // This only ever sets '1'. To replace the set of favourites, updateExhibitorNotFav runs
        // first, or former favourites stay marked.
        for (FavoritedExhibitor.FavoriteExhibitor favorite : favorites) {
            setExhibitorFavourite(getWritableDatabase(), eventId, favorite.getExhibitorId());
        }
    }

    /** A sponsor of the stored agenda's sessions, as the server sent it, or null. */
    public JSONObject getSponsorDetail(String eventId, String sponsorId) {
        // Every stored session's JSON is scanned, and the first sponsor whose id matches is
        // returned. With no ORDER BY, the first match depends on the order SQLite returns.
        for (String session : strings(getReadableDatabase().rawQuery("SELECT data FROM agenda WHERE event_id = ?", new String[]{eventId}))) {
            try {
                // Reading the sponsors as a string and parsing it again works whether the server
                // sent an array or text holding one; a missing key gives "[]", so no sponsors.
                JSONArray sponsors = new JSONArray(new JSONObject(session).optString("sponsor", "[]"));
                for (int i = 0; i < sponsors.length(); i++) {
                    if (sponsors.getJSONObject(i).optString("id").equals(sponsorId)) {
                        return sponsors.getJSONObject(i);
                    }
                }
            } catch (Exception e) {
                // A session that fails to parse is printed and skipped, and the search goes on
                // with the next one.
                e.printStackTrace();
            }
        }
        return null;
    }

    // Live stream and calls
    private static final String EXHIBITOR_DETAIL_ROW = "event_id = ? AND user_id = ? AND event_type = ? AND exhibitor_id = ? AND exhibitor_page_id = ?";

    /**
     * Here data comes before the exhibitor and page ids, and the insert does not remove an earlier
     * row.
     */
    public void insertExhibitorDetail(String eventId, String userId, String eventType, String data, String exhibitorId, String pageId) {
        ContentValues values = new ContentValues();
        values.put("event_id", eventId);
        values.put("user_id", userId);
        values.put("event_type", eventType);
        values.put("exhibitor_id", exhibitorId);
        values.put("exhibitor_page_id", pageId);
        values.put("Exhibitordetail_Data", data);
        getWritableDatabase().insert("exhibitor_detail", null, values);
    }

    public void deleteExhibitorDetailData(String eventId, String userId, String eventType, String exhibitorId, String pageId) {
        getWritableDatabase().delete("exhibitor_detail", EXHIBITOR_DETAIL_ROW, new String[]{eventId, userId, eventType, exhibitorId, pageId});
    }

    /**
     * The parameters come in a different order from deleteExhibitorDetailData (exhibitor and page
     * before event type and user), so callers must match each signature.
     */
    public boolean isExhibitorExist(String eventId, String exhibitorId, String pageId, String eventType, String userId) {
        Cursor cursor = getExhibitorDetail(eventId, exhibitorId, pageId, eventType, userId);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /** The stored details of one exhibitor (column Exhibitordetail_Data); the caller closes the cursor. */
    public Cursor getExhibitorDetail(String eventId, String exhibitorId, String pageId, String eventType, String userId) {
        return getReadableDatabase().rawQuery("SELECT Exhibitordetail_Data FROM exhibitor_detail WHERE " + EXHIBITOR_DETAIL_ROW,
                new String[]{eventId, userId, eventType, exhibitorId, pageId});
    }

    /** The stored agenda's sessions among agendaIds, in the agenda's order, as live sessions. */
    public ArrayList<AgendaLiveStreaming> getLiveStreamingAgenda(String eventId, ArrayList<String> agendaIds) {
        // The result follows the agenda's date and time order (as text), not the order of
        // agendaIds. Ids that are not stored are dropped.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT agenda_id, data FROM agenda WHERE event_id = ? ORDER BY start_date, start_time", new String[]{eventId});
        ArrayList<AgendaLiveStreaming> sessions = new ArrayList<>();
        while (cursor.moveToNext()) {
            if (agendaIds.contains(cursor.getString(0))) {
                // Each kept session is read from its stored JSON into the live-session type.
                sessions.add(new Gson().fromJson(cursor.getString(1), AgendaLiveStreaming.class));
            }
        }
        cursor.close();
        return sessions;
    }

    // Social
    /** The data the server last sent for a module, or an empty object. */
    private JSONObject moduleData(String eventId, String module) {
        // Both a missing row and text that cannot be parsed give an empty object, so callers see
        // empty lists instead of an exception.
        ArrayList<String> stored = strings(getReadableDatabase().rawQuery("SELECT data FROM module_data WHERE event_id = ? AND module = ?",
                new String[]{eventId, module}));
        try {
            return stored.isEmpty() ? new JSONObject() : new JSONObject(stored.get(0));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * The module's JSON is parsed again on every call. A missing or non-array key gives an empty
     * list.
     */
    private ArrayList<JSONObject> moduleRows(String eventId, String module, String list) {
        ArrayList<JSONObject> rows = new ArrayList<>();
        JSONArray array = moduleData(eventId, module).optJSONArray(list);
        for (int i = 0; array != null && i < array.length(); i++) {
            rows.add(array.optJSONObject(i));
        }
        return rows;
    }

    /** The speakers' categories, from the "speaker" module data. */
    public ArrayList<SpeakerCategory> getSpeakerCategoryListDataByType(String eventId) {
        ArrayList<SpeakerCategory> categories = new ArrayList<>();
        for (JSONObject category : moduleRows(eventId, "speaker", "categories")) {
            // A missing key gives "", since optString is used for each field.
            categories.add(new SpeakerCategory(category.optString("id"), category.optString("category"), category.optString("categorie_icon")));
        }
        return categories;
    }

    /** The speakers of a category ("" for all), from the "speaker" module data. */
    public ArrayList<JSONObject> getSpeakerListByCategory(String eventId, String categoryId) {
        ArrayList<JSONObject> speakers = new ArrayList<>();
        for (JSONObject speaker : moduleRows(eventId, "speaker", "speakers")) {
            // Category ids are compared as text; "" returns every speaker in the server's order.
            if (categoryId.isEmpty() || speaker.optString("category_id").equals(categoryId)) {
                speakers.add(speaker);
            }
        }
        return speakers;
    }

    /** One speaker, or null. */
    public JSONObject getSpeakerDetail(String eventId, String speakerId) {
        // The first speaker with a matching id is returned after a linear scan.
        for (JSONObject speaker : moduleRows(eventId, "speaker", "speakers")) {
            if (speaker.optString("id").equals(speakerId)) {
                return speaker;
            }
        }
        return null;
    }

    // Q&A
    /** The last answer of a Q&A session's questions list, kept for each user and session. */
    public boolean isAttdeeSpeaker_DetailExist(String eventId, String userId, String eventType, String moduleId, String moduleName) {
        // Any row counts as existing, and strings closes the cursor.
        return !strings(getReadableDatabase().rawQuery("SELECT data FROM module_detail WHERE event_id = ? AND user_id = ? AND event_type = ? AND module_id = ? AND module_name = ?",
                new String[]{eventId, userId, eventType, moduleId, moduleName})).isEmpty();
    }

    public void deleteAttdeeSpeaker_DetailData(String eventId, String userId, String eventType, String moduleId, String moduleName) {
        // The five filter columns are the same as those in isAttdeeSpeaker_DetailExist, so a
        // delete removes what that check finds.
        getWritableDatabase().delete("module_detail", "event_id = ? AND user_id = ? AND event_type = ? AND module_id = ? AND module_name = ?",
                new String[]{eventId, userId, eventType, moduleId, moduleName});
    }

    public void insertAttdeeSpeaker_Detail(String eventId, String userId, String eventType, String data, String moduleId, String moduleName) {
        ContentValues values = new ContentValues();
        values.put("event_id", eventId);
        values.put("user_id", userId);
        values.put("event_type", eventType);
        values.put("module_id", moduleId);
        values.put("module_name", moduleName);
        values.put("data", data);
        // The insert does not replace a row, so deleteAttdeeSpeaker_DetailData is run before it to
        // keep one row per user and session.
        getWritableDatabase().insert("module_detail", null, values);
    }

    // Maps
    private void createMapTables(SQLiteDatabase db) {
        // Each group row keeps its module, so one module's update replaces only its own groups. A
        // map row keeps its full JSON for getMapData.
        db.execSQL("CREATE TABLE module_group (event_id TEXT, module TEXT, menu_id TEXT, module_group_id TEXT, group_name TEXT, group_image TEXT, total TEXT)");
        db.execSQL("CREATE TABLE map (event_id TEXT, map_id TEXT, group_id TEXT, data TEXT)");
    }

    /**
     * A module's groups (the data of any module may hold "groups", each under the menu id of the
     * screen that lists it), and the map module's maps, each kept as the server sent it.
     */
    private void storeGroupsAndMaps(SQLiteDatabase db, String eventId, String module, JSONObject data) {
        // This runs for every module, so a change to a module whose data has no "groups" clears
        // that module's groups.
        db.delete("module_group", "event_id = ? AND module = ?", new String[]{eventId, module});
        JSONArray groups = data.optJSONArray("groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            ContentValues values = new ContentValues();
            values.put("event_id", eventId);
            values.put("module", module);
            // A missing key is stored as "", and total is kept as text.
            for (String column : new String[]{"menu_id", "module_group_id", "group_name", "group_image", "total"}) {
                values.put(column, group.optString(column));
            }
            db.insert("module_group", null, values);
        }
        if (module.equals("map")) {
            // All the event's maps are removed first, so a map dropped by the server disappears
            // here too.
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
        // Within one module the groups follow the server's order; groups of several modules that
        // share a menu id follow the order in which those modules were last stored.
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
        // groupId "" makes the first test true, so every map of the event matches.
        for (String json : strings(getReadableDatabase().rawQuery("SELECT data FROM map WHERE event_id = ? AND (? = '' OR group_id = ?) ORDER BY rowid",
                new String[]{eventId, groupId, groupId}))) {
            // Unreadable JSON gives an empty object, so that map's fields all become "".
            JSONObject map = getMapJson(json);
            maps.add(new MapListData.MapNewData(map.optString("map_id"), map.optString("map_title"), map.optString("map_desc"),
                    map.optString("google_map_icon"), map.optString("floor_plan_icon")));
        }
        return maps;
    }

    /** One map as the server sent it (its image or place, areas and pins), or null. */
    public JSONObject getMapData(String eventId, String mapId) {
        ArrayList<String> maps = strings(getReadableDatabase().rawQuery("SELECT data FROM map WHERE event_id = ? AND map_id = ?", new String[]{eventId, mapId}));
        // If several rows share the map id, the first row returned is used.
        return maps.isEmpty() ? null : getMapJson(maps.get(0));
    }

    /** The id of the event's floor plan, the map with its stands; "" for none. */
    public String getFloorPlanMapId(String eventId) {
        ArrayList<String> stored = strings(getReadableDatabase().rawQuery("SELECT data FROM module_data WHERE event_id = ? AND module = 'map'", new String[]{eventId}));
        // The floor plan id comes from the map module's raw data; a missing key gives "".
        return stored.isEmpty() ? "" : getMapJson(stored.get(0)).optString("floor_plan_id");
    }

    /**
     * A parse error becomes an empty object, so callers get "" from optString instead of an
     * exception.
     */
    private static JSONObject getMapJson(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
