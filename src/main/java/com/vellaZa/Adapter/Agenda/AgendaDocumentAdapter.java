/*
 * Binds agenda document rows into a RecyclerView: each row shows a title, an optional logo, a
 * start–end time range formatted by the session's time setting, a favourite star for logged-in
 * users, and a horizontal strip of speaker avatars with a speaker-name line. Tapping a row records
 * the current fragment id on the global stack and asks the hosting MainActivity to load fragment
 * 141 with the document in a Bundle. Tapping the star goes through a MultiTargetClickListener
 * built with mode 0 to onDocumentClick, which flips the item's favourite flag in place, reports
 * the new value to the View_Agenda_Fragment and redraws the icon in the session's top colour.
 */
package com.vellaZa.Adapter.Agenda;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.vellaZa.Bean.AgendaData.Agenda_DocumentList;
import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList;
import com.vellaZa.Fragment.AgendaModule.View_Agenda_Fragment;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.OverlapDocImage;
import com.vellaZa.Util.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgendaDocumentAdapter extends RecyclerView.Adapter<AgendaDocumentAdapter.ViewHolder> {
    public Typeface boldTypeface, regularTypeface;
    /**
     * Held by reference, so getItemCount and getItem always read the caller's current list.
     */
    public final ArrayList<Agenda_DocumentList> documentList;
    /**
     * Must be a MainActivity, because openDocument casts it; with any other context a row tap
     * throws ClassCastException.
     */
    public final Context context;
    public final SessionManager sessionManager;
    /**
     * Receives every favourite change through saveDocument, together with the row's star icon.
     */
    private View_Agenda_Fragment agenda_view_fragment;
    public AgendaDocumentAdapter(ArrayList<Agenda_DocumentList> documentList, Context context ,View_Agenda_Fragment agenda_view_fragment) {
        this.documentList = documentList;
        this.context = context;
        this.agenda_view_fragment = agenda_view_fragment;
        // Built from the adapter's context; it supplies the image base URL, time format, login
        // state and the colours used on every bind.
        sessionManager =  new SessionManager(context);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.agenda_document_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor", "RecyclerView"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Both typefaces are reloaded from assets on each bind and stored in the shared fields
        // that the title, time and speaker text then use.
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "DMSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "DMSans-Regular.ttf");

        Agenda_DocumentList data = documentList.get(position);


        // A new rounded light-blue background (radius 25 px) is made for each bind, so rows never
        // share one drawable instance.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(25);
        gradientDrawable.setColor(context.getResources().getColor(R.color.chk_lightblue));

        // Visibility is set in both branches because holders are recycled; a null or empty logo
        // hides the icon, otherwise the image base URL plus the logo name is loaded.
        if (data.getLogo() != null && !data.getLogo().isEmpty()) {
            holder.logoIcon.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(GlobalData.getImageUrl(sessionManager) + data.getLogo())
                    .into(holder.logoIcon);
        } else {
            holder.logoIcon.setVisibility(View.GONE);
        }

        RelativeLayout rootLayout = holder.rootLayout;
        TextView speakerTextView = holder.speakerText;
        TextView dateTimeText = holder.dateTimeText;

        rootLayout.setBackground(gradientDrawable);


       // region Holder.clickLayout
        View.OnClickListener clickListener = view -> openDocument(data, view);
        // The lambda captures this position's data, so a recycled holder gets a listener for its
        // new item on each bind.
        holder.clickLayout.setOnClickListener(clickListener);
        // end region

        // region DateTime Format

        try{
            dateTimeText.setTypeface(regularTypeface);
            // An empty start time hides both the time text and the clock icon.
            if (!data.getStart_time().equalsIgnoreCase("")) {
                dateTimeText.setVisibility(View.VISIBLE);
                holder.clockIcon.setVisibility(View.VISIBLE);
                try {
                    // Both times are parsed as 24-hour "HH:mm", e.g. "14:05"; if parsing fails the
                    // inner catch leaves the time text as it was.
                    SimpleDateFormat previousFormatter = new SimpleDateFormat("HH:mm", Locale.US);

                    Date startTime = previousFormatter.parse(data.getStart_time());
                    Date endTime = previousFormatter.parse(data.getEnd_time());;

                    // Time format "1" keeps 24-hour output, so "14:05" and "15:30" show as "14:05
                    // - 15:30".
                    if (sessionManager.getTimeFormat().equals("1")) {//24hour format
                        @SuppressLint("WrongConstant") SimpleDateFormat currentFormatter = new SimpleDateFormat("HH:mm", Locale.US);
                        String startText = currentFormatter.format(startTime);
                        String endText = currentFormatter.format(endTime);
                        dateTimeText.setText(startText + " - " + endText);

                    }else{
                        if(!startTime.equals("")){
                            // "hh:mm" gives the 12-hour clock, so "14:05" becomes "02:05" and
                            // "00:30" becomes "12:30"; the AM/PM suffix is added below from the
                            // hour.
                            @SuppressLint("WrongConstant") SimpleDateFormat currentFormatter = new SimpleDateFormat("hh:mm", Locale.US);
                            String startText = currentFormatter.format(startTime);
                            String endText = currentFormatter.format(endTime);

                            String startLabel,endLabel;
                            // The hour of the parsed Date chooses the suffix: 14 gives "02:05 PM",
                            // and 0 gives "12:30 AM" because 0 is below 12.
                            if(startTime.getHours()<12){
                                startLabel = startText+" AM";
                            }else{
                                startLabel = startText+" PM";
                            }
                            if(endTime.getHours()<12){
                                endLabel = endText+" AM";
                            }else{
                                endLabel = endText+" PM";
                            }
                            dateTimeText.setText(startLabel + " - " + endLabel);

                        } else {
                            dateTimeText.setVisibility(View.GONE);
                            holder.clockIcon.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }else{
                dateTimeText.setVisibility(View.GONE);
                holder.clockIcon.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.getLocalizedMessage();
        }


      // end region

        if (!data.getTitle().equalsIgnoreCase("")) {
            String titlestr = data.getTitle();
            holder.title.setText(titlestr);
            holder.title.setTypeface(boldTypeface);
        } else {
            // Clears the text so a recycled holder does not keep an earlier title; the bold
            // typeface is only applied when a title exists.
            holder.title.setText("");
        }
// Fundraising status "1" takes the fundraising top colour, otherwise the normal top colour; it
// goes to Color.parseColor, so it must be a parseable colour string such as "#RRGGBB" or
// parseColor throws IllegalArgumentException.
String topcolor;
        if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
            topcolor = sessionManager.getFunTopBackColor();
        } else {
            topcolor  = sessionManager.getTopBackColor();
        }

        // The star is shown only for logged-in users, and its icon follows is_favourite, where "1"
        // means selected.
        if (sessionManager.isLogin()) {
            holder.favouriteIcon.setVisibility(View.VISIBLE);

            holder.favouriteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.favunselected));

            if (data.getIs_favourite().equalsIgnoreCase("1")) {
                holder.favouriteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.favselected));
            } else {
                holder.favouriteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.favunselected));
            }

            holder.favouriteIcon.setColorFilter(Color.parseColor(topcolor));
        }else{
            holder.favouriteIcon.setVisibility(View.GONE);
        }

        // region FavLayout
        View.OnClickListener favClick = new MultiTargetClickListener(0, this, data, holder, topcolor);
        // Attached whether or not the star is visible; the listener carries the adapter, this
        // row's data, the holder and the chosen top colour.
        holder.favouriteIcon.setOnClickListener(favClick);

        // end region

