/*
 * Keeps a static handle to the running application, set in onCreate, so code without a Context can
 * reach getImgPath; getInstance gives null until onCreate has run.
 */
package com.fennera.connt;

import android.app.Application;

/**
 * The application: keeps its one instance and names the directory photos and edits are saved to.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 图片保存目录
     *
     * @return 以 "/" 结尾的目录路径
     */
    public String getImgPath() {
        return getExternalFilesDir(null) + "/image/";
    }
}
