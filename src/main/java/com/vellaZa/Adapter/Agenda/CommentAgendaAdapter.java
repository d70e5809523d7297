/*
 * Lists the comments on an agenda item, using one layout for the current user's own comments and
 * another for everyone else's. Comments by others with status "0" show Approve and Delete buttons.
 * A confirmed tap records the comment id and the wanted status in fields, then Changestatus posts
 * the change through VolleyRequest. The reply arrives in getVolleyRequestResponse, which finds the
 * row again by id, updates or removes it, refreshes the list and sends a notice through
 * WebSocketClient. Only one pending change is tracked at a time, because a second confirmation
 * overwrites selected_comment_id and selected_status. updateList swaps in a whole new list.
 */
package com.vellaZa.Adapter.Agenda;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.AgendaData.AgendaCommentList;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.R;
import com.vellaZa.Socket.WebSocketClient;
import com.vellaZa.Util.BoldTextView;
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

public class CommentAgendaAdapter extends RecyclerView.Adapter<CommentAgendaAdapter.ViewHolder> implements VolleyInterface {

    /**
     * The adapter works on this list reference directly: updateList replaces it, and a successful
     * delete removes from it.
     */
    public ArrayList<AgendaCommentList> comments;
    /**
     * This is compared case-insensitively with each comment's user id to choose the layout and to
     * hide moderation on the user's own comments.
     */
    public String userId = "";
    private int viewType;
    /**
     * OTHER and SELF are the only codes getItemViewType returns, and onCreateViewHolder chooses a
     * layout by them.
     */
    private static final int OTHER = 1;
    private int SELF = 2;
    /**
     * selected_position is recomputed from selected_comment_id whenever a reply arrives.
     */
    private int selected_position = -1;
    /**
     * This holds the status of the last confirmed action: 1 means approve and 2 means delete,
     * which removes the row.
     */
    private int selected_status = 0;
    private String selected_comment_id = null;
    public final Context context;
    public final DefaultLanguage.DefaultLang language;
    public final SessionManager sessionManager;
    public CommentAgendaAdapter(Context context, ArrayList<AgendaCommentList> comments, String userId,SessionManager session, DefaultLanguage.DefaultLang language) {
        this.context = context;
        this.comments = comments;
        this.userId = userId;
        this.sessionManager = session;
        this.language = language;
    }


    /**
     * The request is sent only when a network is available; otherwise a toast is shown and the
     * list is left unchanged. The request tag 0 is the type that getVolleyRequestResponse accepts.
     * The request carries the agenda id, comment id, status and event id.
     */
    private void Changestatus(String id, String status) {
        if (GlobalData.isNetworkAvailable(context)) {
            new VolleyRequest(context, VolleyRequest.Method.POST, MyUrls.change_comment_status, Param.ChangeCommentStatus(sessionManager.getAgenda_Id(), id, status, sessionManager.getEventId()), 0, false, CommentAgendaAdapter.this);

        } else {
            ToastC.show(context, context.getString(R.string.noInernet));
        }

    }

