package es.oblebex.europearabe.asyncTask;

import android.os.AsyncTask;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.enigma.apisawscloud.logic.local.ConditionData;
import com.enigma.apisawscloud.logic.local.bbdd.UserData;

import java.util.List;
import java.util.Map;

/**
 * Reads one page of users after lastKey, filtered by the conditions (null for none); execute takes
 * the page size. The listener gets the page on the main thread; a failed read gives it a null page
 * and the unchanged cursor.
 */
public class GetPaginedUser extends AsyncTask<Integer, Void, UserData.PagedResult> {
    private final Map<String, AttributeValue> lastKey;
    private final List<ConditionData> conditions;
    private GetAllUser.onResulPagedUser listener;

    public GetPaginedUser(Map<String, AttributeValue> lastKey, List<ConditionData> conditions) {
        this.lastKey = lastKey;
        this.conditions = conditions;
    }

    public void setListener(GetAllUser.onResulPagedUser listener) {
        this.listener = listener;
    }

    @Override
    protected UserData.PagedResult doInBackground(Integer... pageSize) {
        try {
            return new UserData().getPagedUsers(lastKey, conditions, pageSize[0]);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(UserData.PagedResult page) {
        if (listener != null) {
            listener.onResulPagedUser(page != null ? page.users : null, page != null ? page.lastEvaluatedKey : lastKey);
        }
    }
}
