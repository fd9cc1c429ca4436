/*
 * Base activity that, on API level 35 and above, pads the window's root view by the system-bar
 * insets so content is not drawn under the status or navigation bars; lower levels are left as
 * they are.
 */
package jmc.tennaviBrowser.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 基底Activityクラス
 */
public class Act_Base extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 35) {
            // Android 15以降はシステムバー分のパディングを設定する
            View content_view = findViewById(android.R.id.content).getRootView();
            ViewCompat.setOnApplyWindowInsetsListener(content_view, new OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsetsCompat) {
                    Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                    // Replaces the view's existing padding with the inset sizes each time insets
                    // are applied. The insets are returned unchanged so child views still receive
                    // them.
                    view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                    return windowInsetsCompat;
                }
            });
        }
    }
}
