package es.oblebex.europearabe.activies;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.enigma.apisawscloud.data.cloud.bbdd.AmazonClientManager;
import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.data.cloud.messaging.manager.Messenger;
import com.enigma.apisawscloud.data.cloud.s3transfer.RepositoryS3;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.bases.BaseActivity;
import es.oblebex.europearabe.model.MessengerOffline;
import es.oblebex.europearabe.utils.NavigationUtils;
import es.oblebex.europearabe.utils.Session;

/**
 * Shows the styled title for three seconds, then opens either the login screen or the main screen,
 * depending on the stored user.
 */
public class SplashActivity extends BaseActivity {

    @Bind(R.id.splashText)
    TextView title;
    /**
     * Any message triggers navigation. The delayed runnable posts message 0 to it on the looper of
     * the thread that created the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            navigation();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, so both window calls stay ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initComponents() {
        MessengerOffline.hideAllNotifications(this);
        Typeface tf = Typeface.createFromAsset(getAssets(), "GreatVibes-Regular.otf");
        title.setTypeface(tf);
        // Session keeps the application context rather than this activity; navigation() uses it to
        // start the cloud client and S3.
        Session.getInstance().setContext(this.getApplicationContext());
        Messenger.getInstance().setReceiver(new MessengerOffline());

        // 3000 ms splash delay before navigation runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 3000);
    }

    @Override
    public void initFragment() {

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Clients are initialised before routing. A missing user, or one with an empty mail, goes to
     * login; otherwise that user becomes the session user and the main screen opens.
     */
    public void navigation() {
        User user = Session.getInstance().getUserPreference();
        AmazonClientManager.initClient(Session.getInstance().getContext());

        RepositoryS3.getInstance().Init(Session.getInstance().getContext());
        if (user == null || user.getMail().isEmpty())
            NavigationUtils.navigateToActivity(SplashActivity.this, LoginActivity.class, true, null);
        else {
            Session.getInstance().setUser(user);
            NavigationUtils.navigateToActivity(SplashActivity.this, MainActivity.class, true, null);
        }
    }

}
