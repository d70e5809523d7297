package com.vellaZa.crosswall.photo.pick;

import android.app.Activity;
import android.content.Intent;

/**
 * How pictures are picked from the gallery: one or several (pickMode), at most maxPickSize, shown in
 * spanCount columns under a toolbar of toolbarColor. Builder.build() opens the picker; the
 * pictures come back to the activity's onActivityResult under PICK_REQUEST_CODE.
 */
public final class PickConfig {

    public static final int MODE_SINGLE_PICK = 1;
    public static final int MODE_MULTIP_PICK = 2;
    public static final int PICK_REQUEST_CODE = 10607;

    /** The picker opened last, whose pictures the activity's onActivityResult takes. */
    public static PickConfig last;

    public final int pickMode, maxPickSize, spanCount, flag, toolbarColor;

    private PickConfig(Builder builder) {
        pickMode = builder.pickMode;
        maxPickSize = builder.maxPickSize;
        spanCount = builder.spanCount;
        flag = builder.flag;
        toolbarColor = builder.toolbarColor;
    }

    public static final class Builder {
        private final Activity activity;
        private int pickMode = MODE_SINGLE_PICK, maxPickSize = 1, spanCount = 3, flag, toolbarColor;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder pickMode(int pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder flag(int flag) {
            this.flag = flag;
            return this;
        }

        public Builder toolbarColor(int toolbarColor) {
            this.toolbarColor = toolbarColor;
            return this;
        }

        /** Opens the gallery's picker of pictures. */
        public PickConfig build() {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, pickMode == MODE_MULTIP_PICK);
            last = new PickConfig(this);
            activity.startActivityForResult(pick, PICK_REQUEST_CODE);
            return last;
        }
    }
}
