/*
 * Requires implementers to supply a name string through getName.
 */
package com.welneria.tableview.data;

public interface challengeInterface {
    String getName();
}
