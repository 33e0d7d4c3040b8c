/*
 * Gson binds "success" and "challenges" to these fields. The boxed Boolean and the list stay null
 * when their key is missing from the JSON.
 */
package com.welneria.tableview.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the answer to get_member_joined_active_challenges.
 */
public class ActiveChallangeData {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("challenges")
    @Expose
    private List<Challenge2> challenges;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<Challenge2> getChallenges() {
        return challenges;
    }

    public void setChallenges(List<Challenge2> challenges) {
        this.challenges = challenges;
    }

}
