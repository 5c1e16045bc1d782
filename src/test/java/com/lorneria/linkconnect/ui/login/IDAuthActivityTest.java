/*
 * Tests identity verification for a seed user who has not verified yet. That user logs in by SMS
 * code and lands on IDAuthActivity. A photo of an ID card's face is fed through the album picker.
 * Its OCR fills the name and ID number, and the same photo for the back fails OCR with a toast.
 * The bank card step then leads to HomeActivity and sets the "finish" flag.
 */
package com.lorneria.linkconnect.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.dorrivex.baselibrary.utils.SPUtil;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import standin.server.StandInServer;

import static com.lorneria.linkconnect.testing.AppTest.click;
import static com.lorneria.linkconnect.testing.AppTest.toast;
import static com.lorneria.linkconnect.ui.login.CodeLoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IDAuthActivityTest {

    /** A photo of an ID card's face (src/test/resources): its name and number printed in black on white. */
    private static File photo() throws Exception {
        // The photo is copied from the test resources to a real file, because the picker's result
        // carries a file Uri; REPLACE_EXISTING lets a second run overwrite it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id-face.png");
        try (InputStream in = IDAuthActivityTest.class.getResourceAsStream("/id-face.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** Taps an upload slot, picks "from the album" and answers the picker with the photo. */
    private static void upload(IDAuthActivity idAuth, int slot, File photo) {
        idAuth.findViewById(slot).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent picker = shadowOf(idAuth).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Answers the recorded picker intent with RESULT_OK and the photo's Uri, as the activity's
        // result callback would receive it.
        shadowOf(idAuth).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void idPhotoFillsTheFormAndTheBankCardStepCompletes() throws Exception {
        AppTest.server();
        // With storage permissions granted, the album upload goes on without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 王芳 (seed) has not verified her identity yet: the SMS login leads to IDAuthActivity.
        CodeLoginActivity codeLogin = click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_code_login);
        ((EditText) codeLogin.findViewById(R.id.et_account)).setText("13900000002");
        CodeEditActivity edit = click(codeLogin, R.id.tv_send_code);
        type(edit.findViewById(R.id.verifyCodeView), StandInServer.lastSmsCode("13900000002"));
        IDAuthActivity idAuth = click(edit, R.id.tv_login);

        File photo = photo();
        upload(idAuth, R.id.iv_upload_front, photo);
        EditText name = idAuth.findViewById(R.id.et_name);
        EditText id = idAuth.findViewById(R.id.et_ID);
        // OCR fills the fields later, so the test waits for the ID number to appear.
        AppTest.idleUntil(() -> id.getText().length() > 0);
        assertEquals("310115199001011232", id.getText().toString());
        assertEquals("王芳", name.getText().toString());

        // The same photo has no validity dates for the back: OCR fails as OCRUtil's callers expect.
        upload(idAuth, R.id.iv_upload_reverse, photo);
        // The back file is set although OCR fails, so the failed recognition still keeps the
        // uploaded photo.
        AppTest.idleUntil(() -> idAuth.file_back != null && "未能识别".equals(toast()));

        // The next step opens even though the back of the card was not recognised.
        BandCardAuthActivity bank = click(idAuth, R.id.tv_next);
        ((EditText) bank.findViewById(R.id.et_bank_name)).setText("招商银行");
        ((EditText) bank.findViewById(R.id.et_bank_card)).setText("6225880112345678");
        assertTrue(click(bank, R.id.tv_next) instanceof HomeActivity);
        // The "finish" flag stored as true marks the whole verification as done.
        assertTrue((Boolean) SPUtil.get("finish", false));
    }
}
