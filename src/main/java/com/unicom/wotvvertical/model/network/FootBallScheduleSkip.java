package com.unicom.wotvvertical.model.network;

/**
 * The program a schedule video skips to; the reply carries it, and no screen reads it yet.
 */
public class FootBallScheduleSkip {
}
