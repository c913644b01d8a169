/*
 * Maps each FragmentName to a new instance of its fragment, so navigation code asks for screens by
 * enum constant. Every call builds a fresh object and nothing is cached.
 */
package es.oblebex.europearabe.factories;

import es.oblebex.europearabe.bases.BaseFragment;
import es.oblebex.europearabe.fragments.AvisFragment;
import es.oblebex.europearabe.fragments.ChatFragment;
import es.oblebex.europearabe.fragments.ConversationsFragment;
import es.oblebex.europearabe.fragments.HomeFragment;
import es.oblebex.europearabe.fragments.SettingsFragment;

public class FragmentsFacotry {

    public enum FragmentName {
        HOME, SETTINGS, CHAT, CONVERS, AVIS
    }

    public static BaseFragment newInstcance(FragmentName name) {
        switch (name) {
            case HOME:
                return new HomeFragment();
            case SETTINGS:
                return new SettingsFragment();
            case CHAT:
                return new ChatFragment();
            case CONVERS:
                return new ConversationsFragment();
            case AVIS:
                return new AvisFragment();
            // Not reached by the five current constants. A constant added to the enum without a
            // case here makes this return null.
            default:
                return null;
        }
    }
}
