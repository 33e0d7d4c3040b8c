/*
 * Maps one challenge object of the JSON answer onto fields through @SerializedName. Nested objects
 * arrive as TimeLeft and Member. Fields declared with a wrapper type read as null when absent,
 * while the int prizesWorth reads as 0.
 */
package com.welneria.tableview.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one joined active challenge, with the fields Controller reads for a table row.
 * Boxed fields stay null when their key is absent.
 */
public class Challenge2 {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Long rather than int, so a missing "votes" key can be told apart from zero votes.
     */
    @SerializedName("votes")
    @Expose
    private Long votes;
    /**
     * A primitive, so a missing "prizes_worth" key gives 0.
     */
    @SerializedName("prizes_worth")
    @Expose
    private int prizesWorth;
    @SerializedName("max_photo_submits")
    @Expose
    private Long maxPhotoSubmits;
    @SerializedName("boost_state")
    @Expose
    private String boostState;
    /**
     * Hours and minutes, bound by TimeLeft.
     */
    @SerializedName("time_left")
    @Expose
    private TimeLeft timeLeft;
    /**
     * The signed-in member's ranking and join time, bound by Member.
     */
    @SerializedName("member")
    @Expose
    private Member member;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getVotes() {
        return votes;
    }

    public void setVotes(Long votes) {
        this.votes = votes;
    }

    public int getPrizesWorth() {
        return prizesWorth;
    }

    public void setPrizesWorth(int prizesWorth) {
        this.prizesWorth = prizesWorth;
    }

    public Long getMaxPhotoSubmits() {
        return maxPhotoSubmits;
    }

    public void setMaxPhotoSubmits(Long maxPhotoSubmits) {
        this.maxPhotoSubmits = maxPhotoSubmits;
    }

    public String getBoostState() {
        return boostState;
    }

    public void setBoostState(String boostState) {
        this.boostState = boostState;
    }

    public TimeLeft getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(TimeLeft timeLeft) {
        this.timeLeft = timeLeft;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

}
