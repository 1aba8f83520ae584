/*
 * Robolectric tests that start the game activity and check what its static entry points do: show
 * or hide views, vibrate, start intents and call the ad and ranking libraries. Library calls are
 * checked through the log lines that the stubbed SDKs write, read back by tag with ShadowLog.
 * Intents are checked through the activity's shadow. JUnit builds a new instance for each test, so
 * each test gets a newly set-up activity.
 */
package info.bribetor.oookuhanafuda;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class oookuhanafudaTest {
    /**
     * setup() runs the activity through create, start and resume, so the banner has already been
     * resumed before any test body runs.
     */
    private final ActivityController<oookuhanafuda> controller = Robolectric.buildActivity(oookuhanafuda.class).setup();
    private final oookuhanafuda activity = controller.get();

    /**
     * Joins every message logged under the tag, oldest first, one per line, so assertions can
     * match an ordered call sequence.
     */
    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void startsWithGlViewSplashAndBanner() {
        assertTrue(activity.findViewById(R.id.game_gl_surfaceview) instanceof Cocos2dxGLSurfaceView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash).getVisibility());
        assertTrue(((ViewGroup) activity.findViewById(R.id.layout_ad)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void standByHidesSplash() {
        // These entry points are called statically, with no activity passed in.
        oookuhanafuda.standBy();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.splash).getVisibility());
    }

    @Test
    public void koikoiVibeVibratesHalfASecond() {
        oookuhanafuda.koikoiVibe();
        // The shadow records the duration of the last vibrate call, here 500 ms.
        assertEquals(500, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void postHighScoreSendsToTheKindsRanking() {
        // Each kind picks a ranking: kind 2 goes to kachinuki, 3 to gokou and 1 to pt, matching
        // the three expected lines in that order.
        oookuhanafuda.postHighScore(2, 1);
        oookuhanafuda.postHighScore(3, 2);
        oookuhanafuda.postHighScore(1, 3);
        // endsWith rather than equals, because earlier Lobi lines, such as setup, may come first.
        assertTrue(logs("Lobi").endsWith("sendRanking oookuhanafuda_kachinuki 1\n"
                + "sendRanking oookuhanafuda_gokou 2\nsendRanking oookuhanafuda_pt 3"));
    }

    @Test
    public void openRankingPresentsBestScores() {
        oookuhanafuda.postHighScore(3, 900);
        // The lower 800 does not replace 900, because the ranking stub keeps the maximum per id.
        oookuhanafuda.postHighScore(3, 800);
        oookuhanafuda.openRanking();
        // The leading newline requires at least one earlier Lobi line before the ranking is
        // presented.
        assertTrue(logs("Lobi").contains("\npresentRanking {oookuhanafuda_gokou=900"));
    }

    @Test
    public void postToTwitterSharesACopyOfTheScreenshot() throws Exception {
        File shot = File.createTempFile("shot", ".png");
        Files.write(shot.toPath(), new byte[] {1, 2, 3});
        oookuhanafuda.postToTwitter("koi-koi!", shot.getPath());
        // The source file is copied under a fixed name into the public Pictures folder, and its
        // bytes must be unchanged.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "screenshot.jpeg");
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(saved.toPath()));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("image/jpeg", intent.getType());
        assertEquals("koi-koi!", intent.getStringExtra(Intent.EXTRA_TEXT));
        // The share intent streams the copy, not the original temp file.
        assertEquals(Uri.fromFile(saved), intent.getParcelableExtra(Intent.EXTRA_STREAM));

        // When the source file does not exist, no share intent is started.
        oookuhanafuda.postToTwitter("koi-koi!", shot.getPath() + ".missing");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void showGamefeatWallAdShowsTheActivatedWall() {
        oookuhanafuda.showGamefeatWallAd();
        // The wall is activated with all three flags false and then shown, and nothing else is
        // logged under that tag.
        assertTrue(logs("GameFeat").matches("activateGF .* false false false\nshow .*"));
    }

    @Test
    public void rateAndGoToUrlViewTheUrl() {
        oookuhanafuda.rateAndReviewApp("market://rate");
        // filterEquals compares action and data but ignores extras.
        assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse("market://rate")).filterEquals(shadowOf(activity).getNextStartedActivity()));
        oookuhanafuda.goToUrl("https://url");
        assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse("https://url")).filterEquals(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void lifecycleDrivesTheBanner() {
        controller.pause().stop().destroy();
        // The first resume comes from setup, and stop logs nothing to the banner.
        assertTrue(logs("AdView").endsWith("resume\npause\ndestroy"));
    }
}
