/*
 * Holds one exhibition record that Gson reads from the back end's JSON. Each field is tied to its
 * snake_case key by @SerializedName and marked @Expose, so a Gson that keeps only annotated fields
 * still maps it. Scalars are boxed types, so an absent or null key leaves a field null rather than
 * zero or false, and callers must check before unboxing. Nested objects go into the TimeLeft_,
 * GuruInfo_, RankingLevels_, Apply_ and Image__ types, which Gson fills recursively. Accessors
 * only read or replace fields, with no checks or copies.
 */
package com.welneria.tableview.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Exhibition {

    /**
     * Numeric id; unboxing it when the JSON had no id throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("assets_id")
    @Expose
    private Long assetsId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Typed String although id and assetsId are Long, so member ids compare as text, not as
     * numbers.
     */
    @SerializedName("member_id")
    @Expose
    private String memberId;
    @SerializedName("image_id")
    @Expose
    private String imageId;
    @SerializedName("permissions_group_id")
    @Expose
    private Long permissionsGroupId;
    /**
     * Raw count as sent; no bound is checked, so null, zero or negative values pass through.
     */
    @SerializedName("max_photo_submits")
    @Expose
    private Long maxPhotoSubmits;
    /**
     * Kept exactly as the JSON number; nothing here converts units or checks it against startTime.
     */
    @SerializedName("close_time")
    @Expose
    private Long closeTime;
    @SerializedName("start_time")
    @Expose
    private Long startTime;
    @SerializedName("prizes_worth")
    @Expose
    private Long prizesWorth;
    @SerializedName("badge_right")
    @Expose
    private String badgeRight;
    @SerializedName("badge_left")
    @Expose
    private String badgeLeft;
    /**
     * votes is a boxed Long here, while Total keeps its votes as a primitive int.
     */
    @SerializedName("votes")
    @Expose
    private Long votes;
    @SerializedName("welcome_message")
    @Expose
    private String welcomeMessage;
    @SerializedName("image_suggest_query")
    @Expose
    private String imageSuggestQuery;
    /**
     * Has three states and is null when missing, so Boolean.TRUE.equals(getBoostEnable()) treats a
     * missing key as false without unboxing.
     */
    @SerializedName("boost_enable")
    @Expose
    private Boolean boostEnable;
    @SerializedName("ranking_levels_id")
    @Expose
    private Long rankingLevelsId;
    /**
     * Nested object under time_left; Gson builds a TimeLeft_ from it, or leaves the field null
     * when the key is absent.
     */
    @SerializedName("time_left")
    @Expose
    private TimeLeft_ timeLeft;
    @SerializedName("guru_info")
    @Expose
    private GuruInfo_ guruInfo;
    @SerializedName("ranking_levels")
    @Expose
    private RankingLevels_ rankingLevels;
    @SerializedName("apply")
    @Expose
    private Apply_ apply;
    /**
     * Nested image object, held beside the flat imageId string; nothing here keeps the two in
     * step.
     */
    @SerializedName("image")
    @Expose
    private Image__ image;

    /**
     * Getters return the stored reference unchanged, and any boxed one may be null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getAssetsId() {
        return assetsId;
    }

    public void setAssetsId(Long assetsId) {
        this.assetsId = assetsId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public Long getPermissionsGroupId() {
        return permissionsGroupId;
    }

    public void setPermissionsGroupId(Long permissionsGroupId) {
        this.permissionsGroupId = permissionsGroupId;
    }

    public Long getMaxPhotoSubmits() {
        return maxPhotoSubmits;
    }

    public void setMaxPhotoSubmits(Long maxPhotoSubmits) {
        this.maxPhotoSubmits = maxPhotoSubmits;
    }

    public Long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(Long closeTime) {
        this.closeTime = closeTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getPrizesWorth() {
        return prizesWorth;
    }

    public void setPrizesWorth(Long prizesWorth) {
        this.prizesWorth = prizesWorth;
    }

    public String getBadgeRight() {
        return badgeRight;
    }

    public void setBadgeRight(String badgeRight) {
        this.badgeRight = badgeRight;
    }

    public String getBadgeLeft() {
        return badgeLeft;
    }

    public void setBadgeLeft(String badgeLeft) {
        this.badgeLeft = badgeLeft;
    }

    public Long getVotes() {
        return votes;
    }

    public void setVotes(Long votes) {
        this.votes = votes;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public String getImageSuggestQuery() {
        return imageSuggestQuery;
    }

    public void setImageSuggestQuery(String imageSuggestQuery) {
        this.imageSuggestQuery = imageSuggestQuery;
    }

    public Boolean getBoostEnable() {
        return boostEnable;
    }

    public void setBoostEnable(Boolean boostEnable) {
        this.boostEnable = boostEnable;
    }

    public Long getRankingLevelsId() {
        return rankingLevelsId;
    }

    public void setRankingLevelsId(Long rankingLevelsId) {
        this.rankingLevelsId = rankingLevelsId;
    }

    /**
     * Returns the nested instance itself, so changes made through it show in this Exhibition.
     */
    public TimeLeft_ getTimeLeft() {
        return timeLeft;
    }

    /**
     * Setters replace the reference with no null check, so passing null clears the nested object.
     */
    public void setTimeLeft(TimeLeft_ timeLeft) {
        this.timeLeft = timeLeft;
    }

    public GuruInfo_ getGuruInfo() {
        return guruInfo;
    }

    public void setGuruInfo(GuruInfo_ guruInfo) {
        this.guruInfo = guruInfo;
    }

    public RankingLevels_ getRankingLevels() {
        return rankingLevels;
    }

    public void setRankingLevels(RankingLevels_ rankingLevels) {
        this.rankingLevels = rankingLevels;
    }

    public Apply_ getApply() {
        return apply;
    }

    public void setApply(Apply_ apply) {
        this.apply = apply;
    }

    public Image__ getImage() {
        return image;
    }

    public void setImage(Image__ image) {
        this.image = image;
    }

}
