/*
 * Shows and extends the chat with one partner, passed as a serializable User under "idUser".
 * initComponents marks that partner's stored messages viewed, gives the list its adapter and wires
 * the send button. send publishes the text to the partner's topic and stores it locally as viewed.
 * showMessages then reads the whole conversation again from ChatDatasource to refresh the list.
 */
package es.oblebex.europearabe.fragments;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.data.cloud.messaging.manager.Messenger;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.bases.BaseFragment;
import es.oblebex.europearabe.helpers.ChatDatasource;
import es.oblebex.europearabe.model.WrapChat;
import es.oblebex.europearabe.utils.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation with the user given under "idUser": opening it marks that user's messages read;
 * a new message goes to that user's topic and is kept as read.
 */
public class ChatFragment extends BaseFragment {
    ListView list;
    EditText text;
    ArrayAdapter<String> adapter;
    User partner;
    ChatDatasource datasource;

    @Override
    public int getLayoutIdResource() {
        return R.layout.chat_fragment;
    }

    @Override
    public void initComponents() {
        // A bundle without "idUser" leaves partner null, and the next line then fails.
        partner = (User) getArguments().getSerializable("idUser");
        datasource = new ChatDatasource(getActivity());
        // Runs before the list is filled, so messages received while the chat was closed stop
        // counting as unread as soon as it opens.
        datasource.setViewed(partner.getMail());
        list = (ListView) getView().findViewById(R.id.chat_list);
        text = (EditText) getView().findViewById(R.id.chat_text);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        showMessages();
        getView().findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    public void send() {
        String message = text.getText().toString().trim();
        // Blank or whitespace-only input sends and stores nothing.
        if (message.isEmpty()) {
            return;
        }
        User user = Session.getInstance().getUser();
        // Published before it is stored. The local copy goes under the partner's mail with the
        // signed-in user as sender, so it joins the same thread.
        Messenger.getInstance().sendMessageToTpicOrToken(partner.getTopic(), new WrapChat(user, message), null);
        datasource.addMessage(partner, user, message, true);
        text.setText("");
        showMessages();
    }

    private void showMessages() {
        List<String> lines = new ArrayList<>();
        // Each line is the sender's seudo, a colon and the text, e.g. "Bob: Hola", oldest first as
        // the datasource returns them.
        for (WrapChat chat : datasource.getMessages(partner.getMail())) {
            lines.add(chat.getUser().getSeudo() + ": " + chat.getMessage());
        }
        // Clearing and then adding the full list back keeps the adapter equal to the stored
        // conversation, rather than appending only the new line.
        adapter.clear();
        adapter.addAll(lines);
    }
}
