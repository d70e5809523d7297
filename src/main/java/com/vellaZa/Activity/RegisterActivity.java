/*
 * Runs an event's sign-up screen. It fetches the event's form, shows the fixed account fields plus
 * extra fields defined by the server, checks them and posts a registration. It can instead sign
 * the user in through Facebook or LinkedIn and then collect the same extra form. Backend calls go
 * through VolleyRequest with an integer type tag, and their replies all arrive in
 * getVolleyRequestResponse, which branches on that tag. SetDynamicView turns the form's fields
 * array into views and fills shared lists and maps that both submit listeners later read to build
 * a JSON array of answers. The LinkedIn path is a chain: an OAuth page in a WebView, then four
 * AsyncTasks that fetch the token, email, profile and picture in turn before the identity is
 * posted to the backend.
 */
package com.vellaZa.Activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.FormBean.CheckBoxView;
import com.vellaZa.Bean.FormBean.CheckBoxViewLogin;
import com.vellaZa.Bean.FormBean.CheckboxAns;
import com.vellaZa.Bean.FormBean.EditTextView;
import com.vellaZa.Bean.FormBean.RadioBoxViewLogin;
import com.vellaZa.Bean.FormBean.SpinnerViewLogin;
import com.vellaZa.Bean.FormBean.ViewDetails;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each VolleyRequest built here passes this activity as its listener, so its reply comes back
 * through getVolleyRequestResponse; the int given to the request picks the branch there.
 */
public class RegisterActivity extends AppCompatActivity implements VolleyInterface {
    public EditText emailEditText, firstNameEditText, lastNameEditText, passwordEditText, confirmPasswordEditText, companyEditText, titleEditText, userNameEditText;
    /**
     * eventIdCopy is read from the session in onCreate and is the event id FbLogin sends.
     * androidId is filled in onCreate and sent by saveDeviceId. The facebook fields are filled by
     * getFacebookData before FbLogin reads them.
     */
    public String facebookFirstName = "", facebookId, eventIdCopy = "", facebookPictureUrl, androidId, loginScreenText;
    /**
     * Both are final and empty; they are passed as the two trailing extra arguments of
     * Param.loginWithLinkedIn.
     */
    public final String linkedInExtraOne = "", linkedInExtraTwo = "";
    public SessionManager sessionManager;
    public BoldTextView termsTextView, errorTextView, backToLoginTextView, nextButton, submitTextView;
    public CheckBox agreeCheckBox;
    /**
     * Set from the form-data reply (type 0), where "0" means the event has no extra form;
     * RegisterApi sends it back unchanged. Being static, it is shared by every instance of this
     * activity.
     */
    public static String status;
    public ImageView closeImage, facebookLoginImage, linkedInLoginImage, logoImage;
    public Button submitButton;
    public DefaultLanguage.DefaultLang multiLangString;
    /**
     * The first eight are a snapshot of the fixed fields, taken when the Submit text is tapped.
     * RegisterApi reads these strings rather than the views, so the snapshot must come first.
     * fieldTitle, fieldType, isCustom and isRequired are scratch values for the field
     * SetDynamicView is currently building.
     */
    public String email, firstName, lastName, password, confirmPassword, companyName, title, userName, fieldTitle, fieldType, isCustom, eventId;
    /**
     * countryCode stays empty until the country picker returns a code through onActivityResult. An
     * empty facebookEmail is how FbLogin knows Facebook gave no address.
     */
    public String countryCode = "", facebookEmail = "";
    public Boolean isRequired = false;
    private WebView webView;
    public WebView contentWebView;
    public EditText countryEditText;
    public boolean PasswordVisible;
    private LoginManager loginManager;
    /**
     * pd covers the loading of the LinkedIn sign-in page and is closed in onPageFinished. pd1 is
     * opened by PostRequestAsyncTask and closed by later tasks in the chain.
     */
    private ProgressDialog pd, pd1;
    /**
     * Overwritten in onCreate from the isfromMainScreen extra; "1" sends back and close to
     * LoginMainScreen, and any other value sends them to LoginActivity.
     */
    public String isFromMainScreen = "";
    public LoginButton facebookLoginButton;
    public LinearLayout facebookLayout, checkLayout, loginLayout, linkedInButtonLayout, linkedInLayout, buttonLayout, staticFieldLayout,
            extraInfoLayout, addExtraInfoLayout;
    /**
     * Separators joined between query parameters by the LinkedIn URL builders below.
     */
    private static final String QUESTION_MARK = "?";
    private static final String AMPERSAND = "&";
    private static final String EQUALS = "=";
    private AccessTokenTracker accessTokenTracker;

    private CallbackManager callbackManager;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Value of the x-li-format header on the LinkedIn GET requests, asking for a JSON reply.
     */
    static final String PROFILE_REQUEST_URL_PARAM_VALUE = "json";
    /**
     * Filled in order by the LinkedIn chain: email by GetEmailAddressAsyncTask, names by
     * getUserData, picture id by getUserImage. linkedInPictureId starts empty, so
     * loginWithLinkedIn still has a string to send if the picture lookup fails to parse.
     */
    public String linkedInFirstName, linkedInLastName, linkedInEmail, linkedInPictureId = "";
    /**
     * Scratch for checkbox answers: checkedFieldTitles can hold one title several times, once per
     * box, and uniqueFieldTitles is the same titles with duplicates removed.
     */
    public ArrayList<String> uniqueFieldTitles, checkedFieldTitles;
    /**
     * emptyRequiredFlags gets one true per required text field left blank. uncheckedFlags gets one
     * true per unticked box of the checkbox group being checked, and is reset for each group.
     */
    public ArrayList<Boolean> emptyRequiredFlags, uncheckedFlags;
    /**
     * One entry per box answer, each tagged with its group title and custom flag, later grouped
     * into one JSON object per title.
     */
    public ArrayList<CheckboxAns> checkboxAnswerList;

    /**
     * One entry per text field built by SetDynamicView, holding the EditText with its title,
     * required flag and custom flag.
     */
    public ArrayList<EditTextView> editTextViews;
    /**
     * Keyed by a ViewDetails made from title, required and custom flag only; the submit code finds
     * the group's current answer in viewDetailsList by matching the title.
     */
    public HashMap<ViewDetails, ArrayList<RadioBoxViewLogin>> radioBoxMap;
    /**
     * One entry per radio group, carrying the group's view id and its current answer text; the
     * group's change listener updates the answer.
     */
    public ArrayList<ViewDetails> viewDetailsList;
    public ArrayList<CheckBoxView> checkBoxViewList;
    public ArrayList<RadioBoxViewLogin> radioBoxViews;
    /**
     * Per-field scratch map inside SetDynamicView, holding only the checkbox field being built.
     */
    public HashMap<ViewDetails, ArrayList<CheckBoxViewLogin>> checkBoxLoginMap;
    /**
     * The checkbox state the submit code reads: for each group, its CheckBoxView list, whose
     * checked flags the boxes' click listener keeps up to date.
     */
    public HashMap<ViewDetails, ArrayList<CheckBoxView>> checkBoxViewMap;
    public ArrayList<CheckBoxViewLogin> checkBoxLoginList;
    /**
     * One entry per dropdown with its view id and selected text, kept current by the dropdown's
     * selection listener.
     */
    public ArrayList<ViewDetails> spinnerDetailsList;
    /**
     * Keyed per dropdown field, mapping to its options; collectSpinnerAnswers takes the field
     * title from the first option.
     */
    public HashMap<ViewDetails, ArrayList<SpinnerViewLogin>> spinnerMap;
    public ArrayList<SpinnerViewLogin> spinnerLoginList;
    public ColorStateList colorStateList;


