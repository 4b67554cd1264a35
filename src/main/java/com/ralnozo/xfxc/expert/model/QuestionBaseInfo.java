/*
 * Serializable model of one question, holding its display fields, the praise and solved flags, and
 * its image and video references. Image URLs arrive as one comma-separated string, and parseImage
 * turns them into the ImageBaseInfo list that ExpertDetailsQuestionViewHolder reads. parseImage,
 * or setQuestionImageBaseInfos, must therefore be called after setQuestionImageUrls for the list
 * to match the string. questionLocalVideoUrl is filled in later by the view holder once a
 * downloaded file matches questionVideoUrl.
 */
package com.ralnozo.xfxc.expert.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionBaseInfo implements Serializable {

    private String questionID = "";             //问题ID
    private String expertID = "";             //专家ID
    private String questionerName = "";     //提问人姓名
    private String questionContent = "";   //问题的内容
    private String questionDate = "";     //提问时间
    /**
     * Counts are kept as Strings and shown verbatim by setText, so no number parsing happens here.
     */
    private String questionPraiseCount = "";  //问题点赞数
    /**
     * Backs isQuestionPraise and setQuestionPraise; the view holder picks the selected or
     * unselected praise icon from it.
     */
    private boolean isQuestionPraise = false;      //是否点赞
    private String questionReplyCount = "";   //问题回复数
    private String questionImageUrls = "";   //问题图片
    /**
     * Starts empty and is replaced as a whole by parseImage, not appended to.
     */
    private List<ImageBaseInfo> questionImageBaseInfos = new ArrayList<ImageBaseInfo>();   //问题图片
    private String questionVideoUrl = "";   //问题视频路由
    /**
     * Empty until a downloaded file is matched to questionVideoUrl; the view holder falls back to
     * the remote URL while it is empty.
     */
    private String questionLocalVideoUrl = ""; //问题视频本地路径
    private boolean solve = false;  //是否解决

    public boolean isSolve() {
        return solve;
    }

    public void setSolve(boolean solve) {
        this.solve = solve;
    }

    public QuestionBaseInfo(){}

    public String getExpertID() {
        return expertID;
    }

    public void setExpertID(String expertID) {
        this.expertID = expertID;
    }

    /**
     * Splits questionImageUrls on commas into a new list, for example "a.jpg,b.jpg" gives
     * positions 0 and 1. String.split drops trailing empty entries, so "a,b," gives 2 items, while
     * "a,,b" gives 3 with an empty middle URL. An empty string gives one item with an empty URL.
     */
    public void parseImage(){
        try{
            // The fresh list is assigned before splitting, so if questionImageUrls is null the
            // exception is caught and an empty list remains, not the old one.
            questionImageBaseInfos = new ArrayList<ImageBaseInfo>();
            String[] images = questionImageUrls.split(",");
            for(int i = 0;i < images.length;i++){
                ImageBaseInfo questionImage = new ImageBaseInfo();
                questionImage.setPosition(i);
                questionImage.setServiceImgUrl(images[i]);
                questionImageBaseInfos.add(questionImage);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getQuestionLocalVideoUrl() {
        return questionLocalVideoUrl;
    }

    public void setQuestionLocalVideoUrl(String questionLocalVideoUrl) {
        this.questionLocalVideoUrl = questionLocalVideoUrl;
    }

    public List<ImageBaseInfo> getQuestionImageBaseInfos() {
        return questionImageBaseInfos;
    }

    /**
     * Replaces the list outright; questionImageUrls is not updated to match.
     */
    public void setQuestionImageBaseInfos(List<ImageBaseInfo> questionImageBaseInfos) {
        this.questionImageBaseInfos = questionImageBaseInfos;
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

    public boolean isQuestionPraise() {
        return isQuestionPraise;
    }

    public void setQuestionPraise(boolean questionPraise) {
        isQuestionPraise = questionPraise;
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
}
