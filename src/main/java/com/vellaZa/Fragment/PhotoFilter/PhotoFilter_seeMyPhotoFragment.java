/*
 * Shows the photos saved by the photo filter in a four-column grid and acts on the ones the user
 * selects. showPhotos rebuilds the grid from the photos folder, once when the view is made and
 * again after a delete. The selection lives in the adapter's datacountid list. The share, download
 * and delete handlers read it through selected(), which maps each id to a file in that folder.
 * PhotoFilter_Fragment also uses share to send a single photo.
 */
package com.vellaZa.Fragment.PhotoFilter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.AdapterPhotoFilter.PhotoFilter_AllPhotoAdapter;
import com.vellaZa.Bean.PhotoFilter.PhotoFilter_seeAllPhotoBean;
import com.vellaZa.R;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.photofilter.ui.SeeMyPhotoClickListener;

/**
 * The user's filtered photos (183). Tapped photos are selected; the selection is shared, kept in
 * the device's pictures, or deleted.
 */
public class PhotoFilter_seeMyPhotoFragment extends Fragment implements PhotoFilter_AllPhotoAdapter.Imgclick {

    private RecyclerView list;
    private View noData;
    private PhotoFilter_AllPhotoAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_see_my, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.rv_my_photos);
        noData = view.findViewById(R.id.txt_nodata);
        list.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        view.findViewById(R.id.btn_share).setOnClickListener(new SeeMyPhotoClickListener(this, 0));
        view.findViewById(R.id.btn_download).setOnClickListener(new SeeMyPhotoClickListener(this, 1));
        view.findViewById(R.id.btn_delete).setOnClickListener(new SeeMyPhotoClickListener(this, 2));
        showPhotos();
    }

    private void showPhotos() {
        ArrayList<PhotoFilter_seeAllPhotoBean.Listing> photos = new ArrayList<>();
        File[] files = PhotoFilter_Fragment.myPhotos(requireContext()).listFiles();
        // Names begin with the save time, so sorting by name puts the photos in save order as long
        // as those times have the same number of digits.
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            // The file name becomes the id that the selection later resolves back to a file. The
            // filter is the text between the first underscore and the last dot, so 12345_2.png
            // gives "2"; every photo starts unselected.
            photos.add(new PhotoFilter_seeAllPhotoBean.Listing(name, file.getAbsolutePath(), name.substring(name.indexOf('_') + 1, name.lastIndexOf('.')), false));
        }
        // The adapter receives this fragment twice and three new empty lists, so no selection
        // survives a rebuild.
        adapter = new PhotoFilter_AllPhotoAdapter(photos, requireActivity(), new SessionManager(requireContext()), this, this,
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        list.setAdapter(adapter);
        noData.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void click(@NonNull ArrayList<String> datacountid, @NonNull ArrayList<String> datacountidNew, @NonNull String id, @Nullable String filterId) {
        // The adapter's own lists hold the selection; they are read when a button is tapped.
    }

    /** The selected photos' files. */
    private List<File> selected() {
        List<File> files = new ArrayList<>();
        // Each selected id is taken as a file name inside the photos folder, which is the name
        // each Listing was given.
        for (String id : adapter.getDatacountid()) {
            files.add(new File(PhotoFilter_Fragment.myPhotos(requireContext()), id));
        }
        return files;
    }

    /** Shares files with another app. */
    static void share(Context context, List<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // FileProvider turns each file into a content URI under the package name plus
            // ".provider"; getUriForFile throws IllegalArgumentException if the provider does not
            // cover the file's folder.
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
        }
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The read grant lets the receiving app open the content URIs, and FLAG_ACTIVITY_NEW_TASK
        // allows starting from a context that is not an activity.
        context.startActivity(Intent.createChooser(send, context.getString(R.string.social_share)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void onSharePhotoClick(PhotoFilter_seeMyPhotoFragment fragment, View view) {
        // With an empty selection nothing is shared; selected() is built again for the share call
        // itself.
        if (!fragment.selected().isEmpty()) {
            share(fragment.requireContext(), fragment.selected());
        }
    }

    /** Keeps a copy of the selected photos in the device's pictures. */
    public static void onDownloadClick(PhotoFilter_seeMyPhotoFragment fragment, View view) {
        // This is the app-specific pictures folder on external storage, not the shared gallery.
        File pictures = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        int copied = 0;
        for (File file : fragment.selected()) {
            try {
                // REPLACE_EXISTING overwrites a copy from an earlier download; a failed copy is
                // logged and skipped, so the other files are still copied.
                Files.copy(file.toPath(), new File(pictures, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                copied++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only successful copies are counted: three selected with one failure reports 2.
        ToastC.show(fragment.getActivity(), fragment.getString(R.string.social_photos_downloaded, copied));
    }

    /** Deletes the selected photos. */
    public static void onDeletePhotoClick(PhotoFilter_seeMyPhotoFragment fragment, View view) {
        for (File file : fragment.selected()) {
            // The result of delete is not checked; the rebuilt grid shows whatever files remain on
            // disk.
            file.delete();
        }
        // clearData runs on the old adapter just before showPhotos replaces it with a new one.
        fragment.adapter.clearData();
        fragment.showPhotos();
    }
}
