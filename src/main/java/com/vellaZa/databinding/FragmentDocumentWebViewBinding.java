/*
 * Wraps the fragment_document_web_view layout: a RelativeLayout root holding a WebView and an
 * ImageView, each found once by id. inflate creates the tree and passes its root to bind, which
 * builds the binding that callers read fields from.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout fragment_document_web_view, as the view binding build feature generates them. */
public final class FragmentDocumentWebViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WebView webviewdoc;

    @NonNull
    public final ImageView imgDownload;

    private FragmentDocumentWebViewBinding(@NonNull RelativeLayout rootView, @NonNull WebView webviewdoc, @NonNull ImageView imgDownload) {
        this.rootView = rootView;
        this.webviewdoc = webviewdoc;
        this.imgDownload = imgDownload;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocumentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocumentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here in every case. When attachToParent is true the root is added
        // to parent afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_document_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocumentWebViewBinding bind(@NonNull View rootView) {
        // The root must be a RelativeLayout, or the cast throws ClassCastException.
        return new FragmentDocumentWebViewBinding((RelativeLayout) rootView, rootView.findViewById(R.id.webviewdoc), rootView.findViewById(R.id.img_download));
    }
}
