/*
 * Holds one token string in a field whose name starts with a capital letter.
 */
package com.unicom.common.model.network;

public class HuaWeiEncryToken {

    private String EncryToken;

    public String getEncryToken() {
        return EncryToken;
    }

    public void setEncryToken(String encryToken) {
        // The parameter differs from the field only in case, so no this prefix is needed.
        EncryToken = encryToken;
    }
}
