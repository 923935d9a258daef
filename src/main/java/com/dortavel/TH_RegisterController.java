package com.dortavel;

import androidx.appcompat.app.AppCompatActivity;

public class TH_RegisterController extends AppCompatActivity {
}
