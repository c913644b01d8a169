/*
 * Carries a search filter: a list of ConditionData entries plus one sort order, starting as an
 * empty list and NOTHING. It is Serializable, so it can be passed around as a single object.
 */
package es.oblebex.europearabe.models;

import com.enigma.apisawscloud.logic.local.ConditionData;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelFilter implements Serializable {
    private ArrayList<ConditionData> conditionDatas = new ArrayList<>();
    private LocalOrdenation ordenation = LocalOrdenation.NOTHING;

    public ArrayList<ConditionData> getConditionDatas() {
        return conditionDatas;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through the getter;
     * passing null makes the getter return null.
     */
    public void setConditionDatas(ArrayList<ConditionData> conditionDatas) {
        this.conditionDatas = conditionDatas;
    }

    public LocalOrdenation getOrdenation() {
        return ordenation;
    }

    public void setOrdenation(LocalOrdenation ordenation) {
        this.ordenation = ordenation;
    }

    public enum LocalOrdenation {
        PRICE_MAX_MIN, PRICE_MIN_MAX, DATE_OLD_NEW, NOTHING
    }
}
