/*
 * Callback for a click on a list item, giving its position and the clicked view.
 */
package app.ui;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
