/*
 * Tests the quiz and result screens under Robolectric. Each test starts with permissions granted,
 * the static AppState.score at 0 and a desk board built. Options are picked by matching their text
 * to the current answer, and result screens are built directly from an intent carrying the score.
 */
package com.zennero.ict;

import static com.zennero.ict.AppFlowTest.idleFor;
import static com.zennero.ict.AppFlowTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RadioButton;

import com.google.android.gms.ads.InterstitialAd;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
  @Before
  public void openDeskBoard() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppFlowTest.PERMISSIONS);
    // The score is static, so it is reset here rather than left over from an earlier test.
    AppState.score = 0;
    AppFlowTest.deskBoard();
  }

  /**
   * With right true this gives the first option whose text equals the answer, with false the first
   * that differs; no match throws AssertionError.
   */
  private static RadioButton option(QuizMainActivity quiz, boolean right) {
    for (RadioButton option : new RadioButton[] {quiz.option1, quiz.option2, quiz.option3, quiz.option4}) {
      if (option.getText().toString().equals(quiz.currentQuestion.getAnswer()) == right) {
        return option;
      }
    }
    throw new AssertionError("no such option");
  }

  /**
   * The score goes in the int extra result, the same key the quiz tests read from the started
   * intent.
   */
  private static QuizResultActivity result(int score) {
    return Robolectric.buildActivity(QuizResultActivity.class,
        new Intent().putExtra("result", score)).setup().get();
  }

  @Test
  public void quizGradesTenQuestionsThenShowsTheResult() throws Exception {
    QuizMainActivity quiz = Robolectric.buildActivity(QuizMainActivity.class).setup().get();
    assertEquals(10, quiz.questions.size());
    assertEquals("1/10", quiz.questionNumberText.getText().toString());
    Set<String> texts = new HashSet<>();

    texts.add(quiz.questionText.getText().toString());
    RadioButton right = option(quiz, true);
    // A right pick raises the score to 1, stays checked and makes the options unclickable.
    right.performClick();
    assertEquals(1, AppState.score);
    assertTrue(right.isChecked());
    assertFalse(quiz.option1.isClickable() || quiz.option2.isClickable());

    quiz.nextButton.performClick();
    assertEquals("2/10", quiz.questionNumberText.getText().toString());
    texts.add(quiz.questionText.getText().toString());
    right = option(quiz, true);
    // A wrong pick leaves the score at 1, but the right option still ends up checked.
    option(quiz, false).performClick();
    assertEquals(1, AppState.score);
    assertTrue(right.isChecked());

    quiz.nextButton.performClick();
    texts.add(quiz.questionText.getText().toString());
    // After 21 s of looper time with no pick, the timer reads Done! and answered stays 1.
    idleFor(21000);
    assertEquals("Done!", quiz.timerText.getText().toString());
    assertEquals(1, quiz.answered);

    // In each pass the first press moves to question n; the second, on question n still unanswered
    // and timing, must not move on, since the next check expects n+1 one press later. After 10/10,
    // the press following the loop ends the quiz.
    for (int n = 4; n <= 10; n++) {
      quiz.nextButton.performClick();
      texts.add(quiz.questionText.getText().toString());
      assertEquals(n + "/10", quiz.questionNumberText.getText().toString());
      quiz.nextButton.performClick();
    }
    // Ten distinct texts means no question repeats.
    assertEquals(10, texts.size());
    quiz.nextButton.performClick();
    Intent result = nextStarted();
    assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
    // The result is 1 because only the first question was answered right.
    assertEquals(1, result.getIntExtra("result", -1));
    assertTrue(quiz.isFinishing());
  }

  @Test
  public void stopGoesOnWhenCancelledAndOkEndsTheQuizWithTheScoreSoFar() throws Exception {
    QuizMainActivity quiz = Robolectric.buildActivity(QuizMainActivity.class).setup().get();
    option(quiz, true).performClick();
    shadowOf(quiz).clickMenuItem(R.id.mnuStop);
    // Cancelling the stop dialog keeps the quiz going, so next reaches 2/10; after a second right
    // answer, OK ends it with 2.
    ShadowDialog.getLatestDialog().cancel();
    quiz.nextButton.performClick();
    assertEquals("2/10", quiz.questionNumberText.getText().toString());
    option(quiz, true).performClick();
    shadowOf(quiz).clickMenuItem(R.id.mnuStop);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("You will end the quiz!!!", shadowOf(dialog).getMessage().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Intent result = nextStarted();
    assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
    assertEquals(2, result.getIntExtra("result", -1));
    assertTrue(quiz.isFinishing());
  }

  @Test
  public void rotationKeepsTheQuestionAndToastsTheOrientation() {
    ActivityController<QuizMainActivity> controller =
        Robolectric.buildActivity(QuizMainActivity.class).setup();
    QuizMainActivity quiz = controller.get();
    String question = quiz.questionText.getText().toString();
    // Getting the same activity instance after the change means it handles the rotation itself
    // instead of being recreated; the question stays and a landscape toast appears.
    RuntimeEnvironment.setQualifiers("+land");
    controller.configurationChange();
    assertTrue(quiz == controller.get());
    assertEquals(question, quiz.questionText.getText().toString());
    assertEquals("landscape", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void resultShowsTheScoreAndGreetingOnEachSideOfFive() {
    // A score of 4 must give red and bad_luck, and 5 must give green and congratulation.
    QuizResultActivity low = result(4);
    assertEquals(Color.RED, low.scoreText.getCurrentTextColor());
    assertEquals(low.getString(R.string.bad_luck), low.greetingText.getText().toString());
    assertTrue(low.scoreText.getText().toString().endsWith("4"));
    QuizResultActivity pass = result(5);
    assertEquals(Color.GREEN, pass.scoreText.getCurrentTextColor());
    assertEquals(pass.getString(R.string.congratulation), pass.greetingText.getText().toString());
  }

  @Test
  public void restartZeroesTheScoreAndBackStays() {
    QuizResultActivity screen = result(7);
    // Back must not finish this screen.
    screen.onBackPressed();
    assertFalse(screen.isFinishing());
    AppState.score = 7;
    // Restart must zero the static score and finish the screen.
    screen.findViewById(R.id.btnRestart).performClick();
    assertEquals(0, AppState.score);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void continueShowsThePreloadedRewardedAdAndClosesWithIt() {
    // A quiz is built and idled for the load time first, so the rewarded ad is loaded; Continue
    // shows it without finishing, and the next idle lets its closing finish the screen.
    Robolectric.buildActivity(QuizMainActivity.class).setup();
    idleFor(InterstitialAd.LOAD_MILLIS);
    QuizResultActivity screen = result(3);
    screen.findViewById(R.id.btnContinue).performClick();
    assertFalse(screen.isFinishing());
    idleFor(0);
    assertTrue(screen.isFinishing());
  }
}
