/*
 * Declares a public class in package model with no fields or methods.
 */
package model;

public class SerachResrnt_dishes_GetSet {
}