// region SpeakerList
        ArrayList<Agenda_SpeakerList> speakerList = new ArrayList<>();

        // The speaker list is serialised with Gson and reparsed as a JSONArray so each entry can
        // be read by the field names "name" and "logo".
        try {
            Gson gson = new Gson();
            String object = gson.toJson(data.getArrayList());
            JSONArray jsonArray = new JSONArray(object);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Entries whose logo is empty or the literal text "null" are dropped, so three
                    // speakers with one missing logo yield two avatars.
                    if(!jsonObject.optString("logo").isEmpty() && !jsonObject.optString("logo").equalsIgnoreCase("null")) {
                        Agenda_SpeakerList sList = new Agenda_SpeakerList(jsonObject.optString("name"),
                                jsonObject.optString("logo"));
                        speakerList.add(sList);
                    }
                }
            }
            for (int positionx=0;positionx<speakerList.size();positionx++) {
                speakerList.get(positionx).getName();

            }
            if (speakerList.size() > 0) {
                holder.speakerLayout.setVisibility(View.VISIBLE);
                // region SpeakerList
                AgendaDocumentImageAdapter overlapRecyclerViewAdapter = new AgendaDocumentImageAdapter(4, 30,sessionManager);
                overlapRecyclerViewAdapter.addAll(speakerList, true);
                // Every existing decoration is removed before one OverlapDocImage is added;
                // without this a recycled holder would gain a further overlap decoration on each
                // bind.
                while (holder.speakerList.getItemDecorationCount() > 0) {
                    holder.speakerList.removeItemDecorationAt(0);
                }
                holder.speakerList.addItemDecoration(new OverlapDocImage());
                holder.speakerList.setAdapter(overlapRecyclerViewAdapter);
                //end region
            }else{
                // Clearing the adapter stops a recycled row from showing the previous item's
                // avatars.
                holder.speakerList.setAdapter(null);
                holder.speakerLayout.setVisibility(View.GONE);
            }

            // region speaker Name
            if (!data.getSpeakers().equalsIgnoreCase("")) {
                // A non-empty speakers string shows the speaker layout even when no avatar
                // survived the filter; the layout is hidden only when the string and the avatar
                // list are both empty.
                holder.speakerLayout.setVisibility(View.VISIBLE);
                speakerTextView.setText(data.getSpeakers());
                speakerTextView.setTypeface(regularTypeface);
            }else{
                speakerTextView.setText("");
                if (speakerList.isEmpty()) {
                    holder.speakerLayout.setVisibility(View.GONE);
                }
            }
            // endregion

        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }


