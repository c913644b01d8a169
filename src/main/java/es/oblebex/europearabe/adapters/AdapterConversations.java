package es.oblebex.europearabe.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;

import es.oblebex.europearabe.R;
import es.oblebex.europearabe.helpers.ChatDatasource;
import es.oblebex.europearabe.interfaces.UserSelected;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Adapter for conversation partners. Each row shows name, location, age, unread count and avatar,
 * and reports a tap through UserSelected.
 */
public class AdapterConversations extends BaseAdapter {
    List<User> persons;
    Context context;
    UserSelected userSelected;

    /**
     * The list is kept by reference, so add() and outside changes act on the same list.
     */
    public AdapterConversations(Context context, List<User> persons, UserSelected userSelected) {
        this.persons = persons;
        this.context = context;
        this.userSelected = userSelected;
    }


    /**
     * Appends in place; the caller must call notifyDataSetChanged for the list view to refresh.
     */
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
        PersonConvViewHolder personViewHolder;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates only when there is no recycled view; otherwise it reuses the holder kept in the
        // view's tag.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.item_conversation_contact, null);
            personViewHolder = new PersonConvViewHolder(convertView);
            convertView.setTag(personViewHolder);
        } else {
            personViewHolder = (PersonConvViewHolder) convertView.getTag();
        }
        personViewHolder.namUser.setText(persons.get(i).getSeudo());
        // The "" + forces a String, so an int age is not taken as a resource id by setText.
        personViewHolder.countryUser.setText("" + persons.get(i).getUbicacion());
        personViewHolder.userAge.setText("" + persons.get(i).getAge());
        // The row carries its User as tag, so the click listener reads the user from the view
        // rather than from a position.
        personViewHolder.item.setTag(persons.get(i));
        // Unread count for this partner's mail, queried through a new ChatDatasource each time the
        // row is drawn.
        int count = new ChatDatasource(context).getNum_NotViewed(persons.get(i).getMail());
        if (count > 0) {
            // Capped at two digits: 150 unread shows "99".
            personViewHolder.not_v.setText("" + (count > 99 ? 99 : count));
            personViewHolder.not_v.setVisibility(View.VISIBLE);

        } else {
            // A recycled row may still show the badge of the partner it was drawn for before.
            personViewHolder.not_v.setVisibility(View.GONE);
        }

        // A non-empty photo path loads the remote image, with the avatar drawable as placeholder
        // and on error. Otherwise a gender drawable is used (2 = women).
        if (persons.get(i).getPathFoto() != null && !persons.get(i).getPathFoto().isEmpty()) {
            Glide.with(context).load("https://media.example/" + persons.get(i).getPathFoto()).
                    placeholder(R.drawable.avatar).error(R.drawable.avatar).bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool())).into(personViewHolder.image);

        } else {

            Glide.with(context).load(persons.get(i).getGenero() == 2 ? R.drawable.women_av : R.drawable.men_av).
                    bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool())).into(personViewHolder.image);
        }
        personViewHolder.imageGenero.setImageResource(persons.get(i).getGenero() == 2 ? R.drawable.ic_girl : R.drawable.ic_boy);
        personViewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = (User) v.getTag();
                if (userSelected != null) {
                    userSelected.onUserSelected(user);
                }

            }
        });


        return convertView;
    }

    public class PersonConvViewHolder {
        CardView cv;
        ImageView image;
        ImageView imageGenero;
        TextView namUser;
        TextView countryUser;
        TextView userAge;
        ImageView prePhoto;
        TextView not_v;
        RelativeLayout item;

        PersonConvViewHolder(View itemView) {
            cv = (CardView) itemView.findViewById(R.id.cv);
            prePhoto = (ImageView) itemView.findViewById(R.id.circle_crop);
            image = (ImageView) itemView.findViewById(R.id.image);
            imageGenero = (ImageView) itemView.findViewById(R.id.user_genero);
            namUser = (TextView) itemView.findViewById(R.id.user_name);
            countryUser = (TextView) itemView.findViewById(R.id.user_country);
            userAge = (TextView) itemView.findViewById(R.id.user_age);
            not_v = (TextView) itemView.findViewById(R.id.not_veiwed);
            item = (RelativeLayout) itemView.findViewById(R.id.layout_item);
        }
    }
}
