/*
 * Opens the invite-code screen from the mine tab and checks the name, the invite-code label, and
 * that the QR image decodes to the register link carrying the code. Native graphics mode gives the
 * generated QR bitmap real pixels for MineTab.qr to read.
 */
package com.lorneria.linkconnect.ui.person;

import android.widget.ImageView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.ui.fragment.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.lorneria.linkconnect.ui.fragment.MineTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteCodeActivityTest {

    @Test
    public void showsNameCodeAndTheInviteLinkAsAQrCode() throws Exception {
        InviteCodeActivity invite = MineTab.click(MineTab.open(), R.id.iv_code);
        assertEquals("张明", text(invite, R.id.tv_name));
        assertEquals("邀请码： LC8888", text(invite, R.id.tv_invite_code));
        String link = MineTab.qr((ImageView) invite.findViewById(R.id.iv_code));
        // Only the link's ending is checked, and the failure message shows the whole link.
        assertTrue(link, link.endsWith("/page/register?invite_code=LC8888"));
    }
}
