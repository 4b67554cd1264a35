/*
 * Holds the descriptive fields of a bookmarked VOD entry, all as strings, including averageScore,
 * so any numeric use must parse it first. picture nests the poster array inside a BookmarkPoster.
 */
package com.unicom.common.screencontroler.model;

public class BookmarkVOD {

    private String ID;
    private String VODType;
    private String averageScore;
    private String code;
    private String contentType;
    private String name;
    /**
     * This is a nested object rather than a string. A null picture and a picture whose posters are
     * null are therefore separate cases for callers to check.
     */
    private BookmarkPoster picture;
    private String rMediaCode;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getVODType() {
        return VODType;
    }

    public void setVODType(String VODType) {
        this.VODType = VODType;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BookmarkPoster getPicture() {
        return picture;
    }

    public void setPicture(BookmarkPoster picture) {
        this.picture = picture;
    }

    public String getrMediaCode() {
        return rMediaCode;
    }

    public void setrMediaCode(String rMediaCode) {
        this.rMediaCode = rMediaCode;
    }
}
