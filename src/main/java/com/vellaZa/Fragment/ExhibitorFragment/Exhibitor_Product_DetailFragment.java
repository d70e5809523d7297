/*
 * Shows one product's details from the fragment arguments: name, a remote image or an
 * initial-letter avatar, an HTML description in a WebView, an optional website button and an
 * exhibitor row. Links tapped inside the description go through clickEvent. It routes app deep
 * links to MainActivity via deepLinkdata, opens the dialer or a mail app, or hands anything else
 * to an ACTION_VIEW intent. Tapping the exhibitor row stores the exhibitor and page ids in static
 * SessionManager fields and switches to fragment 23 through GlobalData's fragment stack.
 */
package com.vellaZa.Fragment.ExhibitorFragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import java.util.Objects;

public class Exhibitor_Product_DetailFragment extends Fragment {
    public ImageView productImage,exhibitorImage;
    public BoldTextView productNameView,profileNameView;

    public WebView descriptionView;
    /**
     * Filled from the argument bundle in onCreateView; all stay null when no arguments were
     * passed.
     */
    public String productName,image,description,brand,brandImage,exhibitorId,exhibitorPageId,externalLink;
    public SessionManager sessionManager;
    public Bundle args;
    public TextView avatarText,exhibitorText,websiteUrlView;
    public RelativeLayout exhibitorLayout;
    /**
     * Checks the "vellaza" scheme first, then a "tel:" prefix, then a "mailto:" prefix, and treats
     * anything else as a viewable link. The mail case strips the prefix and rebuilds a SENDTO
     * intent with an empty subject and body. It always returns true, so the WebView never loads
     * the link itself.
     */
    private boolean clickEvent(String link) {
        Uri data = Uri.parse(link);
        String scheme = data.getScheme();

        if (scheme.equalsIgnoreCase("vellaza")) {
            deepLinkdata(link);
        }
        else if (link.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(link)));
        }

        else if (link.startsWith("mailto:")) {

            String email = link.replace("mailto:", "");

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", email, null));
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
            startActivity(emailIntent);
        }else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            startActivity(intent);
        }


        return true;
    }


    /**
     * Each query parameter is passed through GlobalData.getDataFromBaseEncrypt before use.
     * node_isrgrplist becomes true only when its decoded text is "true" in any letter case. Links
     * for an event other than the session's current one are ignored.
     */
    private void deepLinkdata(String link) {
        String main_node;
        String sub_node;
        String eventid;
        String catid;
        String grpid;
        boolean is_group_list;

        Uri uri = Uri.parse(link);
        main_node = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_main"));
        sub_node = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_sub"));
        eventid = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("nevent"));
        catid = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_catid"));
        grpid = GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_grpid"));
        is_group_list = Boolean.parseBoolean(GlobalData.getDataFromBaseEncrypt(uri.getQueryParameter("node_isrgrplist")));

        if (sessionManager.getEventId().equalsIgnoreCase(eventid)) {
            ((MainActivity) getActivity()).deepLinkRedirectionMethod(main_node, sub_node, catid, grpid, is_group_list, false);
        }
    }


    /**
     * Must run before anything below touches these views, since onCreateView uses them right
     * after.
     */
    private void initView(View view) {
        descriptionView = view.findViewById(R.id.webview_product_desription);
        websiteUrlView = view.findViewById(R.id.website_url);
        productImage = view.findViewById(R.id.prduct_img);
        productNameView = view.findViewById(R.id.product_name);
        exhibitorText = view.findViewById(R.id.tvExb);
        avatarText = view.findViewById(R.id.profile_name_product);
        exhibitorImage = view.findViewById(R.id.imgExb);
        exhibitorLayout = view.findViewById(R.id.layExb);
        profileNameView = view.findViewById(R.id.profile_name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exhibitor__product__detail, container, false);
        initView(view);
        args = getArguments();
        sessionManager = new SessionManager(getActivity());

        if(args != null){
            productName = args.getString("name");
            image = args.getString("image");
            description = args.getString("description");
            brand = args.getString("brand");
            brandImage = args.getString("brandImage");
            exhibitorId = args.getString("exhibitorId");
            exhibitorPageId = args.getString("exhibitorPageId");
            externalLink = args.getString("externalLink");

        }

        // Null brand values become empty for the avatar helper. The literal text "null" for the
        // image is treated as no image, which sends the header to the initial-letter avatar
        // branch.
        if(brandImage==null){
            brandImage="";
        }
        if(brand==null){
            brand="";
        }
        if(Objects.equals(image, "null")){
            image="";
        }

        // Draws the exhibitor row's image, or an avatar built from the brand name when no brand
        // image is set.
        GlobalData.setCheckAvtarImage(getActivity(),sessionManager,brandImage,SessionManager.getEnable_default_avatar_mobile() ,SessionManager.getDefault_avatar_path() ,SessionManager.getDefault_avatar_anonymous() ,brand,"",
                exhibitorImage,profileNameView,false,"Exhi");

        productNameView.setText(productName);
        if(brand != null && !brand.isEmpty())
            exhibitorText.setText(brand);
        // The button appears only for a non-empty link. Its background is cast to
        // GradientDrawable, so the layout must give it a shape drawable. It gets a white fill, a 1
        // px stroke and text in the session's top bar colour.
        if(externalLink != null && !externalLink.isEmpty()) {
            websiteUrlView.setVisibility(View.VISIBLE);
            GradientDrawable drawableResidiyBox = (GradientDrawable) websiteUrlView.getBackground();
            drawableResidiyBox.setColor(getActivity().getResources().getColor(R.color.white));
            drawableResidiyBox.setStroke(1, Color.parseColor(sessionManager.getTopBackColor()));
            websiteUrlView.setTextColor(Color.parseColor(sessionManager.getTopBackColor()));
            websiteUrlView.setOnClickListener(this::openProductLink);
        }else
            websiteUrlView.setVisibility(View.GONE);


        if(description!=null && !description.equalsIgnoreCase("")) {
            descriptionView.setVisibility(View.VISIBLE);

            String mimeType = "text/html; charset=utf-8";
            String encoding = "utf-8";
            // Wraps the description in a page that applies the Lato-Light font from the app
            // assets. The asset base URL passed below lets relative references in the description
            // resolve against that folder.
            String content = "<html><head>"
                    + "<style type=\"text/css\">"
                    + "@font-face {"
                    + "font-family: MyFont;"
                    + "src: url(\"file:///android_asset/Lato-Light.ttf\")"
                    + "}"
                    + "body "
                    + "{"
                    + "font-family: MyFont;"
                    + "font-size: medium;"
                    + "text-align: left;"
                    + "}"
                    + "</style></head>"
                    + "<body>"
                    + description
                    + "</body></html>";
            descriptionView.loadDataWithBaseURL("file:///android_asset", content, mimeType, encoding, null);
        }else {
            descriptionView.setVisibility(View.GONE);
        }

        WebSettings ws = descriptionView.getSettings();

        // JavaScript is enabled, so scripts inside the description HTML run.
        ws.setJavaScriptEnabled(true);
        ws.setAllowContentAccess(true);
        descriptionView.setVerticalScrollBarEnabled(true);
        descriptionView.setHorizontalScrollBarEnabled(true);
        ws.setDefaultTextEncodingName("utf-8");

        // Sends every navigation from the description through clickEvent, whose true result stops
        // the WebView from loading the page itself.
        descriptionView.setWebViewClient(new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return clickEvent(url);
            }

        });
        descriptionView.setLongClickable(false);

        GradientDrawable drawable = new GradientDrawable();

        // With no image, the first character of the product name, upper-cased, fills a coloured
        // avatar. A fundraising status of "1" picks the fundraising colour set; otherwise the
        // standard top bar colours are used.
        if(image.equalsIgnoreCase("")){
            avatarText.setVisibility(View.VISIBLE);
            productImage.setVisibility(View.GONE);
            String profilename = productName.charAt(0) + "";
            avatarText.setText(profilename.toUpperCase());

            if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                AppUiHelper.applyFunTopBackColor(sessionManager,drawable);
                avatarText.setBackgroundDrawable(drawable);
                AppUiHelper.applyFunTopTextColorToTextView(sessionManager,avatarText);
            }else{
                AppUiHelper.applyTopBackColor(sessionManager,drawable);
                avatarText.setBackgroundDrawable(drawable);
                AppUiHelper.applyTopTextColorToTextView(sessionManager,avatarText);
            }
        }
        else {
            // Loads the image from the session's image base URL plus the stored path. The view is
            // hidden on failure and shown once a bitmap is ready. Both callbacks return false, so
            // Glide still runs its default handling, which on success calls setResource below.
            Glide.with(getActivity())
                    .load(GlobalData.getImageUrl(sessionManager) + image).asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {

                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            productImage.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            productImage.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(new BitmapImageViewTarget(productImage) {
                @Override
                protected void setResource(Bitmap resource) {
                    productImage.setImageBitmap(resource);
                }
            });
        }

        // Stores the ids in static SessionManager fields and pushes the current fragment number so
        // back navigation can return here. It then has MainActivity show fragment 23.
        exhibitorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager.exhibitor_id = exhibitorId;
                SessionManager.exhi_pageId= exhibitorPageId;
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 23;
                ((MainActivity) getActivity()).loadFragment();
            }
        });

        return view;
    }
    /**
     * Attached only when externalLink is non-empty, and hands that link to whichever app handles
     * ACTION_VIEW.
     */
    private void openProductLink(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(externalLink));
        startActivity(intent);
    }
}
