/*
 * Shows exhibitor products as a list of rows and opens a product's detail screen when its row is
 * tapped. Each row shows the product name and either the remote image or, when the image field is
 * empty or the image fails to load, a coloured circle holding the name's first letter. A tap on a
 * product that has a password either opens it directly, because a logged-in user unlocked it
 * earlier, or shows a password dialog. A correct password adds the id to a JSON list kept in the
 * SessionManager, and checkData reads that same list later. Opening a product also posts a
 * view-count request, and its reply comes back through getVolleyRequestResponse with type 0.
 */
package com.vellaZa.Adapter.Exhibitor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorDetailsProducts;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SQLiteDatabaseHandler;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;
import com.mapbox.maps.ViewHelpers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter for the list and as the VolleyInterface callback for its own view-count
 * requests, which pass this as the listener.
 */
public class AdapterExhibitorProducts extends RecyclerView.Adapter<AdapterExhibitorProducts.ViewHolder> implements VolleyInterface {

    public final FragmentActivity activity;
    /**
     * Held by reference, not copied, so changes made to this list by the caller only appear once
     * the adapter is notified.
     */
    public final ArrayList<ExhibitorDetailsProducts> productList;
    public final SessionManager sessionManager;
    /**
     * Replaced on each openPasswordDialog call, and both dialog button listeners read this field,
     * so they act on the dialog created most recently.
     */
    public Dialog dialog;

    public AdapterExhibitorProducts(ArrayList<ExhibitorDetailsProducts> executerList,
                                    FragmentActivity activity,
                                    SessionManager sessionManager) {
        this.productList = executerList;
        this.activity = activity;
        this.sessionManager = sessionManager;
    }