    /**
     * Answer buffers, rebuilt at the start of each submit. formAnswers holds the merged answers
     * for the post-login submit; the other four hold text, required-text, radio, dropdown and
     * checkbox answers before they are merged.
     */
    public JSONArray formAnswers = new JSONArray();
    public JSONArray requiredAnswers = new JSONArray();
    public JSONArray radioAnswers = new JSONArray();
    public JSONArray spinnerAnswers = new JSONArray();
    public JSONArray checkboxAnswers = new JSONArray();
    /**
     * formJson is the serialized answer array sent by RegisterApi or submitFormData. spinnerAnswer
     * holds the last dropdown answer read by collectSpinnerAnswers.
     */
    public String formJson, spinnerAnswer = "";
    /**
     * Two entries, disabled and enabled, both dark gray, so checkboxes and radio buttons keep one
     * tint in either state.
     */
    public int[] tintColors;
    /**
     * Facebook login handler. On success it asks the Graph API for the user's id, first name and
     * email. Only when that request comes back without error does it store the values through
     * handleFacebookData and start the backend login through triggerFbLogin. Cancel and error do
     * nothing.
     */
    private FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject me, GraphResponse response) {
                    if (response.getError() == null) {
                        handleFacebookData(RegisterActivity.this, me);
                        triggerFbLogin(RegisterActivity.this);
                    }
                }

            });
            // Limits the Graph reply to the three fields getFacebookData reads. The email may
            // still be absent if the user withheld it, and FbLogin handles that case.
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,first_name,email");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException e) {
        }
    };

    /**
     * Sets up the Facebook SDK, binds and localizes the views, and wires the listeners. It then
     * either replays a social-login answer passed in the intent or requests the event's form, and
     * it always asks for the logo. The API 21 requirement matches the setButtonTintList calls made
     * here and in SetDynamicView.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK and callbackManager must exist before the login button registers its callback
        // further down and before onActivityResult forwards results to callbackManager.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            }
        };
        // Tracking starts here; the override above ignores token changes.
        accessTokenTracker.startTracking();
        setContentView(R.layout.activity_register);
        // Can carry the isfromMainScreen and socialLoginAnswer extras, both read below.
        Intent passedIntent = getIntent();
        if (passedIntent != null) {
            isFromMainScreen = passedIntent.getStringExtra("isfromMainScreen");
        }
        sessionManager = new SessionManager(getApplicationContext());
        multiLangString = sessionManager.getMultiLangString();
        eventIdCopy = sessionManager.getEventId();
        // The device's ANDROID_ID, sent later by saveDeviceId.
        androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        emailEditText = findViewById(R.id.EdtRegEmail);
        firstNameEditText = findViewById(R.id.EdtRegFirstName);
        lastNameEditText = findViewById(R.id.EdtRegLastName);
        passwordEditText = findViewById(R.id.EdtRegPassword);
        confirmPasswordEditText = findViewById(R.id.EdtRegCPassword);
        companyEditText = findViewById(R.id.EdtRegCompanyName);
        titleEditText = findViewById(R.id.EdtRegTitle);
        userNameEditText = findViewById(R.id.EdtRegUserName);
        agreeCheckBox = findViewById(R.id.chkAgree);
        checkLayout = findViewById(R.id.chk_layout);
        buttonLayout = findViewById(R.id.ll_button);
        countryEditText = findViewById(R.id.SpnCountry);
        closeImage = findViewById(R.id.btnClose);
        termsTextView = findViewById(R.id.checkBox_terms);
        errorTextView = findViewById(R.id.Error);
        backToLoginTextView = findViewById(R.id.BacktoLogin);
        nextButton = findViewById(R.id.btnRegNext);
        submitButton = findViewById(R.id.btn_submitExtraInfo);
        submitTextView = findViewById(R.id.btnRegSubmit);
        LinearLayout linearLayout = findViewById(R.id.RegDynamic);
        facebookLayout = findViewById(R.id.fb_layout);
        loginLayout = findViewById(R.id.login_Layout);
        linkedInButtonLayout = findViewById(R.id.linkedIn_layout);
        linkedInLayout = findViewById(R.id.ll_linkedin);
        staticFieldLayout = findViewById(R.id.static_fieldLayout);
        extraInfoLayout = findViewById(R.id.linear_extraInfo);
        addExtraInfoLayout = findViewById(R.id.linear_addextrainfo);
        contentWebView = findViewById(R.id.webview_content);
        facebookLoginButton = findViewById(R.id.btnface_button);
        facebookLoginImage = findViewById(R.id.btnLoginWithFace);
        linkedInLoginImage = findViewById(R.id.btnLoginWithLinkedIn);
        logoImage = findViewById(R.id.img_logo);
        webView = findViewById(R.id.webView);
        webView.requestFocus(View.FOCUS_DOWN);


        // Hints and labels come from the language object stored in the session, so the screen
        // follows the event's selected language rather than the layout's text.
        emailEditText.setHint(multiLangString.getSignUpProcessRegEmail());
        firstNameEditText.setHint(multiLangString.getSignUpProcessFirstName());
        lastNameEditText.setHint(multiLangString.getSignUpProcessLastName());
        passwordEditText.setHint(multiLangString.getSignUpProcessPassword());
        confirmPasswordEditText.setHint(multiLangString.getSignUpProcessPasswordAgain());
        countryEditText.setHint(multiLangString.getSignUpProcessSelectCountry());
        companyEditText.setHint(multiLangString.getSignUpProcessCompanyName());
        titleEditText.setHint(multiLangString.getSignUpProcessTitle());
        submitTextView.setText(multiLangString.getSignUpProcessSubmit());
        userNameEditText.setHint(multiLangString.getSignUpProcessUserName());
        nextButton.setText(multiLangString.getSignUpProcessNext());

        // Hidden, but its text is still read on submit and sent as title.
        titleEditText.setVisibility(View.GONE);
        // Wraps the localized terms label in an HTML underline tag so it reads as a link.
        termsTextView.setText(Html.fromHtml("<u>" + multiLangString.getSignUpProcessIAgreeToTheTermsConditions() + "</u>"));
        tintColors = new int[]{getResources().getColor(R.color.darkGrayColor), getResources().getColor(R.color.darkGrayColor)};
        colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled}, //disabled
                        new int[]{android.R.attr.state_enabled} //enabled
                },
                tintColors
        );
        // Applies the gray tint to the terms checkbox; the same colorStateList is reused for the
        // dynamic radio buttons and checkboxes.
        agreeCheckBox.setButtonTintList(colorStateList);
        termsTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the terms address stored in the session in whichever app handles
                // ACTION_VIEW.
                Intent openLink=new Intent(Intent.ACTION_VIEW, Uri.parse(sessionManager.getTermsAndCondition()));
                startActivity(openLink);
            }
        });
        // Tapping the right-hand drawable toggles password visibility
        passwordEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only when the finger lifts. Down and move events fall through to return
                // false, so normal cursor placement and editing still work.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Hit test against the end icon, drawable index 2 being the right one: the raw
                    // x must be at or past the view's right edge minus the icon width. Example:
                    // right edge 1000 and an icon 60 wide make any release at x 940 or more a
                    // toggle.
                    if(event.getRawX() >= (passwordEditText.getRight() - passwordEditText.getCompoundDrawables()[2].getBounds().width())) {
                        // Saved because swapping the transformation method moves the cursor; it is
                        // restored after the swap.
                        int selection = passwordEditText.getSelectionEnd();
                        if (PasswordVisible) {
                            //set drawable image here
                            passwordEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_outline_visibility_off_24, 0);
                            //for hide password
                            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            PasswordVisible = false;
                        } else  {
                            //set drawable image here
                            passwordEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_outline_visibility_24, 0);
                            //for show password
                            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            PasswordVisible = true;
                        }
                        passwordEditText.setSelection(selection);
                        // Consumes the tap so it only toggles and does not also move the cursor.
                        return true;
                    }
                }
                return false;
            }
        });

        // Same toggle for the confirmation field. It reads and flips the same PasswordVisible flag
        // as the password field.
        confirmPasswordEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    if(event.getRawX() >= (confirmPasswordEditText.getRight() - confirmPasswordEditText.getCompoundDrawables()[2].getBounds().width())) {
                        int selection = confirmPasswordEditText.getSelectionEnd();
                        if (PasswordVisible) {
                            //set drawable image here
                            confirmPasswordEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_outline_visibility_off_24, 0);
                            //for hide password
                            confirmPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            PasswordVisible = false;
                        } else  {
                            //set drawable image here
                            confirmPasswordEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_outline_visibility_24, 0);
                            //for show password
                            confirmPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            PasswordVisible = true;
                        }
                        confirmPasswordEditText.setSelection(selection);
                        return true;
                    }
                }
                return false;
            }
        });
        // Starts with empty collections so both submit handlers find empty lists and maps, not
        // null, when the event has no form. SetDynamicView replaces them when it builds one.
        editTextViews = new ArrayList<>();
        viewDetailsList = new ArrayList<>();
        radioBoxMap = new HashMap<>();
        checkBoxLoginList = new ArrayList<>();
        checkBoxLoginMap = new HashMap<>();
        checkBoxViewMap = new HashMap<>();
        uniqueFieldTitles = new ArrayList<>();
        spinnerDetailsList = new ArrayList<>();
        spinnerMap = new HashMap<>();
        spinnerLoginList = new ArrayList<>();
        radioBoxViews = new ArrayList<>();
        // Submits the extra form shown after a social login
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The checks below can only clear this flag; nothing is posted unless every
                    // dynamic field passes.
                    Boolean validate = true;
                    // The buffers are fields, so they are rebuilt on each tap; without this,
                    // answers from an earlier failed attempt would be sent again.
                    formAnswers = new JSONArray();
                    checkboxAnswers = new JSONArray();
                    requiredAnswers = new JSONArray();
                    radioAnswers = new JSONArray();
                    spinnerAnswers = new JSONArray();
                    emptyRequiredFlags = new ArrayList<>();
                    checkboxAnswerList = new ArrayList<>();
                    checkedFieldTitles = new ArrayList<>();
                    uncheckedFlags = new ArrayList<>();

                    // Text fields: a required field left blank gets an inline error and clears
                    // validate. Any other field adds a {title: text, is_custom: flag} object.
                    // Optional fields are added even when blank.
                    for (int j = 0; j < editTextViews.size(); j++) {
                        if (editTextViews.get(j).getRequired()) {

                            if (editTextViews.get(j).getEditText().getText().toString().equalsIgnoreCase("")) {
                                editTextViews.get(j).getEditText().setError("Please Enter " + editTextViews.get(j).getFieldTitle());
                                validate = false;
                            } else {
                                JSONObject requiredJsonValueValue = new JSONObject();
                                try {
                                    requiredJsonValueValue.put(editTextViews.get(j).getFieldTitle(), editTextViews.get(j).getEditText().getText().toString());
                                    requiredJsonValueValue.put("is_custom", editTextViews.get(j).getIs_custom());
                                    requiredAnswers.put(requiredJsonValueValue);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            JSONObject requiredJsonValueValue = new JSONObject();
                            try {
                                requiredJsonValueValue.put(editTextViews.get(j).getFieldTitle(), editTextViews.get(j).getEditText().getText().toString());
                                requiredJsonValueValue.put("is_custom", editTextViews.get(j).getIs_custom());
                                requiredAnswers.put(requiredJsonValueValue);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Counts blank required text fields. If there is at least one, the set below
                    // is non-empty and requiredAnswers is emptied, so no partial text answers are
                    // kept.
                    for (int y = 0; y < editTextViews.size(); y++) {
                        if (editTextViews.get(y).getRequired()) {
                            if (editTextViews.get(y).getEditText().getText().toString().equalsIgnoreCase("")) {
                                emptyRequiredFlags.add(true);
                            }
                        }
                    }

                    Set<Boolean> uniqueBoolean = new HashSet<>(emptyRequiredFlags);
                    if (uniqueBoolean.size() > 0) {
                        try {
                            requiredAnswers = new JSONArray("[]");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Radio groups: the viewDetailsList entry with the same title, compared
                    // without case, holds the selected option's text. A required group with an
                    // empty answer shows a toast and clears validate. Otherwise the answer goes
                    // into radioAnswers. Optional groups are added even with an empty answer.
                    for (ViewDetails mainRadioKey : radioBoxMap.keySet()) {

                        if (mainRadioKey.getIsRequired()) {
                            for (int k = 0; k < viewDetailsList.size(); k++) {
                                if (viewDetailsList.get(k).getFieldTitle().equalsIgnoreCase(mainRadioKey.getFieldTitle())) {
                                    if (viewDetailsList.get(k).getAnswer().equalsIgnoreCase("")) {
                                        Toast.makeText(getApplicationContext(), "Please Select : " + viewDetailsList.get(k).getFieldTitle(), 2000).show();

                                        validate = false;

                                    } else {
                                        JSONObject radioJsonValueKeyAnswer = new JSONObject();
                                        try {
                                            radioJsonValueKeyAnswer.put(mainRadioKey.getFieldTitle(), viewDetailsList.get(k).getAnswer());
                                            for (ViewDetails viewDetails : viewDetailsList) {
                                                radioJsonValueKeyAnswer.put("is_custom", viewDetails.getIs_custom());
                                            }
                                            radioAnswers.put(radioJsonValueKeyAnswer);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } else {
                            for (int k = 0; k < viewDetailsList.size(); k++) {
                                if (viewDetailsList.get(k).getFieldTitle().equalsIgnoreCase(mainRadioKey.getFieldTitle())) {
                                    JSONObject radioJsonValueKeyAnswer = new JSONObject();
                                    try {
                                        radioJsonValueKeyAnswer.put(mainRadioKey.getFieldTitle(), viewDetailsList.get(k).getAnswer());
                                        for (ViewDetails viewDetails : viewDetailsList) {
                                            radioJsonValueKeyAnswer.put("is_custom", viewDetails.getIs_custom());
                                        }
                                        radioAnswers.put(radioJsonValueKeyAnswer);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    // Checkbox groups. For a required group, every unticked box adds a flag. When
                    // the flag count equals the number of boxes, nothing was ticked and validate
                    // is cleared: three boxes with none ticked gives 3 == 3. For an optional
                    // group, every box adds an answer, blank for unticked ones, so the group still
                    // appears in the output.
                    for (ViewDetails mainKey : checkBoxViewMap.keySet()) {
                        ArrayList<CheckBoxView> checkBoxAnswer = checkBoxViewMap.get(mainKey);
                        // Reset per group so the count covers only this group's boxes.
                        uncheckedFlags = new ArrayList<>();
                        if (mainKey.getIsRequired()) {
                            for (int k = 0; k < checkBoxAnswer.size(); k++) {

                                if (checkBoxAnswer.get(k).isChecked()) {

                                    if (mainKey.getFieldTitle().equalsIgnoreCase(checkBoxAnswer.get(k).getMainTitle())) {

                                        checkedFieldTitles.add(mainKey.getFieldTitle());
                                        checkboxAnswerList.add(new CheckboxAns(checkBoxAnswer.get(k).getCheckBox().getText().toString(), mainKey.getFieldTitle(),
                                                mainKey.getIs_custom()));
                                    }
                                } else {
                                    uncheckedFlags.add(true);
                                }

                            }


                            if (uncheckedFlags.size() == checkBoxAnswer.size()) {
                                if (uncheckedFlags.contains(true)) {
                                    Toast.makeText(getApplicationContext(), "Please Select " + mainKey.getFieldTitle(),
                                            2000).show();

                                    validate = false;
                                }
                            }

                        } else {
                            for (int k = 0; k < checkBoxAnswer.size(); k++) {

                                if (checkBoxAnswer.get(k).isChecked()) {

                                    checkedFieldTitles.add(mainKey.getFieldTitle());
                                    checkboxAnswerList.add(new CheckboxAns(checkBoxAnswer.get(k).getCheckBox().getText().toString(), mainKey.getFieldTitle(),
                                            mainKey.getIs_custom()));
                                } else {

                                    checkedFieldTitles.add(mainKey.getFieldTitle());
                                    checkboxAnswerList.add(new CheckboxAns("", mainKey.getFieldTitle(), mainKey.getIs_custom()));
                                }
                            }


                        }
                    }


                    // Groups the box answers by title into one {title: [ticked labels], is_custom:
                    // flag} object each. Blank answers are skipped, so an optional group with
                    // nothing ticked is sent as an empty array. Because of the HashSet, the groups
                    // do not come out in form order.
                    Set<String> setCheckbox = new HashSet<>(checkedFieldTitles);
                    uniqueFieldTitles = new ArrayList<>(setCheckbox);

                    for (int k = 0; k < uniqueFieldTitles.size(); k++) {
                        JSONObject checkboxJsonObject = new JSONObject();
                        JSONArray answerList = new JSONArray();
                        for (int l = 0; l < checkboxAnswerList.size(); l++) {
                            if (uniqueFieldTitles.get(k).equalsIgnoreCase(checkboxAnswerList.get(l).getFieldTitle())) {
                                if (!checkboxAnswerList.get(l).getAnswer().equalsIgnoreCase("")) {
                                    answerList.put(checkboxAnswerList.get(l).getAnswer());
                                }

                            }
                        }
                        try {
                            checkboxJsonObject.put(uniqueFieldTitles.get(k), answerList);
                            for (CheckboxAns checkboxAns : checkboxAnswerList) {
                                checkboxJsonObject.put("is_custom", checkboxAns.getIs_custom());
                            }
                            checkboxAnswers.put(checkboxJsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Appends one object per dropdown to spinnerAnswers.
                    collectSpinnerAnswers();

                    // Merges the answers into formAnswers in a fixed order: text, dropdown,
                    // checkbox, radio. Each block is added only when the matching list filled by
                    // SetDynamicView is non-empty.
                    if (editTextViews.size() > 0) {
                        if (requiredAnswers.length() != 0) {
                            for (int i = 0; i < requiredAnswers.length(); i++) {
                                try {
                                    JSONObject answer = requiredAnswers.getJSONObject(i);
                                    formAnswers.put(answer);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                    if (spinnerLoginList.size() > 0) {
                        if (spinnerAnswers.length() != 0) {
                            for (int i = 0; i < spinnerAnswers.length(); i++) {
                                try {
                                    JSONObject answer = spinnerAnswers.getJSONObject(i);
                                    formAnswers.put(answer);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                    if (checkBoxLoginList.size() > 0) {
                        if (checkboxAnswers.length() != 0) {
                            for (int i = 0; i < checkboxAnswers.length(); i++) {
                                try {
                                    JSONObject answer = checkboxAnswers.getJSONObject(i);
                                    formAnswers.put(answer);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                    if (radioBoxViews.size() > 0) {
                        if (radioAnswers.length() != 0) {
                            for (int i = 0; i < radioAnswers.length(); i++) {
                                try {
                                    JSONObject answer = radioAnswers.getJSONObject(i);
                                    formAnswers.put(answer);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                    // Only a fully valid form is posted. submitFormData sends it with the
                    // logged-in user's id, and its type 5 reply opens MainActivity.
                    if (validate) {
                        formJson = formAnswers.toString();
                        callSubmitFormData(RegisterActivity.this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Each social sign-in image is shown only when its session flag is "1".
        if (sessionManager.getFacebookStatus().equalsIgnoreCase("1")) {
            facebookLoginImage.setVisibility(View.VISIBLE);
        } else {
            facebookLoginImage.setVisibility(View.GONE);
        }
        if (sessionManager.getLinkedInStatus().equalsIgnoreCase("1")) {
            linkedInLoginImage.setVisibility(View.VISIBLE);
        } else {
            linkedInLoginImage.setVisibility(View.GONE);
        }
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile, email"));
        // Results reaching callbackManager, forwarded from onActivityResult, are handed to the
        // FacebookLoginCallback registered here.
        facebookLoginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));

        linkedInLoginImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_linkedin();
            }
        });

        // The visible Facebook image drives the SDK's LoginButton through performClick and swaps
        // the login layout for the Facebook layout while sign-in runs.
        facebookLoginImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebookLoginButton.performClick();
                loginLayout.setVisibility(View.GONE);
                facebookLayout.setVisibility(View.VISIBLE);

            }
        });

        // Event id sent with the form-data request and with the registration.
        eventId = sessionManager.getEventId();
        // Hides the keyboard and reopens the login screen the user came from, then finishes so
        // this screen leaves the back stack.
        backToLoginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputManager = (InputMethodManager) RegisterActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
                if (isFromMainScreen.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(RegisterActivity.this, LoginMainScreen.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });

        // The close icon does exactly what the back-to-login link does.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputManager = (InputMethodManager) RegisterActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
                if (isFromMainScreen.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(RegisterActivity.this, LoginMainScreen.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
        // Reveals the extra form and swaps Next for the Submit text. Next is only shown when the
        // form-data reply has a status other than "0".
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extraInfoLayout.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
                submitTextView.setVisibility(View.VISIBLE);

            }
        });

        // Opens the country picker with request code 200. The choice comes back through
        // onActivityResult, which fills this field and countryCode.
        countryEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CoutryList_Activity.class);
                intent.putExtra("status", "country");
                startActivityForResult(intent, 200);
            }
        });
        // Validates the registration fields and the dynamic form, then registers
        submitTextView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Boolean validate = true;
                formAnswers = new JSONArray();
                checkboxAnswers = new JSONArray();
                requiredAnswers = new JSONArray();
                radioAnswers = new JSONArray();
                spinnerAnswers = new JSONArray();
                emptyRequiredFlags = new ArrayList<>();
                checkboxAnswerList = new ArrayList<>();
                checkedFieldTitles = new ArrayList<>();
                uncheckedFlags = new ArrayList<>();
                // Snapshot of the fixed fields into the member strings that RegisterApi sends.
                email = emailEditText.getText().toString();
                firstName = firstNameEditText.getText().toString();
                lastName = lastNameEditText.getText().toString();
                password = passwordEditText.getText().toString();
                confirmPassword = confirmPasswordEditText.getText().toString();
                companyName = companyEditText.getText().toString();
                title = titleEditText.getText().toString();
                userName = userNameEditText.getText().toString();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
                try {
                    JSONArray dynamicFormJsonArray = new JSONArray();
                    // Fixed-field checks run in order and stop at the first failure, which gets an
                    // error and focus. With the session's username-login flag at "1", an email or
                    // a username is enough; at "0", the email is required. Any email given must
                    // pass GlobalData.checkEmailValid. Example: flag "1", username "user01", email
                    // empty moves on to the password check.
                    if (sessionManager.getUserNameLogin().equalsIgnoreCase("1") && userName.isEmpty() && email.isEmpty()) {
                        userNameEditText.setError(getResources().getString(R.string.emailoruser));
                        emailEditText.setError(getResources().getString(R.string.emailoruser));
                        userNameEditText.requestFocus();
                    } else if (sessionManager.getUserNameLogin().equalsIgnoreCase("0") && email.isEmpty()) {
                        emailEditText.setError(getResources().getString(R.string.mailValid));
                        emailEditText.requestFocus();
                    } else if (email.trim().length() > 0 && !GlobalData.checkEmailValid(emailEditText.getText().toString())) {
                        emailEditText.setError(getResources().getString(R.string.mailValid));
                        emailEditText.requestFocus();
                    } else if (password.trim().length() == 0 || password.trim().length() < 6) {
                        passwordEditText.setError(getResources().getString(R.string.passwordValid));
                        passwordEditText.requestFocus();
                    } else if (confirmPassword.trim().length() <= 0) {
                        confirmPasswordEditText.setError(getResources().getString(R.string.CpasswordValid));
                        confirmPasswordEditText.requestFocus();
                    } else if (!password.trim().equals(confirmPassword)) {
                        confirmPasswordEditText.setError(getResources().getString(R.string.CCorrectPasswordValid));
                        confirmPasswordEditText.requestFocus();
                    } else if (!agreeCheckBox.isChecked()) {
                        ToastC.show(RegisterActivity.this, RegisterActivity.this.getResources().getString(R.string.TandO));
                    } else {

                        // The dynamic-form checks below are the same as in the post-login submit,
                        // but they collect into the local dynamicFormJsonArray instead of
                        // formAnswers.
                        for (int j = 0; j < editTextViews.size(); j++) {
                            if (editTextViews.get(j).getRequired()) {

                                if (editTextViews.get(j).getEditText().getText().toString().equalsIgnoreCase("")) {
                                    editTextViews.get(j).getEditText().setError("Please Enter " + editTextViews.get(j).getFieldTitle());
                                    validate = false;
                                } else {
                                    JSONObject requiredJsonValueValue = new JSONObject();
                                    try {
                                        requiredJsonValueValue.put(editTextViews.get(j).getFieldTitle(), editTextViews.get(j).getEditText().getText().toString());
                                        requiredJsonValueValue.put("is_custom", editTextViews.get(j).getIs_custom());
                                        requiredAnswers.put(requiredJsonValueValue);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                JSONObject requiredJsonValueValue = new JSONObject();
                                try {
                                    requiredJsonValueValue.put(editTextViews.get(j).getFieldTitle(), editTextViews.get(j).getEditText().getText().toString());
                                    requiredJsonValueValue.put("is_custom", editTextViews.get(j).getIs_custom());
                                    requiredAnswers.put(requiredJsonValueValue);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        for (int y = 0; y < editTextViews.size(); y++) {
                            if (editTextViews.get(y).getRequired()) {
                                if (editTextViews.get(y).getEditText().getText().toString().equalsIgnoreCase("")) {
                                    emptyRequiredFlags.add(true);
                                }
                            }
                        }

                        Set<Boolean> uniqueBoolean = new HashSet<>(emptyRequiredFlags);
                        if (uniqueBoolean.size() > 0) {
                            try {
                                requiredAnswers = new JSONArray("[]");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        for (ViewDetails mainRadioKey : radioBoxMap.keySet()) {

                            if (mainRadioKey.getIsRequired()) {
                                for (int k = 0; k < viewDetailsList.size(); k++) {
                                    if (viewDetailsList.get(k).getFieldTitle().equalsIgnoreCase(mainRadioKey.getFieldTitle())) {
                                        if (viewDetailsList.get(k).getAnswer().equalsIgnoreCase("")) {
                                            Toast.makeText(getApplicationContext(), "Please Select : " + viewDetailsList.get(k).getFieldTitle(), 2000).show();

                                            validate = false;

                                        } else {
                                            JSONObject radioJsonValueKeyAnswer = new JSONObject();
                                            try {
                                                radioJsonValueKeyAnswer.put(mainRadioKey.getFieldTitle(), viewDetailsList.get(k).getAnswer());
                                                for (ViewDetails viewDetails : viewDetailsList) {
                                                    radioJsonValueKeyAnswer.put("is_custom", viewDetails.getIs_custom());
                                                }
                                                radioAnswers.put(radioJsonValueKeyAnswer);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } else {
                                for (int k = 0; k < viewDetailsList.size(); k++) {
                                    if (viewDetailsList.get(k).getFieldTitle().equalsIgnoreCase(mainRadioKey.getFieldTitle())) {
                                        JSONObject radioJsonValueKeyAnswer = new JSONObject();
                                        try {
                                            radioJsonValueKeyAnswer.put(mainRadioKey.getFieldTitle(), viewDetailsList.get(k).getAnswer());
                                            for (ViewDetails viewDetails : viewDetailsList) {
                                                radioJsonValueKeyAnswer.put("is_custom", viewDetails.getIs_custom());
                                            }
                                            radioAnswers.put(radioJsonValueKeyAnswer);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }

                        for (ViewDetails mainKey : checkBoxViewMap.keySet()) {
                            ArrayList<CheckBoxView> checkBoxAnswer = checkBoxViewMap.get(mainKey);
                            uncheckedFlags = new ArrayList<>();
                            if (mainKey.getIsRequired()) {
                                for (int k = 0; k < checkBoxAnswer.size(); k++) {

                                    if (checkBoxAnswer.get(k).isChecked()) {

                                        if (mainKey.getFieldTitle().equalsIgnoreCase(checkBoxAnswer.get(k).getMainTitle())) {

                                            checkedFieldTitles.add(mainKey.getFieldTitle());
                                            checkboxAnswerList.add(new CheckboxAns(checkBoxAnswer.get(k).getCheckBox().getText().toString(), mainKey.getFieldTitle(),
                                                    mainKey.getIs_custom()));
                                        }
                                    } else {
                                        uncheckedFlags.add(true);
                                    }

                                }


                                if (uncheckedFlags.size() == checkBoxAnswer.size()) {
                                    if (uncheckedFlags.contains(true)) {
                                        Toast.makeText(getApplicationContext(), "Please Select " + mainKey.getFieldTitle(),
                                                2000).show();

                                        validate = false;
                                    }
                                }

                            } else {
                                for (int k = 0; k < checkBoxAnswer.size(); k++) {

                                    if (checkBoxAnswer.get(k).isChecked()) {

                                        checkedFieldTitles.add(mainKey.getFieldTitle());
                                        checkboxAnswerList.add(new CheckboxAns(checkBoxAnswer.get(k).getCheckBox().getText().toString(), mainKey.getFieldTitle(),
                                                mainKey.getIs_custom()));
                                    } else {

                                        checkedFieldTitles.add(mainKey.getFieldTitle());
                                        checkboxAnswerList.add(new CheckboxAns("", mainKey.getFieldTitle(), mainKey.getIs_custom()));
                                    }
                                }


                            }
                        }


                        Set<String> setCheckbox = new HashSet<>(checkedFieldTitles);
                        uniqueFieldTitles = new ArrayList<>(setCheckbox);

                        for (int k = 0; k < uniqueFieldTitles.size(); k++) {
                            JSONObject checkboxJsonObject = new JSONObject();
                            JSONArray answerList = new JSONArray();
                            for (int l = 0; l < checkboxAnswerList.size(); l++) {
                                if (uniqueFieldTitles.get(k).equalsIgnoreCase(checkboxAnswerList.get(l).getFieldTitle())) {
                                    if (!checkboxAnswerList.get(l).getAnswer().equalsIgnoreCase("")) {
                                        answerList.put(checkboxAnswerList.get(l).getAnswer());
                                    }

                                }
                            }
                            try {
                                checkboxJsonObject.put(uniqueFieldTitles.get(k), answerList);
                                for (CheckboxAns checkboxAns : checkboxAnswerList) {
                                    checkboxJsonObject.put("is_custom", checkboxAns.getIs_custom());
                                }
                                checkboxAnswers.put(checkboxJsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        collectSpinnerAnswers();

                        if (editTextViews.size() > 0) {
                            if (requiredAnswers.length() != 0) {
                                for (int i = 0; i < requiredAnswers.length(); i++) {
                                    try {
                                        JSONObject answer = requiredAnswers.getJSONObject(i);
                                        dynamicFormJsonArray.put(answer);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }

                        if (spinnerLoginList.size() > 0) {
                            if (spinnerAnswers.length() != 0) {
                                for (int i = 0; i < spinnerAnswers.length(); i++) {
                                    try {
                                        JSONObject answer = spinnerAnswers.getJSONObject(i);
                                        dynamicFormJsonArray.put(answer);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }

                        if (checkBoxLoginList.size() > 0) {
                            if (checkboxAnswers.length() != 0) {
                                for (int i = 0; i < checkboxAnswers.length(); i++) {
                                    try {
                                        JSONObject answer = checkboxAnswers.getJSONObject(i);
                                        dynamicFormJsonArray.put(answer);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }

                        if (radioBoxViews.size() > 0) {
                            if (radioAnswers.length() != 0) {
                                for (int i = 0; i < radioAnswers.length(); i++) {
                                    try {
                                        JSONObject answer = radioAnswers.getJSONObject(i);
                                        dynamicFormJsonArray.put(answer);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }

                        // Registration is sent only when every dynamic field passed; the fixed
                        // fields were already checked by the branches above.
                        if (validate) {
                            formJson = dynamicFormJsonArray.toString();
                            RegisterApi();
                        }
                    }
                    dynamicFormJsonArray.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


        // Without the extra, the form is requested only when a network is available; its reply is
        // handled as type 0.
        if (passedIntent != null && passedIntent.hasExtra("socialLoginAnswer")) {
            // The login screen's Facebook answer for a new user: the form, as after a social login here.
            getVolleyRequestResponse(new VolleyRequestResponse(passedIntent.getStringExtra("socialLoginAnswer"), 3));
        } else if (GlobalData.isNetworkAvailable(RegisterActivity.this)) {
            new VolleyRequest(RegisterActivity.this,
                    VolleyRequest.Method.POST,
                    MyUrls.GET_FORM_DATA, Param.GetFormData(eventId), 0, false, this);
        }
        // Requested in both cases; the reply (type 6) fills the logo and the welcome text.
        getLoginLogo();
    }

    /**
     * Builds the extra form fields (text, radio, checkbox, dropdown) from the "fields" array.
     */
    public void SetDynamicView(JSONObject DatDynamic) throws JSONException {
        // Radio groups and their buttons share one id sequence; checkboxes and dropdowns each
        // count from 0 separately. Example: a first radio field with two choices gets group id 0
        // and button ids 1 and 2, and the next group gets 3.
        int checkboxId = 0;
        int radioBoxIds = 0;
        int spinnerIds = 0;
        // All form state is rebuilt, so a second call, such as after a social login, leaves no
        // views or answers from the first.
        editTextViews = new ArrayList<>();
        viewDetailsList = new ArrayList<>();
        radioBoxMap = new HashMap<>();
        checkBoxViewMap = new HashMap<>();
        spinnerMap = new HashMap<>();
        checkBoxViewList = new ArrayList<>();
        spinnerDetailsList = new ArrayList<>();

        addExtraInfoLayout.removeAllViews();
        // Each field has a title, type, required and is_custom; choice types also carry a choices
        // array of title, value and checked objects.
        JSONArray jsonArray = DatDynamic.optJSONArray("fields");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObjects = (JSONObject) jsonArray.get(i);
            fieldTitle = jsonObjects.optString("title");
            fieldType = jsonObjects.optString("type");
            isRequired = jsonObjects.optBoolean("required");
            isCustom = jsonObjects.optString("is_custom");
            // Single-line text, paragraph text and number share one EditText. Single-line text
            // gets setSingleLine, number gets numeric input, and paragraph text gets neither.
            if (fieldType.equalsIgnoreCase("element-single-line-text") || fieldType.equalsIgnoreCase("element-paragraph-text")
                    || fieldType.equalsIgnoreCase("element-number")) {


                try {
                    EditText edittext = new EditText(RegisterActivity.this);
                    if (fieldType.equalsIgnoreCase("element-single-line-text")) {
                        edittext.setSingleLine(true);
                    } else if (fieldType.equalsIgnoreCase("element-number")) {
                        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    edittext.setHint(fieldTitle);
                    edittext.setHintTextColor(getResources().getColor(R.color.hintcolor));
                    edittext.setTextSize(15);
                    edittext.setPadding(20, 25, 0, 25);
                    edittext.setBackgroundResource(R.drawable.edittext_rounded_white_profile);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    edittext.setLayoutParams(layoutParams);
                    addExtraInfoLayout.addView(edittext);
                    // The submit handlers read text, title, required flag and custom flag from
                    // this wrapper, not from the layout.
                    editTextViews.add(new EditTextView(edittext, fieldTitle, isRequired, isCustom));

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (fieldType.equalsIgnoreCase("element-multiple-choice")) {

                // Bold label shown above the radio group.
                TextView editText = new TextView(RegisterActivity.this);
                editText.setText(fieldTitle);
                editText.setTextSize(15);
                editText.setTypeface(null, Typeface.BOLD);
                editText.setTextColor(getResources().getColor(R.color.darkGrayColor));
                editText.setPadding(20, 25, 0, 25);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                editText.setLayoutParams(layoutParams);
                addExtraInfoLayout.addView(editText);


                // The group takes the counter's current value before it advances; the change
                // listener matches viewDetailsList entries on this id.
                RadioGroup radioGroup = new RadioGroup(RegisterActivity.this);
                radioGroup.setId(radioBoxIds);
                JSONArray jsonArray1ValueList = jsonObjects.getJSONArray("choices");
                // Replaced for each radio field, so after the loop it holds the last radio group's
                // options.
                radioBoxViews = new ArrayList<>();
                String answer = "";

                radioBoxIds++;
                for (int k = 0; k < jsonArray1ValueList.length(); k++) {
                    JSONObject jsonObjectsValue = (JSONObject) jsonArray1ValueList.get(k);
                    radioBoxViews.add(new RadioBoxViewLogin(jsonObjectsValue.getString("title"), jsonObjectsValue.getString("value"), jsonObjectsValue.getBoolean("checked"), fieldTitle, ""));
                    RadioButton radioButton = new RadioButton(RegisterActivity.this);
                    radioButton.setId(radioBoxIds);
                    radioBoxIds++;
                    radioButton.setText(radioBoxViews.get(k).getTitle());
                    radioButton.setPadding(15, 15, 0, 15);
                    radioButton.setTextSize(15);
                    radioButton.setTextColor(getResources().getColor(R.color.darkGrayColor));
                    radioButton.setButtonTintList(colorStateList);
                    radioButton.setTextColor(getResources().getColor(R.color.darkGrayColor));
                    LinearLayout.LayoutParams radioLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    radioLayoutParams.leftMargin = 20;
                    radioGroup.addView(radioButton);
                    radioButton.setLayoutParams(radioLayoutParams);
                    // A choice the server marks checked is preselected and becomes the group's
                    // starting answer. If several are marked, the last one's text is kept.
                    if (radioBoxViews.get(k).isChecked()) {
                        answer = radioButton.getText().toString();
                        radioButton.setChecked(true);
                        radioBoxViews.get(k).setAnswer(radioButton.getText().toString());
                    } else {
                        radioButton.setChecked(false);
                    }


                    // Set once per choice, each call replacing the previous one, so one listener
                    // is left per group. On a change it copies the checked button's text into the
                    // viewDetailsList entry whose id equals this group's id.
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            RadioButton radioButton = group.findViewById(group.getCheckedRadioButtonId());
                            for (int j = 0; j < viewDetailsList.size(); j++) {

                                if (viewDetailsList.get(j).getId() == group.getId()) {
                                    viewDetailsList.get(j).setAnswer(radioButton.getText().toString());
                                }
                            }

                        }
                    });
                }

                // Stored with the preselected answer, or empty when nothing was checked; the
                // required check treats an empty answer as unselected.
                viewDetailsList.add(new ViewDetails(fieldTitle, isRequired, isCustom, answer, radioGroup.getId()));

                // Key without answer or id; the submit code links it to viewDetailsList by title.
                radioBoxMap.put(new ViewDetails(fieldTitle, isRequired, isCustom), radioBoxViews);

                addExtraInfoLayout.addView(radioGroup);
            } else if (fieldType.equalsIgnoreCase("element-checkboxes")) {
                // Recreated for each checkbox field, so the loop below sees only this field's
                // single entry.
                checkBoxLoginMap = new HashMap<>();

                JSONArray jsonArray1ValueList = jsonObjects.getJSONArray("choices");
                checkBoxLoginList = new ArrayList<>();
                for (int j = 0; j < jsonArray1ValueList.length(); j++) {
                    JSONObject jsonObjectsValue = (JSONObject) jsonArray1ValueList.get(j);
                    checkBoxLoginList.add(new CheckBoxViewLogin(jsonObjectsValue.getString("title"), jsonObjectsValue.getString("value"), jsonObjectsValue.getBoolean("checked")));
                }

                checkBoxLoginMap.put(new ViewDetails(fieldTitle, isRequired, isCustom), checkBoxLoginList);


                for (ViewDetails viewDetails : checkBoxLoginMap.keySet()) {
                    ArrayList<CheckBoxViewLogin> _checkboxTitlesList = checkBoxLoginMap.get(viewDetails);
                    TextView editText = new TextView(RegisterActivity.this);
                    editText.setText(viewDetails.getFieldTitle());
                    editText.setTextSize(15);
                    editText.setTypeface(null, Typeface.BOLD);
                    editText.setTextColor(getResources().getColor(R.color.darkGrayColor));
                    editText.setPadding(20, 25, 0, 25);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    editText.setLayoutParams(layoutParams);
                    addExtraInfoLayout.addView(editText);
                    // Fresh list per group, stored in checkBoxViewMap after its boxes are added.
                    checkBoxViewList = new ArrayList<>();
                    for (int q = 0; q < _checkboxTitlesList.size(); q++) {

                        CheckBoxViewLogin checkBoxViewLogin = _checkboxTitlesList.get(q);
                        CheckBox newCheckBox = new CheckBox(this);
                        newCheckBox.setText(checkBoxViewLogin.getTitle());
                        newCheckBox.setPadding(10, 15, 0, 15);

                        newCheckBox.setTextSize(15);
                        // Ids come from the checkbox counter; the click listener finds a box's
                        // CheckBoxView by this id.
                        newCheckBox.setId(checkboxId);
                        checkboxId++;
                        newCheckBox.setContentDescription(checkBoxViewLogin.getTitle());
                        if (checkBoxViewLogin.isChecked()) {
                            newCheckBox.setChecked(true);
                        } else {
                            newCheckBox.setChecked(false);
                        }
                        newCheckBox.setTextColor(getResources().getColor(R.color.darkGrayColor));
                        newCheckBox.setButtonTintList(colorStateList);
                        LinearLayout.LayoutParams checkLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        checkLayoutParams.leftMargin = 20;
                        newCheckBox.setLayoutParams(checkLayoutParams);
                        addExtraInfoLayout.addView(newCheckBox);
                        // Starts with the box's initial state, taken from the server's checked
                        // flag.
                        checkBoxViewList.add(new CheckBoxView(newCheckBox, checkBoxViewLogin.getTitle(), newCheckBox.isChecked(), viewDetails.getFieldTitle()));
                        // Each click flips the flag of the CheckBoxView with this box's id,
                        // keeping it in step with the box. The submit code reads that flag, not
                        // the CheckBox. All groups are scanned because checkbox ids run on across
                        // fields.
                        newCheckBox.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CheckBox checkBox = (CheckBox) v;
                                int id = checkBox.getId();
                                ArrayList<CheckBoxView> checkBoxViewArrayList;
                                for (ViewDetails viewDetails : checkBoxViewMap.keySet()) {
                                    checkBoxViewArrayList = checkBoxViewMap.get(viewDetails);

                                    for (int j = 0; j < checkBoxViewArrayList.size(); j++) {
                                        CheckBoxView checkBoxView = checkBoxViewArrayList.get(j);
                                        if (checkBoxView.getCheckBox().getId() == id) {
                                            if (checkBoxView.isChecked()) {
                                                checkBoxView.setChecked(false);
                                            } else {
                                                checkBoxView.setChecked(true);
                                            }

                                        }
                                    }


                                }
                            }
                        });

                    }

                    // Stored under a new key built from the same title, required and custom
                    // values.
                    checkBoxViewMap.put(new ViewDetails(viewDetails.getFieldTitle(), viewDetails.getIsRequired(), viewDetails.getIs_custom()), checkBoxViewList);


                }


            } else if (fieldType.equalsIgnoreCase("element-dropdown")) {

                // Bold label shown above the dropdown.
                TextView editText = new TextView(RegisterActivity.this);
                editText.setText(fieldTitle);
                editText.setTextSize(15);
                editText.setTextColor(getResources().getColor(R.color.darkGrayColor));
                editText.setTypeface(null, Typeface.BOLD);
                editText.setPadding(10, 15, 0, 15);
                LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                editText.setLayoutParams(layoutParamsText);
                addExtraInfoLayout.addView(editText);


                JSONArray jsonArray1ValueList = jsonObjects.getJSONArray("choices");

                Spinner yourSpinner = new Spinner(RegisterActivity.this);

                ArrayList<String> arr = new ArrayList<>();
                spinnerLoginList = new ArrayList<>();
                // Options go into spinnerLoginList, which is replaced for each dropdown, and their
                // titles into arr for the adapter.
                for (int k = 0; k < jsonArray1ValueList.length(); k++) {
                    JSONObject jsonObjectsValue = (JSONObject) jsonArray1ValueList.get(k);
                    spinnerLoginList.add(new SpinnerViewLogin(jsonObjectsValue.getString("title"), jsonObjectsValue.getString("value"), jsonObjectsValue.getBoolean("checked"), fieldTitle, ""));

                }

                for (int k = 0; k < spinnerLoginList.size(); k++) {
                    arr.add(spinnerLoginList.get(k).getTitle());
                }


                ArrayAdapter<String> adapter;

                // Shows the option titles in the platform's simple list item layout.
                adapter = new ArrayAdapter<>(RegisterActivity.this, android.R.layout.simple_list_item_1, arr);

                yourSpinner.setAdapter(adapter);
                yourSpinner.setBackground(RegisterActivity.this.getResources().getDrawable(R.drawable.edittext_rounded_white_profile));

                LinearLayout.LayoutParams spinnerLayoutPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                yourSpinner.setLayoutParams(spinnerLayoutPrams);

                yourSpinner.setId(spinnerIds);
                yourSpinner.setContentDescription(fieldTitle);
                addExtraInfoLayout.addView(yourSpinner);
                yourSpinner.getItemAtPosition(0).toString();
                // Starts with an empty answer. Android's Spinner normally reports its first
                // selection, item 0, through onItemSelected after layout, which fills in the first
                // title.
                spinnerDetailsList.add(new ViewDetails(fieldTitle, isRequired, isCustom, "", yourSpinner.getId()));
                // Writes the selected title into the spinnerDetailsList entry with this spinner's
                // id.
                yourSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        for (int j = 0; j < spinnerDetailsList.size(); j++) {

                            if (spinnerDetailsList.get(j).getId() == yourSpinner.getId()) {
                                spinnerDetailsList.get(j).setAnswer(yourSpinner.getItemAtPosition(i).toString());
                                spinnerDetailsList.get(j).getFieldTitle();
                                spinnerDetailsList.get(j).getAnswer();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // The key ties the options list to the field; collectSpinnerAnswers reads the
                // title from that list's first option.
                spinnerMap.put(new ViewDetails(fieldTitle, isRequired, isCustom), spinnerLoginList);
                spinnerIds++;
            }
        }
    }


    /**
     * this method start the login process
     */

    public void login_linkedin() {
        // Swaps the login layout for the LinkedIn WebView and shows a spinner until the first page
        // finishes loading.
        loginLayout.setVisibility(View.GONE);
        linkedInLayout.setVisibility(View.VISIBLE);
        pd = ProgressDialog.show(RegisterActivity.this, "", getString(R.string.loading), true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Catches the redirect to the app's OAuth address. The state parameter must equal
                // the STATE resource, or the redirect is dropped. The code parameter, named by
                // RESPONSE_TYPE_VALUE, is then exchanged for a token by PostRequestAsyncTask.
                if (url.startsWith("https://linkedin-oauth.app.example/oauth")) {
                    Uri uri = Uri.parse(url);
                    String stateToken = uri.getQueryParameter(getString(R.string.STATE_PARAM));

                    if (stateToken == null || !stateToken.equals(getString(R.string.STATE))) {
                        return true;
                    }

                    String authorizationToken = uri.getQueryParameter(getString(R.string.RESPONSE_TYPE_VALUE));

                    if (authorizationToken == null) {
                        return true;
                    }
                    String accessTokenUrl = getAccessTokenUrl(authorizationToken);
                    new PostRequestAsyncTask().execute(accessTokenUrl);

                } else if (url.startsWith("https://www.linkedin.com/oauth/v2/login-cancel")) {
                    // LinkedIn's cancel page brings back the login layout.
                    linkedInLayout.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);
                } else {
                    // Any other page is loaded in this WebView rather than in an outside browser.
                    webView.loadUrl(url);
                }
                return true;
            }
        });


        String authorizationUrl = getAuthorizationUrl();
        webView.loadUrl(authorizationUrl);
    }


    /**
     * This method get the AUthorization Url
     */
    private String getAuthorizationUrl() {
        // Builds the OAuth2 authorization request from response type, client id, state, redirect
        // address and the email and lite-profile scopes. Names and values come from string
        // resources, and MyUrls.linkedIn supplies the base address.
        return MyUrls.linkedIn("https://www.linkedin.com/uas/oauth2/authorization") + QUESTION_MARK
                + getString(R.string.RESPONSE_TYPE_PARAM) + EQUALS + getString(R.string.RESPONSE_TYPE_VALUE)
                + AMPERSAND + getString(R.string.CLIENT_ID_PARAM) + EQUALS + getString(R.string.API_KEY)
                + AMPERSAND + getString(R.string.STATE_PARAM) + EQUALS + getString(R.string.STATE)
                + AMPERSAND + getString(R.string.REDIRECT_URI_PARAM) + EQUALS + "https://linkedin-oauth.app.example/oauth"
                + AMPERSAND + getString(R.string.SCOPE) + EQUALS + "r_emailaddress,r_liteprofile";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 200 with RESULT_OK is the country picker. Everything else, including a cancelled
        // pick, is passed to the Facebook callbackManager.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data.getStringExtra("status").equalsIgnoreCase("country")) {
                countryEditText.setText(data.getStringExtra("name"));
                countryCode = data.getStringExtra("code");
                countryEditText.getText().toString();
            }

        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns to the login screen the user came from.
     */

    @Override
    public void onBackPressed() {
        if (isFromMainScreen.equalsIgnoreCase("1")){
            Intent intent = new Intent(RegisterActivity.this, LoginMainScreen.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
            startActivity(intent);
        }finish();
    }

    /**
     * This method get Access Token URL to get access token on success.
     */
    private String getAccessTokenUrl(String authorizationToken) {
        // Token exchange request: grant type, the authorization code, client id and the same
        // redirect address as the authorization URL, plus the key parameter taken from resources.
        return MyUrls.linkedIn("https://www.linkedin.com/uas/oauth2/accessToken") + QUESTION_MARK
                + getString(R.string.GRANT_TYPE_PARAM) + EQUALS + getString(R.string.GRANT_TYPE)
                + AMPERSAND + getString(R.string.RESPONSE_TYPE_VALUE) + EQUALS + authorizationToken
                + AMPERSAND + getString(R.string.CLIENT_ID_PARAM) + EQUALS + getString(R.string.API_KEY)
                + AMPERSAND + getString(R.string.REDIRECT_URI_PARAM) + EQUALS + "https://linkedin-oauth.app.example/oauth"
                + AMPERSAND + getString(R.string.SECRET_KEY_PARAM) + EQUALS + getString(R.string.SECRET_KEY);
    }


    /**
     * First step after the redirect: posts the token URL off the UI thread and stores the token
     * and its expiry in the session. On success it starts GetEmailAddressAsyncTask. It opens pd1,
     * which the later tasks close.
     */
    public class PostRequestAsyncTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            pd1 = new ProgressDialog(RegisterActivity.this);
            pd1.setMessage("Loading");
            pd1.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            if (urls.length > 0) {
                String url = urls[0];
                HttpClient client = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                HttpResponse response = null;
                try {
                    response = client.execute(httpPost);
                    if (response != null) {
                        if (response.getStatusLine().getStatusCode() == 200) {
                            String json = EntityUtils.toString(response.getEntity());
                            JSONObject jsonObject = new JSONObject(json);
                            // expires_in is in seconds, and the stored expiry is now plus that
                            // many seconds, in epoch millis. Example: 5184000 puts it 60 days
                            // ahead.
                            int expiresIn = 0;
                            if (jsonObject.has("expires_in")) {
                                expiresIn = jsonObject.getInt("expires_in");
                            }

                            String accessToken = null;
                            if (jsonObject.has("access_token")) {
                                accessToken = jsonObject.getString("access_token");
                            }

                            // Needs both a positive lifetime and a token; otherwise false is
                            // returned and nothing is stored.
                            if (expiresIn > 0 && accessToken != null) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.SECOND, expiresIn);
                                long expireDate = calendar.getTimeInMillis();
                                sessionManager.setAccessToken(accessToken);
                                sessionManager.setAccessExpire(expireDate);
                                return true;
                            }
                        }

                    }
                } catch (IOException e) {
                    // Network, parse and JSON errors are dropped here and end at the false return
                    // below.
                    e.getLocalizedMessage();
                } catch (ParseException e) {
                    e.getLocalizedMessage();
                } catch (JSONException e) {
                    e.getLocalizedMessage();
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Only a true result continues. It rereads the token just saved in the session before
            // building the email request.
            if (result) {
                if (sessionManager.getAccessToken() != null) {
                    String emailUrl = getEmailUrl();
                    new GetEmailAddressAsyncTask().execute(emailUrl);

                } else if (pd1 != null && pd1.isShowing()) {
                    pd1.dismiss();
                }
            }
        }
    }

    /**
     * This AsynkTask get Email Address and load profile on success
     */
    public class GetEmailAddressAsyncTask extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected JSONObject doInBackground(String... urls) {
            if (urls.length > 0) {
                String url = urls[0];
                HttpClient client = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(url);
                // LinkedIn is asked for a JSON reply through this header; the same header is set
                // on the profile and picture requests.
                httpGet.setHeader("x-li-format", PROFILE_REQUEST_URL_PARAM_VALUE);
                try {
                    HttpResponse response = client.execute(httpGet);
                    if (response != null) {
                        if (response.getStatusLine().getStatusCode() == 200) {
                            String json = EntityUtils.toString(response.getEntity());
                            return new JSONObject(json);
                        } else {
                            // A non-200 reply calls showError on the UI thread, because it touches
                            // views; the task then returns null.
                            runOnUiThread(() -> showError());
                        }
                    }
                } catch (IOException e) {
                    e.getLocalizedMessage();
                } catch (JSONException e) {
                    e.getLocalizedMessage();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // pd1 is closed whatever the outcome. A JSON reply gives the address at elements[0],
            // then "handle~", then emailAddress.
            if (pd1 != null && pd1.isShowing()) {
                pd1.dismiss();
            }
            try {
                if (json != null) {
                    JSONArray elements = json.getJSONArray("elements");
                    JSONObject elementsJSONObject = elements.getJSONObject(0);
                    JSONObject emailAddressJSONObject = elementsJSONObject.getJSONObject("handle~");
                    linkedInEmail = emailAddressJSONObject.getString("emailAddress");

                    // Only a non-empty address moves on to the profile request.
                    if (linkedInEmail != null && !linkedInEmail.isEmpty()) {
                        String profileUrl = getProfileUrl();
                        new GetProfileRequestAsyncTask().execute(profileUrl);

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This AsynkTask get User Profile Data and load profile on success
     */


    public class GetProfileRequestAsyncTask extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected JSONObject doInBackground(String... urls) {
            if (urls.length > 0) {
                String url = urls[0];
                HttpClient client = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(url);
                httpGet.setHeader("x-li-format", PROFILE_REQUEST_URL_PARAM_VALUE);
                try {
                    HttpResponse response = client.execute(httpGet);
                    // A status other than 200, or an exception, gives null, and onPostExecute then
                    // stops the chain.
                    if (response != null && response.getStatusLine().getStatusCode() == 200) {
                        String json = EntityUtils.toString(response.getEntity());
                        return new JSONObject(json);
                    }
                } catch (IOException e) {
                    e.getLocalizedMessage();
                } catch (JSONException e) {
                    e.getLocalizedMessage();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            if (pd1 != null && pd1.isShowing()) {
                pd1.dismiss();
            }
            if (json != null) {
                getUserData(json);
            }
        }

    }

    /**
     * Reads the first and last names from the en_US entry of the profile's localized name maps,
     * then requests the profile picture. A profile without that entry throws here; the error is
     * logged and the chain stops.
     */
    public void getUserData(JSONObject json) {

        try {
            linkedInFirstName = json.getJSONObject("firstName").getJSONObject("localized").getString("en_US");
            linkedInLastName = json.getJSONObject("lastName").getJSONObject("localized").getString("en_US");


            String profilePictureUrl = getProfilePicUrl();
            new GetProfilePictureAsyncTask().execute(profilePictureUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Last link of the LinkedIn chain. It restores the login layout and takes the first identifier
     * of the first display image as linkedInPictureId. It then calls loginWithLinkedIn even when
     * that path is missing, leaving the id unchanged.
     */
    public void getUserImage(JSONObject json) {
        try {

            linkedInLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);

            linkedInPictureId = json.getJSONObject("profilePicture").getJSONObject("displayImage~").getJSONArray("elements").getJSONObject(0).getJSONArray("identifiers").getJSONObject(0).getString("identifier");


        } catch (Exception e) {
            e.printStackTrace();
        }
        loginWithLinkedIn();


    }

    /**
     * Posts the LinkedIn identity to the backend, using the UID endpoint when
     * GlobalData.checkForUIDVersion is true. Both endpoints reply as type 3, the same branch as
     * Facebook login.
     */
    private void loginWithLinkedIn() {
        if (GlobalData.checkForUIDVersion()) {
            new VolleyRequest(RegisterActivity.this,
                    VolleyRequest.Method.POST,
                    MyUrls.linedInLoginUid, Param.loginWithLinkedIn(sessionManager.getEventId(), linkedInEmail, linkedInFirstName, linkedInLastName,linkedInPictureId, "android", linkedInExtraOne, linkedInExtraTwo, sessionManager.getVersionCodeId())
                    , 3, true, RegisterActivity.this);
        } else {
            new VolleyRequest(RegisterActivity.this,
                    VolleyRequest.Method.POST,
                    MyUrls.linedInLogin, Param.loginWithLinkedIn(sessionManager.getEventId(), linkedInEmail, linkedInFirstName, linkedInLastName,linkedInPictureId, "android", linkedInExtraOne, linkedInExtraTwo, sessionManager.getVersionCodeId())
                    , 3, true, RegisterActivity.this);
        }
    }

    /**
     * The base URL has no query of its own, so the token parameter starts with a question mark.
     */
    private final String getProfileUrl() {
        return MyUrls.linkedIn("https://api.linkedin.com/v2/me") + QUESTION_MARK
                + getString(R.string.OAUTH_ACCESS_TOKEN_PARAM)
                + EQUALS + sessionManager.getAccessToken();
    }

    /**
     * The base URL already carries a projection query, so the token is joined with an ampersand;
     * getEmailUrl does the same.
     */
    public final String getProfilePicUrl() {
        return MyUrls.linkedIn("https://api.linkedin.com/v2/me?projection=(id,profilePicture(displayImage~:playableStreams))") + AMPERSAND
                + getString(R.string.OAUTH_ACCESS_TOKEN_PARAM)
                + EQUALS + sessionManager.getAccessToken();
    }

    public final String getEmailUrl() {
        return MyUrls.linkedIn("https://api.linkedin.com/v2/emailAddress?q=members&projection=(elements*(handle~))") + AMPERSAND
                + getString(R.string.OAUTH_ACCESS_TOKEN_PARAM)
                + EQUALS + sessionManager.getAccessToken();
    }

    /**
     * Fetches the display-image projection. Failures show a generic toast on the UI thread and
     * return null, so getUserImage and the backend login do not run.
     */
    public class GetProfilePictureAsyncTask extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected JSONObject doInBackground(String... urls) {
            if (urls.length > 0) {
                String url = urls[0];
                HttpClient client = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(url);
                httpGet.setHeader("x-li-format", PROFILE_REQUEST_URL_PARAM_VALUE);
                try {
                    HttpResponse response = client.execute(httpGet);
                    if (response != null) {
                        if (response.getStatusLine().getStatusCode() == 200) {
                            String json = EntityUtils.toString(response.getEntity());
                            return new JSONObject(json);
                        } else {
                            runOnUiThread(() -> ToastC.show(RegisterActivity.this, "Something went wrong"));
                        }
                    }
                } catch (IOException e) {
                    runOnUiThread(() -> ToastC.show(RegisterActivity.this, "Something went wrong"));
                    e.getLocalizedMessage();
                } catch (JSONException e) {
                    runOnUiThread(() -> ToastC.show(RegisterActivity.this, "Something went wrong"));
                    e.getLocalizedMessage();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            if (pd1 != null && pd1.isShowing()) {
                pd1.dismiss();
            }

            if (json != null) {
                getUserImage(json);
            }
        }


    }

    /**
     * Called from the email task's background thread through runOnUiThread; it returns the user to
     * the login layout.
     */
    public void showError() {
        ToastC.show(RegisterActivity.this, "Somthing went wrong");
        linkedInLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Asks for the event's login logo and text in the session language when online; the reply is
     * type 6.
     */
    private void getLoginLogo() {
        if (GlobalData.isNetworkAvailable(RegisterActivity.this)) {
            new VolleyRequest(RegisterActivity.this,
                    VolleyRequest.Method.POST,
                    MyUrls.getloginScreenLogo, Param.getLoginLogo(sessionManager.getEventId(), sessionManager.getLangId()),
                    6, false, RegisterActivity.this);

        }
    }

    /**
     * Dispatcher for the replies to this screen's backend requests, keyed by the type given when
     * each request was built. Replies that fail to parse or lack a field are logged and dropped.
     */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse apiCallResponse) {
        switch (apiCallResponse.type) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(apiCallResponse.output);
                    // Form-data reply. On success it requests the country list (type 1), shows the
                    // event name under the sign-up prompt and stores status. Status "0" means no
                    // extra form, so Submit shows at once. Any other status builds the form from
                    // data and shows Next, which reveals it.
                    if (jsonObject.optString("success").equalsIgnoreCase("true")) {


                        new VolleyRequest(RegisterActivity.this, VolleyRequest.Method.POST, MyUrls.Get_CountryList, Param.GetCountryList(),
                                1, true, RegisterActivity.this);

                        errorTextView.setText(multiLangString.getSignUpProcessCreateYourAccountToGainAccessTo() + " " + "\n" + jsonObject.getString("event_name"));

                        jsonObject.toString();
                        status = jsonObject.getString("status");
                        if (status.equalsIgnoreCase("0")) {
                            extraInfoLayout.setVisibility(View.GONE);
                            submitTextView.setVisibility(View.VISIBLE);
                        } else {
                            nextButton.setVisibility(View.VISIBLE);
                            extraInfoLayout.setVisibility(View.GONE);
                            SetDynamicView(jsonObject.optJSONObject("data"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(apiCallResponse.output);
                    jsonObject.toString();
                    // Registration reply. Success stores the login, records the device login,
                    // marks the form as done and updates the push token. For event types 1 and 2
                    // it also saves the device id. Then MainActivity opens. A false success shows
                    // the server's message and the user stays here.
                    if (jsonObject.optString("success").equalsIgnoreCase("true")) {

                        ToastC.show(RegisterActivity.this, getResources().getString(R.string.registrationSuccess));

                        sessionManager.loginResponse(jsonObject, true);
                        saveLoginDeviceTracking();
                        sessionManager.setFormStatus("1");
                        updateGCM();
                        if (sessionManager.getEventType().equalsIgnoreCase("1") || sessionManager.getEventType().equalsIgnoreCase("2")) {
                            saveDeviceId();
                        }
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (jsonObject.optString("success").equalsIgnoreCase("false")) {

                        String loginMessage = jsonObject.optString("message");
                        ToastC.show(getApplicationContext(), loginMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(apiCallResponse.output);
                    jsonObject.toString();
                    // Social login reply from Facebook, from LinkedIn or from the intent extra.
                    // Status "1" logs in but keeps the user here, hiding all but the extra form,
                    // built from formbuilder_data, and its Submit button. Status "0" logs in and
                    // goes to MainActivity. Failure restores the login layout and shows the
                    // server's message.
                    if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                        jsonObject.getString("status");
                        if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                            jsonObject.getString("status");
                            sessionManager.loginResponse(jsonObject, true);
                            saveLoginDeviceTracking();
                            updateGCM();
                            loginLayout.setVisibility(View.VISIBLE);
                            facebookLayout.setVisibility(View.GONE);
                            linkedInButtonLayout.setVisibility(View.GONE);
                            staticFieldLayout.setVisibility(View.GONE);
                            extraInfoLayout.setVisibility(View.VISIBLE);
                            closeImage.setVisibility(View.GONE);
                            buttonLayout.setVisibility(View.GONE);
                            checkLayout.setVisibility(View.GONE);
                            submitButton.setVisibility(View.VISIBLE);
                            SetDynamicView(jsonObject.optJSONObject("formbuilder_data"));

                        } else if (jsonObject.getString("status").equalsIgnoreCase("0")) {

                            staticFieldLayout.setVisibility(View.GONE);
                            extraInfoLayout.setVisibility(View.GONE);
                            sessionManager.loginResponse(jsonObject, true);
                            saveLoginDeviceTracking();
                            updateGCM();
                            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {

                        loginLayout.setVisibility(View.VISIBLE);
                        facebookLayout.setVisibility(View.GONE);
                        linkedInButtonLayout.setVisibility(View.GONE);

                        String loginMessage = jsonObject.optString("message");
                        ToastC.show(RegisterActivity.this, loginMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Push token reply: only parsed, and a parse error is logged.
            case 4:
                try {
                    JSONObject jsonObject = new JSONObject(apiCallResponse.output);
                    jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                // Reply to saveDeviceId or submitFormData: once it parses as JSON, the activity
                // opens MainActivity and closes, whatever the content.
                try {
                    JSONObject jsonObject = new JSONObject(apiCallResponse.output);
                    jsonObject.toString();

                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 6:
                try {
                    JSONObject jsonObject = new JSONObject(apiCallResponse.output);
                    jsonObject.toString();
                    // Logo and text reply; only a successful one changes the screen.
                    if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                        setLoginLogoandContent(jsonObject);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Device-tracking reply: only parsed.
            case 7:
                try {
                    new JSONObject(apiCallResponse.output);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }


    }

    /**
     * Sends the stored push token with the event id, user id and auth token, using the UID
     * endpoint when checkForUIDVersion is true; the reply is type 4.
     */
    private void updateGCM() {
        if (GlobalData.checkForUIDVersion()) {
            new VolleyRequest(RegisterActivity.this,
                    VolleyRequest.Method.POST,
                    MyUrls.update_gcmUid, Param.update_Notification(
                    sessionManager.getEventId()
                    , sessionManager.getGcm_id(),
                    sessionManager.getUserId(),
                    sessionManager.getToken(), "android"),
                    4, false, RegisterActivity.this);
        } else {
            new VolleyRequest(RegisterActivity.this,
                    VolleyRequest.Method.POST,
                    MyUrls.update_gcm, Param.update_Notification(
                    sessionManager.getEventId()
                    , sessionManager.getGcm_id(),
                    sessionManager.getUserId(),
                    sessionManager.getToken(), "android"),
                    4, false, RegisterActivity.this);
        }

    }


    /**
     * Records this login's platform for the user and event. Offline, it shows a toast instead, and
     * the login that was already stored stays in place.
     */
    private void saveLoginDeviceTracking() {

        if (GlobalData.isNetworkAvailable(getApplicationContext())) {
            new VolleyRequest(this,
                    VolleyRequest.Method.POST,
                    MyUrls.saveLoginDeviceTracking,
                    Param.saveLoginDeviceTrack(
                            sessionManager.getUserId(), "Android", sessionManager.getEventId())
                    , 7, true, this);
        } else {
            ToastC.show(getApplicationContext(), getString(R.string.noInernet));
        }
    }

    /** Collects the dropdown answers of the event's form into spinnerAnswers. */
    private void collectSpinnerAnswers() {
        // For each dropdown in spinnerMap, the title comes from its first option and is matched,
        // without case, to spinnerDetailsList, whose answer the selection listener keeps. Required
        // and optional dropdowns run the same code, so a dropdown never fails validation. Example:
        // Country with Peru selected adds {"Country": "Peru", "is_custom": flag}.
        for (ViewDetails items : spinnerMap.keySet()) {
            ArrayList<SpinnerViewLogin> spinnerItemsList = spinnerMap.get(items);
            if (items.getIsRequired()) {
                for (int r = 0; r < spinnerDetailsList.size(); r++) {
                    if (spinnerDetailsList.get(r).getFieldTitle().equalsIgnoreCase(spinnerItemsList.get(0).getFieldTitle())) {
                        JSONObject spinnerJsonObject = new JSONObject();
                        spinnerAnswer = spinnerDetailsList.get(r).getAnswer();
                        try {
                            spinnerJsonObject.put(spinnerItemsList.get(0).getFieldTitle(), spinnerAnswer);
                            for (ViewDetails viewDetails : spinnerDetailsList) {
                                spinnerJsonObject.put("is_custom", viewDetails.getIs_custom());
                            }
                            spinnerAnswers.put(spinnerJsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                for (int q = 0; q < spinnerDetailsList.size(); q++) {
                    if (spinnerDetailsList.get(q).getFieldTitle().equalsIgnoreCase(spinnerItemsList.get(0).getFieldTitle())) {
                        JSONObject spinnerJsonObject = new JSONObject();
                        spinnerAnswer = spinnerDetailsList.get(q).getAnswer();
                        try {
                            spinnerJsonObject.put(spinnerItemsList.get(0).getFieldTitle(), spinnerAnswer);
                            for (ViewDetails viewDetails : spinnerDetailsList) {
                                spinnerJsonObject.put("is_custom", viewDetails.getIs_custom());
                            }
                            spinnerAnswers.put(spinnerJsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the device's ANDROID_ID for the event when online; its type 5 reply then opens
     * MainActivity.
     */
    private void saveDeviceId() {
        if (GlobalData.isNetworkAvailable(RegisterActivity.this)) {
            new VolleyRequest(RegisterActivity.this,
                    VolleyRequest.Method.POST,
                    MyUrls.OpenApp, Param.saveDeviceId(
                    sessionManager.getEventId(), androidId),
                    5, false, RegisterActivity.this);
        }
    }


    /**
     * Shows the event logo and HTML text from the data object of the type 6 reply; an empty data
     * object changes nothing.
     */
    private void setLoginLogoandContent(JSONObject loginResponse) {
        if (loginResponse.has("data")) {
            try {
                JSONObject contentObject = loginResponse.getJSONObject("data");
                if (contentObject.length() != 0) {


                    // The image address is the session-based image root from GlobalData followed
                    // by the relative name in the reply.
                    String logoUrl = GlobalData.getImageUrl(sessionManager) + contentObject.getString("login_screen_image");
                    loginScreenText = contentObject.getString("login_screen_text");
                    // An empty image name hides the logo but keeps its space, as does a failed
                    // load in the listener below.
                    if (contentObject.getString("login_screen_image").length() > 0) {
                        logoImage.setVisibility(View.VISIBLE);
                        Glide
                                .with(this)
                                .load(logoUrl)

                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        e.printStackTrace();
                                        logoImage.setVisibility(View.INVISIBLE);
                                        // Returning false in both callbacks lets Glide carry on
                                        // with its usual handling.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        logoImage.setVisibility(View.VISIBLE);
                                        return false;
                                    }
                                })
                                .into(logoImage);
                    } else {
                        logoImage.setVisibility(View.INVISIBLE);
                    }

                    // Non-empty text is wrapped in a small HTML page with a Lato font rule and a
                    // justified body, then loaded as UTF-8 into the transparent WebView.
                    if (loginScreenText.length() > 0) {
                        contentWebView.setVisibility(View.VISIBLE);
                        contentWebView.setBackgroundColor(Color.TRANSPARENT);
                        contentWebView.getSettings().setDefaultTextEncodingName("utf-8");
                        contentWebView.getSettings().setJavaScriptEnabled(true);
                        contentWebView.getSettings().setAllowFileAccess(true);
                        contentWebView.getSettings().setJavaScriptEnabled(true);
                        contentWebView.getSettings().setSupportMultipleWindows(true);
                        String text = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///asset/Lato-Light.ttf\")}body {font-family: MyFont;font-size: medium;text-align: justify;}</style></head><body>";
                        String pish = "</body></html>";
                        String myHtmlString = text + loginScreenText + pish;
                        contentWebView.loadDataWithBaseURL("file:///asset", myHtmlString, "text/html; charset=utf-8", "utf-8", null);
                        // Needed so links that open new windows reach MyWebChromeclient.
                        contentWebView.setWebChromeClient(new MyWebChromeclient());
                    } else {
                        contentWebView.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens links from pop-up windows of the content web view in external apps.
     */
    public class MyWebChromeclient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // A throwaway WebView takes the new window through the transport message. Its client
            // then hands each requested address to another app: web links to a viewer, tel to the
            // dialer, and mailto to a mail composer with empty subject and body. Other schemes are
            // ignored.
            WebView newWebView = new WebView(RegisterActivity.this);
            view.addView(newWebView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();

            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        outerActivity().startActivity(intent);
                        return true;
                    } else if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        outerActivity().startActivity(intent);
                        return true;
                    } else if (url.startsWith("mailto:")) {
                        // Everything after "mailto:" becomes the recipient.
                        String recipient = url.replace("mailto:", "");
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipient, null));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "");
                        intent.putExtra(Intent.EXTRA_TEXT, "");
                        outerActivity().startActivity(intent);
                        return true;
                    } else {
                        return true;
                    }
                }
            });
            // Returning true tells the WebView that a window was created and sent through
            // resultMsg.
            return true;
        }

        /**
         * Gives the nested WebViewClient the enclosing activity from which to start the intents.
         */
        final RegisterActivity outerActivity() {
            return RegisterActivity.this;
        }
    }

    /**
     * Static bridges that let other code reach private members and methods of a given instance.
     */
    public static String getAccessTokenUrlOf(RegisterActivity registerActivity, String authorizationToken) {
        return registerActivity.getAccessTokenUrl(authorizationToken);
    }

    public static String getProfileUrlOf(RegisterActivity registerActivity) {
        return registerActivity.getProfileUrl();
    }

    public static ProgressDialog getPd1(RegisterActivity registerActivity) {
        return registerActivity.pd1;
    }

    public static void setPd1(RegisterActivity registerActivity, ProgressDialog value) {
        registerActivity.pd1 = value;
    }

    public static WebView getLinkedInWebView(RegisterActivity registerActivity) {
        return registerActivity.webView;
    }

    public static ProgressDialog getProgressDialog(RegisterActivity registerActivity) {
        return registerActivity.pd;
    }

    /**
     * Used by the post-login submit button once the extra form is valid.
     */
    public static void callSubmitFormData(RegisterActivity registerActivity) {
        registerActivity.submitFormData();
    }

    public static void callRegisterApi(RegisterActivity registerActivity) {
        registerActivity.RegisterApi();
    }
    /**
     * Posts the fixed fields, the country code, the answers in formJson and the status from the
     * form-data reply, using the UID endpoint when checkForUIDVersion is true. The reply is type
     * 2. Without a network nothing is sent.
     */
    private void RegisterApi() {
        if (GlobalData.isNetworkAvailable(RegisterActivity.this)) {
            if (GlobalData.checkForUIDVersion()) {
                new VolleyRequest(RegisterActivity.this,
                        VolleyRequest.Method.POST,
                        MyUrls.Register_dataUid, Param.RegisterForm(
                        email, firstName, lastName, password, eventId,  countryCode, title, companyName, formJson, status, "android", userName), 2, true, RegisterActivity.this);
            } else {
                new VolleyRequest(RegisterActivity.this,
                        VolleyRequest.Method.POST,
                        MyUrls.Register_data, Param.RegisterForm(
                        email, firstName, lastName, password, eventId,  countryCode, title, companyName, formJson, status, "android", userName)
                        , 2, true, RegisterActivity.this);
            }

        }
    }

    /**
     * Posts formJson for the user already logged in, with the user id from the session; the reply
     * is type 5.
     */
    private void submitFormData() {
        new VolleyRequest(RegisterActivity.this,
                VolleyRequest.Method.POST,
                MyUrls.submitFormBuilderData, Param.submitFormData(formJson, sessionManager.getUserId(), sessionManager.getEventId()),
                5, true, RegisterActivity.this);
    }

    /**
     * Called from the Graph callback before triggerFbLogin, so FbLogin sees the values stored
     * here.
     */
    public static void handleFacebookData(RegisterActivity registerActivity, JSONObject object) {
        registerActivity.getFacebookData(object);
    }

    /**
     * Stores the Graph id, first name and email in fields for FbLogin and builds the picture
     * address from the id. A missing first_name or email leaves the earlier value; facebookEmail
     * starts empty, which FbLogin treats as no email. The returned bundle holds the same values.
     */
    private Bundle getFacebookData(JSONObject object) {
        Bundle bundle = new Bundle();
        String id;


        try {
            object.toString();
            id = object.getString("id");
            URL profile_pic = new URL("http://graph.facebook.com/" + id + "/picture?type=large");
            profile_pic.toString();
            bundle.putString("profile_pic", profile_pic.toString());
            bundle.putString("idFacebook", id);
            facebookPictureUrl = profile_pic.toString();
            facebookId = id;
            if (object.has("first_name")) {
                bundle.putString("first_name", object.getString("first_name"));
                facebookFirstName = object.getString("first_name");
            }

            if (object.has("email")) {
                facebookEmail = object.getString("email");
                object.getString("email");
                bundle.putString("email", object.getString("email"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;

    }

    /**
     * With an email, it posts the Facebook id, name, copied event id and picture address to the
     * Facebook login endpoint, the UID one when checkForUIDVersion is true. The reply is type 3.
     * Without an email, it restores the login layout, clears the Facebook SDK session and shows
     * the email-needed message.
     */
    private void FbLogin() {
        {
            if (!facebookEmail.equalsIgnoreCase("")) {
                if (GlobalData.checkForUIDVersion()) {
                    new VolleyRequest(RegisterActivity.this,
                            VolleyRequest.Method.POST,
                            MyUrls.FbLoginUid, Param.FacebookLogin(
                            facebookEmail
                            , facebookId,
                            facebookFirstName, eventIdCopy, facebookPictureUrl, "android", sessionManager.getVersionCodeId())
                            , 3, true, RegisterActivity.this);
                } else {
                    new VolleyRequest(RegisterActivity.this,
                            VolleyRequest.Method.POST,
                            MyUrls.FbLogin, Param.FacebookLogin(
                            facebookEmail
                            , facebookId,
                            facebookFirstName, eventIdCopy, facebookPictureUrl, "android", sessionManager.getVersionCodeId())
                            , 3, true, RegisterActivity.this);
                }

            } else {
                loginLayout.setVisibility(View.VISIBLE);
                facebookLayout.setVisibility(View.GONE);

                LoginManager.getInstance().logOut();
                String deniedEmail = getResources().getString(R.string.emailNot);
                Toast.makeText(getApplicationContext(), deniedEmail, Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * Called from the Graph callback right after handleFacebookData.
     */
    public static void triggerFbLogin(RegisterActivity registerActivity) {
        registerActivity.FbLogin();
    }

}
