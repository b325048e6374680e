package app.shell;

import android.app.Application;

/**
 * Stand-in for the protection shell's Application base class, which can't be had. Its onCreate
 * calls lateInit1, so a subclass sets up its state before its own onCreate goes on.
 */
public class AppSuitApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        lateInit1();
    }

    public void lateInit1() {
    }
}
