/*
 * Runs MainActivity against the real module folders under src/main/assets. Each folder holds
 * text.txt, whose line N is the word for question N, along with pics/pN.jpg and sounds/sN.mp3.
 * Before each test the media player shadow is set up so that every source counts as known media
 * 400 ms long. Sources compare equal when they share an asset offset, so a test can tell which
 * sound the player holds. The tests cover the first question, wrong and right taps, Speak and the
 * Play, Pause and Stop buttons, back and lifecycle release, non-repeating picks, and that every
 * word has its files.
 */
package com.telnevio.scg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Questions, answers, speak and the sound buttons, on the shipped module assets. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These are both the asset folder names and the "mod" extras. HomeActivityTest reads this
     * array by index, so its order must follow the five home images.
     */
    static final String[] MODULES = {"1-Xubnaha jirka", "2-Fal iyo Caynad", "3-Duurjoog & Dabjoog",
            "4-Bad ku nool", "5-Dalag iyo dabeecadda"};
    /**
     * The path is relative, so any test that reads files depends on the working directory being
     * the module root.
     */
    private static final Path ASSETS = Paths.get("src/main/assets");

    @Before
    public void letSoundsPlay() {
        // Assets are packed in one file, so an asset's offset tells which sound is playing.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        // MediaInfo(400, 0) gives each source a 400 ms duration and no preparation delay, so
        // setDataSource and start can go through on the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    private static DataSource sound(MainActivity quiz) {
        return shadowOf(quiz.player).getDataSource();
    }

    /**
     * The DataSource is built through the same offset transform, so it equals the player's source
     * only when the player was handed this exact asset. openFd throws IOException for a missing or
     * compressed asset.
     */
    private static DataSource asset(MainActivity quiz, String name) throws IOException {
        AssetFileDescriptor file = quiz.getAssets().openFd(name);
        return DataSource.toDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
    }

    private static List<String> words(String module) throws IOException {
        return Files.readAllLines(ASSETS.resolve(module + "/text.txt"));
    }

    private static ActivityController<MainActivity> open(String module) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("mod", module)).setup();
    }

    private static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches case-insensitively on contained text, so the first match is
     * taken, and get(0) throws if nothing matches.
     */
    private static View button(MainActivity quiz, String text) {
        ArrayList<View> found = new ArrayList<>();
        quiz.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void everyModuleShowsAQuestionFromItsOwnFolder() throws IOException {
        for (String module : MODULES) {
            MainActivity quiz = open(module).get();
            Bitmap[] shown = new Bitmap[3];
            for (int i = 0; i < 3; i++) {
                shown[i] = ((BitmapDrawable) quiz.m_btnList.get(i).getDrawable()).getBitmap();
                assertEquals(R.drawable.bbg, backgroundOf(quiz.m_btnList.get(i)));
            }
            // The three choices must show three different pictures.
            assertFalse(shown[0].sameAs(shown[1]) || shown[1].sameAs(shown[2]) || shown[0].sameAs(shown[2]));
            Bitmap right = BitmapFactory.decodeFile(ASSETS.resolve(module + "/pics/p" + quiz.m_QNO + ".jpg").toString());
            // m_correctBtn is the index of the button showing the picture for m_QNO.
            assertTrue(module, right.sameAs(shown[quiz.m_correctBtn]));
            assertEquals(words(module).get(quiz.m_QNO), quiz.textView.getText().toString());
            assertEquals(asset(quiz, module + "/sounds/s" + quiz.m_QNO + ".mp3"), sound(quiz));
            assertEquals(State.STARTED, shadowOf(quiz.player).getState());
            // No toast may appear while a module opens, such as one reporting a missing file.
            assertNull(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void wrongAnswerTurnsRedAndRightAnswerCelebratesThenMovesOn() throws Exception {
        MainActivity quiz = open(MODULES[2]).get();
        List<ImageView> pictures = quiz.m_btnList;
        int question = quiz.m_QNO;
        // This always picks another button, e.g. correct index 2 gives wrong index 0.
        int wrong = (quiz.m_correctBtn + 1) % 3;
        pictures.get(wrong).performClick();
        assertEquals(R.drawable.rbg, backgroundOf(pictures.get(wrong)));
        assertEquals(asset(quiz, "x.mp3"), sound(quiz));
        // A wrong tap plays x.mp3, marks the button red and keeps the same question.
        assertEquals(question, quiz.m_QNO);

        long tapped = System.currentTimeMillis();
        pictures.get(quiz.m_correctBtn).performClick();
        assertEquals(R.drawable.gbg, backgroundOf(pictures.get(quiz.m_correctBtn)));
        assertEquals(asset(quiz, "cheering1.wav"), sound(quiz));
        assertEquals(View.VISIBLE, quiz.gifview.getVisibility());
        for (ImageView picture : pictures) {
            assertFalse(picture.isClickable());
        }
        // Polls in 50 ms of real time, running whatever has been posted to the main looper. It
        // stops once the animation view hides, or after 10 s as a guard.
        while (quiz.gifview.getVisibility() == View.VISIBLE && System.currentTimeMillis() - tapped < 10000) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The celebration must last at least 2100 ms of wall-clock time after the tap before the
        // next question appears.
        assertTrue(System.currentTimeMillis() - tapped >= 2100);
        assertEquals(View.INVISIBLE, quiz.gifview.getVisibility());
        for (ImageView picture : pictures) {
            assertTrue(picture.isClickable());
            assertEquals(R.drawable.bbg, backgroundOf(picture));
        }
        // The next question must differ from the one just answered, and its word must be shown.
        assertNotEquals(question, quiz.m_QNO);
        assertEquals(words(MODULES[2]).get(quiz.m_QNO), quiz.textView.getText().toString());
    }

    @Test
    public void speakAndSoundButtonsReachThePlayerAndStopCloses() throws IOException {
        MainActivity quiz = open(MODULES[0]).get();
        MediaPlayer first = quiz.player;
        // Speak releases the old player, which reaches END, and plays the current question's sound
        // on a fresh one.
        quiz.IbtnSpeak.performClick();
        assertNotSame(first, quiz.player);
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(asset(quiz, MODULES[0] + "/sounds/s" + quiz.m_QNO + ".mp3"), sound(quiz));

        // As on a device, a call in the wrong state puts the player into its error state.
        shadowOf(quiz.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Under EMULATE an illegal call would move the player to ERROR, so reaching PAUSED and
        // then STARTED shows each call was valid in its state.
        button(quiz, "Pause").performClick();
        assertEquals(State.PAUSED, shadowOf(quiz.player).getState());
        button(quiz, "Play").performClick();
        assertEquals(State.STARTED, shadowOf(quiz.player).getState());
        assertEquals(0, quiz.player.getCurrentPosition());
        // Stop releases the player, clears the field and finishes the activity.
        button(quiz, "Stop").performClick();
        assertNull(quiz.player);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void backClosesTheQuizAndLeavingReleasesThePlayer() {
        ActivityController<MainActivity> controller = open(MODULES[4]);
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // The player must be released and the field cleared by the time onPause and onStop have
        // run.
        controller.pause().stop();
        assertNull(controller.get().player);
    }

    @Test
    public void noPickRepeatsOneOfTheElevenBeforeIt() throws IOException {
        MainActivity quiz = open(MODULES[1]).get();
        // The list is reversed so that, as the test reads m_lasNo, its most recent pick ends up
        // last, next to the picks appended below.
        List<Integer> picks = new ArrayList<>(quiz.m_lasNo);
        Collections.reverse(picks);
        for (int i = 0; i < 300; i++) {
            int pick = quiz.getRndName();
            // Only the last 11 entries are checked; Math.max covers a shorter history, e.g. with 5
            // entries all of them are checked.
            assertFalse(picks.subList(Math.max(0, picks.size() - 11), picks.size()).contains(pick));
            picks.add(pick);
        }
    }

    @Test
    public void everyWordHasAPictureAndASound() throws IOException {
        for (String module : MODULES) {
            List<String> words = words(module);
            // Since no pick may repeat any of the previous 11, a module needs at least 12 words to
            // leave any choice.
            assertTrue(module, words.size() >= 12);
            for (int i = 0; i < words.size(); i++) {
                assertFalse(module, words.get(i).trim().isEmpty());
                // Every line index needs both a picture and a sound, or that question could not be
                // shown.
                assertTrue(module + " " + i, Files.isRegularFile(ASSETS.resolve(module + "/pics/p" + i + ".jpg")));
                assertTrue(module + " " + i, Files.isRegularFile(ASSETS.resolve(module + "/sounds/s" + i + ".mp3")));
            }
        }
    }
}
