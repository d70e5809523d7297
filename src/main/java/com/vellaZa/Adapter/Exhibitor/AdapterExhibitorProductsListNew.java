/*
 * Binds exhibitor products into a RecyclerView list. Each row shows the product name and the
 * exhibitor name, plus either a Glide-loaded image or a coloured initial badge, and a favourite
 * star tinted with the session's theme colour. Tapping the star flips the item's is_favorites flag
 * locally and posts it to the favourites endpoint. Tapping the row opens the external link in a
 * browser, or pushes the current fragment id onto GlobalData.Fragment_Stack and has MainActivity
 * load fragment 135 with the product's fields. Password-protected products pass through a dialog
 * first, and a logged-in user's unlocked product ids are kept as a JSON array in SessionManager so
 * later taps skip the dialog.
 */
package com.vellaZa.Adapter.Exhibitor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorDetailsProducts;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VolleyInterface so the requests it starts report back here: view counts are sent with
 * type 0 and favourite saves with type 1, and only type 1 is handled in getVolleyRequestResponse.
 */
public class AdapterExhibitorProductsListNew extends RecyclerView.Adapter<AdapterExhibitorProductsListNew.ViewHolder> implements VolleyInterface {
    public final Activity activity;
    /**
     * Holds the caller's list by reference, not a copy, so setData and toggleFavorite change the
     * same objects the caller sees.
     */
    public final ArrayList<ExhibitorDetailsProducts> products;
    public final SessionManager sessionManager;
    /**
     * Reassigned on every openPasswordDialog call; the button listeners cancel whatever dialog
     * this field holds at click time.
     */
    public Dialog dialog;

    public AdapterExhibitorProductsListNew(Activity activity, ArrayList<ExhibitorDetailsProducts> data, SessionManager sessionManager) {
        this.activity = activity;
        this.products = data;
        this.sessionManager = sessionManager;
    }

