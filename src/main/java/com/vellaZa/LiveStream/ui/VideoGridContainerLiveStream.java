/*
 * Shows up to sixteen video surfaces as tiles in a grid of at most two rows and keeps a label on
 * each tile refreshed with statistics. addUserVideoSurface and removeUserVideo edit two shared
 * structures, an ordered user list and a uid-to-tile map, then call requestGridLayout. That method
 * detaches every tile and re-adds them in list order with params from getParams or getWideParams.
 * Those params anchor each tile to its neighbours' ids, so list position decides each user's cell.
 * As a Runnable, the view reposts itself on a main-looper handler every two seconds while stats
 * are enabled, writing stats into the label of the child at each index.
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

import com.vellaZa.Bean.AgendaData.UIDList;
import com.vellaZa.LiveStream.stats.StatsData;
import com.vellaZa.LiveStream.stats.StatsManager;
import com.vellaZa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends RelativeLayout so tiles can be placed with relative rules against each other's ids. It
 * implements Runnable so the same object can be posted to its own handler as the stats refresh
 * task, which lets removeCallbacks(this) cancel exactly that pending refresh and nothing else.
 */
public class VideoGridContainerLiveStream extends RelativeLayout implements Runnable
{

	/**
	 * Cap on entries in the user list. A local user arriving when the list already holds 16
	 * entries evicts the entry at index 0; a remote user arriving then is not added at all.
	 * getParams handles at most 14 users and hands 15 or 16 to getWideParams.
	 */
	private static final int MAX_USER = 16;
	/**
	 * Delay in milliseconds between stats refreshes, passed to Handler.postDelayed, so the labels
	 * change at most every two seconds.
	 */
	private static final int STATS_REFRESH_INTERVAL = 2000;

	/**
	 * Maps uid to the tile built by createVideoView. Layout code looks tiles up by the uid stored
	 * in mUidList, so each uid in that list needs an entry here or getParams and layout reach a
	 * null tile. The constructor argument is only an initial capacity.
	 */
	private SparseArray<ViewGroup> mUserViewList = new SparseArray<>(MAX_USER);
	/**
	 * Ordered user entries. The index of an entry is its tile's grid position and its child index
	 * after layout, which run relies on when pairing children with uids. The local user is
	 * inserted at index 0, remote users at the end.
	 */
	private List<UIDList> mUidList = new ArrayList<>(MAX_USER);
	/**
	 * Last activity passed to addUserVideoSurface, removeUserVideo or requestGridLayout; each call
	 * overwrites it.
	 */
	private Activity activity;
	/**
	 * Bound to the main looper in init, so run executes on the UI thread and may touch child views
	 * directly.
	 */
	private Handler mHandler;
	/**
	 * Optional source of per-user stats. addUserVideoSurface and run tolerate null, but
	 * removeUserVideo calls it with no check, so it must be set before any removal.
	 */
	private StatsManager mStatsManager;
	/**
	 * Pixel size read from R.dimen.live_stat_margin_bottom when the view is constructed.
	 */
	private int mStatMarginBottom;

	/**
	 * For views created in code. All three constructors call init after super, so resources and
	 * the context are available to it.
	 */
	public VideoGridContainerLiveStream(Context context)
	{
		super(context);
		init();
	}

