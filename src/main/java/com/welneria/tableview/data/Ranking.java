/*
 * Groups a ranking response into totals, a member, the list of entries, swaps and an Exposure
 * block, all mapped from JSON keys by Gson.
 */
package com.welneria.tableview.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ranking {

    @SerializedName("total")
    @Expose
    private Total total;
    @SerializedName("member")
    @Expose
    private Member__ member;
    /**
     * Starts as null, so a missing entries key yields null rather than an empty list, and callers
     * must check before iterating.
     */
    @SerializedName("entries")
    @Expose
    private List<Entry> entries = null;
    /**
     * Elements are typed Object, so Gson gives maps, lists, strings, Doubles or Booleans with no
     * schema.
     */
    @SerializedName("swaps")
    @Expose
    private List<Object> swaps = null;
    @SerializedName("exposure")
    @Expose
    private Exposure exposure;

    public Total getTotal() {
        return total;
    }

    public void setTotal(Total total) {
        this.total = total;
    }

    public Member__ getMember() {
        return member;
    }

    public void setMember(Member__ member) {
        this.member = member;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    public List<Object> getSwaps() {
        return swaps;
    }

    public void setSwaps(List<Object> swaps) {
        this.swaps = swaps;
    }

    public Exposure getExposure() {
        return exposure;
    }

    public void setExposure(Exposure exposure) {
        this.exposure = exposure;
    }

}
