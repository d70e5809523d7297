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

    public String videoUrl;

    public ExhibitorDetailMore_Video() {
        this("");
    }

    public ExhibitorDetailMore_Video(String videoUrl) {
        // The address travels in the arguments, so it is there again when the system recreates
        // the fragment through the constructor without arguments.
        Bundle arguments = new Bundle();
        arguments.putString("video_url", videoUrl);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoUrl = getArguments().getString("video_url");
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (videoUrl != null && !videoUrl.isEmpty()) {
            webView.loadUrl(videoUrl);
        }
        return webView;
    }
}
