/*
 * Application class that hosts React Native: it builds a ReactNativeHost that registers the listed
 * native packages, names "index" as the JavaScript entry module and turns developer support off,
 * and it initialises SoLoader when the application is created. A single static Facebook
 * CallbackManager is created when the class loads and handed to FBSDKPackage, and
 * getCallbackManager gives other classes in this package that same instance.
 */
package me.fendedex.videostar;

import android.app.Application;

import co.apptailor.googlesignin.RNGoogleSigninPackage;

import com.RNFetchBlob.RNFetchBlobPackage;
import com.apsl.versionnumber.RNVersionNumberPackage;
import com.brentvatne.react.ReactVideoPackage;
import com.dieam.reactnativepushnotification.ReactNativePushNotificationPackage;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.CallbackManager;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.reactnative.androidsdk.FBSDKPackage;
import com.facebook.soloader.SoLoader;
import com.i18n.reactnativei18n.ReactNativeI18n;
import com.imagepicker.ImagePickerPackage;
import com.ksyun.media.reactnative.ReactKSYVideoPackage;
import com.lugg.ReactNativeConfig.ReactNativeConfigPackage;
import com.mybigday.rnmediameta.RNMediaMetaPackage;
import com.oblador.vectoricons.VectorIconsPackage;
import com.reactlibrary.RNThumbnailPackage;
import com.rnfs.RNFSPackage;
import com.rngrp.RNGRPPackage;

import java.util.Arrays;
import java.util.List;

import me.fendedex.videostar.AdMob.AdMobNativeAdPackage;
import me.fendedex.videostar.FbAds.FbAdsPackage;
import me.fendedex.videostar.InAppBilling.InAppBillingPackage;
import me.fendedex.videostar.ThumbView.ThumbViewPackage;

import org.reactnative.camera.RNCameraPackage;

public class MainApplication extends Application implements ReactApplication {

    /**
     * Being static, it is created once per process when the class loads, before any Application
     * instance exists.
     */
    private static CallbackManager mCallbackManager = CallbackManager.Factory.create();

    protected static CallbackManager getCallbackManager() {
        return mCallbackManager;
    }

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, React Native uses the bundled JavaScript rather than a
            // development server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Each package adds its native modules or views to the bridge; FBSDKPackage gets the
            // shared CallbackManager so Facebook results go to the same instance
            // getCallbackManager returns.
            return Arrays.<ReactPackage>asList(
                new MainReactPackage(),
                new RNThumbnailPackage(),
                new RNGRPPackage(),
                new ReactKSYVideoPackage(),
                new RNFetchBlobPackage(),
                new RNCameraPackage(),
                new RNGoogleSigninPackage(),
                new RNVersionNumberPackage(),
                new TwitterSigninPackage(),
                new FBSDKPackage(mCallbackManager),
                new FastImageViewPackage(),
                new ReactVideoPackage(),
                new RNFSPackage(),
                new RNMediaMetaPackage(),
                new ImagePickerPackage(),
                new ReactNativeConfigPackage(),
                new ReactNativeI18n(),
                new VectorIconsPackage(),
                new ReactNativePushNotificationPackage(),
                new TimerReactPackage(),
                new AdMobNativeAdPackage(),
                new ThumbViewPackage(),
                new FbAdsPackage(),
                new InAppBillingPackage()
            );
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SoLoader must be initialised before React Native loads its native libraries; false
        // states that native exopackage is not in use.
        SoLoader.init(this, /* native exopackage */ false);
    }
}
