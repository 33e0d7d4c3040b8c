package com.welneria.tableview.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the signed-in member's part in a Challenge2: the ranking and when the member joined.
 */
public class Member {

    @SerializedName("ranking")
    @Expose
    private Ranking ranking;
    @SerializedName("time_joined")
    @Expose
    private Long timeJoined;

    public Ranking getRanking() {
        return ranking;
    }

    public void setRanking(Ranking ranking) {
        this.ranking = ranking;
    }

    public Long getTimeJoined() {
        return timeJoined;
    }

    public void setTimeJoined(Long timeJoined) {
        this.timeJoined = timeJoined;
    }

}
