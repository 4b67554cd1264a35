package com.unicom.common.cache;

/**
 * 直播节目单的本地存储，同ProgramDataManager
 */
public class ProgramDbTask extends ProgramDataManager {
}
