/*
 * Base response type holding one AuthResult; the screen-cast response models extend it to inherit
 * that field.
 */
package com.unicom.common.screencontroler.model;

import com.unicom.common.model.network.AuthResult;

public class CommonResponse {

    private AuthResult result;

    public AuthResult getResult() {
        return result;
    }

    public void setResult(AuthResult result) {
        this.result = result;
    }
}
