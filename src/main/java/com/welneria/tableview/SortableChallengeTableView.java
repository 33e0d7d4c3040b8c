package com.welneria.tableview;

import android.content.Context;
import android.util.AttributeSet;

import com.welneria.tableview.data.Challenge;
import com.welneria.tableview.data.Controller;

import java.util.ArrayList;
import java.util.List;

import de.codecrafters.tableview.SimpleTableHeaderAdapter;
import de.codecrafters.tableview.SortableTableView;

/**
 * The challenge table. Its columns are Controller.columnList as it stands when the table is
 * inflated, with those names as headers; a column sorts by the Challenge field it names.
 */
public class SortableChallengeTableView extends SortableTableView<Challenge> {
    final List<String> columns;

    public SortableChallengeTableView(Context context, AttributeSet attributes) {
        super(context, attributes);
        columns = new ArrayList<>(Controller.columnList);
        setColumnCount(columns.size());
        setHeaderAdapter(new SimpleTableHeaderAdapter(context, columns.toArray(new String[0])));
        for (int column = 0; column < columns.size(); column++) {
            final String name = columns.get(column);
            setColumnComparator(column, (first, second) -> compare(
                    ChallengeTableDataAdapter.getCellValue(first, name), ChallengeTableDataAdapter.getCellValue(second, name)));
        }
    }

    @SuppressWarnings("unchecked")
    private static int compare(Comparable<?> first, Comparable<?> second) {
        return ((Comparable<Object>) first).compareTo(second);
    }
}
