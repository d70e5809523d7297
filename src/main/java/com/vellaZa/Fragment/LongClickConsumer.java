/*
 * Long-click listener that reports every long click as handled, so nothing else reacts.
 */
package com.vellaZa.Fragment;

import android.view.View;

class LongClickConsumer implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
