/*
 * Holds a date string, a time string and an int offset with plain accessors; the offset is read
 * and written through getOffest and setOffest.
 */
package com.unicom.common.model;

public class DateTimeOffset {

    String date;
    String time;
    int offset;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getOffest() {
        return offset;
    }

    public void setOffest(int offset) {
        this.offset = offset;
    }
}
