/* Stand-in for the Mapbox Navigation SDK (a navigation engine and its routing service, not served): what a navigation starts with */
package com.mapbox.navigation.base.options;

import android.content.Context;

public class NavigationOptions {

    private final Context applicationContext;

    NavigationOptions(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public NavigationOptions build() {
            return new NavigationOptions(context);
        }
    }
}
