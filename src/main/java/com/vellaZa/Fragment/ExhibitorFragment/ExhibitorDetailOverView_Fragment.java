/*
 * Shows an exhibitor's overview: an HTML description in a WebView, a company-website button and up
 * to five social-link icons. The texts are read from the fragment arguments, and any empty one
 * hides its view. Links tapped inside the description pass through clickEvent, which either dials,
 * composes mail, follows an in-app deep link or opens an external viewer. Social icons try an
 * external app first. If no app can handle the link, they put the URL into the shared args bundle,
 * push GlobalData.CURRENT_FRAG onto GlobalData.Fragment_Stack, set it to 17 and ask the hosting
 * MainActivity or LiveStreamActivity to loadFragment. The website button always takes that in-app
 * path.
 */
package com.vellaZa.Fragment.ExhibitorFragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.vellaZa.Activity.LiveStreamActivity;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

@SuppressLint("ValidFragment")
public class ExhibitorDetailOverView_Fragment extends Fragment {

    String description = "";
    BoldTextView websiteUrlView;
    WebView descriptionWebView;
    SessionManager sessionManager;
    DefaultLanguage.DefaultLang language;
    private String websiteUrl;
    private String facebookUrl;
    private String instagramUrl;
    private String twitterUrl;
    private String linkedinUrl;
    private String youtubeUrl;

    /**
     * One bundle per created view, shared by every click handler. Each click overwrites
     * "Social_url", so the loaded fragment receives the URL of the latest click.
     */
    Bundle args;
    ImageView facebookLink,instagramLink,youtubeLink,twitterLink,linkedinLink;

    /**
     * All texts empty, so the description and every link view start hidden.
     */
    public ExhibitorDetailOverView_Fragment() {
        this("", "", "", "", "", "", "");
    }

