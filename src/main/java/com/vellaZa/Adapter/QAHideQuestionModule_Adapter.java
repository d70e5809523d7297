/*
 * Binds a list of hidden Q&A questions into rows that show the author, question text, vote and
 * reply counts, and either a profile image or the author's initials. Each row has four controls.
 * Tapping the name opens a profile screen chosen by the author's role. The vote control either
 * toggles the user's vote or opens a moderator dialog that adds a custom count. The reply control
 * opens ReplyActivity. The delete control sends an unhide request and drops the row two seconds
 * later. Network replies come back to getVolleyRequestResponse, keyed by the request-type number
 * each VolleyRequest is built with. Most session data comes from the fragment's static
 * sessionManager.
 */
package com.vellaZa.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Bean.QAList.QandADetail_VoteListing;
import com.vellaZa.Fragment.QandAModule.QAHideQuestionModule_Fragment;
import com.vellaZa.Fragment.QandAModule.reply.ReplyActivity;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Socket.WebSocketClient;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the Volley callback for every request it starts, so one response handler serves
 * voting, unhiding, deleting and moderator votes.
 */
public class QAHideQuestionModule_Adapter extends RecyclerView.Adapter<QAHideQuestionModule_Adapter.ViewHolder> implements VolleyInterface {
    /**
     * Flag forwarded unchanged to ReplyActivity under the "isAllowReply" key when a reply row is
     * opened.
     */
    private String isAllowedReply;
    /**
     * Read only by socketSendThumb; every other method reads the fragment's static sessionManager
     * instead.
     */
    private SessionManager sessionManager;
    /**
     * The list rendered and mutated in place: vote counts and flags are rewritten on it, and
     * unhidden rows are removed from it.
     */
    private ArrayList<QandADetail_VoteListing> qandADetail_voteListings;
    public final Context context;
    private ArrayList<ImageView> imageViewArrayList = new ArrayList<>();
    private QAHideQuestionModule_Fragment qaHideQuestionModuleFragment;
    /**
     * Optional callback; it may stay null, so every call to it is null-checked.
     */
    private action mAction;

    public QAHideQuestionModule_Adapter(String isAllowedReply, SessionManager sessionManager, ArrayList<QandADetail_VoteListing> qandADetail_VoteListings, Context context, QAHideQuestionModule_Fragment qaHideQuestionModuleFragment) {
        this.isAllowedReply = isAllowedReply;
        this.sessionManager = sessionManager;
        qandADetail_voteListings = qandADetail_VoteListings;
        imageViewArrayList = new ArrayList<>();
        this.context = context;
        this.qaHideQuestionModuleFragment = qaHideQuestionModuleFragment;
    }

    public void setListener(action mAction) {
        this.mAction = mAction;
    }

