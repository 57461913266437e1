/*
 * Entry screen that shows a banner ad and opens one of six activities, each through its own public
 * handler. Every handler ignores its View argument and starts its target with an explicit Intent,
 * which suits android:onClick bindings in activity_menu.
 */
package com.welvilio.promedio.calculo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Menu extends AppCompatActivity {
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Initializes the ads SDK before loading the banner.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * activity1 opens MainActivity and activity6 opens Main6Activity; the Guardar handlers of
     * those two both come back here.
     */
    public void activity1(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    public void activity2(View v) {
        Intent intent = new Intent(this, Main2Activity.class);
        startActivity(intent);
    }

    public void activity3(View v) {
        Intent intent = new Intent(this, Main3Activity.class);
        startActivity(intent);
    }

    public void activity4(View v) {
        Intent intent = new Intent(this, Main4Activity.class);
        startActivity(intent);
    }

    public void activity5(View v) {
        Intent intent = new Intent(this, Main5Activity.class);
        startActivity(intent);
    }
    public void activity6(View v) {
        Intent intent = new Intent(this, Main6Activity.class);
        startActivity(intent);
    }
}
