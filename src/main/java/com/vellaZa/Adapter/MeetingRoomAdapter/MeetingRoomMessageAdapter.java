/*
 * Shows meeting-room comments in a RecyclerView and lets a moderator approve or delete other
 * users' pending comments. Each row shows the decoded message text, the poster's name, company and
 * title, and either their logo or coloured initials. setupView decides which rows and moderator
 * bars are visible from session flags, and attaches confirmation dialogs to the approve and delete
 * buttons. Confirming a dialog stores the row index and the new status in shared fields and then
 * calls Changestatus. The adapter receives the server reply itself, and on success
 * getVolleyRequestResponse writes that status into the stored row and redraws the list.
 */
package com.vellaZa.Adapter.MeetingRoomAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Bean.DefaultLanguage;
import com.vellaZa.Bean.MeetingRoom.MeetingRoomMessageBean;
import com.vellaZa.Bean.MeetingRoom.MeetingRoomUser;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.RoundedImageConverter;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import java.util.List;
import java.util.Random;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONObject;

/**
 * The adapter is its own Volley callback, so every request it starts reports back to
 * getVolleyRequestResponse.
 */
public class MeetingRoomMessageAdapter extends RecyclerView.Adapter<MeetingRoomMessageAdapter.MyViewHolder> implements VolleyInterface {
    /**
     * Must really be an Activity, because the constructor casts it to get the layout inflater.
     */
    private Context activity;
    private List<MeetingRoomMessageBean> messageBeanList;
    private SessionManager sessionManager;
    /**
     * Index of the row whose status change was last confirmed; it holds -1 until the first
     * confirmation, and the response handler reads it back.
     */
    private int selected_position=-1;
    /**
     * Status that the response handler writes into the stored row: 1 after an approve, 2 after a
     * delete, matching the string sent to the server.
     */
    private int selected_status=0;
    public final DefaultLanguage.DefaultLang defaultLang;
    private final LayoutInflater layoutInflater;

