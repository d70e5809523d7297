package com.vellaZa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The endpoints of the exhibitor screens. The exhibitors' module data (module "exhibitor" of
 * getUpdatedModuleData) is the seed's "exhibitors" with their "exhibitor_types",
 * "exhibitor_parent_categories", "exhibitor_categories" and "exhibitor_category_groups". A user's
 * favourite exhibitors are the rows of "favourite_exhibitors", and favourite products those of
 * "favourite_products", which saveToFavorites turns on and off. The product views the app
 * reports are kept in "product_views" (its page clicks, "page_clicks", AttendeesEndpoints keeps).
 */
final class ExhibitorEndpoints {

    static void register(Backend backend) {
        Backend.Endpoint otherModules = backend.endpoint("app/getUpdatedModuleData");
        backend.register("app/getUpdatedModuleData", (b, p) -> {
            if (!"exhibitor".equals(p.get("module"))) {
                return otherModules.answer(b, p);
            }
            JsonObject data = new JsonObject();
            data.add("exhibitors", b.table("exhibitors"));
            data.add("exhibitor_types", b.table("exhibitor_types"));
            data.add("parent_categories", b.table("exhibitor_parent_categories"));
            data.add("categories", b.table("exhibitor_categories"));
            data.add("category_groups", b.table("exhibitor_category_groups"));
            JsonObject answer = Backend.success(true, "");
            answer.add("data", data);
            return answer;
        });
        backend.register("app/getFavouritedExhibitors", (b, p) -> {
            JsonArray favourites = new JsonArray();
            for (JsonElement row : b.table("favourite_exhibitors")) {
                if (text(row.getAsJsonObject(), "user_id").equals(p.get("user_id"))) {
                    favourites.add(row);
                }
            }
            JsonObject answer = Backend.success(true, "");
            answer.add("data", favourites);
            return answer;
        });
        backend.register("app/productViewCount", (b, p) -> {
            b.table("product_views").add(row(p));
            return Backend.success(true, "");
        });
        backend.register("app/saveToFavorites", (b, p) -> {
            for (JsonElement row : b.table("favourite_products")) {
                JsonObject favourite = row.getAsJsonObject();
                if (text(favourite, "user_id").equals(p.get("user_id")) && text(favourite, "product_id").equals(p.get("product_id"))) {
                    b.table("favourite_products").remove(favourite);
                    return Backend.success(true, "The product was removed from your favourites");
                }
            }
            b.table("favourite_products").add(row(p));
            return Backend.success(true, "The product was added to your favourites");
        });
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsString() : "";
    }

    private static JsonObject row(Map<String, String> params) {
        JsonObject row = new JsonObject();
        params.forEach(row::addProperty);
        return row;
    }
}