    @SuppressLint("ValidFragment")
    public ExhibitorDetailOverView_Fragment(String description_given,String website_Url,String facebook_url,String instagram_url,String twitter_url,String linkedin_url,String youtube_url) {
        // The texts travel in the arguments, so they are there again when the system recreates
        // the fragment through the constructor without arguments.
        Bundle arguments = new Bundle();
        arguments.putString("description", description_given);
        arguments.putString("website_url", website_Url);
        arguments.putString("facebook_url", facebook_url);
        arguments.putString("instagram_url", instagram_url);
        arguments.putString("twitter_url", twitter_url);
        arguments.putString("linkedin_url", linkedin_url);
        arguments.putString("youtube_url", youtube_url);
        setArguments(arguments);
    }
    /**
     * The branches are checked in order: the app's own scheme first, then tel:, mailto:, and
     * anything else as a plain view intent. It always returns true, so the WebView never navigates
     * itself and the description stays on screen.
     */
    private boolean clickEvent(String urls) { //handle webview click events

        // The scheme is compared ignoring case, so a link whose scheme differs only in letter case
        // still counts as a deep link.
        if (Uri.parse(urls).getScheme().equalsIgnoreCase("vellaza")) {
            deepLinkdata(urls);
        } else if (urls.startsWith("tel:")) {
            Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse(urls));
            startActivity(call);
        } else if (urls.startsWith("mailto:")) {
            // The prefix is stripped and the address rebuilt with Uri.fromParts, giving a SENDTO
            // intent with an empty subject and body.
            String url = urls.replace("mailto:", "");

            final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", url, null));
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(intent);
        } else {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(urls));
            startActivity(i);
        }
        return true;
    }


    /**
     * Each query parameter is passed through GlobalData.getDataFromBaseEncrypt before use.
     */
    private void deepLinkdata(String urls) {
        Uri uri = Uri.parse(urls);
        String node_main = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_main"));
        String node_sub = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_sub"));
        String nevent = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("nevent"));
        String node_id = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_catid"));
        String node_grpid = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_grpid"));
        String rGrpList = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_isrgrplist"));
        // Boolean.parseBoolean yields true only for "true" in any letter case; a missing or other
        // value gives false.
        boolean nodeIsrGrpList = Boolean.parseBoolean(rGrpList);
        // Redirection happens only when the link's event matches the session's event (ignoring
        // case) and the host is MainActivity. Any other link is consumed with no effect.
        if (sessionManager.getEventId().equalsIgnoreCase(nevent) && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).deepLinkRedirectionMethod(node_main, node_sub, node_id, node_grpid, nodeIsrGrpList, false);
        }
    }

    /**
     * sessionManager is created here, so onCreateView must call this before reading the language
     * strings or theme colour.
     */
    private void initView(View view) {
        sessionManager = new SessionManager(getActivity());
        language = sessionManager.getMultiLangString();
        descriptionWebView = view.findViewById(R.id.webview_exhi_description);
        websiteUrlView = view.findViewById(R.id.website_url);
        facebookLink = view.findViewById(R.id.fb_link);
        instagramLink = view.findViewById(R.id.insta_link);
        youtubeLink = view.findViewById(R.id.youtube_link);
        twitterLink = view.findViewById(R.id.tw_link);
        linkedinLink = view.findViewById(R.id.linked_link);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exhibitor_detail_over_view_, container, false);
        args = new Bundle();
        description = getArguments().getString("description");
        websiteUrl = getArguments().getString("website_url");
        facebookUrl = getArguments().getString("facebook_url");
        instagramUrl = getArguments().getString("instagram_url");
        twitterUrl = getArguments().getString("twitter_url");
        linkedinUrl = getArguments().getString("linkedin_url");
        youtubeUrl = getArguments().getString("youtube_url");

        initView(view);

        // The button shows a localized label rather than the URL, which is held only for the
        // click.
        websiteUrlView.setText(language.get_3company_website_Exhibitor_Detail());
        websiteUrlView.setTextColor(Color.parseColor(sessionManager.getTopBackColor()));
        // Relies on the button's background being a GradientDrawable. It is filled white and given
        // a 1-pixel border in the session's top colour, matching the text colour.
        GradientDrawable gradientDrawable = (GradientDrawable) websiteUrlView.getBackground();
        gradientDrawable.setColor(getActivity().getResources().getColor(R.color.white));
        gradientDrawable.setStroke(1, Color.parseColor(sessionManager.getTopBackColor()));

        /*facebook deeplinkning*/
        facebookLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL goes into args before the attempt, so the in-app fallback already has it
                // if the launch fails.
                args.putString("Social_url", facebookUrl);


                try {
                    // The page URL is appended to a Facebook-app URI. A device without a handler
                    // for that scheme throws ActivityNotFoundException and takes the in-app path.
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + facebookUrl));
                    startActivity(facebookIntent);
                } catch (ActivityNotFoundException e) {
                    // The current value is pushed before it is replaced, so the previous screen
                    // can be restored from the stack.
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 17;
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).loadFragment(args);
                    } else {
                        ((LiveStreamActivity) getActivity()).loadFragment(args);
                    }
                }

            }
        });

        /*insta deeplinkning*/
        instagramLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                args.putString("Social_url", instagramUrl);
                try {
                    // Unlike Facebook, the stored URL is launched as it is.
                    Intent instaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl));
                    startActivity(instaIntent);
                } catch (ActivityNotFoundException e) {
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 17;
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).loadFragment(args);
                    } else {
                        ((LiveStreamActivity) getActivity()).loadFragment(args);
                    }
                }

            }
        });
       /*you tube deeplinkning*/
        youtubeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                args.putString("Social_url", youtubeUrl);
                try {
                    Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrl));
                    startActivity(youtubeIntent);
                } catch (ActivityNotFoundException e) {
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 17;
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).loadFragment(args);
                    } else {
                        ((LiveStreamActivity) getActivity()).loadFragment(args);
                    }
                }

            }
        });

       /*tw deeplinkning*/
        twitterLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                args.putString("Social_url", twitterUrl);

                try {
                    Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl));
                    startActivity(twitterIntent);
                } catch (ActivityNotFoundException e) {
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 17;
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).loadFragment(args);
                    } else {
                        ((LiveStreamActivity) getActivity()).loadFragment(args);
                    }
                }

            }
        });

       /*linkedin deeplinkning*/
        linkedinLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                args.putString("Social_url", linkedinUrl);

                try {
                    Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkedinUrl));
                    startActivity(twitterIntent);
                } catch (Exception e) {
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 17;
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).loadFragment(args);
                    } else {
                        ((LiveStreamActivity) getActivity()).loadFragment(args);
                    }
                }

            }
        });

        /*company website deeplinkning*/
        websiteUrlView.setOnClickListener(v -> {
            // No external launch is tried here; the website always opens through loadFragment.
            args.putString("Social_url", websiteUrl);
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            GlobalData.CURRENT_FRAG = 17;
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).loadFragment(args);
            } else {
                ((LiveStreamActivity) getActivity()).loadFragment(args);
            }
        });

        // An empty description hides the WebView and loads nothing into it.
        if (description.equalsIgnoreCase("")) {
            descriptionWebView.setVisibility(View.GONE);
        } else {
            descriptionWebView.setVisibility(View.VISIBLE);
            // The description is inserted as raw HTML into a page whose style sets a web font and
            // medium, light text for the body.
            String descFinal = "<html>\n" +
                    "<head>\n" +
                    "<link href='https://fonts.googleapis.com/css?family=DM Sans' rel='stylesheet'>\n" +
                    "<style>\n" +
                    "body {\n" +
                    "    font-family: 'DM Sans';" +
                    "font-size: medium;\n" +
                    "font-weight: lighter;" +
                    "}\n" +
                    "</style>\n" +
                    "</head>\n" +
                    "<body>" + description + "</body></html>";
            // With the app's asset folder as the base URL, relative references in the description
            // resolve against bundled assets.
            descriptionWebView.loadDataWithBaseURL("file:///android_asset", descFinal, "text/html; charset=utf-8", "utf-8", null);

        }
        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        descriptionWebView.getSettings().setAllowContentAccess(true);
        descriptionWebView.setVerticalScrollBarEnabled(true);
        descriptionWebView.setHorizontalScrollBarEnabled(true);
        descriptionWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Routes link taps through clickEvent. Because that returns true, every link is handled by
        // an intent or a deep link.
        descriptionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return clickEvent(url);
            }
        });
        // Long presses on the description are turned off.
        descriptionWebView.setLongClickable(false);
        // Each link view appears only when its text is non-empty. These checks call
        // equalsIgnoreCase on the stored strings, so they expect the arguments to hold values.
        if (websiteUrl.equalsIgnoreCase("")) {
            websiteUrlView.setVisibility(View.GONE);
        } else {
            websiteUrlView.setVisibility(View.VISIBLE);
        }
        if (!facebookUrl.equalsIgnoreCase("")) {
            facebookLink.setVisibility(View.VISIBLE);
        } else {
            facebookLink.setVisibility(View.GONE);
        }
        if (!instagramUrl.equalsIgnoreCase("")) {
            instagramLink.setVisibility(View.VISIBLE);
        } else {
            instagramLink.setVisibility(View.GONE);
        }
        if (!twitterUrl.equalsIgnoreCase("")) {
            twitterLink.setVisibility(View.VISIBLE);
        } else {
            twitterLink.setVisibility(View.GONE);
        }
        if (!linkedinUrl.equalsIgnoreCase("")) {
            linkedinLink.setVisibility(View.VISIBLE);
        } else {
            linkedinLink.setVisibility(View.GONE);
        }
        if (!youtubeUrl.equalsIgnoreCase("")) {
            youtubeLink.setVisibility(View.VISIBLE);
        } else {
            youtubeLink.setVisibility(View.GONE);
        }
        return view;
    }


}
