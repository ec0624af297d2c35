/*
 * Orders titles lexicographically by the bases UtilSeries.getTitleBase derives, not by the raw
 * strings.
 */
package com.cyvivia.activities.indexer;

import com.cyvivia.util.UtilSeries;

import java.util.Comparator;

public class SeriesTitleComparator implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        return UtilSeries.getTitleBase(lhs).compareTo(UtilSeries.getTitleBase(rhs));
    }

}