// endregion

    }

    @Override
    public int getItemCount() {
        return documentList.size();
    }

    /**
     * Reads straight from the shared list, so an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public Agenda_DocumentList getItem(int position) {
        return this.documentList.get(position);
    }

    private void openDocument(Agenda_DocumentList docview, View view) {

        // The document menu id is cleared on every tap, including taps on rows with no document
        // id.
        sessionManager.setDocumentMenuId("");

        // Rows with an empty document id do nothing beyond clearing the menu id.
        if (!docview.getDocument_id().equalsIgnoreCase("")) {
            Bundle bundle = new Bundle();
            // The whole item goes in as a Serializable, with its parent and document file under
            // "parent" and "openDocHideshow".
            bundle.putSerializable("agenda_documentList", docview);
            bundle.putString("parent", docview.getParent());
            bundle.putString("openDocHideshow", docview.getDocument_file());
            // The current fragment id must be pushed before CURRENT_FRAG is overwritten with 141,
            // or the previous id would be lost from the stack.
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            GlobalData.CURRENT_FRAG = 141;
            MainActivity activity_mainActivity = (MainActivity) context;
            activity_mainActivity.loadFragment(bundle);

        }
    }

    /** The star's click, which MultiTargetClickListener (mode 0) hands on. */
    public static void onDocumentClick(AgendaDocumentAdapter adapter, Agenda_DocumentList data, ViewHolder holder, String topcolor, View view) {
        adapter.toggleFavourite(data, holder, topcolor, view);
    }

    /**
     * Flips the item's flag in place before calling saveDocument with the new value, so a later
     * rebind of this row shows the new state; the star is then redrawn and tinted again with the
     * row's top colour.
     */
    private void toggleFavourite(Agenda_DocumentList data, ViewHolder holder, String topcolor, View view) {

        if (data.getIs_favourite().equalsIgnoreCase("1")) {
            data.setIs_favourite("0");
            // region changeIcon
            agenda_view_fragment.saveDocument(data.getDocument_id(), "0", holder.favouriteIcon);

            Drawable newDrawable = context.getResources().getDrawable(R.drawable.favunselected);
            holder.favouriteIcon.setImageDrawable(newDrawable);
            // end region
        } else {
            data.setIs_favourite("1");
// region changeIcon
            agenda_view_fragment.saveDocument(data.getDocument_id(), "1", holder.favouriteIcon);
            Drawable newDrawable = context.getResources().getDrawable(R.drawable.favselected);
            holder.favouriteIcon.setImageDrawable(newDrawable);

            // end region
        }
        holder.favouriteIcon.setColorFilter(Color.parseColor(topcolor));
    }

    /**
     * A non-static inner class, so it can use the adapter's context for the speaker strip's layout
     * manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title,speakerText;
        public final LinearLayout clickLayout,speakerLayout;
        public final ImageView favouriteIcon,clockIcon,logoIcon;
        public final TextView dateTimeText;
        public final RelativeLayout  rootLayout;
        public final RecyclerView speakerList;

        public ViewHolder(View view) {
            super(view);

            title = itemView.findViewById(R.id.txt_document);
            clickLayout = itemView.findViewById(R.id.layout_click);
            favouriteIcon = itemView.findViewById(R.id.document_starred);
            clockIcon = itemView.findViewById(R.id.clock);
            logoIcon = itemView.findViewById(R.id.icon_doc);
            dateTimeText = itemView.findViewById(R.id.date_time_txt);
            speakerText = itemView.findViewById(R.id.txt_document_speaker);
            rootLayout = itemView.findViewById(R.id.root_layout);
            speakerLayout = itemView.findViewById(R.id.linear_speaker);
            speakerList = itemView.findViewById(R.id.rv_speakers);

            // Each holder gets its horizontal layout manager once, here; binds only swap the
            // adapter and decorations.
            LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            speakerList.setLayoutManager(llm);
        }
    }
}
