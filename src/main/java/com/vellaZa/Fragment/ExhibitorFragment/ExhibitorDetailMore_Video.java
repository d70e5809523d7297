package com.vellaZa.Fragment.ExhibitorFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/** The More tab of an exhibitor's detail: the exhibitor's live stream or video, from the address it is handed. */
public class ExhibitorDetailMore_Video extends Fragment {

    public final String videoUrl;

    public ExhibitorDetailMore_Video() {
        this("");
    }

    public ExhibitorDetailMore_Video(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (videoUrl != null && !videoUrl.isEmpty()) {
            webView.loadUrl(videoUrl);
        }
        return webView;
    }
}
