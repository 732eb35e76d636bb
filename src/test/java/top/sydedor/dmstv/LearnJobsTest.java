/*
 * Robolectric tests that drive the course detail, chapter list, video player and learning-tab
 * screens against the backend that JobTestBase restarts and reseeds before each test, so no server
 * state carries over from one test to the next. Most tests sign in, open a screen through launch
 * or next, and then idle the main looper through waitUntil until the screen's asynchronous load
 * has filled its views. Server state is seeded and checked with blocking HttpApi calls under
 * GenApplication.sUid, which sign-in sets. Navigation is followed by consuming each started intent
 * in order, so every started call must match the next start the screen makes.
 */
package top.sydedor.dmstv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import com.google.gson.Gson;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.model.http.HttpApi;
import top.sydedor.dmstv.model.pojo.LessonDetail;
import top.sydedor.dmstv.model.pojo.MonthStatic;
import top.sydedor.dmstv.model.pojo.Video;
import top.sydedor.dmstv.ui.activity.ChapterActivity;
import top.sydedor.dmstv.ui.activity.CollectionActivity;
import top.sydedor.dmstv.ui.activity.CourseDetailActivity;
import top.sydedor.dmstv.ui.activity.FollowActivity;
import top.sydedor.dmstv.ui.activity.MainActivity;
import top.sydedor.dmstv.ui.activity.MyCourseActivity;
import top.sydedor.dmstv.ui.activity.PayActivity;
import top.sydedor.dmstv.ui.activity.StatisticsActivity;
import top.sydedor.dmstv.ui.activity.TeacherDetailActivity;
import top.sydedor.dmstv.ui.activity.VideoActivity;
import top.sydedor.dmstv.ui.activity.VipCenterActivity;
import top.sydedor.dmstv.ui.fragment.MyCourseFinishedFragment;
import top.sydedor.dmstv.ui.fragment.MyCourseLearningFragment;
import top.sydedor.exoplayer.ui.ExoVideoView;

/** Course detail, chapters, video, the learning tab and the four screens it opens. */
public class LearnJobsTest extends JobTestBase {

    private static HttpApi api() {
        return AppService.getHttpApi();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The detail screen as a lesson card opens it. */
    private static CourseDetailActivity detail(int lessonId) throws Exception {
        // Builds the intent with a lesson_id extra, as a lesson card would. setup returns before
        // the detail request answers, so the helper waits for a non-empty title; callers can then
        // read the other detail fields.
        CourseDetailActivity d = launch(CourseDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CourseDetailActivity.class).putExtra("lesson_id", lessonId));
        waitUntil(() -> text(d, R.id.txt_title).length() > 0);
        return d;
    }

    /** What the stand-in now answers for the signed-in user's lesson. */
    private static LessonDetail server(int lessonId) {
        // Reads what the server now holds for the lesson. It uses GenApplication.sUid, so it gives
        // the signed-in user's like, favour, started and progress state only after a sign-in.
        return api().fetchLessonDetail(lessonId, GenApplication.sUid).toBlocking().first();
    }

