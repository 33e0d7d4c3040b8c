/*
 * Builds five fixed Challenge rows for filling the table without server data. Each call returns a
 * new list, in insertion order.
 */
package com.welneria.tableview.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory class to generate sample challenge data.
 */
public final class DataFactory {

    /**
     * Arguments follow the same order Controller uses when building rows from a reply.
     */
    public static List<Challenge> createChallengeList() {

        // Worked values: rank 7, top 11.2 percent, 72 minutes left (1 h 12 min), level 4, join and
        // upload times 0, and "1/1" entries.
        Challenge challeng1 = new Challenge( "challenge1", "default", "url1", 7, 11.2, 72, 22, 15,
                960, 10000L, "ELITE", 4, 200, 0, 0L, 0L,
                "locked", "1/1");

        Challenge challeng2 = new Challenge( "challenge2", "speed", "url2", 20, 52.1, 152, 22, 88,
                1050, 20000L, "All STAR", 5, 300, 0, 0L, 0L,
                "locked", "1/2");

        Challenge challeng3 = new Challenge( "challenge3", "exhibition", "url3", 345, 4.6, 15, 22, 97,
                255, 14000L, "SKILLED", 3, 200, 0, 0L, 0L,
                "locked", "3/4");

        Challenge challeng4 = new Challenge( "challenge4", "default", "url4", 99, 21.2, 93, 22, 0,
                960, 10600L, "ELITE", 4, 200, 0, 0L, 0L,
                "locked", "2/2");

        Challenge challeng5 = new Challenge( "challenge5", "speed", "url5", 2193, 89.2, 132, 22, 100,
                960, 10080L, "ELITE", 4, 200, 0, 0L, 0L,
                "locked", "4/4");

        List<Challenge> challengs = new ArrayList<>();
        challengs.add(challeng1);
        challengs.add(challeng2);
        challengs.add(challeng3);
        challengs.add(challeng4);
        challengs.add(challeng5);
        return challengs;
    }
}
