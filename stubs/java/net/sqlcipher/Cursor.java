package net.sqlcipher;

/**
 * Stand-in for SQLCipher for Android, whose native library can't load on the JVM: the cursor type
 * its queries return, an ordinary android.database.Cursor.
 */
public interface Cursor extends android.database.Cursor {
}
