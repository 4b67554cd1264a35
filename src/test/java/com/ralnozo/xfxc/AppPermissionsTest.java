/*
 * Verifies that the push permissions the app declares can only be granted to apps signed with the
 * same key.
 */
package com.ralnozo.xfxc;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPermissionsTest {

    @Test
    public void theAppDeclaresItsPushPermissionsForItsOwnSignature() throws Exception {
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        for (String name : new String[] {AppPermissions.Permissions.MESSAGE, AppPermissions.Permissions.MIPUSH_RECEIVE,
                AppPermissions.Permissions.C2D_MESSAGE}) {
            // getPermissionInfo throws for a name that is not declared, so this also checks that
            // each of the three exists.
            assertEquals(PermissionInfo.PROTECTION_SIGNATURE, manager.getPermissionInfo(name, 0).protectionLevel);
        }
    }
}
