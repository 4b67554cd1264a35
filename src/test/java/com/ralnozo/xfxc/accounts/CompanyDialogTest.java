/*
 * Tests the dialog that looks up a company name on the stub backend and points the push socket's
 * static host and port at the address returned. MessageProtocol.HOST and PORT are static and
 * survive between tests, so the fields capture them when the test is created and tearDown puts
 * them back. submit types a name and presses the left button; the right button closes the dialog.
 */
package com.ralnozo.xfxc.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.network.Await;
import com.ralnozo.xfxc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.AccountBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CompanyDialogTest {
    /**
     * Captured when the test instance is made, before any submit can change them.
     */
    private final String host = MessageProtocol.HOST;
    private final int port = MessageProtocol.PORT;
    private CompanyDialog dialog;

    @Before
    public void setUp() {
        StubServer.start();
        AccountBackend.reset();
        // The stored value is host and port joined by a colon; the first test expects the dialog
        // to split it into HOST and PORT 9001.
        AccountBackend.companies.put("demo", "127.0.0.1:9001");
        dialog = new CompanyDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
    }

    @After
    public void tearDown() {
        MessageProtocol.HOST = host;
        MessageProtocol.PORT = port;
    }

    private void submit(String company) {
        ((EditText) dialog.findViewById(R.id.dialog_content)).setText(company);
        dialog.findViewById(R.id.dialog_left_btn).performClick();
    }

    @Test
    public void pointsThePushSocketAtTheCompanysServer() throws Exception {
        submit("demo");
        Await.until(() -> !dialog.isShowing());
        assertEquals("127.0.0.1", MessageProtocol.HOST);
        assertEquals(9001, MessageProtocol.PORT);
    }

    @Test
    public void refusesAnEmptyOrUnknownCompany() throws Exception {
        submit("");
        Await.until(() -> "请输入公司名称".equals(ShadowToast.getTextOfLatestToast()));
        submit("nobody");
        Await.until(() -> "公司不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        // A failed lookup leaves the host unchanged.
        assertEquals(host, MessageProtocol.HOST);
        // The right button closes the dialog without a lookup.
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
