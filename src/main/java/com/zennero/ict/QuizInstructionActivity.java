package com.zennero.ict;

import android.os.Bundle;
import android.webkit.WebView;

public class QuizInstructionActivity extends android.support.v7.app.c {

    // Declare global variable
    WebView webView;

    /**
     * Setup action bar
     */
    private void setupActionBar() {
       android.support.v7.app.a actionBar= g();
        actionBar.a(R.drawable.trophy); // To add instance of icon on the left top corner
        actionBar.a(true);
        actionBar.b(true);
        actionBar.a(getResources().getString(R.string.app_name));
    }//end of setupActionBar

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before findViewById, which searches this layout.
        setContentView(R.layout.activity_quiz_instruction);
        setupActionBar();
        // If the layout lacks this id, the view is null and the loadUrl call below throws.
        webView = findViewById(R.id.webViewInstruction);
        /*
         * Loads the local HTML file saved in the assets folder.
         */
        webView.loadUrl("file:///android_asset/quizinstruction.html");
    }// End of onCreate method
}
