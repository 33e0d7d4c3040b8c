/*
 * Stand-in for SortableTableView of the SortableTableView library (de.codecrafters.tableview), which
 * no reachable registry serves. Only the members this app calls: a header row over the data rows,
 * sorted by a column's comparator when its header is clicked or sort(int) is called.
 */
package de.codecrafters.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.Comparator;

public class SortableTableView<T> extends LinearLayout {
    private final LinearLayout header;
    private final LinearLayout body;
    private final SparseArray<Comparator<? super T>> comparators = new SparseArray<>();
    private TableDataAdapter<T> dataAdapter;
    private int columnCount;

    public SortableTableView(Context context, AttributeSet attributes) {
        super(context, attributes);
        setOrientation(VERTICAL);
        header = new LinearLayout(context);
        body = new LinearLayout(context);
        body.setOrientation(VERTICAL);
        addView(header);
        addView(body);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setHeaderAdapter(SimpleTableHeaderAdapter headerAdapter) {
        header.removeAllViews();
        for (int column = 0; column < columnCount; column++) {
            final int index = column;
            header.addView(headerAdapter.getHeaderView(column, header), cellLayout());
            header.getChildAt(column).setOnClickListener(view -> sort(index));
        }
    }

    public void setColumnComparator(int column, Comparator<? super T> comparator) {
        comparators.put(column, comparator);
    }

    public void setDataAdapter(TableDataAdapter<T> dataAdapter) {
        this.dataAdapter = dataAdapter;
        dataAdapter.table = this;
        showRows();
    }

    public void sort(int column) {
        Comparator<? super T> comparator = comparators.get(column);
        if (comparator != null && dataAdapter != null) {
            Collections.sort(dataAdapter.getData(), comparator);
            showRows();
        }
    }

    /**
     * This stub rebuilds a view for every cell of every row on each call. The library instead
     * shows its data rows in a ListView, which makes row views only as they come into sight.
     */
    void showRows() {
        body.removeAllViews();
        for (int row = 0; row < dataAdapter.getData().size(); row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int column = 0; column < columnCount; column++) {
                line.addView(dataAdapter.getCellView(row, column, line), cellLayout());
            }
            body.addView(line);
        }
    }

    private static LayoutParams cellLayout() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
