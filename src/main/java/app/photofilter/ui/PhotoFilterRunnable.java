/*
 * Wraps one of two PhotoFilter_Fragment tasks as a Runnable so it can be passed wherever a
 * Runnable is expected; the action code fixed at construction decides which one runs.
 */
package app.photofilter.ui;

import com.vellaZa.Fragment.PhotoFilter.PhotoFilter_Fragment;
import com.vellaZa.Fragment.PhotoFilter.ChosenFilterLabel;

public final class PhotoFilterRunnable implements Runnable {
    public final int action;
    public final PhotoFilter_Fragment fragment;

    public PhotoFilterRunnable(PhotoFilter_Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 loads the filtered photos; any other code hands the fragment to
        // ChosenFilterLabel.runForFragment instead.
        switch (this.action) {
            case 0:
                PhotoFilter_Fragment.loadFilteredPhotos(this.fragment);
                return;
            default:
                ChosenFilterLabel.runForFragment(this.fragment);
                return;
        }
    }
}
