/*
 * Carries one answer as a serializable bean whose strings start empty and whose flags start false,
 * so a new object reads as an answer with no text, no target and no praise. The picture list is
 * derived. parseImage splits replyImageUrls into ImageBaseInfo items, and the reply row reads that
 * list to lay out thumbnails and to feed the gallery.
 */
package com.ralnozo.xfxc.expert.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable model for one answer to a question: who wrote it, to whom, its text, date, praise
 * and pictures. Counts and dates are kept as strings and shown as given.
 */
public class ExpertReply implements Serializable {

    private String replyID = "";
    private String replyPersonID = "";
    private String replyPersonName = "";
    private String replyPersonContent = "";
    private String replyDate = "";
    /**
     * Kept as text, but read back with Integer.valueOf when a praise succeeds, so it should hold a
     * plain integer such as "12".
     */
    private String replyPraiseCount = "";
    /**
     * Whether the current user has praised this answer. The reply row sends the opposite value on
     * a praise tap, then stores the state the server returns.
     */
    private boolean replyPraise = false;
    private boolean replyPersonExpert = false;
    private String toReplyPersonID = "";
    private String toReplyPersonName = "";
    private boolean toReplyPersonExpert = false;
    private String replyPhoto = "";
    private String replyImageUrls = "";
    /**
     * Starts empty and stays empty until parseImage runs, so setReplyImageUrls alone does not
     * change what getReplyImageBaseInfos returns.
     */
    private List<ImageBaseInfo> replyImageBaseInfos = new ArrayList<ImageBaseInfo>();

    /**
     * Rebuilds the picture list from the comma-separated replyImageUrls, each item's position
     * being its index, as QuestionBaseInfo does for a question.
     */
    public void parseImage() {
        // A new list replaces the old one rather than clearing it. A list handed out earlier keeps
        // its old items, and calling parseImage twice adds no duplicates.
        replyImageBaseInfos = new ArrayList<ImageBaseInfo>();
        // String.split drops trailing empty pieces but keeps inner ones: "a,,b" gives three items
        // with an empty middle URL, "a,b," gives two, and "" gives one item with an empty URL. A
        // null string throws here.
        String[] images = replyImageUrls.split(",");
        for (int i = 0; i < images.length; i++) {
            ImageBaseInfo replyImage = new ImageBaseInfo();
            // The position is the index in the split array, so each item's position equals its
            // index in the list.
            replyImage.setPosition(i);
            replyImage.setServiceImgUrl(images[i]);
            replyImageBaseInfos.add(replyImage);
        }
    }

    /**
     * Returns the field itself, so the gallery's static field and this reply share one list
     * object.
     */
    public List<ImageBaseInfo> getReplyImageBaseInfos() {
        return replyImageBaseInfos;
    }

    public String getReplyID() {
        return replyID;
    }

    public void setReplyID(String replyID) {
        this.replyID = replyID;
    }

    public String getReplyPersonID() {
        return replyPersonID;
    }

    public void setReplyPersonID(String replyPersonID) {
        this.replyPersonID = replyPersonID;
    }

    public String getReplyPersonName() {
        return replyPersonName;
    }

    public void setReplyPersonName(String replyPersonName) {
        this.replyPersonName = replyPersonName;
    }

    public String getReplyPersonContent() {
        return replyPersonContent;
    }

    public void setReplyPersonContent(String replyPersonContent) {
        this.replyPersonContent = replyPersonContent;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public String getReplyPraiseCount() {
        return replyPraiseCount;
    }

    public void setReplyPraiseCount(String replyPraiseCount) {
        this.replyPraiseCount = replyPraiseCount;
    }

    public boolean isReplyPraise() {
        return replyPraise;
    }

    public void setReplyPraise(boolean replyPraise) {
        this.replyPraise = replyPraise;
    }

    public boolean isReplyPersonExpert() {
        return replyPersonExpert;
    }

    public void setReplyPersonExpert(boolean replyPersonExpert) {
        this.replyPersonExpert = replyPersonExpert;
    }

    public String getToReplyPersonID() {
        return toReplyPersonID;
    }

    public void setToReplyPersonID(String toReplyPersonID) {
        this.toReplyPersonID = toReplyPersonID;
    }

    public String getToReplyPersonName() {
        return toReplyPersonName;
    }

    public void setToReplyPersonName(String toReplyPersonName) {
        this.toReplyPersonName = toReplyPersonName;
    }

    public boolean isToReplyPersonExpert() {
        return toReplyPersonExpert;
    }

    public void setToReplyPersonExpert(boolean toReplyPersonExpert) {
        this.toReplyPersonExpert = toReplyPersonExpert;
    }

    public String getReplyPhoto() {
        return replyPhoto;
    }

    public void setReplyPhoto(String replyPhoto) {
        this.replyPhoto = replyPhoto;
    }

    public String getReplyImageUrls() {
        return replyImageUrls;
    }

    /**
     * Changes only the raw string. Call parseImage afterwards to rebuild the picture list.
     */
    public void setReplyImageUrls(String replyImageUrls) {
        this.replyImageUrls = replyImageUrls;
    }
}
