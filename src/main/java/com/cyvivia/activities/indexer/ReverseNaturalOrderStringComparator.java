/*
 * Orders strings in descending lexicographic order by swapping the operands of String.compareTo.
 */
package com.cyvivia.activities.indexer;

import java.util.Comparator;

public class ReverseNaturalOrderStringComparator implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        return rhs.compareTo(lhs);
    }
}
