/*
 * Drives the main screen's membership state through Robolectric. pay posts the same VipEvent a
 * paid order posts. Each test then reads the VIP page, the settings page's switches and the
 * default SharedPreferences the app writes. AppStart.restart rebuilds MainActivity, so checks
 * after a restart test what was stored rather than what the live screen updated. The VIP switch
 * ids and their preference keys are parallel arrays, and AppStart.close ends the launched screens
 * after each test.
 */
package com.solvelix.wangcai;

import static com.solvelix.wangcai.AppStart.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.solvelix.wangcai.event.VipEvent;
import com.solvelix.wangcai.ui.ChargeActivity;
import com.solvelix.wangcai.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    /**
     * Parallel to VIP_KEYS: the switch at index i is stored under the key at the same index, so
     * sw_fun6 is stored under CATCH_FU6.
     */
    private static final int[] VIP_SWITCHES = {R.id.sw_max, R.id.sw_min, R.id.sw_yun, R.id.sw_suo, R.id.sw_fun5,
            R.id.sw_fun6, R.id.sw_fun7, R.id.sw_fun8};
    private static final String[] VIP_KEYS = {"CATCH_MAX", "CATCH_MIN", "CATCH_CLOUD", "CATCH_LOCKED", "CATCH_FUN5",
            "CATCH_FU6", "CATCH_FUN7", "CATCH_FUN8"};

    /**
     * These are the default preferences the app writes, so tests can read what switches and
     * purchases stored and, as in the lapse test, edit them directly.
     */
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        AppStart.close();
    }

    /** Pays as a paid order does. */
    private static void pay(String money) {
        // Tests read the screen straight after this call with no restart, so they rely on the open
        // MainActivity being updated by the time post returns.
        EventBus.getDefault().post(new VipEvent(money));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static boolean on(MainActivity main, int id) {
        return ((ShSwitchView) main.findViewById(id)).isOn();
    }

    private static void assertVipShown(MainActivity main, boolean member) {
        // Non-members see vip_open and vip_opened_no, while members see only vip_opened.
        assertEquals(member ? View.GONE : View.VISIBLE, main.findViewById(R.id.vip_open).getVisibility());
        assertEquals(member ? View.VISIBLE : View.GONE, main.findViewById(R.id.vip_opened).getVisibility());
        assertEquals(member ? View.GONE : View.VISIBLE, main.findViewById(R.id.vip_opened_no).getVisibility());
    }

    @Test
    public void statusShowsOnTheVipAndSettingsPages() {
        MainActivity main = AppStart.launch();
        assertEquals("0天", text(main, R.id.vip_time));
        assertVipShown(main, false);
        assertEquals("开启会员将获得以下功能", text(main, R.id.tv_vip_status));

        pay("12.88");
        // The restart makes the new screen read the 12.88 purchase back from storage, which gives
        // 5 days when there was no membership before.
        main = AppStart.restart();
        assertEquals("5天", text(main, R.id.vip_time));
        assertVipShown(main, true);
        assertEquals("会员有效期：5天", text(main, R.id.tv_vip_status));

        // A later 128.88 purchase replaces the day count with 永久 on both the VIP and settings
        // pages.
        pay("128.88");
        main = AppStart.restart();
        assertEquals("永久", text(main, R.id.vip_time));
        assertVipShown(main, true);
        assertEquals("会员有效期：永久", text(main, R.id.tv_vip_status));
    }

    @Test
    public void vipSwitchOfANonMemberSendsToTheCharge() {
        MainActivity main = AppStart.launch();
        click(main, R.id.sw_max);

        // A non-member's tap leaves the switch off and writes no key. It also moves the pager to
        // page 1 and starts ChargeActivity.
        assertFalse(on(main, R.id.sw_max));
        assertFalse(preferences.contains("CATCH_MAX"));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        AppStart.follow(main, ChargeActivity.class);
    }

    @Test
    public void vipSwitchesOfAMemberAreStored() {
        AppStart.launch();
        pay("5.98");
        MainActivity main = AppStart.restart();
        click(main, R.id.sw_max);
        click(main, R.id.sw_fun6);
        // With a default of true, these pass only if false was stored, that is, the taps turned
        // off switches that paying had turned on.
        assertFalse(preferences.getBoolean("CATCH_MAX", true));
        assertFalse(preferences.getBoolean("CATCH_FU6", true));

        main = AppStart.restart();
        assertFalse(on(main, R.id.sw_max));
        assertFalse(on(main, R.id.sw_fun6));
        // sw_min was not tapped, so it is still on after the restart.
        assertTrue(on(main, R.id.sw_min));
    }

    @Test
    public void settingsSwitchesStartOnAndAreStored() {
        MainActivity main = AppStart.launch();
        int[] switches = {R.id.sw_sound, R.id.sw_vip, R.id.sw_jiasu};
        String[] keys = {"hongbao_sound", "vip_version", "VIP_JIASU"};
        for (int i = 0; i < switches.length; i++) {
            assertTrue(on(main, switches[i]));
            // With a default of false, each key must have been stored as true at launch, not just
            // be missing.
            assertTrue(preferences.getBoolean(keys[i], false));
        }

        click(main, R.id.sw_vip);
        assertFalse(preferences.getBoolean("vip_version", true));
        main = AppStart.restart();
        assertTrue(on(main, R.id.sw_sound));
        assertFalse(on(main, R.id.sw_vip));
        assertTrue(on(main, R.id.sw_jiasu));
    }

    @Test
    public void eachPriceBuysItsMembershipAndTurnsOnTheVipSwitches() {
        MainActivity main = AppStart.launch();
        pay("5.98");
        // 5.98 on no membership gives 1 day, and the same screen updates without a restart.
        assertEquals("1天", text(main, R.id.vip_time));
        for (int i = 0; i < VIP_SWITCHES.length; i++) {
            assertTrue(on(main, VIP_SWITCHES[i]));
            assertTrue(preferences.getBoolean(VIP_KEYS[i], false));
        }

        pay("12.88");
        // Days add up: 1 + 5 = 6 for 12.88, then 6 + 50 = 56 for 68.88. After that, 128.88 shows
        // 永久 instead of a count.
        assertEquals("6天", text(main, R.id.vip_time));
        pay("68.88");
        assertEquals("56天", text(main, R.id.vip_time));
        pay("128.88");
        assertEquals("永久", text(main, R.id.vip_time));
    }

    @Test
    public void aMembershipPastItsEndLapsesAndABuyAfterItStartsAnew() {
        MainActivity main = AppStart.launch();
        pay("12.88");
        // An end time one second in the past makes the 5-day membership lapse; commit writes it
        // synchronously so the restart reads it.
        preferences.edit().putLong("vip_end_time", System.currentTimeMillis() - 1000).commit();

        main = AppStart.restart();
        assertEquals("0天", text(main, R.id.vip_time));
        assertVipShown(main, false);
        // Lapsing stores is_vip_user as false, because the default of true would make a missing
        // key fail this check.
        assertFalse(preferences.getBoolean("is_vip_user", true));
        click(main, R.id.sw_min);
        assertFalse(on(main, R.id.sw_min));
        AppStart.follow(main, ChargeActivity.class);

        pay("5.98");
        // After a lapse, 5.98 gives exactly 1 day, with nothing carried over from the lapsed
        // membership.
        assertEquals("1天", text(main, R.id.vip_time));
    }
}