	/**
	 * For inflation from XML; attrs go to RelativeLayout only.
	 */
	public VideoGridContainerLiveStream(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	/**
	 * Same as the XML constructor but with a default style attribute, also passed through
	 * unchanged.
	 */
	public VideoGridContainerLiveStream(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Replaces the stats source. Null stops run at its first check and keeps addUserVideoSurface
	 * from registering or scheduling anything, so the manager has to be set before adding users
	 * for their stats to be registered through addUserStats.
	 */
	public void setStatsManager(StatsManager manager)
	{
		mStatsManager = manager;
	}

	/**
	 * Label text size passed to TextView.setTextSize(float), which reads the value as scaled
	 * pixels (sp).
	 */
	private static final int STAT_TEXT_SIZE = 10;
	private static final int STAT_LEFT_MARGIN = 34;

	/**
	 * Runs from each constructor after the field initializers, so the collections already exist.
	 * It caches the bottom margin dimension and creates the handler that drives the stats loop.
	 */
	private void init()
	{
		mStatMarginBottom = this.getResources().getDimensionPixelSize(R.dimen.live_stat_margin_bottom);
		// Taking the main looper explicitly ties every posted refresh to the UI thread regardless
		// of which thread constructs the view.
		mHandler = new Handler(getContext().getMainLooper());
	}

	/**
	 * Creates a view for the surface, adds it to the map
	 * and lays out all children again.
	 */

	public void addUserVideoSurface(final int uid, SurfaceView surface, boolean local, Activity activity, String name, String profilePic)
	{
		// The activity is recorded before the null-surface check, so even an ignored call updates
		// it.
		this.activity = activity;
		// A null surface adds nothing: no list entry, no tile, no stats registration and no
		// relayout.
		if (surface == null)
		{
			return;
		}
		// insert_at encodes the outcome: -1 skips the add, 0 inserts at the front of mUidList, and
		// any other value, the uid itself, appends at the end. A remote user whose uid is 0
		// therefore also goes to the front.
		int insert_at = -1;
		if (local)
		{
			// The local slot is looked up under uid 0: every entry with uid 0 and the tile under
			// key 0 are dropped so the new local surface replaces the old one rather than adding a
			// second. The new entry and tile are stored under the uid argument.
			if (isContains(0))
			{
				removeUidEntry(0);
				mUserViewList.remove(0);
			}
			// With the list already at 16, the entry at index 0 and the tile under key 0 are
			// removed to make room; the remote entries at the end stay.
			if (mUidList.size() == MAX_USER)
			{
				mUidList.remove(0);
				mUserViewList.remove(0);
			}
			insert_at = 0;
		} else
		{

			// Re-adding a uid already present first removes its old entry and tile, so the new
			// surface moves that user to the end of the list and therefore to the last grid cell.
			if (isContains(uid))
			{
				for (int i = 0; i < mUidList.size(); i++)
				{
					if (mUidList.get(i).getUid() == uid)
					{
						mUidList.remove(mUidList.get(i));
					}
				}
				mUserViewList.remove(uid);
			}
			// A remote user is added only while fewer than 16 entries exist; at 16 insert_at stays
			// -1 and the call ends without relayout or stats registration.
			if (mUidList.size() < MAX_USER)
			{
				insert_at = uid;
			}
		}
		if (insert_at == 0)
		{
			// Front insertion keeps the local tile in cell 0, which is the top-left tile in every
			// layout built by getParams and getWideParams.
			mUidList.add(0, new UIDList(uid, profilePic));
		} else if (insert_at != -1)
		{
			mUidList.add(new UIDList(uid, profilePic));
		}
		if (insert_at != -1)
		{
			// The tile is keyed by uid. SparseArray.append falls back to an ordinary put when the
			// key is not larger than the existing keys, so uids arriving out of order still land
			// correctly.
			mUserViewList.append(uid, createVideoView(surface, name));
			// Stats are registered only when a manager is set. When it is enabled, any pending
			// refresh is removed before a new one is posted, so repeated adds keep a single
			// pending run instead of stacking loops, and the next refresh comes 2000 ms after the
			// latest add.
			if (mStatsManager != null)
			{
				mStatsManager.addUserStats(uid, local);
				if (mStatsManager.isEnabled())
				{
					mHandler.removeCallbacks(this);
					mHandler.postDelayed(this, STATS_REFRESH_INTERVAL);
				}
			}
			// Relayout runs only after a successful add, rebuilding every tile from the updated
			// list.
			requestGridLayout(activity);
		}
	}

	/**
	 * Linear scan over mUidList comparing uids. It keeps scanning after a match and returns true
	 * if any entry has the uid, false for an empty list. It checks the list only, not
	 * mUserViewList.
	 */
	public boolean isContains(int uid)
	{
		boolean isContain = false;
		for (UIDList array : mUidList)
		{
			if (array.getUid() == uid)
			{
				isContain = true;
			}
		}
		return isContain;
	}

	/**
	 * Walks from the end so removing index i does not shift entries not yet visited; every entry
	 * with the uid is removed, duplicates included.
	 */
	private void removeUidEntry(int uid)
	{
		for (int i = mUidList.size() - 1; i >= 0; i--)
		{
			if (mUidList.get(i).getUid() == uid)
			{
				mUidList.remove(i);
			}
		}
	}

	/**
	 * Detaching drops all tiles, both state collections and the pending refresh. The method is
	 * final, so no subclass can override this teardown.
	 */
	@Override
	public final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		clearAllVideo();
	}

	/**
	 * Afterwards the view holds no users; a later addUserVideoSurface starts from an empty list
	 * and reschedules stats itself when the manager is enabled.
	 */
	private void clearAllVideo()
	{
		removeAllViews();
		mUserViewList.clear();
		mUidList.clear();
		mHandler.removeCallbacks(this);
	}


	/**
	 * Counterpart of addUserVideoSurface: the local case clears the uid-0 slot, otherwise the
	 * entry for uid is dropped. Stats for uid are removed and the grid rebuilt in every case, even
	 * when nothing matched.
	 */
	public void removeUserVideo(int uid, boolean local, Activity activity)
	{
		this.activity = activity;

		// When local is true but no uid-0 entry exists, the else branch still tries uid.
		if (local && isContains(0))
		{
			removeUidEntry(0);
			mUserViewList.remove(0);
		} else if (isContains(uid))
		{
			for (int i = 0; i < mUidList.size(); i++)
			{
				if (mUidList.get(i).getUid() == uid)
				{
					mUidList.remove(mUidList.get(i));
				}
			}
			mUserViewList.remove(uid);
		}
		// Called with the uid argument even in the local case, where the list entry was looked up
		// under 0.
		mStatsManager.removeUserStats(uid);
		requestGridLayout(activity);

		// With no tiles left the refresh loop is cancelled; a later add restarts it.
		if (getChildCount() == 0)
		{
			mHandler.removeCallbacks(this);
		}
	}

	/**
	 * Create a new view.
	 *
	 * @param surface the video surface
	 * @param dn      the text shown on top of the video
	 * @return the container holding the surface and the label
	 */
	private ViewGroup createVideoView(SurfaceView surface, String dn)
	{
		// Each tile is a RelativeLayout stacking the full-size surface under a label. Both ids are
		// derived from hashCode so other methods can find the views without holding references to
		// them.
		RelativeLayout relativeLayout = new RelativeLayout(getContext());
		// The tile id is the anchor that getParams and getWideParams pass to RIGHT_OF, BELOW and
		// ALIGN_TOP, so distinct surfaces need distinct ids for the grid rules to resolve to the
		// right tiles.
		relativeLayout.setId(surface.hashCode());
		relativeLayout.addView(surface, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		TextView textView = new TextView(getContext());
		// The label id equals the tile's hashCode, which is how run later finds it with
		// findViewById(layout.hashCode()).
		textView.setId(relativeLayout.hashCode());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The label sits at the top edge of the tile and spans its width.
		layoutParams.addRule(ALIGN_PARENT_TOP, TRUE);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(STAT_TEXT_SIZE);
		// The label first shows the display name; once the stats loop runs, it writes stats text
		// into this same view and replaces the name.
		textView.setText(dn);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		// The half-transparent backdrop is set only for a non-empty name, so with an empty or null
		// name the label, including later stats text, has no backdrop.
		if (!TextUtils.isEmpty(dn))
		{
			textView.setBackgroundColor(getResources().getColor(R.color.black_half_transparent));
		}

		relativeLayout.addView(textView, layoutParams);
		return relativeLayout;
	}

	/**
	 * Entry point for a full rebuild, also called after every add and remove.
	 */
	public void requestGridLayout(Activity activity)
	{
		this.activity = activity;
		// All children are detached first because addView rejects a view that already has a
		// parent; layout then re-adds the same tile objects with fresh params.
		removeAllViews();
		layout(mUidList.size());
	}

	/**
	 * Builds the layout params of every tile for the given number of users.
	 * Each further tile narrows the first one and re-anchors the earlier tiles.
	 */
	private RelativeLayout.LayoutParams[] getParams(int users)
	{
		// Sizes come from the last measure pass; before the view has been measured both are 0.
		int width = this.getMeasuredWidth();
		int height = this.getMeasuredHeight();
		// The passes below cover up to 14 users; larger counts use the same cell assignment
		// through getWideParams.
		if (users > 14)
		{
			return getWideParams(users, width, height);
		}

		// For users == 0 the loop never runs and an empty array is returned.
		RelativeLayout.LayoutParams[] params = new RelativeLayout.LayoutParams[users];
		// Each pass creates tile j and also rewrites the size and anchors of earlier tiles, so the
		// rules set by the last pass (j = users - 1) decide the final grid. In addRule, TRUE
		// sets the rule, 0 clears it, and any other value is the id of the anchor tile.
		for (int j = 0; j < users; j++)
		{
			if (j == 0)
			{
				// Unmeasured, tile 0 fills the parent; the sizes derived from width and height for
				// later tiles are then 0.
				if (width == 0 || height == 0)
				{
					params[j] = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				} else
				{
					params[j] = new RelativeLayout.LayoutParams(width, height);
				}
				// These two rules are never cleared by later passes, so tile 0 stays top-left for
				// every count.
				params[j].addRule(ALIGN_PARENT_TOP, TRUE);
				params[j].addRule(ALIGN_PARENT_LEFT, TRUE);
			}
			else if (j == 1)
			{
				// Pass 1 for 4 to 14 users stacks tile 1 below tile 0 at full width and halves
				// tile 0's height; pass 3 later moves tile 1 to the right of tile 0.
				if (users == 4 || users == 5 || users == 6 || users == 7 || users == 8 || users == 9 || users == 10 || users == 11 || users == 12 || users == 13 || users == 14)
				{
					params[j] = new RelativeLayout.LayoutParams(width, height / 2);
					params[j - 1].height = params[j].height;
					params[j].addRule(BELOW, mUserViewList.get(
							mUidList.get(j - 1).getUid()).getId());
					params[j].addRule(ALIGN_PARENT_LEFT, TRUE);
				} else if (users == 3)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 2, height / 2);
					params[j - 1].width = params[j].width;
					params[j].addRule(RIGHT_OF, mUserViewList.get(
							mUidList.get(j - 1).getUid()).getId());
					params[j].addRule(ALIGN_PARENT_RIGHT, 0);
				} else
				{
					params[j] = new RelativeLayout.LayoutParams(width / 2, height);
					params[j - 1].width = params[j].width;
					params[j].addRule(RIGHT_OF, mUserViewList.get(
							mUidList.get(j - 1).getUid()).getId());
					params[j].addRule(ALIGN_PARENT_RIGHT, 0);
				}
			}
			else if (j == 2)
			{
				// From pass 2 on, the column count is ceil(users / 2): 13 or 14 users give 7
				// columns, 11 or 12 give 6, 9 or 10 give 5, 7 or 8 give 4, 5 or 6 give 3. Tile 2
				// starts right of tile 1 on its top edge and tile 1 takes the column width; pass 3
				// rewrites these anchors.
				if (users == 13 || users == 14)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 7, height / 2);
					params[j - 1].width = params[j].width;
					params[j].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(
							j - 1).getUid()).getId());
					params[j].addRule(ALIGN_TOP, mUserViewList.get(mUidList.get(
							j - 1).getUid()).getId());
				} else if (users == 11 || users == 12)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 6, height / 2);
					params[j - 1].width = params[j].width;
					params[j].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(
							j - 1).getUid()).getId());
					params[j].addRule(ALIGN_TOP, mUserViewList.get(mUidList.get(
							j - 1).getUid()).getId());
				} else if (users == 9 || users == 10)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 5, height / 2);
					params[j - 1].width = params[j].width;
					params[j].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(
							j - 1).getUid()).getId());
					params[j].addRule(ALIGN_TOP, mUserViewList.get(mUidList.get(
							j - 1).getUid()).getId());
				} else if (users == 7 || users == 8)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 4, height / 2);
					params[j - 1].width = params[j].width;
					params[j].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(
							j - 1).getUid()).getId());
					params[j].addRule(ALIGN_TOP, mUserViewList.get(mUidList.get(
							j - 1).getUid()).getId());
				} else if (users == 5 || users == 6)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 3, height / 2);
					params[j - 1].width = params[j].width;
					params[j].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(
							j - 1).getUid()).getId());
					params[j].addRule(ALIGN_TOP, mUserViewList.get(mUidList.get(
							j - 1).getUid()).getId());
				} else
				{
					params[j] = new RelativeLayout.LayoutParams(width / 2, height / 2);
					params[0].height = params[j].height;
					params[j].addRule(BELOW, mUserViewList.get(
							mUidList.get(j - 1).getUid()).getId());
					// Parent-alignment rules only test for a nonzero value, so passing the tile id
					// here has the same effect as TRUE.
					params[j].addRule(ALIGN_PARENT_LEFT, mUserViewList.get(
							mUidList.get(j - 1).getUid()).getId());
				}
			}
			else if (j == 3)
			{
				// Pass 3 fixes the first four cells for every count of 4 or more: tile 1 moves to
				// the top right of tile 0, tile 2 to the left edge under tile 0, and tile 3 under
				// tile 1, right of tile 2. The anchors from passes 1 and 2 are cleared first, as
				// they would otherwise conflict with the new ones.
				if (users == 13 || users == 14)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 7, height / 2);
					// Tile 0 is narrowed again on each pass to the width of the tile just created,
					// so it ends with the column width chosen by the final pass.
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
				} else if (users == 11 || users == 12)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 6, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
				} else if (users == 9 || users == 10)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 5, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
				} else if (users == 7 || users == 8)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 4, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
				} else if (users == 5 || users == 6)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 3, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
				} else
				{
					params[j] = new RelativeLayout.LayoutParams(width / 2, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
				}
			}
			else if (j == 4)
			{
				// Pass 4 opens column 2 with tile 4 at the top, right of tile 1. The rewrites of
				// tiles 1 to 3 repeat pass 3 unchanged, so every later pass keeps the same first
				// cells.
				if (users == 13 || users == 14)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 7, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
				} else if (users == 11 || users == 12)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 6, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
				} else if (users == 9 || users == 10)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 5, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
				} else if (users == 7 || users == 8)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 4, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
				} else
				{
					// Reached for 5 or 6 users. On a 1080 by 1920 view the three columns are 360
					// px wide and the rows 960 px high; with 5 users tile 4 sits at x 720 and the
					// cell below it stays empty.
					params[j] = new RelativeLayout.LayoutParams(width / 3, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
				}
			}
			else if (j == 5)
			{
				// Pass 5 puts tile 5 under tile 4 and right of tile 3, filling the bottom of
				// column 2.
				if (users == 13 || users == 14)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 7, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
				} else if (users == 11 || users == 12)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 6, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
				} else if (users == 9 || users == 10)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 5, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
				} else if (users == 7 || users == 8)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 4, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
				} else
				{
					params[j] = new RelativeLayout.LayoutParams(width / 3, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
				}
			}
			else if (j == 6)
			{
				// Pass 6 adds column 3 with tile 6 on top, right of tile 4. The pattern repeats
				// from here: even tile 2k sits on top right of tile 2k - 2, odd tile 2k + 1 below
				// tile 2k and right of tile 2k - 1.
				if (users == 13 || users == 14)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 7, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
				}
				else if (users == 11 || users == 12)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 6, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
				}
				else if (users == 9 || users == 10)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 5, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
				}
				else
				{
					// Reached for 7 or 8 users: four columns, 270 px each on a 1080 px wide view.
					params[j] = new RelativeLayout.LayoutParams(width / 4, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
				}
			}
			else if (j == 7)
			{
				// Pass 7 puts tile 7 under tile 6 and right of tile 5, completing column 3.
				if (users == 13 || users == 14)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 7, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
					params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
				}
				else if (users == 11 || users == 12)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 6, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
					params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
				}
				else if (users == 9 || users == 10)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 5, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
					params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
				}
				else
				{
					params[j] = new RelativeLayout.LayoutParams(width / 4, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
					params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
				}
			}
			else if (j == 8)
			{
				// Pass 8 opens column 4 with tile 8 on top, right of tile 6.
				if (users == 13 || users == 14)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 7, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
					params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
					params[8].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[8].addRule(ALIGN_PARENT_TOP, TRUE);
				}
				else if (users == 11 || users == 12)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 6, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
					params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
					params[8].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[8].addRule(ALIGN_PARENT_TOP, TRUE);
				}
				else
				{
					// Reached for 9 or 10 users: five columns of width / 5, 216 px on a 1080 px
					// wide view.
					params[j] = new RelativeLayout.LayoutParams(width / 5, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
					params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
					params[8].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[8].addRule(ALIGN_PARENT_TOP, TRUE);
				}
			}
			else if (j == 9)
			{
				// Pass 9 puts tile 9 under tile 8, right of tile 7.
				if (users == 13 || users == 14)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 7, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
					params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
					params[8].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[8].addRule(ALIGN_PARENT_TOP, TRUE);
					params[9].addRule(BELOW, mUserViewList.get(mUidList.get(8).getUid()).getId());
					params[9].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(7).getUid()).getId());
				}
				else if (users == 11 || users == 12)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 6, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
					params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
					params[8].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[8].addRule(ALIGN_PARENT_TOP, TRUE);
					params[9].addRule(BELOW, mUserViewList.get(mUidList.get(8).getUid()).getId());
					params[9].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(7).getUid()).getId());
				}
				else
				{
					params[j] = new RelativeLayout.LayoutParams(width / 5, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
					params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
					params[8].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[8].addRule(ALIGN_PARENT_TOP, TRUE);
					params[9].addRule(BELOW, mUserViewList.get(mUidList.get(8).getUid()).getId());
					params[9].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(7).getUid()).getId());
				}
			}
			else if (j == 10)
			{
				// Pass 10 opens column 5 with tile 10 on top, right of tile 8; its else branch
				// covers 11 or 12 users with six columns.
				if (users == 13 || users == 14)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 7, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
					params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
					params[8].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[8].addRule(ALIGN_PARENT_TOP, TRUE);
					params[9].addRule(BELOW, mUserViewList.get(mUidList.get(8).getUid()).getId());
					params[9].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(7).getUid()).getId());
					params[10].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(8).getUid()).getId());
					params[10].addRule(ALIGN_PARENT_TOP, TRUE);
				}
				else
				{
					params[j] = new RelativeLayout.LayoutParams(width / 6, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
					params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
					params[8].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[8].addRule(ALIGN_PARENT_TOP, TRUE);
					params[9].addRule(BELOW, mUserViewList.get(mUidList.get(8).getUid()).getId());
					params[9].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(7).getUid()).getId());
					params[10].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(8).getUid()).getId());
					params[10].addRule(ALIGN_PARENT_TOP, TRUE);
				}
			}
			else if (j == 11)
			{
				// Pass 11 completes column 5 with tile 11 under tile 10, right of tile 9.
				if (users == 13 || users == 14)
				{
					params[j] = new RelativeLayout.LayoutParams(width / 7, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
					params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
					params[8].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[8].addRule(ALIGN_PARENT_TOP, TRUE);
					params[9].addRule(BELOW, mUserViewList.get(mUidList.get(8).getUid()).getId());
					params[9].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(7).getUid()).getId());
					params[10].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(8).getUid()).getId());
					params[10].addRule(ALIGN_PARENT_TOP, TRUE);
					params[11].addRule(BELOW, mUserViewList.get(mUidList.get(10).getUid()).getId());
					params[11].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(9).getUid()).getId());
				}
				else
				{
					params[j] = new RelativeLayout.LayoutParams(width / 6, height / 2);
					params[0].width = params[j].width;
					params[1].addRule(BELOW, 0);
					params[1].addRule(ALIGN_PARENT_LEFT, 0);
					params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[1].addRule(ALIGN_PARENT_TOP, TRUE);
					params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
					params[2].addRule(RIGHT_OF, 0);
					params[2].addRule(ALIGN_TOP, 0);
					params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
					params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
					params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
					params[4].addRule(ALIGN_PARENT_TOP, TRUE);
					params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
					params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
					params[6].addRule(ALIGN_PARENT_TOP, TRUE);
					params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
					params[8].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(6).getUid()).getId());
					params[8].addRule(ALIGN_PARENT_TOP, TRUE);
					params[9].addRule(BELOW, mUserViewList.get(mUidList.get(8).getUid()).getId());
					params[9].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(7).getUid()).getId());
					params[10].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(8).getUid()).getId());
					params[10].addRule(ALIGN_PARENT_TOP, TRUE);
					params[11].addRule(BELOW, mUserViewList.get(mUidList.get(10).getUid()).getId());
					params[11].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(9).getUid()).getId());
				}
			}
			else if (j == 12)
			{
				// Passes 12 and 13 are reached only with 13 or 14 users, so they use width / 7
				// without a test. Integer division drops the remainder: on a 1080 px view each
				// column is 154 px and the seven cover 1078 px.
				params[j] = new RelativeLayout.LayoutParams(width / 7, height / 2);
				params[0].width = params[j].width;
				params[1].addRule(BELOW, 0);
				params[1].addRule(ALIGN_PARENT_LEFT, 0);
				params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
				params[1].addRule(ALIGN_PARENT_TOP, TRUE);
				params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
				params[2].addRule(RIGHT_OF, 0);
				params[2].addRule(ALIGN_TOP, 0);
				params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
				params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
				params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
				params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
				params[4].addRule(ALIGN_PARENT_TOP, TRUE);
				params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
				params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
				params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
				params[6].addRule(ALIGN_PARENT_TOP, TRUE);
				params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
				params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
				params[8].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(6).getUid()).getId());
				params[8].addRule(ALIGN_PARENT_TOP, TRUE);
				params[9].addRule(BELOW, mUserViewList.get(mUidList.get(8).getUid()).getId());
				params[9].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(7).getUid()).getId());
				params[10].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(8).getUid()).getId());
				params[10].addRule(ALIGN_PARENT_TOP, TRUE);
				params[11].addRule(BELOW, mUserViewList.get(mUidList.get(10).getUid()).getId());
				params[11].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(9).getUid()).getId());
				params[12].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(10).getUid()).getId());
				params[12].addRule(ALIGN_PARENT_TOP, TRUE);
			}
			else if (j == 13)
			{
				// Final pass this method can reach: tile 13 under tile 12, right of tile 11,
				// completing a 7 by 2 grid.
				params[j] = new RelativeLayout.LayoutParams(width / 7, height / 2);
				params[0].width = params[j].width;
				params[1].addRule(BELOW, 0);
				params[1].addRule(ALIGN_PARENT_LEFT, 0);
				params[1].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(0).getUid()).getId());
				params[1].addRule(ALIGN_PARENT_TOP, TRUE);
				params[2].addRule(ALIGN_PARENT_LEFT, TRUE);
				params[2].addRule(RIGHT_OF, 0);
				params[2].addRule(ALIGN_TOP, 0);
				params[2].addRule(BELOW, mUserViewList.get(mUidList.get(0).getUid()).getId());
				params[3].addRule(BELOW, mUserViewList.get(mUidList.get(1).getUid()).getId());
				params[3].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(2).getUid()).getId());
				params[4].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(1).getUid()).getId());
				params[4].addRule(ALIGN_PARENT_TOP, TRUE);
				params[5].addRule(BELOW, mUserViewList.get(mUidList.get(4).getUid()).getId());
				params[5].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(3).getUid()).getId());
				params[6].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(4).getUid()).getId());
				params[6].addRule(ALIGN_PARENT_TOP, TRUE);
				params[7].addRule(BELOW, mUserViewList.get(mUidList.get(6).getUid()).getId());
				params[7].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(5).getUid()).getId());
				params[8].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(6).getUid()).getId());
				params[8].addRule(ALIGN_PARENT_TOP, TRUE);
				params[9].addRule(BELOW, mUserViewList.get(mUidList.get(8).getUid()).getId());
				params[9].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(7).getUid()).getId());
				params[10].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(8).getUid()).getId());
				params[10].addRule(ALIGN_PARENT_TOP, TRUE);
				params[11].addRule(BELOW, mUserViewList.get(mUidList.get(10).getUid()).getId());
				params[11].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(9).getUid()).getId());
				params[12].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(10).getUid()).getId());
				params[12].addRule(ALIGN_PARENT_TOP, TRUE);
				params[13].addRule(BELOW, mUserViewList.get(mUidList.get(12).getUid()).getId());
				params[13].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(11).getUid()).getId());
			}
		}
		// Each index from 0 to users - 1 was filled by its own pass, so the array holds no null
		// entries.
		return params;
	}

	/**
	 * Two rows of height / 2 and ceil(users / 2) columns, with the same cell assignment as
	 * getParams: tiles 0 and 1 on top, 2 and 3 below, then 2k over 2k + 1 in column k.
	 */
	private RelativeLayout.LayoutParams[] getWideParams(int users, int width, int height)
	{
		// Same cell order as getParams, computed per tile instead of by rewriting earlier tiles.
		// (users + 1) / 2 rounds up, so 15 or 16 users both give 8 columns; on a 1080 px wide view
		// each tile is 135 px wide and height / 2 high.
		int columns = (users + 1) / 2;
		RelativeLayout.LayoutParams[] params = new RelativeLayout.LayoutParams[users];
		for (int j = 0; j < users; j++)
		{
			// The first four tiles fill a 2 by 2 block row by row, so tile 2 is in column 0, row
			// 1; from tile 4 on the column is j / 2 and the row j % 2, so tile 9 lands in column
			// 4, row 1.
			int col = j < 4 ? j % 2 : j / 2;
			int row = j < 4 ? j / 2 : j % 2;
			params[j] = new RelativeLayout.LayoutParams(width / columns, height / 2);
			// A bottom-row tile hangs below the top tile of its own column; tile 5, for example,
			// goes below cellIndex(2, 0) = 4.
			if (row == 0)
			{
				params[j].addRule(ALIGN_PARENT_TOP, TRUE);
			} else
			{
				params[j].addRule(BELOW, mUserViewList.get(mUidList.get(cellIndex(col, 0)).getUid()).getId());
			}
			// Tiles past column 0 sit right of the neighbour in the same row, so tile 5 is right
			// of cellIndex(1, 1) = 3. With 15 users column 7 holds only tile 14 and its lower cell
			// stays empty.
			if (col == 0)
			{
				params[j].addRule(ALIGN_PARENT_LEFT, TRUE);
			} else
			{
				params[j].addRule(RIGHT_OF, mUserViewList.get(mUidList.get(cellIndex(col - 1, row)).getUid()).getId());
			}
		}
		return params;
	}

	/**
	 * Inverse of the column and row mapping in getWideParams: in the first two columns the index
	 * is row * 2 + col, beyond them col * 2 + row, so (1, 1) gives 3 and (3, 0) gives 6.
	 */
	private int cellIndex(int col, int row)
	{
		return col < 2 ? row * 2 + col : col * 2 + row;
	}

	/**
	 * Adds tiles in mUidList order, pairing list index j with params[j], so child index, list
	 * index and grid cell stay aligned; run depends on that alignment.
	 */
	private void layout(int users)
	{
		try
		{
			RelativeLayout.LayoutParams[] params = getParams(users);
			for (int j = 0; j < users; j++)
			{
				addView(mUserViewList.get(mUidList.get(j).getUid()), params[j]);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}


	/**
	 * One stats refresh step, posted on the main-looper handler. Returning early when the manager
	 * is missing or disabled also ends the loop, because the repost at the end is skipped; the
	 * next addUserVideoSurface with an enabled manager starts it again.
	 */
	@Override
	public void run()
	{
		if (mStatsManager == null || !mStatsManager.isEnabled())
		{
			return;
		}

		// Child i is paired with mUidList entry i, which holds because layout adds children in
		// list order.
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			// The cast relies on every child being a tile built by createVideoView.
			RelativeLayout layout = (RelativeLayout) getChildAt(i);
			// The label id equals the tile's hashCode, as set in createVideoView.
			TextView statsTextView = layout.findViewById(layout.hashCode());
			if (statsTextView != null)
			{
				StatsData data = mStatsManager.getStatsData(mUidList.get(i).getUid());
				// Missing stats leave the current label text, initially the display name,
				// unchanged.
				String text = data == null ? null : data.toString();
				if (text != null)
				{
					statsTextView.setText(text);
				}
			}
		}

		// Reposted after each completed pass, so the loop continues every 2000 ms until stats are
		// disabled, the last tile is removed or the view is detached.
		mHandler.postDelayed(this, STATS_REFRESH_INTERVAL);
	}
}
