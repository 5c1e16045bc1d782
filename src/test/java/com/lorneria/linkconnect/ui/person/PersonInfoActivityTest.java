/*
 * Changes the avatar, sex and birthday on the personal info screen, then reopens it to check that
 * each one was saved. open taps the mine tab's header and waits for the nickname. color samples
 * the centre pixel of an image view's bitmap. collect gathers views of one type from a view tree.
 * Native graphics mode makes bitmaps hold real pixels, which the colour checks need.
 */
package com.lorneria.linkconnect.ui.person;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.contrarywind.view.WheelView;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;
import com.lorneria.linkconnect.ui.fragment.MineTab;
import com.lorneria.linkconnect.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.lorneria.linkconnect.ui.fragment.MineTab.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonInfoActivityTest {

    static PersonInfoActivity open(HomeActivity home) throws Exception {
        PersonInfoActivity info = MineTab.click(home, R.id.headView);
        // A non-empty nickname shows that the profile has loaded.
        AppTest.idleUntil(() -> text(info, R.id.tv_nick).length() > 0);
        return info;
    }

    /** The colour in the middle of the image, once it is a loaded picture. */
    static int color(View image) {
        Drawable d = ((ImageView) image).getDrawable();
        // Placeholders and other non-bitmap drawables give 0, which never equals Color.RED, so a
        // wait on the colour keeps polling.
        if (!(d instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // For the 64×64 photo this reads pixel (32, 32).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static <T extends View> void collect(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v)) into.add(type.cast(v));
        // Only ViewGroups are descended, depth-first with the parent before its children, so
        // matches come in layout order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), type, into);
        }
    }

    @Test
    public void newAvatarSexAndBirthdayAreSavedAndShownAfterReopening() throws Exception {
        // Storage permissions are granted up front, so the album flow does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a home screen of an earlier login in this run, closed as logging out closes every screen
        AppTest.login();
        Robolectric.buildActivity(HomeActivity.class).setup().destroy();
        HomeActivity home = MineTab.open();
        PersonInfoActivity info = open(home);
        // The test picks the opposite of the current sex, so the change shows whatever the seed
        // holds.
        String sex = text(info, R.id.tv_sex).equals("女") ? "男" : "女";

        // avatar: from the album through the picker, compressed, uploaded; the mine tab hears "update"
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A solid red image keeps its centre red after any scaling or compression.
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.findViewById(R.id.rl_head).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The album picker is started for a result; the test answers it with the photo's file URI.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Both the info screen's avatar and the mine tab's header must turn red, which shows the
        // new image reached both.
        AppTest.idleUntil(() -> color(info.findViewById(R.id.iv_head)) == Color.RED
                && color(MineTab.tab(home).findViewById(R.id.headView)) == Color.RED);

        // sex through the pop-up
        info.findViewById(R.id.rl_sex).performClick();
        // The pop-up offers both sexes; the one chosen above is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(sex.equals("男") ? R.id.tv_man : R.id.tv_woman).performClick();
        AppTest.idleUntil(() -> text(info, R.id.tv_sex).equals(sex));

        // birthday through the date picker: 1990-03-05
        info.findViewById(R.id.rl_birth).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> wheels = new ArrayList<>();
        collect(picker, WheelView.class, wheels);
        // The year wheel starts at 1900, so index 90 is 1990. The month and day wheels start at 0,
        // so 2 is March and 4 is the 5th.
        wheels.get(0).setCurrentItem(1990 - 1900);
        wheels.get(1).setCurrentItem(2);
        wheels.get(2).setCurrentItem(4);
        MineTab.withText(picker, "确定").performClick();
        AppTest.idleUntil(() -> text(info, R.id.tv_birth).equals("1990.03.05"));

        // A second open builds a new screen, which loads the profile again.
        PersonInfoActivity again = open(home);
        assertEquals(sex, text(again, R.id.tv_sex));
        assertEquals("1990.03.05", text(again, R.id.tv_birth));
        // The avatar image loads asynchronously, even after the text has arrived.
        AppTest.idleUntil(() -> color(again.findViewById(R.id.iv_head)) == Color.RED);
    }
}
