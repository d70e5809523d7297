/*
 * Lists notification modules under their group titles and records the one picked. Binding styles
 * each row by its level and selection. pick leaves exactly one module selected, stores its title
 * and id in the session, and asks the hosting MainActivity to go back, so the context must be a
 * MainActivity.
 */
package com.vellaZa.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.CustomSpinnerModel;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

/**
 * The modules a notification can open, under their groups' titles (level 1). A tap on a module
 * (level 2) picks it for the notification form, which the picker returns to.
 */
public class CustomSpinnerAdapter extends RecyclerView.Adapter<CustomSpinnerAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<CustomSpinnerModel> modules;

    public CustomSpinnerAdapter(Context context, ArrayList<CustomSpinnerModel> modules) {
        this.context = context;
        this.modules = modules;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CustomSpinnerModel module = modules.get(position);
        holder.text.setText(module.getTitle());
        // Level 1 rows are group titles: they are bold and, on the next line, get no click
        // listener, so they cannot be picked. Any other level is a module that can be picked.
        holder.text.setTypeface(null, module.getLevel() == 1 ? Typeface.BOLD : Typeface.NORMAL);
        // The background is set on every bind so that a recycled row drops a grey left over from
        // an earlier selection.
        holder.text.setBackgroundColor(module.isSelected() ? Color.LTGRAY : Color.TRANSPARENT);
        holder.text.setOnClickListener(module.getLevel() == 1 ? null : view -> pick(module));
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    private void pick(CustomSpinnerModel module) {
        for (CustomSpinnerModel each : modules) {
            // Compares by identity, so only the tapped module stays selected.
            each.setSelected(each == module);
        }
        // The session is written before handleBackStack is called, so the choice is already stored
        // when the picker is left.
        SessionManager sessionManager = new SessionManager(context);
        sessionManager.setModuleName(module.getTitle());
        sessionManager.setModuleId(module.getId());
        ((MainActivity) context).handleBackStack();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
