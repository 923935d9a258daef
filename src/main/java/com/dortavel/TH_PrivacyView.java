/*
 * Shows one of four fixed web pages in a WebView, chosen by the String extra data with values "1"
 * to "4"; any other value leaves the view empty, and the back icon closes the screen.
 */
package com.dortavel;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.appsee.Appsee;

public class TH_PrivacyView extends AppCompatActivity {


    WebView webView;
    ImageView mback;
    String privacy;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Appsee.start();

        webView = findViewById(R.id.wb_privacy);
        mback = findViewById(R.id.privacy_back);

        privacy = getIntent().getStringExtra("data");
        Log.e("privacy", privacy);

        // JavaScript is turned on before any page loads, so scripts on each page run.
        webView.getSettings().setJavaScriptEnabled(true);

        // Values are matched as exact strings, so " 1" or "01" loads nothing.
        if (privacy.equals("1")) {

            webView.loadUrl("http://portal-one.example/privacy.php");

        }else if(privacy.equals("2")){

            webView.loadUrl("https://portal-two.example/t&c.html");

        }else if (privacy.equals("3")){

            webView.loadUrl("https://portal-two.example/r&c.html");

        }else if (privacy.equals("4")){

            webView.loadUrl("https://portal-two.example/tou.html");
        }




        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }



}
