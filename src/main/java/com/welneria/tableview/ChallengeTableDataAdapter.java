/*
 * Renders and ranks the challenge table's cells from one mapping. getCellView turns the cell's
 * column index into a name through the table view's columns list. It then asks getCellValue for
 * that Challenge field and shows it as text. SortableChallengeTableView's comparators call the
 * same getCellValue, so a column sorts by exactly the value it shows.
 */
package com.welneria.tableview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welneria.tableview.data.Challenge;

import java.util.List;

import de.codecrafters.tableview.TableDataAdapter;

/**
 * Fills each cell of a SortableChallengeTableView from the Challenge field that its column names.
 */
public class ChallengeTableDataAdapter extends TableDataAdapter<Challenge> {
    /**
     * Gives each column index its name. The list is fixed when the table is inflated, so the cells
     * keep the header's order.
     */
    private final SortableChallengeTableView tableView;

    public ChallengeTableDataAdapter(Context context, List<Challenge> data, SortableChallengeTableView tableView) {
        super(context, data);
        this.tableView = tableView;
    }

    @Override
    public View getCellView(int rowIndex, int columnIndex, ViewGroup parentView) {
        TextView cell = new TextView(getContext());
        // getCellValue returns an Object, so String.valueOf gives "null" for a null name or a null
        // Long, not an exception. Numbers print in their usual Java form, for example 4.6 or
        // 14000.
        cell.setText(String.valueOf(getCellValue(getRowData(rowIndex), tableView.columns.get(columnIndex))));
        // Utils.fontFace starts as Typeface.DEFAULT.
        cell.setTypeface(Utils.fontFace);
        return cell;
    }

    /**
     * The value shown and sorted in a column, by the column names of Controller.columnList. Numbers
     * stay numbers, so they sort as numbers.
     */
    public static Comparable<?> getCellValue(Challenge challenge, String column) {
        // Primitive fields are boxed to Integer or Double here, so a column compares as numbers.
        // For example, Remaining(T) values 15 and 120 sort 15 first, while as text "120" would
        // come before "15". Any name without a case throws, so each name in the table's columns
        // needs a case.
        switch (column) {
            case "Name":
                return challenge.getName();
            case "Rank":
                return challenge.getRank();
            case "Top(%)":
                return challenge.getTopPercent();
            case "Remaining(T)":
                return challenge.getTimeLeft();
            case "VFactor":
                return challenge.getVoteFactor();
            case "Exposure":
                return challenge.getExposure();
            case "Type":
                return challenge.getType();
            case "PicEntered":
                return challenge.getPicEntered();
            case "Level":
                return challenge.getLevel();
            case "Vote":
                return challenge.getVote();
            case "Total(V)":
                return challenge.getTotalVote();
            case "Prize":
                return challenge.getPrizeWorth();
            case "NextLevel(V)":
                return challenge.getNextVote();
            case "Joind(T)":
                return challenge.getJoinTime();
            case "LastUpload(T)":
                return challenge.getLastUpdatedTime();
            case "Boost":
                return challenge.getBoostState();
            default:
                throw new IllegalArgumentException("Unknown column " + column);
        }
    }
}
