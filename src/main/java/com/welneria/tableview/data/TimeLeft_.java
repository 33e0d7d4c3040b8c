package com.welneria.tableview.data;

/**
 * Nested object of Exhibition's JSON. Nothing reads a member of it, so it holds none.
 */
public class TimeLeft_ {
}
