/*
 * Shows up to 14 video surfaces in a two-row grid and keeps a per-user statistics label refreshed
 * over each tile. addUserVideoSurface and removeUserVideo edit two shared structures, an ordered
 * uid list and a uid-to-wrapper map, then call requestGridLayout. requestGridLayout removes every
 * child, asks getParams for one set of layout params per shown tile, and re-adds the wrappers in
 * list order. Each wrapper's id is its surface's hash code and its label's id is the wrapper's
 * hash code, which is how the grid rules and run() find them. run() reposts itself on a
 * main-looper handler while the stats manager is enabled, and detaching from the window clears all
 * state.
 */
package com.vellaZa.LiveStream.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellaZa.LiveStream.stats.StatsData;
import com.vellaZa.LiveStream.stats.StatsManager;
import com.vellaZa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Runnable lets the view itself be posted to mHandler as the statistics refresh task.
 * removeCallbacks(this) then cancels exactly that pending refresh, so no separate task object has
 * to be tracked or compared.
 */
public class VideoGridContainer extends RelativeLayout implements Runnable {

    /**
     * Upper bound on entries in mUidList. Once 16 uids are held, a new remote uid is dropped with
     * no view change, while a new local surface first evicts one entry so the list never grows
     * past 16. More uids can be held than there are grid tiles.
     */
    private static final int MAX_USER = 16;
    /**
     * Delay in milliseconds for Handler.postDelayed. It is used both for the first stats refresh
     * after a user is added and between later refreshes in run(), so 2000 gives one label update
     * every two seconds.
     */
    private static final int STATS_REFRESH_INTERVAL = 2000;

    /**
     * Label text size. TextView.setTextSize(float) reads the value as scaled pixels (sp), so the
     * label follows the user's font scale setting.
     */
    private static final int STAT_TEXT_SIZE = 10;
    private static final int STAT_LEFT_MARGIN = 34;

    private int mStatMarginBottom;

    /**
     * Maps uid to the wrapper layout built by createVideoView. Every uid present in mUidList has
     * an entry here. layout(), getParams and run() rely on this when they turn a list position
     * into a wrapper.
     */
    private SparseArray<ViewGroup> mUserViewList = new SparseArray<>(MAX_USER);
    /**
     * Display order of the users. Position i holds the uid whose wrapper becomes the i-th child
     * and receives params[i]. A local surface is inserted at position 0 and remote ones are
     * appended, so the local tile lands in the top-left cell. run() also pairs child i with the
     * uid at position i.
     */
    private List<Integer> mUidList = new ArrayList<>(MAX_USER);

    /**
     * Created on the main looper in init(), so run() and the label updates it makes execute on the
     * UI thread no matter which thread posted them.
     */
    private Handler mHandler;
    /**
     * Supplied through setStatsManager and null until then. addUserVideoSurface and run() skip all
     * stats work while it is null.
     */
    private StatsManager mStatsManager;

    private Activity activity;

    /**
     * Constructor for creating the grid from code. All three constructors finish with init(), so
     * the handler exists before any surface can be added.
     */
    public VideoGridContainer(Context context) {
        super(context);
        init();
    }

    /**
     * Reads the bottom stat margin as a pixel size and creates the handler. mHandler must exist
     * before addUserVideoSurface, removeUserVideo, run() or clearAllVideo touch it, which is why
     * every constructor calls this.
     */
    private void init() {
        mStatMarginBottom = getResources().getDimensionPixelSize(R.dimen.live_stat_margin_bottom);

        mHandler = new Handler(getContext().getMainLooper());
    }


    /**
     * Wraps one surface in its own RelativeLayout with a label pinned to the top that shows the
     * nickname, and returns the wrapper. The caller stores the result in mUserViewList, and
     * layout() attaches it to the grid later.
     */
    private ViewGroup createVideoView(SurfaceView view, String nickname) {
        // create the overall wrapping view
        RelativeLayout layout = new RelativeLayout(getContext());
        // The wrapper's id is the surface's hash code. getParams anchors its BELOW, RIGHT_OF and
        // ALIGN_TOP rules to this id, so each wrapper needs a distinct id for the grid rules to
        // resolve to the intended neighbour.
        layout.setId(view.hashCode());

        // do the layout
        layout.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView textView = new TextView(getContext());
        // Giving the label the wrapper's hash code as its id is what lets run() find it with
        // relativeLayout.findViewById(relativeLayout.hashCode()), without keeping a separate
        // reference to each label.
        textView.setId(layout.hashCode());
        // The label is as wide as the wrapper and only as tall as its text, and the rule below
        // pins it to the top edge.
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP, TRUE);

