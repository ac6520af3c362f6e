// Stand-in for the material-design widget library's SnackBar (that library is not served): a
// dialog that shows the text and a button that closes it and calls the listener, if one is given.
package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackBar extends Dialog {

    public SnackBar(Activity activity, String text, String buttonText, final View.OnClickListener onClick) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(activity);
        textView.setText(text);
        layout.addView(textView);
        Button button = new Button(activity);
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onClick != null) {
                    onClick.onClick(view);
                }
            }
        });
        layout.addView(button);
        setContentView(layout);
    }
}
