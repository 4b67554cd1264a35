package com.unicom.common.utils;

/**
 * 3DES加密，同TripleDesUtils
 */
public class CryptoUtils extends TripleDesUtils {
}
