package es.oblebex.europearabe.utils;

import android.content.Context;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the screens: the application context, the signed-in user, and the pages of users
 * already loaded. The user is also stored through Preferences, so the next start finds it.
 */
public class Session {
    private static Session instance;
    private Context context;
    private User user;
    private boolean logged;
    private List<User> users = new ArrayList<>();

    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        new Preferences(context).setUserId(user);
    }

    public User getUserPreference() {
        return new Preferences(context).getUserId();
    }

    public void setLogged(boolean logged) {
        this.logged = logged;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
