/*
 * Adapts a list of offline exhibitor lead records into RecyclerView rows, each showing a name, an
 * optional title and company line, and a green or gray check mark read from the lead's JSON data.
 * onBindViewHolder fills the rows and attaches a click handler holding the adapter and the lead,
 * and handleItemClick then routes the tap through showUserDialog to the owning fragment. The
 * adapter keeps its own list, which the constructor fills by copying and updatelist replaces
 * outright. A private popup method builds an answer dialog whose content depends on the question
 * type and whose colours come from the session settings.
 */
package com.vellaZa.Adapter.Exhibitor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Activity.AgendaClickHandler;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorLead_MyLeadData_Offline;
import com.vellaZa.Fragment.ExhibitorFragment.Exhibitor_MyLead_Fragment;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class ExhibitorLead_MyLeadAdapterOffline extends RecyclerView.Adapter<ExhibitorLead_MyLeadAdapterOffline.ViewHolder> {
    public final SessionManager sessionManager;
    public final Context context;
    public ArrayList<ExhibitorLead_MyLeadData_Offline> items = new ArrayList<>();
    public static boolean isData = true;
    public final Exhibitor_MyLead_Fragment exhibitor_myLead_fragment;

    /**
     * The constructor copies the given leads into the adapter's own list, so later changes to the
     * caller's list do not show until updatelist is called.
     */
    public ExhibitorLead_MyLeadAdapterOffline(ArrayList<ExhibitorLead_MyLeadData_Offline> items, Context context, Exhibitor_MyLead_Fragment exhibitor_myLead_fragment) {
        this.context = context;
        this.items.addAll(items);
        sessionManager = new SessionManager(context);
        this.exhibitor_myLead_fragment = exhibitor_myLead_fragment;
    }
    @Override
    public ExhibitorLead_MyLeadAdapterOffline.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_exhibitorlead_mylead, parent, false);
        return new ExhibitorLead_MyLeadAdapterOffline.ViewHolder(view);
    }
    /**
     * Stores the given list itself rather than a copy, so later changes by the caller to that list
     * appear on the next bind; notifyDataSetChanged redraws every row.
     */
    public void updatelist(ArrayList<ExhibitorLead_MyLeadData_Offline> chatListModels){
        this.items=chatListModels;
        notifyDataSetChanged();
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ExhibitorLead_MyLeadAdapterOffline.ViewHolder holder, final int position) {
        ExhibitorLead_MyLeadData_Offline lead = items.get(position);
        // A name is shown if either part is non-empty, for example "Ann" and "Lee" give "Ann Lee";
        // only when both are empty or null does the row fall back to the email.
        if (!TextUtils.isEmpty(lead.getFirstname()) || !TextUtils.isEmpty(lead.getLastname())) {

            holder.userName.setText(lead.getFirstname() + " " + lead.getLastname());
        } else {
            holder.userName.setText(lead.getEmail());
        }


        // The description appears only when the title is non-empty and the company is non-null,
        // for example "Buyer" and "Foo" give "Buyer at Foo" and an empty company gives just
        // "Buyer"; every other case hides the view.
        if (lead.getTitle() != null) {
            if (!lead.getTitle().equalsIgnoreCase("")) {
                if (lead.getCompanyName() != null) {
                    holder.userDesc.setVisibility(View.VISIBLE);
                    if (!lead.getCompanyName().equalsIgnoreCase("")) {
                        holder.userDesc.setText(lead.getTitle() + " at " + lead.getCompanyName());
                    } else {
                        holder.userDesc.setText(lead.getTitle());
                    }
                } else {
                    holder.userDesc.setVisibility(View.GONE);
                }
            } else {
                holder.userDesc.setVisibility(View.GONE);
            }
        } else {
            holder.userDesc.setVisibility(View.GONE);

        }
        // The listener is reattached on every bind so that a recycled row always reports the lead
        // it currently shows.
        holder.relativeLayout.setOnClickListener(new AgendaClickHandler(14, ExhibitorLead_MyLeadAdapterOffline.this, lead));
        // Rows are recycled, so both marks are cleared here first; otherwise a mark from an
        // earlier lead could remain on this row.
        holder.greenCheck.setVisibility(View.GONE);
        holder.grayCheck.setVisibility(View.GONE);
        // Data must be JSON with a "leads" object holding "is_enquiry_user" and
        // "is_scan_enquired". getString throws if either key is missing, and the catch then leaves
        // both check marks hidden.
        try {
            String attendee_custom_Quesiton = lead.getData();
            JSONObject object = new JSONObject(attendee_custom_Quesiton);
            JSONObject enquiry_jsonObject = object.getJSONObject("leads");

            // Green means the lead is an enquiry user and was scan-enquired; gray means an enquiry
            // user not yet scan-enquired. Both marks are hidden before this check.
            if (enquiry_jsonObject.getString("is_enquiry_user").equalsIgnoreCase("1")) {
                if (enquiry_jsonObject.getString("is_scan_enquired").equalsIgnoreCase("1")) {
                    holder.greenCheck.setVisibility(View.VISIBLE);
                } else {
                    holder.grayCheck.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Parses the lead's data string as JSON and hands it, together with the lead, to the
     * fragment's openUserDailog; if parsing fails the stack trace is printed and no dialog is
     * opened.
     */
    private void showUserDialog(ExhibitorLead_MyLeadData_Offline lead, View v) {
        try {
            lead.toString();
            JSONObject jsonObject = new JSONObject(lead.getData());
            exhibitor_myLead_fragment.openUserDailog(jsonObject, lead);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        // Counts the list currently held, which is either the constructor's copy or the last list
        // given to updatelist.
        return items.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets their values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView userName;
        public final TextView userDesc;
        public final ImageView grayCheck, greenCheck;

        public final RelativeLayout relativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.user_name);
            userDesc = itemView.findViewById(R.id.user_desc);
            CardView cardView = itemView.findViewById(R.id.app_back);
            relativeLayout = itemView.findViewById(R.id.layout_relative);
            grayCheck = itemView.findViewById(R.id.graycheck);
            greenCheck = itemView.findViewById(R.id.greencheck);

        }
    }

    /**
     * Builds and shows an answer dialog: hrs becomes the title, question_name the paragraph, and
     * status a badge coloured from the session's top text and back colours.
     */
    private void OpenAnswerPopUp(String status, String question_name, String hrs, String question_type, String answer) {
        // custom dialog
        final Dialog dialog = new Dialog(context);

        // The same rounded drawable is set as the background of both the status badge and the
        // answer view, and both calls give it the same colour, so the two share one look.
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setShape(GradientDrawable.RECTANGLE);
        badgeBackground.setCornerRadius(13f);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, back presses and outside taps do nothing, and only the cancel
        // button closes the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.placeorder_exhibitor_popup);
        LinearLayout linear = dialog.findViewById(R.id.linear_option);
        final BoldTextView tv_title = dialog.findViewById(R.id.checkingtitle);
        final EditText editOther = dialog.findViewById(R.id.editothertext);
        final RatingBar simpleRatingBar = dialog.findViewById(R.id.rating); // initiate a rating bar

        final BoldTextView bt_sent = dialog.findViewById(R.id.buttonSave);
        bt_sent.setVisibility(View.GONE);
        tv_title.setText(hrs);
        final TextView tv_status = dialog.findViewById(R.id.checkingstatus);
        final TextView Answer = dialog.findViewById(R.id.Answer);
        Answer.setVisibility(View.VISIBLE);
        BoldTextView bt_cancel = dialog.findViewById(R.id.buttonCancel);
        BoldTextView pargraphtxt = dialog.findViewById(R.id.paragraphtxt);
        pargraphtxt.setText(question_name);
        tv_status.setText(status);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
        // session colours must be colour strings such as "#FF0000".
        tv_status.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
        badgeBackground.setColor(Color.parseColor(sessionManager.getTopBackColor()));
        tv_status.setBackground(badgeBackground);
        Answer.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
        badgeBackground.setColor(Color.parseColor(sessionManager.getTopBackColor()));
        Answer.setBackground(badgeBackground);

        // Types "1" and "2" show the answer as text; any other type not handled below leaves the
        // answer view visible with no answer text set here.
        if (question_type.equalsIgnoreCase("1")) {
            Answer.setText("Answer :- " + answer);
        } else if (question_type.equalsIgnoreCase("2")) {
            Answer.setText("Answer :- " + answer);
        } else if (question_type.equalsIgnoreCase("3")) {
            editOther.setVisibility(View.VISIBLE);
            editOther.setFocusable(false);
            Answer.setVisibility(View.GONE);
            editOther.setText(answer);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) editOther.getLayoutParams();
            params.leftMargin = 50;
            params.rightMargin = 50;
            params.bottomMargin = 20;
            editOther.setLayoutParams(params);


        } else if (question_type.equalsIgnoreCase("4")) {
            simpleRatingBar.setVisibility(View.VISIBLE);
            Answer.setVisibility(View.GONE);
            simpleRatingBar.setRating(Float.parseFloat(answer));
            simpleRatingBar.getProgressDrawable().setColorFilter(Color.parseColor(sessionManager.getTopBackColor()), PorterDuff.Mode.SRC_ATOP);

        }

        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window background is set after setContentView and just before show, so the dialog
        // appears with the popup background drawable.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.popup_background);
        // Display the dialog
        dialog.show();
    }

    // Invoked by the row click listener set in onBindViewHolder.
    public static void handleItemClick(ExhibitorLead_MyLeadAdapterOffline adapter, ExhibitorLead_MyLeadData_Offline lead, View v) {
        adapter.showUserDialog(lead, v);
    }
}
