/*
 * Response type that only inherits the AuthResult field of CommonResponse.
 */
package com.unicom.common.screencontroler.model;

public class QrCodeAuthenticateStatus extends CommonResponse {
}