    public MeetingRoomMessageAdapter(Context activity, List<MeetingRoomMessageBean> list,DefaultLanguage.DefaultLang defaultLang) {
        this.activity = activity;
        // The cast throws ClassCastException at construction time if a plain non-Activity Context
        // is passed.
        this.layoutInflater = ((Activity) activity).getLayoutInflater();
        this.messageBeanList = list;
        // The session supplies the agenda, event and user ids as well as the moderation and colour
        // flags read while binding.
        this.sessionManager = new SessionManager(activity);
        this.defaultLang = defaultLang;
    }
    /**
     * Posts the agenda id, the comment author's id, the new status, the event id and the message
     * text. The request is tagged 0 so the handler can recognise it. When offline it only shows a
     * toast, so the stored selection stays set but no row changes.
     */
    private void Changestatus(final String user_id, final String status,String message) {
        if (GlobalData.isNetworkAvailable(activity)) {
            new VolleyRequest(activity, VolleyRequest.Method.POST, MyUrls.change_comment_status_MeetingRoom, Param.ChangeCommentStatus_MeetingRoom(sessionManager.getAgenda_Id(), user_id, status,sessionManager.getEventId(),message), 0, false, this);
        } else {
            ToastC.show(activity, activity.getString(R.string.noInernet));
        }
    }
    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse volleyRequestResponse) {
        // Only replies tagged 0, the tag Changestatus uses, are handled; any other tag is ignored.
        if (volleyRequestResponse.type == 0) {
            try {
                JSONObject response = new JSONObject(volleyRequestResponse.output);
                // The "success" value is compared as text, ignoring case. Any other value shows
                // the server's "message". A malformed reply or a missing key is caught below and
                // leaves the list unchanged.
                if (response.getString("success").equalsIgnoreCase("true")) {
                    // Example: confirming approve on row 3 stores 3 and 1, so on success bean 3
                    // gets status "1". On the redraw its moderator bar is hidden, because that bar
                    // only appears for status "0".
                    messageBeanList.get(selected_position).setStatus(String.valueOf(selected_status));
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the child views of msg_item_layout once, so each bind can reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView userName, txt_title, txt_companyName, textViewSelfMsg, txt_profileName;
        private ImageView imageView;
        public final BoldTextView approveView,deleteView;
        public final LinearLayout moderatorView;
        private RelativeLayout item_layout_l;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.user_image);
            userName = view.findViewById(R.id.user_name);
            txt_title = view.findViewById(R.id.txt_title);
            txt_profileName = view.findViewById(R.id.txt_profileName);
            txt_companyName = view.findViewById(R.id.txt_companyName);
            moderatorView = view.findViewById(R.id.linear_moderatorView);
            approveView = view.findViewById(R.id.txt_approve);
            deleteView = view.findViewById(R.id.txt_delete);
            textViewSelfMsg = view.findViewById(R.id.textViewSelfMsg);
            item_layout_l = view.findViewById(R.id.item_layout_l);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        // The RecyclerView attaches the row itself, so the view is inflated without attaching it
        // to its parent.
        View inflate = layoutInflater.inflate(R.layout.msg_item_layout, viewGroup, false);

        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder( MyViewHolder myViewHolder, int i) {
        setupView(myViewHolder, i);
    }
    /**
     * position and the bean are captured by the click listeners below, which are created again on
     * every bind so a recycled row never acts on a previous comment.
     */
    private void setupView(final MyViewHolder myViewHolder, final int position) {
        final MeetingRoomMessageBean meetingRoomMessageBean = messageBeanList.get(position);
        MeetingRoomUser user = meetingRoomMessageBean.getUser();
        // The message is stored with Java-style escapes and is unescaped for display; if decoding
        // fails the row shows empty text.
        myViewHolder.textViewSelfMsg.setText(decodeEmoji(meetingRoomMessageBean.getMessage()));
        // Moderation rules apply only when the session flag is "1". A moderator sees
        // approve/delete only on other users' comments that are still at status "0". An attendee
        // never sees the bar, and other users' comments at status "0" or "2" are hidden entirely.
        // A recycled row may have been hidden for another comment, so each bind shows it first.
        myViewHolder.item_layout_l.setVisibility(View.VISIBLE);
        if (sessionManager.getIsModeratorEnableForComment().equalsIgnoreCase("1")) {
            if (sessionManager.isModerater().equalsIgnoreCase("1")) {
                // The author is recognised by comparing user ids case-insensitively with the
                // logged-in user id.
                if (user.getUser_id().equalsIgnoreCase(sessionManager.getUserId())) {//if moderator hide green tick and view and only shows comment
                    myViewHolder.moderatorView.setVisibility(View.GONE);
                } else {
                    if(meetingRoomMessageBean.getStatus().equalsIgnoreCase("0"))
                    {
                        myViewHolder.moderatorView.setVisibility(View.VISIBLE);

                    }
                    else
                    {
                        myViewHolder.moderatorView.setVisibility(View.GONE);
                    }
                }
            } else {
                myViewHolder.moderatorView.setVisibility(View.GONE);//if attendee hide green tick and view and only shows comment
                // Own comments are matched by user id, as in the moderator branch.
                if(!user.getUser_id().equalsIgnoreCase(sessionManager.getUserId())){
                    // Other users' comments stay visible to attendees only when their status is
                    // something other than "0" or "2", for example "1" after approval.
                    if(meetingRoomMessageBean.getStatus().equalsIgnoreCase("0")||meetingRoomMessageBean.getStatus().equalsIgnoreCase("2"))
                    {
                        myViewHolder.item_layout_l.setVisibility(View.GONE);

                    }
                    else
                    {
                        myViewHolder.item_layout_l.setVisibility(View.VISIBLE);
                    }
                }

            }
        }

        // Button labels come from the language bundle and are set on every bind.
        myViewHolder.approveView.setText(defaultLang.get_1__approve_comment_Agenda_Detail());
        myViewHolder.deleteView.setText(defaultLang.get_1__delete_comment_Agenda_Detail());
        myViewHolder.approveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure, you want to approve this comment?");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved before the request goes out, because the reply only tells success
                        // or failure and the handler needs this index to find the row.
                        selected_position=position;
                        selected_status=1;
                        // The author id and the original message text are sent along with the new
                        // status "1".
                        Changestatus(user.getUser_id(), "1",meetingRoomMessageBean.getMessage());

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

            }
        });
        myViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure, you want to delete this comment?");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same flow as approve, but status 2 is stored and "2" is sent.
                        selected_position=position;
                        selected_status=2;
                        Changestatus(user.getUser_id(), "2",meetingRoomMessageBean.getMessage());

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });



        // When the comment has no user, the name, company, title and avatar views are left as this
        // row last showed them.
        if (user != null) {

            myViewHolder.userName.setText(user.getUsername());
            // An empty company or title hides its view instead of leaving blank space; recycled
            // rows are shown again when the value is present.
            if (!user.getCompany_name().isEmpty()) {
                myViewHolder.txt_companyName.setVisibility(View.VISIBLE);
                myViewHolder.txt_companyName.setText(user.getCompany_name());
            } else {
                myViewHolder.txt_companyName.setVisibility(View.GONE);
            }
            if (!user.getTitle().isEmpty()) {
                myViewHolder.txt_title.setVisibility(View.VISIBLE);
                myViewHolder.txt_title.setText(user.getTitle());
            } else {
                myViewHolder.txt_title.setVisibility(View.GONE);
            }

            // The same shape is used by the no-logo branch and by the Glide failure callback,
            // which both draw the oval behind the initials.
            final GradientDrawable shape = new GradientDrawable();
            Random rnd = new Random();

            // The logo is a file name appended to the user image base URL; an empty logo skips
            // loading and shows initials.
            String img = MyUrls.imge_user + user.getLogo();
            if (user.getLogo().equalsIgnoreCase("")) {
                myViewHolder.imageView.setVisibility(View.GONE);
                myViewHolder.txt_profileName.setVisibility(View.VISIBLE);
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

                if (!user.getFirstname().equalsIgnoreCase("")) {
                    if (!user.getLastname().equalsIgnoreCase("")) {
                        // Initials are uppercased here; for first name "ana" and last name "lee"
                        // this gives "AL". With no last name it gives "A".
                        String initial = "" + String.valueOf(user.getFirstname().toUpperCase().charAt(0)) + String.valueOf(user.getLastname().toUpperCase().charAt(0));
                        myViewHolder.txt_profileName.setText(initial);
                    } else {
                        String initial = "" + String.valueOf(user.getFirstname().toUpperCase().charAt(0));
                        myViewHolder.txt_profileName.setText(initial);
                    }
                    // When the fundraising flag is "1" the alternate top colours are applied
                    // through AppUiHelper; otherwise the normal top colours are used.
                    if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                        shape.setShape(GradientDrawable.OVAL);
                        AppUiHelper.applyFunTopBackColor(sessionManager, shape);
                        myViewHolder.txt_profileName.setBackgroundDrawable(shape);
                        AppUiHelper.applyFunTopTextColorToTextView(sessionManager, myViewHolder.txt_profileName);
                    } else {
                        shape.setShape(GradientDrawable.OVAL);
                        AppUiHelper.applyTopBackColor(sessionManager, shape);
                        myViewHolder.txt_profileName.setBackgroundDrawable(shape);
                        AppUiHelper.applyTopTextColorToTextView(sessionManager, myViewHolder.txt_profileName);
                    }
                }
            } else {
                try {
                    // Loads the logo as a bitmap scaled and center-cropped to 90 by 90. A listener
                    // switches between the image and the initials, and a custom target rounds the
                    // bitmap.
                    Glide.with(activity).load(img)
                            .asBitmap().override(90, 90).centerCrop()
                            .listener(new RequestListener<String, Bitmap>() {
                                @Override
                                public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {

                                    // If the load fails, the row falls back to initials just as it
                                    // does when there is no logo.
                                    myViewHolder.imageView.setVisibility(View.GONE);
                                    myViewHolder.txt_profileName.setVisibility(View.VISIBLE);

                                    // As with no logo, an empty first name sets no initials.
                                    if (!user.getFirstname().equalsIgnoreCase("")) {
                                        if (!user.getLastname().equalsIgnoreCase("")) {
                                            // Unlike the no-logo branch these initials are not
                                            // uppercased, so "ana lee" shows "al".
                                            String initial = "" + String.valueOf(user.getFirstname().charAt(0)) + String.valueOf(user.getLastname().charAt(0));
                                            myViewHolder.txt_profileName.setText(initial);
                                        } else {
                                            String initial = "" + String.valueOf(user.getFirstname().charAt(0));
                                            myViewHolder.txt_profileName.setText(initial);
                                        }
                                    }
                                    // Here the colours are parsed straight from the session
                                    // strings instead of going through AppUiHelper.
                                    if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                                        shape.setShape(GradientDrawable.OVAL);
                                        shape.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                                        myViewHolder.txt_profileName.setBackgroundDrawable(shape);
                                        myViewHolder.txt_profileName.setTextColor(Color.parseColor(sessionManager.getFunTopTextColor()));
                                    } else {
                                        shape.setShape(GradientDrawable.OVAL);
                                        shape.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                                        myViewHolder.txt_profileName.setBackgroundDrawable(shape);
                                        myViewHolder.txt_profileName.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
                                    }

                                    // Returning false lets Glide go on with its normal failure
                                    // handling on the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                    // A recycled row may still be showing initials, so a
                                    // successful load makes the image visible and hides the text.
                                    myViewHolder.imageView.setVisibility(View.VISIBLE);
                                    myViewHolder.txt_profileName.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(new BitmapImageViewTarget(myViewHolder.imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The loaded bitmap is replaced by a rounded copy with a gray border
                            // before it is shown.
                            myViewHolder.imageView.setImageDrawable(RoundedImageConverter.getRoundedCornerBitmap1(resource, Color.GRAY, 60, 0, activity));

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Rows hidden for attendees are still counted; they are only set to GONE, not removed from
        // the list.
        return messageBeanList.size();
    }
    public static String decodeEmoji(String message)
    {
        String unescapeJava = "";
        try {
            unescapeJava = StringEscapeUtils.unescapeJava(message);
        }
        catch (Exception e) {}
        return unescapeJava;
    }
}
