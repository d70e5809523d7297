/*
 * Drives the app's real activities under Robolectric, from launch to a signed-in MainActivity.
 * Each step clicks a view; started() then takes the intent the app fired and builds the next
 * activity from it. Harness.backend answers the app's requests and keeps what they store, so tests
 * check rows in its tables and the saved session. A test that changes an endpoint does so through
 * answer(), which tearDown undoes. setUp clears Facebook's token and the last captured graph
 * request.
 */
package com.vellaZa.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellaZa.Harness;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.ShadowGraphRequest;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.backend.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Login and registration from the launcher. Facebook and LinkedIn can't be reached: the tests
 * answer for Facebook's login screen and its "me" request, and LinkedIn's sign-in page and calls
 * go to the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The stand-in's endpoints that a test answers for itself, given back after it. */
    private final Map<String, Backend.Endpoint> replaced = new HashMap<>();

    /**
     * Points the app's LinkedIn address at Harness.backend's linkedin path and fixes the device
     * id, so both are the same in every test.
     */
    @Before
    public void setUp() throws Exception {
        Harness.reset();
        System.setProperty("vellaZa.linkedin_url", Backend.BASE_URL + "linkedin/");
        Settings.Secure.putString(Harness.context().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Cleared so that a Facebook test reads the graph request made during it, not one left
        // over from an earlier test.
        ShadowGraphRequest.last = null;
        if (FacebookSdk.isInitialized()) {
            // The SDK's state outlives a test: a Facebook session would turn the login buttons into log-out ones.
            AccessToken.setCurrentAccessToken(null);
        }
    }

    @After
    public void tearDown() {
        Harness.finish();
        // Puts each replaced endpoint back, so the next test sees the backend's own answers.
        replaced.forEach(Harness.backend::register);
    }

    @Test
    public void withoutASessionTheLauncherShowsTheLoginScreen() throws Exception {
        // With no session, the launcher finishes itself and starts the login screen.
        assertTrue(Harness.launch().isFinishing());
        LoginMainScreen screen = started(LoginMainScreen.class);
        // Only the texts of the two entries are visible.
        assertEquals("Log in\nRegister\n", Harness.visibleTexts(screen.findViewById(android.R.id.content)));
    }

    @Test
    public void registersWithTheFilledForm() throws Exception {
        RegisterActivity register = openRegistration();
        fillAccountFields(register);
        // The first custom field is Job title, as the submitted form shows.
        register.editTextViews.get(0).getEditText().setText("Engineer");
        // Ticks the first box of the first checkbox group, which is sent as the Interests answer
        // Cloud.
        register.checkBoxViewMap.values().iterator().next().get(0).getCheckBox().performClick();
        ArrayList<View> dropdowns = new ArrayList<>();
        // The Ticket dropdown is found by its content description; choice 1 is sent as Full pass.
        register.findViewById(android.R.id.content).findViewsWithText(dropdowns, "Ticket", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ((Spinner) dropdowns.get(0)).setSelection(1);
        Harness.waitFor(() -> true);

        register.countryEditText.performClick();
        // The country field starts a picker for a result. The test builds the picker from that
        // intent and passes its result back by hand.
        ShadowActivity.IntentForResult pick = startedForResult(register);
        CoutryList_Activity picker = Robolectric.buildActivity(CoutryList_Activity.class, pick.intent).setup().get();
        ListView countries = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Waits until the list has an adapter; before that there is no row to click.
        Harness.waitFor(() -> countries.getAdapter() != null);
        shadowOf(countries).performItemClick(0);
        shadowOf(register).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The first row is France, which is stored on the user as country code FR.
        assertEquals("France", register.countryEditText.getText().toString());

        register.submitTextView.performClick();
        assertSignedIn("alan@example.com");
        JsonObject user = Harness.backend.find("users", "email", "alan@example.com");
        assertEquals("FR", user.get("country_code").getAsString());
        String form = user.get("form_data").toString();
        // Meal was left untouched, yet it is sent as Standard. Each answer is an object keyed by
        // its field's title.
        assertTrue(form, form.contains("{\"Job title\":\"Engineer\"") && form.contains("{\"Interests\":[\"Cloud\"]")
                && form.contains("{\"Meal\":\"Standard\"") && form.contains("{\"Ticket\":\"Full pass\""));
        // The device is recorded: its login, its push id and the app's opening.
        Harness.waitFor(() -> Harness.backend.table("app_opens").size() == 1 && user.has("gcm_id"));
        // The device login is recorded under the new user's id.
        assertEquals(user.get("user_id"), Harness.backend.table("device_logins").get(0).getAsJsonObject().get("user_id"));
    }

    @Test
    public void eachFieldOfALargerFormIsSubmittedOnceWithItsOwnAnswer() throws Exception {
        // Adds three optional custom fields to the backend's registration form, each with one
        // choice preset as checked, before the screen loads the form.
        JsonArray fields = Harness.backend.data.getAsJsonObject("registration_form").getAsJsonArray("fields");
        fields.add(JsonParser.parseString("{\"title\":\"Seat\",\"type\":\"element-multiple-choice\",\"required\":false,\"is_custom\":\"1\","
                + "\"choices\":[{\"title\":\"Aisle\",\"value\":\"aisle\",\"checked\":false},{\"title\":\"Window\",\"value\":\"window\",\"checked\":true}]}"));
        for (String title : new String[] {"Workshop", "Shirt"}) {
            fields.add(JsonParser.parseString("{\"title\":\"" + title + "\",\"type\":\"element-dropdown\",\"required\":false,\"is_custom\":\"1\","
                    + "\"choices\":[{\"title\":\"Yes\",\"value\":\"yes\",\"checked\":true},{\"title\":\"No\",\"value\":\"no\",\"checked\":false}]}"));
        }
        RegisterActivity register = openRegistration();
        fillAccountFields(register);
        register.editTextViews.get(0).getEditText().setText("Engineer");
        // Only Job title is filled; the added fields keep their preset choices.
        register.submitTextView.performClick();
        assertSignedIn("alan@example.com");

        JsonArray form = Harness.backend.find("users", "email", "alan@example.com").getAsJsonArray("form_data");
        List<String> titles = new ArrayList<>();
        for (JsonElement answer : form) {
            // Each answer object has a single key, the field's title.
            titles.add(answer.getAsJsonObject().keySet().iterator().next());
        }
        Collections.sort(titles);
        // Sorted, the list must hold every field exactly once: seven titles, none repeated and
        // none missing.
        assertEquals(List.of("Interests", "Job title", "Meal", "Seat", "Shirt", "Ticket", "Workshop"), titles);
        // Seat is sent as the title of its checked choice, Window.
        assertTrue(form.toString(), form.toString().contains("{\"Meal\":\"Standard\"") && form.toString().contains("{\"Seat\":\"Window\""));
    }

    @Test
    public void anEmptyRequiredFieldIsRefused() throws Exception {
        RegisterActivity register = openRegistration();
        fillAccountFields(register);
        // Job title is left empty, so submitting is refused.
        register.submitTextView.performClick();
        EditText jobTitle = register.editTextViews.get(0).getEditText();
        assertEquals("Please Enter Job title", jobTitle.getError().toString());
        // Gives any request that went out time to land before the test checks that no user and no
        // session exist.
        Thread.sleep(500);
        Harness.waitFor(() -> true);
        assertNull(Harness.backend.find("users", "email", "alan@example.com"));
        assertFalse(new SessionManager(register).isLogin());
    }

    @Test
    public void facebookLoginOnTheRegistrationScreen() throws Exception {
        RegisterActivity register = openRegistration();
        // The registration screen's own Facebook button signs the user in without the form.
        register.facebookLoginImage.performClick();
        signInWithFacebook(register, "Ada", "ada@example.com");
        assertSignedIn("ada@example.com");
    }

    @Test
    public void facebookLoginOfANewUserOnTheLoginScreenAsksForTheFormFirst() throws Exception {
        Harness.launch();
        started(LoginMainScreen.class).findViewById(R.id.txtLogin).performClick();
        LoginActivity login = started(LoginActivity.class);
        // On the login screen, a new user's Facebook sign-in leads on to the registration form.
        login.findViewById(R.id.btnface_button).performClick();
        signInWithFacebook(login, "Hedy", "hedy@example.com");

        RegisterActivity register = started(RegisterActivity.class);
        // The account page is skipped: the submit button shows, not next.
        assertEquals(View.VISIBLE, register.submitButton.getVisibility());
        register.editTextViews.get(0).getEditText().setText("Inventor");
        register.submitButton.performClick();
        assertSignedIn("hedy@example.com");
        assertTrue(Harness.backend.find("users", "email", "hedy@example.com").get("form_data").toString()
                .contains("{\"Job title\":\"Inventor\""));
    }

    @Test
    public void linkedInLoginOfANewMemberAsksForTheFormFirst() throws Exception {
        RegisterActivity register = openRegistration();
        // The member's e-mail reaches the sign-in page as session_key.
        signInOnLinkedIn(register, "grace@example.com");

        // Waits for the form's submit step, which shows once the LinkedIn sign-in has gone
        // through.
        Harness.waitFor(() -> register.submitButton.getVisibility() == View.VISIBLE);
        register.editTextViews.get(0).getEditText().setText("Admiral");
        register.submitButton.performClick();
        assertSignedIn("grace@example.com");
        JsonObject user = Harness.backend.find("users", "email", "grace@example.com");
        // The last name comes from the LinkedIn profile the backend serves.
        assertEquals("Hopper", user.get("last_name").getAsString());
        assertTrue(user.get("form_data").toString().contains("{\"Job title\":\"Admiral\""));
    }

    @Test
    public void linkedInLoginOfAMemberWithoutAPictureSignsIn() throws Exception {
        // LinkedIn leaves the picture out of the profile of a member who has none.
        Backend.Endpoint me = Harness.backend.endpoint("linkedin/v2/me");
        // Requests for the picture projection get an empty object; all others go to the backend's
        // own me endpoint, captured above.
        answer("linkedin/v2/me", (b, p) -> p.getOrDefault("projection", "").contains("profilePicture") ? new JsonObject() : me.answer(b, p));
        RegisterActivity register = openRegistration();
        signInOnLinkedIn(register, "grace@example.com");

        Harness.waitFor(() -> register.submitButton.getVisibility() == View.VISIBLE);
        register.editTextViews.get(0).getEditText().setText("Admiral");
        register.submitButton.performClick();
        assertSignedIn("grace@example.com");
        // A missing picture is stored as an empty logo.
        assertEquals("", Harness.backend.find("users", "email", "grace@example.com").get("logo").getAsString());
    }

    @Test
    public void aFailedLinkedInLookupIsShownAndTheLoginComesBack() throws Exception {
        // Every e-mail lookup fails on the first attempt.
        answer("linkedin/v2/emailAddress", (b, p) -> {
            throw new IllegalStateException("unavailable");
        });
        RegisterActivity register = openRegistration();
        signInOnLinkedIn(register, "grace@example.com");
        // The failed e-mail lookup shows this toast, and the screen goes back to its login
        // buttons.
        Harness.waitFor(() -> "Somthing went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, register.loginLayout.getVisibility());
        assertEquals(View.GONE, register.linkedInLayout.getVisibility());

        // Tried again, the e-mail address is had, but the picture's lookup fails.
        Harness.backend.register("linkedin/v2/emailAddress", replaced.get("linkedin/v2/emailAddress"));
        // The backend's own me endpoint, kept so the wrapper can forward every request except the
        // picture's.
        Backend.Endpoint me = Harness.backend.endpoint("linkedin/v2/me");
        answer("linkedin/v2/me", (b, p) -> {
            if (p.getOrDefault("projection", "").contains("profilePicture")) {
                throw new IllegalStateException("unavailable");
            }
            return me.answer(b, p);
        });
        signInOnLinkedIn(register, "grace@example.com");
        // The picture's failure shows a toast whose text differs from the e-mail lookup's, so this
        // wait confirms which path failed.
        Harness.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RegisterActivity openRegistration() throws Exception {
        Harness.launch();
        started(LoginMainScreen.class).findViewById(R.id.txtRegister).performClick();
        RegisterActivity register = started(RegisterActivity.class);
        // Waits for the account page's next button, which shows once the registration screen is
        // ready.
        Harness.waitFor(() -> register.nextButton.getVisibility() == View.VISIBLE);
        return register;
    }

    private static void fillAccountFields(RegisterActivity register) {
        register.emailEditText.setText("alan@example.com");
        register.firstNameEditText.setText("Alan");
        register.lastNameEditText.setText("Turing");
        register.passwordEditText.setText("secret1");
        register.confirmPasswordEditText.setText("secret1");
        register.agreeCheckBox.setChecked(true);
        // Moves on from the account page to the custom form fields.
        register.nextButton.performClick();
    }

    /** The member signs in on LinkedIn's page, which sends the browser back to the app's address. */
    private static void signInOnLinkedIn(RegisterActivity register, String email) throws Exception {
        register.linkedInLoginImage.performClick();
        WebView webView = register.findViewById(R.id.webView);
        String signInPage = shadowOf(webView).getLastLoadedUrl();
        // The sign-in page must be on the backend's LinkedIn path, set in setUp.
        assertTrue(signInPage, signInPage.startsWith(Backend.BASE_URL + "linkedin/uas/oauth2/authorization?"));
        // Fetches the page as the browser would, with session_key naming the member.
        HttpURLConnection page = (HttpURLConnection) new URL(signInPage + "&session_key=" + email).openConnection();
        // Redirects are not followed, so that the 302's Location header, the app's return address,
        // can be read.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        // Hands the return address to the app's WebViewClient as if the page had redirected there.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page.getHeaderField("Location"));
    }

    /** Answers path for this test in place of the stand-in's endpoint. */
    private void answer(String path, Backend.Endpoint endpoint) {
        // putIfAbsent keeps the first endpoint seen, so a path replaced twice in one test is still
        // restored to the backend's own.
        replaced.putIfAbsent(path, Harness.backend.endpoint(path));
        Harness.backend.register(path, endpoint);
    }

    /**
     * Answers for Facebook: its login screen returns a token, and its "me" request returns the
     * user's profile.
     */
    private static void signInWithFacebook(Activity activity, String firstName, String email) throws Exception {
        ShadowActivity.IntentForResult login = startedForResult(activity);
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login request the app built; the token must carry its permissions.
        LoginClient.Request request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        // A token for Facebook user id 77, matching the id in the profile below.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "77", request.getPermissions(),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        Intent result = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
        // Delivering the token as FacebookActivity's result makes the app send its me graph
        // request, which ShadowGraphRequest catches.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, result);

        GraphRequest me = ShadowGraphRequest.last;
        assertEquals("me", me.getGraphPath());
        String profile = "{\"id\":\"77\",\"first_name\":\"" + firstName + "\",\"email\":\"" + email + "\"}";
        // Completes the request with the user's profile, as Facebook would.
        me.getCallback().onCompleted(new GraphResponse(me, null, profile, new JSONObject(profile)));
    }

    private static void assertSignedIn(String email) throws Exception {
        MainActivity main = started(MainActivity.class);
        // MainActivity finishing at once would mean there is no session; the e-mail check shows
        // whose session it is.
        assertFalse(main.isFinishing());
        assertEquals(email, new SessionManager(main).getEmail());
    }

    /** The activity the app started for a result, which the test answers for. */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        // Drops the application's record of this same start, so a later started() call doesn't
        // take it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Starts the activity the app started, once it has. */
    static <T extends Activity> T started(Class<T> type) throws Exception {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Waits until any start is recorded, so starts that follow a server reply are caught too.
        Harness.waitFor(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views exist when it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
