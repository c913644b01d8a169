package es.oblebex.europearabe.bases;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import es.oblebex.europearabe.utils.NavigationUtils;

/**
 * Every fragment: inflates its layout, binds its views and runs initComponents. While on screen it
 * is the fragment that NavigationUtils hands bundles to, and the top fragment by name.
 */
public abstract class BaseFragment extends Fragment implements NavigationUtils.Communicator {

    public abstract int getLayoutIdResource();

    public abstract void initComponents();

    public String getName() {
        return getClass().getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutIdResource(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initComponents();
    }

    @Override
    public void onResume() {
        super.onResume();
        NavigationUtils.setCommunicator(this);
        NavigationUtils.topFragment = getName();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The next fragment may already be resumed and on top; only this one's own mark is cleared.
        if (getName().equals(NavigationUtils.topFragment)) {
            NavigationUtils.topFragment = "";
        }
    }

    @Override
    public void onReceive(Bundle bundle) {
    }
}
