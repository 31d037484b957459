package me.fendedex.videostar;

import android.content.Intent;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

    /**
     * Names the component that the JavaScript bundle registers, which React Native renders here.
     */
    @Override
    protected String getMainComponentName() {
        return "videostar";
    }

    /**
     * Hands results on to the Facebook SDK, whose callbacks wait on the app's one CallbackManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MainApplication.getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }
}
