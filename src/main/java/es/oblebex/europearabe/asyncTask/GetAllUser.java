package es.oblebex.europearabe.asyncTask;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;

import java.util.List;
import java.util.Map;

public class GetAllUser {

    /**
     * Receives one page of users and the cursor for the next one (null after the last page).
     */
    public interface onResulPagedUser {
        void onResulPagedUser(List<User> page, Map<String, AttributeValue> lastEvaluatedKey);
    }
}
