/*
 * Stores the signed-in user and the last ad notification as Gson JSON strings in one private
 * SharedPreferences file, each under its own key. Each getter parses its stored string back into
 * an object, and each setter serializes the object and writes it at once.
 */
package es.oblebex.europearabe.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.google.gson.Gson;

import es.oblebex.europearabe.model.AdsEnigma;
import es.oblebex.europearabe.model.WrapChat;

public class Preferences {
    private SharedPreferences sharedPreferences = null;
    private Context context = null;
    private static Preferences singletonInstance = null;

    public Preferences(Context ctx) {
        context = ctx;
        sharedPreferences = context.getSharedPreferences(Key.BASE, Context.MODE_PRIVATE);
    }

    public User getUserId() {
        String json = sharedPreferences.getString(Key.USER_ID, null);
        return new Gson().fromJson(json, User.class); // null when no user has been stored yet
    }

    public void setUserId(User user) {
        String json = new Gson().toJson(user);
        // commit writes to storage synchronously on the calling thread before it returns.
        sharedPreferences.edit().putString(Key.USER_ID, json).commit();
    }

    public void setAds(AdsEnigma ads){
        String json = new Gson().toJson(ads);
        sharedPreferences.edit().putString(Key.ADS_NOTIFICATION, json).commit();
    }

    public AdsEnigma  getAd(){
        String json = sharedPreferences.getString(Key.ADS_NOTIFICATION, "");
        AdsEnigma ads = null;
        // A parse error from a corrupt stored value is dropped, and null is returned.
        try {
            ads = new Gson().fromJson(json, AdsEnigma.class);
        }catch (Exception e){

        }
        return ads;
    }

    public void addConversation( WrapChat wrapChat){


    }


    interface Key {
        /**
         * The prefix is both the preferences file name and the start of every key.
         */
        String BASE = "es.chatanddating.piminstachat";

        String USER_ID = BASE + ".user_id";
        String ADS_NOTIFICATION = BASE + ".adsNotifications";


    }
}
