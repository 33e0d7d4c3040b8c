/*
 * Holds a totals block from ranking JSON: vote and guru pick counts, level data, points, exposure,
 * rank, and a percent with a message. Most fields are primitive int, so a missing or null key
 * leaves 0, and a zero cannot be told apart from an absent value. percent is a boxed Double and
 * stays null instead.
 */
package com.welneria.tableview.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Total {

    /**
     * A JSON number with a fraction or above Integer.MAX_VALUE makes Gson throw
     * JsonSyntaxException rather than truncate.
     */
    @SerializedName("votes")
    @Expose
    private int votes;
    @SerializedName("guru_picks")
    @Expose
    private int guruPicks;
    @SerializedName("level")
    @Expose
    private int level;
    @SerializedName("level_name")
    @Expose
    private String levelName;
    @SerializedName("next")
    @Expose
    private int next;
    @SerializedName("points")
    @Expose
    private int points;
    @SerializedName("exposure")
    @Expose
    private int exposure;
    @SerializedName("rank")
    @Expose
    private int rank;
    @SerializedName("level_rank")
    @Expose
    private int levelRank;
    /**
     * Boxed so it can be null; unboxing it into a double throws NullPointerException when the key
     * was absent.
     */
    @SerializedName("percent")
    @Expose
    private Double percent;
    @SerializedName("next_message")
    @Expose
    private String nextMessage;

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public int getGuruPicks() {
        return guruPicks;
    }

    public void setGuruPicks(int guruPicks) {
        this.guruPicks = guruPicks;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getExposure() {
        return exposure;
    }

    public void setExposure(int exposure) {
        this.exposure = exposure;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getLevelRank() {
        return levelRank;
    }

    public void setLevelRank(int levelRank) {
        this.levelRank = levelRank;
    }

    /**
     * Returns the boxed value, so check for null before arithmetic, unlike the int getters, which
     * always return a number.
     */
    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public String getNextMessage() {
        return nextMessage;
    }

    public void setNextMessage(String nextMessage) {
        this.nextMessage = nextMessage;
    }

}
