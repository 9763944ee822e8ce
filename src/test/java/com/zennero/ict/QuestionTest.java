/*
 * Feeds Question a synthetic questions file through an anonymous subclass whose readQuestionsFile
 * returns it, calls loadQuestions, and checks the static pool from getQuestions.
 */
package com.zennero.ict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class QuestionTest {
  @Test
  public void loadsTheBracketedAnswerMovesEmptiesLastAndSkipsShortLines() {
    // Short has three options and must be dropped; each Qn line brackets An, so the pool holds
    // nine of those plus TF, whose two empty options must land in C and D while True and False
    // fill A and B in either order.
    StringBuilder data = new StringBuilder("Short\tA|(B)|C\n");
    for (int n = 1; n <= 9; n++) {
      data.append("Q").append(n).append("\tB").append(n).append("|(A").append(n).append(")|C|D\n");
    }
    data.append("TF\t(True)|||False\n");
    new Question(null) {
      @Override
      public String readQuestionsFile() {
        return data.toString();
      }
    }.loadQuestions();

    List<Question> pool = Question.getQuestions();
    assertEquals(10, pool.size());
    for (Question question : pool) {
      assertTrue(!question.getText().equals("Short"));
      if (question.getText().equals("TF")) {
        assertEquals("True", question.getAnswer());
        assertTrue(question.getOptionA() + question.getOptionB(), (question.getOptionA() + question.getOptionB()).matches("TrueFalse|FalseTrue"));
        assertEquals("", question.getOptionC() + question.getOptionD());
      } else {
        String answer = "A" + question.getText().substring(1);
        assertEquals(answer, question.getAnswer());
        assertTrue(List.of(question.getOptionA(), question.getOptionB(), question.getOptionC(),
            question.getOptionD()).contains(answer));
      }
    }
  }
}
