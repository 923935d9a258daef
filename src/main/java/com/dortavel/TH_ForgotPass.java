package com.dortavel;

import androidx.appcompat.app.AppCompatActivity;

public class TH_ForgotPass extends AppCompatActivity {
}
