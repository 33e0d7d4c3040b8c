/*
 * Gson data holder for one submitted entry, with each field mapped to the JSON key named in its
 * SerializedName. Controller counts these entries for the PicEntered column and reads the first
 * entry's lu as the last-upload value.
 */
package com.welneria.tableview.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a boxed type, so a key missing from the JSON leaves that field null rather than
 * zero or false.
 */
public class Entry {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("member_id")
    @Expose
    private String memberId;
    @SerializedName("adult")
    @Expose
    private Boolean adult;
    @SerializedName("event_id")
    @Expose
    private Long eventId;
    @SerializedName("guru_pick")
    @Expose
    private Boolean guruPick;
    @SerializedName("votes")
    @Expose
    private Long votes;
    @SerializedName("boost")
    @Expose
    private Long boost;
    /**
     * Controller reads this only from the first entry of a member's list, as the LastUpload(T)
     * value.
     */
    @SerializedName("lu")
    @Expose
    private Long lu;
    @SerializedName("boosting")
    @Expose
    private Boolean boosting;
    @SerializedName("boosted")
    @Expose
    private Boolean boosted;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Boolean getAdult() {
        return adult;
    }

    public void setAdult(Boolean adult) {
        this.adult = adult;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public Boolean getGuruPick() {
        return guruPick;
    }

    public void setGuruPick(Boolean guruPick) {
        this.guruPick = guruPick;
    }

    public Long getVotes() {
        return votes;
    }

    public void setVotes(Long votes) {
        this.votes = votes;
    }

    public Long getBoost() {
        return boost;
    }

    public void setBoost(Long boost) {
        this.boost = boost;
    }

    public Long getLu() {
        return lu;
    }

    public void setLu(Long lu) {
        this.lu = lu;
    }

    public Boolean getBoosting() {
        return boosting;
    }

    public void setBoosting(Boolean boosting) {
        this.boosting = boosting;
    }

    public Boolean getBoosted() {
        return boosted;
    }

    public void setBoosted(Boolean boosted) {
        this.boosted = boosted;
    }

}
