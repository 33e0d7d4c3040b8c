package com.welneria.tableview.data;

/**
 * Nested object of Ranking's JSON. Nothing reads a member of it, so it holds none.
 */
public class Member__ {
}
