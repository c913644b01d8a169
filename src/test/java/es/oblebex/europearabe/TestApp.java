package es.oblebex.europearabe;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.enigma.apisawscloud.data.cloud.bbdd.AmazonClientManager;
import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.logic.local.bbdd.UserData;

import es.oblebex.europearabe.activies.SplashActivity;
import es.oblebex.europearabe.utils.NavigationUtils;
import es.oblebex.europearabe.utils.Preferences;
import es.oblebex.europearabe.utils.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its launcher does, with what a previous run left stored. */
public class TestApp {

    public static User user(String mail, String seudo, int age, int genero, String country) {
        User user = new User();
        user.setMail(mail);
        user.setSeudo(seudo);
        user.setAge(age);
        user.setGenero(genero);
        user.setUbicacion(country);
        user.setTopic("topic_" + mail);
        user.setPathFoto("");
        return user;
    }

    /** A user already in the cloud table. */
    public static void storeInTable(User user) {
        AmazonClientManager.initClient(RuntimeEnvironment.getApplication());
        new UserData().insertUser(user);
    }

    /** Starts the launcher, lets the splash delay pass and opens the screen that it starts. */
    public static Activity start(User storedUser) {
        // Background tasks run in place; their results still wait for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        NavigationUtils.topFragment = "";
        Session.getInstance().getUsers().clear();
        if (storedUser != null) {
            new Preferences(RuntimeEnvironment.getApplication()).setUserId(storedUser);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return follow(splash);
    }

    /** Opens the activity that the given one started last. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a drawer item of the main screen. */
    public static void drawer(Activity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** The fragment shown in the main screen's container. */
    public static Fragment onScreen(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
