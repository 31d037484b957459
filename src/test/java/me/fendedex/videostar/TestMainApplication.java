package me.fendedex.videostar;

/**
 * MainApplication as Android installs it: Robolectric leaves nativeLibraryDir unset, which SoLoader.init needs.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getFilesDir().getPath();
        super.onCreate();
    }
}
