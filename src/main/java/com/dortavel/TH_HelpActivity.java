/*
 * Help menu: each of its four entries opens TH_PrivacyView and passes that entry's page number as
 * the "data" extra.
 */
package com.dortavel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Help: each entry opens TH_PrivacyView with the "data" number of its page. */
public class TH_HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        int[] ids = {R.id.help_privacy, R.id.help_terms, R.id.help_refund, R.id.help_termsofuse};
        for (int i = 0; i < ids.length; i++) {
            // Numbers follow the order of ids, starting at 1: privacy "1", terms "2", refund "3",
            // terms of use "4". Each loop pass creates a new final local, so every listener keeps
            // its own value.
            final String data = String.valueOf(i + 1);
            findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(TH_HelpActivity.this, TH_PrivacyView.class).putExtra("data", data));
                }
            });
        }
        findViewById(R.id.help_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