    /**
     * Returns the adapter's own list instance, so a caller's changes appear on the next notify
     * call.
     */
    public ArrayList<QandADetail_VoteListing> getVoteList() {
        return qandADetail_voteListings;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_qanda_hidden_vote_listing, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The listing object is captured by the click listeners below, so later clicks act on this
        // object even after the list has shifted.
        QandADetail_VoteListing listing = qandADetail_voteListings.get(position);

        holder.nameText.setText(listing.getUsername());
        holder.questionText.setText(listing.getMessage());

        String sessionId = listing.getSessionId();
        // The card carries the question's session id as its content description.
        holder.cardView.setContentDescription(sessionId);

        // Used only when the author has no logo, as the oval behind the initials.
        GradientDrawable gradientDrawable = new GradientDrawable();
        holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));

        @SuppressLint("ResourceAsColor")
        int dateColor = context.getResources().getColor(R.color.agenda_deselectColor);
        holder.dateText.setTextColor(dateColor);

        @SuppressLint("ResourceAsColor")
        int nameColor = context.getResources().getColor(R.color.agenda_deselectColor);
        holder.nameText.setTextColor(nameColor);

        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                // The author's role picks the target screen: the user id goes into the static
                // SessionManager field for that role, the current fragment id is pushed on the
                // back stack, and a fixed fragment id is set before MainActivity reloads. Roles
                // other than "4", "7" and "6" do nothing.
                if (listing.getRole_id().equalsIgnoreCase("4")) {
                    SessionManager.AttenDeeId = listing.getUserId();
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 22;
                    ((MainActivity) context).loadFragment();
                } else if (listing.getRole_id().equalsIgnoreCase("7")) {
                    SessionManager.speaker_id = listing.getUserId();
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 24;
                    ((MainActivity) context).loadFragment();
                } else if (listing.getRole_id().equalsIgnoreCase("6")) {
                    SessionManager.exhibitor_id = listing.getUserId();
                    // Role "6" sets both exhibitor_id and exhi_pageId to the same user id before
                    // the fragment loads.
                    SessionManager.exhi_pageId = listing.getUserId();
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                    GlobalData.CURRENT_FRAG = 23;
                    ((MainActivity) context).loadFragment();
                }
            }
        });


        // Title and company views are hidden when their text is empty, so no blank line takes up
        // space in the card.
        if (listing.getTitle().isEmpty()) {
            holder.designationText.setVisibility(View.GONE);
        } else {
            holder.designationText.setVisibility(View.VISIBLE);
        }


        if (listing.getCompany_name().isEmpty()) {
            holder.companyText.setVisibility(View.GONE);
        } else {
            holder.companyText.setVisibility(View.VISIBLE);
        }

        // Prefixing with "" turns a null title or company into the text "null" instead of passing
        // null to setText.
        holder.designationText.setText("" + listing.getTitle());
        holder.companyText.setText("" + listing.getCompany_name());
        holder.voteCountText.setText(listing.getVotes());
        holder.dateText.setText(listing.getTime_ago());


        String replyCount = "" + listing.getReplyCount();
        holder.replyCountText.setText(replyCount);

        // Any value other than "1" is normalised to "0" on the listing, so the later toggle logic
        // only ever sees "1" or "0".
        if (listing.getUsers_vote().equalsIgnoreCase("1")) {
            holder.voteImage.setImageDrawable(context.getResources().getDrawable(R.drawable.upvote_icon_green));
            listing.setUsers_vote("1");
            manageVoteSelection(holder, holder.voteImage);

        } else {
            if (listing.getIs_highest().equalsIgnoreCase("1")) {
                holder.voteImage.setImageDrawable(context.getResources().getDrawable(R.drawable.upvote_icon_grey));
                listing.setUsers_vote("0");
            } else {
                holder.voteImage.setImageDrawable(context.getResources().getDrawable(R.drawable.upvote_icon_grey));
                listing.setUsers_vote("0");
            }
            manageVoteDisSelection(holder, holder.voteImage);
        }

        // An empty logo means no image: initials are drawn in a coloured oval instead.
        if (listing.getLogo().equalsIgnoreCase("")) {
            holder.profileImage.setVisibility(View.GONE);
            holder.profileInitials.setVisibility(View.VISIBLE);

            if (!listing.getUsername().equalsIgnoreCase("")) {
                // Initials use the first letter of the first two space-separated parts,
                // upper-cased. For example "alpha beta gamma" gives "AB" and "alpha" gives "A".
                String[] nameParts = listing.getUsername().split(" ");
                String firstName = "";
                String lastName = "";
                if (nameParts.length > 1) {
                    firstName = String.valueOf(nameParts[0].charAt(0)).toUpperCase();
                    lastName = String.valueOf(nameParts[1].charAt(0)).toUpperCase();
                } else {
                    firstName = String.valueOf(nameParts[0].charAt(0)).toUpperCase();
                }
                holder.profileInitials.setText(firstName +
                        lastName);
                // When fundraising status is "1" the fundraising theme colours are used, otherwise
                // the normal top-bar colours. Color.parseColor throws IllegalArgumentException if
                // the stored colour string is not parseable.
                if (QAHideQuestionModule_Fragment.sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    gradientDrawable.setColor(Color.parseColor(QAHideQuestionModule_Fragment.sessionManager.getFunTopBackColor()));
                    holder.profileInitials.setBackgroundDrawable(gradientDrawable);
                    AppUiHelper.applyFunTopTextColorToTextView(QAHideQuestionModule_Fragment.sessionManager, holder.profileInitials);
                } else {
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    gradientDrawable.setColor(Color.parseColor(QAHideQuestionModule_Fragment.sessionManager.getTopBackColor()));
                    holder.profileInitials.setBackgroundDrawable(gradientDrawable);
                    AppUiHelper.applyTopTextColorToTextView(QAHideQuestionModule_Fragment.sessionManager, holder.profileInitials);
                }

            }
        } else {
            // With a logo present, the image path is built as eventId + "/" + logo, and the name
            // parts are passed so the helper can fall back to initials. Any exception is only
            // printed, so the listeners below are still attached.
            try {
                String firstName = "";
                String lastName = "";
                String[] nameParts = listing.getUsername().split(" ");
                if (nameParts.length > 1) {
                    firstName = nameParts[0];
                    lastName = nameParts[1];
                } else {
                    firstName = nameParts[0];
                }
                GlobalData.setCheckAvtarImage(context, QAHideQuestionModule_Fragment.sessionManager, QAHideQuestionModule_Fragment.sessionManager.getEventId() + "/" + listing.getLogo(), SessionManager.getEnable_default_avatar_mobile(), SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(), firstName,
                        lastName, holder.profileImage, holder.profileInitials, false, "attendee");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The listener passes the bound position, which the moderator path later uses to find the
        // row again.
        View.OnClickListener voteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manageVoteClick(listing, holder, position);
            }
        };

        holder.voteLayout.setOnClickListener(voteClickListener);

        View.OnClickListener replyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole listing is sent to ReplyActivity as a Gson JSON string under
                // "question", together with the reply permission flag.
                Gson gson = new Gson();
                Intent intent = new Intent(context, ReplyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("question", gson.toJson(listing));
                bundle.putString("isAllowReply", isAllowedReply);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };

        holder.replyLayout.setOnClickListener(replyClickListener);
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String questionId = listing.getId();
                String questionSessionId = listing.getSessionId();
                // The server request and the local removal are not linked: the row is removed
                // after the delay whether or not the request succeeded.
                unHideQuestion(questionId, questionSessionId);
                // Drop the item locally once the request has had time to go through
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Removes the listing itself, so a listing already gone is left alone and
                        // no other row is touched. When mAction is set, it is told after the row
                        // is gone.
                        qandADetail_voteListings.remove(listing);
                        notifyDataSetChanged();
                        if (mAction != null) {
                            mAction.check();
                        }
                    }
                }, 2000);


            }
        });
    }


    /**
     * Under the UID version, moderators get the custom-count dialog and everyone else toggles
     * their vote, with no own-question check. Otherwise, voting on one's own question shows a
     * refusal dialog, and a role containing "7" with moderator flag "1" gets the dialog. The UI is
     * updated before the server replies. For example, votes "5" with users_vote "1" becomes "4"
     * and "0".
     */
    private void manageVoteClick(QandADetail_VoteListing voteListing, ViewHolder holder, int position) {
        if (GlobalData.checkForUIDVersion()) {
            if (QAHideQuestionModule_Fragment.sessionManager.getUidCommonKey().getIsQaModeratorUser().equals("1")) {
                openModeratorVoteDialog(voteListing, position);

            } else {
                if (voteListing.getUsers_vote().equals("1")) {

                    // The same vote endpoint is called for both adding and removing a vote; the
                    // current users_vote state decides only the local update.
                    likeFeed(voteListing.getId(), voteListing.getSessionId(), voteListing.getAndroid_id());

                    // Integer.parseInt throws NumberFormatException if votes is empty or not
                    // numeric, and nothing here catches it.
                    int vote = Integer.parseInt(voteListing.getVotes()) - 1;
                    holder.voteCountText.setText(vote + "");
                    voteListing.setVotes(vote + "");
                    voteListing.setUsers_vote("0");
                    manageVoteDisSelection(holder, holder.voteImage);
                } else {
                    likeFeed(voteListing.getId(), voteListing.getSessionId(), voteListing.getAndroid_id());
                    int vote = Integer.parseInt(voteListing.getVotes()) + 1;
                    holder.voteCountText.setText(vote + "");
                    voteListing.setVotes(vote + "");
                    voteListing.setUsers_vote("1");
                    manageVoteSelection(holder, holder.voteImage);
                }
            }
        } else {
            // Compares the session user id with the question author's id to block voting on one's
            // own question.
            if (QAHideQuestionModule_Fragment.sessionManager.getUserId().equals(voteListing.getUserId())) {
                new MaterialDialog.Builder(context).title(QAHideQuestionModule_Fragment.sessionManager.getEventName()).content("You can not vote up your own question.").positiveText("Ok").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
            } else if (QAHideQuestionModule_Fragment.sessionManager.getRole_id().contains("7") && QAHideQuestionModule_Fragment.sessionManager.isModerater().equals("1")) {
                openModeratorVoteDialog(voteListing, position);
            } else {
                if (voteListing.getUsers_vote().equals("1")) {
                    likeFeed(voteListing.getId(), voteListing.getSessionId(), voteListing.getAndroid_id());

                    int vote = Integer.parseInt(voteListing.getVotes()) - 1;
                    holder.voteCountText.setText(vote + "");
                    voteListing.setVotes(vote + "");
                    // The icon is set here and then set again by manageVoteDisSelection, which
                    // also restyles the count and the background.
                    Drawable img = ContextCompat.getDrawable(context, R.drawable.upvote_icon_grey);
                    holder.voteImage.setImageDrawable(img);
                    voteListing.setUsers_vote("0");
                    manageVoteDisSelection(holder, holder.voteImage);
                } else {
                    likeFeed(voteListing.getId(), voteListing.getSessionId(), voteListing.getAndroid_id());
                    int vote = Integer.parseInt(voteListing.getVotes()) + 1;
                    holder.voteCountText.setText(vote + "");
                    voteListing.setVotes(vote + "");
                    Drawable img = ContextCompat.getDrawable(context, R.drawable.upvote_icon_green);
                    holder.voteImage.setImageDrawable(img);
                    voteListing.setUsers_vote("1");
                    manageVoteSelection(holder, holder.voteImage);
                }
            }
        }
    }


    /**
     * Unvoted style: black count, grey icon, and a white rounded background with a 2-pixel
     * dark-gray stroke and a 40-pixel corner radius.
     */
    private void manageVoteDisSelection(ViewHolder holder, ImageView voteImage) {
        @SuppressLint("RestrictedApi") GradientDrawable gradientDrawable = AppUiHelper.createShapeDrawable(GradientDrawable.RECTANGLE);
        holder.voteCountText.setTextColor(context.getResources().getColor(R.color.black));
        voteImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.upvote_icon_grey));

        gradientDrawable.setCornerRadius(40f);
        gradientDrawable.setStroke(2, context.getResources().getColor(R.color.dark_gray));
        gradientDrawable.setColor(context.getResources().getColor(R.color.white));
        holder.voteLayout.setBackground(gradientDrawable);
    }


    /**
     * Voted style: dark-green count, green icon, and a light-green rounded background with a
     * dark-green stroke, the same shape as the unvoted style.
     */
    private void manageVoteSelection(ViewHolder holder, ImageView voteImage) {
        @SuppressLint("RestrictedApi") GradientDrawable gradientDrawable = AppUiHelper.createShapeDrawable(GradientDrawable.RECTANGLE);
        holder.voteCountText.setTextColor(context.getResources().getColor(R.color.darkgreen));
        voteImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.upvote_icon_green));
        gradientDrawable.setCornerRadius(40f);
        gradientDrawable.setStroke(2, context.getResources().getColor(R.color.darkgreen));
        gradientDrawable.setColor(context.getResources().getColor(R.color.lightgreen));
        holder.voteLayout.setBackground(gradientDrawable);
    }

    /**
     * The request-type numbers match the ones passed when each request is built: 0 from
     * deleteMessage, 1 from likeFeed, 2 from unHideQuestion, 3 from updateModeratorVote. JSON
     * errors, and a missing "success" key, are caught and printed.
     */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse volleyRequestResponse) {
        switch (volleyRequestResponse.type) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    // A successful type-0 reply is handed back to the fragment's loadData with the
                    // whole response object.
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        qaHideQuestionModuleFragment.loadData(jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    if (jsonObject.getString("success").equals("true")) {


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    // The socket message goes out before the response is parsed, so it is sent for
                    // every type-2 reply, including failures.
                    socketSend("qa_delete");
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        String message = jsonObject.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(volleyRequestResponse.output);
                    // A successful moderator vote makes the fragment reload its list from the
                    // server, which replaces the local count set by updateModeratorVote.
                    if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                        qaHideQuestionModuleFragment.getListData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return qandADetail_voteListings.size();
    }


    /**
     * Holds the row's views, looked up once per inflated row so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView profileImage;
        public final TextView questionText;
        public final TextView nameText;
        public final TextView profileInitials;
        public final CardView cardView;
        public final LinearLayout deleteLayout;
        public final View dividerView;
        public final TextView designationText;
        public final TextView companyText;
        public final TextView dateText;
        public final TextView voteCountText;
        public final TextView replyCountText;
        public final ImageView voteImage;
        public final LinearLayout voteLayout;
        public final LinearLayoutCompat replyLayout;

        public ViewHolder(View view) {
            super(view);
            profileImage = view.findViewById(R.id.img_profile);
            questionText = view.findViewById(R.id.txt_question);
            nameText = view.findViewById(R.id.txt_name);
            profileInitials = view.findViewById(R.id.txt_profileName);
            cardView = view.findViewById(R.id.card_QandAAdapter);
            deleteLayout = view.findViewById(R.id.linear_delete);
            dividerView = view.findViewById(R.id.view_line);
            designationText = view.findViewById(R.id.txt_designation_qa);
            companyText = view.findViewById(R.id.txt_Company_qa);
            dateText = view.findViewById(R.id.txt_question_date);
            voteCountText = view.findViewById(R.id.txt_votecount);
            replyCountText = view.findViewById(R.id.txt_reply_count);
            voteImage = view.findViewById(R.id.img_vote);
            voteLayout = view.findViewById(R.id.linear_vote);
            replyLayout = view.findViewById(R.id.linear_rounded_reply);
        }
    }

    /**
     * Sends a "Greenroom" event of the given type over the web socket, tagged with the current Q&A
     * session id as qa_id.
     */
    public void socketSend(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event", "Greenroom");
            jsonObject.put("type", type);
            jsonObject.put("qa_id", QAHideQuestionModule_Fragment.sessionManager.getQaSessionId());
            WebSocketClient.send(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an "updateThumbCount" Greenroom event for one message with the given thumb action. The
     * session id is read from the adapter's own sessionManager field.
     */
    public void socketSendThumb(String messageId, String action) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("event", "Greenroom");
            jsonObject.put("type", "updateThumbCount");
            jsonObject.put("id", sessionManager.getQaSessionId());
            jsonObject.put("message_id", messageId);
            jsonObject.put("thumb", action);

            WebSocketClient.send(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a vote for the message with the current user and event ids; the reply arrives as type
     * 1. The context must be an Activity, or the cast throws ClassCastException.
     */
    private void likeFeed(String messageid, String sessionId, String androidId) {
        new VolleyRequest((Activity) context, VolleyRequest.Method.POST, MyUrls.voteUpFeed, Param.QAvoteUp(messageid, QAHideQuestionModule_Fragment.sessionManager.getUserId(), sessionId, QAHideQuestionModule_Fragment.sessionManager.getEventId(), androidId), 1, true, this);
    }

    /**
     * Posts to the hide-message endpoint with both trailing flags "0"; the reply arrives as type
     * 2, which also triggers a "qa_delete" socket message.
     */
    private void unHideQuestion(String questionId, String sessionId) {
        new VolleyRequest((Activity) context, VolleyRequest.Method.POST, MyUrls.hideQaMessage, Param.qAHideMessage(QAHideQuestionModule_Fragment.sessionManager.getEventId(), QAHideQuestionModule_Fragment.sessionManager.getUserId(), sessionId, questionId, "0", "0"), 2, true, this);

    }

    /**
     * Same endpoint and arguments as unHideQuestion, but the reply arrives as type 0, so a success
     * refreshes the fragment through loadData.
     */
    private void deleteMessage(String questionId, String sessionId) {
        new VolleyRequest((Activity) context, VolleyRequest.Method.POST, MyUrls.hideQaMessage, Param.qAHideMessage(QAHideQuestionModule_Fragment.sessionManager.getEventId(), QAHideQuestionModule_Fragment.sessionManager.getUserId(), sessionId, questionId, "0", "0"), 0, true, this);

    }

    /**
     * Callback run after an unhidden row has been removed from the list and the adapter notified.
     */
    public interface action {
        void check();
    }

    /**
     * Builds a title-less dialog themed with the fundraising or top-bar colour, as in the initials
     * oval. It is not cancelable, so only the close icon or the submit button dismisses it.
     */
    public void openModeratorVoteDialog(QandADetail_VoteListing voteListing, int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.qa_voteup_dialog);
        final EditText editText = dialog.findViewById(R.id.edt_number);
        ImageView closeIcon = dialog.findViewById(R.id.img_close);
        Button submit = dialog.findViewById(R.id.btn_submitvoteUpdialog);
        GradientDrawable bgshape = new GradientDrawable();
        bgshape.setShape(GradientDrawable.RECTANGLE);
        bgshape.setCornerRadius(13.0f);
        if (QAHideQuestionModule_Fragment.sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
            bgshape.setColor(Color.parseColor(QAHideQuestionModule_Fragment.sessionManager.getFunTopBackColor()));
            submit.setBackgroundDrawable(bgshape);
            AppUiHelper.applyFunTopTextColorToButton(QAHideQuestionModule_Fragment.sessionManager, submit);
        } else {
            bgshape.setColor(Color.parseColor(QAHideQuestionModule_Fragment.sessionManager.getTopBackColor()));
            submit.setBackgroundDrawable(bgshape);
            AppUiHelper.applyTopTextColorToButton(QAHideQuestionModule_Fragment.sessionManager, submit);
        }

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QAHideQuestionModule_Fragment.sessionManager.keyboradHidden(editText);
                dialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each character is parsed as a single digit, so the input must contain only
                // decimal digits, or Integer.parseInt throws NumberFormatException.
                if (editText.getText().length() > 0) {
                    String upVoteNumber = editText.getText().toString();
                    StringBuilder intText = new StringBuilder();
                    for (int i = 0; i < upVoteNumber.length(); i++) {
                        char d = upVoteNumber.charAt(i);
                        int num = Integer.parseInt(String.valueOf(d));
                        intText.append(num);
                    }
                    // Sum of the digits; an input such as "00" counts as zero
                    String[] intDataArray = intText.toString().split("");
                    int sumNumber = 0;
                    for (String s : intDataArray) {
                        if (!s.isEmpty()) {
                            int intData = Integer.parseInt(s);
                            sumNumber = sumNumber + intData;
                        }
                    }
                    // Input rejected when it is "0" or its digits sum to zero. For example "105"
                    // sums to 6 and is accepted, while "000" sums to 0 and shows the
                    // greater-than-zero toast.
                    if (editText.getText().toString().equalsIgnoreCase("0") || sumNumber == 0) {
                        ToastC.show(context, context.getString(R.string.str_qagreaterthazero));
                    } else {
                        QAHideQuestionModule_Fragment.sessionManager.keyboradHidden(editText);
                        if (!voteListing.getUsers_vote().equals("")) {
                            int upCount = Integer.parseInt(voteListing.getVotes());
                            int customCount = Integer.parseInt(editText.getText().toString());
                        }
                        // The count is sent as the raw text typed, with ischangeVote "0".
                        updateModeratorVote(voteListing.getId(), editText.getText().toString(), voteListing.getSessionId(), position, "0");
                    }
                } else {
                    ToastC.show(context, context.getString(R.string.qa_customevote_edtstring));
                }
                // The dialog closes after every submit, including when a validation toast was
                // shown.
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

    }


    /**
     * Posts the moderator's extra votes, then after 100 ms adds the same count to the row's local
     * total. For example, votes "4" plus "3" becomes "7". The reply arrives as type 3. Without a
     * network connection, only a toast is shown and nothing changes.
     */
    public void updateModeratorVote(String messageid, String increseCount, String sessionId, int position, String ischangeVote) {
        if (GlobalData.isNetworkAvailable(context)) {
            new VolleyRequest((Activity) context, VolleyRequest.Method.POST, MyUrls.qAModeratorUpVote, Param.qaModeratorUpVote(QAHideQuestionModule_Fragment.sessionManager.getEventId(), sessionId, QAHideQuestionModule_Fragment.sessionManager.getUserId(), messageid, increseCount, ischangeVote), 3, true, this);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The row is looked up again by the position captured at bind time when the
                    // delayed task runs.
                    QandADetail_VoteListing listing = qandADetail_voteListings.get(position);
                    String upVote = listing.getVotes();
                    // A null or empty vote count is treated as "0" before adding.
                    upVote = upVote == null || upVote.length() == 0 ? "0" : upVote;

                    int vote = Integer.parseInt(upVote);

                    int customCount = Integer.parseInt(increseCount);

                    int totalCount = vote + customCount;

                    listing.setVotes("" + totalCount);
                    qandADetail_voteListings.set(position, listing);


                    notifyDataSetChanged();
                }
            }, 100);
        } else {
            ToastC.show(context, context.getString(R.string.noInernet));
        }

    }


}
