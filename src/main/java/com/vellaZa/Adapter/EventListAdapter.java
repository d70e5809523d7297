/*
 * Shows events as image cards with a name, and can narrow them by a case-insensitive search on the
 * name. allEvents is the list the caller passed in. displayedEvents is a separate copy, and
 * binding, getItem and getItemCount read only that copy. getFilter makes an EventListFilter that
 * always searches allEvents. Its performFiltering collects the matches, and its publishResults
 * puts them into displayedEvents in place and then refreshes the adapter.
 */
package com.vellaZa.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vellaZa.Bean.EventList;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.ViewHolder> implements Filterable {

    public final Context context;
    // Declare the original and filtered lists
    public final ArrayList<EventList> allEvents;
    /**
     * After the constructor, only EventListFilter.publishResults changes this list, so row
     * positions always index the current search result.
     */
    public final ArrayList<EventList> displayedEvents;

    public EventListAdapter(ArrayList<EventList> eventList,Context context)

    {
        // Initialize the original and filtered lists
        this.allEvents = eventList;
        this.context=context;
        // A separate copy lets a search clear and refill the visible rows while allEvents stays
        // whole.
        this.displayedEvents = new ArrayList<>();
        this.displayedEvents.addAll(allEvents);
        new SessionManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_eventlist_new,parent,false);

       return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        public final BoldTextView eventName ;
        public final ImageView eventImage;
        public final ImageView grayBackground ;
        public ViewHolder(View itemView)
        {
            super(itemView);
            eventName =  itemView.findViewById(R.id.Eventname);
            eventImage = itemView.findViewById(R.id.EventImg);
            grayBackground  = itemView.findViewById(R.id.graybg);

        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        // The position indexes the filtered list, so after a search position 0 is the first match,
        // not the first event overall.
        final EventList events = displayedEvents.get(position);

        events.getImg();

        // Both callbacks make the image visible and return false, which lets Glide go on and put
        // the loaded or error drawable into the view itself.
        Glide.with(context).load(events.getImg() ).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                holder.eventImage.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                holder.eventImage.setVisibility(View.VISIBLE);
                return false;
            }
        }).into(holder.eventImage);

        holder.eventName.setText(events.geteName());

        // The graybg view's background must be a GradientDrawable, or this cast throws
        // ClassCastException; it is then filled with translucent black.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.grayBackground.getBackground();
        gradientDrawable.setColor(Color.parseColor("#70000000"));
    }

    public EventList getItem(int position)
    {
        // This reads displayedEvents, so the item returned matches the row the user sees at that
        // position.
        return displayedEvents.get(position);
    }




    @Override
    public long getItemId(int position)
    {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount()
    {
        return displayedEvents.size();
    }

    @Override
    public Filter getFilter()
    {
        // Each call makes a new filter, but it is given allEvents, so every search runs over the
        // full list and not the last result.
        return new EventListFilter(this,allEvents);
    }


    public static class EventListFilter extends Filter
    {
        private final EventListAdapter adapter;
        private final ArrayList<EventList> aEventList;
        /**
         * This is a reusable output buffer; it is cleared at the start of each filtering pass and
         * then handed out as the result.
         */
        private final ArrayList<EventList> aEvent;

        public EventListFilter(EventListAdapter adapter, ArrayList<EventList> fEventList) {
            this.adapter = adapter;
            this.aEventList = fEventList;
            this.aEvent = new ArrayList<>();
        }

        @Override
        public final FilterResults performFiltering(CharSequence constraint)
        {
            // A null constraint throws NullPointerException here, so to clear the search callers
            // must pass empty text, not null.
            constraint.toString();
            aEvent.clear();
            final FilterResults results = new FilterResults();
            //IF search text is empty, set aEvent to original aEventList
            if (constraint.length() <= 0) {
                aEvent.addAll(aEventList);
            }
            else
            {
                // Both the pattern and each name are lowercased, so "jazz" matches "Summer Jazz
                // Night" anywhere in the name.
                final String filterPattern = constraint.toString().toLowerCase();

                for (final EventList event : aEventList)
                {
                    // An event with a null name throws NullPointerException here when the search
                    // text is not empty.
                    if (event.geteName().toLowerCase().contains(filterPattern)) {
                        aEvent.add(event);
                    }
                }
            }
            // The result is the filter's own buffer, not a copy, so it stays valid only until the
            // next pass clears it.
            results.values = aEvent;
            results.count = aEvent.size();
            return results;
        }

        // Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        @SuppressWarnings("unchecked")
        public final void publishResults(CharSequence constraint, Filter.FilterResults results)
        {
            // Clearing and refilling the same list object keeps the adapter's reference valid; for
            // example, 2 matches out of 10 events leave getItemCount at 2.
            adapter.displayedEvents.clear();
            adapter.displayedEvents.addAll((ArrayList<EventList>) results.values);
            adapter.notifyDataSetChanged();
        }
    }

}
