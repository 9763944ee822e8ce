/*
 * Shows the quiz start screen, with a toolbar, a start button that opens QuizMainActivity, and a
 * menu for sharing, help and an about dialog. On creation it checks the internet and network-state
 * permissions, requests them under code 124 if any is missing, and reports the outcome with a
 * toast. It also puts a new InterstitialManager into AppState.adManager, with this activity as its
 * listener. onStart asks that manager to show an interstitial, and the share item asks it to load
 * a new ad.
 */
package com.zennero.ict;

import android.Manifest.permission;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import unnamed.w;

public class QuizDeskBoardActivity extends android.support.v7.app.c implements View.OnClickListener, AdListener {

    // Declare Global Variable
    private static final String[] PERMISSIONS = {permission.INTERNET, permission.ACCESS_NETWORK_STATE};
    private ProgressDialog loadingDialog;
    Button startButton;

    /**
     * Requests the permissions that are not granted yet.
     */
    private boolean checkPermissions() {
        int res;
        // Becomes true at the first permission not yet granted, and the loop stops there because
        // askPermissions requests the whole array at once.
        boolean asked = false;

        for (int i = 0; i < PERMISSIONS.length; i++) {
            res = w.a(this, PERMISSIONS[i]);
            if (res != PackageManager.PERMISSION_GRANTED) { // Check for permission if have or not
                asked = true;
                break;
            }
        }
        if (asked) {
            askPermissions();
        } else {
            onPermissionGranted();
        }
        // True only when every permission was already granted; onCreate ignores this value.
        return (asked == false);
    }

    private void askPermissions() {
        // onRequestPermissionsResult matches this same 124, so both must change together.
        int requestCode = 124;// Any number
        android.support.v4.app.a.a(this, PERMISSIONS, requestCode);
    }

    private void onPermissionGranted() {
        // Nothing to do once the permissions are granted
    }


    private void setupToolbar() {
        android.support.v7.app.a toolbar = g();
        toolbar.a(R.drawable.trophy);
        toolbar.a(true);
        toolbar.b(true);
    }// End of setupToolBar

    private void startQuiz() {
        final Intent intent = new Intent(this,QuizMainActivity.class);
        startActivity(intent);
    }//End of startQuiz()

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdFailed() {
    }

    protected void showAboutDialog() {
        AboutDialog dialog = new AboutDialog(this);
        dialog.setTitle("about this app");
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This activity is registered only on btnStart in onCreate, so other views never reach
        // this check.
        if (id == R.id.btnStart) {
            startQuiz();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_desk_board);
        setupToolbar();
        startButton = findViewById(R.id.btnStart);
        startButton.setOnClickListener(this);
        //Create new LoadingDialog object
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Loading");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setProgress(0);

        // Check the required permissions and request them if missing
        checkPermissions();

        // Set up the ad manager
        AppState.adManager = new InterstitialManager(this);
        // This assignment must come before onStart, which calls AppState.adManager without a null
        // check; onCreate always runs before onStart.
        AppState.adManager.setListener(this);
        setTitle(getResources().getString(R.string.app_name));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.menu_share:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Grow your mind & increase your intelligence with Acmesoft Quizzes https://play.google.com/store/apps/details?id=com.acmesoft.ict");
                // The share text goes through a system chooser started with request code 7.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.shareApp)), 7);
                // Loads another ad right after the chooser opens, so the next showInterstitial has
                // one ready.
                AppState.adManager.loadNewAd(this, false, false); // Load a new ad
                break;

            case R.id.menu_help:
                intent = new Intent(this, QuizInstructionActivity.class);
                startActivity(intent);
                break;

            case R.id.menu_about:
                showAboutDialog();
                break;
        }
        // Handled items still fall through to the superclass result rather than returning true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 124: {
                //if request is granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "permission was granted", Toast.LENGTH_LONG).show();
                    onPermissionGranted();
                } else {
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the quiz, help screen and share chooser, so
        // an interstitial may show each time.
        AppState.adManager.showInterstitial(this);
    }
}
