package com.zennero.ict;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class QuizMainActivity extends android.support.v7.app.c {

    // Declare global variable
    TextView questionTitleText, questionNumberText, questionText, timerText;
    ProgressDialog waitDialog;
    ProgressBar progressBar;
    RadioGroup optionGroup;
    RadioButton option1, option2, option3, option4;
    Button nextButton;

    //CountDownTimer
    CountDownTimer countDownTimer;
    int currentIndex = 0;
    int answered = 0; // Checks whether the question is answered
    private RadioOnClickChangeListener checkChangeListener;

    //ArrayList for questions
    ArrayList<Question> questions;
    Question currentQuestion;
    ArrayList<Integer> questionOrder;

    /**
     * Setup action bar
     */
    private void setupActionBar() {
        android.support.v7.app.a actionBar = g();
        actionBar.a(R.drawable.trophy);
        actionBar.a(true); // to add instance of icon on the left top corner
        actionBar.b(true);
        actionBar.a(getResources().getString(R.string.app_name));
    }//end of setupActionBar

    /**
     * Creates the countdown timer for a question
     */
    private void setupTimer() {
        // The timer runs 21 s with 1 s ticks. The first tick shows 20 Sec because of truncation,
        // and onFinish then grades the question.
        countDownTimer = new CountDownTimer(21000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 20999 ms shows as 20 Sec.
                long totalSeconds = millisUntilFinished / 1000;
                timerText.setText(totalSeconds + " Sec");
                timerText.setTextColor(Color.BLACK);
            }

            @Override
            public void onFinish() {
                timerText.setText("Done!");
                // A timeout grades whatever is selected. With nothing selected, the empty string
                // is compared to the answer.
                checkAnswer(); // to check the answer whether it's true or false
            }
        };
    }

    private void checkAnswer() { //To check whether the answer is true or false
        // Cancelling first means a pending onFinish cannot grade the same question a second time.
        countDownTimer.cancel();

        //change background to radio button
        option1.setButtonDrawable(R.drawable.custom_btn_radio);
        option2.setButtonDrawable(R.drawable.custom_btn_radio);
        option3.setButtonDrawable(R.drawable.custom_btn_radio);
        option4.setButtonDrawable(R.drawable.custom_btn_radio);
        // Stays empty when no option is checked.
        String selected = "";
        if (option1.isChecked()) {
            selected = option1.getText().toString();
        }
        if (option2.isChecked()) {
            selected = option2.getText().toString();
        }
        if (option3.isChecked()) {
            selected = option3.getText().toString();
        }
        if (option4.isChecked()) {
            selected = option4.getText().toString();
        }

        //check for correct answer
        if (currentQuestion.getAnswer().equalsIgnoreCase(selected)) {// get Answer from Question class and check for selected
            AppState.score++;// this will add
        }

        //update radio buttons with correct/incorrect icons
        optionGroup.setOnCheckedChangeListener(null);// Detach the listener so marking the correct answer doesn't trigger it
        // Checks the option that matches the answer, which reveals it to the user. If two options
        // match, the group keeps only the last one checked.
        option1.setChecked(currentQuestion.getAnswer().equalsIgnoreCase(option1.getText().toString()));
        option2.setChecked(currentQuestion.getAnswer().equalsIgnoreCase(option2.getText().toString()));
        option3.setChecked(currentQuestion.getAnswer().equalsIgnoreCase(option3.getText().toString()));
        option4.setChecked(currentQuestion.getAnswer().equalsIgnoreCase(option4.getText().toString()));
        optionGroup.setOnCheckedChangeListener(checkChangeListener);

        disableOptions();
        // From now on the Next button advances instead of grading.
        answered = 1;
    }//end of checkAnswer

    /**
     *   // On every new call user can't select the previous answers
     */
    private void disableOptions() {
        option1.setClickable(false);
        option2.setClickable(false);
        option3.setClickable(false);
        option4.setClickable(false);
    }

    /**
     * Bind all the controls with the event listeners
     */
    private void bindViews() {

        //Create waitDialog
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("Wait!!! Question Loading...");
        waitDialog.setCancelable(false);

        //Quiz progress
        progressBar = findViewById(R.id.progressQuiz);

        //Quiz texts
        questionNumberText = findViewById(R.id.txtQno);
        timerText = findViewById(R.id.txtTimer);
        questionText = findViewById(R.id.txtQue);
        questionTitleText = findViewById(R.id.txtQueTitle);
        timerText.setText("00 Sec");

        nextButton = findViewById(R.id.btnNext);
        nextButton.setOnClickListener(buttonClickListener);

        bindOptions();
    }// End of bindViews

    /**
     * Bind Radio buttons
     */
    private void bindOptions() {
        optionGroup = findViewById(R.id.rbGroup);
        option1 = findViewById(R.id.rbOption1);
        option2 = findViewById(R.id.rbOption2);
        option3 = findViewById(R.id.rbOption3);
        option4 = findViewById(R.id.rbOption4);
        checkChangeListener = new RadioOnClickChangeListener();
        // Picking an option grades at once, so the Next button grades only when nothing was
        // chosen.
        optionGroup.setOnCheckedChangeListener(checkChangeListener);
    }//end of bindOptions

    /**
     * Click listener for the buttons
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Any other button just toasts its own label.
            if (id != R.id.btnNext) {
                Button clicked = (Button) v;
                String message = clicked.getText().toString();
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            } else if (answered == 0) {
                checkAnswer();
            } else {
                showNextQuestion();
            }
        }
    };

    /**
     * Loads the questions
     */
    private void loadQuestions() {
        new Question(this).loadQuestions();
        // The list is read from a static store on Question, which loadQuestions filled.
        questions = Question.getQuestions(); // Retrieve the loaded questions
    }//end of loadQuestions

    /**
     * Cancels or ends the quiz
     */
    private void confirmExit() {
        // Stopped so that onFinish cannot grade while the dialog is open. Cancelling the dialog
        // starts it again for a question that is still unanswered.
        countDownTimer.cancel(); // Immediately stop the timer
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        currentIndex = 0;
                        dialog.dismiss();
                        // finish() only schedules teardown, so showResult can still start the
                        // result screen after it.
                        finish();
                        showResult();
                    }

                })// to show the results
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (answered == 0) countDownTimer.start();
                    }
                })
                .setMessage("You will end the quiz!!!")
                .create();
        alert.show();
    }//end of confirmExit

    /**
     * Shows the next question, or the results once all questions are done
     */
    private void showNextQuestion() {
        // Reset first so the next Next press grades the new question.
        answered = 0;

        //enables click for options
        option1.setClickable(true);
        option2.setClickable(true);
        option3.setClickable(true);
        option4.setClickable(true);

        //change background to radio button
        option1.setButtonDrawable(R.drawable.default_btn_radio);
        option2.setButtonDrawable(R.drawable.default_btn_radio);
        option3.setButtonDrawable(R.drawable.default_btn_radio);
        option4.setButtonDrawable(R.drawable.default_btn_radio);

        // currentIndex counts the questions already shown. It reaches questions.size() after the
        // last one, which ends the quiz.
        if (currentIndex < questions.size()) { // Checks the number of questions
            // questionOrder is a permutation of 0 to size-1, so qIndex always lies within the
            // list.
            int qIndex = questionOrder.get(currentIndex);// index of the question in the shuffled order
            ++currentIndex;// Next question in the queue
            progressBar.setProgress(currentIndex);
            // For example, the third of ten questions reads 3/10.
            questionNumberText.setText(currentIndex + "/" + questions.size());
            currentQuestion = questions.get(qIndex);
            questionTitleText.setText(getString(R.string.q) + currentIndex+"]");

            questionText.setText(Html.fromHtml(currentQuestion.getText()).toString());
            // Clearing fires the listener with -1, which the listener ignores.
            optionGroup.clearCheck();
            //we are wrapping into try/catch block because there may be less than 4 options for a question
            try {
                option1.setText(Html.fromHtml(currentQuestion.getOptionA()).toString());
            } catch (Exception e) {
                Log.d("Ex", "exption");
            }

            try {
                option2.setText(Html.fromHtml(currentQuestion.getOptionB()).toString());
            } catch (Exception e) {
                Log.d("Ex", "exption");
            }

            // On failure, options C and D are blanked so the visibility checks below hide them.
            // Options A and B keep their previous text.
            try {
                option3.setText(Html.fromHtml(currentQuestion.getOptionC()).toString());
            } catch (Exception e) {
                Log.d("Ex", "exption");
                option3.setText("");
            }

            try {
                option4.setText(Html.fromHtml(currentQuestion.getOptionD()).toString());
            } catch (Exception e) {
                Log.d("Ex", "exption");
                option4.setText("");
            }

            if (option3.getText().equals("")) {
                option3.setVisibility(View.INVISIBLE); // INVISIBLE - this view is invisible, but it still takes up space for layout
            } else {
                option3.setVisibility(View.VISIBLE); // VISIBLE - this view is visible.
            }
            if (option4.getText().equals("")) {
                option4.setVisibility(View.INVISIBLE);
            } else {
                option4.setVisibility(View.VISIBLE);
            }
            // Each question starts a fresh 21 s countdown.
            countDownTimer.start();
        } else {// quiz end

            waitDialog.setMessage("Cool!!! Preparing results....");
            waitDialog.show();

            //let's wait for the results
            Thread goToResult = new Thread() {
                @Override
                public void run() {
                    try {
                        // A 10 ms pause on a worker thread. UI work must go back through
                        // runOnUiThread.
                        sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // This sits in finally, so the result screen opens even if the sleep is
                        // interrupted.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                waitDialog.dismiss();
                                finish();
                                showResult();
                            }//end of run
                        });// end of runOnUiThread
                    }//end of finally
                }// end of run
            };// end of Thread
            goToResult.start();
        }//end of else
    }//end of showNextQuestion

    /**
     * Displays the quiz result
     */
    private void showResult() {
        final Intent intent = new Intent(getApplicationContext(), QuizResultActivity.class);
        // AppState.score builds up across checkAnswer calls, and nothing in this class resets it.
        intent.putExtra("result", AppState.score);// Pass the score to the result screen
        startActivity(intent);
    }//end of showResult

    public void shuffleQuestions() {
        // Builds the indexes 0 to n-1 and shuffles them. For example, with 4 questions the order
        // could be 2, 0, 3, 1.
        questionOrder = new ArrayList<Integer>();
        for(int index=0; index < questions.size(); ++index) {
            questionOrder.add(index);
        }

        Collections.shuffle(questionOrder);
        for (int index=0; index < questions.size(); ++index) {
            System.out.println(questionOrder.get(index));
        }
    }

    /**
     * Callback for orientation change
     *
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        // Android calls this only for configuration changes the activity handles itself. For any
        // other change, the activity is recreated.
        super.onConfigurationChanged(config);
        switch (config.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                Toast.makeText(this, "landscape", Toast.LENGTH_SHORT).show();
                break;

            case Configuration.ORIENTATION_PORTRAIT:
                Toast.makeText(this, "portrait", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }//end of onConfigurationChanged

    @Override  // for language changing
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // English is forced before the layout inflates, so setContentView below loads English
        // resources.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_main);
        currentIndex = 0;
        bindViews();
        setupActionBar();
        // The timer must exist before showNextQuestion starts it and checkAnswer cancels it.
        setupTimer();

        // Shuffle question for every time the quiz start
        loadQuestions();
        // Shuffling needs the loaded list, so it must follow loadQuestions and come before
        // showNextQuestion.
        this.shuffleQuestions();

        showNextQuestion();
        // Uses the ad manager created by QuizDeskBoardActivity.
        AppState.adManager.requestRewardedAd();
    }//end of onCreate method

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mymenu, menu);
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.mnuStop) {
            confirmExit();// ending the quiz
        }
        return super.onOptionsItemSelected(item);
    }// end of onOptionItemSelected

    /**
     * Private class to handle the event of Radio button change event
     */
    private class RadioOnClickChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // -1 comes from clearCheck when a new question loads. Grading at that point would
            // score an empty pick.
            if (checkedId == -1) return;
            if (option1.isChecked() || option2.isChecked() || option3.isChecked() || option4.isChecked()) {
                String answer = "";
                switch (checkedId) {
                    case R.id.rbOption1:
                        answer = option1.getText().toString();
                        break;
                    case R.id.rbOption2:
                        answer = option2.getText().toString();
                        break;
                    case R.id.rbOption3:
                        answer = option3.getText().toString();
                        break;
                    case R.id.rbOption4:
                        answer = option4.getText().toString();
                        break;
                    default:
                        break;
                }// end of switch method
                // Any selection grades at once. The answer string is only used for the log.
                checkAnswer();
                Log.d("RES", "onCheckedChanged: " + answer + "[" + AppState.score + "]");
            }
        }// end of onCheckedChanged
    } //end of class RadioOnClickChangeListener


    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
