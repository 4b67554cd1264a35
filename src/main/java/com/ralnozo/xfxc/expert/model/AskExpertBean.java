/*
 * Holds one question-and-answer record as plain strings, with a getter and setter for each field:
 * fields for the question, for the expert it is put to, and for a reply. Every field starts as an
 * empty string, so a getter returns "" rather than null until a setter stores something else. A
 * setter stores whatever it is given, null included. Counts, dates and yes/no flags are all kept
 * as text, with no parsing or checks here.
 */
package com.ralnozo.xfxc.expert.model;

public class AskExpertBean {
    // 提问
    private String questionID = "";
    /**
     * The question group runs from questionID down to questionVideoUrl, and each field is set on
     * its own, so nothing here keeps them consistent with one another.
     */
    private String questionerName = "";
    private String questionContent = "";
    private String questionDate = "";
    /**
     * The praise count is text. A caller that wants a number has to parse it and must cope with
     * the empty default "" or any other non-numeric value.
     */
    private String questionPraiseCount = "";
    /**
     * A flag kept as a string rather than a boolean; this class gives no meaning to any particular
     * value.
     */
    private String isQuestionPraise = "";
    private String questionReplyCount = "";
    /**
     * One string that may stand for several images; this class neither splits it nor defines a
     * separator.
     */
    private String questionImageUrls = "";
    private String questionVideoUrl = "";
    // 专家
    private String expertID = "";
    /**
     * The expert fields, from expertID to expertDetail, describe the expert attached to the record
     * and are independent of the question fields.
     */
    private String expertName = "";
    private String expertHeadPhoto = "";
    private String expertGroup = "";
    private String expertPosition = "";
    private String expertExpertise = "";
    private String expertHostCompany = "";
    private String expertRange = "";
    private String expertDetail = "";
    // 回复
    private String replyID = "";
    /**
     * The reply fields, from replyID to isReplyPraise, describe a single reply, so one record
     * carries at most one reply.
     */
    private String replyPersonName = "";
    /**
     * Whether the replier is an expert, again held as text rather than as a boolean.
     */
    private String replyPersonExpert = "";
    private String replyPersonContent = "";
    private String replyDate = "";
    /**
     * The reply praise count, also held as text, with the same empty default as the question
     * count.
     */
    private String replyPraiseCount = "";
    private String isReplyPraise = "";

    /**
     * A no-argument constructor; all state comes from the setters afterwards, and until then the
     * empty-string defaults stay in place.
     */
    public AskExpertBean() {
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getQuestionerName() {
        return questionerName;
    }

    public void setQuestionerName(String questionerName) {
        this.questionerName = questionerName;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionDate() {
        return questionDate;
    }

    public void setQuestionDate(String questionDate) {
        this.questionDate = questionDate;
    }

    public String getQuestionPraiseCount() {
        return questionPraiseCount;
    }

    public void setQuestionPraiseCount(String questionPraiseCount) {
        this.questionPraiseCount = questionPraiseCount;
    }

    public String getQuestionReplyCount() {
        return questionReplyCount;
    }

    public void setQuestionReplyCount(String questionReplyCount) {
        this.questionReplyCount = questionReplyCount;
    }

    public String getQuestionImageUrls() {
        return questionImageUrls;
    }

    public void setQuestionImageUrls(String questionImageUrls) {
        this.questionImageUrls = questionImageUrls;
    }

    public String getQuestionVideoUrl() {
        return questionVideoUrl;
    }

    public void setQuestionVideoUrl(String questionVideoUrl) {
        this.questionVideoUrl = questionVideoUrl;
    }

    public String getExpertID() {
        return expertID;
    }

    public void setExpertID(String expertID) {
        this.expertID = expertID;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getExpertHeadPhoto() {
        return expertHeadPhoto;
    }

    public void setExpertHeadPhoto(String expertHeadPhoto) {
        this.expertHeadPhoto = expertHeadPhoto;
    }

    public String getExpertGroup() {
        return expertGroup;
    }

    public void setExpertGroup(String expertGroup) {
        this.expertGroup = expertGroup;
    }

    public String getExpertPosition() {
        return expertPosition;
    }

    public void setExpertPosition(String expertPosition) {
        this.expertPosition = expertPosition;
    }

    public String getExpertExpertise() {
        return expertExpertise;
    }

    public void setExpertExpertise(String expertExpertise) {
        this.expertExpertise = expertExpertise;
    }

    public String getExpertHostCompany() {
        return expertHostCompany;
    }

    public void setExpertHostCompany(String expertHostCompany) {
        this.expertHostCompany = expertHostCompany;
    }

    public String getExpertRange() {
        return expertRange;
    }

    public void setExpertRange(String expertRange) {
        this.expertRange = expertRange;
    }

    public String getExpertDetail() {
        return expertDetail;
    }

    public void setExpertDetail(String expertDetail) {
        this.expertDetail = expertDetail;
    }

    public String getReplyID() {
        return replyID;
    }

    public void setReplyID(String replyID) {
        this.replyID = replyID;
    }

    public String getReplyPersonName() {
        return replyPersonName;
    }

    public void setReplyPersonName(String replyPersonName) {
        this.replyPersonName = replyPersonName;
    }

    public String getReplyPersonExpert() {
        return replyPersonExpert;
    }

    public void setReplyPersonExpert(String replyPersonExpert) {
        this.replyPersonExpert = replyPersonExpert;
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

    /**
     * The two praise flags have their accessors here, after the reply accessors, and they are the
     * only fields that toString leaves out.
     */
    public String getIsQuestionPraise() {
        return isQuestionPraise;
    }

    public void setIsQuestionPraise(String isQuestionPraise) {
        this.isQuestionPraise = isQuestionPraise;
    }

    public String getIsReplyPraise() {
        return isReplyPraise;
    }

    public void setIsReplyPraise(String isReplyPraise) {
        this.isReplyPraise = isReplyPraise;
    }

    @Override
    public String toString() {
        // Builds a one-line dump with each value in single quotes, taking the question, expert and
        // reply fields in that order. A null field prints as the text "null", because string
        // concatenation converts it that way.
        return "AskTheExpertBean{" +
                "questionID='" + questionID + '\'' +
                ", questionerName='" + questionerName + '\'' +
                ", questionContent='" + questionContent + '\'' +
                ", questionDate='" + questionDate + '\'' +
                ", questionPraiseCount='" + questionPraiseCount + '\'' +
                ", questionReplyCount='" + questionReplyCount + '\'' +
                ", questionImageUrls='" + questionImageUrls + '\'' +
                ", questionVideoUrl='" + questionVideoUrl + '\'' +
                ", expertID='" + expertID + '\'' +
                ", expertName='" + expertName + '\'' +
                ", expertHeadPhoto='" + expertHeadPhoto + '\'' +
                ", expertGroup='" + expertGroup + '\'' +
                ", expertPosition='" + expertPosition + '\'' +
                ", expertExpertise='" + expertExpertise + '\'' +
                ", expertHostCompany='" + expertHostCompany + '\'' +
                ", expertRange='" + expertRange + '\'' +
                ", expertDetail='" + expertDetail + '\'' +
                ", replyID='" + replyID + '\'' +
                ", replyPersonName='" + replyPersonName + '\'' +
                ", replyPersonExpert='" + replyPersonExpert + '\'' +
                ", replyPersonContent='" + replyPersonContent + '\'' +
                ", replyDate='" + replyDate + '\'' +
                ", replyPraiseCount='" + replyPraiseCount + '\'' +
                '}';
    }
}
