/*
 * Orders numeric strings by integer value, so "9" precedes "10"; non-numeric input throws
 * NumberFormatException.
 */
package com.cyvivia.activities.indexer;

import java.util.Comparator;

public class NaturalOrderIntegerAsStringComparator implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        return Integer.valueOf(lhs).compareTo(Integer.valueOf(rhs));
    }
}
