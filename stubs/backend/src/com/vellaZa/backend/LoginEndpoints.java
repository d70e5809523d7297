package com.vellaZa.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.UUID;

/**
 * The endpoints of the login screens, and a stand-in for LinkedIn's sign-in (under "linkedin/"),
 * a sign-in service that can't be had: its sign-in page signs in the member of the seed's
 * "linkedin_members" whose e-mail address the page is given ("session_key") and sends the browser
 * back to the app's redirect address with the code; the token and profile calls answer from that member.
 */
final class LoginEndpoints {

    static void register(Backend backend) {
        backend.register("app/getloginScreenLogo", (b, p) -> {
            JsonObject answer = Backend.success(true, "");
            answer.add("data", b.data.getAsJsonObject("login_screen"));
            return answer;
        });
        backend.register("app/GET_FORM_DATA", (b, p) -> {
            JsonObject form = b.data.getAsJsonObject("registration_form");
            JsonObject answer = Backend.success(true, "");
            answer.add("event_name", b.event().get("event_name"));
            answer.add("status", form.get("status"));
            answer.add("data", form);
            return answer;
        });
        backend.register("app/Get_CountryList", (b, p) -> {
            JsonObject answer = Backend.success(true, "");
            answer.add("data", b.table("countries"));
            return answer;
        });
        Backend.Endpoint registerForm = (b, p) -> {
            if (b.find("users", "email", p.get("email")) != null) {
                return Backend.success(false, "This e-mail address is already registered");
            }
            JsonObject user = newUser(b, p);
            user.addProperty("last_name", p.get("last_name"));
            user.addProperty("password", p.get("password"));
            user.addProperty("username", p.get("username"));
            user.addProperty("country_code", p.get("country_code"));
            user.addProperty("company_name", p.get("company_name"));
            user.addProperty("title", p.get("title"));
            user.add("form_data", JsonParser.parseString(p.get("form_data")));
            return b.loginAnswer(user);
        };
        backend.register("app/Register_data", registerForm);
        backend.register("app/Register_dataUid", registerForm);
        backend.register("app/submitFormBuilderData", (b, p) -> {
            user(b, p).add("form_data", JsonParser.parseString(p.get("form_data")));
            return Backend.success(true, "");
        });
        backend.register("app/saveLoginDeviceTracking", (b, p) -> record(b, "device_logins", p));
        backend.register("app/OpenApp", (b, p) -> record(b, "app_opens", p));
        Backend.Endpoint updateGcm = (b, p) -> {
            user(b, p).addProperty("gcm_id", p.get("gcm_id"));
            return Backend.success(true, "");
        };
        backend.register("app/update_gcm", updateGcm);
        backend.register("app/update_gcmUid", updateGcm);
        Backend.Endpoint socialLogin = LoginEndpoints::socialLogin;
        backend.register("app/FbLogin", socialLogin);
        backend.register("app/FbLoginUid", socialLogin);
        backend.register("app/linedInLogin", socialLogin);
        backend.register("app/linedInLoginUid", socialLogin);

        // LinkedIn shows its own sign-in and consent page and checks client_id, response_type and
        // the redirect address registered for the app. This stub asks for no password or consent,
        // ignores those parameters and redirects at once, signing in whichever member's e-mail
        // arrives as session_key.
        backend.register("linkedin/uas/oauth2/authorization", (b, p) -> {
            JsonObject member = member(b, "email", p.get("session_key"));
            String code = UUID.randomUUID().toString();
            member.addProperty("code", code);
            throw new Backend.Redirect(p.get("redirect_uri") + "?code=" + code + "&state=" + p.get("state"));
        });
        // LinkedIn's token call also requires grant_type, client_id, client_secret and a
        // redirect_uri that matches the authorization request. This stub checks none of them and
        // finds the member by the code alone.
        backend.register("linkedin/uas/oauth2/accessToken", (b, p) -> {
            JsonObject member = member(b, "code", p.get("code"));
            member.remove("code");
            String token = UUID.randomUUID().toString();
            member.addProperty("access_token", token);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 5184000);
            return answer;
        });
        backend.register("linkedin/v2/emailAddress", (b, p) -> {
            JsonObject member = member(b, "access_token", p.get("oauth2_access_token"));
            JsonObject handle = new JsonObject();
            handle.addProperty("emailAddress", member.get("email").getAsString());
            JsonObject element = new JsonObject();
            element.add("handle~", handle);
            return elements(element);
        });
        backend.register("linkedin/v2/me", (b, p) -> {
            JsonObject member = member(b, "access_token", p.get("oauth2_access_token"));
            JsonObject answer = new JsonObject();
            // LinkedIn returns every field the projection names. Here, a projection that mentions
            // profilePicture gets only the picture, and any other request gets only the names,
            // without the member id or the preferredLocale that LinkedIn sends with each localized
            // field.
            if (p.getOrDefault("projection", "").contains("profilePicture")) {
                JsonObject identifier = new JsonObject();
                identifier.addProperty("identifier", member.get("picture").getAsString());
                JsonArray identifiers = new JsonArray();
                identifiers.add(identifier);
                JsonObject image = new JsonObject();
                image.add("identifiers", identifiers);
                JsonObject picture = new JsonObject();
                picture.add("displayImage~", elements(image));
                answer.add("profilePicture", picture);
            } else {
                answer.add("firstName", localized(member.get("first_name").getAsString()));
                answer.add("lastName", localized(member.get("last_name").getAsString()));
            }
            return answer;
        });
    }

    /**
     * Facebook and LinkedIn sign-in: the user with the e-mail address, or a new one. A new user
     * of an event with a registration form is answered with status "1" and the form to fill in.
     */
    private static JsonObject socialLogin(Backend b, Map<String, String> p) {
        JsonObject user = b.find("users", "email", p.get("email"));
        if (user != null) {
            return b.loginAnswer(user);
        }
        user = newUser(b, p);
        user.addProperty("last_name", p.getOrDefault("last_name", ""));
        user.addProperty("logo", p.get("logo"));
        JsonObject answer = b.loginAnswer(user);
        JsonObject form = b.data.getAsJsonObject("registration_form");
        if (form.get("status").getAsString().equals("1")) {
            answer.addProperty("status", "1");
            answer.add("formbuilder_data", form);
        }
        return answer;
    }

    private static JsonObject newUser(Backend b, Map<String, String> p) {
        JsonArray users = b.table("users");
        JsonObject user = new JsonObject();
        String id = String.valueOf(101 + users.size());
        user.addProperty("user_id", id);
        user.addProperty("first_name", p.get("first_name"));
        user.addProperty("email", p.get("email"));
        user.addProperty("token", "tok-" + id);
        users.add(user);
        return user;
    }

    private static JsonObject user(Backend b, Map<String, String> p) {
        JsonObject user = b.find("users", "user_id", p.get("user_id"));
        if (user == null) {
            throw new IllegalArgumentException("no user " + p.get("user_id"));
        }
        return user;
    }

    private static JsonObject record(Backend b, String table, Map<String, String> p) {
        JsonObject row = new JsonObject();
        p.forEach(row::addProperty);
        b.table(table).add(row);
        return Backend.success(true, "");
    }

    private static JsonObject member(Backend b, String field, String value) {
        JsonObject member = value == null ? null : b.find("linkedin_members", field, value);
        if (member == null) {
            throw new IllegalArgumentException("no LinkedIn member with this " + field);
        }
        return member;
    }

    private static JsonObject elements(JsonObject element) {
        JsonArray elements = new JsonArray();
        elements.add(element);
        JsonObject answer = new JsonObject();
        answer.add("elements", elements);
        return answer;
    }

    private static JsonObject localized(String text) {
        JsonObject localized = new JsonObject();
        localized.addProperty("en_US", text);
        JsonObject answer = new JsonObject();
        answer.add("localized", localized);
        return answer;
    }
}
