package es.oblebex.europearabe.activies;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.ComparisonOperator;
import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.logic.local.ConditionData;
import com.mukesh.countrypicker.fragments.CountryPicker;
import com.mukesh.countrypicker.interfaces.CountryPickerListener;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.bases.BaseActivity;
import es.oblebex.europearabe.models.ModelFilter;
import es.oblebex.europearabe.utils.AppUtils;
import es.oblebex.europearabe.utils.NavigationUtils;
import es.oblebex.europearabe.utils.Session;

import java.util.ArrayList;

/**
 * Screen that collects search criteria (age range, an optional location and a gender) into a
 * ModelFilter, then returns that filter to the caller as its result.
 */
public class SearchActivity extends BaseActivity {
    private ModelFilter modelFiltre = new ModelFilter();
    @Bind(R.id.submit_Search)
    AppCompatButton submit;
    @Bind(R.id.input_max)
    EditText max;
    @Bind(R.id.input_min)
    EditText min;
    @Bind(R.id.girl)
    RadioButton girl;
    @Bind(R.id.boy)
    RadioButton boy;
    @Bind(R.id.RadioGroup)
    RadioGroup group;
    Activity activity;
    CountryPicker picker;
    @Bind(R.id.text_filter_cities)
    TextView selectorCountry;
    private boolean countrySelected;
    private boolean selectGenero;
    User user;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The stored user, if there is one, supplies the location label and the gender selection
        // set in initComponents.
        user = Session.getInstance().getUserPreference();
        activity = this;

    }

    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    public void initComponents() {
        // Only countrySelected is read later, in buildCondition. A location shown from the stored
        // user is therefore not filtered on until a country is picked in the picker.
        countrySelected = false;
        selectGenero = false;
        if (user != null) {
            selectorCountry.setText(user.getUbicacion());
            // Gender code 2 checks the girl button; any other code checks boy.
            group.check(user.getGenero() == 2 ? girl.getId() : boy.getId());
        }

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectGenero = true;
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter must be built before it is placed in the result bundle under the key
                // AppUtils.FILTERBUNDLE.
                buildCondition();
                Bundle bundle = new Bundle();
                bundle.putSerializable(AppUtils.FILTERBUNDLE, modelFiltre);
                NavigationUtils.finishWithResult(activity, AppUtils.RESULTFILTEROK, bundle);
            }
        });
        selectorCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is created on each click; its listener dismisses it once a country
                // is chosen.
                picker = CountryPicker.newInstance(getString(R.string.slec__country));  // dialog title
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

    }

    @Override
    public void initFragment() {

    }

    /**
     * Replaces modelFiltre's conditions with three: age BETWEEN min and max, ubicacion EQ (only
     * when a country was picked), and genero EQ.
     */
    private void buildCondition() {
        modelFiltre.getConditionDatas().clear();
        ArrayList<AttributeValue> ageValues = new ArrayList<>();
        // An empty bound falls back to 16 for min or 88 for max. For example, only max "30" gives
        // BETWEEN 16 and 30. The lower value must be added first for BETWEEN.
        if (min.getText() != null && !min.getText().toString().isEmpty())
            ageValues.add(new AttributeValue().withN(min.getText().toString()));
        else ageValues.add(new AttributeValue().withN("16"));
        if (max.getText() != null && !max.getText().toString().isEmpty())
            ageValues.add(new AttributeValue().withN(max.getText().toString()));
        else ageValues.add(new AttributeValue().withN("88"));

        modelFiltre.getConditionDatas().add(new ConditionData("age", ConditionData.buildCondition(ComparisonOperator.BETWEEN,
                ageValues)));
        if (countrySelected)
            modelFiltre.getConditionDatas().add(new ConditionData("ubicacion", ConditionData.buildCondition(ComparisonOperator.EQ,
                    new AttributeValue().withS(selectorCountry.getText().toString()))));
        // A checked girl button maps to 2; boy, or nothing checked, maps to 1. This matches the
        // code 2 = girl used when reading the user.
        modelFiltre.getConditionDatas().add(new ConditionData("genero", ConditionData.buildCondition(ComparisonOperator.EQ,
                new AttributeValue().withN("" + (group.getCheckedRadioButtonId() == girl.getId() ? 2 : 1)))));
    }

}
