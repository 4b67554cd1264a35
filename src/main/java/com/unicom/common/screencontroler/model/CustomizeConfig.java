/*
 * Response type that adds nothing to CommonResponse beyond its own class.
 */
package com.unicom.common.screencontroler.model;

public class CustomizeConfig extends CommonResponse {
}
