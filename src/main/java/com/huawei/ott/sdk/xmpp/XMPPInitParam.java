/*
 * Carries what an XMPP sign-in needs: server host and port, service name, user name and password,
 * resource, SASL mechanism, an Android context and the certificate options. Every field is set and
 * read through plain accessors with no checks, so null values and any port number pass through
 * unchanged. The security mode has no setter, so it is fixed at its default.
 */
package com.huawei.ott.sdk.xmpp;

import android.content.Context;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;

/**
 * The XMPP server and the user to sign in with.
 */
public class XMPPInitParam {
    private String host;
    /**
     * 5222 is the usual XMPP client port; it is used until setPort is called.
     */
    private int port = 5222;
    private String serviceName;
    private String userName;
    private String userPass;
    private String resource;
    private String saslMechanism;
    private Context context;
    /**
     * 是否验证服务器证书
     */
    private boolean verityCertificate;
    /**
     * 证书名称（assets 下）
     */
    private String certificateFileName = "ott.pem";
    /**
     * TLS is used when the server offers it.
     */
    private SecurityMode secureMode = SecurityMode.enabled;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    /**
     * Any int is accepted; nothing checks that it is a valid port.
     */
    public void setPort(int port) {
        this.port = port;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPass() {
        return userPass;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getSaslMechanism() {
        return saslMechanism;
    }

    public void setSaslMechanism(String saslMechanism) {
        this.saslMechanism = saslMechanism;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isVerityCertificate() {
        return verityCertificate;
    }

    public void setVerityCertificate(boolean verityCertificate) {
        this.verityCertificate = verityCertificate;
    }

    public String getCertificateFileName() {
        return certificateFileName;
    }

    /**
     * Replaces the default ott.pem; nothing checks here that such a file exists.
     */
    public void setCertificateFileName(String certificateFileName) {
        this.certificateFileName = certificateFileName;
    }

    /**
     * With no setter, this always returns SecurityMode.enabled.
     */
    public SecurityMode getSecureMode() {
        return secureMode;
    }

    @Override
    public String toString() {
        // The password is left out.
        return "XMPPInitParam{" +
                "host='" + host + '\'' +
                ", port=" + port +
                ", serviceName='" + serviceName + '\'' +
                ", userName='" + userName + '\'' +
                ", resource='" + resource + '\'' +
                ", saslMechanism='" + saslMechanism + '\'' +
                ", verityCertificate=" + verityCertificate +
                ", certificateFileName='" + certificateFileName + '\'' +
                ", secureMode=" + secureMode +
                '}';
    }
}
