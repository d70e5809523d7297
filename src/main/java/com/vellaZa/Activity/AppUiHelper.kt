/*
 * Stateless helpers for Java and Kotlin callers, exposed as static methods through @JvmStatic on
 * every member. They fall into four groups: colour setters that read hex strings from
 * SessionManager and apply them to drawables, buttons, text views and image tints; small builders
 * for ContentValues, HashMaps and StringBuilders; record-style appenders that format a field with
 * RecordUtils.fieldToString and then add a separator; and Gson helpers for Mapbox directions
 * types. Nothing is kept between calls. Each method acts only on its arguments, so callers own the
 * builders, maps and views they pass in.
 */
package com.vellaZa.Activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.stream.JsonWriter
import com.vellaZa.Fragment.FundraisingModule.Fundrising_Home_Fragment
import com.vellaZa.Util.SQLiteDatabaseHandler
import com.vellaZa.Util.SessionManager
import com.mapbox.api.directions.v5.DirectionsAdapterFactory
import com.mapbox.auto.value.gson.SerializableJsonElement
import com.mapbox.bindgen.RecordUtils
import java.io.IOException

/**
 * Small shared UI and serialization helpers.
 */
object AppUiHelper {
    /**
     * Compares the session's fundraising status to value ignoring case, so "yes" matches "YES"; a
     * null sessionManager throws NullPointerException through the !! rather than returning false.
     */
    @JvmStatic
    fun hasFundrisingStatus(sessionManager: SessionManager?, value: String): Boolean =
        sessionManager!!.fundrising_status.equals(value, ignoreCase = true)

