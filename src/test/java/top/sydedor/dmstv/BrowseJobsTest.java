/*
 * Exercises MainActivity's home page and the browse screens its tabs and cards open, on a 1920 by
 * 1080 landscape screen, against a backend served at BASE. Each test signs in, clicks a tab or
 * card, and then compares the started Intent's class and extras, or the titles the opened screen
 * shows, with BackendStub's seeded lessons, teachers and banners. row, names, card and page read
 * the UI: row waits for a leanback BrowseFragment's adapter and returns the grid of its first row,
 * card unwraps a ShadowOverlayContainer, names collects card titles or grid item names, and page
 * fetches a ViewPager fragment's view. searchTabsRouteDpadKeys builds SearchActivity on its own
 * and sends keys through the window's view root.
 */
package top.sydedor.dmstv;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ShadowOverlayContainer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.model.http.HttpApi;
import top.sydedor.dmstv.model.pojo.TeacherIndex;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.ui.activity.BannerBrowseActivity;
import top.sydedor.dmstv.ui.activity.CourseActivity;
import top.sydedor.dmstv.ui.activity.CourseDetailActivity;
import top.sydedor.dmstv.ui.activity.CourseFilterActivity;
import top.sydedor.dmstv.ui.activity.MainActivity;
import top.sydedor.dmstv.ui.activity.SearchActivity;
import top.sydedor.dmstv.ui.activity.TeacherActivity;
import top.sydedor.dmstv.ui.activity.TeacherDetailActivity;
import top.sydedor.dmstv.ui.activity.VipCenterActivity;
import top.sydedor.dmstv.ui.activity.WebActivity;
import top.sydedor.dmstv.ui.adapter.ViewPagerAdapter;

/** The home page tabs and the browse screens they open (a TV-sized screen). */
@Config(qualifiers = "w1920dp-h1080dp-land")
public class BrowseJobsTest extends JobTestBase {

    /**
     * The base URL of the backend; the expected image and page URLs in the asserts are built from
     * it.
     */
    private static final String BASE = "http://localhost:8090/";

    /** Banners rotate on the banner tab, the focus frame follows the focus, each tab opens its screen. */
    @Test
    public void homeRotatesBannersFramesFocusAndOpensEveryTab() throws Exception {
        MainActivity main = signedInMain();
        View img = main.findViewById(R.id.img_banner);
        waitUntil(() -> img.getTag() != null);
        // Glide keeps its request on the view; its model is what it loads into img_banner
        Field model = img.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        // The first banner's image is requested first; waiting for the b2 URL then proves that the
        // banner moves on by itself without any key press.
        assertEquals(BASE + "media/b1.png", model.get(img.getTag()));
        waitUntil(() -> (BASE + "media/b2.png").equals(model.get(img.getTag())));
        // the stand-in served the image: Glide decoded it into img_banner (a failed load leaves it empty)
        waitUntil(() -> ((ImageView) img).getDrawable() != null);

        View junior = main.findViewById(R.id.tab_junior);
        View frame = main.findViewById(R.id.focus_view);
        junior.requestFocus();
        // Advancing the main looper by a second lets the work the focus change posted, such as
        // moving the frame, run before the frame is measured.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(junior.getWidth(), frame.getWidth());
        // The positions are compared in window coordinates, so the frame may sit in a different
        // parent from the tab.
        assertArrayEquals(location(junior), location(frame));

        int[] tabs = {R.id.tab_primary, R.id.tab_junior, R.id.tab_senior, R.id.tab_recommend, R.id.tab_free,
                R.id.tab_banner, R.id.tab_search, R.id.tab_vip, R.id.tab_teacher};
        Class<?>[] screens = {CourseFilterActivity.class, CourseFilterActivity.class, CourseFilterActivity.class,
                CourseActivity.class, CourseActivity.class, BannerBrowseActivity.class, SearchActivity.class,
                VipCenterActivity.class, TeacherActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The first five tabs carry type i % 3, so primary, junior, senior, recommend and free
            // get 0, 1, 2, 0 and 1; the last four carry no type, so getIntExtra returns the
            // default -1.
            assertEquals(i < 5 ? i % 3 : -1, intent.getIntExtra("type", -1));
        }
    }

