package es.oblebex.europearabe.asyncTask;

import android.os.AsyncTask;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.logic.local.bbdd.UserData;

import es.oblebex.europearabe.interfaces.RequestResult;

/**
 * Saves the user in the users table; the result reports the saved user, or an error when it could
 * not be saved (no user included).
 */
public class UpdateUser extends AsyncTask<User, Void, Boolean> {
    private final RequestResult result;
    private User user;

    public UpdateUser(RequestResult result) {
        this.result = result;
    }

    @Override
    protected Boolean doInBackground(User... users) {
        try {
            user = users[0];
            new UserData().updateUser(user);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (saved) {
            result.onSucces(user);
        } else {
            result.onError();
        }
    }
}