    @Override
    public AdapterExhibitorProducts.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false as the last argument means the row view is not attached to parent here,
        // because RecyclerView attaches it itself.
        return new ViewHolder(ViewHelpers.inflate(parent, R.layout.adapter_exhibitor_products, parent, false));
    }

    @Override
    public void onBindViewHolder(final AdapterExhibitorProducts.ViewHolder holder, int position) {
        final ExhibitorDetailsProducts product = productList.get(position);

        holder.titleView.setText(product.getName());

        // A new listener is built on every bind so that it captures the product at this position
        // rather than one from an earlier recycled row.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String sharedPref_data = sessionManager.getExhibitor_Product_Details_Id();
                // Logged-in and logged-out users differ in two ways: only logged-in users can skip
                // the dialog through the saved unlock list, and only they trigger a view count
                // when the product has no password.
                if (sessionManager.isLogin()) {


                    // A null or empty password means the product is not protected, and it opens at
                    // once.
                    if (product.getProduct_password() != null && !product.getProduct_password().isEmpty()) {
                        // Integer.parseInt throws NumberFormatException if the product id is not
                        // numeric, so ids must be integer strings.
                        if (checkData(Integer.parseInt(product.getId()), sessionManager)) {


                            productViewCount(product.getExhibitor_id(), product.getId());
                            Bundle bundle = new Bundle();
                            bundle.putString("name", product.getName());
                            bundle.putString("image", product.getImage());
                            bundle.putString("description", product.getDescription());
                            bundle.putString("brand", product.getExhibitor_name());
                            bundle.putString("brandImage", product.getExhibitor_image());
                            // The "exhibitorId" key carries the product's event id, and the
                            // exhibitor page id travels separately under "exhibitorPageId".
                            bundle.putString("exhibitorId", product.getEvent_id());
                            bundle.putString("exhibitorPageId", product.getExhibitor_page_id());
                            bundle.putString("externalLink", product.getExternal_link());
                            // The current fragment id is pushed onto Fragment_Stack before
                            // CURRENT_FRAG is overwritten, so the previous value is kept on the
                            // stack.
                            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                            GlobalData.CURRENT_FRAG = 135;
                            ((MainActivity) activity).loadFragment(bundle);


                        } else {
                            openPasswordDialog(product);
                        }
                    } else {

                        productViewCount(product.getExhibitor_id(), product.getId());
                        Bundle bundle = new Bundle();
                        bundle.putString("name", product.getName());
                        bundle.putString("image", product.getImage());
                        bundle.putString("description", product.getDescription());
                        bundle.putString("brand", product.getExhibitor_name());
                        bundle.putString("brandImage", product.getExhibitor_image());
                        bundle.putString("exhibitorId", product.getEvent_id());
                        bundle.putString("exhibitorPageId", product.getExhibitor_page_id());
                        bundle.putString("externalLink", product.getExternal_link());
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                        GlobalData.CURRENT_FRAG = 135;
                        ((MainActivity) activity).loadFragment(bundle);
                    }

                } else {

                    // Logged-out users always get the dialog for a protected product, because
                    // savedata runs only when logged in and so nothing is remembered for them.
                    if (product.getProduct_password() != null && !product.getProduct_password().isEmpty()) {
                        openPasswordDialog(product);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", product.getName());
                        bundle.putString("image", product.getImage());
                        bundle.putString("description", product.getDescription());
                        bundle.putString("brand", product.getExhibitor_name());
                        bundle.putString("brandImage", product.getExhibitor_image());
                        bundle.putString("exhibitorId", product.getEvent_id());
                        bundle.putString("exhibitorPageId", product.getExhibitor_page_id());
                        bundle.putString("externalLink", product.getExternal_link());


                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                        GlobalData.CURRENT_FRAG = 135;
                        ((MainActivity) activity).loadFragment(bundle);
                    }
                }

            }
        };
        holder.productLayout.setOnClickListener(clickListener);

        // One drawable is created per bind and is also captured by the load-failure listener
        // below, so both paths style the letter circle the same way.
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Only an exactly empty image string takes this branch. A null image would throw here, and
        // any other value is treated as a relative path to load.
        if (product.getImage().equalsIgnoreCase("")) {
            holder.productImage.setVisibility(View.GONE);
            holder.profileNameView.setVisibility(View.VISIBLE);
        // The name must have at least one character, or charAt(0) throws. For example, "widget"
        // gives "W".
        String firstLetter = (product.getName().charAt(0) + "").toUpperCase();
            holder.profileNameView.setText(firstLetter);

            // When the fundraising status is "1", the fundraising header colours are used.
            // Color.parseColor throws IllegalArgumentException if the stored colour string cannot
            // be parsed.
            if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                gradientDrawable.setShape(GradientDrawable.OVAL);
                gradientDrawable.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                holder.profileNameView.setBackground(gradientDrawable);
                holder.profileNameView.setTextColor(Color.parseColor(sessionManager.getFunTopTextColor()));
            } else {
                gradientDrawable.setShape(GradientDrawable.OVAL);
                gradientDrawable.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                holder.profileNameView.setBackground(gradientDrawable);

                holder.profileNameView.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));


            }

        } else {
            // The URL is the session's image base URL followed by the product's image path. The
            // Bitmap result goes through the listener first and then into the custom target.
            Glide.with((Activity) activity)
                    .load(GlobalData.getImageUrl(sessionManager) + product.getImage())
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model,
                                                   Target<Bitmap> target, boolean isFirstResource) {

                            // Falls back to the same first-letter circle as the empty-image case,
                            // so a broken URL still leaves the row with a visible marker.
                            holder.productImage.setVisibility(View.GONE);
                            holder.profileNameView.setVisibility(View.VISIBLE);
                            String ch = product.getName().charAt(0) + "";
                            holder.profileNameView.setText(ch.toUpperCase());
                            if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                                gradientDrawable.setShape(GradientDrawable.OVAL);
                                AppUiHelper.applyFunTopBackColor(sessionManager, gradientDrawable);
                                holder.profileNameView.setBackground(gradientDrawable);
                                AppUiHelper.applyFunTopTextColorToTextView(sessionManager, holder.profileNameView);
                            } else {
                                gradientDrawable.setShape(GradientDrawable.OVAL);
                                AppUiHelper.applyTopBackColor(sessionManager, gradientDrawable);
                                holder.profileNameView.setBackground(gradientDrawable);
                                AppUiHelper.applyTopTextColorToTextView(sessionManager, holder.profileNameView);
                            }

                            // Returning false lets Glide go on with its normal failure handling on
                            // the target instead of treating the failure as consumed.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model,
                                                       Target<Bitmap> target, boolean isFromMemoryCache,
                                                       boolean isFirstResource) {

                            // Undoes any letter-circle state left by a previous product that was
                            // bound to this recycled holder.
                            holder.productImage.setVisibility(View.VISIBLE);
                            holder.profileNameView.setVisibility(View.GONE);
                            // Returning false lets Glide pass the bitmap on to the target, which
                            // is where setResource below runs.
                            return false;
                        }
                    })
                    .into(new BitmapImageViewTarget(holder.productImage) {
                        @Override
                        protected void setResource(Bitmap resource) {

                            // Sets the decoded bitmap straight on the row's ImageView.
                            holder.productImage.setImageBitmap(resource);

                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }


    /**
     * Builds and shows a modal dialog for the given product. The dialog closes only through its
     * two buttons, and the submit button does so only when the password is correct.
     */
    public void openPasswordDialog(ExhibitorDetailsProducts product) {

        // db is created here but is not used by the dialog's listeners.
        final SQLiteDatabaseHandler db = new SQLiteDatabaseHandler(activity);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exhibitor_password_dialog);
        // With cancelable set to false, the back key and outside touches do not dismiss the
        // dialog.
        dialog.setCancelable(false);

        // Copies the window's current attributes first so that only the size changes: full screen
        // width and a height that wraps the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        EditText passwordField = dialog.findViewById(R.id.exhi_Password);
        passwordField.setMaxLines(1);
        passwordField.setSingleLine(true);

        Button close = dialog.findViewById(R.id.btn_Exhibitor_Goback);

        Button submit = dialog.findViewById(R.id.btn_Exhibitor_Submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that is empty or only whitespace is rejected here with both a field error
                // and a toast, and the dialog stays open.
                if (passwordField.getText().toString().trim().length() == 0) {
                    passwordField.setError("Please Enter Password");
                    Toast.makeText(activity, "Please Enter Password", Toast.LENGTH_SHORT).show();
                } else {

                    // The comparison ignores case but uses the untrimmed text, so leading or
                    // trailing spaces must match the stored password.
                    if (passwordField.getText().toString().equalsIgnoreCase(product.getProduct_password())) {

                        // A correct password records a view whether or not the user is logged in.
                        productViewCount(product.getExhibitor_id(), product.getId());
                        InputMethodManager inputManager = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard using the button's window token before cancelling,
                        // while that window still exists.
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        dialog.cancel();
                        Bundle bundle = new Bundle();
                        bundle.putString("name", product.getName());
                        bundle.putString("image", product.getImage());
                        bundle.putString("description", product.getDescription());
                        bundle.putString("brand", product.getExhibitor_name());
                        bundle.putString("brandImage", product.getExhibitor_image());
                        bundle.putString("exhibitorId", product.getEvent_id());
                        bundle.putString("exhibitorPageId", product.getExhibitor_page_id());
                        bundle.putString("externalLink", product.getExternal_link());
                        // Only logged-in users get the unlock saved, which is what lets checkData
                        // skip this dialog next time.
                        if (sessionManager.isLogin()) {
                            savedata(Integer.parseInt(product.getId()), sessionManager);
                        }
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                        GlobalData.CURRENT_FRAG = 135;
                        ((MainActivity) activity).loadFragment(bundle);
                    } else {
                        Toast.makeText(activity, "Invalid Password", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // Closes the dialog without unlocking anything or opening the product.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputManager = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Looks up the four row views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final BoldTextView titleView;
        public final ImageView productImage;
        public final TextView profileNameView;
        public final RelativeLayout productLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            productImage = itemView.findViewById(R.id.img_product);
            profileNameView = itemView.findViewById(R.id.txt_profileName);
            productLayout = itemView.findViewById(R.id.linear_product);
        }
    }

    /**
     * Handles replies to productViewCount, which is the only request here and uses type 0.
     */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        switch (response.type) {
            case 0:
                try {
                    JSONObject result = new JSONObject(response.output);
                    // Reads the JSON reply's "success" and "message" fields. A malformed reply or
                    // a missing key throws, which is caught and printed.
                    if (result.getString("success").equalsIgnoreCase("true")) {
                        String message = result.getString("message");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

        /**
         * Posts a view count for the product only when a network is available. Otherwise nothing
         * is sent and no error is shown.
         */
        private void productViewCount(String exhibitor_page_id, String product_id)
        {

            if (GlobalData.isNetworkAvailable(activity)) {
                // The request body is built from the session's event id, event type, user id and
                // token together with product_id. The reply comes back to this adapter as type 0.
                new VolleyRequest(activity,
                        VolleyRequest.Method.POST,
                        MyUrls.productViewCount,
                        Param.productViewCount(sessionManager.getEventId(), sessionManager.getEventType(), sessionManager.getUserId(), product_id, sessionManager.getToken()),
                        0,
                        false,
                        this);
            }
        }

    // Adds the product id to the JSON list of unlocked products kept in the session.
    private void savedata(int productId, SessionManager sessionManager) {
        String prossesData = sessionManager.getExhibitor_Product_Details_Id();

        // A null or empty stored value starts a new array. Otherwise the stored JSON array is
        // extended.
        if (prossesData != null && !prossesData.equalsIgnoreCase("")) {
            try {
                JSONArray jsonArray = new JSONArray(prossesData);
                // Appends without checking for duplicates, for example "[12,40]" with id 7 becomes
                // "[12,40,7]". Duplicates do no harm because checkData only tests membership.
                jsonArray.put(productId);
                sessionManager.setExhibitor_Product_Details_Id(jsonArray.toString());
                jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(productId);
            sessionManager.setExhibitor_Product_Details_Id(jsonArray.toString());
            jsonArray.toString();
        }
    }

    // Checks whether the product id is in the session's JSON list of unlocked products.
    private boolean checkData(int productId, SessionManager sessionManager) {
        // Returns false when nothing is stored, when the array is empty, when it cannot be parsed,
        // or when any entry is not an integer.
        String prossesData = sessionManager.getExhibitor_Product_Details_Id();

        if (prossesData != null && !prossesData.equalsIgnoreCase("")) {
            try {
                JSONArray jsonArray = new JSONArray(prossesData);

                ArrayList<Integer> list = new ArrayList<Integer>();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getInt throws JSONException for a non-numeric entry, which makes the
                        // whole check return false even if the id is present elsewhere in the
                        // array.
                        list.add(jsonArray.getInt(i));
                    }
                    // Because the argument is autoboxed, contains compares Integer values, so
                    // "[12,40,7]" with id 40 returns true.
                    if (list.contains(productId)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }
}