    /** One row of banner cards; each opens its target by type; the web page loads the url. */
    @Test
    public void bannerCardsOpenTheirTargetsAndWebPageLoadsUrl() throws Exception {
        MainActivity main = signedInMain();
        View tabBanner = main.findViewById(R.id.tab_banner);
        // The banner tab has no click listener until one is set later, so a click made earlier
        // would open nothing.
        waitUntil(() -> tabBanner.hasOnClickListeners());
        tabBanner.performClick();
        BannerBrowseActivity browse = next(main, BannerBrowseActivity.class);
        ViewGroup row = row(browse);
        // All banners share a single row.
        assertEquals(1, ((BrowseFragment) browse.getFragmentManager()
                .findFragmentById(R.id.browse_fragment)).getAdapter().size());
        assertEquals(asList("开学季活动", "一元二次方程", "名师王老师", "开通VIP"), names(row));

        // Entry 0 is left empty because card 0 opens a web page, which is checked at 316; the VIP
        // entry uses the key "" with 0, because an intent with no int under that key returns the
        // default 0.
        Object[][] targets = {{}, {CourseDetailActivity.class, "lesson_id", 1},
                {TeacherDetailActivity.class, "teacher_id", 1}, {VipCenterActivity.class, "", 0}};
        for (int i = 1; i < 4; i++) {
            card(row, i).performClick();
            Intent intent = shadowOf(browse).getNextStartedActivity();
            assertEquals(((Class<?>) targets[i][0]).getName(), intent.getComponent().getClassName());
            assertEquals(targets[i][2], intent.getIntExtra((String) targets[i][1], 0));
        }
        card(row, 0).performClick();
        WebActivity web = next(browse, WebActivity.class);
        // ShadowWebView records the last URL the page was told to load, which must be the first
        // banner's URL under BASE.
        assertEquals(BASE + "media/news.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The junior tab lists that grade's subjects; a subject opens its lessons. */
    @Test
    public void courseFilterListsGradeSubjectsAndOpensSubjectLessons() throws Exception {
        MainActivity main = signedInMain();
        main.findViewById(R.id.tab_junior).performClick();
        CourseFilterActivity filter = next(main, CourseFilterActivity.class);
        ViewGroup grid = filter.findViewById(R.id.recyclerView);
        // Junior has three subjects; the wait lets the list arrive from the backend before the
        // names are read.
        waitUntil(() -> grid.getChildCount() == 3);
        assertEquals("初中", ((TextView) filter.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(asList("语文", "数学", "英语"), names(grid));

        // The second child is the second subject, whose lessons screen is opened with type 2, and
        // whose title at 336 is the grade text from 330 followed by that subject's name.
        grid.getChildAt(1).performClick();
        CourseActivity lessons = next(filter, CourseActivity.class);
        assertEquals(2, lessons.getIntent().getIntExtra("type", -1));
        assertEquals("初中数学", ((TextView) lessons.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(asList("函数入门", "一元二次方程"), names(row(lessons)));
    }

    /** Recommended lessons by views, free lessons; a card opens the course detail. */
    @Test
    public void courseListsShowRecommendedAndFreeLessons() throws Exception {
        MainActivity main = signedInMain();
        main.findViewById(R.id.tab_recommend).performClick();
        CourseActivity recommended = next(main, CourseActivity.class);
        // The order of the names is the order by views that the test's javadoc describes.
        assertEquals(asList("古诗词启蒙", "一元二次方程", "函数入门", "高考英语阅读", "自然拼读"),
                names(row(recommended)));
        assertEquals("推荐课程", ((TextView) recommended.findViewById(R.id.txt_title)).getText().toString());

        main.findViewById(R.id.tab_free).performClick();
        CourseActivity free = next(main, CourseActivity.class);
        ViewGroup row = row(free);
        assertEquals(asList("古诗词启蒙", "一元二次方程"), names(row));
        assertEquals("免费课程", ((TextView) free.findViewById(R.id.txt_title)).getText().toString());
        card(row, 1).performClick();
        // The second free card is the lesson with id 1.
        assertEquals(1, next(free, CourseDetailActivity.class).getIntent().getIntExtra("lesson_id", 0));
    }

    /** Both tabs list everything, a keyword search replaces the grid; a lesson card opens its detail. */
    @Test
    public void searchReplacesGridWithKeywordResults() throws Exception {
        MainActivity main = signedInMain();
        main.findViewById(R.id.tab_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        ViewPager pager = search.findViewById(R.id.main_viewpager);
        // The second keyword is padded with spaces, yet the test still expects exactly one teacher
        // to match it.
        String[] keywords = {"英语", " 李 "};
        String[] found = {"高考英语阅读", "李老师"};
        for (int i = 0; i < 2; i++) {
            // Before any search, the lesson page lists all 5 lessons and the teacher page lists
            // all 3 teachers.
            final int all = i == 0 ? 5 : 3;
            View page = page(pager, i);
            ViewGroup grid = page.findViewById(R.id.recycler);
            // The test waits for the full list before typing, so that the later count of 1 comes
            // from the search and not from a list still loading.
            waitUntil(() -> grid.getChildCount() == all);
            ((EditText) page.findViewById(R.id.edit_content)).setText(keywords[i]);
            page.findViewById(R.id.search).performClick();
            waitUntil(() -> grid.getChildCount() == 1);
            assertEquals(asList(found[i]), names(grid));
            if (i == 0) {
                grid.getChildAt(0).performClick();
                // The single lesson found is the one with id 3.
                assertEquals(3, next(search, CourseDetailActivity.class).getIntent().getIntExtra("lesson_id", 0));
            }
        }
    }

    /** The teacher grid opens a teacher's profile and lessons; follow and unfollow reach the follow list. */
    @Test
    public void teacherDetailShowsProfileLessonsAndFollows() throws Exception {
        // signIn returns the user, whose id is needed for the direct API calls at 410 and 415, so
        // MainActivity is launched here rather than through signedInMain.
        User user = signIn();
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.tab_teacher).performClick();
        TeacherActivity teachers = next(main, TeacherActivity.class);
        ViewGroup grid = teachers.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getChildCount() == 3);
        assertEquals(asList("王老师", "李老师", "张老师"), names(grid));

        grid.getChildAt(0).performClick();
        TeacherDetailActivity detail = next(teachers, TeacherDetailActivity.class);
        ViewGroup lessons = detail.findViewById(R.id.recycler);
        Button follow = detail.findViewById(R.id.btn_follow);
        // The follow button gets its listener only after the detail has loaded, so the test waits
        // for both the lessons and the listener.
        waitUntil(() -> lessons.getChildCount() == 2 && follow.hasOnClickListeners());
        assertEquals(asList("一元二次方程", "函数入门"), names(lessons));
        assertEquals("王老师", ((TextView) detail.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("讲解清晰, 思路开阔", ((TextView) detail.findViewById(R.id.txt_profile)).getText().toString());
        assertEquals("个人简介\n数学特级教师, 教龄20年",
                ((TextView) detail.findViewById(R.id.txt_intro)).getText().toString());

        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        HttpApi api = AppService.getHttpApi();
        // The follow list is read through the app's own HttpApi, blocking, which checks the
        // server's state rather than the button's label.
        List<TeacherIndex> followed = api.fetchFollowTeacher(user.getId(), user.getId(), 0, 10).toBlocking().first();
        assertEquals(1, followed.size());
        // The teacher followed is id 1, the first teacher in the grid.
        assertEquals(1, followed.get(0).getTeacher().getId());
        // The same button now unfollows, which must leave the server's follow list empty.
        follow.performClick();
        waitUntil(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(api.fetchFollowTeacher(user.getId(), user.getId(), 0, 10).toBlocking().first().isEmpty());
    }

    /**
     * SearchActivity's tab routing: LEFT on the first and RIGHT on the last tab are swallowed, DOWN enters
     * the page, UP returns to the tabs, where RIGHT then moves along the tabs (and their pages).
     */
    @Test
    public void searchTabsRouteDpadKeys() throws Exception {
        // The activity is built directly and given window focus, as it would have on a device, so
        // that focus moves in answer to keys.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().windowFocusChanged(true).get();
        ViewGroup tabs = search.findViewById(R.id.indicator);
        ViewPager pager = search.findViewById(R.id.main_viewpager);
        View lessonTab = tabs.getChildAt(0), teacherTab = tabs.getChildAt(1);
        View lessonKeyword = page(pager, 0).findViewById(R.id.edit_content);
        View teacherKeyword = page(pager, 1).findViewById(R.id.edit_content);
        // each key, where the focus is then, and the page shown
        int[] keys = {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN};
        View[] focus = {lessonTab, lessonKeyword, lessonTab, teacherTab, teacherTab, teacherKeyword};
        // Worked through: LEFT on the first tab is swallowed (lessonTab, page 0); DOWN enters page
        // 0's keyword box; UP goes back to lessonTab; RIGHT moves to teacherTab and page 1; a
        // second RIGHT on the last tab is swallowed; DOWN then enters page 1's keyword box.
        int[] pages = {0, 0, 0, 1, 1, 1};
        ViewRootImpl root = search.getWindow().getDecorView().getViewRootImpl();
        for (int i = 0; i < keys.length; i++) {
            // through the window, so keys nobody consumes move the focus as on the device
            root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keys[i]));
            root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keys[i]));
            // Idling runs whatever the dispatch posted, such as focus moves and page changes,
            // before the checks.
            shadowOf(getMainLooper()).idle();
            assertTrue("key " + i, focus[i].isFocused());
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    private static View page(ViewPager pager, int i) {
        // The adapter's getItem is cast to Fragment; its getView is null until that fragment has
        // created its view.
        return ((Fragment) ((ViewPagerAdapter) pager.getAdapter()).getItem(i)).getView();
    }

    /** The first row of a leanback screen, once the stand-in's answer has built it. */
    private static ViewGroup row(Activity activity) throws Exception {
        BrowseFragment browse = (BrowseFragment) activity.getFragmentManager().findFragmentById(R.id.browse_fragment);
        // The adapter is set only once the backend's answer has arrived, so the row cannot be read
        // before that.
        waitUntil(() -> browse.getAdapter() != null);
        // Selecting row 0 makes the rows fragment create that row's view holder, and the
        // one-second idle lets it lay the row out.
        browse.setSelectedPosition(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The cast assumes that the first row is presented by ListRowPresenter, whose view holder
        // exposes the card grid.
        return ((ListRowPresenter.ViewHolder) browse.getRowsFragment().getRowViewHolder(0)).getGridView();
    }

    /** The names on the cards of a row or grid: leanback card titles, or the txt_name of grid items. */
    private static List<String> names(ViewGroup cards) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = card(cards, i);
            // Leanback cards give their title text; any other item must have a txt_name TextView,
            // or findViewById returns null here.
            names.add((card instanceof ImageCardView ? ((ImageCardView) card).getTitleText()
                    : ((TextView) card.findViewById(R.id.txt_name)).getText()).toString());
        }
        return names;
    }

    /** A card of a row or grid (a leanback card may sit in a shadow wrapper). */
    private static View card(ViewGroup cards, int i) {
        View card = cards.getChildAt(i);
        // Leanback can wrap a card in a ShadowOverlayContainer to draw its shadow, so the wrapped
        // view is returned to let callers click the card or read its title.
        return card instanceof ShadowOverlayContainer ? ((ShadowOverlayContainer) card).getWrappedView() : card;
    }

    private static int[] location(View view) {
        int[] xy = new int[2];
        // getLocationInWindow fills xy with the view's x and y relative to the window.
        view.getLocationInWindow(xy);
        return xy;
    }
}
