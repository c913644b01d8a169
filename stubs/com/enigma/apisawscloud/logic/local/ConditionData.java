/*
 * Stand-in for the maker's cloud library (not served): one filter on an attribute of the user
 * table, a key and a DynamoDB Condition, evaluated by UserData.
 */
package com.enigma.apisawscloud.logic.local;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.ComparisonOperator;
import com.amazonaws.services.dynamodbv2.model.Condition;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public class ConditionData implements Serializable {
    private final String key;
    private final Condition condition;

    public ConditionData(String key, Condition condition) {
        this.key = key;
        this.condition = condition;
    }

    public String getKey() {
        return key;
    }

    public Condition getCondition() {
        return condition;
    }

    public static Condition buildCondition(ComparisonOperator operator, List<AttributeValue> values) {
        return new Condition().withComparisonOperator(operator).withAttributeValueList(values);
    }

    public static Condition buildCondition(ComparisonOperator operator, AttributeValue... values) {
        return buildCondition(operator, Arrays.asList(values));
    }

    /** True when the attribute value (null when the item lacks it) meets the condition. */
    public boolean matches(AttributeValue value) {
        if (value == null) {
            return false;
        }
        List<AttributeValue> values = condition.getAttributeValueList();
        // Only EQ and BETWEEN are evaluated and any other operator throws, unlike DynamoDB, whose
        // filters also accept operators such as GT, LE or BEGINS_WITH.
        switch (ComparisonOperator.fromValue(condition.getComparisonOperator())) {
            case EQ:
                return compare(value, values.get(0)) == 0;
            case BETWEEN:
                return compare(value, values.get(0)) >= 0 && compare(value, values.get(1)) <= 0;
            default:
                throw new IllegalArgumentException("Unsupported operator " + condition.getComparisonOperator());
        }
    }

    private static int compare(AttributeValue a, AttributeValue b) {
        if (a.getN() != null && b.getN() != null) {
            return new BigDecimal(a.getN()).compareTo(new BigDecimal(b.getN()));
        }
        return String.valueOf(a.getS()).compareTo(String.valueOf(b.getS()));
    }
}
