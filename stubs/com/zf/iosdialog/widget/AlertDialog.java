// Stand-in for the iOS-style dialog library: a small working replacement (only what this app calls).
package com.zf.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

// A centred white dialog with a title, an optional message and up to two buttons, built in code.
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView title;
    private TextView msg;
    private TextView negative;
    private TextView positive;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);

        title = text(18, Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(pad, pad, pad, pad / 2);
        title.setVisibility(View.GONE);
        root.addView(title);

        msg = text(16, Color.DKGRAY);
        msg.setPadding(pad, pad / 2, pad, pad);
        msg.setVisibility(View.GONE);
        root.addView(msg);

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negative = text(17, 0xFF037BFF);
        negative.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        negative.setVisibility(View.GONE);
        positive = text(17, 0xFF037BFF);
        positive.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        positive.setTypeface(Typeface.DEFAULT_BOLD);
        positive.setVisibility(View.GONE);
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private TextView text(int sizeSp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(sizeSp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public AlertDialog setTitle(String text) {
        ensureBuilt();
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String text) {
        ensureBuilt();
        msg.setText(text);
        msg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        ensureBuilt();
        bindButton(negative, text, listener);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        ensureBuilt();
        bindButton(positive, text, listener);
        return this;
    }

    // The listener runs first, then the dialog closes.
    private void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        ensureBuilt();
        dialog.show();
    }

    /**
     * Setters and show() build the dialog on demand here, so calling builder() first is optional;
     * in the iOS-dialog library the views exist only after builder() runs.
     */
    private void ensureBuilt() {
        if (dialog == null) {
            builder();
        }
    }
}
