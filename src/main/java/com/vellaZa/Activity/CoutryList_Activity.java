/*
 * Lists the country names that a POST request returns and hands back the one tapped. onCreate
 * builds the ListView and sends the request. The response fills both countries and the adapter, in
 * the same order, so row i is countries[i].
 */
package com.vellaZa.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Picks a country from the server's list. The result gives its name and code, with the "status"
 * the caller sent.
 */
public class CoutryList_Activity extends AppCompatActivity implements VolleyInterface {

    private ListView countryList;
    /**
     * Starts empty, so the list has no rows until the response arrives.
     */
    private JSONArray countries = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countryList = new ListView(this);
        setContentView(countryList);
        countryList.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject country = countries.optJSONObject(position);
            // The caller's "status" extra is returned unchanged alongside the chosen name and
            // code.
            setResult(RESULT_OK, new Intent().putExtra("status", getIntent().getStringExtra("status"))
                    .putExtra("name", country.optString("country_name"))
                    .putExtra("code", country.optString("code")));
            finish();
        });
        new VolleyRequest(this, VolleyRequest.Method.POST, MyUrls.Get_CountryList, Param.GetCountryList(), 0, true, this);
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse apiCallResponse) {
        try {
            // A reply without a "data" array throws here. The error is printed and the list stays
            // empty.
            countries = new JSONObject(apiCallResponse.output).getJSONArray("data");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
            for (int i = 0; i < countries.length(); i++) {
                // A country without country_name throws and abandons the adapter before setAdapter
                // runs.
                adapter.add(countries.getJSONObject(i).getString("country_name"));
            }
            countryList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