        textView.setTextColor(Color.WHITE);
        textView.setTextSize(STAT_TEXT_SIZE);

        textView.setText(nickname);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // TextUtils.isEmpty is true for null as well as an empty string, so a missing nickname
        // leaves the label with no background band. A later stats update from run() still writes
        // text into that label, but its background stays transparent.
        if (!TextUtils.isEmpty(nickname))
            textView.setBackgroundColor(getResources().getColor(R.color.black_half_transparent));

        // The label is added after the surface, so it is drawn over the top of the video.
        layout.addView(textView, params);
        return layout;
    }

    /**
     * Adds or replaces the tile for uid and relays out the grid. A null surface returns at once
     * with no change to the lists. isLocal picks the branch: the local surface goes to the front
     * of the order and a remote one to the end. A remote uid that arrives while 16 uids are held
     * is ignored.
     */
    public void addUserVideoSurface(int uid, SurfaceView surface, boolean isLocal, Activity activity, String nickname) {
        this.activity = activity;
        if (surface == null) {
            return;
        }
        ViewGroup parent;
        int currentHostIndex;
        // Local branch. Any existing entry for uid 0 is removed from both the list and the map
        // before the new local entry goes in. A local uid other than 0 is still stored under its
        // own value below.
        if (isLocal) {
            if (mUidList.contains(0)) {
                // Integer.valueOf makes List.remove take the Object overload and delete the value
                // 0. A bare 0 would pick remove(int) and delete whatever sits at position 0.
                mUidList.remove(Integer.valueOf(0));
                mUserViewList.remove(0);
            }
            // When the list is full, List.remove(0) here is the int overload and drops the first
            // position, while SparseArray.remove(0) deletes key 0. This brings the list from 16
            // down to 15, so the insert below leaves it at 16 again.
            if (mUidList.size() == MAX_USER) {
                mUidList.remove(0);
                mUserViewList.remove(0);
            }
            // Index 0 selects the front insertion below.
            currentHostIndex = 0;
        } else {
            // Re-adding a known remote uid drops its old entry first, so the new wrapper replaces
            // the old one and the uid moves to the end of the order. For example, list [0, 7, 9]
            // re-adding 7 becomes [0, 9, 7].
            if (mUidList.contains(uid)) {
                mUidList.remove(Integer.valueOf(uid));
                mUserViewList.remove(uid);
            }
            // A value of -1 means no room: with 16 uids held, the remote user is not stored, gets
            // no stats and causes no relayout. Otherwise the uid itself is used. A remote uid of 0
            // is therefore inserted at the front by the next step, and a remote uid of -1 is
            // treated as no room.
            currentHostIndex = mUidList.size() >= MAX_USER ? -1 : uid;
        }
        // Front insertion keeps the local tile at position 0, which getParams places in the
        // top-left cell.
        if (currentHostIndex == 0) {
            mUidList.add(0, uid);
        } else if (currentHostIndex != -1) {
            // Remote users are appended, so their tiles fill the grid in arrival order.
            mUidList.add(uid);
        }

        if (currentHostIndex != -1) {
            // A fresh wrapper is built on every add, even for a re-added uid. SparseArray.append
            // stores it under uid even when uid is smaller than the keys already present.
            parent = createVideoView(surface, nickname);
            mUserViewList.append(uid, parent);
            // Stats work is skipped entirely while no StatsManager is set. Users added before
            // setStatsManager are therefore never registered with it by this method.
            if (mStatsManager != null) {
                mStatsManager.addUserStats(uid, isLocal);
                if (mStatsManager.isEnabled()) {
                    // Removing any pending refresh before posting keeps a single refresh chain
                    // alive. Without it, each added user would start another run() loop, and the
                    // labels would update several times per interval.
                    mHandler.removeCallbacks(this);
                    mHandler.postDelayed(this, STATS_REFRESH_INTERVAL);
                }
            }
            // Relayout is the step that actually attaches the new wrapper. Until then it is held
            // only in mUserViewList.
            requestGridLayout(activity);
        }
    }

    /**
     * Deletes the entry for uid, or for 0 when isLocal and 0 is held. It then unregisters uid from
     * stats, relays out, and stops the refresh once no tile remains. Removing an unknown uid
     * changes neither collection but still relays out.
     */
    public void removeUserVideo(int uid, boolean isLocal, Activity activity) {
        this.activity = activity;
        // For a local removal, the entry keyed 0 is removed rather than the passed uid whenever 0
        // is present. If 0 is absent, the uid branch below runs instead.
        if (isLocal && mUidList.contains(0)) {
            mUidList.remove(Integer.valueOf(0));
            mUserViewList.remove(0);
        } else if (mUidList.contains(uid)) {
            mUidList.remove(Integer.valueOf(uid));
            mUserViewList.remove(uid);
        }
        // removeUserStats receives the passed uid even when the local branch removed key 0.
        // mStatsManager is dereferenced here unconditionally, so setStatsManager must be called
        // before the first removal.
        mStatsManager.removeUserStats(uid);
        requestGridLayout(activity);
        // getChildCount reflects the grid just rebuilt. With no tiles left, the pending refresh is
        // cancelled; while tiles remain, the existing chain keeps running.
        if (getChildCount() == 0) {
            mHandler.removeCallbacks(this);
        }
    }

    /**
     * Must be called before adding users for their stats to be tracked. addUserVideoSurface only
     * registers stats and starts the refresh when a manager is present.
     */
    public void setStatsManager(StatsManager statsManager) {
        mStatsManager = statsManager;
    }

    /**
     * Constructor used when the grid is inflated from an XML layout. Like the others, it finishes
     * with init().
     */
    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructor that also takes a default style attribute. Like the others, it finishes with
     * init().
     */
    public VideoGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Detaching drops every tile, both collections and any pending refresh, so a detached grid
     * holds no surfaces and callers must add them again after reattaching. Making it final stops
     * subclasses from overriding it and skipping this cleanup.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAllVideo();
    }

    /**
     * Rebuilds the whole grid from mUidList, and callers invoke it after any change to the lists.
     * Tile sizes come from this view's current measured size, so the divided tile sizes are 0
     * until the view has been measured at least once.
     */
    public void requestGridLayout(Activity activity) {
        this.activity = activity;
        // Every child is removed first because getParams builds rules for the whole set at once,
        // and run() needs child order to match list order. Adding a wrapper that still has this
        // view as its parent would also throw.
        removeAllViews();
        // getParams() builds grids of at most 14 tiles, so later users wait for a free cell.
        layout(Math.min(mUidList.size(), 14));
    }

    /**
     * Used only by onDetachedFromWindow. Unlike removeUserVideo, it does not unregister any uid
     * from the stats manager; it only clears the views, both collections and the handler callback.
     */
    private void clearAllVideo() {
        removeAllViews();
        mUserViewList.clear();
        mUidList.clear();
        mHandler.removeCallbacks(this);
    }

    /**
     * Attaches the first shownUsers wrappers from mUidList in order, each with the matching params
     * entry. This keeps child index, list index and params index in step.
     */
    private void layout(int shownUsers) {
        // Any exception is printed and swallowed. Because requestGridLayout removed all children
        // first, a failure inside getParams leaves the grid empty, and a failure during addView
        // leaves only the tiles added before it.
        try {
            RelativeLayout.LayoutParams[] params = getParams(shownUsers);

            for (int i = 0; i < shownUsers; i++) {
                addView(mUserViewList.get(mUidList.get(i)), params[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the relative layout params that arrange the given number of user views in a grid.
    private RelativeLayout.LayoutParams[] getParams(int size) {
        // Both sizes come from the last measure pass and are 0 before one has happened. Later
        // steps split them by integer division. For example, a 1080 px wide view over 7 columns
        // gives 154 px tiles, leaving 2 px unused at the right.
        int layoutWidth = getMeasuredWidth();
        int layoutHeight = getMeasuredHeight();

        // One entry per tile, where index i belongs to the wrapper at mUidList position i. Each
        // step i creates params[i] and may rewrite the size or rules of earlier entries, so only
        // the values left after the last step count.
        RelativeLayout.LayoutParams[] params = new RelativeLayout.LayoutParams[size];
        // The final shape depends on size. Size 1 fills the view, and size 2 gives two
        // side-by-side halves. From 3 up, the tiles form two rows of height / 2 with ceil(size /
        // 2) columns of width / columns; for size 4, tile 1 keeps a full width. The top row holds
        // tiles 0, 1, 4, 6, 8, 10 and 12, and the bottom row holds 2, 3, 5, 7, 9, 11 and 13, so an
        // odd size leaves the bottom-right cell empty.
        for (int i = 0; i < size; i++) {
            // Tile 0 is anchored at the top-left by rules that no later step clears. Its width and
            // height start as the whole view and are cut down whenever a later step copies another
            // tile's size onto params[0].
            if (i == 0) {
                // The MATCH_PARENT fallback covers a view that has not been measured yet. It
                // survives in full only when size is 1, because for larger sizes later steps
                // overwrite the width, the height or both with a divided measured value.
                if (layoutWidth != 0 && layoutHeight != 0)
                    params[0] = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
                else
                    params[0] = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params[0].addRule(RelativeLayout.ALIGN_PARENT_TOP,    RelativeLayout.TRUE);
                params[0].addRule(RelativeLayout.ALIGN_PARENT_LEFT,   RelativeLayout.TRUE);


            } else if(i == 1){
                // Step 1 for sizes 4 to 14. Tile 1 is first placed as a full-width, half-height
                // strip below tile 0, and tile 0 is cut to half height. From step 3 on, these
                // rules are replaced to move tile 1 beside tile 0.
                if (size == 4 || size == 5 ||
                        size == 6 || size == 7 ||
                        size == 8 || size == 9 ||
                        size == 10 || size == 11 ||
                        size == 12 || size == 13 ||
                        size == 14) {
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight / 2);
                    params[0].height = params[i].height;
                    params[i].addRule(RelativeLayout.BELOW,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                    params[i].addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                }else if (size == 3){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 2, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[i].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                    // A value of 0 removes a rule, so this clears ALIGN_PARENT_RIGHT. With only
                    // RIGHT_OF set, the tile starts at tile 0's right edge and takes its own
                    // width.
                    params[i].addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                }
                else{
                    // Only size 2 reaches here, giving two half-width, full-height tiles side by
                    // side. For example, a 1080 x 1920 view gives two 540 x 1920 tiles.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 2, layoutHeight);
                    params[0].width = params[i].width;
                    params[i].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                    params[i].addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                }
            }else if(i == 2){
                // Step 2 for sizes 5 to 14 picks the column count from size, ceil(size / 2). Tile
                // 2 gets width layoutWidth / columns and tile 1 is narrowed to the same width.
                // Tile 2 sits right of tile 1 only until step 3 moves it under tile 0. Seven
                // columns here, so 1080 / 7 = 154 px.
                if(size ==13 || size == 14){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 7, layoutHeight / 2);
                    // For sizes 5 and up, tile 1's width is set here and nowhere else; later steps
                    // only change its rules.
                    params[i - 1].width = params[i].width;
                    params[i].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                    // ALIGN_TOP keeps tile 2 on tile 1's row while it sits to the right. Step 3
                    // clears both of these rules.
                    params[i].addRule(RelativeLayout.ALIGN_TOP,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                }else if(size ==11 || size == 12){
                    // Six columns for 11 or 12 tiles; a 1080 px view gives 180 px tiles.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 6, layoutHeight / 2);
                    params[i - 1].width = params[i].width;
                    params[i].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                    params[i].addRule(RelativeLayout.ALIGN_TOP,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                }else if(size ==9 || size == 10){
                    // Five columns for 9 or 10 tiles; a 1080 px view gives 216 px tiles.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 5, layoutHeight / 2);
                    params[i - 1].width = params[i].width;
                    params[i].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                    params[i].addRule(RelativeLayout.ALIGN_TOP,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                }else if(size ==7 || size == 8){
                    // Four columns for 7 or 8 tiles; a 1080 px view gives 270 px tiles.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 4, layoutHeight / 2);
                    params[i - 1].width = params[i].width;
                    params[i].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                    params[i].addRule(RelativeLayout.ALIGN_TOP,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                }else if(size ==5 || size == 6){
                    // Three columns for 5 or 6 tiles; a 1080 px view gives 360 px tiles.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 3, layoutHeight / 2);
                    params[i - 1].width = params[i].width;
                    params[i].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                    params[i].addRule(RelativeLayout.ALIGN_TOP,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                }else{
                    // Sizes 3 and 4. Tile 2 becomes a quarter cell placed under tile 1 against the
                    // left edge, and tile 0 is cut to half height. For size 3 this is tile 2's
                    // final place, the bottom-left cell. For size 4, step 3 re-anchors it under
                    // tile 0.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 2, layoutHeight / 2);
                    params[0].height = params[i].height;
                    params[i].addRule(RelativeLayout.BELOW,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                    // The anchor's id is passed as the value of a parent-alignment rule.
                    // RelativeLayout treats any non-zero value of such a rule as enabled, so this
                    // acts as ALIGN_PARENT_LEFT set to true.
                    params[i].addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                            mUserViewList.get(mUidList.get(i - 1)).getId());
                }
            }else if(i == 3){
                // From step 3 on, each step re-applies the rules of every earlier tile before
                // adding its own. addRule overwrites a verb's previous value, so repeating them is
                // harmless, and the set left by the last step is what layout() uses. Each step
                // also copies the column width onto tile 0.
                if(size ==13 || size == 14){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 7, layoutHeight / 2);
                    params[0].width = params[i].width;
                    // Clearing BELOW and ALIGN_PARENT_LEFT from step 1 and anchoring tile 1 right
                    // of tile 0 at the top edge puts it in the second column of the top row.
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    // Tile 2 loses its step-2 RIGHT_OF and ALIGN_TOP rules and moves to the left
                    // edge under tile 0, which opens the bottom row.
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    // Tile 3 sits under tile 1 and right of tile 2. This completes the first two
                    // columns, with tiles 0 and 1 on top and 2 and 3 below.
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                }else if(size ==11 || size == 12){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 6, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                }else if(size ==9 || size == 10){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 5, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                }else if(size ==7 || size == 8){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 4, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                }else if(size ==5 || size == 6){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 3, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                }else{
                    // Only size 4 reaches this step-3 branch, giving a 2 x 2 grid of half-height
                    // cells. Tile 1 keeps the full width set at step 1, while tiles 0, 2 and 3 are
                    // half width.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 2, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                }
            }else if(i == 4){
                // Step 4 for sizes 5 and up. Tile 4 opens the third column on the top row.
                if(size ==13 || size == 14){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 7, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    // Tile 4 is placed right of tile 1 and held at the top edge, so it lands in
                    // the third column of the top row.
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                }else if(size ==11 || size == 12){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 6, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                }else if(size ==9 || size == 10){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 5, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                }else if(size == 7 || size == 8){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 4, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                }else{
                    // Sizes 5 and 6 use three columns. For size 5 this is the last step, which
                    // leaves the bottom-right cell free.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 3, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);

                    int param1Height = params[0].height;
                    int param1width = params[0].width;
                    int param2Height = params[1].height;
                    int param2width = params[1].width;
                    int param3Height = params[2].height;
                    int param3width = params[2].width;
                    int param4Height = params[3].height;
                    int param4width = params[3].width;
                    int param5Height = params[4].height;
                    int param5width = params[4].width;

                }
            }else if(i == 5){
                // Step 5 for sizes 6 and up. Tile 5 fills the bottom of the third column.
                if(size ==13 || size == 14){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 7, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    // Both rules are needed: BELOW fixes the row under tile 4, and RIGHT_OF fixes
                    // the column after tile 3.
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                }else if(size ==11 || size == 12){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 6, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                }else if(size ==9 || size == 10){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 5, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                }else if(size ==7 || size == 8){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 4, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                }else{
                    // Only size 6 reaches this branch, giving a full 3 x 2 grid. For example, 1080
                    // x 1920 gives six 360 x 960 tiles.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 3, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                }
            }else if(i == 6){
                // Step 6 for sizes 7 and up. Tile 6 goes on the top row, starting the fourth
                // column.
                if(size ==13 || size == 14){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 7, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    // Tile 6 is placed right of tile 4 at the top edge, so each new top-row tile
                    // follows the previous top-row tile.
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                }else if(size ==11 || size == 12){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 6, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                }else if(size ==9 || size == 10){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 5, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                }else {
                    // Sizes 7 and 8 use four columns. For size 7 this is the last step, which
                    // leaves the bottom-right cell empty.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 4, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                }
            }else if(i == 7){
                // Step 7 for sizes 8 and up. Tile 7 completes the fourth column.
                if(size ==13 || size == 14){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 7, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    // Tile 7 goes right of tile 5 and below tile 6, the same pattern each
                    // bottom-row tile follows.
                    params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                    params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                }else if(size ==11 || size == 12){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 6, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                    params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                }else if(size ==9 || size == 10){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 5, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                    params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                }else {
                    // Only size 8 reaches this branch, giving a full 4 x 2 grid of 270 x 960 tiles
                    // on a 1080 x 1920 view.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 4, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                    params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                }
            }else if(i == 8){
                // Step 8 for sizes 9 and up. Tile 8 starts the fifth column on the top row.
                if(size ==13 || size == 14){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 7, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                    params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                    // Tile 8 is placed right of tile 6 at the top edge.
                    params[8].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                }else if(size ==11 || size == 12){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 6, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                    params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                }else {
                    // Sizes 9 and 10 use five columns. For size 9 this is the last step, which
                    // leaves the bottom-right cell empty.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 5, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                    params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                }
            }else if(i == 9){
                // Step 9 for sizes 10 and up. Tile 9 completes the fifth column.
                if(size ==13 || size == 14){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 7, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                    params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    // Tile 9 is placed right of tile 7 and below tile 8.
                    params[9].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(7)).getId());
                    params[9].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(8)).getId());
                }else if(size ==11 || size == 12){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 6, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                    params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[9].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(7)).getId());
                    params[9].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(8)).getId());
                }else {
                    // Only size 10 reaches this branch, giving a full 5 x 2 grid of 216 px wide
                    // tiles on a 1080 px view.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 5, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                    params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[9].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(7)).getId());
                    params[9].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(8)).getId());
                }
            }else if(i == 10){
                // Step 10 for sizes 11 and up. Tile 10 starts the sixth column on the top row.
                if(size ==13 || size == 14){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 7, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                    params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[9].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(7)).getId());
                    params[9].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(8)).getId());
                    // Tile 10 is placed right of tile 8 at the top edge.
                    params[10].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(8)).getId());
                    params[10].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                }else{
                    // Sizes 11 and 12 use six columns. For size 11 this is the last step, which
                    // leaves the bottom-right cell empty.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 6, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                    params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[9].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(7)).getId());
                    params[9].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(8)).getId());
                    params[10].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(8)).getId());
                    params[10].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                }
            }else if(i == 11){
                // Step 11 for sizes 12 and up. Tile 11 completes the sixth column.
                if(size ==13 || size == 14){
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 7, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                    params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[9].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(7)).getId());
                    params[9].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(8)).getId());
                    params[10].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(8)).getId());
                    params[10].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    // Tile 11 is placed right of tile 9 and below tile 10.
                    params[11].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(9)).getId());
                    params[11].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(10)).getId());
                }else{
                    // Only size 12 reaches this branch, giving a full 6 x 2 grid of 180 px wide
                    // tiles on a 1080 px view.
                    params[i] = new RelativeLayout.LayoutParams(layoutWidth / 6, layoutHeight / 2);
                    params[0].width = params[i].width;
                    params[1].addRule(RelativeLayout.BELOW, 0);
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params[1].addRule(RelativeLayout.RIGHT_OF,
                            mUserViewList.get(mUidList.get(0)).getId());
                    params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                    params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                    params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                    params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                    params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                    params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                    params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                    params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                    params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                    params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                    params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                    params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(6)).getId());
                    params[8].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[9].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(7)).getId());
                    params[9].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(8)).getId());
                    params[10].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(8)).getId());
                    params[10].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                    params[11].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(9)).getId());
                    params[11].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(10)).getId());
                }

            }else if(i == 12){
                // Step 12 is reached only for sizes 13 and 14, so no size check is needed here. It
                // uses seven columns and places tile 12 on the top row.
                params[i] = new RelativeLayout.LayoutParams(layoutWidth / 7, layoutHeight / 2);
                params[0].width = params[i].width;
                params[1].addRule(RelativeLayout.BELOW, 0);
                params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                params[1].addRule(RelativeLayout.RIGHT_OF,
                        mUserViewList.get(mUidList.get(0)).getId());
                params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                params[8].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(6)).getId());
                params[8].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                params[9].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(7)).getId());
                params[9].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(8)).getId());
                params[10].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(8)).getId());
                params[10].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                params[11].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(9)).getId());
                params[11].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(10)).getId());
                // Tile 12 is placed right of tile 10 at the top edge, making it the seventh column
                // of the top row.
                params[12].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(10)).getId());
                params[12].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
            }else if(i == 13){
                // Step 13 is reached only for size 14.
                params[i] = new RelativeLayout.LayoutParams(layoutWidth / 7, layoutHeight / 2);
                params[0].width = params[i].width;
                params[1].addRule(RelativeLayout.BELOW, 0);
                params[1].addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                params[1].addRule(RelativeLayout.RIGHT_OF,
                        mUserViewList.get(mUidList.get(0)).getId());
                params[1].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                params[2].addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                params[2].addRule(RelativeLayout.RIGHT_OF, 0);
                params[2].addRule(RelativeLayout.ALIGN_TOP, 0);
                params[2].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(0)).getId());
                params[3].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(1)).getId());
                params[3].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(2)).getId());
                params[4].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(1)).getId());
                params[4].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                params[5].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(4)).getId());
                params[5].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(3)).getId());
                params[6].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(4)).getId());
                params[6].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                params[7].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(5)).getId());
                params[7].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(6)).getId());
                params[8].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(6)).getId());
                params[8].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                params[9].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(7)).getId());
                params[9].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(8)).getId());
                params[10].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(8)).getId());
                params[10].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                params[11].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(9)).getId());
                params[11].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(10)).getId());
                params[12].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(10)).getId());
                params[12].addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
                // Tile 13 goes below tile 12 and right of tile 11, filling the last cell of the 7
                // x 2 grid. With 154 px tiles, 1078 of 1080 px are used.
                params[13].addRule(RelativeLayout.RIGHT_OF, mUserViewList.get(mUidList.get(11)).getId());
                params[13].addRule(RelativeLayout.BELOW, mUserViewList.get(mUidList.get(12)).getId());
            }
        }
        // The loop runs size times and every step from 0 to 13 creates its own entry, so for sizes
        // 1 to 14 no entry is null. Size 0 returns an empty array, and layout() then adds nothing.
        return params;
    }

    /**
     * Refresh task that overwrites each tile's label with the current stats text, then reposts
     * itself. Once the manager is disabled or null, it returns without reposting, which ends the
     * chain until addUserVideoSurface posts it again.
     */
    @Override
    public void run() {
        if (mStatsManager != null && mStatsManager.isEnabled()) {
            // Walks the attached children rather than all held uids. At most 14 tiles exist, so
            // uids without a tile get no label update.
            for (int i = 0, size = getChildCount(); i < size; i++) {
                // The cast holds because layout() adds only wrappers built by createVideoView.
                RelativeLayout relativeLayout = (RelativeLayout) getChildAt(i);
                // Finds the label by the wrapper's hash code, which is the id createVideoView gave
                // it.
                TextView textView = relativeLayout.findViewById(relativeLayout.hashCode());
                if (textView != null) {
                    // Child i pairs with list position i because requestGridLayout removes every
                    // child and layout() re-adds the wrappers in list order.
                    StatsData data = mStatsManager.getStatsData(mUidList.get(i));
                    String stats = data == null ? null : data.toString();
                    // When no StatsData exists, the label keeps its previous text, such as the
                    // nickname.
                    if (stats != null)
                        textView.setText(stats);
                }
            }
            // Reposting happens only inside the enabled check, so a manager that becomes disabled
            // stops the loop after this pass.
            mHandler.postDelayed(this, STATS_REFRESH_INTERVAL);
        }
    }
}
