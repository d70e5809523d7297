/*
 * Shows an exhibitor's products in a RecyclerView built in code, from the list passed to its
 * constructor.
 */
package com.vellaZa.Fragment.ExhibitorFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.Exhibitor.AdapterExhibitorProducts;
import com.vellaZa.Bean.ExhibitorListClass.ExhibitorDetailsProducts;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

/** The Products tab of an exhibitor's detail: the products it is handed. */
public class ExhibitorProduct_Listing_Fragment extends Fragment {

    /**
     * The products are held only in this field, not in the arguments. A fragment that the system
     * recreates through the no-argument constructor therefore shows an empty list.
     */
    public final ArrayList<ExhibitorDetailsProducts> products;

    public ExhibitorProduct_Listing_Fragment() {
        this(new ArrayList<ExhibitorDetailsProducts>());
    }

    public ExhibitorProduct_Listing_Fragment(ArrayList<ExhibitorDetailsProducts> products) {
        this.products = products;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView productList = new RecyclerView(inflater.getContext());
        productList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets this same list object, the hosting activity and a new SessionManager
        // over that activity.
        productList.setAdapter(new AdapterExhibitorProducts(products, getActivity(), new SessionManager(getActivity())));
        return productList;
    }
}