    /**
     * This is a linear search by comment id, and a null id returns -1. For example, if the ids are
     * ["a", "b"], looking up "b" returns 1.
     */
    private int indexOfComment(String commentId) {
        for (int i = 0; i < comments.size(); i++) {
            if (commentId != null && commentId.equals(comments.get(i).getComment_id())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int pos) {
        // A null user id on a comment would throw here, before any layout is chosen.
        if (comments.get(pos).getUser_id().equalsIgnoreCase(userId)) {
            return SELF;
        } else {
            return OTHER;
        }
    }


    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        // Only replies tagged 0 by Changestatus are handled.
        if (response.type == 0) {
            try {
                JSONObject result = new JSONObject(response.output);
                // A missing "success" key or bad JSON throws, and the catch below leaves the list
                // unchanged.
                if (result.getString("success").equalsIgnoreCase("true")) {
                    // The row is looked up at reply time, not tap time, because updateList may
                    // have shifted it. For example, a comment tapped at row 3 is at row 1 after
                    // two earlier rows go.
                    selected_position = indexOfComment(selected_comment_id);
                    if (selected_position == -1) {
                        // The row is no longer in the list, so there is nothing to change locally.
                    } else if (selected_status == 2) {
                        comments.remove(selected_position);
                    } else {
                        // Approving stores "1", so on rebind the moderator buttons hide because
                        // they only show for "0".
                        comments.get(selected_position).setStatus(String.valueOf(selected_status));
                    }
                    notifyDataSetChanged();
                    // The socket notice is sent only after the local list has been updated.
                    sendDatToSocketServer();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    public void sendDatToSocketServer(){
        // The message carries event "Greenroom", type "agenda_comment" and the current agenda id;
        // only put can throw JSONException here.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("event","Greenroom");
            jsonObject.put("type","agenda_comment");
            jsonObject.put("id",sessionManager.getAgenda_Id());
            WebSocketClient.send(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateList(ArrayList<AgendaCommentList> comments) {
        try {
            // The caller's list is used as-is rather than copied, so later changes the caller
            // makes to it show here on the next refresh.
            this.comments=comments;
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof ViewHolder) {
            // A null entry is skipped, and its row keeps whatever was last bound to it.
            if (comments.get(position) != null){
                GradientDrawable gradientTry = new GradientDrawable();
                AgendaCommentList comment = comments.get(position);
                if(comment.getName()!=null && !comment.getName().isEmpty()){
                    holder.nameText.setVisibility(View.VISIBLE);
                    holder.nameText.setText(comment.getName());
                }else {
                    holder.nameText.setVisibility(View.GONE);
                }
                holder.messageText.setText(comment.getComment());


                // Moderation buttons show only on other users' comments whose status is exactly
                // "0"; a null status would throw here.
                if(comment.getUser_id().equalsIgnoreCase(userId)){
                holder.moderatorView.setVisibility(View.GONE);
                }
                else if(comment.getStatus().equalsIgnoreCase("0"))
                {
                    holder.moderatorView.setVisibility(View.VISIBLE);
                }
                else {
                    holder.moderatorView.setVisibility(View.GONE);
                }
                DefaultLanguage.DefaultLang Default_lang = language;

                // Button labels come from the language object on every bind, so a new language
                // only needs a rebind.
                String check_approve_anloge_hire = Default_lang.get_1__approve_comment_Agenda_Detail();
                holder.approveButton.setText(check_approve_anloge_hire);


                String check_delete_anloge_hire = Default_lang.get_1__delete_comment_Agenda_Detail();
                holder.deleteButton.setText(check_delete_anloge_hire);

                holder.approveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setMessage("Are you sure, you want to approve this comment?");
                        alert.setCancelable(false);
                        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The captured comment is the one bound when the dialog was built,
                                // and its id, not its position, is stored for the reply.
                                selected_comment_id = comment.getComment_id();
                                selected_status = 1;
                                // The row is found again by its comment id when the reply
                                // arrives.
                                Changestatus(selected_comment_id, "1");
                            }
                        });
                        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        alert.create().show();
                    }
                });

                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setMessage("Are you sure, you want to delete this comment?");
                        alert.setCancelable(false);
                        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                selected_comment_id = comment.getComment_id();
                                selected_status = 2;
                                Changestatus(selected_comment_id, "2");
                            }
                        });
                        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        alert.create().show();
                    }
                });

                // The logo, default-avatar settings and name are passed along with both the image
                // view and the name view, so the helper can fill whichever one applies.
                GlobalData.setCheckAvtarImageActivity(context, sessionManager,comment.getLogo(), SessionManager.getEnable_default_avatar_mobile(), SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(),comment.getName(),"",holder.profileImage,holder.profileNameText,Boolean.FALSE);

            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.viewType=viewType;
        View view = null;
        // Both layouts are inflated without attaching to the parent. getItemViewType only returns
        // SELF or OTHER, so view is always set for types it produces.
        if (viewType == SELF) {
            view = com.mapbox.maps.ViewHelpers.inflate(parent, R.layout.agenda_livestreamcomment_self, parent, false);
        } else if (viewType == OTHER) {
            view=com.mapbox.maps.ViewHelpers.inflate(parent, R.layout.agenda_livestreamcomment_other, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final BoldTextView messageText;
        public final TextView nameText,profileNameText;
        public final TextView approveButton,deleteButton;
        public final ImageView profileImage;
        public final LinearLayout moderatorView;

        /**
         * Both layouts must contain these ids, since findViewById returns null for a missing one
         * and onBindViewHolder would then fail on it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.txt_message);
            nameText = itemView.findViewById(R.id.txt_name);
            TextView timeText = itemView.findViewById(R.id.txt_time);
            profileImage=itemView.findViewById(R.id.img_profile);
            profileNameText=itemView.findViewById(R.id.txt_profileName);
            ImageView receiveView = itemView.findViewById(R.id.img_receview);
            moderatorView = itemView.findViewById(R.id.linear_moderatorView);
            approveButton = itemView.findViewById(R.id.txt_approve);
            deleteButton = itemView.findViewById(R.id.txt_delete);
        }
    }
}
