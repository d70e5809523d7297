/*
 * Shows a photo loaded from the "image" argument and lets the user filter, rotate, crop, reset,
 * save or share it. Three bitmaps carry the state: original as loaded, plain as the unfiltered
 * working copy that rotate, crop and reset replace, and current as shown, which is plain with the
 * applied filter. A filter button only sets selectedFilter; apply copies it to appliedFilter and
 * redraws from plain, so filters never stack, and rotate and crop redraw with appliedFilter. Save
 * and share write current, so the file holds what is on screen.
 */
package com.vellaZa.Fragment.PhotoFilter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.ToastC;

import java.io.File;
import java.io.FileOutputStream;

import app.photofilter.ui.PhotoFilterClickListener;
import app.photofilter.ui.PhotoFilterDialogClickListener;
import app.photofilter.ui.PhotoFilterRunnable;

/**
 * The photo filter (182): the photo its caller names ("image") with a filter (none, gray, sepia),
 * turned and cropped to a square at will, saved to the user's photos (183) or shared.
 */
public class PhotoFilter_Fragment extends Fragment {

    private ImageView photoView;
    TextView filterText;
    /**
     * All three stay null until the photo loads, which is why save, share, rotate and crop check
     * current, and apply and reset check original.
     */
    private Bitmap original, current, plain;
    /**
     * Filter codes are "0" none, "1" gray and "2" sepia; selectedFilter is the button choice,
     * package-visible for ChosenFilterLabel, and appliedFilter is what the shown photo carries.
     */
    String selectedFilter = "0";
    private String appliedFilter = "0";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoView = view.findViewById(R.id.img_filter_photo);
        filterText = view.findViewById(R.id.txt_selected_filter);
        // Each button's listener gets its position in this array, so reordering the array changes
        // the index a button passes; the filter buttons share 7 and cancel has 8.
        int[] buttons = {R.id.btn_save, R.id.btn_apply, R.id.btn_back, R.id.btn_share, R.id.btn_rotate, R.id.btn_crop, R.id.btn_reset};
        for (int i = 0; i < buttons.length; i++) {
            view.findViewById(buttons[i]).setOnClickListener(new PhotoFilterClickListener(this, i));
        }
        for (int filter : new int[]{R.id.btn_filter_none, R.id.btn_filter_gray, R.id.btn_filter_sepia}) {
            view.findViewById(filter).setOnClickListener(new PhotoFilterClickListener(this, 7));
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(new PhotoFilterClickListener(this, 8));
        // Posting defers both runnables until after the view is attached, and they run in this
        // order.
        view.post(new PhotoFilterRunnable(this, 0));
        view.post(new PhotoFilterRunnable(this, 1));
    }

    /** The name of a filter, as its button shows it. */
    String filterName(String filter) {
        int[] names = {R.string.social_filter_none, R.string.social_filter_gray, R.string.social_filter_sepia};
        // The code is used as an array index: "2" gives social_filter_sepia, a non-numeric code
        // makes parseInt throw, and a number above 2 is out of bounds.
        return getString(names[Integer.parseInt(filter)]);
    }

    private void show(Bitmap bitmap) {
        current = bitmap;
        photoView.setImageBitmap(bitmap);
    }

