/*
 * Lets the logged-in user edit their profile: nickname, age, description, country and photo.
 * initComponents fills the fields from the session user and then attaches one watcher, so that any
 * later edit shows the save button. save calls validate, copies the fields into the session user
 * and sends it with UpdateUser, leaving the screen on success. The photo is downloaded into image
 * and kept in bitmap. Tapping it offers to pick a new one, and onReceive downloads the photo again
 * after clearing its cache entry.
 */
package es.oblebex.europearabe.fragments;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.logic.local.caching.ImageDownloader;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mukesh.countrypicker.fragments.CountryPicker;
import com.mukesh.countrypicker.interfaces.CountryPickerListener;
import com.soundcloud.android.crop.Crop;
import com.startapp.android.publish.adsCommon.StartAppAd;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.activies.MainActivity;
import es.oblebex.europearabe.asyncTask.UpdateUser;
import es.oblebex.europearabe.bases.BaseFragment;
import es.oblebex.europearabe.interfaces.RequestResult;
import es.oblebex.europearabe.utils.Session;
import es.oblebex.europearabe.utils.UtilsUi;

public class SettingsFragment extends BaseFragment {
    @Bind(R.id.input_seudo)
    EditText seudo;
    @Bind(R.id.input_age)
    EditText age;
    @Bind(R.id.body)
    EditText descritpion;
    @Bind(R.id.image)
    CircularImageView image;
    @Bind(R.id.country_selector)
    TextView selectorCountry;
    @Bind(R.id.save)
    AppCompatButton buttonSave;
    CountryPicker picker;
    /**
     * The downloaded photo; while null, the avatar drawable is shown in the photo dialog instead.
     */
    Bitmap bitmap;
    boolean countrySelected = false;

    @Override
    public int getLayoutIdResource() {
        return R.layout.settings_fragment;
    }

    /**
     * The session user; save changes this object in place and stores it back in the session.
     */
    User currentUser;

