/*
 * Runs a Facebook login, then the event server's login. onCreate sets up the button with profile
 * and email permissions and hides the form while the login runs. handleProfile stores the profile
 * fields, and onLoginSuccess posts them, or logs out of Facebook when no e-mail came.
 * getVolleyRequestResponse then routes the server's reply to registration, to the main screen or
 * back to the form, and each failure path calls showLoginForm to undo the loading state.
 */
package com.vellaZa.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * The login screen: signs in with Facebook (FacebookLoginCallback, then ProfileRequestCallback
 * with the user's profile), or opens the registration form.
 */
public class LoginActivity extends AppCompatActivity implements VolleyInterface {

    /**
     * Static, so it holds the layout of the most recent onCreate.
     */
    public static View login_Layout;
    public View loadingView;
    private SessionManager sessionManager;
    private CallbackManager callbackManager;
    /**
     * These start empty. A failed profile request leaves them as they were, and an empty e-mail
     * then ends the login in onLoginSuccess.
     */
    private String facebookEmail = "", facebookId = "", facebookFirstName = "", facebookPictureUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before the callback manager and the layout that holds the login button are
        // created.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.activity_login);
        sessionManager = new SessionManager(this);
        login_Layout = findViewById(R.id.login_Layout);
        loadingView = findViewById(R.id.loadingView);

        LoginButton facebookLoginButton = findViewById(R.id.btnface_button);
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        facebookLoginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));
        // Pressing the button only swaps the form for the loading view. showLoginForm swaps them
        // back on each failure.
        facebookLoginButton.setOnClickListener(v -> {
            login_Layout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.txtRegister).setOnClickListener(v -> {
            startActivity(new Intent(this, RegisterActivity.class).putExtra("isfromMainScreen", "0"));
            // The login screen finishes, so Back from registration does not return to it.
            finish();
        });
    }

    /** Keeps what the login needs of the Facebook profile; the object is null when the request failed. */
    static void handleProfile(LoginActivity loginActivity, JSONObject object) {
        if (object != null) {
            loginActivity.facebookId = object.optString("id");
            loginActivity.facebookFirstName = object.optString("first_name");
            loginActivity.facebookEmail = object.optString("email");
            // The picture URL is built from the profile id, not read from the profile.
            loginActivity.facebookPictureUrl = "http://graph.facebook.com/" + loginActivity.facebookId + "/picture?type=large";
        }
    }

    /** Signs in on the event's server with the Facebook profile, which must give an e-mail address. */
    static void onLoginSuccess(LoginActivity loginActivity) {
        SessionManager session = loginActivity.sessionManager;
        // Without an e-mail, the Facebook session is logged out, a message is shown and the form
        // comes back, and nothing is sent to the server.
        if (loginActivity.facebookEmail.isEmpty()) {
            LoginManager.getInstance().logOut();
            ToastC.show(loginActivity, loginActivity.getString(R.string.emailNot));
            loginActivity.showLoginForm();
            return;
        }
        // GlobalData.checkForUIDVersion picks which login endpoint receives the profile, the event
        // id and the app's version code.
        new VolleyRequest(loginActivity, VolleyRequest.Method.POST,
                GlobalData.checkForUIDVersion() ? MyUrls.FbLoginUid : MyUrls.FbLogin,
                Param.FacebookLogin(loginActivity.facebookEmail, loginActivity.facebookId, loginActivity.facebookFirstName,
                        session.getEventId(), loginActivity.facebookPictureUrl, "android", session.getVersionCodeId()),
                0, false, loginActivity);
    }

    private void showLoginForm() {
        login_Layout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse apiCallResponse) {
        try {
            JSONObject jsonObject = new JSONObject(apiCallResponse.output);
            // The status check must come first, because the next branch takes any other successful
            // reply. For example, success "TRUE" with status "1" opens registration with the raw
            // reply, while success "true" with status "0" logs the user in.
            if (jsonObject.optString("success").equalsIgnoreCase("true") && jsonObject.optString("status").equals("1")) {
                // A new user of an event with a form: the registration screen shows the form first.
                startActivity(new Intent(this, RegisterActivity.class).putExtra("isfromMainScreen", "0")
                        .putExtra("socialLoginAnswer", apiCallResponse.output));
                finish();
            } else if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                // The session is stored before MainActivity starts.
                sessionManager.loginResponse(jsonObject, true);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                ToastC.show(this, jsonObject.optString("message"));
                showLoginForm();
            }
        } catch (Exception e) {
            // Output that is not JSON brings the form back.
            e.printStackTrace();
            showLoginForm();
        }
    }
}
