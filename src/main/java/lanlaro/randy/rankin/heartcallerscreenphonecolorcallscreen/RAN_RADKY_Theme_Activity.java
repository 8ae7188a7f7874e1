/*
 * Previews one call-screen theme as a full-screen looping video, with pulsing answer and reject
 * buttons and the caller image, number and layout shown. The theme button saves the selected
 * position under "pos_theme" and returns to RAN_RADKY_FrameActivity. Back returns there without
 * saving. Both paths first show the interstitial if it has loaded, then continue from its close
 * callback. loadInterstitial replaces the interstitialAd field, which both click handlers read, so
 * each handler sees whichever ad was loaded most recently.
 */
package lanlaro.randy.rankin.heartcallerscreenphonecolorcallscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class RAN_RADKY_Theme_Activity extends Activity {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    int screen_height, screen_width;
    DisplayMetrics displayMetrics;
    /**
     * Theme index copied from RAN_RADKY_FrameActivity.selected in onCreate. onResume uses it to
     * choose the video; only 0 to 5 set a path.
     */
    int pos = 0;
    VideoView img;
    ImageView callerImage;
    TextView numberText;
    LinearLayout lay;
    ImageButton themeButton, back, reject, answer;
    /**
     * Replaced with a fresh instance by every loadInterstitial call, so isLoaded() checks always
     * refer to the latest request.
     */
    InterstitialAd interstitialAd;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ran_radky_theme_layout);
        // Loading starts before the views are set up, so the ad has the whole preview time to
        // become ready before a button is pressed.
        loadInterstitial();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        displayMetrics = getResources().getDisplayMetrics();
        screen_width = displayMetrics.widthPixels;
        screen_height = displayMetrics.heightPixels;
        pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor = pref.edit();
        // Read once here. If the static value changes later, onResume still plays the video for
        // the value copied at creation.
        pos = RAN_RADKY_FrameActivity.selected;
        img = findViewById(R.id.img);
        callerImage = findViewById(R.id.img1);
        numberText = findViewById(R.id.num);
        lay = findViewById(R.id.lay);
        themeButton = findViewById(R.id.theme_btn);
        back = findViewById(R.id.back);
        reject = findViewById(R.id.reject);
        answer = findViewById(R.id.accept);
        // One Animation instance drives both buttons, so they pulse in step.
        Animation animation = AnimationUtils.loadAnimation(RAN_RADKY_Theme_Activity.this, R.anim.ring_sack);
        answer.startAnimation(animation);
        reject.startAnimation(animation);
        // Sizes the video view to the raw display pixels, for example 1080 by 1920, so the video
        // fills the screen whatever the layout file says.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screen_width, screen_height);
        img.setLayoutParams(layoutParams);
        callerImage.setVisibility(View.VISIBLE);
        numberText.setVisibility(View.VISIBLE);
        lay.setVisibility(View.VISIBLE);
        // Restarts playback each time the clip ends, which makes the preview loop.
        img.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                img.requestFocus();
                img.start();
            }
        });
        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no loaded ad, the else branch below applies the theme at once, so the user
                // never waits for an ad.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Saves the static selected value as it is when the ad closes, not the
                            // pos copied in onCreate. commit() writes synchronously, so the value
                            // is stored before the next screen reads it.
                            editor.putInt("pos_theme", RAN_RADKY_FrameActivity.selected);
                            editor.commit();
                            Intent intent = new Intent(RAN_RADKY_Theme_Activity.this, RAN_RADKY_FrameActivity.class);
                            // CLEAR_TOP returns to an existing RAN_RADKY_FrameActivity on the back
                            // stack instead of stacking a second copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            Toast.makeText(getApplicationContext(), "Theme Apply Successfully", Toast.LENGTH_LONG).show();
                            // An interstitial can be shown only once, so a new one is requested
                            // for the next click.
                            loadInterstitial();
                        }
                    });
                    interstitialAd.show();
                } else {
                    editor.putInt("pos_theme", RAN_RADKY_FrameActivity.selected);
                    editor.commit();
                    Intent intent = new Intent(RAN_RADKY_Theme_Activity.this, RAN_RADKY_FrameActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "Theme Apply Successfully", Toast.LENGTH_LONG).show();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setlayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Raw video resource ids, one per theme position
        if (pos == 0) {
            String url = "android.resource://" + getPackageName() + "/2131492864";
            img.setVideoPath(url);
            img.requestFocus();
            img.start();
        } else if (pos == 1) {
            String url = "android.resource://" + getPackageName() + "/2131492865";
            img.setVideoPath(url);
            img.requestFocus();
            img.start();
        } else if (pos == 2) {
            String url = "android.resource://" + getPackageName() + "/2131492866";
            img.setVideoPath(url);
            img.requestFocus();
            img.start();
        } else if (pos == 3) {
            String url = "android.resource://" + getPackageName() + "/2131492867";
            img.setVideoPath(url);
            img.requestFocus();
            img.start();
        } else if (pos == 4) {
            String url = "android.resource://" + getPackageName() + "/2131492868";
            img.setVideoPath(url);
            img.requestFocus();
            img.start();
        } else if (pos == 5) {
            String url = "android.resource://" + getPackageName() + "/2131492869";
            img.setVideoPath(url);
            img.requestFocus();
            img.start();
        }
    }

    @Override
    public void onBackPressed() {

        // Mirrors the theme button but saves nothing. When an ad is loaded, finish runs only after
        // the ad closes, so the preview stays underneath while the ad shows.
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                    Intent intent = new Intent(RAN_RADKY_Theme_Activity.this, RAN_RADKY_FrameActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    loadInterstitial();
                }
            });
            interstitialAd.show();
        } else {
            finish();
            Intent intent = new Intent(RAN_RADKY_Theme_Activity.this, RAN_RADKY_FrameActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Scales fixed pixel sizes from a 1080 by 1920 reference to the real screen. Integer division
     * rounds down.
     */
    public void setlayout() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 181 / 1080,
                getResources().getDisplayMetrics().heightPixels * 181 / 1920);
        layoutParams.gravity = Gravity.CENTER;
        // For the back button, 60/1080 of the width and 60/1920 of the height give 60 by 60 on a
        // 1080 by 1920 screen and 40 by 40 on a 720 by 1280 screen.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 60 / 1080,
                getResources().getDisplayMetrics().heightPixels * 60 / 1920);
        // The 20 left margin is raw pixels and does not scale with the screen.
        backParams.setMargins(20, 0, 0, 0);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(backParams);

        // The theme button gets 847 by 339 on a 1080 by 1920 screen and 564 by 226 on a 720 by
        // 1280 screen, and is centred in its parent.
        RelativeLayout.LayoutParams themeParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 847 / 1080,
                getResources().getDisplayMetrics().heightPixels * 339 / 1920);
        themeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        themeButton.setLayoutParams(themeParams);
    }

    private void loadInterstitial() {
        // Each call builds a new ad object. The ad request comes from ConsentSDK, so it follows
        // the consent state that the SDK holds.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
}
