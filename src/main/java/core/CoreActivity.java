/*
 * Sends the back key to handleBackPress, which calls onBack, which runs the platform's default
 * back handling. Override handleBackPress to intercept back, and call onBack to let it proceed.
 */
package core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompatActivity base: back reaches handleBackPress, which by default goes to onBack.
 */
public abstract class CoreActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    public void handleBackPress() {
        onBack();
    }

    public void onBack() {
        super.onBackPressed();
    }
}
