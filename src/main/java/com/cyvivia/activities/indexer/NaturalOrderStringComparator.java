/*
 * Orders strings lexicographically by String.compareTo, so uppercase letters sort before
 * lowercase.
 */
package com.cyvivia.activities.indexer;

import java.util.Comparator;

public class NaturalOrderStringComparator implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        return lhs.compareTo(rhs);
    }
}
