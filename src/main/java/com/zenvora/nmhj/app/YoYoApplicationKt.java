package com.zenvora.nmhj.app;

import com.zenvora.nmhj.app.event.AppViewModel;

/** The app-wide view model for callers that name it through this class. */
public final class YoYoApplicationKt {
    private YoYoApplicationKt() {}

    public static AppViewModel getAppViewModel() {
        return YoYoApplication.appViewModelInstance;
    }
}
