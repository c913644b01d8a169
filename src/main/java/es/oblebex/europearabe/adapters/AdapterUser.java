package es.oblebex.europearabe.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.logic.local.caching.network.UrlImageDownloader;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.activies.LoginActivity;
import es.oblebex.europearabe.interfaces.GenericInterface;
import es.oblebex.europearabe.interfaces.OnLimitList;
import es.oblebex.europearabe.interfaces.UserSelected;
import es.oblebex.europearabe.utils.NavigationUtils;
import es.oblebex.europearabe.utils.Session;
import es.oblebex.europearabe.utils.UtilsUi;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Adapter for user results. A photo tap opens a dialog with a Chat action; the chat button and the
 * info area also start a chat. All three open login when there is no session user.
 */
public class AdapterUser extends BaseAdapter {
    List<User> persons;
    Context context;
    UserSelected userSelected;
    UrlImageDownloader imageDownloader;
    private GenericInterface anInterface;
    private OnLimitList list;

    public void setAnInterfaceMoreContent(GenericInterface anInterface) {
        this.anInterface = anInterface;
    }

    public void setList(OnLimitList list) {
        this.list = list;
    }

    public AdapterUser(Context context, List<User> persons, UserSelected userSelected) {
        this.persons = persons;
        this.context = context;
        this.userSelected = userSelected;
        imageDownloader = new UrlImageDownloader(context);

    }

    /**
     * Replaces the list reference; add() then appends to whichever list is current.
     */
    public void setUsers(List<User> users) {
        persons = users;
    }

    public void add(List<User> users) {
        persons.addAll(users);
    }

    @Override
    public int getCount() {
        return persons.size();

    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        PersonViewHolder personViewHolder = null;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = vi.inflate(R.layout.item_contact, null);
            personViewHolder = new PersonViewHolder(convertView);
            convertView.setTag(personViewHolder);
        } else {
            try {
                personViewHolder = (PersonViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        personViewHolder.namUser.setText(persons.get(i).getSeudo());
        personViewHolder.countryUser.setText("" + persons.get(i).getUbicacion());
        personViewHolder.userAge.setText("" + persons.get(i).getAge());
        personViewHolder.initChat.setTag(persons.get(i));
        personViewHolder.startChat.setTag(persons.get(i));
        personViewHolder.image.buildDrawingCache();
        // The row position is stored as text so the click listener can parse it back to index
        // persons.
        personViewHolder.image.setContentDescription("" + i);
        personViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the content description being the integer string set above.
                final int pos = Integer.parseInt((String) v.getContentDescription());

                // The cancel button only logs. "Chat" needs a session user; without one it opens
                // login and finishes the host. The context must be an Activity for these casts.
                UtilsUi.showDialogImageButtonGlide((Activity) context,
                        context.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.i("OKH","psotive");

                            }
                        }, "Chat", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.i("OKH","negative");
                                User userOwn = Session.getInstance().getUser();
                                if (userOwn == null) {
                                    NavigationUtils.navigateToActivity((Activity) context, LoginActivity.class, false, null);
                                    ((Activity) context).finish();
                                } else if (userSelected != null)
                                    userSelected.onUserSelected(persons.get(pos));
                            }
                        },
                        "https://media.example/" + persons.get(pos).getPathFoto());

            }
        });
        // Asks for more content when the row five from the end is drawn; with 20 users, drawing
        // position 15 fires onAction. It fires again on every redraw of that row, and never for
        // lists under 5.
        if (anInterface != null && i == persons.size() - 5)
            anInterface.onAction();
        // A non-empty photo path loads the remote image; otherwise a gender avatar is shown (2 =
        // women).
        if (persons.get(i).getPathFoto() != null && !persons.get(i).getPathFoto().isEmpty()) {
            Glide.with(context).load("https://media.example/" + persons.get(i).getPathFoto()).
                    bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool())).into(personViewHolder.image);
        } else {

            Glide.with(context).load(persons.get(i).getGenero() == 2 ? R.drawable.women_av : R.drawable.men_av).
                    bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool())).into(personViewHolder.image);
        }
        personViewHolder.imageGenero.setImageResource(persons.get(i).getGenero() == 2 ? R.drawable.ic_girl : R.drawable.ic_boy);
        // Without a session user, the chat button and the info area open login but keep this
        // screen, unlike the dialog's Chat action.
        personViewHolder.initChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User userOwn = Session.getInstance().getUser();
                if (userOwn == null) {
                    NavigationUtils.navigateToActivity((Activity) context, LoginActivity.class, false, null);

                } else {
                    User user = (User) v.getTag();
                    if (userSelected != null) {
                        userSelected.onUserSelected(user);
                    }
                }

            }
        });
        personViewHolder.startChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User userOwn = Session.getInstance().getUser();
                if (userOwn == null) {
                    NavigationUtils.navigateToActivity((Activity) context, LoginActivity.class, false, null);

                } else {
                    User user = (User) v.getTag();
                    if (userSelected != null) {
                        userSelected.onUserSelected(user);
                    }
                }

            }
        });

        return convertView;
    }

    public class PersonViewHolder {
        CardView cv;
        ImageView image;
        ImageView imageGenero;
        TextView namUser;
        TextView countryUser;
        TextView userAge;
        ImageButton initChat;
        ImageView prePhoto;
        LinearLayout startChat;

        PersonViewHolder(View itemView) {
            startChat = (LinearLayout) itemView.findViewById(R.id.info_startChat);
            prePhoto = (ImageView) itemView.findViewById(R.id.circle_crop);
            image = (ImageView) itemView.findViewById(R.id.pic);
            imageGenero = (ImageView) itemView.findViewById(R.id.user_genero);
            namUser = (TextView) itemView.findViewById(R.id.user_name);
            countryUser = (TextView) itemView.findViewById(R.id.user_country);
            userAge = (TextView) itemView.findViewById(R.id.user_age);
            initChat = (ImageButton) itemView.findViewById(R.id.user_init_chat);
        }
    }
}
