package com.vellaZa.LiveStream.stats;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics of the users shown in a video grid, by uid (the local user under 0). Statistics
 * are off unless enabled; while off the screens neither collect nor show them.
 */
public class StatsManager {
    private static final String[] QUALITIES = {"unknown", "excellent", "good", "poor", "bad", "very bad", "down"};

    private final Map<Integer, StatsData> dataMap = new HashMap<>();
    private boolean enabled = false;

    public void addUserStats(int uid, boolean isLocal) {
        if (!dataMap.containsKey(uid)) {
            dataMap.put(uid, isLocal ? new LocalStatsData() : new RemoteStatsData());
        }
    }

    public void removeUserStats(int uid) {
        dataMap.remove(uid);
    }

    public StatsData getStatsData(int uid) {
        return dataMap.get(uid);
    }

    public String qualityToString(int quality) {
        return quality >= 0 && quality < QUALITIES.length ? QUALITIES[quality] : QUALITIES[0];
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void clearAllData() {
        dataMap.clear();
    }
}
