package com.dortavel;

import androidx.appcompat.app.AppCompatActivity;

public class TH_BannerHotels extends AppCompatActivity {
}
