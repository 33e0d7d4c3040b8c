/*
 * Carries three decimal exposure and vote figures that Gson reads from JSON; BigDecimal keeps each
 * number's digits exactly as sent instead of rounding through double.
 */
package com.welneria.tableview.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Exposure {

    /**
     * Null when the key is absent. Compare values with compareTo, since BigDecimal.equals also
     * checks scale, so 1.0 and 1.00 differ.
     */
    @SerializedName("exposure_factor")
    @Expose
    private BigDecimal exposureFactor;
    @SerializedName("vote_exposure_factor")
    @Expose
    private BigDecimal voteExposureFactor;
    @SerializedName("vote_ratio")
    @Expose
    private BigDecimal voteRatio;

    public BigDecimal getExposureFactor() {
        return exposureFactor;
    }

    public void setExposureFactor(BigDecimal exposureFactor) {
        this.exposureFactor = exposureFactor;
    }

    public BigDecimal getVoteExposureFactor() {
        return voteExposureFactor;
    }

    public void setVoteExposureFactor(BigDecimal voteExposureFactor) {
        this.voteExposureFactor = voteExposureFactor;
    }

    public BigDecimal getVoteRatio() {
        return voteRatio;
    }

    public void setVoteRatio(BigDecimal voteRatio) {
        this.voteRatio = voteRatio;
    }

}
