/*
 * Shows the last ad notice stored in Preferences, or a no-notice text when none is stored. Tapping
 * the text opens the notice's link through an ACTION_VIEW intent.
 */
package es.oblebex.europearabe.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.bases.BaseFragment;
import es.oblebex.europearabe.model.AdsEnigma;
import es.oblebex.europearabe.utils.Preferences;

/**
 * The last ad notice received: its text, and a tap opens its link in a browser.
 */
public class AvisFragment extends BaseFragment {

    @Override
    public int getLayoutIdResource() {
        return R.layout.avis_fragment;
    }

    @Override
    public void initComponents() {
        TextView text = (TextView) getView().findViewById(R.id.avis_text);
        final AdsEnigma ad = new Preferences(getActivity()).getAd();
        // Returning before a listener is set leaves the placeholder text inert, since there is no
        // link to open.
        if (ad == null) {
            text.setText(R.string.no_avis);
            return;
        }
        text.setText(ad.getText());
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is parsed only at tap time, from the notice read once in
                // initComponents. A notice stored later is not seen until the view is built again.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getLink())));
            }
        });
    }
}
