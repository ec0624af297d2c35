/*
 * Orders numeric strings by descending integer value, so "10" precedes "9"; non-numeric input
 * throws NumberFormatException.
 */
package com.cyvivia.activities.indexer;

import java.util.Comparator;

public class ReverseNaturalOrderIntegerAsStringComparator implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        return Integer.valueOf(rhs).compareTo(Integer.valueOf(lhs));
    }
}
