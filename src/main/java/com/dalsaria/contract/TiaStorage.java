package com.dalsaria.contract;

import com.unicom.common.model.db.TIA;

/**
 * Keeps the last TIA address given by the scheduling server.
 */
public interface TiaStorage {
    void setTia(TIA tia);

    /** The TIA address. */
    String getTiaId();

    /** The backup TIA address. */
    String getTiaToken();
}
