/*
 * Holds an authorization reply: an AuthResult, a main and an attached play URL, an authorize
 * result and a bookmark string. Every accessor only copies a reference, with no checks, so any
 * field may be null.
 */
package com.unicom.common.model.network;

public class AuthUrlSuccessResponse {
    private AuthResult result;

    /**
     * playURL and attachedPlayURL are separate strings; setting one never changes the other.
     */
    private String playURL;

    private String attachedPlayURL;
    private AuthUrlAuthorizeResult authorizeResult;
    /**
     * The bookmark is kept as an opaque string; this class neither parses it nor validates it.
     */
    private String bookmark;


    public AuthResult getResult() {
        return result;
    }

    public void setResult(AuthResult result) {
        this.result = result;
    }

    public String getPlayURL() {
        return playURL;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

    public AuthUrlAuthorizeResult getAuthorizeResult() {
        return authorizeResult;
    }

    public void setAuthorizeResult(AuthUrlAuthorizeResult authorizeResult) {
        this.authorizeResult = authorizeResult;
    }

    public String getBookmark() {
        return bookmark;
    }

    public void setBookmark(String bookmark) {
        this.bookmark = bookmark;
    }

    public String getAttachedPlayURL() {
        return attachedPlayURL;
    }

    public void setAttachedPlayURL(String attachedPlayURL) {
        this.attachedPlayURL = attachedPlayURL;
    }
}
