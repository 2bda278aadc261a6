/*
 * String constants for comparison, logical and pattern operators that query builders place between
 * a field name and its value.
 */
package com.dallalix.kiaf.common.viid.query;

public interface Opration {

    String EQ = "=";
    String LE = "<=";
    String GE = ">=";
    String LT = "<";
    String GT = ">";
    String NE1 = "<>";
    String NE2 = "!=";
    String NL = "!<";
    String NG = "!>";
    String OR = "OR";
    String LIKE = "LIKE";
    String IN = "IN";
    String NOT = "NOT";
    String NOT_LIKE = "NOT LIKE";
}
