package com.example.bjchaoyang;

import android.app.Application;
import android.content.Context;

public class MyApp extends Application {
    // Activities replace it with themselves; helpers read it for prefs and the database.
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
