package com.vellaZa.Fragment.cms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * A web page in the app: the address handed as "Social_url" (a link of an exhibitor or sponsor)
 * or as "document_file" (a document).
 */
public class Webview_Fragment extends Fragment {

    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String url = args.getString("Social_url", args.getString("document_file", ""));
        if (!url.isEmpty()) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
