/*
 * Shows the sponsor that SessionManager.sponsor_id names, read from the local database for the
 * current event. When no sponsor is found, sponsor stays an empty JSONObject, so every optString
 * below gives an empty string and the screen still draws. LINKS and LINK_VIEWS are walked
 * together: each field that has a value makes its view visible and gives it a
 * SponsorDetailClickListener carrying that index. The first six static click methods open the
 * matching URL field in the web page screen, and the seventh starts an e-mail.
 */
package com.vellaZa.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;

import org.json.JSONObject;

/**
 * The sponsor SessionManager.sponsor_id names, as the stored agenda holds it: logo, name,
 * description, and its links (website, Facebook, Twitter, LinkedIn, Instagram, YouTube), which
 * open in the web page screen (17), and e-mail.
 */
public class Sponsor_Detail_Fragment extends Fragment {

    /**
     * Index i of LINKS pairs with index i of LINK_VIEWS, so both arrays must keep the same length
     * and order. That order also matches onFirstViewClick through onSeventhViewClick: website_url
     * is first and email is seventh.
     */
    private static final String[] LINKS = {"website_url", "facebook_url", "twitter_url", "linkedin_url", "instagram_url", "youtube_url", "email"};
    private static final int[] LINK_VIEWS = {R.id.txt_website, R.id.txt_facebook, R.id.txt_twitter, R.id.txt_linkedin, R.id.txt_instagram,
            R.id.txt_youtube, R.id.txt_email};

    /**
     * Starts as an empty object rather than null, so the screen can be drawn when the database has
     * no row.
     */
    public JSONObject sponsor = new JSONObject();
    public SessionManager sessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsor_detail, container, false);
        sessionManager = new SessionManager(getActivity());
        JSONObject stored = new SQLiteDatabaseHandler(getActivity()).getSponsorDetail(sessionManager.getEventId(), SessionManager.sponsor_id);
        if (stored != null) {
            sponsor = stored;
        }
        ((TextView) view.findViewById(R.id.txt_sponsorName)).setText(sponsor.optString("name"));
        ((TextView) view.findViewById(R.id.txt_sponsorDescription)).setText(sponsor.optString("description"));
        if (!sponsor.optString("logo").isEmpty()) {
            // The logo URL is MyUrls.sponsor_user, then the event id, "/" and the logo file name.
            // For example, event 5 with logo a.png gives sponsor_user followed by "5/a.png".
            Glide.with(this).load(MyUrls.sponsor_user + sessionManager.getEventId() + "/" + sponsor.optString("logo"))
                    .into((ImageView) view.findViewById(R.id.img_sponsor));
        }
        for (int i = 0; i < LINKS.length; i++) {
            View link = view.findViewById(LINK_VIEWS[i]);
            // The views of empty fields keep their layout visibility and get no listener. Only
            // filled fields are made visible and clickable.
            if (!sponsor.optString(LINKS[i]).isEmpty()) {
                link.setVisibility(View.VISIBLE);
                link.setOnClickListener(new SponsorDetailClickListener(this, i));
            }
        }
        return view;
    }

    /** Opens a link of the sponsor in the web page screen. */
    private void openLink(String field) {
        Bundle args = new Bundle();
        // The web page screen is handed the URL under "Social_url".
        args.putString("Social_url", sponsor.optString(field));
        // The current screen is pushed so that going back returns to this sponsor, and then screen
        // 17 is loaded with args.
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 17;
        ((MainActivity) getActivity()).loadFragment(args);
    }

    public static void onFirstViewClick(Sponsor_Detail_Fragment fragment, View view) {
        fragment.openLink("website_url");
    }

    public static void onSecondViewClick(Sponsor_Detail_Fragment fragment, View view) {
        fragment.openLink("facebook_url");
    }

    public static void onThirdViewClick(Sponsor_Detail_Fragment fragment, View view) {
        fragment.openLink("twitter_url");
    }

    public static void onFourthViewClick(Sponsor_Detail_Fragment fragment, View view) {
        fragment.openLink("linkedin_url");
    }

    public static void onFifthViewClick(Sponsor_Detail_Fragment fragment, View view) {
        fragment.openLink("instagram_url");
    }

    public static void onSixthViewClick(Sponsor_Detail_Fragment fragment, View view) {
        fragment.openLink("youtube_url");
    }

    /** Writes an e-mail to the sponsor. */
    public static void onSeventhViewClick(Sponsor_Detail_Fragment fragment, View view) {
        // Uri.fromParts builds the mailto address from the email field. The button is only shown
        // when that field is not empty.
        fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", fragment.sponsor.optString("email"), null)));
    }
}
