/*
 * Activity that only shows the home_layout view when it is created.
 */
package adapter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dortavel.R;

public class Home_layout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_layout);
    }
}
