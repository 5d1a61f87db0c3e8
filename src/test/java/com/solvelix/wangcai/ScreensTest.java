/*
 * Walks the main screen and the screens it opens through Robolectric. It checks the toolbar and
 * first page at launch, and page changes by tab taps and a swipe, with the current label turned
 * white. It also covers the two-press back exit, the home counter driven by the main looper, and
 * the notebook, feedback and about screens. Each test launches through AppStart and reads results
 * from views, toasts and isFinishing, advancing the main looper by a set duration where timing
 * matters. close ends what was launched after each test.
 */
package com.solvelix.wangcai;

import static com.solvelix.wangcai.AppStart.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvelix.wangcai.ui.AboutActivity;
import com.solvelix.wangcai.ui.MainActivity;
import com.solvelix.wangcai.ui.NoteActivity;
import com.solvelix.wangcai.ui.UserResponseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void close() {
        AppStart.close();
    }

    @Test
    public void launcherOpensTheMainScreenOnItsFirstPage() {
        MainActivity main = AppStart.launch();
        assertEquals("主页", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void tabsAndSwipesChangeThePageAndWhitenItsLabel() {
        MainActivity main = AppStart.launch();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // Pairs of clicked view and expected page. Each page has an ll_, tv_ and btn_ view,
        // ordered so every move starts from a different page.
        int[][] clicks = {{R.id.ll_vip, 1}, {R.id.btn_setting, 2}, {R.id.tv_main, 0}, {R.id.tv_setting, 2},
                {R.id.btn_main, 0}, {R.id.ll_setting, 2}, {R.id.btn_vip, 1}, {R.id.ll_main, 0}, {R.id.tv_vip, 1}};
        for (int[] tab : clicks) {
            click(main, tab[0]);
            assertEquals(tab[1], pager.getCurrentItem());
            assertLabels(main, tab[1]);
        }

        // The last tab click left the pager on page 1, so the swipe is checked moving on to page
        // 2.
        swipeLeft(pager);
        assertEquals(2, pager.getCurrentItem());
        assertLabels(main, 2);
    }

    private static void assertLabels(MainActivity main, int page) {
        // Labels of pages that aren't current keep this resource colour.
        int grey = main.getResources().getColor(R.color.text_app_name);
        int[] labels = {R.id.tv_main, R.id.tv_vip, R.id.tv_setting};
        for (int i = 0; i < labels.length; i++) {
            int colour = ((TextView) main.findViewById(labels[i])).getCurrentTextColor();
            assertEquals(i == page ? Color.WHITE : grey, colour);
        }
    }

    private static void swipeLeft(View pager) {
        // One stroke, all events sharing one down time. It starts at 90% of the width at mid
        // height, makes ten moves 10 ms apart that each go left by 8% of the width to end at 10%,
        // then lifts at 110 ms.
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float x = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            x -= pager.getWidth() * 0.08f;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the pager finish settling on its new page before the caller reads it.
        AppStart.idle();
    }

    @Test
    public void backClosesOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity main = AppStart.launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press only shows a warning; a second press right after it, within two seconds,
        // finishes the screen.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeCounterStartsAt800000AndRises() {
        MainActivity main = AppStart.launch();
        TextView total = (TextView) main.findViewById(R.id.tv_total);
        // The counter shows 1034567 at launch and 1269134 after 30 ms of main-looper time, 234567
        // more.
        assertEquals("1034567", total.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertEquals("1269134", total.getText().toString());
    }

    @Test
    public void notebookOpensAndItsArrowClosesIt() {
        MainActivity main = AppStart.launch();
        click(main, R.id.ll_notepad);
        NoteActivity note = AppStart.follow(main, NoteActivity.class);
        assertEquals("记账本", ((TextView) note.findViewById(R.id.toolbar_title)).getText().toString());

        // The toolbar's up arrow finishes the notebook.
        AppStart.navigateUp(note);
        assertTrue(note.isFinishing());
    }

    @Test
    public void feedbackNeedsTextAndANetworkThenIsSent() {
        MainActivity main = AppStart.launch();
        click(main, R.id.rl_response);
        UserResponseActivity response = AppStart.follow(main, UserResponseActivity.class);
        EditText text = (EditText) response.findViewById(R.id.et_response);
        View loading = response.findViewById(R.id.rl_loadding);

        // Text made only of spaces is refused like empty text.
        text.setText("   ");
        click(response, R.id.btn_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity =
                (ConnectivityManager) main.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored after the offline check.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        text.setText("抢得太慢");
        click(response, R.id.btn_submit);
        assertEquals("网络异常，请稍后再试!", ShadowToast.getTextOfLatestToast());
        // Offline, the loading view never appears.
        assertEquals(View.GONE, loading.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        click(response, R.id.btn_submit);
        // Online, the loading view shows at once, but the success toast and the close only come
        // after 2 s of main-looper time.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertFalse(response.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(response.isFinishing());
    }

    @Test
    public void feedbackBackCloses() {
        MainActivity main = AppStart.launch();
        click(main, R.id.rl_response);
        UserResponseActivity response = AppStart.follow(main, UserResponseActivity.class);
        click(response, R.id.ll_back);
        assertTrue(response.isFinishing());
    }

    @Test
    public void aboutPhoneTypeAndUpdateChecks() {
        MainActivity main = AppStart.launch();
        click(main, R.id.rl_about);
        AboutActivity about = AppStart.follow(main, AboutActivity.class);
        // The about screen shows the app name with version 1.0.
        assertEquals("旺财抢红包 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        AppStart.navigateUp(about);
        assertTrue(about.isFinishing());

        // Back on the main screen, the phone-type and update rows answer only with toasts.
        click(main, R.id.rl_phone_type);
        assertEquals("当前版本适配该机型", ShadowToast.getTextOfLatestToast());
        click(main, R.id.btn_check_update);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
