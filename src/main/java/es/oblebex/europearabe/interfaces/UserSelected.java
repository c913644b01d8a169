/*
 * A callback that receives the user chosen from a list.
 */
package es.oblebex.europearabe.interfaces;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;

public interface UserSelected {
    void onUserSelected(User user);
}
