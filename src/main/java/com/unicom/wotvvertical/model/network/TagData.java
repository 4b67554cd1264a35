/*
 * Response bean with two lists, rank of FilterTag and sorts of TagSort; both start empty rather
 * than null, and each setter replaces its list outright.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.network.BaseBean;

import java.util.ArrayList;

public class TagData extends BaseBean {
    ArrayList<FilterTag> rank = new ArrayList<>();
    ArrayList<TagSort> sorts = new ArrayList<>();

    public ArrayList<FilterTag> getRank() {
        return rank;
    }

    public void setRank(ArrayList<FilterTag> rank) {
        this.rank = rank;
    }

    public ArrayList<TagSort> getSorts() {
        return sorts;
    }

    public void setSorts(ArrayList<TagSort> sorts) {
        this.sorts = sorts;
    }
}
