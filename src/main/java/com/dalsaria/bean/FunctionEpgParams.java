package com.dalsaria.bean;

/**
 * The function and EPG parts of a periodic report, built together.
 */
public class FunctionEpgParams {
    private EPGParams epgParams;
    private FunctionParams functionParams;

    public EPGParams getEpgParams() {
        return epgParams;
    }

    public void setEpgParams(EPGParams epgParams) {
        this.epgParams = epgParams;
    }

    public FunctionParams getFunctionParams() {
        return functionParams;
    }

    public void setFunctionParams(FunctionParams functionParams) {
        this.functionParams = functionParams;
    }
}
