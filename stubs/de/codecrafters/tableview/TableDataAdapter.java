/*
 * Stand-in for TableDataAdapter of the SortableTableView library (de.codecrafters.tableview), which
 * no reachable registry serves. Only the members this app calls: it holds the rows and gives the
 * view of each cell to the table that shows it.
 */
package de.codecrafters.tableview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class TableDataAdapter<T> {
    private final Context context;
    private final List<T> data;
    SortableTableView<T> table;

    protected TableDataAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    public T getRowData(int rowIndex) {
        return data.get(rowIndex);
    }

    public void notifyDataSetChanged() {
        if (table != null) {
            table.showRows();
        }
    }

    public abstract View getCellView(int rowIndex, int columnIndex, ViewGroup parentView);
}
