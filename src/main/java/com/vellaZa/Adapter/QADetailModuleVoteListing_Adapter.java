/*
 * Rows are bound from dataList, with the session and UID key held in statics that every
 * constructor call overwrites and that binding and voting read. A vote click branches by role: a
 * moderator's goes to the fragment's vote dialog, the asker's own question gets a notice, and
 * anyone else's flips the count and mark at once, posts, and hands the reply to onVoteResponse.
 * That method either broadcasts the new count through the fragment or flips the row back. A hide
 * click posts as request type 2, whose reply reaches getVolleyRequestResponse, which announces the
 * deletion and reloads the list through the fragment.
 */
package com.vellaZa.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.vellaZa.Bean.QAList.QandADetail_VoteListing;
import com.vellaZa.Bean.UidCommonKeyClass;
import com.vellaZa.Fragment.QandAModule.QADetailModule_Fragment_List;
import com.vellaZa.Fragment.QandAModule.reply.ReplyActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The questions of a Q&A session. A row votes its question up or back down (moderators give
 * several votes at once in the list's vote dialog; nobody votes on their own question), opens its
 * replies, and, for the session's moderator, hides it. The reply screen reads the statics.
 */
public class QADetailModuleVoteListing_Adapter extends RecyclerView.Adapter<QADetailModuleVoteListing_Adapter.ViewHolder> implements VolleyInterface {

    /**
     * Replaced by the session's color in every constructor call; being static, the most recently
     * built adapter decides it for every reader.
     */
    public static String topBackColor = "#1565C0";
    /**
     * Static and set by the constructor, so a second adapter replaces the session that the first
     * one's rows then read.
     */
    public static SessionManager sessionManager;
    public static UidCommonKeyClass uidCommonKeyClass;

    private final ArrayList<QandADetail_VoteListing> dataList;
    private final Activity activity;
    private final QADetailModule_Fragment_List fragment;
    private final boolean showReplies;
    /** "2" orders the rows by votes, "0" keeps the server's order. */
    private String sort;
    /** "1" for the session's moderator, who may hide questions. */
    private String buttonEnable = "0";
    /**
     * Sent as the isAllowReply extra of the reply screen; stays "0" until setReplyStatus is
     * called.
     */
    private String replyStatus = "0";
    /**
     * The last question a non-moderator voted on, read by getVolleyRequestResponse when a type 1
     * reply arrives.
     */
    private QandADetail_VoteListing votedQuestion;

    public QADetailModuleVoteListing_Adapter(ArrayList<QandADetail_VoteListing> dataList, Activity activity, QADetailModule_Fragment_List fragment,
                                             SessionManager session, boolean showReplies, String sort) {
        this.dataList = dataList;
        this.activity = activity;
        this.fragment = fragment;
        this.showReplies = showReplies;
        this.sort = sort;
        // Writes the shared statics, including topBackColor taken from the session.
        sessionManager = session;
        topBackColor = session.getTopBackColor();
        uidCommonKeyClass = session.getUidCommonKey();
    }

    public ArrayList<QandADetail_VoteListing> getDataList() {
        return dataList;
    }

    public void clearDataList() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /** Adds a page of questions; clearFirst replaces the rows shown. */
    public void addDataList(ArrayList<QandADetail_VoteListing> list, boolean clearFirst) {
        if (clearFirst) {
            dataList.clear();
        }
        dataList.addAll(list);
        // The whole list, old rows and the new page together, is sorted again, so a later page can
        // move rows above earlier ones; with any other sort value rows keep the order they arrived
        // in.
        if (sort.equals("2")) {
            Collections.sort(dataList, fragment.new SortbyPopularity());
        }
        notifyDataSetChanged();
    }

    /**
     * Neither re-sorts nor redraws: the new order applies from the next addDataList.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Redraws every row because binding reads this flag to show or hide the hide button.
     */
    public void setButtonEnable(String buttonEnable) {
        this.buttonEnable = buttonEnable;
        notifyDataSetChanged();
    }

    public void setReplyStatus(String replyStatus) {
        this.replyStatus = replyStatus;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_qanda_hidden_vote_listing, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QandADetail_VoteListing question = dataList.get(position);
        holder.nameText.setText(question.getUsername());
        holder.questionText.setText(question.getMessage());
        holder.designationText.setText(question.getTitle());
        holder.companyText.setText(question.getCompany_name());
        holder.dateText.setText(question.getTime_ago());
        holder.voteCountText.setText(question.getVotes());
        holder.replyCountText.setText(question.getReplyCount());
        holder.voteImage.setImageResource(question.getUsers_vote().equals("1") ? R.drawable.upvote_icon_green : R.drawable.upvote_icon_grey);
        // The added space gives split a word to cut: "Ann Lee" becomes ["Ann", "Lee"], and "Ann"
        // becomes ["Ann"], whose missing second part is then passed as empty.
        String[] name = (question.getUsername() + " ").split(" ");
        // A non-empty logo is prefixed with the event id and a slash; an empty one is passed as an
        // empty path.
        GlobalData.setCheckAvtarImage(activity, sessionManager, question.getLogo().isEmpty() ? "" : sessionManager.getEventId() + "/" + question.getLogo(),
                SessionManager.getEnable_default_avatar_mobile(),
                SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(), name[0],
                name.length > 1 ? name[1] : "", holder.profileImage, holder.profileInitials, false, "attendee");
        holder.replyLayout.setVisibility(showReplies ? View.VISIBLE : View.GONE);
        holder.hideLayout.setVisibility(buttonEnable.equals("1") ? View.VISIBLE : View.GONE);
        holder.hideText.setText(R.string.qa_hide);
        // The position is read at click time, so it matches the row even if rows moved after
        // binding.
        holder.voteLayout.setOnClickListener(v -> vote(question, holder.getAdapterPosition()));
        holder.replyLayout.setOnClickListener(v -> activity.startActivity(new Intent(activity, ReplyActivity.class)
                .putExtra("question", new Gson().toJson(question)).putExtra("isAllowReply", replyStatus)));
        // Request type 2 sends the reply to getVolleyRequestResponse, which reloads the list when
        // the server reports success.
        holder.hideLayout.setOnClickListener(v -> new VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.hideQaMessage,
                Param.qAHideMessage(sessionManager.getEventId(), sessionManager.getUserId(), question.getSessionId(), question.getId(), "1", "0"), 2, true, this));
    }

    private void vote(QandADetail_VoteListing question, int position) {
        // With UID versions the moderator flag comes from the UID key; otherwise the role id must
        // contain "7" and the session's moderator flag be "1".
        boolean moderator = GlobalData.checkForUIDVersion() ? uidCommonKeyClass.getIsQaModeratorUser().equals("1")
                : sessionManager.getRole_id().contains("7") && sessionManager.isModerater().equals("1");
        if (moderator) {
            fragment.openModeratorVoteDialog(question);
        } else if (sessionManager.getUserId().equals(question.getUserId())) {
            new MaterialDialog.Builder(activity).title(sessionManager.getEventName()).content("You can not vote up your own question")
                    .positiveText("Ok").show();
        } else {
            // The change shows before the server answers: 5 votes and not voted becomes 6 and "1";
            // 5 votes and voted becomes 4 and "0". voted keeps the state before the click so the
            // reply can undo it.
            boolean voted = question.getUsers_vote().equals("1");
            question.setVotes(String.valueOf(Integer.parseInt(question.getVotes()) + (voted ? -1 : 1)));
            question.setUsers_vote(voted ? "0" : "1");
            notifyItemChanged(position);
            votedQuestion = question;
            // The reply goes to the lambda, not to getVolleyRequestResponse, carrying the question
            // and its earlier state.
            new VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.voteUpFeed, Param.QAvoteUp(question.getId(),
                    sessionManager.getUserId(), question.getSessionId(), sessionManager.getEventId(), question.getAndroid_id()), 1, false,
                    response -> onVoteResponse(question, voted, response));
        }
    }

    private void onVoteResponse(QandADetail_VoteListing question, boolean voted, VolleyRequestResponse response) {
        try {
            // On success the count already shown is broadcast through the fragment's socket.
            if (new JSONObject(response.output).getString("success").equalsIgnoreCase("true")) {
                fragment.socketSendThumb(question.getId(), question.getVotes());
                return;
            }
            // Otherwise the click is undone: a question that was voted before, shown as 4 after
            // the click, goes back to 5 and "1".
            question.setVotes(String.valueOf(Integer.parseInt(question.getVotes()) + (voted ? 1 : -1)));
            question.setUsers_vote(voted ? "1" : "0");
            // The row is looked up again because the list may have been cleared or re-sorted since
            // the click; a question no longer in it is only updated in memory.
            int index = dataList.indexOf(question);
            if (index >= 0) {
                notifyItemChanged(index);
            }
        } catch (Exception e) {
            // A reply that is not JSON or lacks success is logged, and the row keeps what the
            // click showed.
            e.printStackTrace();
        }
    }

    /** 1: a vote went through; 2: a question was hidden, and the list reloads without it. */
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        try {
            // Any reply without success "true" is dropped with no message.
            if (!new JSONObject(response.output).getString("success").equalsIgnoreCase("true")) {
                return;
            }
            if (response.type == 1) {
                fragment.socketSendThumb(votedQuestion.getId(), votedQuestion.getVotes());
            } else if (response.type == 2) {
                // Other clients hear of the deletion through the socket before this list reloads.
                fragment.socketSend("qa_delete");
                fragment.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView profileImage, voteImage;
        public final TextView questionText, nameText, profileInitials, designationText, companyText, dateText, voteCountText, replyCountText, hideText;
        public final LinearLayout voteLayout, hideLayout;
        public final View replyLayout;

        /**
         * Each view is looked up once here, so binding only sets values.
         */
        public ViewHolder(View view) {
            super(view);
            profileImage = view.findViewById(R.id.img_profile);
            voteImage = view.findViewById(R.id.img_vote);
            questionText = view.findViewById(R.id.txt_question);
            nameText = view.findViewById(R.id.txt_name);
            profileInitials = view.findViewById(R.id.txt_profileName);
            designationText = view.findViewById(R.id.txt_designation_qa);
            companyText = view.findViewById(R.id.txt_Company_qa);
            dateText = view.findViewById(R.id.txt_question_date);
            voteCountText = view.findViewById(R.id.txt_votecount);
            replyCountText = view.findViewById(R.id.txt_reply_count);
            hideText = view.findViewById(R.id.txt_hide);
            voteLayout = view.findViewById(R.id.linear_vote);
            hideLayout = view.findViewById(R.id.linear_delete);
            replyLayout = view.findViewById(R.id.linear_rounded_reply);
        }
    }
}
