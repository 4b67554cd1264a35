package com.umeng.socialize.shareboard;

/**
 * Stand-in for the Umeng share SDK, which no registry serves (a share and sign-in service is not rebuilt): one entry of the share board.
 */
public class SnsPlatform {
}
