package com.dortavel;

import androidx.appcompat.app.AppCompatActivity;

public class TH_HelpActivity extends AppCompatActivity {
}