    @Override
    public void initComponents() {
        StartAppAd startAppAd = new StartAppAd(getActivity());
        // An ad is shown every time the components are set up.
        startAppAd.showAd();

        // Every later line relies on a logged-in session user.
        currentUser = Session.getInstance().getUser();
        selectorCountry.setText(currentUser.getUbicacion());
        selectorCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is created on each tap of the country field.
                picker = CountryPicker.newInstance(getString(R.string.slec__country));
                picker.show(getActivity().getSupportFragmentManager(), "COUNTRY_PICKER");

                picker.setListener(new CountryPickerListener() {
                    @Override
                    public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {
                        // Setting the text fires the watcher, so choosing a country reveals the
                        // save button.
                        selectorCountry.setText(name);
                        countrySelected = true;
                        picker.dismiss();
                    }
                });
            }
        });
        seudo.setText(currentUser.getSeudo());
        // The int age becomes text here the same way validate compares it, through string
        // conversion.
        age.setText(currentUser.getAge() + "");
        if (currentUser.getDescription() != null && !currentUser.getDescription().isEmpty()) {
            // Only a non-empty description is written; validate treats a null description as "".
            descritpion.setText(currentUser.getDescription());
        }
        if (currentUser.getPathFoto() != null && !currentUser.getPathFoto().isEmpty()) {
            // The photo is fetched only when a path is stored; onError leaves the view as it is.
            ImageDownloader imageDownloader = new ImageDownloader();
            imageDownloader.downloagImage("https://cdn.example/" + currentUser.getPathFoto(), new ImageDownloader.onCompletBitmapLisener() {
                @Override
                public void onSucces(Bitmap downloadedBitmap) {
                    bitmap = downloadedBitmap;
                    image.setImageBitmap(downloadedBitmap);
                }

                @Override
                public void onError() {

                }
            });
        }

        // Watchers are attached after the fields are filled, so the initial setText calls do not
        // reveal the save button.
        seudo.addTextChangedListener(watcher);
        age.addTextChangedListener(watcher);
        selectorCountry.addTextChangedListener(watcher);
        descritpion.addTextChangedListener(watcher);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "cancelar" button does nothing; the update-photo button starts image picking
                // from the host activity.
                UtilsUi.showDialogImageButton(getActivity(), "cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, getString(R.string.update_photo), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("OKH", "negative");
                        Crop.pickImage(getActivity());
                    }
                }, bitmap == null ? BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.avatar) : bitmap);


            }
        });

        buttonSave.setText(getString(R.string.save_changed));
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is only ever made visible here, never hidden again.
            if (buttonSave.getVisibility() == View.GONE) {
                buttonSave.setVisibility(View.VISIBLE);
            }
        }
    };

    @OnClick(R.id.save)
    public void save() {
        // Only result 2 acts: 0 leaves the error shown on the field and 1 means there is nothing
        // to save.
        switch (validate()) {
            // 2: input is valid and differs from the stored user
            case 2:
                currentUser.setUbicacion(selectorCountry.getText().toString());
                currentUser.setDescription(descritpion.getText().toString());
                // validate has already ensured the age field is not empty.
                currentUser.setAge(Integer.parseInt(age.getText().toString()));
                currentUser.setSeudo(seudo.getText().toString());
                // From here on the session holds the edited values, whatever the outcome of the
                // update.
                Session.getInstance().setUser(currentUser);
                UtilsUi.showProgress(getActivity(), getString(R.string.updating_user));
                new UpdateUser(new RequestResult() {

                    @Override
                    public void onSucces(Object result) {
                        UtilsUi.hidProress();
                        // The navigation banner is refreshed only when the host casts to
                        // MainActivity; any exception there is ignored.
                        try {
                            ((MainActivity) getActivity()).updateBanner_nav_user();
                        } catch (Exception ignored) {
                        }
                        // Leaving the screen happens only on success; on error the progress is
                        // hidden and the form stays open.
                        getActivity().onBackPressed();

                    }

                    @Override
                    public void onError() {
                        UtilsUi.hidProress();
                    }
                }).execute(currentUser);
                break;
        }
    }

    /**
     * Returns 0 when the input is invalid, 1 when nothing changed and 2 when the user can be saved.
     */
    public int validate() {
        int response = 0;
        // Checks stop at the first failing field, so only one error is shown at a time; the
        // nickname needs at least 3 characters.
        if (seudo.getText().toString().isEmpty() || seudo.getText().toString().length() < 3) {
            seudo.setError(getString(R.string.error_seudo));
        } else if (age.getText().toString().isEmpty()) {
            age.setError(getString(R.string.error_age));
        } else {
            // With stored age 25 and "25" in the field, and every other field unchanged, the
            // result is 1; editing only the description gives 2.
            response = selectorCountry.getText().toString().equals(currentUser.getUbicacion())
                    && seudo.getText().toString().equals(currentUser.getSeudo())
                    && age.getText().toString().equals(String.valueOf(currentUser.getAge()))
                    && descritpion.getText().toString().equals(currentUser.getDescription() == null ? "" : currentUser.getDescription()) ? 1 : 2;
        }
        return response;
    }

    @Override
    public void onReceive(Bundle bundle) {
        // The cache entry for currentUser's photo address is cleared before the session user's
        // photo is downloaded again.
        ImageDownloader.removeCache("https://cdn.example/" + currentUser.getPathFoto());
        ImageDownloader imageDownloader = new ImageDownloader();
        imageDownloader.downloagImage("https://cdn.example/" + Session.getInstance().getUser().getPathFoto(), new ImageDownloader.onCompletBitmapLisener() {
            @Override
            public void onSucces(Bitmap downloadedBitmap) {
                ((MainActivity) getActivity()).showItert();
                // The new photo also replaces bitmap, so the photo dialog shows it next time.
                bitmap = downloadedBitmap;
                image.setImageBitmap(downloadedBitmap);
            }

            @Override
            public void onError() {
                Log.i("OKH", "onError");
            }
        });
    }


}
