/*
 * Lists the users that ChatDatasource holds messages with, through AdapterConversations, and opens
 * ChatFragment for the tapped user. The user is passed as a serializable under "idUser", the key
 * ChatFragment reads, so both sides must keep that key in step.
 */
package es.oblebex.europearabe.fragments;

import android.os.Bundle;
import android.widget.ListView;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.adapters.AdapterConversations;
import es.oblebex.europearabe.bases.BaseFragment;
import es.oblebex.europearabe.factories.FragmentsFacotry;
import es.oblebex.europearabe.helpers.ChatDatasource;
import es.oblebex.europearabe.interfaces.UserSelected;
import es.oblebex.europearabe.utils.NavigationUtils;

/**
 * The users one has messages with, each with its unread count; a tap opens that chat.
 */
public class ConversationsFragment extends BaseFragment {

    @Override
    public int getLayoutIdResource() {
        return R.layout.conversations_fragment;
    }

    @Override
    public void initComponents() {
        ListView list = (ListView) getView().findViewById(R.id.conversations_list);
        // The conversation list is read once, here. A message that arrives while this screen is
        // shown adds or reorders no rows until the screen is built again.
        list.setAdapter(new AdapterConversations(getActivity(), new ChatDatasource(getActivity()).getConversationUsers(),
                new UserSelected() {
                    @Override
                    public void onUserSelected(User user) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("idUser", user);
                        NavigationUtils.navigateToFragment(getActivity(), FragmentsFacotry.FragmentName.CHAT, bundle, 0, true);
                    }
                }));
    }
}
