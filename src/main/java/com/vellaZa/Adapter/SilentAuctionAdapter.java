/*
 * Shows silent auction items in a RecyclerView as cards with an image, name, HTML description,
 * price and current bid, and asks for more items as the user nears the end of the list. A scroll
 * listener calls the load-more callback and then stays quiet until setLoaded is called. addFooter
 * and removeFooter put and take a null entry at the end of the shared items list, and that null
 * entry is the loading row. The image size is measured from the text area of a bound card, then
 * reused for all later cards.
 */
package com.vellaZa.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Bean.Fundraising.SilentAuction;
import com.vellaZa.R;
import com.vellaZa.Util.OnLoadMoreListener;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class SilentAuctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<SilentAuction> items;
    public final SessionManager sessionManager;
    /**
     * View type for a null footer entry. getItemViewType returns it, and returns TYPE_ITEM (1) for
     * real items.
     */
    private final int VIEW_PROG = 2;
    public LinearLayoutManager layoutManager;
    /**
     * Pixel size that Glide scales every image to. Both stay 0 until onBindViewHolder measures a
     * card's text area, then all holders share the stored values.
     */
    public int imageWidth, imageHeight;
    public final String currency;
    private static final int TYPE_ITEM = 1;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Becomes true when a load-more is fired and stays true until setLoaded, so later scroll
     * events fire nothing more.
     */
    private boolean loading;
    /**
     * How many rows short of the last item a load-more is fired.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public SilentAuctionAdapter(ArrayList<SilentAuction> items, RecyclerView recyclerView, Context context, LinearLayoutManager linearLayoutManager, String currency) {
        this.items = items;
        this.context = context;
        this.currency = currency;
        sessionManager = new SessionManager(context);

        // The scroll listener is only attached when the RecyclerView already has a
        // LinearLayoutManager. The listener reads positions from the manager passed in, not from
        // the view.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            this.layoutManager = linearLayoutManager;

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Example: with 20 rows and row 15 the last visible, 20 <= 15 + 5 holds and a
                    // load fires. With row 14 the last visible, 20 <= 19 fails and nothing fires.
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so nothing fires again until
                        // setLoaded is called.
                        loading = true;
                    }
                }
            });
        }


    }

    /**
     * Appends a null item as the progress row and notifies just that insert, so existing rows are
     * not rebound.
     */
    public void addFooter() {
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Removes whatever is last, which is meant to be the footer added by addFooter. On an empty
     * list, remove(-1) throws. After the removal the new size equals the old footer index: with 11
     * entries the footer sits at 10, the size becomes 10, and position 10 is notified.
     */
    public void removeFooter() {
        items.remove(items.size() - 1);
        notifyItemRemoved(items.size());
    }

    public SilentAuction getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the footer; any non-null SilentAuction is a normal card.
        if (items.get(position) == null)
            return VIEW_PROG;
        else
            return TYPE_ITEM;
    }

    /**
     * Must be called once the requested page has arrived, or the scroll listener never asks for
     * more.
     */
    public void setLoaded() {
        loading = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type gets its own layout, but both are wrapped in MyViewHolder.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_silentauction, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // Footer rows are null here and bind nothing, so the item views are touched only for
            // real auctions.
            if (getItem(position) != null) {
                final int pos = position;
                MyViewHolder productHolder = (MyViewHolder) holder;

                SilentAuction silentAuction = items.get(pos);
                // The height is stored in the first posted measurement, so later binds skip the
                // post and load at once at the stored size.
                if (imageHeight > 0) {
                    Glide.with(context).load(silentAuction.getImg()).asBitmap().override(imageWidth, imageHeight).placeholder(context.getResources().getDrawable(R.drawable.product_no_image)).into(new BitmapImageViewTarget(productHolder.productImage) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            resource.getWidth();
                            resource.getHeight();
                            productHolder.productImage.setImageBitmap(resource);
                        }
                    });
                } else {
                    // Measure the text area once, then size the image to it
                    productHolder.productImage.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after layout, when textLinear has a real size. If it still
                            // measures 0, imageHeight stays 0 and the next bind posts again.
                            imageHeight = productHolder.textLinear.getHeight();
                            imageWidth = productHolder.textLinear.getWidth();
                            Glide.with(context).load(silentAuction.getImg()).asBitmap().override(imageWidth, imageHeight).placeholder(context.getResources().getDrawable(R.drawable.product_no_image)).into(new BitmapImageViewTarget(productHolder.productImage) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    resource.getWidth();
                                    resource.getHeight();
                                    productHolder.productImage.setImageBitmap(resource);
                                }
                            });
                            int height = imageHeight;
                        }
                    });

                }
                productHolder.productName.setText(silentAuction.getName());

                Spanned html_string = Html.fromHtml(silentAuction.getDesc());
                productHolder.productDesc.setText(html_string);

                // Holders are recycled, and an earlier bind may have hidden these views, so both
                // are shown again before the tag rules decide.
                productHolder.currentBid.setVisibility(View.VISIBLE);
                productHolder.productPrice.setVisibility(View.VISIBLE);
                // An empty max bid hides the bid line for every tag. Tag "1" still sets its text
                // to "Current Bid :" with no amount.
                if (silentAuction.getMax_bid().equalsIgnoreCase("")) {
                    productHolder.currentBid.setVisibility(View.GONE);
                }
                // Tag "1" shows the price and the current bid. Tags "2" and "3" show only the
                // price. Tag "4" hides both. Any other tag sets no price or bid text.
                if (silentAuction.getTag().equalsIgnoreCase("1")) {

                    // Currency matching ignores case: "euro" uses the euro string, "gbp" the pound
                    // sign, and "usd" or "aud" the dollar string. Any other currency sets no text
                    // on either view.
                    if (currency.equalsIgnoreCase("euro")) {
                        productHolder.productPrice.setText(context.getResources().getString(R.string.euro) + silentAuction.getPrice());
                        if (silentAuction.getMax_bid().equalsIgnoreCase("")) {
                            productHolder.currentBid.setText("Current Bid :");
                        } else {
                            // Example: currency "EURO", price "50", max bid "65" gives the euro
                            // sign + "50" and "Current Bid :" + euro sign + "65".
                            productHolder.currentBid.setText("Current Bid :" + context.getResources().getString(R.string.euro) + silentAuction.getMax_bid());
                        }
                    } else if (currency.equalsIgnoreCase("gbp")) {
                        productHolder.productPrice.setText(context.getResources().getString(R.string.pound_sign) + silentAuction.getPrice());
                        if (silentAuction.getMax_bid().equalsIgnoreCase("")) {
                            productHolder.currentBid.setText("Current Bid :");
                        } else {
                            productHolder.currentBid.setText("Current Bid :" + context.getResources().getString(R.string.pound_sign) + silentAuction.getMax_bid());
                        }
                    } else if (currency.equalsIgnoreCase("usd") || currency.equalsIgnoreCase("aud")) {
                        productHolder.productPrice.setText(context.getResources().getString(R.string.dollor) + silentAuction.getPrice());
                        if (silentAuction.getMax_bid().equalsIgnoreCase("")) {
                            productHolder.currentBid.setText("Current Bid :");
                        } else {
                            productHolder.currentBid.setText("Current Bid :" + context.getResources().getString(R.string.dollor) + silentAuction.getMax_bid());
                        }
                    }
                } else if (silentAuction.getTag().equalsIgnoreCase("2")) {

                    if (currency.equalsIgnoreCase("euro")) {
                        productHolder.productPrice.setText(context.getResources().getString(R.string.euro) + silentAuction.getPrice());
                        // Tags "2" and "3" hide the bid line even when a max bid exists.
                        productHolder.currentBid.setVisibility(View.GONE);

                    } else if (currency.equalsIgnoreCase("gbp")) {
                        productHolder.productPrice.setText(context.getResources().getString(R.string.pound_sign) + silentAuction.getPrice());
                        productHolder.currentBid.setVisibility(View.GONE);
                    } else if (currency.equalsIgnoreCase("usd") || currency.equalsIgnoreCase("aud")) {
                        productHolder.productPrice.setText(context.getResources().getString(R.string.dollor) + silentAuction.getPrice());
                        productHolder.currentBid.setVisibility(View.GONE);
                    }
                } else if (silentAuction.getTag().equalsIgnoreCase("3")) {

                    if (currency.equalsIgnoreCase("euro")) {
                        productHolder.productPrice.setText(context.getResources().getString(R.string.euro) + silentAuction.getPrice());
                        productHolder.currentBid.setVisibility(View.GONE);
                    } else if (currency.equalsIgnoreCase("gbp")) {
                        productHolder.productPrice.setText(context.getResources().getString(R.string.pound_sign) + silentAuction.getPrice());
                        productHolder.currentBid.setVisibility(View.GONE);
                    } else if (currency.equalsIgnoreCase("usd") || currency.equalsIgnoreCase("aud")) {
                        productHolder.productPrice.setText(context.getResources().getString(R.string.dollor) + silentAuction.getPrice());
                        productHolder.currentBid.setVisibility(View.GONE);
                    }

                } else if (silentAuction.getTag().equalsIgnoreCase("4")) {
                    // Hiding only, with no text set, so any text from a previous binding stays on
                    // the hidden views.
                    productHolder.currentBid.setVisibility(View.GONE);
                    productHolder.productPrice.setVisibility(View.GONE);
                }
                // Each card gets a new drawable with a 5-pixel stroke in the theme color from
                // SessionManager. Color.parseColor throws IllegalArgumentException if that stored
                // color string cannot be parsed.
                GradientDrawable border = AppUiHelper.createShapeDrawable(0);
                border.setStroke(5, Color.parseColor(sessionManager.getFunThemeColor()));
                productHolder.productCard.setBackgroundDrawable(border);

            }
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // Sets the spinner to run without a known progress value.
            progressViewHolder.progressBar.setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {
        // The count includes the null footer while it is present, so the progress row takes a
        // position of its own.
        return items.size();
    }

    /**
     * Holds the card views found by id. Footer rows also use this class, inflated from the
     * progress layout; there the null check in onBindViewHolder keeps these fields from being
     * used.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final ImageView productImage;
        public final TextView productName;
        public final TextView productDesc;
        public final AutofitTextView productPrice;
        public final CardView productCard;
        public final LinearLayout textLinear;
        public final TextView currentBid;

        public MyViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_image);
            productName = itemView.findViewById(R.id.product_name);
            productDesc = itemView.findViewById(R.id.product_desc);
            productPrice = itemView.findViewById(R.id.product_price);
            productCard = itemView.findViewById(R.id.product_card);
            textLinear = itemView.findViewById(R.id.textLinear);
            currentBid = itemView.findViewById(R.id.txt_current_bid);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * The listener is read at each scroll event, so it may be set after construction. If it is
     * never set, loads are not requested, yet the loading flag is still raised.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
