/*
 * Declares an empty final class with no members or behavior.
 */
package mlab.android.speedvideo.sdk.events.logging;

public final class EventLogs
{
}