    /** Waits until {@code from} starts an activity, asserts it is {@code cls} and returns its intent. */
    private static Intent started(Activity from, Class<?> cls) throws Exception {
        // peek does not consume the intent, so the wait leaves it in place. getNextStartedActivity
        // then consumes it, so a later call sees the next start rather than this one.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens a screen from the launcher's learning tab. */
    private static <T extends Activity> T fromLearningTab(int tabId, Class<T> cls) {
        // Each call launches a new MainActivity. next does not wait, so this helper only works if
        // the tab click starts its activity before performClick returns.
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(tabId).performClick();
        return next(main, cls);
    }

    /** Lays out the list and returns the name on its first card. */
    private static String firstCard(RecyclerView list) {
        // Idling the looper for 100 ms lets the RecyclerView lay out its children. If the list is
        // still empty, getChildAt(0) is null and the helper throws instead of returning a name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString();
    }

    private static void key(Activity a, int keyCode) {
        // Only ACTION_DOWN is sent. The idle then runs the focus changes that the key posts,
        // before the caller checks isFocused.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void courseDetailShowsServerDetailAndKeepsLikeAndFavour() throws Exception {
        signIn();
        CourseDetailActivity d = detail(1);
        RecyclerView comments = d.findViewById(R.id.recyclerComment);
        // Comments load separately from the title that detail waits for, so the test needs its own
        // wait before counting them.
        waitUntil(() -> comments.getAdapter().getItemCount() > 0);
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("初中数学", text(d, R.id.txt_name));
        assertEquals("王老师", text(d, R.id.txtTeacherName));
        assertEquals("2", text(d, R.id.txt_num_comment));
        // Both clicks send requests. The wait needs the favour toast and the server's zan flag,
        // and the favour flag is then checked without a wait; this relies on both answers having
        // arrived by the time the wait ends.
        d.findViewById(R.id.ll_zan).performClick();
        d.findViewById(R.id.ll_favour).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()) && server(1).getZan() == 1);
        assertEquals(1, server(1).getFavor());
        // a new visit shows the server's count and state, and the buttons now undo them
        CourseDetailActivity again = detail(1);
        assertEquals("1", text(again, R.id.txt_num_favour));
        assertEquals(R.mipmap.ic_collection_s,
                shadowOf(((ImageView) again.findViewById(R.id.img_favour)).getDrawable()).getCreatedFromResId());
        again.findViewById(R.id.ll_zan).performClick();
        again.findViewById(R.id.ll_favour).performClick();
        waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()) && server(1).getZan() == 0);
        assertEquals(0, server(1).getFavor());
        again.findViewById(R.id.imgAvatar).performClick();
        // The avatar opens the detail of the lesson's first teacher, which is id 1 here.
        assertEquals(1, started(again, TeacherDetailActivity.class).getIntExtra("teacher_id", 0));
    }

    @Test
    public void startButtonFollowsLessonStatusAndCartCounts() throws Exception {
        signIn();
        CourseDetailActivity free = detail(1);
        // Lessons 1, 2 and 3 in the seed are free, VIP-only and paid. Each kind gives the start
        // button its own label and its own target screen.
        assertEquals("开始学习", text(free, R.id.txt_start));
        free.findViewById(R.id.txt_start).performClick();
        assertEquals(1, started(free, ChapterActivity.class).getIntExtra("lesson_id", 0));
        // Starting to learn a free lesson also marks it started on the server, so the same user's
        // next detail load reports started == 1.
        assertEquals(1, server(1).getStarted());

        CourseDetailActivity vip = detail(2);
        assertEquals("VIP 限定", text(vip, R.id.txt_name));
        assertEquals("购买VIP", text(vip, R.id.txt_start));
        vip.findViewById(R.id.txt_start).performClick();
        started(vip, VipCenterActivity.class);

        CourseDetailActivity paid = detail(3);
        assertEquals("¥ 29.9", text(paid, R.id.txt_name));
        assertEquals("购买课程", text(paid, R.id.txt_start));
        paid.findViewById(R.id.txt_start).performClick();
        // The backend is reseeded for each test, so this order is the first one of the run and
        // gets id 1.
        assertEquals(1, started(paid, PayActivity.class).getIntExtra("order_id", 0));
        assertEquals(2, server(3).getStatus()); // the new order is unpaid

        // add to cart: the stand-in's cart count for the user goes up
        paid.findViewById(R.id.txt_addCart).performClick();
        waitUntil(() -> "add succeed".equals(ShadowToast.getTextOfLatestToast()));
        // Cart additions are checked through the API, because the toast alone does not show
        // whether the server stored the lesson.
        assertEquals(1, api().fetchCartCount(GenApplication.sUid).toBlocking().first().getCartItemCount());
    }

    @Test
    public void chaptersListRowsAndVideoSectionOpensPlayer() throws Exception {
        signIn();
        CourseDetailActivity d = detail(1);
        d.findViewById(R.id.txt_chapter).performClick();
        ChapterActivity chapter = next(d, ChapterActivity.class);
        // ChapterActivity hosts a framework BrowseFragment, so it is found through
        // getFragmentManager and not the support manager.
        BrowseFragment browse = (BrowseFragment) chapter.getFragmentManager().findFragmentById(R.id.browse_fragment);
        waitUntil(() -> browse.getAdapter() != null);
        // One row per chapter of lesson 1; row 1 is the second chapter, which holds two sections.
        assertEquals(2, browse.getAdapter().size());
        ListRow row = (ListRow) browse.getAdapter().get(1);
        assertEquals("第二章 练习", row.getHeaderItem().getName());
        assertEquals(2, row.getAdapter().size());
        browse.setSelectedPosition(0);
        // Selecting the first row and idling for a second lets leanback build its row view holder
        // and card views. Without this, getSelectedRowViewHolder and getChildAt can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HorizontalGridView cards = ((ListRowPresenter.ViewHolder) browse.getSelectedRowViewHolder()).getGridView();
        Object first = cards.getChildViewHolder(cards.getChildAt(0));
        ((ItemBridgeAdapter.ViewHolder) first).getViewHolder().view.performClick(); // section 101
        Video video = started(chapter, VideoActivity.class).getParcelableExtra("video");
        assertEquals(101, video.getSectionId());
        // The media URL carries the port that JobTestBase starts the backend on, 8090.
        assertEquals("http://localhost:8090/media/101.mp4", video.getVideoSource().getMp4());
    }

    @Test
    public void videoPlaysFromProgressAndLeavingStoresRecordThatDetailContinues() throws Exception {
        signIn();
        // Section 103 belongs to lesson 1, which is why the test later waits on server(1) for
        // progress.
        Video video = api().fetchVideo(103).toBlocking().first();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("video", video).putExtra("progress", 30);
        ActivityController<VideoActivity> player = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        ExoVideoView view = player.get().findViewById(R.id.playerView);
        assertEquals(video.getVideoSource().getMp4(),
                view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(30000, view.getPlayer().getCurrentPosition());
        view.getPlayer().seekTo(95000);
        // Tearing the player down is what posts the learning record. The wait then holds until
        // lesson 1 has progress on the server.
        player.pause().stop().destroy();
        waitUntil(() -> server(1).getLessonProgressVo() != null);
        CourseDetailActivity d = detail(1);
        assertEquals("继续学习", text(d, R.id.txt_start));
        d.findViewById(R.id.txt_start).performClick();
        Intent resume = started(d, VideoActivity.class);
        assertEquals(103, resume.<Video>getParcelableExtra("video").getSectionId());
        // The resume intent carries the last section and the stored position in seconds: the seek
        // to 95000 ms comes back as 95.
        assertEquals(95, resume.getIntExtra("progress", 0));
    }

    @Test
    public void learningTabTakesFocusFromBarAndGivesItBackOnUp() throws Exception {
        MainActivity main = signedInMain();
        ViewGroup bar = main.findViewById(R.id.main_indicator);
        // Focusing the second indicator item is enough to switch the pager to page 1, the learning
        // tab, with no click.
        bar.getChildAt(1).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        // DOWN moves focus from the bar into the tab's first entry. UP must return it to the same
        // bar item, not to the first one.
        key(main, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(main.findViewById(R.id.tab_course).isFocused());
        key(main, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(bar.getChildAt(1).isFocused());
    }

    @Test
    public void myCoursesListLearningAndFinishedLessonsWithDpadRouting() throws Exception {
        int uid = signIn().getId();
        long now = System.currentTimeMillis();
        // This seeds one started lesson (1) and one learning record for section 401 of lesson 4.
        // Lesson 4 then counts as finished and lesson 1 as still learning, so each list gets
        // exactly one card.
        api().startLearn(1, uid).toBlocking().first();
        api().postLearnRecord(4, uid, 4, 401, now, now, 60, 60).toBlocking().first();
        MyCourseActivity my = fromLearningTab(R.id.tab_course, MyCourseActivity.class);
        RecyclerView learning = null, finished = null;
        for (Fragment f : my.getSupportFragmentManager().getFragments()) {
            // MyCourseFinishedFragment passes this instanceof check as well, so the next line
            // tells the two apart; other fragments are skipped.
            if (!(f instanceof MyCourseLearningFragment)) continue; // Glide adds one of its own
            RecyclerView list = f.getView().findViewById(R.id.recyclerView);
            if (f instanceof MyCourseFinishedFragment) finished = list; else learning = list;
        }
        // Effectively final copies, so the lambdas below can use them.
        RecyclerView a = learning, b = finished;
        waitUntil(() -> a.getAdapter().getItemCount() > 0 && b.getAdapter().getItemCount() > 0);
        assertEquals(1, a.getAdapter().getItemCount());
        assertEquals(1, b.getAdapter().getItemCount());
        assertEquals("一元二次方程", firstCard(a));
        assertEquals("古诗词启蒙", firstCard(b));
        ViewGroup tabs = my.findViewById(R.id.main_indicator);
        // From the indicator, DOWN enters the visible page's list and UP goes back to the
        // indicator. After switching to page 1, DOWN must land in the finished list instead.
        key(my, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(a.getChildAt(0).isFocused());
        key(my, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(tabs.getChildAt(0).isFocused());
        tabs.getChildAt(1).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) my.findViewById(R.id.main_viewpager)).getCurrentItem());
        key(my, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(b.getChildAt(0).isFocused());
    }

    @Test
    public void statisticsShowServerSumsLessonsAndWholeMonthChart() throws Exception {
        int uid = signIn().getId();
        long now = System.currentTimeMillis();
        // One record of 5400 seconds starting now. The server sums a record's duration into every
        // period whose range holds its startTime, so today, this week and this month all include
        // it.
        api().postLearnRecord(1, uid, 1, 101, now, now + 5400000, 5400, 10).toBlocking().first();
        StatisticsActivity s = fromLearningTab(R.id.tab_statistics, StatisticsActivity.class);
        RecyclerView lessons = s.findViewById(R.id.recycler);
        ColumnChartView chart = s.findViewById(R.id.chart);
        waitUntil(() -> lessons.getAdapter().getItemCount() > 0 && chart.getChartData().getAxisXBottom() != null);
        assertEquals("90", text(s, R.id.txt_today));
        assertEquals("90", text(s, R.id.txt_week));
        assertEquals("2", text(s, R.id.txt_month));
        assertEquals(1, lessons.getAdapter().getItemCount());
        assertEquals("一元二次方程", firstCard(lessons));
        Calendar today = Calendar.getInstance();
        List<Column> days = chart.getColumnChartData().getColumns();
        // The chart has one column per day of the current month, for example 31 in a 31-day month.
        // Today's column is at index DAY_OF_MONTH - 1 and holds the value 90.
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), days.size());
        assertEquals(90f, days.get(today.get(Calendar.DAY_OF_MONTH) - 1).getValues().get(0).getValue(), 0f);
        // a month answered with no day, or only the dropped one, leaves an empty chart
        for (String answer : new String[]{"[]", "[{month: 3, day: 1, studyTime: 60}]"}) {
            // initMonth is called directly with parsed JSON, which bypasses the server. Gson's
            // fromJson reads the unquoted keys here because it parses leniently.
            s.initMonth(new Gson().fromJson("{dayStudyTimeVos: " + answer + "}", MonthStatic.class));
            assertEquals(0, chart.getColumnChartData().getColumns().size());
        }
    }

    @Test
    public void collectionListsFavouredLessonsAndOpensTheirDetail() throws Exception {
        int uid = signIn().getId();
        // Favouring lesson 3 through the API is what puts exactly one card in the collection list.
        api().favor(3, uid).toBlocking().first();
        CollectionActivity c = fromLearningTab(R.id.tab_collection, CollectionActivity.class);
        RecyclerView list = c.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("高考英语阅读", firstCard(list));
        list.getChildAt(0).performClick();
        // A collection card opens the course detail with that lesson's id as lesson_id.
        assertEquals(3, started(c, CourseDetailActivity.class).getIntExtra("lesson_id", 0));
    }

    @Test
    public void followListsFollowedTeachers() throws Exception {
        int uid = signIn().getId();
        // Seeds one followed teacher through the API, so the follow list shows a single card.
        api().follow(2, uid, uid).toBlocking().first();
        FollowActivity f = fromLearningTab(R.id.tab_follow, FollowActivity.class);
        RecyclerView list = f.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李老师", firstCard(list));
    }
}
