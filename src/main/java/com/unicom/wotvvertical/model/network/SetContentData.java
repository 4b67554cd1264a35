/*
 * Response bean that carries a list of SetContent entries under sets, next to the fields inherited
 * from BaseBean; the list is null until set.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.db.SetContent;
import com.unicom.common.model.network.BaseBean;

import java.util.List;

public class SetContentData extends BaseBean {
    private List<SetContent> sets;

    public List<SetContent> getSets() {
        return sets;
    }

    public void setSets(List<SetContent> sets) {
        this.sets = sets;
    }

}
