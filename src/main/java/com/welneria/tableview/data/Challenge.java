/*
 * Holds one table row as 18 final fields, all set once in the constructor, so a row never changes
 * after it is built. The getters feed ChallengeTableDataAdapter.getCellValue for display and
 * sorting. getData writes every field except url as one comma-separated line.
 */
package com.welneria.tableview.data;

/**
 * One row of the challenge table, as Controller builds it from a Challenge2 and DataFactory builds
 * its samples. Times are as the back end sends them; timeLeft is in minutes.
 */
public class Challenge implements challengeInterface {
    private final String name;
    private final String type;
    private final String url;
    private final int rank;
    private final double topPercent;
    private final int timeLeft;
    private final int voteFactor;
    private final int exposure;
    private final int vote;
    /**
     * Boxed fields can be null. getData then writes the text "null" in that place.
     */
    private final Long totalVote;
    private final String levelName;
    private final int level;
    private final int prizeWorth;
    private final int nextVote;
    private final Long joinTime;
    private final Long lastUpdatedTime;
    private final String boostState;
    private final String picEntered;

    /**
     * The arguments go in field order. Many are int, so swapping two of them, such as rank and
     * vote, still compiles and silently fills the wrong columns.
     */
    public Challenge(String name, String type, String url, int rank, double topPercent, int timeLeft,
                     int voteFactor, int exposure, int vote, Long totalVote, String levelName, int level,
                     int prizeWorth, int nextVote, Long joinTime, Long lastUpdatedTime,
                     String boostState, String picEntered) {
        this.name = name;
        this.type = type;
        this.url = url;
        this.rank = rank;
        this.topPercent = topPercent;
        this.timeLeft = timeLeft;
        this.voteFactor = voteFactor;
        this.exposure = exposure;
        this.vote = vote;
        this.totalVote = totalVote;
        this.levelName = levelName;
        this.level = level;
        this.prizeWorth = prizeWorth;
        this.nextVote = nextVote;
        this.joinTime = joinTime;
        this.lastUpdatedTime = lastUpdatedTime;
        this.boostState = boostState;
        this.picEntered = picEntered;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getRank() {
        return rank;
    }

    public double getTopPercent() {
        return topPercent;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public int getVoteFactor() {
        return voteFactor;
    }

    public int getExposure() {
        return exposure;
    }

    public int getVote() {
        return vote;
    }

    public Long getTotalVote() {
        return totalVote;
    }

    public int getLevel() {
        return level;
    }

    public int getPrizeWorth() {
        return prizeWorth;
    }

    public int getNextVote() {
        return nextVote;
    }

    public Long getJoinTime() {
        return joinTime;
    }

    public Long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public String getBoostState() {
        return boostState;
    }

    public String getPicEntered() {
        return picEntered;
    }

    /**
     * One CSV line in the order of the header that Controller.getChallengeData() writes.
     */
    public String getData() {
        // Numbers use Java's default text form. The third DataFactory sample gives
        // "challenge3,exhibition,345,4.6,15,22,97,255,14000,SKILLED,3,200,0,0,0,locked,3/4", where
        // SKILLED is levelName, which no column shows.
        return name + "," + type + "," + rank + "," + topPercent + "," + timeLeft + "," + voteFactor + ","
                + exposure + "," + vote + "," + totalVote + "," + levelName + "," + level + "," + prizeWorth + ","
                + nextVote + "," + joinTime + "," + lastUpdatedTime + "," + boostState + "," + picEntered;
    }
}
