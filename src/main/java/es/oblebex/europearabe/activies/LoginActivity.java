/*
 * Registration screen that collects email, pseudonym, age, gender and country and stores a new
 * User in a background task before moving to MainActivity. A tap on the login button randomly
 * either calls showItert or runs validate; on success it builds the User, starts InsertUserAgent,
 * shows a progress dialog and subscribes to the user's topic. The country field counts as filled
 * only after the picker callback sets countrySelected. The background task fills the Session, and
 * its main-thread result hides the progress and either navigates on or shows a failure toast.
 */
package es.oblebex.europearabe.activies;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.data.cloud.messaging.manager.Messenger;
import com.enigma.apisawscloud.logic.local.bbdd.UserData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mukesh.countrypicker.fragments.CountryPicker;
import com.mukesh.countrypicker.interfaces.CountryPickerListener;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.bases.BaseActivity;
import es.oblebex.europearabe.utils.AppUtils;
import es.oblebex.europearabe.utils.NavigationUtils;
import es.oblebex.europearabe.utils.Session;
import es.oblebex.europearabe.utils.UtilsUi;

import java.util.Random;

public class LoginActivity extends BaseActivity {

    private static final String TAG = LoginActivity.class.getName();

    @Bind(R.id.input_email)
    EditText email;

    @Bind(R.id.input_seudo)
    EditText seudo;

    @Bind(R.id.input_age)
    EditText age;

    @Bind(R.id.girl)
    RadioButton girl;

    @Bind(R.id.boy)
    RadioButton boy;

    @Bind(R.id.RadioGroup)
    RadioGroup group;

    @Bind(R.id.country_selector)
    TextView selectorCountry;

    @Bind(R.id.background_image)
    ImageView imageViewBackgorund;

    CountryPicker picker;

    private AdView mAdView;

    /**
     * Back presses are consumed without calling the superclass, so the back key cannot leave this
     * screen.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    /**
     * Only the country picker callback sets this to true, and nothing resets it.
     */
    boolean countrySelected = false;

    @OnClick(R.id.btn_login)
    public void login() {

        // About half of the taps skip registration and go straight to showItert.
        boolean rand = new Random().nextBoolean();

        if(rand) {

            boolean validated = validate();

            if (validated) {
                User user = new User();
                user.setMail(email.getText().toString());
                // The gender code is 2 when the girl button is checked and 1 otherwise, which
                // includes the case where neither button is checked.
                user.setGenero(group.getCheckedRadioButtonId() == girl.getId() ? 2 : 1);
                user.setSeudo(seudo.getText().toString());
                // The current time in milliseconds makes the topic distinct per registration, e.g.
                // "topic_" plus 1234567 gives "topic_1234567"; the same string is subscribed to
                // below.
                user.setTopic("topic_" + System.currentTimeMillis());
                user.setPathFoto("");
                // validate has already parsed this text successfully, so it does not throw here.
                user.setAge(Integer.parseInt(age.getText().toString()));
                user.setUbicacion(selectorCountry.getText().toString());
                user.setValoracion("5");
                user.setLastDate(AppUtils.getDateByLastDate());
                user.setFirstDate(AppUtils.getDateByLastDate());
                // onPostExecute runs on the main thread only after login returns, so the progress
                // dialog shown next is up before it gets hidden.
                new InsertUserAgent().execute(user);
                UtilsUi.showProgress(LoginActivity.this, getString(R.string.registring));
                // The subscription happens at once, whether or not the insert later succeeds.
                Messenger.getInstance().suscribe(user.getTopic());
            }
        }else {
            showItert();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("OKH","LoginAct onCreate");
        super.onCreate(savedInstanceState);
    }

    /**
     * Checks email, pseudonym, age and country in that order and marks only the first failing
     * field; e.g. a valid email with pseudonym "ab" sets the pseudonym error and returns false
     * without looking at age or country.
     */
    public boolean validate() {
        boolean valid = false;

        if (email.getText().toString().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches())
            email.setError(getString(R.string.error_email));
        else if (seudo.getText().toString().isEmpty() || seudo.getText().toString().length() < 3)
            seudo.setError(getString(R.string.error_seudo));
        else if (age.getText().toString().isEmpty())
            age.setError(getString(R.string.error_age));
        else {
            try {
                // The parsed value is discarded; this only tests that the text is an integer, and
                // text like "12a" returns false at once.
                Integer.parseInt(age.getText().toString());
            }catch (Exception e){
                age.setError(getString(R.string.error_age));
                return valid;
            }if(!countrySelected){
                selectorCountry.setError(getString(R.string.error_country));
            }else {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_layout;
    }

    @Override
    public void initComponents() {
        Log.i("OKH","LoginAct initComponents");
        selectorCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new picker and replaces the one in the field, and the
                // listener dismisses whichever picker the field holds when a country is chosen.
                picker = CountryPicker.newInstance(getString(R.string.slec__country));
                picker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
                picker.setListener(new CountryPickerListener() {
                    @Override
                    public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {
                        selectorCountry.setText(name);
                        countrySelected = true;
                        picker.dismiss();
                    }
                });
            }
        });

        mAdView = (AdView) findViewById(R.id.ad_view);
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Glide.with(this)
                .load(R.drawable.back_photo_loby)
                .into(imageViewBackgorund);

    }

    @Override
    public void initFragment() {

    }

    /**
     * The session gets the user and the logged flag only if insertUser returns without throwing.
     * Any exception is logged and yields false, and the user stays on the form with a failure toast.
     */
    private class InsertUserAgent extends AsyncTask<User, Void, Boolean> {

        @Override
        protected Boolean doInBackground(User... userInfo) {
            try {
                Log.i("OKH","LoginAct InsertUserAgent");
                // insertUser runs off the main thread, and the Session is filled only after it
                // returns.
                new UserData().insertUser(userInfo[0]);
                Session.getInstance().setUser(userInfo[0]);
                Session.getInstance().setLogged(true);
            } catch (Exception e) {
                Log.e(TAG, "insertUser failed", e);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean registred) {
            UtilsUi.hidProress();
            if (registred) {
                // Success moves to MainActivity, which reads the user this task put in the
                // Session.
                NavigationUtils.navigateToActivity(LoginActivity.this, MainActivity.class, true,null);
                showItert();
            } else {
                Toast.makeText(LoginActivity.this, R.string.failed, Toast.LENGTH_LONG).show();
            }
        }
    }

}
