/*
 * Shows a document's description as HTML in a WebView built in code, with no layout file.
 */
package com.vellaZa.Fragment.DocumentModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/** A document's whole description (111): the HTML its detail screen hands over as "data". */
public class DocumentDescription_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        // Relative links and images in the HTML resolve against the app's assets folder. A missing
        // "data" argument shows an empty page.
        webView.loadDataWithBaseURL("file:///android_asset", requireArguments().getString("data", ""), "text/html; charset=utf-8", "utf-8", null);
        return webView;
    }
}
