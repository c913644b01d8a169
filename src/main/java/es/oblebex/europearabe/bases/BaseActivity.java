package es.oblebex.europearabe.bases;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.utils.AppUtils;

/**
 * Every screen: onCreate sets the layout and binds its views, so subclasses can look views up right
 * after super.onCreate; initComponents and initFragment run once onCreate has returned.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initComponents();

    public abstract void initFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initComponents();
        initFragment();
    }

    /**
     * StartApp interstitial, while interstitials are enabled.
     */
    public void showItert() {
        if (AppUtils.isEnableIntertitial()) {
            new StartAppAd(this).showAd();
        }
    }

    /**
     * AdMob interstitial, shown as soon as one is loaded.
     */
    public void admobIntr() {
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
