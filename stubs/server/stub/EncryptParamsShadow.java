package stub;

import com.unicom.common.encrypt.EncryptParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the TV module's native library "config-params", which is not in the project and
 * can't load on the JVM: EncryptParams reads every key and id from it. Robolectric instruments
 * com.unicom.common.encrypt (robolectric.properties), which turns its System.loadLibrary into a
 * no-op, and this shadow answers the native methods with values of this machine's stand-in
 * servers (TvConfigBackend decrypts what the app sends with the same keys). None is a real key.
 */
@Implements(EncryptParams.class)
public class EncryptParamsShadow {

    /** DES key of the "code" parameter and of the login reply. */
    public static final String APP_INFO = "stubkey1";
    /** Passphrase of the local database (the SQLCipher stand-in stores it unencrypted). */
    public static final String DB_INFO = "stub-db-passphrase";
    /** 3DES key of the phone number in order requests. */
    public static final String KD_INFO = "stub-order-key-0123456789";

    @Implementation
    protected static String getAPPInfo() {
        return APP_INFO;
    }

    @Implementation
    protected static String getDBInfo() {
        return DB_INFO;
    }

    @Implementation
    protected static String getKDInfo() {
        return KD_INFO;
    }

    @Implementation
    protected static String getKDCSInfo() {
        return KD_INFO;
    }

    @Implementation
    protected static String getKDCSWebInfo() {
        return KD_INFO;
    }

    @Implementation
    protected static String getHWInfo() {
        return KD_INFO;
    }

    @Implementation
    protected static String getKDFreeKey() {
        return "stub-free-key";
    }

    @Implementation
    protected static String getKDOrientKey() {
        return "stub-orient-key";
    }

    @Implementation
    protected static String getKDFreeSPID() {
        return "stub-free-spid";
    }

    @Implementation
    protected static String getKDOrientSPID() {
        return "stub-orient-spid";
    }

    @Implementation
    protected static String getCPID() {
        return "stub-cpid";
    }

    @Implementation
    protected static String getCSCPID() {
        return "stub-cscpid";
    }

    @Implementation
    protected static String getKDPID() {
        return "stub-kdpid";
    }

    @Implementation
    protected static String getKDPortalID() {
        return "stub-portal-id";
    }

    @Implementation
    protected static String getClientID() {
        return "stub-client-id";
    }

    @Implementation
    protected static String getClientSecret() {
        return "stub-client-secret";
    }

    @Implementation
    protected static String getToken() {
        return "stub-token";
    }
}
