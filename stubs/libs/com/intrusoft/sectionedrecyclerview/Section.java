/*
 * Stand-in for intrusoft's SectionedRecyclerView library (not served): a section of a sectioned
 * list, written from its callers.
 */
package com.intrusoft.sectionedrecyclerview;

import java.util.List;

/** A section of a SectionRecyclerViewAdapter: its rows. */
public interface Section<C> {
    List<C> getChildItems();
}
