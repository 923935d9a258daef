package com.dortavel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Asks whether to empty a cart that holds another restaurant's items. The caller sets the click
 * listener of yes after show(); no just closes the dialog.
 */
public class TH_MovetonewCart extends Dialog {

    public static View yes;

    public TH_MovetonewCart(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.support_movetonewcart);
        yes = findViewById(R.id.movecart_yes);
        findViewById(R.id.movecart_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
