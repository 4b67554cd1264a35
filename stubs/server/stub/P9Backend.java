package stub;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stub server's endpoints for part P9 of the app (README.md lists the parts): the SDK
 * licence server of the remote-control XMPP client (it refuses every licence), and the XMPP
 * server itself ({@link P9XmppServer}).
 */
final class P9Backend {

    private static final Pattern LICENSE_TYPE = Pattern.compile("\"licenseType\"\\s*:\\s*\"([^\"]*)\"");

    private P9Backend() {
    }

    static void register(StubServer server) {
        // The platform's VSP licence interface: no licence is ever granted to this SDK.
        server.route("127.0.0.1", "/VSP/V3/AuthenticateSDKLicense", request -> {
            Matcher m = LICENSE_TYPE.matcher(request.bodyText());
            String type = m.find() ? m.group(1) : "";
            return StubServer.Response.json("{\"result\":{\"retCode\":\"157022007\",\"retMsg\":\"no licence of type "
                    + type + " is granted to this SDK\"}}");
        });
        P9XmppServer.instance().listen();
    }
}