    @JvmStatic
    fun applyTopBackColor(sessionManager: SessionManager, drawable: GradientDrawable) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else, so every colour stored in the session and
        // read by the helpers here must use that form.
        drawable.setColor(Color.parseColor(sessionManager.topBackColor))
    }

    @JvmStatic
    fun applyTopTextColorToButton(sessionManager: SessionManager, view: Button) {
        view.setTextColor(Color.parseColor(sessionManager.topTextColor))
    }

    @JvmStatic
    fun applyTopTextColorToTextView(sessionManager: SessionManager, view: TextView) {
        view.setTextColor(Color.parseColor(sessionManager.topTextColor))
    }

    /**
     * Builds a two-column row for a SQLite insert or update; if both keys are equal, the second
     * value replaces the first.
     */
    @JvmStatic
    fun buildContentValues(firstKey: String, firstValue: String, secondKey: String, secondValue: String): ContentValues {
        val values = ContentValues()
        values.put(firstKey, firstValue)
        values.put(secondKey, secondValue)
        return values
    }

    /**
     * Fetches advertisement rows for the given screen and the session's current menu id; closing
     * the returned cursor is left to the caller.
     */
    @JvmStatic
    fun queryAdvertisementCursor(sessionManager: SessionManager, databaseHandler: SQLiteDatabaseHandler, screenName: String): Cursor {
        val cursor = databaseHandler.getAdvertiesMentData(screenName, sessionManager.menuid)
        cursor.count
        return cursor
    }

    @JvmStatic
    fun createShapeDrawable(shape: Int): GradientDrawable {
        val shapeDrawable = GradientDrawable()
        shapeDrawable.shape = shape
        return shapeDrawable
    }

    /**
     * Assigns drawable as the view's background, then returns a fresh GradientDrawable with the
     * given shape rather than the one just applied.
     */
    @JvmStatic
    fun setBackgroundShape(view: ImageView, drawable: GradientDrawable, shape: Int): GradientDrawable {
        view.background = drawable
        val nextShape = GradientDrawable()
        nextShape.shape = shape
        return nextShape
    }

    /**
     * Registers the Mapbox directions adapter factory on the caller's builder before creating
     * Gson, so the builder keeps that factory afterwards; Gson returns null for an empty json
     * string.
     */
    @JvmStatic
    fun fromJsonWithAdapters(gsonBuilder: GsonBuilder, json: String, type: Class<*>): Any? {
        gsonBuilder.registerTypeAdapterFactory(DirectionsAdapterFactory.create())
        return gsonBuilder.create().fromJson(json, type)
    }

    /**
     * Returns the builder's whole contents so far, not just the new part: with builder "a=",
     * separator ", " the result is "a=" plus the formatted field plus ", ".
     */
    @JvmStatic
    fun appendFieldAndGet(field: String, builder: StringBuilder, separator: String): String {
        builder.append(RecordUtils.fieldToString(field))
        builder.append(separator)
        return builder.toString()
    }

    /**
     * Concatenates the five parts in order, e.g. "Name", "=", "Bob", ", ", "Age" gives "Name=Bob,
     * Age"; the caller can keep appending to the returned builder.
     */
    @JvmStatic
    fun buildStringBuilder(
        first: String,
        second: String,
        third: String,
        fourth: String,
        fifth: String,
    ): StringBuilder = StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

    @JvmStatic
    fun createSingleMap(key: String, value: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        map[key] = value
        map.toString()
        return map
    }

    /**
     * If firstKey equals secondKey, only one entry remains, holding secondValue.
     */
    @JvmStatic
    fun createPairMap(firstKey: String, firstValue: String, secondKey: String, secondValue: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        map[firstKey] = firstValue
        map[secondKey] = secondValue
        map.toString()
        return map
    }

    /**
     * appendDouble, appendLong, appendFieldString, appendListField and appendBoolean share one
     * pattern: format the value with RecordUtils.fieldToString, then add the separator, so
     * chaining them builds a delimited record string.
     */
    @JvmStatic
    fun appendDouble(value: Double, builder: StringBuilder, separator: String) {
        builder.append(RecordUtils.fieldToString(value))
        builder.append(separator)
    }

    @JvmStatic
    fun appendLong(value: Long, builder: StringBuilder, separator: String) {
        builder.append(RecordUtils.fieldToString(value))
        builder.append(separator)
    }

    @JvmStatic
    fun setDefaultItemAnimator(recyclerView: RecyclerView) {
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * The adapter is looked up by the runtime class of elementType, not of value, and then writes
     * value; an IOException from the writer reaches the caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeJsonElement(elementType: JsonElement, gson: Gson, writer: JsonWriter, value: JsonElement) {
        gson.getAdapter(elementType.javaClass).write(writer, value)
    }

    /**
     * Wraps value in SerializableJsonElement before storing it under name; an existing entry with
     * that name is replaced but keeps its original position in the LinkedHashMap.
     */
    @JvmStatic
    fun putSerializableJson(value: JsonElement, fields: LinkedHashMap<String, Any>, name: String) {
        fields[name] = SerializableJsonElement(value)
    }

    /**
     * The fun variants read funTopBackColor and funTopTextColor instead of the standard top
     * colours, matching the branch RequestMettingActivity.setAppColor takes when the fundraising
     * status is "1".
     */
    @JvmStatic
    fun applyFunTopBackColor(sessionManager: SessionManager, drawable: GradientDrawable) {
        drawable.setColor(Color.parseColor(sessionManager.funTopBackColor))
    }

    @JvmStatic
    fun applyFunTopTextColorToButton(sessionManager: SessionManager, view: Button) {
        view.setTextColor(Color.parseColor(sessionManager.funTopTextColor))
    }

    @JvmStatic
    fun applyTopTextColorFilter(sessionManager: SessionManager, view: ImageView) {
        // setColorFilter with a plain colour tints every non-transparent pixel of the image with
        // the top text colour.
        view.setColorFilter(Color.parseColor(sessionManager.topTextColor))
    }

    @JvmStatic
    fun applyFunTopTextColorToTextView(sessionManager: SessionManager, view: TextView) {
        view.setTextColor(Color.parseColor(sessionManager.funTopTextColor))
    }

    @JvmStatic
    fun sendBroadcastAction(action: String, context: Context) {
        // Sends a broadcast carrying only the action, with no extras; only receivers registered
        // for that action string get it.
        context.sendBroadcast(Intent(action))
    }

    @JvmStatic
    fun appendFieldString(field: String, builder: StringBuilder, separator: String) {
        builder.append(RecordUtils.fieldToString(field))
        builder.append(separator)
    }

    @JvmStatic
    fun setTextFromBuilder(builder: StringBuilder, suffix: String, view: TextView) {
        // Mutates the caller's builder, so the builder still holds the suffix after the text is
        // set.
        builder.append(suffix)
        view.text = builder.toString()
    }

    @JvmStatic
    fun putTwoEntries(map: HashMap<String, String>, firstKey: String, firstValue: String, secondKey: String, secondValue: String) {
        // Adds or overwrites both entries in the caller's map in place.
        map[firstKey] = firstValue
        map[secondKey] = secondValue
        map.toString()
    }

    @JvmStatic
    fun appendListField(list: List<*>, builder: StringBuilder, separator: String) {
        builder.append(RecordUtils.fieldToString(list))
        builder.append(separator)
    }

    @JvmStatic
    fun appendBoolean(value: Boolean, builder: StringBuilder, separator: String) {
        builder.append(RecordUtils.fieldToString(value))
        builder.append(separator)
    }

    @JvmStatic
    fun isTextEqualIgnoreCase(view: TextView, value: String): Boolean =
        view.text.toString().equals(value, ignoreCase = true)

    /**
     * Reads a string extra from the fragment's host activity intent; a detached fragment or an
     * absent extra throws NullPointerException through the two !! operators.
     */
    @JvmStatic
    fun isExtraEqualIgnoreCase(fragment: Fundrising_Home_Fragment, extraName: String, value: String): Boolean =
        fragment.activity!!.intent.getStringExtra(extraName)!!.equals(value, ignoreCase = true)
}
