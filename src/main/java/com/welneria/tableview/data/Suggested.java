/*
 * Holds one suggested item that Gson reads from JSON. It has the same keys as Exhibition plus
 * apply_small_image_id, apply_big_image_id and a nested member. Each field is tied to its key by
 * @SerializedName and marked @Expose, and boxed scalars stay null when a key is absent or null.
 * Nested objects use the TimeLeft__, GuruInfo__, RankingLevels__, Apply__, Image___ and
 * Member_________ types, which differ from those in Exhibition, so neither class's nested objects
 * can be assigned to the other's fields without conversion.
 */
package com.welneria.tableview.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Suggested {

    /**
     * Long id that is null when missing, so unboxing a missing id throws NullPointerException.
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
     * String although the numeric ids are Long, so member ids must be compared as text.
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
     * Raw count from JSON; no bound is checked, so null, zero or negative values pass through.
     */
    @SerializedName("max_photo_submits")
    @Expose
    private Long maxPhotoSubmits;
    /**
     * Held as sent; no unit conversion or ordering check against startTime is done.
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
     * Boxed Long count that is null when missing, unlike Total's int votes, which default to 0.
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
     * Null, true or false; use Boolean.TRUE.equals to treat a missing key as false without
     * unboxing.
     */
    @SerializedName("boost_enable")
    @Expose
    private Boolean boostEnable;
    /**
     * The small and big apply image ids are separate strings, and either may be null independently
     * of the other and of the apply object.
     */
    @SerializedName("apply_small_image_id")
    @Expose
    private String applySmallImageId;
    @SerializedName("apply_big_image_id")
    @Expose
    private String applyBigImageId;
    /**
     * Long id held beside the nested rankingLevels object; nothing links the two values.
     */
    @SerializedName("ranking_levels_id")
    @Expose
    private Long rankingLevelsId;
    /**
     * Parsed into TimeLeft__, not Exhibition's TimeLeft_, so these nested values cannot be shared
     * between the two classes directly.
     */
    @SerializedName("time_left")
    @Expose
    private TimeLeft__ timeLeft;
    @SerializedName("guru_info")
    @Expose
    private GuruInfo__ guruInfo;
    @SerializedName("ranking_levels")
    @Expose
    private RankingLevels__ rankingLevels;
    /**
     * Nested apply object that Gson builds recursively; it stays null when the key is absent.
     */
    @SerializedName("apply")
    @Expose
    private Apply__ apply;
    /**
     * Nested image object beside the flat imageId string; the two are stored independently.
     */
    @SerializedName("image")
    @Expose
    private Image___ image;
    /**
     * Nested member under the member key. It sits beside the flat memberId string, and nothing
     * here keeps the two consistent.
     */
    @SerializedName("member")
    @Expose
    private Member_________ member;

    /**
     * Accessors hand back stored references unchanged, so mutating a nested object through a
     * getter alters this instance.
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

    public String getApplySmallImageId() {
        return applySmallImageId;
    }

    public void setApplySmallImageId(String applySmallImageId) {
        this.applySmallImageId = applySmallImageId;
    }

    public String getApplyBigImageId() {
        return applyBigImageId;
    }

    public void setApplyBigImageId(String applyBigImageId) {
        this.applyBigImageId = applyBigImageId;
    }

    public Long getRankingLevelsId() {
        return rankingLevelsId;
    }

    public void setRankingLevelsId(Long rankingLevelsId) {
        this.rankingLevelsId = rankingLevelsId;
    }

    /**
     * Returns the nested instance itself, so mutating it changes this Suggested.
     */
    public TimeLeft__ getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(TimeLeft__ timeLeft) {
        this.timeLeft = timeLeft;
    }

    public GuruInfo__ getGuruInfo() {
        return guruInfo;
    }

    public void setGuruInfo(GuruInfo__ guruInfo) {
        this.guruInfo = guruInfo;
    }

    public RankingLevels__ getRankingLevels() {
        return rankingLevels;
    }

    public void setRankingLevels(RankingLevels__ rankingLevels) {
        this.rankingLevels = rankingLevels;
    }

    public Apply__ getApply() {
        return apply;
    }

    public void setApply(Apply__ apply) {
        this.apply = apply;
    }

    public Image___ getImage() {
        return image;
    }

    public void setImage(Image___ image) {
        this.image = image;
    }

    public Member_________ getMember() {
        return member;
    }

    /**
     * Replaces the nested member reference without a null check and leaves memberId untouched.
     */
    public void setMember(Member_________ member) {
        this.member = member;
    }

}
