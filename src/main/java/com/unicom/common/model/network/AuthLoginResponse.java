/*
 * Adds nothing to AuthLoginRouteResponse; it only gives this reply its own type.
 */
package com.unicom.common.model.network;

public class AuthLoginResponse extends AuthLoginRouteResponse {

}
