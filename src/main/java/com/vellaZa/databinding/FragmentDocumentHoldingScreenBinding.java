/*
 * Collects the views of the fragment_document_holding_screen layout, whose root is a ScrollView,
 * into final public fields. inflate turns the layout into a view tree and passes its root to bind.
 * bind casts the root, finds seventeen children by id and hands them to the private constructor in
 * one fixed order. Callers then reach each view through its field and the root through getRoot,
 * without calling findViewById themselves.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.vellaZa.Util.BoldTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout fragment_document_holding_screen, as the view binding build feature generates them. */
public final class FragmentDocumentHoldingScreenBinding {
    /**
     * Reachable only through getRoot. bind throws ClassCastException if the view it is given is
     * not a ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final BoldTextView txtBoldTitle;

    @NonNull
    public final ImageView btnStar;

    @NonNull
    public final TextView dateTimeTxt;

    @NonNull
    public final TextView txtBoldSubTitle;

    @NonNull
    public final RecyclerView rvDocumentTags;

    /**
     * This is a WebView, not a TextView, so its content is set through the WebView API rather than
     * setText.
     */
    @NonNull
    public final WebView txtBoldDiscription;

    @NonNull
    public final TextView txtMore;

    @NonNull
    public final LinearLayout llBtnOpen;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final LinearLayout llBtnFeedback;

    @NonNull
    public final TextView tvFeedBack;

    @NonNull
    public final LinearLayout llSpeakerView;

    @NonNull
    public final RecyclerView rvLinkedSpeakerList;

    @NonNull
    public final LinearLayout sessionCard;

    @NonNull
    public final ImageView imgLeftArrowagenda;

    /**
     * Typed as a ViewPager, although its name starts like the RecyclerView fields around it.
     */
    @NonNull
    public final ViewPager rvViewSession;

    @NonNull
    public final ImageView imgRightArrowagenda;

    /**
     * Several parameters share a type: five TextViews, four LinearLayouts, three ImageViews and
     * two RecyclerViews. A swap in the argument order here or in bind would still compile, yet it
     * would wire the wrong view to a field.
     */
    private FragmentDocumentHoldingScreenBinding(@NonNull ScrollView rootView, @NonNull BoldTextView txtBoldTitle, @NonNull ImageView btnStar, @NonNull TextView dateTimeTxt, @NonNull TextView txtBoldSubTitle, @NonNull RecyclerView rvDocumentTags, @NonNull WebView txtBoldDiscription, @NonNull TextView txtMore, @NonNull LinearLayout llBtnOpen, @NonNull TextView tvOpen, @NonNull LinearLayout llBtnFeedback, @NonNull TextView tvFeedBack, @NonNull LinearLayout llSpeakerView, @NonNull RecyclerView rvLinkedSpeakerList, @NonNull LinearLayout sessionCard, @NonNull ImageView imgLeftArrowagenda, @NonNull ViewPager rvViewSession, @NonNull ImageView imgRightArrowagenda) {
        this.rootView = rootView;
        this.txtBoldTitle = txtBoldTitle;
        this.btnStar = btnStar;
        this.dateTimeTxt = dateTimeTxt;
        this.txtBoldSubTitle = txtBoldSubTitle;
        this.rvDocumentTags = rvDocumentTags;
        this.txtBoldDiscription = txtBoldDiscription;
        this.txtMore = txtMore;
        this.llBtnOpen = llBtnOpen;
        this.tvOpen = tvOpen;
        this.llBtnFeedback = llBtnFeedback;
        this.tvFeedBack = tvFeedBack;
        this.llSpeakerView = llSpeakerView;
        this.rvLinkedSpeakerList = rvLinkedSpeakerList;
        this.sessionCard = sessionCard;
        this.imgLeftArrowagenda = imgLeftArrowagenda;
        this.rvViewSession = rvViewSession;
        this.imgRightArrowagenda = imgRightArrowagenda;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocumentHoldingScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent, when given, only lends its layout parameters to the
     * root. The root is added to parent afterwards only if attachToParent is true, so a null
     * parent is allowed only with false.
     */
    @NonNull
    public static FragmentDocumentHoldingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_document_holding_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocumentHoldingScreenBinding bind(@NonNull View rootView) {
        // Each findViewById searches the tree under rootView, and its result is cast to the
        // matching constructor parameter type. A view of another class under one of these ids ends
        // in ClassCastException.
        return new FragmentDocumentHoldingScreenBinding((ScrollView) rootView, rootView.findViewById(R.id.txt_bold_title), rootView.findViewById(R.id.btn_star), rootView.findViewById(R.id.date_time_txt), rootView.findViewById(R.id.txt_bold_sub_title), rootView.findViewById(R.id.rv_document_tags), rootView.findViewById(R.id.txt_bold_discription), rootView.findViewById(R.id.txt_more), rootView.findViewById(R.id.ll_btn_open), rootView.findViewById(R.id.tv_open), rootView.findViewById(R.id.ll_btn_feedback), rootView.findViewById(R.id.tv_feed_back), rootView.findViewById(R.id.ll_speaker_view), rootView.findViewById(R.id.rv_linked_speaker_list), rootView.findViewById(R.id.session_card), rootView.findViewById(R.id.img_left_arrowagenda), rootView.findViewById(R.id.rv_view_session), rootView.findViewById(R.id.img_right_arrowagenda));
    }
}
