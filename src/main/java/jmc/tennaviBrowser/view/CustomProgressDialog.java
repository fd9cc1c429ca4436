/*
 * Builds a Dialog whose theme and content layout are fixed in the constructor, so callers need
 * only a context before showing it.
 */
package jmc.tennaviBrowser.view;

import android.app.Dialog;
import android.content.Context;

import jmc.tennaviBrowser.R;

/**
 * 通信中に表示するプログレスダイアログ
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context, R.style.Theme_CustomProgressDialog);
        setContentView(R.layout.custom_progress_dialog);
    }
}
