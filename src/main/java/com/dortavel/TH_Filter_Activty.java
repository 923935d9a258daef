package com.dortavel;

import androidx.appcompat.app.AppCompatActivity;

public class TH_Filter_Activty extends AppCompatActivity {
}
