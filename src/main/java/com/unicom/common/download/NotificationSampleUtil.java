/*
 * An empty class: it declares no fields, constructors or methods of its own.
 */
package com.unicom.common.download;

public class NotificationSampleUtil  {
}
