/*
 * Routes a checkbox change to one of two static handlers chosen by mode. Mode 0 goes to the
 * DocumentFilterTagAdapter view holder, and any other mode goes to the ProductCategoryAdapter view
 * holder.
 */
package com.vellaZa.Adapter.Document;

import android.widget.CompoundButton;

import com.vellaZa.Adapter.ProductCategoryAdapter;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorDetailsProducts;

import kotlin.jvm.functions.Function2;

/**
 * OnCheckedChangeListener adapter that dispatches to different handlers
 * based on the mode parameter.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;
    public final Object value;

    public CheckChangeListener(int mode, Object target, Object value) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The target and value objects must have the types the chosen branch casts them to.
        // Otherwise onCheckedChanged throws ClassCastException when the box is toggled.
        switch (mode) {
            case 0: DocumentFilterTagAdapter.ViewHolder.dispatchItemChecked(
                    (Function2) target, (DocumentFilterTagAdapter.ViewHolder) value, buttonView, isChecked);
                return;
            default: ProductCategoryAdapter.ViewHolder.onCategoryChecked(
                    (ProductCategoryAdapter) target, (ExhibitorDetailsProducts) value, buttonView, isChecked);
        }
    }
}
