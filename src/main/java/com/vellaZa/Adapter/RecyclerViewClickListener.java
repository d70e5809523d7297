/*
 * Callback contract for list clicks, with a generic payload variant and an Attendance-specific
 * variant.
 */
package com.vellaZa.Adapter;

import android.view.View;

import com.vellaZa.Bean.Attendee.Attendance;

public interface RecyclerViewClickListener {
    void onItemClick(View view, int position, Object o);
    void onItemClick(Attendance attendance, int position, String s);
}
