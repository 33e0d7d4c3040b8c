/*
 * Stand-in for SimpleTableHeaderAdapter of the SortableTableView library (de.codecrafters.tableview),
 * which no reachable registry serves: one bold text a column.
 */
package de.codecrafters.tableview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SimpleTableHeaderAdapter {
    private final Context context;
    private final String[] headers;

    public SimpleTableHeaderAdapter(Context context, String... headers) {
        this.context = context;
        this.headers = headers;
    }

    public View getHeaderView(int columnIndex, ViewGroup parentView) {
        TextView header = new TextView(context);
        header.setText(headers[columnIndex]);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        return header;
    }
}
