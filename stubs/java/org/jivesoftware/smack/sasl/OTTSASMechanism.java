package org.jivesoftware.smack.sasl;

import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.SmackException.NotConnectedException;
import org.jivesoftware.smack.util.StringUtils;

import java.io.IOException;

/**
 * Stand-in for the TV remote-control server's token mechanism, which no Smack release has (Smack
 * 4.0.7 is served for the rest). Mechanism "TOKEN": the auth element carries, in base64,
 * "user NUL token", where user is the bare user name and token the (already base64) user token
 * given as the password.
 */
public class OTTSASMechanism extends SASLMechanism {

    public OTTSASMechanism(SASLAuthentication saslAuthentication) {
        super(saslAuthentication);
    }

    @Override
    protected String getName() {
        return "TOKEN";
    }

    @Override
    public void authenticate(String username, String host, String serviceName, String password)
            throws IOException, NotConnectedException {
        this.authenticationId = username;
        this.password = password;
        this.hostname = host;
        authenticate();
    }

    @Override
    protected void authenticate() throws IOException, NotConnectedException {
        String text = authenticationId + '\0' + password;
        getSASLAuthentication().send(new AuthMechanism(getName(), StringUtils.encodeBase64(text.getBytes("UTF-8"), false)));
    }
}
