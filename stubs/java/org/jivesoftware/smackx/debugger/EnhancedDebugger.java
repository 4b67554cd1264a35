package org.jivesoftware.smackx.debugger;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.debugger.ConsoleDebugger;

import java.io.Reader;
import java.io.Writer;

/**
 * Stand-in for Smack's debugger window (smack-debug, a Swing window, which a device can't show and
 * which the build doesn't bring): when Smack's debugger is switched on (the XMPP client leaves it
 * off), Smack looks for this class first. It prints the XMPP traffic like Smack's console debugger.
 */
public class EnhancedDebugger extends ConsoleDebugger {

    public EnhancedDebugger(XMPPConnection connection, Writer writer, Reader reader) {
        super(connection, writer, reader);
    }
}
