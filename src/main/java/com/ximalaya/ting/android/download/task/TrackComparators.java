/*
 * Builds Comparator<Track> instances that order tracks by download creation time
 * (getDownloadCreated), user-set position (getOrderPositon) or album order (getOrderNum). Each
 * order is ascending when its Boolean flag is true and descending when it is false.
 * comparatorByTypeMap chains several keys in the LinkedHashMap's insertion order and moves to the
 * next key only on a tie; the three single-key factories apply one key alone. The time key works
 * on long differences clamped into int range, while the other two keys subtract ints directly.
 */
package com.ximalaya.ting.android.download.task;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按下载时间、用户排序或专辑顺序比较音频的{@link Comparator}工厂
 */
public class TrackComparators {
    /**
     * These are the key codes read by comparatorByTypeMap. A map key matching none of them
     * contributes nothing to the comparison.
     */
    public static final int DownloadOverTime = 1;

    public static final int UserSort = 2;

    public static final int AlbumSort = 3;

    /**
     * 根据一个有序的键值对{@link LinkedHashMap}参数来生成{@link Comparator}
     *
     * @param sortType 参数{@link TrackComparators#DownloadOverTime},{@link TrackComparators#UserSort} or {@link TrackComparators#AlbumSort}
     */
    public static Comparator<Track> comparatorByTypeMap(final LinkedHashMap<Integer, Boolean> sortType) {
        // Rejects a null or empty map up front, because an empty chain would report every pair of
        // tracks as equal.
        if (sortType == null || sortType.isEmpty()) {
            throw new IllegalArgumentException("sortType 不能为空");
        }
        return new Comparator<Track>() {
            @Override
            public int compare(Track lhs, Track rhs) {
                int result = 0;
                // Iterates in insertion order, so the first entry is the primary key. For example,
                // {UserSort=true, DownloadOverTime=false} orders tracks by ascending position, and
                // equal positions fall back to newest download first. Unboxing entry.getValue()
                // throws NullPointerException for a null flag.
                for (Map.Entry<Integer, Boolean> entry : sortType.entrySet()) {
                    if (result != 0) {
                        break;
                    }
                    if (entry.getKey() == DownloadOverTime) {
                        long value;
                        if (entry.getValue()) {
                            value = lhs.getDownloadCreated() - rhs.getDownloadCreated();
                        } else {
                            value = rhs.getDownloadCreated() - lhs.getDownloadCreated();
                        }
                        // Clamps the long difference so that its sign survives the int cast. For
                        // example, created times of 5,000,000,000 and 0 give a difference of
                        // 5,000,000,000, and the comparison returns 1 instead of a truncated int.
                        if (value >= 2147483647) { // 2147483647 == Integer.MAX_VALUE
                            result = 1;
                        } else if (value <= -2147483648) { // -2147483648 == Integer.MIN_VALUE
                            result = -1;
                        } else {
                            result = (int) value;
                        }
                    }
                    // Each key runs only while the result is still 0, so a decided comparison
                    // stops before later keys can overwrite it.
                    if (result != 0) {
                        break;
                    }
                    if (entry.getKey() == UserSort) {
                        result = entry.getValue()
                                ? lhs.getOrderPositon() - rhs.getOrderPositon()
                                : rhs.getOrderPositon() - lhs.getOrderPositon();
                    }
                    if (result != 0) {
                        break;
                    }
                    if (entry.getKey() == AlbumSort) {
                        if (entry.getValue()) {
                            result = lhs.getOrderNum() - rhs.getOrderNum();
                        } else {
                            result = rhs.getOrderNum() - lhs.getOrderNum();
                        }
                    }
                    if (result != 0) {
                        break;
                    }
                }
                return result;
            }
        };
    }

    /**
     * Single-key form of the time ordering, using the same clamping of the long difference.
     * positive = true puts the earliest created track first.
     */
    public static Comparator<Track> comparatorByDownloadOverTime(final boolean positive) {
        return new Comparator<Track>() {
            @Override
            public int compare(Track lhs, Track rhs) {
                long value;
                if (positive) {
                    value = lhs.getDownloadCreated() - rhs.getDownloadCreated();
                } else {
                    value = rhs.getDownloadCreated() - lhs.getDownloadCreated();
                }
                return value >= 2147483647 // 2147483647 == Integer.MAX_VALUE
                        ? 1
                        : value <= -2147483648 // -2147483648 == Integer.MIN_VALUE
                        ? -1
                        : (int) value;
            }
        };
    }

    /**
     * Orders tracks by getOrderPositon alone. positive = true gives ascending positions, and the
     * result is the raw int difference.
     */
    public static Comparator<Track> comparatorByUserSort(final boolean positive) {
        return new Comparator<Track>() {
            @Override
            public int compare(Track lhs, Track rhs) {
                return positive
                        ? lhs.getOrderPositon() - rhs.getOrderPositon()
                        : rhs.getOrderPositon() - lhs.getOrderPositon();
            }
        };
    }

    /**
     * Orders tracks by getOrderNum alone, ascending when positive is true. Like the user-sort
     * comparator, it returns the plain int difference.
     */
    public static Comparator<Track> comparatorByAlbumSort(final boolean positive) {
        return new Comparator<Track>() {
            @Override
            public int compare(Track lhs, Track rhs) {
                return positive
                        ? lhs.getOrderNum() - rhs.getOrderNum()
                        : rhs.getOrderNum() - lhs.getOrderNum();
            }
        };
    }
}
