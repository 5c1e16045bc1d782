/*
 * Tests the invite screen and its record list. Before each test the agent logs in and one of three
 * seed invitees is marked paid. The invite screen shows the agent's code and its results, copies
 * the code and opens the full records. There the in-progress list is paged until the server has no
 * more. Sharing to WeChat moments needs that app installed and sends the server's invite subject.
 */
package com.lorneria.linkconnect.ui.login;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.StandInServer;

import static com.lorneria.linkconnect.testing.AppTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteClientActivityTest {

    @Before
    public void login() throws Exception {
        AppTest.login();
        // Marking invitee "2" paid is what makes the joined count 1 and the reward 100.00.
        StandInServer.markPaid("2"); // 李华 has joined; 王芳 and 赵磊 have not
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Makes WeChat (com.tencent.mm) an installed app, signed with another key than WeChat's own. */
    static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0badc0de")};
        // The package manager now reports the package as installed, with this signature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The list of the first page of a pager, once it shows rows. */
    static RecyclerView firstPageRows(ViewPager pager, int listId) {
        // Reads the pager's first child view, which is only there once the pager has laid out a
        // page.
        AppTest.idleUntil(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0).findViewById(listId)).getChildCount() > 0);
        return pager.getChildAt(0).findViewById(listId);
    }

    private InviteClientActivity open() {
        // As the mine tab starts it, with the agent's code from /mine.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteClientActivity.class)
                .putExtra("code", "LC8888").putExtra("codeurl", "").putExtra("avatar", "").putExtra("name", "张明");
        InviteClientActivity screen = Robolectric.buildActivity(InviteClientActivity.class, intent).setup().get();
        // The code label is filled in after load, so the wait is for it to contain the code.
        AppTest.idleUntil(() -> text(screen.getWindow().getDecorView(), R.id.tv_invite_codenum).contains("LC8888"));
        return screen;
    }

    @Test
    public void inviteShowsCodeResultsAndRecordsFromTheSeed() {
        InviteClientActivity screen = open();
        // Seed: of the agent's three invitees only 李华 has joined, at 100.00 each.
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.tv_grade));
        // One joined invitee at 100.00 each gives a reward of 100.00.
        assertEquals("100.00", text(screen.getWindow().getDecorView(), R.id.tv_ward));
        assertTrue(text(screen.findViewById(R.id.limitScroll), R.id.tv_text).endsWith("成为合伙人"));
        RecyclerView rows = firstPageRows(screen.findViewById(R.id.viewpager), R.id.recyclerview);
        // Seed invitees come first (other tests may register more); the invite screen shows three at most.
        assertTrue(rows.getAdapter().getItemCount() <= 3);
        assertEquals("王芳", text(rows.getChildAt(0), R.id.tv_name));
        // registered 2 days ago, 3 days to join: a day less the minutes this run has taken
        assertTrue(text(rows.getChildAt(0), R.id.tv_time).startsWith("剩余：23:"));

        screen.findViewById(R.id.tv_copy1).performClick();
        assertEquals("复制成功", toast());
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare code, without the label's other text.
        assertEquals("LC8888", clip.getPrimaryClip().getItemAt(0).getText().toString());

        ((View) rows.getParent()).findViewById(R.id.tv_more_record).performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        // A join value of 0 asks the records screen for the in-progress list.
        assertEquals(0, more.getIntExtra("join", -1));

        // More records: the in-progress page, paged on until the server has no more.
        InviteRecordActivity records = Robolectric.buildActivity(InviteRecordActivity.class, more).setup().get();
        SlidingTabLayout tabs = records.findViewById(R.id.tablayout);
        AppTest.idleUntil(() -> tabs.getTitleView(0).getText().toString().startsWith("进行中("));
        // Exactly one invitee has completed, the one marked paid before the test.
        assertEquals("已完成(1)", tabs.getTitleView(1).getText().toString());
        RecyclerView all = firstPageRows(records.findViewById(R.id.viewpager), R.id.recyclerView);
        assertEquals("王芳", text(all.getChildAt(0), R.id.tv_name));
        // Each round scrolls to the last item to trigger the next page; the loop ends when the
        // footer reading "没有更多数据" is the last laid-out child.
        AppTest.idleUntil(() -> {
            all.scrollToPosition(all.getAdapter().getItemCount() - 1);
            View last = all.getChildAt(all.getChildCount() - 1);
            return last instanceof TextView && "没有更多数据".equals(((TextView) last).getText().toString());
        });
        String joining = tabs.getTitleView(0).getText().toString().replaceAll("\\D", "");
        // Non-digits are stripped from the title, so "进行中(2)" gives 2; the adapter holds those
        // rows plus one for the footer.
        assertEquals(Integer.parseInt(joining) + 1, all.getAdapter().getItemCount());
    }

    @Test
    public void shareToWechatNeedsWechatAndSendsTheServersInvite() {
        InviteClientActivity screen = open();
        screen.findViewById(R.id.tv_wechat).performClick();
        // Without the package installed, the share click only shows this toast.
        assertEquals("请安装微信", toast());

        installWechat();
        // Each round clicks again and reads the started chooser, whose EXTRA_INTENT holds the
        // share intent; the loop ends once that intent carries the invite subject.
        AppTest.idleUntil(() -> {
            screen.findViewById(R.id.tv_wechat_circle).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            return "邀请你成为链联合伙人".equals(sent.getStringExtra(Intent.EXTRA_SUBJECT));
        });
    }
}
