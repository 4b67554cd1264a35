/*
 * Declares no members; it only serves as the type of authorizeResult.
 */
package com.unicom.common.model.network;

public class AuthUrlAuthorizeResult {
}
