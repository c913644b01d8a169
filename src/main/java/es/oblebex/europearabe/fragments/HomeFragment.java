/*
 * Shows a scrolling list of users that is loaded a page at a time through GetPaginedUser,
 * optionally narrowed by a filter received in onReceive. getUsers starts a request, and its
 * listener stores the resume key in lastKey and posts the page to handler. The handler appends the
 * page to users, refreshes the adapter and caches a copy in Session. initComponents restores the
 * list from that cache when it is not empty. The adapter's more-content callback and
 * pull-to-refresh both go through moreContent. A new filter, or tapping the filter card to clear
 * it, empties everything and reloads from the first page via restartSearch.
 */
package es.oblebex.europearabe.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.data.cloud.messaging.manager.Messenger;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.adapters.AdapterUser;
import es.oblebex.europearabe.asyncTask.GetAllUser;
import es.oblebex.europearabe.asyncTask.GetPaginedUser;
import es.oblebex.europearabe.bases.BaseFragment;
import es.oblebex.europearabe.factories.FragmentsFacotry;
import es.oblebex.europearabe.interfaces.GenericInterface;
import es.oblebex.europearabe.interfaces.UserSelected;
import es.oblebex.europearabe.models.ModelFilter;
import es.oblebex.europearabe.utils.AppUtils;
import es.oblebex.europearabe.utils.NavigationUtils;
import es.oblebex.europearabe.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {
    @Bind(R.id.rv)
    ListView rv;
    AdapterUser adapter;
    List<User> users = new ArrayList<>();
    /**
     * precharged is set only when the list was restored from the session; downloadingMoreContent
     * stops the adapter's more-content callback from starting a second load while one is running.
     */
    boolean precharged = false, downloadingMoreContent = false;

    @Bind(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.filtred_info)
    CardView cardView;
    @Bind(R.id.textFiltred)
    TextView textView;

    /**
     * Receives each page from the loader. The page is appended to users, the adapter is refreshed
     * on the UI thread, and the download flag is cleared so the next end-of-list callback can ask
     * for another page. Any exception is swallowed, but the flag and the spinner are still reset.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is the page list that the listener in getUsers put into the message.
            List<User> page = (List<User>) msg.obj;

            try {
                users.addAll(page);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setUsers(users);
                        adapter.notifyDataSetChanged();
                    }
                });

                swipeContainer.setRefreshing(false);
                downloadingMoreContent = false;
                // A copy goes to the session so a recreated fragment can show these users without
                // loading them again.
                Session.getInstance().setUsers(new ArrayList(users));
            } catch (Exception ignored) {
                downloadingMoreContent = false;
                swipeContainer.setRefreshing(false);
            }
        }
    };
    /**
     * Key where the next page starts, keyed by attribute name; null makes getUsers load from the
     * beginning.
     */
    protected Map<String, AttributeValue> lastKey;
    boolean test = false;
    /** The latest page request; a page of an older one, such as before a restart, is dropped. */
    private GetPaginedUser pendingRequest;

    @Override
    public int getLayoutIdResource() {
        return R.layout.home_fragment;
    }

    private ModelFilter modelFilter = null;

    @Override
    public void initComponents() {
        Log.i("OKH", "Homae Fragmment");
        // The card stays hidden until onReceive gets a filter.
        cardView.setVisibility(View.INVISIBLE);
        if (Session.getInstance().getUsers().isEmpty()) {
            // With an empty cache the first page is loaded; otherwise the cached users are reused.
            getUsers();
        } else {
            users = Session.getInstance().getUsers();
            precharged = true;
            AttributeValue attr = new AttributeValue();
            // This branch only runs with a non-empty list, so the last element exists; with 50
            // cached users, lastKey becomes {"mail": S = mail of user 50}, so the next page
            // continues after that user.
            attr.setS(users.get(users.size() - 1).getMail());
            lastKey = new HashMap<>();
            lastKey.put("mail", attr);
            Log.i("OKH", "nada mas " + lastKey);
        }

        adapter = new AdapterUser(getActivity(), users, new UserSelected() {
            @Override
            public void onUserSelected(User user) {
                Log.i("OKH", "usuario seleccionado");
                Bundle bundle = new Bundle();
                // The selected User travels serialized under "idUser" to the chat fragment.
                bundle.putSerializable("idUser", user);
                NavigationUtils.navigateToFragment(getActivity(), FragmentsFacotry.FragmentName.CHAT, bundle, 0, true);
            }
        });
        rv.setAdapter(adapter);
        adapter.setAnInterfaceMoreContent(new GenericInterface() {
            @Override
            public void onAction() {
                // While a load is running, a repeated callback only stops the spinner instead of
                // starting another request.
                if (!downloadingMoreContent) {
                    Log.i("OKH", "more content");
                    moreContent();
                    // Set after moreContent returns; the handler clears it when a page arrives or
                    // fails.
                    downloadingMoreContent = true;
                    swipeContainer.setRefreshing(downloadingMoreContent);
                } else {
                    swipeContainer.setRefreshing(false);
                }

            }
        });
        if (Session.getInstance().getUser() != null) {
            // Subscribes to the session user's messaging topic, but only when a user is logged in.
            Messenger.getInstance().suscribe(Session.getInstance().getUser().getTopic());
        }

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh fetches the next page through moreContent rather than restarting
                // the list, and it does not set downloadingMoreContent.
                moreContent();
            }
        });
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the filter before restartSearch makes the reload unfiltered.
                modelFilter = null;
                restartSearch();
                cardView.setVisibility(View.INVISIBLE);
            }
        });

    }

    public void moreContent() {
        Log.i("OKH", "lastKey " + lastKey + " " + users.isEmpty());
        // A null key with users already shown is taken as the end of the data, so only the spinner
        // is stopped; with an empty list a null key means the first page, so getUsers runs.
        if (lastKey == null && !users.isEmpty()) {
            swipeContainer.setRefreshing(false);
        } else {
            getUsers();
        }
    }

    public void getUsers() {
        // Filter conditions are sent only while a filter is set; otherwise null asks for
        // unfiltered users.
        final GetPaginedUser paginedUser = new GetPaginedUser(lastKey, modelFilter != null ? modelFilter.getConditionDatas() : null);
        pendingRequest = paginedUser;
        paginedUser.setListener(new GetAllUser.onResulPagedUser() {
            @Override
            public void onResulPagedUser(List<User> page, Map<String, AttributeValue> lastEvaluatedKey) {
                // The listener captured its own request, so a result from any request that was
                // since replaced is dropped.
                if (paginedUser != pendingRequest) {
                    return;
                }
                // The key is stored before the page is posted, so the next moreContent resumes
                // right after this page.
                lastKey = lastEvaluatedKey;
                Message msg = new Message();
                msg.obj = page;
                handler.sendMessage(msg);
            }
        });
        // The request is started with the argument 50.
        paginedUser.execute(50);


    }

    @Override
    public void onReceive(Bundle bundle) {
        super.onReceive(bundle);
        Log.i("OKH", "Recebido el filtro");
        // Collects a summary of the filter that ends up in the card's text.
        String text = "";
        try {
            // Any exception while reading the filter is logged, and finally still writes whatever
            // text was gathered and restarts the search.
            modelFilter = (ModelFilter) bundle.getSerializable(AppUtils.FILTERBUNDLE);
            cardView.setVisibility(View.VISIBLE);
            for (int i = 0; i < modelFilter.getConditionDatas().size(); i++) {

                switch (modelFilter.getConditionDatas().get(i).getKey()) {
                    case "ubicacion":
                        try {
                            // Location adds its first string value followed by ';'.
                            text += modelFilter.getConditionDatas().get(i).getCondition().getAttributeValueList().get(0).getS() + ";";
                        } catch (Exception ignored) {
                        }
                        break;

                    case "genero":
                        try {
                            // A numeric value of "2" selects the girl label, any other value the
                            // boy label; no ';' follows this entry.
                            boolean isgirl = modelFilter.getConditionDatas().get(i).getCondition().getAttributeValueList().get(0).getN().equals("2");
                            text += isgirl ? getString(R.string.checkbox_filter_girl) : getString(R.string.checkbox__filter_boy);
                        } catch (Exception ignored) {
                        }
                        break;
                    case "age":
                        try {
                            // Age needs two numeric values, low then high: 18 and 30 give
                            // "18-30;". A condition with a single value throws here and adds
                            // nothing.
                            text += modelFilter.getConditionDatas().get(i).getCondition().getAttributeValueList().get(0).getN() + "-" + modelFilter.getConditionDatas().get(i).getCondition().getAttributeValueList().get(1).getN() + ";";
                        } catch (Exception ignored) {
                        }
                        break;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            textView.setText(text);
            restartSearch();
        }

    }

    /**
     * Resets the list and starts over from the first page with the current modelFilter.
     */
    public void restartSearch() {
        // A null key makes the request in getUsers start at the beginning, and replacing
        // pendingRequest there discards any page still in flight.
        lastKey = null;
        users.clear();
        adapter.notifyDataSetChanged();
        // Clearing the session cache keeps initComponents from restoring the discarded results.
        Session.getInstance().getUsers().clear();
        // The spinner stays on until the handler receives the first page.
        swipeContainer.setRefreshing(true);
        getUsers();
    }
}
