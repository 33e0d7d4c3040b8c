package com.welneria.tableview.data;

/**
 * Nested object of Suggested's JSON. Nothing reads a member of it, so it holds none.
 */
public class Member_________ {
}
