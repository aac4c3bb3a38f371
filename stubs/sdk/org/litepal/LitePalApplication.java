// Stand-in for LitePal's LitePalApplication (org.litepal), which no registry serves: the
// Application that gives the ORM its context.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context context;

    public LitePalApplication() {
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