    @NonNull
    @Override
    public AdapterExhibitorProductsListNew.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item_layout_new, parent, false);
        return new ViewHolder(view);
    }

    /**
     * newData must be a different list object than products, because clear() runs before addAll.
     * notifyDataSetChanged then redraws every row.
     */
    public void setData(ArrayList<ExhibitorDetailsProducts> newData) {
        products.clear();
        products.addAll(newData);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExhibitorDetailsProducts product = products.get(position);

        holder.nameText.setText(product.getName());
        holder.descText.setText(product.getExhibitor_name());
        String color;
        // A fund-raising status of "1" selects the fund-raising colour set and any other value
        // selects the regular one. Color.parseColor throws IllegalArgumentException if the stored
        // string is not a colour such as "#RRGGBB".
        if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
            color = sessionManager.getFunTopBackColor();
        } else {
            color = sessionManager.getTopBackColor();
        }
        int textColor = Color.parseColor(color);
        holder.star.setColorFilter(textColor);


        // The image field can hold the literal text "null", an empty string or a file name. Only a
        // file name takes the image branch, where the URL is GlobalData.getImageUrl(...) plus the
        // name and default_error is shown if loading fails. Both views get their visibility set in
        // every branch because recycled rows keep the previous item's state.
        if(!(product.getImage().equalsIgnoreCase("null"))){
            if(!product.getImage().equalsIgnoreCase("")){
                holder.userImage.setVisibility(View.VISIBLE);
                holder.profileNameText.setVisibility(View.GONE);
                Glide.with(activity)
                        .load(GlobalData.getImageUrl(sessionManager)+product.getImage())
                        .error(R.drawable.default_error)
                        .into(holder.userImage);
            }else{
                // Builds a fresh oval filled with the theme's top background colour. The first
                // character of the name is drawn in the top text colour, so "Lamp" shows "L";
                // charAt(0) throws on an empty name.
                GradientDrawable gradientDrawable = new GradientDrawable();
                holder.userImage.setVisibility(View.GONE);
                holder.profileNameText.setVisibility(View.VISIBLE);
                holder.profileNameText.setText(product.getName().charAt(0)+"");
                if(sessionManager.getFundrising_status().equalsIgnoreCase("1")){
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    gradientDrawable.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                    holder.profileNameText.setBackground(gradientDrawable);
                    holder.profileNameText.setTextColor(Color.parseColor(sessionManager.getFunTopTextColor()));
                }else{
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    gradientDrawable.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                    holder.profileNameText.setBackground(gradientDrawable);
                    holder.profileNameText.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
                }
            }
        }else{
            // Same initial badge as the empty-image branch, used when the image field is the text
            // "null".
            GradientDrawable gradientDrawable = new GradientDrawable();
            holder.profileNameText.setVisibility(View.VISIBLE);
            holder.userImage.setVisibility(View.GONE);
            holder.profileNameText.setText(product.getName().charAt(0)+"");
            if(sessionManager.getFundrising_status().equalsIgnoreCase("1")){
                gradientDrawable.setShape(GradientDrawable.OVAL);
                gradientDrawable.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                holder.profileNameText.setBackground(gradientDrawable);
                holder.profileNameText.setTextColor(Color.parseColor(sessionManager.getFunTopTextColor()));
            }else{
                gradientDrawable.setShape(GradientDrawable.OVAL);
                gradientDrawable.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                holder.profileNameText.setBackground(gradientDrawable);
                holder.profileNameText.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
            }
        }

        // The icon is set on every bind, not only when the flag changes, so a recycled row never
        // shows the previous product's star.
        if (product.getIs_favorites().equalsIgnoreCase("1")) {
            holder.star.setImageResource(R.drawable.favselected);
        } else {
            holder.star.setImageResource(R.drawable.favunselected);
        }

        // The lambda captures this position's product, so the click toggles the model object
        // rather than reading the holder's position.
        holder.star.setOnClickListener(view -> toggleFavorite(product, view));


        // Decision order: a non-empty external link always wins and opens the browser. Otherwise,
        // for a logged-in user, a password-protected product opens directly only if its id is
        // already stored as unlocked, and shows the dialog if not. For a logged-out user, a
        // password-protected product always shows the dialog. Products without a password open the
        // detail fragment directly. The logged-out direct path sends no view count.
        View.OnClickListener clickListener =new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data =sessionManager.getExhibitor_Product_Details_Id();

                if(product.getExternal_link()!=null && !((product.getExternal_link()).isEmpty())){
                    String url = product.getExternal_link();
                    // startActivity throws ActivityNotFoundException if no installed app handles
                    // the parsed URI. The view count is sent only after the browser intent is
                    // started.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(i);
                    productViewCount(product.getExhibitor_id(), product.getId());
                }else{
                    if(sessionManager.isLogin()){
                        if(product.getPassword()!=null && !((product.getPassword()).isEmpty())){
                            // The product id must be a numeric string; Integer.parseInt throws
                            // NumberFormatException otherwise.
                            if(checkData(Integer.parseInt(product.getId()),sessionManager)){
                                productViewCount(product.getExhibitor_id(), product.getId());

                                Bundle args = new Bundle();
                                args.putString("name", product.getName());
                                args.putString("image", product.getImage());
                                args.putString("description", product.getDescription());
                                args.putString("brand", product.getExhibitor_name());
                                args.putString("brandImage", product.getExhibitor_image());
                                args.putString("exhibitorId", product.getExhibitor_id());
                                args.putString("exhibitorPageId", product.getExhibitor_page_id());
                                args.putString("externalLink", product.getExternalLink());
                                // The push must come before CURRENT_FRAG is overwritten, so the
                                // stack receives the id of the screen being left; swapping the two
                                // lines would push 135 itself.
                                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                                GlobalData.CURRENT_FRAG = 135;
                                ((MainActivity) activity).loadFragment(args);
                            }else{
                                openPasswordDialog(product);
                            }
                        }else{
                            productViewCount(product.getExhibitor_id(), product.getId());

                            Bundle args = new Bundle();
                            args.putString("name", product.getName());
                            args.putString("image", product.getImage());
                            args.putString("description", product.getDescription());
                            args.putString("brand", product.getExhibitor_name());
                            args.putString("brandImage", product.getExhibitor_image());
                            args.putString("exhibitorId", product.getExhibitor_id());
                            args.putString("exhibitorPageId", product.getExhibitor_page_id());
                            args.putString("externalLink", product.getExternalLink());
                            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                            GlobalData.CURRENT_FRAG = 135;
                            ((MainActivity) activity).loadFragment(args);
                        }
                    }else{
                        // Logged-out users never have an unlock recorded, because savedata runs
                        // only when isLogin() is true, so the dialog appears on every tap.
                        if(product.getPassword()!=null && !((product.getPassword()).isEmpty())){
                            openPasswordDialog(product);
                        }else{
                            Bundle args = new Bundle();
                            args.putString("name", product.getName());
                            args.putString("image", product.getImage());
                            args.putString("description", product.getDescription());
                            args.putString("brand", product.getExhibitor_name());
                            args.putString("brandImage", product.getExhibitor_image());
                            args.putString("exhibitorId", product.getExhibitor_id());
                            args.putString("exhibitorPageId", product.getExhibitor_page_id());
                            args.putString("externalLink", product.getExternalLink());
                            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                            GlobalData.CURRENT_FRAG = 135;
                            ((MainActivity) activity).loadFragment(args);
                        }
                    }
                }
            }
        };

        // Only the row's layout_relative container opens the product; the star has its own
        // listener set above.
        holder.layout.setOnClickListener(clickListener);
    }


    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Looks each view up once per inflated row, so binding does no repeated findViewById searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView userImage;
        public final TextView nameText;
        public final TextView descText;
        public final ImageView star;
        public final TextView profileNameText;
        public final RelativeLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.user_image);
            ImageView userSqrImage = itemView.findViewById(R.id.user_sqrimage);
            star = itemView.findViewById(R.id.img_star);
            nameText = itemView.findViewById(R.id.user_name);
            descText = itemView.findViewById(R.id.user_desc);
            profileNameText = itemView.findViewById(R.id.txt_profileName);
            layout = itemView.findViewById(R.id.layout_relative);
            CardView back = itemView.findViewById(R.id.app_back);
        }
    }

    /**
     * The dialog is non-cancellable, so back presses and outside touches do not close it; only the
     * Submit and Go Back buttons call cancel().
     */
    public void openPasswordDialog(ExhibitorDetailsProducts details){
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exhibitor_password_dialog);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Starts from the window's current attributes so only width and height are overridden and
        // the rest are kept.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        EditText passwordText = dialog.findViewById(R.id.exhi_Password);
        passwordText.setMaxLines(1);
        passwordText.setSingleLine(true);
        Button btn_goBack = dialog.findViewById(R.id.btn_Exhibitor_Goback);
        Button btn_submit = dialog.findViewById(R.id.btn_Exhibitor_Submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is blank after trimming gets an inline error and a toast, and the
                // dialog stays open.
                if (passwordText.getText().toString().trim().length() == 0){
                    passwordText.setError("Please Enter Password");
                    Toast.makeText(activity, "Please Enter Password", Toast.LENGTH_SHORT).show();
                }else{
                    // The comparison ignores case but does not trim, so "Abc" unlocks a product
                    // whose password is "aBC", while "abc " does not match "abc".
                    if(passwordText.getText().toString().equalsIgnoreCase(details.getPassword())){
                        productViewCount(details.getExhibitor_id(), details.getId());


                        // The keyboard is hidden through the button's window token before the
                        // dialog is cancelled, while that window still exists.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        dialog.cancel();

                        // Carries the same keys as the row-click path except externalLink.
                        Bundle args = new Bundle();
                        args.putString("name", details.getName());
                        args.putString("image", details.getImage());
                        args.putString("description", details.getDescription());
                        args.putString("brand", details.getExhibitor_name());
                        args.putString("brandImage", details.getExhibitor_image());
                        args.putString("exhibitorId", details.getExhibitor_id());
                        args.putString("exhibitorPageId", details.getExhibitor_page_id());


                        // Only logged-in users have the unlock remembered; checkData reads this
                        // list on later taps.
                        if(sessionManager.isLogin()){
                            savedata(Integer.parseInt(details.getId()),sessionManager);
                        }

                        // Same push-then-set order as the row-click path, so the stack keeps the
                        // id of the screen being left.
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                        GlobalData.CURRENT_FRAG = 135;
                        ((MainActivity) activity).loadFragment(args);
                    }else{
                        // A wrong password only shows a toast; the dialog stays open for another
                        // try.
                        Toast.makeText(activity, "Invalid Password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Go Back leaves without recording the product as unlocked and without any request.
        btn_goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Skipped without notice when GlobalData.isNetworkAvailable reports no network. Its type 0
     * response reaches getVolleyRequestResponse but matches no case there.
     */
    private void productViewCount(String exhibitorId, String productId) {
        if (GlobalData.isNetworkAvailable(activity)) {
            new VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.productViewCount,
                    Param.productViewCount(sessionManager.getEventId(), sessionManager.getEventType(),sessionManager.getUserId(), productId, sessionManager.getToken()), 0, false, this);
        }
    }

    /**
     * Uses the same parameter builder as the view count but posts to saveToFavorites with type 1
     * and the flag set to true. Its response is the one that shows a message toast.
     */
    private void saveProductData(String productId) {
        if (GlobalData.isNetworkAvailable(activity)) {
            new VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.saveToFavorites,
                    Param.productViewCount(sessionManager.getEventId(), sessionManager.getEventType(),sessionManager.getUserId(), productId, sessionManager.getToken()), 1, true, this);
        }
    }

    /**
     * Appends the id to the JSON array text kept in the session. For example, "" becomes "[42]",
     * then "[42]" becomes "[42,17]". Duplicates are not checked, so saving 42 again gives
     * "[42,17,42]". If the stored text cannot be parsed, the stack trace is printed and nothing is
     * saved.
     */
    private void savedata(int id,SessionManager sessions){
        String data =sessions.getExhibitor_Product_Details_Id();
        if(data==null || data.equalsIgnoreCase("")){
            JSONArray array = new JSONArray();
            array.put(id);
            sessions.setExhibitor_Product_Details_Id(array.toString());
        }else{
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(data);

                jsonArray.put(id);
                sessions.setExhibitor_Product_Details_Id(jsonArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the id appears in the stored JSON array. For example, "[42,17]" with id 17
     * gives true, while null, "" and "[]" give false. If the text cannot be read as a JSON array
     * of integers, the stack trace is printed and the method returns true.
     */
    private boolean checkData(int id,SessionManager sessionManager){
        String data =sessionManager.getExhibitor_Product_Details_Id();
        if(data!=null && !data.equalsIgnoreCase("")){
            try {
                JSONArray jsonArray = new JSONArray(data);
                ArrayList<Integer> not_sive_List = new ArrayList<>();
                if(jsonArray.length()>0){
                    for (int i = 0; i < jsonArray.length(); i++) {
                        not_sive_List.add(jsonArray.getInt(i));
                    }
                    // The int id is autoboxed to Integer, so contains compares by value, not by
                    // reference.
                    if(not_sive_List.contains(id)){
                        return true;
                    }else{
                        return false;
                    }
                }else{
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }else{
            return false;
        }
    }

    /**
     * The local flag flips and every row redraws before the request is sent. The change stays even
     * when the network is unavailable or the server reports failure, because the response handler
     * only shows a toast.
     */
    private void toggleFavorite(ExhibitorDetailsProducts product, View itemView) {
        if (product.getIs_favorites().equalsIgnoreCase("1")) {
            product.setIs_favorites("0");
            notifyDataSetChanged();
        } else {
            product.setIs_favorites("1");
            notifyDataSetChanged();
        }
        saveProductData(product.getId());

    }

    /**
     * Only type 1 (favourites) is handled. The output is parsed as JSON, and "message" is toasted
     * when "success" equals "true" ignoring case. Malformed JSON or a missing key throws, and the
     * exception is caught and printed.
     */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse volleyRequestResponse) {
        switch (volleyRequestResponse.type) {
            case 1:

                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        ToastC.show(activity, jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}