    /** The bitmap with a filter: "1" gray, "2" sepia; any other keeps its colours. */
    public static Bitmap applyFilter(Bitmap bitmap, String filter) {
        ColorMatrix matrix = new ColorMatrix();
        if (filter.equals("1") || filter.equals("2")) {
            // Gray and sepia both start by removing all colour.
            matrix.setSaturation(0);
        }
        if (filter.equals("2")) {
            ColorMatrix sepia = new ColorMatrix();
            sepia.setScale(1f, 0.95f, 0.82f, 1f);
            // postConcat applies the channel scale after desaturation, so a gray pixel 200,200,200
            // becomes 200,190,164.
            matrix.postConcat(sepia);
        }
        // The result is a new ARGB_8888 bitmap of the same size and the input is not changed;
        // filter "0" yields an unaltered copy.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /** The folder of the user's filtered photos. */
    public static File myPhotos(Context context) {
        File folder = new File(context.getFilesDir(), "photofilter");
        // mkdirs changes nothing when the folder already exists, so each caller can call this
        // without checking first.
        folder.mkdirs();
        return folder;
    }

    /** Loads the photo the caller named. */
    public static void loadFilteredPhotos(PhotoFilter_Fragment fragment) {
        if (!fragment.isAdded() || fragment.getArguments() == null) {
            return;
        }
        // Glide delivers the bitmap asynchronously; until onResourceReady runs, the photo fields
        // keep their earlier values.
        Glide.with(fragment).load(fragment.getArguments().getString("image")).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                fragment.original = resource;
                // original and plain start as the same bitmap; edits assign new bitmaps to plain
                // and never draw into original, so reset can return to it.
                fragment.plain = resource;
                fragment.appliedFilter = "0";
                fragment.show(resource);
            }
        });
    }

    /** Asks whether to keep the photo among the user's photos. */
    public static void onSaveClick(PhotoFilter_Fragment fragment, View view) {
        // Nothing happens before the photo has loaded.
        if (fragment.current == null) {
            return;
        }
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.social_save_photo_question)
                .setPositiveButton(R.string.social_save, new PhotoFilterDialogClickListener(fragment, 0))
                .setNegativeButton(R.string.social_cancel, new PhotoFilterDialogClickListener(fragment, 1))
                .show();
    }

    /** Puts the chosen filter on the photo. */
    public static void onApplyClick(PhotoFilter_Fragment fragment, View view) {
        if (fragment.original != null) {
            fragment.appliedFilter = fragment.selectedFilter;
            // Drawn from plain rather than current, so choosing gray and then sepia gives sepia
            // alone, not sepia over gray.
            fragment.show(applyFilter(fragment.plain, fragment.selectedFilter));
        }
    }

    public static void onBackClick(PhotoFilter_Fragment fragment, View view) {
        ((MainActivity) fragment.requireActivity()).handleBackStack();
    }

    /** Shares the photo as it is now with another app. */
    public static void onShareClick(PhotoFilter_Fragment fragment, View view) {
        if (fragment.current == null) {
            return;
        }
        // The shared file has one fixed name in the cache directory, so each share overwrites the
        // previous one.
        File file = fragment.write(new File(fragment.requireContext().getCacheDir(), "shared_photo.png"));
        if (file != null) {
            PhotoFilter_seeMyPhotoFragment.share(fragment.requireContext(), java.util.Collections.singletonList(file));
        }
    }

    /** Turns the photo a quarter to the right. */
    public static void onRotateClick(PhotoFilter_Fragment fragment, View view) {
        if (fragment.current != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // The turn is made on the unfiltered copy, with smoothing on, and width and height
            // swap: 400x300 becomes 300x400.
            fragment.plain = Bitmap.createBitmap(fragment.plain, 0, 0, fragment.plain.getWidth(), fragment.plain.getHeight(), matrix, true);
            fragment.show(applyFilter(fragment.plain, fragment.appliedFilter));
        }
    }

    /** Crops the photo to the square in its middle. */
    public static void onCropClick(PhotoFilter_Fragment fragment, View view) {
        if (fragment.current != null) {
            // current has plain's size because applyFilter keeps the size; for 400x300 the side is
            // 300 and the crop starts at x 50, y 0, and a square photo crops to itself.
            int side = Math.min(fragment.current.getWidth(), fragment.current.getHeight());
            fragment.plain = Bitmap.createBitmap(fragment.plain, (fragment.plain.getWidth() - side) / 2, (fragment.plain.getHeight() - side) / 2, side, side);
            fragment.show(applyFilter(fragment.plain, fragment.appliedFilter));
        }
    }

    /** The photo as it came, with no filter. */
    public static void onResetClick(PhotoFilter_Fragment fragment, View view) {
        if (fragment.original != null) {
            // Also undoes rotations and crops, since plain returns to original; selectedFilter and
            // its label stay as they were.
            fragment.appliedFilter = "0";
            fragment.plain = fragment.original;
            fragment.show(fragment.original);
        }
    }

    /** Chooses the filter its button names (the button's tag). */
    public static void onFilterSelected(PhotoFilter_Fragment fragment, View view) {
        // The tag must hold "0", "1" or "2", because filterName parses it as an index.
        fragment.selectedFilter = String.valueOf(view.getTag());
        ChosenFilterLabel.runForFragment(fragment);
    }

    /** Leaves without saving. */
    public static void onCancelClick(PhotoFilter_Fragment fragment, View view) {
        onResetClick(fragment, view);
        onBackClick(fragment, view);
    }

    /** Keeps the photo among the user's photos, named by the time and its filter. */
    public static void onPhotoFilterDialogAccepted(PhotoFilter_Fragment fragment, DialogInterface dialog, int which) {
        // The name is the save time in milliseconds, an underscore, the applied filter and ".png",
        // e.g. 12345_2.png; PhotoFilter_seeMyPhotoFragment reads the filter back from between the
        // underscore and the dot.
        File file = fragment.write(new File(myPhotos(fragment.requireContext()), System.currentTimeMillis() + "_" + fragment.appliedFilter + ".png"));
        dialog.dismiss();
        ToastC.show(fragment.getActivity(), fragment.getString(file != null ? R.string.social_photo_saved : R.string.social_photo_not_saved));
    }

    public static void onPhotoFilterDialogDismissed(PhotoFilter_Fragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private File write(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value; try-with-resources closes the stream
            // whether or not compress succeeds.
            current.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // A null result tells callers the write failed: save shows the not-saved message and
            // share sends nothing.
            return null;
        }
    }
}
